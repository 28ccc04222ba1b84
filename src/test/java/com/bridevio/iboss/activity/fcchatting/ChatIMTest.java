/*
 * Tests the new chat end to end over a live IM connection: the app signs in and connects through
 * IMManager while a second BridevioIMClient plays the buyer. The IM library allows one callback
 * per process, so a single callback splits events between the two clients by client id. A text
 * sent from ChatActivity must reach the buyer and turn from unread to read on the buyer's receipt.
 * A buyer reply must show in the open chat, be stored as read, and send a receipt back to the
 * buyer. tearDown disconnects the buyer, exits IMManager and closes the chat stores, so no
 * connection carries into the next test.
 */
package com.bridevio.iboss.activity.fcchatting;

import static com.bridevio.iboss.activity.Backend.await;
import static com.bridevio.iboss.activity.Backend.idle;
import static com.bridevio.iboss.activity.fcchatting.ChatTestSupport.BUYER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.activity.fcchatting.bean.ChatMessage;
import com.bridevio.iboss.activity.fcchatting.database.ChatDBUtil;
import com.bridevio.iboss.activity.fcchatting.enums.SendStatus;
import com.bridevio.iboss.entity.LoginInfo;
import com.bridevio.net.im.client.BridevioIMClient;
import com.bridevio.net.im.client.callback.IBridevioIMCallBack;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** the app and a buyer's client talk through the IM server replacement. */
@RunWith(RobolectricTestRunner.class)
public class ChatIMTest {
    /**
     * Messages addressed to the buyer, added by the routing callback and taken out by buyerGets.
     */
    private final BlockingQueue<JSONObject> toBuyer = new LinkedBlockingQueue<>();
    /**
     * Read receipts addressed to the buyer, kept apart from messages so each wait picks the right
     * kind.
     */
    private final BlockingQueue<JSONObject> receiptsToBuyer = new LinkedBlockingQueue<>();
    /**
     * Null until the test opens it, which is why tearDown checks before disconnecting.
     */
    private BridevioIMClient buyerClient;

    @After
    public void tearDown() {
        if (buyerClient != null) {
            buyerClient.disConnect();
        }
        IMManager.getInstance().exit();
        ChatTestSupport.closeAll();
    }

    /**
     * The IM library keeps one callback per process: events of the app's own client go on to IMManager,
     * those of the buyer's client are kept here.
     */
    private void routeBuyerEvents(final String seller) {
        final IMManager app = IMManager.getInstance();
        BridevioIMClient.setCallBack(new IBridevioIMCallBack() {
            // Connection events reach IMManager only when they carry the seller's client id; the
            // buyer's own connect events are dropped.
            public void onConnected(Object data) { if (seller.equals(data)) app.onConnected(data); }
            public void onConnectedAck(JSONObject data) { if (seller.equals(data.optString("client_id"))) app.onConnectedAck(data); }
            public void onDisConnected(Object data) { }
            public void onKitOut() { }
            public void onExceptionCaught(Throwable cause) { }
            public void onMessageReceived(JSONObject data) { route(data, false); }
            public void onMessageReceived(String data) { }
            public void onAckMessageReceived(JSONObject data) { route(data, true); }
            public void onMessageSync(JSONObject data) { }

            private void route(JSONObject data, boolean ack) {
                // A message whose target_client_id is the seller goes to IMManager as a message or
                // a receipt; anything else was meant for the buyer and is queued for the test.
                if (seller.equals(data.optString("target_client_id"))) {
                    if (ack) {
                        app.onAckMessageReceived(data);
                    } else {
                        app.onMessageReceived(data);
                    }
                } else {
                    (ack ? receiptsToBuyer : toBuyer).add(data);
                }
            }
        });
    }

