/*
 * Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud, not served by any registry):
 * the success code; any other code is a failure.
 */
package com.iflytek.cloud;

public class ErrorCode {

    public static final int SUCCESS = 0;
}
