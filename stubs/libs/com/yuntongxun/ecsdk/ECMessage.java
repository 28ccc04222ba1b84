/*
 * Stand-in for the Cloopen (yuntongxun) cloud IM SDK (com.yuntongxun.ecsdk, not served by any
 * registry; there is no cloud here): a chat message and its kinds.
 */
package com.yuntongxun.ecsdk;

public class ECMessage {

    public enum Type {
        TXT, IMAGE, VOICE, FILE
    }
}
