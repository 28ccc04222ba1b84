/*
 * Holds string keys for stored user settings: voice broadcast, chat ring, the 2G/3G audio notice
 * and the earpiece/speaker choice. The fields are public static and not final.
 */
package com.bridevio.iboss.utils;

public class PreferenceTAGs {
    // 对讲语音广播
    public static String VOICE_BROADCAST="voice_broadcast";
    //短信
    public static String CHAT_RING="chat_ring";

    //2G/3G网络音频告知
    public static String TAG_2G3G = "TAG_2G3G";

    // 听筒/扬声器
    public static String TELEPHONE_RECEIVER="telephone_receiver ";


}
