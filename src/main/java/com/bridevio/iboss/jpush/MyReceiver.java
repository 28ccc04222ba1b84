/*
 * Receives JPush broadcasts and routes them by action. Custom messages become chat notifications
 * unless a chat screen is in front. For a tapped notification, the JSON extra is parsed into a
 * JPushMessage: it may be read aloud through the iFlytek synthesizer and it picks the screen to
 * open. Every other action is only logged. Before dispatch, printBundle formats all extras for the
 * debug log. The mSpeech field is set by initTts and used right after it in parseMessage, so each
 * spoken notification builds a fresh engine.
 */
package com.bridevio.iboss.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.bridevio.iboss.activity.MainActivity;
import com.bridevio.iboss.activity.fcchatting.ChatActivity;
import com.bridevio.iboss.activity.fcchatting.bean.SendReceiveMessage;
import com.bridevio.iboss.activity.fcchatting.util.ActivityUtil;
import com.bridevio.iboss.activity.fcchatting.util.NotificationTool;
import com.bridevio.iboss.activity.fcchatting.util.gson_util.MyJsonUtils;
import com.bridevio.iboss.activity.finance.FinanceManageActivity;
import com.bridevio.iboss.application.MyApplication;
import com.bridevio.iboss.entity.JPushMessage;
import com.bridevio.iboss.httprequest.AsyncListener;
import com.bridevio.iboss.utils.JsonUtils;
import com.bridevio.iboss.utils.TtsUtil;
import com.bridevio.iboss.wholesale.WholesaleOrderDetailActivity;
import com.bridevio.iboss.wholesale.WholesaleRefundDetailsActivity;
import com.google.gson.reflect.TypeToken;
import com.iflytek.cloud.SpeechSynthesizer;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";

    /**
     * Holds the engine assigned by initTts; each call there replaces it.
     */
    private SpeechSynthesizer mSpeech;

    /**
     * Dispatches JPush broadcasts by action. Any exception thrown inside a branch ends handling of
     * this broadcast, and the catch below logs it.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // getExtras can return null; printBundle then throws on keySet(), the catch below logs
            // it, and no branch runs.
            Bundle bundle = intent.getExtras();
            Logger.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
            Logger.d(TAG, "[MyReceiver] 接收Registration Id : " + bundle.getString("cn.jpush.android.REGISTRATION_ID"));
            // Registration needs nothing beyond the two log lines above.
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                // Custom (non-notification) JPush messages carry chat payloads and are turned into
                // local notifications.
                processIMCustomMessage(context, bundle);
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));

                String json = bundle.getString("cn.jpush.android.EXTRA");
                Log.e("json", json);
                // Navigation runs only when the notification is tapped.

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {

                String json = bundle.getString("cn.jpush.android.EXTRA");
                // String.valueOf turns a missing extra into the text "null", so the log call
                // always gets a non-null message.
                Log.e("json", String.valueOf(json));
                parseMessage(context, json);
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the broadcast carries no connection extra.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Logger.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Logger.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            Log.e(TAG, "[MyReceiver] onReceive failed", e);
        }
    }


    /**
     * Shows a chat notification for a JPush custom message. The top-activity check applies only
     * while the app is in the foreground; when it is in the background, a notification is always
     * attempted.
     */
    private void processIMCustomMessage(Context context, Bundle bundle) {

        Logger.d("[NotificationTool]", "接受到推送下来的自定义消息");
        // 如果停留在会话窗口 或者 会话列表 那么不发送通知
        if (!ActivityUtil.isBackground(context)) {
            // Both chat screens are matched by fully qualified class name, so moving or renaming
            // either class makes this check stop matching.
            if (ActivityUtil.isTopActivity(context, "com.bridevio.iboss.activity.fcchatting.ChatActivity") || ActivityUtil.isTopActivity(context, "com.bridevio.iboss.activity.fcchatting.ChatMainActivity")) {

                Logger.d("[NotificationTool]", "停留在会话窗口 或者 停留在会话列表");
                return;
            }
        }

        String message = bundle.getString("cn.jpush.android.MESSAGE");

        // JsonO maps the raw message text onto SendReceiveMessage; a null result is only logged
        // and shows nothing.
        SendReceiveMessage sendReceiveMessage = MyJsonUtils.JsonO(message, SendReceiveMessage.class);

        if (sendReceiveMessage != null) {
            // The last argument parses from_store_id, so a null or non-numeric store id throws
            // NumberFormatException, which ends the broadcast in onReceive's catch.
            NotificationTool.showNotification(context, ChatActivity.class,
                    sendReceiveMessage, 3912, Integer.parseInt(sendReceiveMessage.getFrom_store_id()));
        } else {
            Logger.d("[NotificationTool]", "sendReceiveMessage null");
        }
    }


    /**
     * Turns the extra JSON of a tapped notification into a screen to open. It starts activities
     * from the application context, and Android requires FLAG_ACTIVITY_NEW_TASK there, which is
     * why every intent below sets it.
     */
    private void parseMessage(Context context, String json) {

        JPushMessage message = (JPushMessage) JsonUtils.fromJson(json, new TypeToken<JPushMessage>() {
        }.getType());

        // Three cases fall back to the home screen: no parsed message, null or empty text, or the
        // literal empty object "{}". TextUtils.isEmpty short-circuits before json.equals, so null
        // text never reaches equals.
        if (message == null || TextUtils.isEmpty(json) || json.equals("{}")) {
            Intent mainIntent = new Intent(MyApplication.getInstance()
                    .getApplicationContext(), MainActivity.class);

            // CLEAR_TOP finishes any activities above an existing MainActivity so it comes to the
            // front instead of being stacked again.
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_NEW_TASK);
            MyApplication.getInstance()
                    .getApplicationContext().startActivity(mainIntent);
        } else {
            int available = message.content_available;
            String voice = message.content;

            // Speech runs only when content_available is exactly 1 and content is non-empty. For
            // example, content_available 0 with text skips the readout but still navigates.
            if (available == 1 && !TextUtils.isEmpty(voice)) {
                // initTts must run first because it assigns mSpeech; otherwise startSpeak would
                // receive null on the first notification.
                initTts(context);
                TtsUtil.startSpeak(mSpeech, voice);
            }

            Intent orderIntent;
            // A switch on a null String throws NullPointerException, so a message without a type
            // opens no screen, and onReceive's catch logs the error.
            switch (message.type) {
                // "index" and any unlisted type both open MainActivity.
                case "index":
                    orderIntent = new Intent(MyApplication
                            .getInstance().getApplicationContext(), MainActivity.class);
                    orderIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApplication
                            .getInstance()
                            .getApplicationContext().startActivity(orderIntent);
                    break;

                // "order" and "b2border" build identical intents: the order id, orderType 0 and
                // is_refund_applying false.
                case "order":
                    orderIntent = new Intent(MyApplication
                            .getInstance().getApplicationContext(),
                            WholesaleOrderDetailActivity.class);
                    orderIntent.putExtra("order_id", message.id);
                    orderIntent.putExtra("orderType",
                            0);
                    orderIntent.putExtra("is_refund_applying", false);
                    orderIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApplication
                            .getInstance()
                            .getApplicationContext().startActivity(orderIntent);
                    break;

                // Same detail screen as "order", but with orderType 4 and is_refund_applying true.
                case "refund":
                    Intent refundIntent = new Intent(MyApplication
                            .getInstance().getApplicationContext(),
                            WholesaleOrderDetailActivity.class);
                    refundIntent.putExtra("order_id", message.id);
                    refundIntent.putExtra("orderType",
                            4);
                    refundIntent.putExtra("is_refund_applying", true);
                    refundIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApplication
                            .getInstance()
                            .getApplicationContext().startActivity(refundIntent);
                    break;

                case "finance":
                    orderIntent = new Intent(MyApplication
                            .getInstance().getApplicationContext(), FinanceManageActivity.class);
                    orderIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApplication
                            .getInstance()
                            .getApplicationContext().startActivity(orderIntent);
                    break;

                // Duplicates the "order" case exactly.
                case "b2border":
                    orderIntent = new Intent(MyApplication
                            .getInstance().getApplicationContext(),
                            WholesaleOrderDetailActivity.class);
                    orderIntent.putExtra("order_id", message.id);
                    orderIntent.putExtra("orderType", 0);
                    orderIntent.putExtra("is_refund_applying", false);
                    orderIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApplication
                            .getInstance()
                            .getApplicationContext().startActivity(orderIntent);
                    break;
                // Wholesale refunds open a separate screen, and the id goes under "refund_id"
                // rather than "order_id".
                case "b2brefund":
                    Intent b2brefund = new Intent(MyApplication
                            .getInstance().getApplicationContext(),
                            WholesaleRefundDetailsActivity.class);
                    b2brefund.putExtra("refund_id", message.id);
                    b2brefund.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApplication
                            .getInstance()
                            .getApplicationContext().startActivity(b2brefund);
                    break;
                // Unrecognised types fall back to the home screen, like "index".
                default:
                    orderIntent = new Intent(MyApplication
                            .getInstance().getApplicationContext(), MainActivity.class);
                    orderIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApplication
                            .getInstance()
                            .getApplicationContext().startActivity(orderIntent);
                    break;
            }
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds one "\nkey:..., value:..." line per extra. Each key is read with the getter the
        // code expects: int for the notification id, boolean for the connection flag, and string
        // for everything else.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // A missing or empty EXTRA adds nothing to the output, only an info log line.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Logger.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    // The EXTRA string is expanded into one line per top-level JSON key, each
                    // labelled with the bundle key. For example, {"type":"order","id":"5"} yields
                    // two lines, [type - order] and [id - 5], in the JSONObject's iteration order.
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Invalid JSON drops only the EXTRA entry; the remaining bundle keys are still
                    // appended.
                    Logger.e(TAG, "Get message extra JSON error!");
                }
            } else {
                // Bundle.getString returns null for a value stored with another type, so such
                // extras print as "null".
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    /**
     * Creates a synthesizer through TtsUtil with a listener that only logs startup or failure,
     * stores it in mSpeech, and then applies synthesis parameters to that same instance. initParam
     * must follow initEngine because it reads the field just assigned.
     */
    private void initTts(Context mContext){
        // 创建语音合成引擎
        mSpeech = TtsUtil.initEngine(mContext, new AsyncListener() {
            @Override
            public void onComplete(String result) {
                Log.d(TAG, "科大讯飞应用服务启动了");
            }

            @Override
            public void onException(Object obj) {
                Log.d(TAG, "科大讯飞应用服务失败：" + obj.toString());
            }
        });
        // 设置合成参数
        TtsUtil.initParam(mSpeech);
    }

}
