/*
 * Builds options that show the same drawable resource while loading, for an empty URI and when
 * loading fails.
 */
package com.bridevio.iboss.universial;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class DisplayOptionHelper {

    public static DisplayImageOptions showDefault(int icon) {
        DisplayImageOptions displayOption = new DisplayImageOptions.Builder()
                .showImageOnLoading(icon).showImageForEmptyUri(icon)
                .showImageOnFail(icon).build();
        return displayOption;
    }

}
