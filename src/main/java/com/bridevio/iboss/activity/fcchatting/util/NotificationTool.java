/*
 * Turns an incoming chat message into a system notification whose tap opens the given chat
 * activity with the sender's details, and checks or requests the notification permission.
 * showNotification drops type 13 messages, logged-out sessions and messages not addressed to the
 * stored client_id. It then configures the shared NotificationUtils singleton and posts through
 * it, so the pattern, sound, intent and group key set here stay in place for later callers. When
 * the channel's importance is low, it falls back to VibratorAndSoundUtil.
 */
package com.bridevio.iboss.activity.fcchatting.util;

import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.activity.fcchatting.bean.SendReceiveMessage;
import com.bridevio.iboss.activity.fcchatting.database.UserInfo;
import com.bridevio.iboss.dialog.UpdateDlg;
import com.bridevio.iboss.jpush.Logger;
import com.bridevio.iboss.utils.PreferenceTAGs;
import com.bridevio.iboss.utils.PreferenceUtils;
import com.bridevio.iboss.utils.compresshelper.StringUtil;

/**
 * 发送消息通知栏
 */

public class NotificationTool {

    public static final String TAG = "[NotificationTool]";
    //消息通知id
    public static final int NOTIFY_ID_IM = 3500;

    public static void showNotification(final Context context, Class<?> activity, SendReceiveMessage msg, int msgCount, int noticeId) {
        if(msg.getType()==13){
            return;
        }

        if (TextUtils.isEmpty(PreferenceUtils.getString(context, "user_token", ""))) {
            Log.d(TAG, "已经退出登录 user_token is not empt");
            return;
        }
        String client_id = PreferenceUtils.getString(context, "client_id");


        if(TextUtils.isEmpty(client_id)||!client_id.equals(msg.getTo_client_id())) {
            Log.d(TAG, "自己的client_id为空");
            return;
        }



        // The sender's fields go into a UserInfo passed as the USER_INFO extra, so the opened
        // activity knows which conversation to show.
        UserInfo mUserinfo = new UserInfo();
        mUserinfo.setAvater(msg.getFrom_client_avater());
        mUserinfo.setClient_id(msg.getFrom_client_id());
        mUserinfo.setShopName(msg.getFrom_nick_name());
        mUserinfo.setStoreId(msg.getFrom_store_id());
        mUserinfo.setClient_type(String.valueOf(msg.getFrom_client_type()));

        Intent intent = new Intent(context, activity);
        intent.putExtra("USER_INFO", mUserinfo);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        String vibrator_TypeContext = null;
        // The preview depends on message type: type 0 shows its text content, and types 1 to 4 and
        // 12 show a bracketed placeholder.
        if (msg.getType() == 0) {
            mUserinfo.setLastMsg(msg.getData().getContent());
        } else if (msg.getType() == 1) {
            mUserinfo.setLastMsg("[图片]");
        } else if (msg.getType() == 2) {
            mUserinfo.setLastMsg("[文件]");
        } else if (msg.getType() == 3) {
            mUserinfo.setLastMsg("[语音]");
        } else if (msg.getType() == 4) {
            mUserinfo.setLastMsg("[商品]");
        } else if (msg.getType() == 12) {
            mUserinfo.setLastMsg("[商品]");
        } else {
            mUserinfo.setLastMsg("这是一个bug");
        }
        String user_shopName;

        user_shopName = StringUtil.getHidePhoneNumber(mUserinfo.getShopName());
        vibrator_TypeContext = user_shopName + ": " + mUserinfo.getLastMsg();


        // Using noticeId as the request code keeps one PendingIntent per id, and
        // FLAG_UPDATE_CURRENT refreshes its extras when the id is reused.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, noticeId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationUtils mNotificationUtils = NotificationUtils.getInstance(context);
        mNotificationUtils.setVibrate(VibratorAndSoundUtil.pattern);
        mNotificationUtils.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + VibratorAndSoundUtil.resId));
        mNotificationUtils.setContentIntent(pendingIntent);
        mNotificationUtils.setGroupKey(msg.getFrom_client_id());
        // Text matching 0x1f plus three hex digits, or 0x plus four hex digits, is shown as [表情].
        mNotificationUtils.sendNotification(noticeId, "您有新消息",
                vibrator_TypeContext.replaceAll("0x1f[0-9a-f]{3}|0x[0-9a-f]{4}", "[表情]"), R.drawable.ic_launcher);
        // getNotificationChannel returns null until initNewMessageChannel has created the channel,
        // so that call must come first.
        NotificationChannel notificationChannel = mNotificationUtils.getManager().getNotificationChannel("NewMessage");
        // 通道重要性较低时自行震动并播放提示音
        boolean isAllow = notificationChannel.getImportance() > 2;
        if (!isAllow && PreferenceUtils.getBoolean(context, PreferenceTAGs.CHAT_RING, true))
            VibratorAndSoundUtil.showVibrator(context);

        Logger.d(TAG, "发送通知成功 notifyId=" + noticeId);
    }

    private static String getEmojiString(Context context, String it) {
        StringBuffer str = new StringBuffer(it);
        return ExpressionUtil.getExpressionString(context, str, "0x1f[0-9a-f]{3}|0x[0-9a-f]{4}").toString();
    }

    public static boolean isNotificationEnabled(Context context) {
        boolean isOpened = NotificationManagerCompat.from(context).areNotificationsEnabled();
        return isOpened;
    }

    public static void checkNotificationEnable(Context context) {
        if (!isNotificationEnabled(context)) {
            // Confirming the dialog opens the settings page whatever type and code it reports;
            // cancelling does nothing.
            UpdateDlg dlg = new UpdateDlg(context);
            dlg.setStatus(0, "\"示例应用\"想给您发送通知,\"通知\"可能包括提醒,声音和图标标记。这些都可在\"设置\"中配置", 0);
            dlg.setCallback(new UpdateDlg.TipCallback() {
                @Override
                public void setStatus(int type, int code) {
                    gotoSet(context);
                }

                @Override
                public void cancel(int type) {

                }
            });
            dlg.show();
        }
    }

    public static void gotoSet(Context context) {
        Intent intent = new Intent();
        // 跳转到本应用的通知设置页
        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        context.startActivity(intent);
    }

}
