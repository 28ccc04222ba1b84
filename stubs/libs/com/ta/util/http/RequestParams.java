/*
 * Stand-in for ThinkAndroid (com.ta.util, not served by any registry): the files of a
 * multipart/form-data POST.
 */
package com.ta.util.http;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams {

    final Map<String, File> fileParams = new LinkedHashMap<>();

    public void put(String key, File file) throws FileNotFoundException {
        if (file == null || !file.exists()) {
            throw new FileNotFoundException(String.valueOf(file));
        }
        fileParams.put(key, file);
    }
}
