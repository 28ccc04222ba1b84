/*
 * Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud, not served by any registry):
 * the SDK's start-up call, made once by the app before any synthesizer. Synthesis here goes to
 * the platform TextToSpeech (see SpeechSynthesizer), which needs no app id.
 */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

    public static SpeechUtility createUtility(Context context, String params) {
        return new SpeechUtility();
    }
}
