/*
 * Plays the chat alert by vibrating for about one second and playing the ding sound through a
 * lazily created SoundPool. The first call only creates the pool and starts loading, leaving
 * playback to the load listener. Later calls play the cached sound id once loading has finished.
 */
package com.bridevio.iboss.activity.fcchatting.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Vibrator;

import com.bridevio.iboss.activity.R;

public class VibratorAndSoundUtil {

    public static long[] pattern = new long[] { 100, 400, 100, 400 };
    public static int resId = R.raw.ding;

    private static SoundPool soundPool;
    private static volatile int soundId;
    private static volatile boolean soundLoaded;

    public static void showVibrator(Context context) {
        final Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        //pattern 代表 等待 100，震动 400，等待100，震动400
        //第二个参数，，-1不重复，，其他整数，代表为重复pattern的数组下标
        vibrator.vibrate(pattern, 2);
        // With repeat index 2 the timeline is: wait 0–100 ms, vibrate 100–500, wait 500–600,
        // vibrate 600–1000. This thread cancels at about 1000 ms, just as the repeat from index 2
        // would begin.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    //设置一个时间多长的虚拟震动
                    sleep(1000);
                    //设置完之后再停止的震动
                    vibrator.cancel();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();


        // One pool is created on the first call and reused, holding up to 10 streams on STREAM_SYSTEM.
        synchronized (VibratorAndSoundUtil.class) {
            if (soundPool != null) {
                // A call made while the sound is still loading plays nothing.
                if (soundLoaded) {
                    soundPool.play(soundId, 1, 1, 0, 0, 1);
                }
                return;
            }
            soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        }

//        全能声音播放池   第一个参数：用来设置最多容纳声音文件的数量
//        当前音频流      第三个参数：设置声音文件的品质

        soundId = soundPool.load(context, resId, 1);
//        加载资源文件（上下文，资源文件id，优先级）

        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool pool, int i, int i1) {
                soundLoaded = true;
                pool.play(i, 1, 1, 0, 0, 1);
//                播放soundPool（左右声道音量，优先级，循环次数(0不循环)，播放速率）

            }
        });

    }
}
