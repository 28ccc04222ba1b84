/*
 * Holds one app-wide notification configuration and posts notifications with it on the NewMessage
 * channel. getInstance builds the single instance from the first context passed, so every setter
 * changes state seen by all later callers until it is set again. The send methods build from that
 * state, OR in any extra flags and post under the given id through the lazily fetched
 * NotificationManager. The channel must exist first, which initNewMessageChannel ensures.
 */
package com.bridevio.iboss.activity.fcchatting.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

public class NotificationUtils extends ContextWrapper {


    private static final String CHANNEL_NAME = "新消息通知";
    public final static String CHANNEL_ID_NewMessage = "NewMessage";   //聊天消息通道ID，发出去的通知也是用这个通道id

    private NotificationManager mManager;
    private String groupKey;
    /**
     * Extra bits ORed into Notification.flags after building; null or empty adds nothing.
     */
    private int[] flags;
    private boolean ongoing = false;
    private RemoteViews remoteViews = null;
    private PendingIntent intent = null;
    private String ticker = "";
    private int priority = NotificationCompat.PRIORITY_DEFAULT;
    private boolean onlyAlertOnce = false;
    /**
     * Zero leaves the builder's own timestamp in place.
     */
    private long when=0;
    private Uri sound=null;
    /**
     * Zero means no defaults are applied.
     */
    private int defaults=0;
    private long pattern[]=null;
    private Bitmap largeIcon;

    public void setGroupKey(String groupKey) {
        this.groupKey = groupKey;
    }

    /**
     * Created lazily by getInstance and never reset.
     */
    private static NotificationUtils instance;

    public static NotificationUtils getInstance(Context context) {
        if (instance == null) {
            // Later calls ignore their context, and the instance keeps wrapping the first one.
            instance = new NotificationUtils(context);
        }
        return instance;
    }

    private NotificationUtils(Context base) {
        super(base);
    }

    public void initNewMessageChannel(Context context) {
        createNotificationChannel(context);
    }

    private void createNotificationChannel(Context context) {

        // Low importance, together with the null sound and disabled vibration below, makes this
        // channel post silently. On Android 8 and later the channel's sound and vibration take
        // precedence over those set on each builder.
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID_NewMessage, CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);

        channel.canBypassDnd();//可否绕过，请勿打扰模式

        channel.enableLights(true);//闪光

        channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);//锁屏不显示通知

        channel.setLightColor(Color.RED);//指定闪光是的灯光颜色

        channel.canShowBadge();//桌面launcher消息角标

        channel.enableVibration(false);//是否允许震动

        channel.getAudioAttributes();//获取系统通知响铃声音配置

        channel.setBypassDnd(true);//设置可以绕过，请勿打扰模式

        channel.shouldShowLights();//是否会闪光


        channel.setSound(null,null);


        // Creating a channel whose id already exists does not change its importance, sound or
        // vibration, so these settings only take effect on first creation.
        getManager().createNotificationChannel(channel);

    }

    /**
     * 获取通知管理器
     */
    public NotificationManager getManager() {
        if (mManager == null) {
            mManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return mManager;
    }

    /**
     * 清除通知
     */
    public void clearNotification() {
        // 关闭所有的通知
        getManager().cancelAll();
    }

    /**
     * Builds the same notification sendNotification would post, flags included, but returns it
     * instead of posting it.
     */
    public Notification getNotification(String title, String content, int icon) {
        Notification.Builder builder = getChannelNotification(title, content, icon);

        Notification notification = builder.build();
        // The flags are added on top of those the builder set; for example, FLAG_NO_CLEAR keeps
        // the notification from being swiped away.
        if (null != flags && flags.length > 0) {
            for (int i = 0; i < flags.length; i++) {
                notification.flags |= flags[i];
            }
        }

        return notification;
    }

    public void sendNotification(int id, String title, String content, int icon) {
        Notification.Builder builder = getChannelNotification(title, content, icon);

        Notification notification = builder.build();
        if (null != flags && flags.length > 0) {
            for (int i = 0; i < flags.length; i++) {
                notification.flags |= flags[i];
            }
        }
        // Posting with an id already in use replaces that notification instead of adding another.
        getManager().notify(id, notification);
    }

    public void sendNotificationCompat(int id, String title, String content, int icon) {
        // Unlike sendNotification, this NotificationCompat path applies largeIcon and always shows
        // the time, but does not apply the vibrate pattern.
        NotificationCompat.Builder builder = getNotificationCompat(title, content, icon);
        Notification notification = builder.build();
        if (null != flags && flags.length > 0) {
            for (int i = 0; i < flags.length; i++) {
                notification.flags |= flags[i];
            }
        }
        getManager().notify(id, notification);
    }

    private NotificationCompat.Builder getNotificationCompat(String title, String content, int icon) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID_NewMessage);
        builder.setContentTitle(title);
        builder.setContentText(content);
        builder.setSmallIcon(icon);
        builder.setPriority(priority);
        builder.setOnlyAlertOnce(onlyAlertOnce);
        builder.setOngoing(ongoing);
        builder.setShowWhen(true);
        if (null != remoteViews) {
            builder.setContent(remoteViews);
        }
        if (null != intent) {
            builder.setContentIntent(intent);
        }
        if (null != ticker && ticker.length() > 0) {
            builder.setTicker(ticker);
        }
        if (when != 0) {
            builder.setWhen(when);
        }
        if(null!=largeIcon)
        {
            builder.setLargeIcon(largeIcon);
        }
        if (null != sound ) {
            builder.setSound(sound);
        }
        if (defaults != 0) {
            builder.setDefaults(defaults);
        }
        if (!TextUtils.isEmpty(groupKey)) {
            builder.setGroup(groupKey);
        }
        // Auto-cancel is fixed on in both builders, so a tap removes the notification.
        builder.setAutoCancel(true);
        return builder;
    }

    /**
     * 获取通知内容
     */
    private Notification.Builder getChannelNotification(String title, String content, int icon) {
        Notification.Builder builder;
        // The platform builder that takes a channel id needs API 26 or later.
        builder = new Notification.Builder(getApplicationContext(), CHANNEL_ID_NewMessage);
        builder.setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(icon)
                .setOngoing(ongoing)
                .setPriority(priority)
                .setOnlyAlertOnce(onlyAlertOnce)
                .setAutoCancel(true);       //点击后自动取消

        if (null != remoteViews) {
            builder.setContent(remoteViews);
        }
        if (null != intent) {
            builder.setContentIntent(intent);
        }
        if (null != ticker && ticker.length() > 0) {
            builder.setTicker(ticker);
        }
        if (when != 0) {
            builder.setWhen(when);
        }
        if (null != sound) {
            builder.setSound(sound);
        }
        if (defaults != 0) {
            builder.setDefaults(defaults);
        }
        if(null!=pattern)
        {
            builder.setVibrate(pattern);
        }
        // Notifications sharing a group key are bundled together; NotificationTool passes the
        // sender's client id, giving one bundle per sender.
        if (!TextUtils.isEmpty(groupKey)) {
            builder.setGroup(groupKey);
        }
        return builder;
    }


    public NotificationUtils setOngoing(boolean ongoing) {
        this.ongoing = ongoing;
        return this;
    }

    public NotificationUtils setContent(RemoteViews remoteViews) {
        this.remoteViews = remoteViews;
        return this;
    }

    public NotificationUtils setContentIntent(PendingIntent intent) {
        this.intent = intent;
        return this;
    }

    public NotificationUtils setTicker(String ticker) {
        this.ticker = ticker;
        return this;
    }

    public NotificationUtils setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public NotificationUtils setOnlyAlertOnce(boolean onlyAlertOnce) {
        this.onlyAlertOnce = onlyAlertOnce;
        return this;
    }

    public NotificationUtils setWhen(long when) {
        this.when = when;
        return this;
    }

    public NotificationUtils setSound(Uri sound) {
        this.sound = sound;
        return this;
    }

    public NotificationUtils setDefaults(int defaults) {
        this.defaults = defaults;
        return this;
    }

    public NotificationUtils setVibrate(long[] pattern) {
        this.pattern = pattern;
        return this;
    }

    /**
     * Replaces any earlier flags, and calling with no arguments leaves an empty array that adds
     * nothing.
     */
    public NotificationUtils setFlags(int... flags) {
        this.flags = flags;
        return this;
    }

    /**
     * Unlike the other setters this returns nothing, and only sendNotificationCompat uses the
     * value.
     */
    public void setLargeIcon(Bitmap largeIcon) {
        this.largeIcon = largeIcon;
    }
}
