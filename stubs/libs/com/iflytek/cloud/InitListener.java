/*
 * Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud, not served by any registry):
 * told, on the main thread, whether the engine came up (ErrorCode.SUCCESS) or not.
 */
package com.iflytek.cloud;

public interface InitListener {

    void onInit(int code);
}
