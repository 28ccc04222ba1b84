/*
 * Reacts to broadcasts from the JPush SDK, switching on the intent action. Custom messages and
 * received notifications carry a JSON payload whose user_id (one ID or a comma-separated list) is
 * matched against the logged-in user; on a match, its type (system, order, refund or withdraw)
 * picks the screen to open, and its id travels as the order_id extra. Custom messages become a
 * status-bar notification only while another app is on top, received notifications are reposted as
 * an auto-cancelling notification under ID 35, and opened notifications start the screen at once.
 * Malformed or incomplete JSON is printed and dropped, and other actions are only logged.
 */
package com.bridevio.iboss.service;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.activity.chatting.ConversationListActivity;
import com.bridevio.iboss.activity.finance.SettleDetailActivity;
import com.bridevio.iboss.activity.order.OrderDetailActivity;
import com.bridevio.iboss.application.MyApplication;
import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.activity.fcchatting.util.NotificationUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class PushReceiver extends BroadcastReceiver {
	/**
	 * Log tag shared by every Log call in this receiver.
	 */
	private static final String TAG = "JPush";
    
	/**
	 * Every branch below compares intent.getAction() with one JPush action constant; the chain is
	 * exclusive, so one broadcast takes at most one branch, and an unrecognised action reaches the
	 * final else.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {

		// Fetched once and read by most branches; the connection-change branch reads its value
		// from the intent directly instead.
		Bundle bundle = intent.getExtras();
		
		// Registration broadcast: the ID is only printed and logged here, not stored or sent
		// anywhere by this method.
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            System.out.println("-----------"+bundle.getString(JPushInterface.EXTRA_MESSAGE));
            System.out.println("-----------"+bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID));
            Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
                        
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            // Custom message branch: the JSON is read from EXTRA_MESSAGE, while the two
            // notification branches below read EXTRA_EXTRA.
            System.out.println("-----------"+bundle.getString(JPushInterface.EXTRA_MESSAGE));
    		// Nothing is parsed or shown while this app's activity is on top, so a custom message
    		// produces a notification only when another app is in front; see
    		// isApplicationBroughtToTop.
    		if(!isApplicationBroughtToTop(context)){
    		try {
    			// Throws JSONException on a payload that is not a JSON object; each later
    			// getString also throws when its key is absent, and the catch at the end of this
    			// branch then ends processing with no notification.
    			JSONObject jsonObject = new JSONObject(bundle
    					.getString(JPushInterface.EXTRA_MESSAGE) );
    		
    			// A comma means several recipients. Example: user_id "12,34" with logged-in user
    			// 34 splits into ["12","34"], matches at index 1 and posts one notification; a
    			// value with no comma takes the equality test further down instead.
    			if(jsonObject.getString("user_id").contains(",")){						
    				// The string is re-read and re-split for each pass and each test, giving the
    				// same array every time. If the logged-in ID appears twice in the list, two
    				// notifications are posted, and the second replaces the first because both use
    				// notification ID 1.
    				for (int i=0;i<jsonObject.getString("user_id").split(",").length;i++) {
    					// The comparison is exact and case-sensitive: in "12, 34" the second entry
    					// is " 34" with a leading space, which does not match user 34.
    					if(jsonObject.getString("user_id").split(",")[i].equals(UserSerivce.getInstance().getLoginUser(context).user_id) ){															
    						// Type is matched exactly against four literal values; any other type
    						// makes this pass post nothing.
    						if(jsonObject.getString("type").equals("system") ){	
    			          	    // 获取状态通知栏管理  
    			            NotificationManager mNotificationManager = (NotificationManager) MyApplication.getInstance().getApplicationContext()
    			                    .getSystemService(android.content.Context.NOTIFICATION_SERVICE);  
    			           
    			            // 定义通知栏展现的内容信息  
    			            int icon = R.drawable.ic_launcher;  
    			            // Ticker and title are the same fixed text for each type; only the
    			            // body text comes from the payload.
    			            CharSequence tickerText = "审核通知";  
    			            long when = System.currentTimeMillis();  
    			            Notification notification = new Notification(icon, tickerText, when);  

    			            // 定义下拉通知栏时要展现的内容信息  
    			            Intent notificationIntent = new Intent(MyApplication.getInstance().getApplicationContext(),
    			            		ConversationListActivity.class);
    			           // The payload id is put under the order_id key for every type,
    			           // including system and withdraw.
    			           notificationIntent.putExtra("order_id",jsonObject.getString("id"));
    			            // Request code 0 is used for every type here, unlike the 35 of the
    			            // notification-received branch.
    			            PendingIntent contentIntent = PendingIntent.getActivity(MyApplication.getInstance().getApplicationContext(), 0,  
    			                    notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);  
    			            CharSequence contentTitle = "审核通知";  
    			            // Html.fromHtml parses content as HTML and toString keeps only its
    			            // text, dropping tags and styling; for example "<b>Paid</b>" becomes
    			            // "Paid".
    			            CharSequence contentText = Html.fromHtml(jsonObject.getString("content")).toString();  
    			            // The NotificationUtil result is the notification actually posted;
    			            // this branch passes 0 and false as the third and fourth arguments,
    			            // where the notification-received branch passes
    			            // CCP_NOTIFICATOIN_ID_CALLING and true.
    			            notification = NotificationUtil.buildNotification(MyApplication.getInstance().getApplicationContext(), icon, 0, false, tickerText.toString(), contentTitle.toString(), contentText.toString(),  
    			                    null, contentIntent);  
    			            // 用mNotificationManager的notify方法通知用户生成标题栏消息通知  
    			           mNotificationManager.notify(1, notification); 
    						
    						}
    					 
    						else if(jsonObject.getString("type").equals("order") ){	
        			          	    // 获取状态通知栏管理  
        			            NotificationManager mNotificationManager = (NotificationManager) MyApplication.getInstance().getApplicationContext()
        			                    .getSystemService(android.content.Context.NOTIFICATION_SERVICE);  
        			                // 定义通知栏展现的内容信息  
        			            int icon = R.drawable.ic_launcher;  
        			            // Order messages open OrderDetailActivity with the same order_id
        			            // extra.
        			            CharSequence tickerText = "订单消息";  
        			            long when = System.currentTimeMillis();  
        			            Notification notification = new Notification(icon, tickerText, when);  

        			            // 定义下拉通知栏时要展现的内容信息  
        			            Intent notificationIntent = new Intent(MyApplication.getInstance().getApplicationContext(),
                                        OrderDetailActivity.class);
        			           notificationIntent.putExtra("order_id",jsonObject.getString("id"));
        			            // With FLAG_UPDATE_CURRENT, a PendingIntent that already exists
        			            // for the same target class and request code keeps its identity
        			            // but has its extras replaced by this intent's, so it then opens
        			            // with the newest id.
        			            PendingIntent contentIntent = PendingIntent.getActivity(MyApplication.getInstance().getApplicationContext(), 0,  
        			                    notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);  
        			            CharSequence contentTitle = "订单消息";  
        			            CharSequence contentText = Html.fromHtml(jsonObject.getString("content")).toString();  
        			            notification = NotificationUtil.buildNotification(MyApplication.getInstance().getApplicationContext(), icon, 0, false, tickerText.toString(), contentTitle.toString(), contentText.toString(),  
        			                    null, contentIntent);  
        			            // 用mNotificationManager的notify方法通知用户生成标题栏消息通知  
        			           mNotificationManager.notify(1, notification); 
        						
        						}
    					else if(jsonObject.getString("type").equals("refund") ){	
        			          	    // 获取状态通知栏管理  
        			            NotificationManager mNotificationManager = (NotificationManager) MyApplication.getInstance().getApplicationContext()
        			                    .getSystemService(android.content.Context.NOTIFICATION_SERVICE);  
        			                // 定义通知栏展现的内容信息  
        			            int icon = R.drawable.ic_launcher;  
        			            // Refund messages reuse the order screen; only the ticker and
        			            // title differ from the order case.
        			            CharSequence tickerText = "售后服务";  
        			            long when = System.currentTimeMillis();  
        			            Notification notification = new Notification(icon, tickerText, when);  

        			            // 定义下拉通知栏时要展现的内容信息  
        			            Intent notificationIntent = new Intent(MyApplication.getInstance().getApplicationContext(),
                                        OrderDetailActivity.class);
        			           notificationIntent.putExtra("order_id",jsonObject.getString("id"));
        			            // Same request code 0 and target class as the order case, so order
        			            // and refund notifications resolve to one PendingIntent whose
        			            // order_id is set by whichever was posted last.
        			            PendingIntent contentIntent = PendingIntent.getActivity(MyApplication.getInstance().getApplicationContext(), 0,  
        			                    notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);  
        			            CharSequence contentTitle = "售后服务";  
        			            CharSequence contentText = Html.fromHtml(jsonObject.getString("content")).toString();  
        			            notification = NotificationUtil.buildNotification(MyApplication.getInstance().getApplicationContext(), icon, 0, false, tickerText.toString(), contentTitle.toString(), contentText.toString(),  
        			                    null, contentIntent);  
        			            // 用mNotificationManager的notify方法通知用户生成标题栏消息通知  
        			           mNotificationManager.notify(1, notification); 
        						
        						}
    					else if(jsonObject.getString("type").equals("withdraw") ){	
        			          	    // 获取状态通知栏管理  
        			            NotificationManager mNotificationManager = (NotificationManager) MyApplication.getInstance().getApplicationContext()
        			                    .getSystemService(android.content.Context.NOTIFICATION_SERVICE);  
        			                // 定义通知栏展现的内容信息  
        			            int icon = R.drawable.ic_launcher;  
        			            // Withdraw messages open SettleDetailActivity, yet the id still
        			            // travels under the order_id key.
        			            CharSequence tickerText = "提现消息";  
        			            long when = System.currentTimeMillis();  
        			            Notification notification = new Notification(icon, tickerText, when);  

        			            // 定义下拉通知栏时要展现的内容信息  
        			            Intent notificationIntent = new Intent(MyApplication.getInstance().getApplicationContext(),
        			            				SettleDetailActivity.class);
        			           notificationIntent.putExtra("order_id",jsonObject.getString("id"));
        			            // SettleDetailActivity differs from the other targets, so this
        			            // PendingIntent never shares extras with theirs despite the common
        			            // request code 0.
        			            PendingIntent contentIntent = PendingIntent.getActivity(MyApplication.getInstance().getApplicationContext(), 0,  
        			                    notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);  
        			            CharSequence contentTitle = "提现消息";  
        			            CharSequence contentText = Html.fromHtml(jsonObject.getString("content")).toString();  
        			            notification = NotificationUtil.buildNotification(MyApplication.getInstance().getApplicationContext(), icon, 0, false, tickerText.toString(), contentTitle.toString(), contentText.toString(),  
        			                    null, contentIntent);  
        			            // 用mNotificationManager的notify方法通知用户生成标题栏消息通知  
        			           mNotificationManager.notify(1, notification);
        						
        						}
    						}
        					}
    					   
    					
    						
    					}
    				else  if(jsonObject.getString("user_id").equals(UserSerivce.getInstance().getLoginUser(context).user_id) ){															
    					// Single-recipient path: reached only when user_id holds no comma and
    					// equals the logged-in user's ID exactly; the four type cases below repeat
    					// the list path's screens, texts and IDs.
    					if(jsonObject.getString("type").equals("system") ){	
 			          	    // 获取状态通知栏管理  
 			            NotificationManager mNotificationManager = (NotificationManager) MyApplication.getInstance().getApplicationContext()
 			                    .getSystemService(android.content.Context.NOTIFICATION_SERVICE);  
 			           
 			            // 定义通知栏展现的内容信息  
 			            int icon = R.drawable.ic_launcher;  
 			            CharSequence tickerText = "审核通知";  
 			            long when = System.currentTimeMillis();  
 			            Notification notification = new Notification(icon, tickerText, when);  

 			            // 定义下拉通知栏时要展现的内容信息  
 			            Intent notificationIntent = new Intent(MyApplication.getInstance().getApplicationContext(),
 			            		ConversationListActivity.class);
 			           notificationIntent.putExtra("order_id",jsonObject.getString("id"));
 			            // Resolves to the same PendingIntent as the list path's system case,
 			            // because the target class and request code match.
 			            PendingIntent contentIntent = PendingIntent.getActivity(MyApplication.getInstance().getApplicationContext(), 0,  
 			                    notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);  
 			            CharSequence contentTitle = "审核通知";  
 			            // An empty content string gives empty body text; a missing content key
 			            // throws before anything is posted.
 			            CharSequence contentText = Html.fromHtml(jsonObject.getString("content")).toString();  
 			            notification = NotificationUtil.buildNotification(MyApplication.getInstance().getApplicationContext(), icon, 0, false, tickerText.toString(), contentTitle.toString(), contentText.toString(),  
 			                    null, contentIntent);  
 			            // 用mNotificationManager的notify方法通知用户生成标题栏消息通知  
 			           mNotificationManager.notify(1, notification); 
 						
 						}
     					else if(jsonObject.getString("type").equals("order") ){	
         			          	    // 获取状态通知栏管理  
         			            NotificationManager mNotificationManager = (NotificationManager) MyApplication.getInstance().getApplicationContext()
         			                    .getSystemService(android.content.Context.NOTIFICATION_SERVICE);  
         			                // 定义通知栏展现的内容信息  
         			            int icon = R.drawable.ic_launcher;  
         			            CharSequence tickerText = "订单消息";  
         			            long when = System.currentTimeMillis();  
         			            Notification notification = new Notification(icon, tickerText, when);  

         			            // 定义下拉通知栏时要展现的内容信息  
         			            Intent notificationIntent = new Intent(MyApplication.getInstance().getApplicationContext(),
                                         OrderDetailActivity.class);
         			           notificationIntent.putExtra("order_id",jsonObject.getString("id"));
         			            PendingIntent contentIntent = PendingIntent.getActivity(MyApplication.getInstance().getApplicationContext(), 0,  
         			                    notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);  
         			            CharSequence contentTitle = "订单消息";  
         			            CharSequence contentText = Html.fromHtml(jsonObject.getString("content")).toString();  
         			            // Notification ID 1 is shared by all four types and both recipient
         			            // paths of this branch, so each new custom message replaces
         			            // whatever this branch showed before.
         			            notification = NotificationUtil.buildNotification(MyApplication.getInstance().getApplicationContext(), icon, 0, false, tickerText.toString(), contentTitle.toString(), contentText.toString(),  
         			                    null, contentIntent);  
         			            // 用mNotificationManager的notify方法通知用户生成标题栏消息通知  
         			           mNotificationManager.notify(1, notification); 
         						
         						}
     					else if(jsonObject.getString("type").equals("refund") ){	
         			          	    // 获取状态通知栏管理  
         			            NotificationManager mNotificationManager = (NotificationManager) MyApplication.getInstance().getApplicationContext()
         			                    .getSystemService(android.content.Context.NOTIFICATION_SERVICE);  
         			                // 定义通知栏展现的内容信息  
         			            int icon = R.drawable.ic_launcher;  
         			            CharSequence tickerText = "售后服务";  
         			            long when = System.currentTimeMillis();  
         			            Notification notification = new Notification(icon, tickerText, when);  

         			            // 定义下拉通知栏时要展现的内容信息  
         			            Intent notificationIntent = new Intent(MyApplication.getInstance().getApplicationContext(),
                                         OrderDetailActivity.class);
         			           notificationIntent.putExtra("order_id",jsonObject.getString("id"));
         			            PendingIntent contentIntent = PendingIntent.getActivity(MyApplication.getInstance().getApplicationContext(), 0,  
         			                    notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);  
         			            CharSequence contentTitle = "售后服务";  
         			            CharSequence contentText = Html.fromHtml(jsonObject.getString("content")).toString();  
         			            notification = NotificationUtil.buildNotification(MyApplication.getInstance().getApplicationContext(), icon, 0, false, tickerText.toString(), contentTitle.toString(), contentText.toString(),  
         			                    null, contentIntent);  
         			            // 用mNotificationManager的notify方法通知用户生成标题栏消息通知  
         			           mNotificationManager.notify(1, notification); 
         						
         						}
     					else if(jsonObject.getString("type").equals("withdraw") ){	
         			          	    // 获取状态通知栏管理  
         			            NotificationManager mNotificationManager = (NotificationManager) MyApplication.getInstance().getApplicationContext()
         			                    .getSystemService(android.content.Context.NOTIFICATION_SERVICE);  
         			                // 定义通知栏展现的内容信息  
         			            int icon = R.drawable.ic_launcher;  
         			            // Withdraw is the last type tested; any other value falls out of
         			            // this chain with no notification.
         			            CharSequence tickerText = "提现消息";  
         			            long when = System.currentTimeMillis();  
         			            Notification notification = new Notification(icon, tickerText, when);  

         			            // 定义下拉通知栏时要展现的内容信息  
         			            Intent notificationIntent = new Intent(MyApplication.getInstance().getApplicationContext(),
         			            				SettleDetailActivity.class);
         			           notificationIntent.putExtra("order_id",jsonObject.getString("id"));
         			            PendingIntent contentIntent = PendingIntent.getActivity(MyApplication.getInstance().getApplicationContext(), 0,  
         			                    notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);  
         			            CharSequence contentTitle = "提现消息";  
         			            CharSequence contentText = Html.fromHtml(jsonObject.getString("content")).toString();  
         			            notification = NotificationUtil.buildNotification(MyApplication.getInstance().getApplicationContext(), icon, 0, false, tickerText.toString(), contentTitle.toString(), contentText.toString(),  
         			                    null, contentIntent);  
         			            // 用mNotificationManager的notify方法通知用户生成标题栏消息通知  
         			           mNotificationManager.notify(1, notification);
         						
         						}
 						}
 				} catch (JSONException e) {
 					// Parse and missing-key failures only print a stack trace; the broadcast is
 					// otherwise dropped and nothing is retried.
 					e.printStackTrace();
 				}
            }        
            
		 
		}
		else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			// Notification-received branch: it runs whether or not the app is in front, since
			// there is no isApplicationBroughtToTop check here.
			Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
		 
			// The JSON comes from EXTRA_EXTRA, the extras field attached to the notification push,
			// not from a message body.
			System.out.println("-----------"+bundle.getString(JPushInterface.EXTRA_EXTRA));
			try {
				// Same recipient and type filtering as the custom-message branch; a missing
				// user_id or type key throws before any match is tried, and the catch at the end
				// of this branch ends it.
				JSONObject jsonObject = new JSONObject(bundle
						.getString(JPushInterface.EXTRA_EXTRA) );
			
				if(jsonObject.getString("user_id").contains(",")){						
					// Example: user_id "7,7" with logged-in user 7 posts twice under ID 35, and
					// the second notify replaces the first, so one notification remains.
					for (int i=0;i<jsonObject.getString("user_id").split(",").length;i++) {
						if(jsonObject.getString("user_id").split(",")[i].equals(UserSerivce.getInstance().getLoginUser(context).user_id) ){															
							if(jsonObject.getString("type").equals("system") ){	
		        	            // System pushes open ConversationListActivity when tapped.
		        	            Intent it = new Intent(context, ConversationListActivity.class);					
		        				it.putExtra("order_id",jsonObject.getString("id"));
								// 设置flags
								it.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
								
								// SINGLE_TOP together with CLEAR_TOP: if the target activity is
								// already in the task, the activities above it are finished and
								// that instance receives the intent through onNewIntent instead of
								// a new instance being created.
								it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								// Request code 35 equals the notification ID; with
								// FLAG_UPDATE_CURRENT a second push for the same activity
								// overwrites the order_id extra of the existing PendingIntent.
								PendingIntent pendingIntent = PendingIntent.getActivity(
										context, NOTIFY_ID_PUSHCONTENT, it, PendingIntent.FLAG_UPDATE_CURRENT);
								
								// Ticker and title are both the fixed type text, and the third
								// argument is CCP_NOTIFICATOIN_ID_CALLING with the fourth set to
								// true.
								Notification notification = NotificationUtil.buildNotification(context,R.drawable.ic_launcher, CCP_NOTIFICATOIN_ID_CALLING,true,"审核通知","审核通知",Html.fromHtml(jsonObject.getString("content")).toString(),null,pendingIntent);
				     
								// Set after building, so tapping the notification removes it from
								// the status bar.
								notification.flags |= Notification.FLAG_AUTO_CANCEL;
								
								NotificationManager notificationManager = (NotificationManager) context
		    							.getSystemService(Context.NOTIFICATION_SERVICE);
								// Posting under ID 35 replaces any notification already shown with
								// that ID, so this branch shows at most one notification at a
								// time; it can coexist with the custom-message branch's ID 1.
								notificationManager.notify(NOTIFY_ID_PUSHCONTENT, notification);
	        	         	  
							}
							else if(jsonObject.getString("type").equals("order") ){	
		        	            // Order and refund pushes both open OrderDetailActivity.
		        	            Intent it = new Intent(context, OrderDetailActivity.class);					
		        				it.putExtra("order_id",jsonObject.getString("id"));
								// 设置flags
								it.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
								
								it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								// Request code 35 with OrderDetailActivity: the refund case builds
								// an equal intent, so with FLAG_UPDATE_CURRENT whichever posts
								// last sets the order_id that the shared PendingIntent carries.
								PendingIntent pendingIntent = PendingIntent.getActivity(
										context, NOTIFY_ID_PUSHCONTENT, it, PendingIntent.FLAG_UPDATE_CURRENT);
								
								Notification notification = NotificationUtil.buildNotification(context,R.drawable.ic_launcher, CCP_NOTIFICATOIN_ID_CALLING,true,"订单消息","订单消息",Html.fromHtml(jsonObject.getString("content")).toString(),null,pendingIntent);
				     
								notification.flags |= Notification.FLAG_AUTO_CANCEL;
								
								NotificationManager notificationManager = (NotificationManager) context
		    							.getSystemService(Context.NOTIFICATION_SERVICE);
								notificationManager.notify(NOTIFY_ID_PUSHCONTENT, notification);
								
							}
							else if(jsonObject.getString("type").equals("refund") ){	
		        	            Intent it = new Intent(context, OrderDetailActivity.class);					
		        				it.putExtra("order_id",jsonObject.getString("id"));
								// 设置flags
								it.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
								
								it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								PendingIntent pendingIntent = PendingIntent.getActivity(
										context, NOTIFY_ID_PUSHCONTENT, it, PendingIntent.FLAG_UPDATE_CURRENT);
								
								Notification notification = NotificationUtil.buildNotification(context,R.drawable.ic_launcher, CCP_NOTIFICATOIN_ID_CALLING,true,"售后服务","售后服务",Html.fromHtml(jsonObject.getString("content")).toString(),null,pendingIntent);
				     
								notification.flags |= Notification.FLAG_AUTO_CANCEL;
								
								NotificationManager notificationManager = (NotificationManager) context
		    							.getSystemService(Context.NOTIFICATION_SERVICE);
								notificationManager.notify(NOTIFY_ID_PUSHCONTENT, notification);
								
							}
							else if(jsonObject.getString("type").equals("withdraw") ){	
		        	            Intent it = new Intent(context, SettleDetailActivity.class);					
		        				it.putExtra("order_id",jsonObject.getString("id"));
								// 设置flags
								it.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
								
								it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								// The different target class keeps this PendingIntent apart from
								// the order and refund ones despite request code 35.
								PendingIntent pendingIntent = PendingIntent.getActivity(
										context, NOTIFY_ID_PUSHCONTENT, it, PendingIntent.FLAG_UPDATE_CURRENT);
								
								Notification notification = NotificationUtil.buildNotification(context,R.drawable.ic_launcher, CCP_NOTIFICATOIN_ID_CALLING,true,"提现消息","提现消息",Html.fromHtml(jsonObject.getString("content")).toString(),null,pendingIntent);
				     
								notification.flags |= Notification.FLAG_AUTO_CANCEL;
								
								NotificationManager notificationManager = (NotificationManager) context
		    							.getSystemService(Context.NOTIFICATION_SERVICE);
								// A type outside these four reaches none of the cases, leaving any
								// earlier notification with ID 35 in place.
								notificationManager.notify(NOTIFY_ID_PUSHCONTENT, notification);
								
							}
						}}}
				   
				else  if(jsonObject.getString("user_id").equals(UserSerivce.getInstance().getLoginUser(context).user_id) ){															
					// Single-recipient path of this branch: same screens, flags, request code and
					// notification ID as the list path above.
					if(jsonObject.getString("type").equals("system") ){	
    	            Intent it = new Intent(context, ConversationListActivity.class);					
    				it.putExtra("order_id",jsonObject.getString("id"));
					// 设置flags
					it.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					
					it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					PendingIntent pendingIntent = PendingIntent.getActivity(
							context, NOTIFY_ID_PUSHCONTENT, it, PendingIntent.FLAG_UPDATE_CURRENT);
					
					Notification notification = NotificationUtil.buildNotification(context,R.drawable.ic_launcher, CCP_NOTIFICATOIN_ID_CALLING,true,"审核通知","审核通知",Html.fromHtml(jsonObject.getString("content")).toString(),null,pendingIntent);
	     
					notification.flags |= Notification.FLAG_AUTO_CANCEL;
					
					NotificationManager notificationManager = (NotificationManager) context
							.getSystemService(Context.NOTIFICATION_SERVICE);
					notificationManager.notify(NOTIFY_ID_PUSHCONTENT, notification);
      	         	  
						}
					else if(jsonObject.getString("type").equals("order") ){	
    	            Intent it = new Intent(context, OrderDetailActivity.class);					
    				it.putExtra("order_id",jsonObject.getString("id"));
					// 设置flags
					it.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					
					it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					PendingIntent pendingIntent = PendingIntent.getActivity(
							context, NOTIFY_ID_PUSHCONTENT, it, PendingIntent.FLAG_UPDATE_CURRENT);
					
					// The body is the HTML content reduced to plain text, as in the custom-message
					// branch.
					Notification notification = NotificationUtil.buildNotification(context,R.drawable.ic_launcher, CCP_NOTIFICATOIN_ID_CALLING,true,"订单消息","订单消息",Html.fromHtml(jsonObject.getString("content")).toString(),null,pendingIntent);
	     
					notification.flags |= Notification.FLAG_AUTO_CANCEL;
					
					NotificationManager notificationManager = (NotificationManager) context
							.getSystemService(Context.NOTIFICATION_SERVICE);
					notificationManager.notify(NOTIFY_ID_PUSHCONTENT, notification);
					
						}
					else if(jsonObject.getString("type").equals("refund") ){	
    	            Intent it = new Intent(context, OrderDetailActivity.class);					
    				it.putExtra("order_id",jsonObject.getString("id"));
					// 设置flags
					it.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					
					it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					PendingIntent pendingIntent = PendingIntent.getActivity(
							context, NOTIFY_ID_PUSHCONTENT, it, PendingIntent.FLAG_UPDATE_CURRENT);
					
					Notification notification = NotificationUtil.buildNotification(context,R.drawable.ic_launcher, CCP_NOTIFICATOIN_ID_CALLING,true,"售后服务","售后服务",Html.fromHtml(jsonObject.getString("content")).toString(),null,pendingIntent);
	     
					notification.flags |= Notification.FLAG_AUTO_CANCEL;
					
					NotificationManager notificationManager = (NotificationManager) context
							.getSystemService(Context.NOTIFICATION_SERVICE);
					notificationManager.notify(NOTIFY_ID_PUSHCONTENT, notification);
					
						}
					else if(jsonObject.getString("type").equals("withdraw") ){	
    	            // Withdraw pushes open SettleDetailActivity with the payload id as order_id.
    	            Intent it = new Intent(context, SettleDetailActivity.class);					
    				it.putExtra("order_id",jsonObject.getString("id"));
					// 设置flags
					it.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					
					it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					PendingIntent pendingIntent = PendingIntent.getActivity(
							context, NOTIFY_ID_PUSHCONTENT, it, PendingIntent.FLAG_UPDATE_CURRENT);
					
					Notification notification = NotificationUtil.buildNotification(context,R.drawable.ic_launcher, CCP_NOTIFICATOIN_ID_CALLING,true,"提现消息","提现消息",Html.fromHtml(jsonObject.getString("content")).toString(),null,pendingIntent);
	     
					notification.flags |= Notification.FLAG_AUTO_CANCEL;
					
					NotificationManager notificationManager = (NotificationManager) context
							.getSystemService(Context.NOTIFICATION_SERVICE);
					// Replaces any notification currently shown under ID 35, whatever its type.
					notificationManager.notify(NOTIFY_ID_PUSHCONTENT, notification);
					
						}
						}
				} catch (JSONException e) {
					// Failures are printed only; no notification is posted.
					e.printStackTrace();
				}
    	  
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			// Notification-opened branch: the user tapped a notification, and the matching screen
			// is started directly instead of anything being posted.
			Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
			System.out.println("-----------"+bundle.getString(JPushInterface.EXTRA_EXTRA));
			try {
				// Parses EXTRA_EXTRA with the same recipient filter, so a tapped notification
				// addressed to another user starts nothing.
				JSONObject jsonObject = new JSONObject(bundle
						.getString(JPushInterface.EXTRA_EXTRA) );
			
				// Same comma test as the other branches: "5,9" with user 9 matches at index 1,
				// while "9" alone goes to the equality test below.
				if(jsonObject.getString("user_id").contains(",")){						
					for (int i=0;i<jsonObject.getString("user_id").split(",").length;i++) {
						if(jsonObject.getString("user_id").split(",")[i].equals(UserSerivce.getInstance().getLoginUser(context).user_id) ){															
							if(jsonObject.getString("type").equals("system") ){	
		        	            Intent it = new Intent(context, ConversationListActivity.class);					
		        				it.putExtra("order_id",jsonObject.getString("id"));
		        				// startActivity from a receiver's context, which is not an
		        				// activity, needs FLAG_ACTIVITY_NEW_TASK; EXCLUDE_FROM_RECENTS
		        				// keeps the started task out of the recent-apps list.
		        				it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		        				// Called once for each matching list entry, so a user ID listed
		        				// twice starts the activity twice.
		        				context.startActivity(it);
		        	         	  
							}
							else if(jsonObject.getString("type").equals("order") ){	
		        	            // Order and refund taps both start OrderDetailActivity with the
		        	            // payload id as order_id.
		        	            Intent it = new Intent(context, OrderDetailActivity.class);					
		        				it.putExtra("order_id",jsonObject.getString("id"));
		        				it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		        				context.startActivity(it);
								
							}
							else if(jsonObject.getString("type").equals("refund") ){	
		        	            Intent it = new Intent(context, OrderDetailActivity.class);					
		        				it.putExtra("order_id",jsonObject.getString("id"));
		        				it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		        				context.startActivity(it);
								
							}
							else if(jsonObject.getString("type").equals("withdraw") ){	
		        	            // Withdraw taps start SettleDetailActivity.
		        	            Intent it = new Intent(context, SettleDetailActivity.class);					
		        				it.putExtra("order_id",jsonObject.getString("id"));
		        				it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		        				context.startActivity(it);
								
							}
						}}}
				else  if(jsonObject.getString("user_id").equals(UserSerivce.getInstance().getLoginUser(context).user_id) ){															
					// Single-recipient path: each type starts the same screen as in the list path.
					if(jsonObject.getString("type").equals("system") ){	
    	            Intent it = new Intent(context, ConversationListActivity.class);					
    				it.putExtra("order_id",jsonObject.getString("id"));
    				// setFlags rather than addFlags: the intent carries exactly these two flags,
    				// unlike the SINGLE_TOP and CLEAR_TOP added for posted notifications.
    				it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
    				
					context.startActivity(it);
	         	  
						}
					else if(jsonObject.getString("type").equals("order") ){	
    	            Intent it = new Intent(context, OrderDetailActivity.class);					
    				it.putExtra("order_id",jsonObject.getString("id"));
    				it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
					context.startActivity(it);
					
						}
					else if(jsonObject.getString("type").equals("refund") ){	
    	            Intent it = new Intent(context, OrderDetailActivity.class);					
    				it.putExtra("order_id",jsonObject.getString("id"));
    				it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
					context.startActivity(it);
					
						}
					else if(jsonObject.getString("type").equals("withdraw") ){	
    	            Intent it = new Intent(context, SettleDetailActivity.class);					
    				it.putExtra("order_id",jsonObject.getString("id"));
    				it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
					context.startActivity(it);
					
						}
						}
				} catch (JSONException e) {
					// Errors are printed only; no activity is started.
					e.printStackTrace();
				}
		} else if(JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
				// Rich-push callbacks are only logged with their extras.
				Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
        
        } else if(JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
        		// Read from the intent itself with false as the default when the extra is absent;
        		// the change is only logged, at warning level.
        		boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
        		Log.w(TAG, "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
        } else {
        		// Any other action, including JPush actions not handled above, is only logged.
        		Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

	/**
	 * Returns true when the top activity of the most recent running task belongs to this app's
	 * package, which makes the custom-message branch skip its notification; an empty task list
	 * returns false.
	 */
	public boolean isApplicationBroughtToTop(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for at most one task; the list comes most recent first, so index 0 is the task
        // currently in front.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (!tasks.isEmpty()) {
        	ComponentName topActivity = tasks.get(0).topActivity;
            // Exact package name comparison between the top activity and this app.
            if (topActivity.getPackageName().equals(context.getPackageName())) {
            	System.out.println("--------前台运行");
                return true;
            }
            else
            	System.out.println("----------后台");
           
        }

        // Reached both for an empty task list and for a top activity from another package.
        return false;
    }
    
    /**
     * Value 1, passed as the third argument of NotificationUtil.buildNotification in the
     * notification-received branch, where the custom-message branch passes 0.
     */
    public static final int CCP_NOTIFICATOIN_ID_CALLING = 1;
    


	/**
	 * Used as both the PendingIntent request code and the notification ID in the
	 * notification-received branch, so each new push there replaces the previous one.
	 */
	public static final int NOTIFY_ID_PUSHCONTENT = 35;
}
