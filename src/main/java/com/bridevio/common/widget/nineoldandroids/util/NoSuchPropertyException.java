package com.bridevio.common.widget.nineoldandroids.util;

/**
 * Thrown when the specified property does not exist on the target object.
 */
public class NoSuchPropertyException extends RuntimeException {

    /**
     * Unchecked, so callers need not declare or catch it.
     */
    public NoSuchPropertyException(String s) {
        super(s);
    }

}
