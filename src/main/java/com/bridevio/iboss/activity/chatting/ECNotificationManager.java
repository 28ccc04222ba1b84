/*
 * Builds and posts status-bar notifications for incoming chat messages and kick-off notices,
 * through a lazily created singleton that holds the context from IMManager.
 * showCustomNewMessageNotification looks up the sender contact and builds a PendingIntent into
 * ChattingActivity. It reads unread counts from ConversationSqlManager and fills the notification
 * through getTickerText, getContentTitle and getContentText. Bodies that parse as JSON with a type
 * key produce no notification. Both posting methods use the id NOTIFY_ID_PUSHCONTENT, so each new
 * notification replaces the visible one, and forceCancelNotification removes it.
 */
package com.bridevio.iboss.activity.chatting;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.chatting.db.ContactSqlManager;
import com.bridevio.iboss.chatting.db.ConversationSqlManager;
import com.bridevio.iboss.chatting.utils.ECPreferenceSettings;
import com.bridevio.iboss.chatting.utils.ECPreferences;
import com.bridevio.iboss.chatting.utils.NotificationUtil;
import com.bridevio.iboss.entity.IMContacts;
import com.bridevio.iboss.utils.IMManager;
import com.yuntongxun.ecsdk.ECMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通知栏 状态栏消息通知提醒
 */
public class ECNotificationManager {
    /**
     * canal id for postNotificationName for PushContent Notification.
     */
    public final static int NOTIFY_ID_PUSHCONTENT = 0x23;
    public static final int CCP_NOTIFICATOIN_ID_CALLING = 0x1;

	public static ECNotificationManager mInstance;

	/**
	 * Creates the instance on first use from IMManager's context; later calls return the same
	 * object.
	 */
	public static ECNotificationManager getInstance() {

		if(mInstance == null) {
			mInstance = new ECNotificationManager(IMManager.getContext());
		}
		return mInstance;
	}

	private static NotificationManager mNotificationManager;

	private Context mContext;
	
	private ECNotificationManager(Context context) {
		mContext = context;
	}

	/**
	 * 查询单个session的未读消息条数
	 */
	int sessionUnreadCount;
	/**
	 * 查询所有session的未读消息条数
	 */
	int allSessionUnreadCount;

	/**
	 * Returns true only when json_data parses as a JSON object containing a type key. A parse
	 * error or a missing key throws JSONException, which turns the result false.
	 */
	public boolean isJsonData(String json_data) {
		boolean result = true;
		try {
			JSONObject jsonObj1 = new JSONObject(json_data);
			String stirng = jsonObj1.getString("type");
			

		} catch (JSONException e) {
			e.printStackTrace();
			
			result = false;
		}
		return result;
	}

