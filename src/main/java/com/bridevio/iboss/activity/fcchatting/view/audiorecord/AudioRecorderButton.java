/*
 * A press-and-hold button that records AMR narrow-band audio from the microphone into a new
 * UUID-named .amr file under ChatMessage.VOICE_DISK_CACHE_PATH. ACTION_DOWN starts the recorder.
 * ACTION_UP stops it and gives the listener the length in whole seconds plus the file path and
 * name. ACTION_CANCEL stops it and deletes the file. mRecorder is non-null only while a recording
 * runs, and finishRecord relies on that to ignore a release that has no recording behind it.
 */
package com.bridevio.iboss.activity.fcchatting.view.audiorecord;

import android.content.Context;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import com.bridevio.iboss.activity.fcchatting.bean.ChatMessage;

import java.io.File;
import java.util.UUID;

/**
 * 按住说话的录音按钮，松开后把录音时长和文件交给监听者，最长 60 秒
 */
public class AudioRecorderButton extends Button {

    private static final int MAX_SECOND = 60;

    private AudioFinishRecorderListener mListener;
    private MediaRecorder mRecorder;
    private String mFileName;
    private String mFilePath;
    private long mStartTime;

    public interface AudioFinishRecorderListener {
        void onFinish(int second, String filePath, String fileName);
    }

    public AudioRecorderButton(Context context) {
        this(context, null);
    }

    public AudioRecorderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("按住 说话");
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startRecord();
                break;
            case MotionEvent.ACTION_UP:
                finishRecord(true);
                break;
            case MotionEvent.ACTION_CANCEL:
                finishRecord(false);
                break;
        }
        // Returning true for every event, ACTION_DOWN included, keeps the rest of the gesture
        // coming to this button.
        return true;
    }

    private void startRecord() {
        File dir = new File(ChatMessage.VOICE_DISK_CACHE_PATH);
        dir.mkdirs();
        mFileName = UUID.randomUUID().toString() + ".amr";
        mFilePath = new File(dir, mFileName).getAbsolutePath();
        try {
            mRecorder = new MediaRecorder();
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mRecorder.setOutputFile(mFilePath);
            // MediaRecorder stops by itself after 60 seconds, so the file holds at most that much
            // audio.
            mRecorder.setMaxDuration(MAX_SECOND * 1000);
            mRecorder.prepare();
            mRecorder.start();
            mStartTime = System.currentTimeMillis();
            setText("松开 结束");
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the partly built recorder is released and cleared, so the matching
            // release of the finger only resets the label.
            if (mRecorder != null) {
                mRecorder.release();
            }
            mRecorder = null;
        }
    }

    /**
     * 不足 1 秒或取消的录音删掉
     */
    private void finishRecord(boolean send) {
        setText("按住 说话");
        if (mRecorder == null) {
            return;
        }
        try {
            // stop() can throw, for example when almost nothing was recorded; the recorder is
            // released either way.
            mRecorder.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mRecorder.release();
        mRecorder = null;
        // Whole seconds come from integer division capped at 60: 1,999 ms gives 1 and is sent,
        // while 900 ms gives 0 and the file is deleted.
        int second = (int) Math.min(MAX_SECOND, (System.currentTimeMillis() - mStartTime) / 1000);
        if (send && second >= 1 && mListener != null) {
            mListener.onFinish(second, mFilePath, mFileName);
        } else {
            new File(mFilePath).delete();
        }
    }
}
