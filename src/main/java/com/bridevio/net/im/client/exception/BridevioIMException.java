/*
 * Checked exception that the IM client uses to report an error by message or to wrap an underlying
 * cause.
 */
package com.bridevio.net.im.client.exception;

/**
 * IM客户端异常
 */
public class BridevioIMException extends Exception {

    public BridevioIMException(String message) {
        super(message);
    }

    public BridevioIMException(Throwable cause) {
        super(cause);
    }
}
