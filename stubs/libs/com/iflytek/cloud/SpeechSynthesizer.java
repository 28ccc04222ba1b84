/*
 * Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud, not served by any registry):
 * speech synthesis handed on to android.speech.tts.TextToSpeech in Chinese. Speed, pitch
 * (0-100, 50 normal), volume (0-100) and stream type are applied; text given before the engine
 * is up is spoken once it is. Listener callbacks arrive on the main thread.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SpeechSynthesizer {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final TextToSpeech tts;
    private final Map<String, String> params = new HashMap<>();
    private final Map<String, SynthesizerListener> listeners = new HashMap<>();
    private final List<Object[]> pending = new ArrayList<>();
    private boolean ready;
    private int utterances;

    private SpeechSynthesizer(Context context, final InitListener listener) {
        tts = new TextToSpeech(context.getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    tts.setLanguage(Locale.SIMPLIFIED_CHINESE);
                    ready = true;
                    for (Object[] speech : pending) {
                        speak((String) speech[0], (SynthesizerListener) speech[1]);
                    }
                    pending.clear();
                }
                if (listener != null) {
                    listener.onInit(status == TextToSpeech.SUCCESS ? ErrorCode.SUCCESS : status);
                }
            }
        });
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(final String utteranceId) {
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        SynthesizerListener l = listeners.get(utteranceId);
                        if (l != null) {
                            l.onSpeakBegin();
                        }
                    }
                });
            }

            @Override
            public void onRangeStart(final String utteranceId, final int start, final int end, int frame) {
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        SynthesizerListener l = listeners.get(utteranceId);
                        if (l != null) {
                            // The percent is always 0 here, whereas the iFlytek SDK reports how
                            // much of the text has been spoken. This stub also never calls
                            // onBufferProgress, onSpeakPaused, onSpeakResumed or onEvent.
                            l.onSpeakProgress(0, start, end);
                        }
                    }
                });
            }

            @Override
            public void onDone(String utteranceId) {
                finish(utteranceId, null);
            }

            @Override
            public void onError(String utteranceId) {
                finish(utteranceId, new SpeechError(TextToSpeech.ERROR));
            }

            @Override
            public void onError(String utteranceId, int errorCode) {
                finish(utteranceId, new SpeechError(errorCode));
            }
        });
    }

    private void finish(final String utteranceId, final SpeechError error) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                SynthesizerListener l = listeners.remove(utteranceId);
                if (l != null) {
                    l.onCompleted(error);
                }
            }
        });
    }

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        return new SpeechSynthesizer(context, listener);
    }

    /** A null value removes the parameter; PARAMS with null removes them all. */
    public boolean setParameter(String key, String value) {
        if (SpeechConstant.PARAMS.equals(key) && value == null) {
            params.clear();
        } else if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
        return true;
    }

    public int startSpeaking(String text, SynthesizerListener listener) {
        if (!ready) {
            pending.add(new Object[]{text, listener});
            return ErrorCode.SUCCESS;
        }
        return speak(text, listener);
    }

    /**
     * Only speed, pitch, volume and stream type are read from the parameters. Voice_name,
     * engine_type, audio_format and tts_audio_path are stored but never used, so the platform's
     * Chinese voice speaks and no audio file is written. The iFlytek SDK, unlike this stub, picks
     * the speaker by voice_name and saves the audio to tts_audio_path.
     */
    private int speak(String text, SynthesizerListener listener) {
        tts.setSpeechRate(number(SpeechConstant.SPEED, 50) / 50f);
        tts.setPitch(number(SpeechConstant.PITCH, 50) / 50f);
        Bundle bundle = new Bundle();
        bundle.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, number(SpeechConstant.VOLUME, 100) / 100f);
        if (params.containsKey(SpeechConstant.STREAM_TYPE)) {
            bundle.putInt(TextToSpeech.Engine.KEY_PARAM_STREAM, number(SpeechConstant.STREAM_TYPE, 3));
        }
        String utteranceId = "tts" + (++utterances);
        if (listener != null) {
            listeners.put(utteranceId, listener);
        }
        int result = tts.speak(text, TextToSpeech.QUEUE_ADD, bundle, utteranceId);
        return result == TextToSpeech.SUCCESS ? ErrorCode.SUCCESS : result;
    }

    private int number(String key, int defaultValue) {
        try {
            return Integer.parseInt(params.get(key));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public void stopSpeaking() {
        pending.clear();
        tts.stop();
    }

    public void destroy() {
        pending.clear();
        tts.shutdown();
    }
}