    /**
     * Tries up to 300 times, idling the main looper before each 50 ms wait, so at most about 15
     * seconds; returns null if nothing arrived.
     */
    private JSONObject buyerGets(boolean ack) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            idle();
            JSONObject o = (ack ? receiptsToBuyer : toBuyer).poll(50, TimeUnit.MILLISECONDS);
            if (o != null) {
                return o;
            }
        }
        return null;
    }

    private static ChatMessage last(ListView lv) {
        // The newest bubble is the last adapter item.
        return (ChatMessage) lv.getItemAtPosition(lv.getCount() - 1);
    }

    @Test
    public void textGoesToTheBuyerReadReceiptsAndRepliesComeBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LoginInfo me = ChatTestSupport.signIn(app);
        IMManager.getInstance().checkIM();
        // checkIM starts the app's connection; the await returns non-null once the state is
        // connect-success.
        assertNotNull(await(() -> IMManager.getInstance().getmIMState() == IMBaseManager.IM_STATE_CONNECT_SUCCESS));
        routeBuyerEvents(me.client_id);
        buyerClient = new BridevioIMClient();
        buyerClient.setClientId(BUYER).setAppkey(Constants.IM_APPKEY).setAppsecret(Constants.IM_SECRET).setDeviceId("buyerdevice");
        // open must reach the IM server, the test waits for isConnected, and only then calls
        // connect.
        assertTrue(buyerClient.open(Constants.IM_ADDRESS, Constants.IM_PORT));
        assertNotNull(await(() -> buyerClient.isConnected()));
        assertTrue(buyerClient.connect());

        ChatActivity chat = ChatTestSupport.openChat(app);
        ListView lv = chat.findViewById(R.id.chat_lv);
        ((EditText) chat.findViewById(R.id.chatting_content_et)).setText("你好，在的");
        chat.findViewById(R.id.chatting_send_btn).performClick();
        idle();

        // the buyer gets the text; the bubble waits for his receipt
        JSONObject got = buyerGets(false);
        assertNotNull(got);
        JSONObject sent = got.getJSONObject("msg_content");
        assertEquals("你好，在的", sent.getJSONObject("data").getString("content"));
        assertEquals(me.client_id, sent.getString("from_client_id"));
        // After the send the bubble is expected to reach UnRead and stay there until the buyer's
        // receipt arrives.
        assertNotNull(await(() -> last(lv).getStatus() == SendStatus.UnRead));

        // the buyer's read receipt turns it to read
        JSONObject read = new JSONObject().put("message_id", sent.getString("message_id")).put("date", sent.getLong("date"))
                .put("to_client_id", me.client_id).put("from_client_id", BUYER);
        assertTrue(buyerClient.sendReadMessageAck(me.client_id, read));
        assertNotNull(await(() -> last(lv).getStatus() == SendStatus.AlreadyRead));
        // A fresh row view is built from the adapter to read the label it shows.
        TextView state = lv.getAdapter().getView(lv.getCount() - 1, null, lv).findViewById(R.id.tv_isread);
        assertEquals("已读", state.getText().toString());

        // the buyer's reply shows in the open chat, stays read there, and the buyer gets a receipt
        JSONObject reply = new JSONObject().put("message_id", "b1").put("date", System.currentTimeMillis())
                .put("to_client_id", me.client_id).put("from_client_id", BUYER).put("from_nick_name", "张三汽修")
                .put("from_store_id", "77").put("from_client_type", 1).put("type", 0)
                .put("data", new JSONObject().put("content", "多少钱"));
        assertTrue(buyerClient.sendMessage(me.client_id, reply));
        // The reply must arrive with onMessageSync 1 and leave the buyer's unread count at 0,
        // since its conversation is on screen.
        assertNotNull(await(() -> "多少钱".equals(last(lv).getContent()) ? true : null));
        assertEquals(1, last(lv).getOnMessageSync());
        // Stored under the conversation key: the seller's client id followed by the buyer's.
        assertEquals("多少钱", ChatDBUtil.getLastMessage(me.client_id + BUYER).getContent());
        assertEquals(0, ChatDBUtil.getUnReadByClient_id(BUYER));
        JSONObject receipt = buyerGets(true);
        assertNotNull(receipt);
        assertEquals("b1", receipt.getJSONObject("msg_content").getString("message_id"));
    }
}
