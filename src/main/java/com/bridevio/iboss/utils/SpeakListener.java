package com.bridevio.iboss.utils;

import android.os.Bundle;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SynthesizerListener;

public class SpeakListener implements SynthesizerListener {
    @Override
    public void onSpeakBegin() {

    }

    @Override
    public void onSpeakPaused() {

    }

    @Override
    public void onSpeakResumed() {

    }

    /**
     *
     * @param percent 缓冲的进度
     * @param beginPos 开始的位置
     * @param endPos  结束位置
     * @param info
     */
    @Override
    public void onBufferProgress(int percent, int beginPos, int endPos, String info) {

    }
    /**
     * 读的进度
     * @param percent 读的进度
     * @param beginPos
     * @param endPos
     */
    @Override
    public void onSpeakProgress(int percent, int beginPos, int endPos) {

    }
    @Override
    public void onCompleted(SpeechError error) {

    }
    /**
     *
     * @param eventType 判断合成是否完成,默认0代表合成完成
     * @param i1
     * @param i2
     * @param obj
     */
    @Override
    public void onEvent(int eventType, int i1, int i2, Bundle obj) {

    }
}
