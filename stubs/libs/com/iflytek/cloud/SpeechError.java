/*
 * Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud, not served by any registry):
 * why speaking failed.
 */
package com.iflytek.cloud;

public class SpeechError extends Exception {

    public SpeechError(int code) {
        super("TextToSpeech error " + code);
    }
}
