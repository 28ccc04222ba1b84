/*
 * Builds a status-bar notification with a green light blinking 300 ms on and 1000 ms off, choosing
 * one of two construction paths by SDK level. Up to Honeycomb it fills the fields of a bare
 * Notification. Above that, a Notification.Builder sets the title, the text (first passed through
 * getEmojiString), an optional large icon and the tap intent. Both paths apply the same
 * silent-mode masking to the defaults.
 */
package com.bridevio.iboss.activity.fcchatting.util;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;

public class NotificationUtil {

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static Notification buildNotification(Context context, int icon, int defaults,
                                          boolean silent, String ticker, String title, String text,
                                          Bitmap largeIcon, PendingIntent intent) {

        Notification notification;

        // SDK_INT at or below HONEYCOMB takes the field-based path, where title, text and
        // largeIcon are not applied.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {// 兼容 3.0及以前的版本
            notification = new Notification();
            notification.ledARGB = Color.GREEN;
            notification.ledOnMS = 300;
            notification.ledOffMS = 1000;
            notification.flags |= Notification.FLAG_SHOW_LIGHTS;

            notification.icon = icon;
            notification.tickerText = ticker;
            // Silent mode masks defaults down to the vibrate bit alone: DEFAULT_ALL (-1) &
            // DEFAULT_VIBRATE (2) gives 2, dropping the sound and light defaults.
            notification.defaults = silent ? defaults & Notification.DEFAULT_VIBRATE : defaults;

            // The SDK no longer has setLatestEventInfo: this path keeps only the tap intent.
            notification.contentIntent = intent;
        } else {
            Notification.Builder builder = new Notification.Builder(context);
            builder.setLights(Color.GREEN, 300, 1000)
                    .setSmallIcon(icon)
                    .setTicker(ticker)
                    .setContentTitle(title)
                    .setContentIntent(intent);
            // 支持显示表情的通知栏
            builder.setContentText(getEmojiString(context, text));

            builder.setDefaults(silent ? defaults & Notification.DEFAULT_VIBRATE : defaults);
            if (largeIcon != null) {
                builder.setLargeIcon(largeIcon);
            }

            notification = builder.getNotification();
        }
        return notification;
    }

    /**
     * 获取表情转换后的消息
     */
    private static String getEmojiString(Context context, String content) {
        StringBuffer buff = new StringBuffer(content);

        // Matches tokens such as 0x1f600 (first branch) or 0x263a (second branch); the buffer and
        // pattern go to ExpressionUtil, and its result is returned as a String.
        String express = "0x1f[0-9a-f]{3}|0x[0-9a-f]{4}";

        return ExpressionUtil.getExpressionString(context, buff, express).toString();
    }
}
