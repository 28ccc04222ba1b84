/*
 * Stand-in for the Tencent GDT ads SDK (com.qq.e, not served by any registry): what an ad
 * carries. No ad ever comes from the stand-in, so nothing implements it.
 */
package com.qq.e.comm.pi;

public interface AdData {

    String getTitle();

    String getDesc();

    int getAdPatternType();

    <T> T getProperty(Class<T> cls);

    String getECPMLevel();

    int getECPM();

    int getVideoDuration();

    interface VideoPlayer {
        int getVideoState();

        int getDuration();

        int getCurrentPosition();
    }
}