	public final void showCustomNewMessageNotification(Context contex,
			final String content, final String strnotification, String session, final int lastMsgType) {

		System.out.println("-----------收到消息"+content);
		
		IMContacts contact = ContactSqlManager.getContact(session);

		Intent notificationIntent = new Intent(mContext,ChattingActivity.class);
		notificationIntent.putExtra("recipients", session);
		// The contact's remark travels as img and its nickname as contact_user, the same key the
		// conversation list uses for the chat title.
		notificationIntent.putExtra("img", contact.getRemark());
		notificationIntent.putExtra("contact_user", contact.getNickname());


		// CLEAR_TOP together with SINGLE_TOP brings an existing ChattingActivity in the task back
		// to the top and hands it the new extras instead of starting a second copy.
		notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// FLAG_UPDATE_CURRENT replaces the extras of the pending intent that shares this request
		// code, so a tap opens the newest sender's session.
		PendingIntent intent = PendingIntent.getActivity(mContext, NOTIFY_ID_PUSHCONTENT, notificationIntent , PendingIntent.FLAG_UPDATE_CURRENT);
		
		// 状态栏消息提醒的提示内容。
		String ticker = getTickerText(mContext, strnotification, lastMsgType);

		// Both counts are read into fields before the JSON check, and the text builders below take
		// them as arguments.
		sessionUnreadCount=ConversationSqlManager.getInstance().qureySessionUnreadCount();
		allSessionUnreadCount=ConversationSqlManager.getInstance().qureyAllSessionUnreadCount();

		
		// Bodies recognised by isJsonData post nothing; only the two stored counts are lowered by
		// one.
		if(isJsonData(content)){
			sessionUnreadCount -= 1;
			allSessionUnreadCount -= 1;
		}else{
			// Content title.
			final String contentTitle = getContentTitle(contex, sessionUnreadCount, strnotification);

			// Content text.
			final String contentText = getContentText(contex, sessionUnreadCount, allSessionUnreadCount, content, lastMsgType);


			// Both settings count as on when unset.
			boolean isShowNotifyShake = ECPreferences.getSharedPreferences().getBoolean(ECPreferenceSettings.SETTINGS_NEW_MSG_SHAKE.getId(), true);
			boolean isShowNotifySound = ECPreferences.getSharedPreferences().getBoolean(ECPreferenceSettings.SETTINGS_NEW_MSG_SOUND.getId(), true);
			// Sound and vibration settings pick the defaults: both on gives DEFAULT_ALL, only
			// sound gives DEFAULT_SOUND, only vibration gives DEFAULT_VIBRATE, and neither gives
			// DEFAULT_LIGHTS. clean is true whenever sound is off and is passed on to
			// NotificationUtil.
			int defaults = Notification.DEFAULT_ALL;
			boolean clean = false;
			if(isShowNotifySound && isShowNotifyShake){
				defaults = Notification.DEFAULT_ALL;
			}else if(isShowNotifySound && !isShowNotifyShake){
				defaults = Notification.DEFAULT_SOUND;
			}else if(!isShowNotifySound && isShowNotifyShake){
				defaults = Notification.DEFAULT_VIBRATE;
				clean = true;
			}else if(!isShowNotifySound && !isShowNotifyShake){
				defaults = Notification.DEFAULT_LIGHTS;
				clean = true;
			}
			Notification notification = NotificationUtil.buildNotification(contex, R.drawable.ic_launcher, defaults, clean ,ticker, contentTitle, contentText, null, intent);
			
			// FLAG_AUTO_CANCEL removes the notification once the user taps it.
			notification.flags |= Notification.FLAG_AUTO_CANCEL;
			NotificationManager nManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
			nManager.notify(NOTIFY_ID_PUSHCONTENT, notification);
		}
		
	}

	/***
	 * 取最后一条消息作为当前状态栏显示内容 
	 * @param lastMsgType 消息类型 {@link ECMessage.Type}
	 * @return
	 */
	public final  String getTickerText(Context contex,String strnotification,int lastMsgType) {
		// 状态栏消息提醒的提示内容。
		if(lastMsgType==ECMessage.Type.TXT.ordinal()){
			// lastMsgType is compared with ECMessage.Type ordinals. Text, image, voice and file
			// each pick a format string filled with strnotification, the value 1000 picks the
			// group notice string, and anything else falls back to the application label.
			return contex.getResources().getString(
					R.string.notification_fmt_one_txttype,
                    strnotification);
		}
		if(lastMsgType==ECMessage.Type.IMAGE.ordinal()){
			return contex.getResources().getString(
					R.string.notification_fmt_one_imgtype,
                    strnotification);
		}
		if(lastMsgType==ECMessage.Type.VOICE.ordinal()){
			return contex.getResources().getString(
					R.string.notification_fmt_one_voicetype,
					strnotification);
		}
		if(lastMsgType==ECMessage.Type.FILE.ordinal()){
			return contex.getResources().getString(
					R.string.notification_fmt_one_filetype,
                    strnotification);
		}
		if(lastMsgType==1000){
			return contex.getResources().getString(
					
					R.string.str_system_message_group_notice
					);
		}
		// 其他的提示内容就显示平台名称
		return contex.getPackageManager()
				.getApplicationLabel(contex.getApplicationInfo()).toString();
	}

