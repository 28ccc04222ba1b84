/*
 * Stand-in for the Acp permission library (com.mylhyl.acp, not served by any registry):
 * the answer to one request, on the main thread.
 */
package com.mylhyl.acp;

import java.util.List;

public interface AcpListener {

    void onGranted();

    void onDenied(List<String> permissions);
}
