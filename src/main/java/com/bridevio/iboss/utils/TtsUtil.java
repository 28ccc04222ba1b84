/*
 * Wraps a speech synthesizer's lifecycle. initEngine creates it and reports the init result by
 * toast and through an optional AsyncListener. initParam sets cloud-engine voice, speed, pitch,
 * volume and output options. startSpeak speaks text with a SpeakListener that ignores every
 * callback. onDestory stops speech and releases the engine. Callers pass the synthesizer returned
 * by initEngine to the other three methods, ending with onDestory.
 */
package com.bridevio.iboss.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.bridevio.iboss.httprequest.AsyncListener;
import com.bridevio.iboss.jorstinchanchatting.utils.ToastUtil;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechSynthesizer;

public class TtsUtil  {

    /**
     * The synthesizer is returned at once, and the init result arrives later through onInit. On
     * failure the listener gets onException(null); on success it gets onComplete with an empty
     * string. A null listener only skips the notification.
     */
    public static SpeechSynthesizer initEngine(Context context, final AsyncListener listener){
        return SpeechSynthesizer.createSynthesizer(context, new InitListener() {
            @Override
            public void onInit(int code) {
                Log.d("TtsUtil", "InitListener init() code = " + code);
                if (code != ErrorCode.SUCCESS) {
                     ToastUtil.showMessage("初始化失败,错误码："+code+",请点击网址https://www.xfyun.cn/document/error-code查询解决方案");
                     if(null!=listener){
                         listener.onException(null);
                     }
                } else {
                    ToastUtil.showMessage("初始化成功");
                    if(null!=listener){
                        listener.onComplete("");
                    }
                }
            }

        });
    }

    public static void initParam(SpeechSynthesizer tts){
        // 清空参数
        tts.setParameter(SpeechConstant.PARAMS, null);
        // 根据合成引擎设置相应参数
        tts.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);
        // 设置在线合成发音人
        tts.setParameter(SpeechConstant.VOICE_NAME, "xiaoyan");
        // 设置数字读法
        tts.setParameter("rdn", "2");
        // 设置合成语速
        tts.setParameter(SpeechConstant.SPEED, "30");
        // 设置合成音调
        tts.setParameter(SpeechConstant.PITCH, "50");
        // 设置合成音量
        tts.setParameter(SpeechConstant.VOLUME, "100");


        // 设置播放器音频流类型
        tts.setParameter(SpeechConstant.STREAM_TYPE, "3");

        // 设置播放合成音频打断音乐播放
        tts.setParameter(SpeechConstant.KEY_REQUEST_FOCUS, "true");

        // 设置音频保存格式和路径，设置路径为sd卡请注意WRITE_EXTERNAL_STORAGE权限
        tts.setParameter(SpeechConstant.AUDIO_FORMAT,"wav");
        // The path is the external storage root plus "/msc/tts.wav"; WAV output goes to that
        // single fixed file.
        tts.setParameter(SpeechConstant.TTS_AUDIO_PATH, Environment.getExternalStorageDirectory()+"/msc/tts.wav");

    }

    public static void startSpeak(SpeechSynthesizer tts,String text){
        // The return code only says whether synthesis could start. Later errors reach
        // SpeakListener.onCompleted, which ignores them, and a failure here is logged, not thrown.
        int code = tts.startSpeaking(text, new SpeakListener());
        if (code != ErrorCode.SUCCESS) {
            Log.e("TtsUtil", "语音合成失败,错误码: " + code);
        }
    }

    public static void onDestory(SpeechSynthesizer tts){
        // Null-tolerant; playback is stopped before the engine is released.
        if( null != tts ){
            tts.stopSpeaking();
            tts.destroy();

        }
    }
}
