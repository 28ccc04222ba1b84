/*
 * Sends a JSON body by HTTP POST and returns the whole response as a UTF-8 string, blocking the
 * caller for up to the connect and read timeouts.
 */
package com.bridevio.net.im.client.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * 路由请求
 */
public class HttpUtil {
    private static final int TIME_OUT = 5000;

    /**
     * POST JSON，返回响应内容
     */
    public static String sendPost(String url, String jsonBody) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(TIME_OUT);
            conn.setReadTimeout(TIME_OUT);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            // Closing the output stream completes the request body before the response is read.
            try (OutputStream out = conn.getOutputStream()) {
                out.write(jsonBody.getBytes(StandardCharsets.UTF_8));
            }
            // HttpURLConnection's getInputStream throws IOException for an error status, so only a
            // successful response body is returned.
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    bos.write(buffer, 0, len);
                }
                return new String(bos.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            // Disconnect runs on every path, including errors thrown while writing or reading.
            conn.disconnect();
        }
    }
}