	/***
	 * 构造Notification标题
	 * @param currSessionUnreadCount 当前会话未读消息条数
	 * @param currSessionTalker 当前会话未读消息的发信人
	 * @return
	 */
	public final  String getContentTitle(Context context , int currSessionUnreadCount, String currSessionTalker) {
		// 在通知栏的标题内容
		if(currSessionUnreadCount > 1){
			// With more than one unread message in the session the title is the app name,
			// otherwise the talker passed in; for example a count of 1 shows the talker and 2
			// shows the app name.
			return context.getString(R.string.app_name);
		}
		return currSessionTalker;
	}

	/***
	 * 构造提醒内容
	 * @param currSessionUnreadCount 当前会话未读消息条数
	 * @param allSessionUnreadCount 所有会话未读消息条数
	 * @param lastMsgBody 最后收到的一条消息的内容
	 * @param lastMsgType 消息类型 {@link ECMessage.Type}
	 * @return
	 */
	public final String getContentText(Context context ,int currSessionUnreadCount, int allSessionUnreadCount, String lastMsgBody, int lastMsgType) {
		// 有多条未读消息时提醒未读条数，否则显示消息内容或消息类型
		String mContentText = lastMsgBody;
		// Several unread messages in this session show both the session and overall counts.
		// Otherwise several overall show the overall count. Otherwise the single message's body is
		// shown, replaced by a fixed label for file, voice or image. For example, session 1 and
		// overall 4 take the second branch with 4.
		if (currSessionUnreadCount > 1) {
			mContentText = context.getResources().getQuantityString(
	          		R.plurals.notification_fmt_multi_msg_and_talker, 1, 
	          		currSessionUnreadCount, allSessionUnreadCount);
		} else if(allSessionUnreadCount > 1){
			mContentText = context.getResources().getQuantityString(
	          		R.plurals.notification_fmt_multi_msg_and_one_talker, allSessionUnreadCount, 
	          		allSessionUnreadCount);
		}else{
			if(lastMsgType == ECMessage.Type.FILE.ordinal()){
				mContentText = context.getResources().getString(R.string.app_file);
			}else if(lastMsgType == ECMessage.Type.VOICE.ordinal()){
				mContentText = context.getResources().getString(R.string.app_voice);
			}else if(lastMsgType == ECMessage.Type.IMAGE.ordinal()){
				mContentText = context.getResources().getString(R.string.app_pic);
			}
		}
		return mContentText;
	}

	/**
	 * Clears the notification posted with id 0, which is separate from NOTIFY_ID_PUSHCONTENT;
	 * forceCancelNotification calls this first.
	 */
	private void cancel() {
		NotificationManager manager =(NotificationManager)IMManager.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
		if(manager != null) {
			int _id = 0x0;
			manager.cancel(_id);
		}
	}
    /**
     * 取消通知
     */
    public final void forceCancelNotification() {

        // Both ids are cleared, so a notification posted under either disappears.
        cancel();
        NotificationManager manager = (NotificationManager) IMManager.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null)
            manager.cancel(NOTIFY_ID_PUSHCONTENT);
    }

	/**
	 * 获取主线程Looper对象
	 * @return
	 */
	public final Looper getLooper() {
		return Looper.getMainLooper();
	}
	
    /**
     * Posts only while isForeground is true and returns at once otherwise. strtext becomes both
     * ticker and title, with default sound and auto-cancel. It shares NOTIFY_ID_PUSHCONTENT with
     * message notifications, so it replaces any visible one. Its intent carries only the
     * nofification_type extra and no recipients.
     */
    public final void showKickoffNotification(Context context, final String strtext, boolean isForeground) {
        if (!isForeground) {
            return;
        }
        Intent notificationIntent = new Intent(mContext,
                ChattingActivity.class);
        notificationIntent.putExtra("nofification_type",
                "pushcontent_notification");

        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent intent = PendingIntent.getActivity(mContext,
                NOTIFY_ID_PUSHCONTENT, notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        @SuppressWarnings("deprecation")
        Notification notification = new Notification(R.drawable.ic_launcher,
                null, System.currentTimeMillis());
        notification.tickerText = strtext;
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.setLatestEventInfo(context, strtext, "", intent);

        NotificationManager nManager = (NotificationManager) mContext
                .getSystemService(Context.NOTIFICATION_SERVICE);
        nManager.notify(NOTIFY_ID_PUSHCONTENT, notification);
    }

	
}
