/*
 * Stand-in for ZXingLite's camera scan (com.king.camera.scan, not served by any registry):
 * no camera here; the scanner activity returns its text under SCAN_RESULT and the caller
 * reads it back from the result Intent.
 */
package com.king.camera.scan;

import android.content.Intent;

public class CameraScan {

    public static final String SCAN_RESULT = "SCAN_RESULT";

    /** null when there is no result Intent or no text in it. */
    public static String parseScanResult(Intent data) {
        return data != null ? data.getStringExtra(SCAN_RESULT) : null;
    }
}
