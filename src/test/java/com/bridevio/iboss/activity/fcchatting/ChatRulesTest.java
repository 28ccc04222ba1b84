/*
 * Tests the chat storage and display rules without a live server: history paging, read receipts,
 * unread counts per sender and per signed-in account, deleting a conversation, message kinds, and
 * a send with no network. Rows are either written directly with ChatTestSupport.store or fed
 * through IMManager.onMessageReceived as the server would hand them on. They are read back through
 * ChatQueryDBUtil, ChatDBUtil and the chat screen's adapter. Every conversation is stored under
 * the seller's client id followed by the buyer's, held in key.
 */
package com.bridevio.iboss.activity.fcchatting;

import static com.bridevio.iboss.activity.Backend.idle;
import static com.bridevio.iboss.activity.fcchatting.ChatTestSupport.BUYER;
import static com.bridevio.iboss.activity.fcchatting.ChatTestSupport.buyer;
import static com.bridevio.iboss.activity.fcchatting.ChatTestSupport.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.activity.fcchatting.bean.ChatMessage;
import com.bridevio.iboss.activity.fcchatting.database.ChatDBUtil;
import com.bridevio.iboss.activity.fcchatting.database.ChatQueryDBUtil;
import com.bridevio.iboss.activity.fcchatting.database.UserInfo;
import com.bridevio.iboss.activity.fcchatting.enums.SendStatus;
import com.bridevio.iboss.entity.LoginInfo;
import com.bridevio.iboss.utils.PreferenceUtils;
import com.bridevio.iboss.wholesale.WholesaleOrderDetailActivity;

import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules under the chat jobs: history paging, unread counts, message kinds. */
@RunWith(RobolectricTestRunner.class)
public class ChatRulesTest {
    private Application app;
    private LoginInfo me;
    /**
     * Conversation key used by the stores: the signed-in client id joined directly to the buyer's
     * id.
     */
    private String key;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        me = ChatTestSupport.signIn(app);
        key = me.client_id + BUYER;
    }

    @After
    public void tearDown() {
        ChatTestSupport.closeAll();
    }

    /** A message as the IM server hands it on from the buyer. */
    private void receive(int type, JSONObject data) throws Exception {
        // message_id and date come from the type, so type 3 gives r3 and 9003; two messages of one
        // type share both values.
        JSONObject msg = new JSONObject().put("message_id", "r" + type).put("date", 9000 + type).put("type", type)
                .put("to_client_id", me.client_id).put("from_client_id", BUYER).put("from_nick_name", "张三汽修")
                .put("from_client_type", 1).put("data", data);
        // Wrapped like a server delivery: the outer object names the sender and carries the
        // message under msg_content.
        IMManager.getInstance().onMessageReceived(new JSONObject().put("from_client_id", BUYER).put("msg_content", msg));
    }

    @Test
    public void historyPagesByOffsetOldestFirstAndOnlyThisConversation() {
        ChatQueryDBUtil db = new ChatQueryDBUtil(app);
        // m1 to m5 are stored in order in this conversation, plus one row in another conversation
        // that must never appear in this one's pages.
        for (int i = 1; i <= 5; i++) {
            store(me.client_id, false, 0, "m" + i, i, SendStatus.ReceiverSuccessfully);
        }
        store("someone_else", false, 0, "other", 6, SendStatus.ReceiverSuccessfully);

        // Offset counts back from the newest while each page lists oldest first: offset 0 with
        // size 2 gives m4 m5, offset 2 gives m2 m3, offset 4 gives m1 alone, and offset 6 is past
        // the end and empty.
        List<ChatMessage> newest = db.getScrollMessageOfChattingInfo(0, 2, key);
        List<ChatMessage> older = db.getScrollMessageOfChattingInfo(2, 2, key);
        List<ChatMessage> oldest = db.getScrollMessageOfChattingInfo(4, 2, key);
        assertEquals("m4 m5", newest.get(0).getContent() + " " + newest.get(1).getContent());
        assertEquals("m2 m3", older.get(0).getContent() + " " + older.get(1).getContent());
        assertEquals(1, oldest.size());
        assertEquals(0, db.getScrollMessageOfChattingInfo(6, 2, key).size());
        // getLastMessage returns the newest row whatever page was read.
        assertEquals("m5", ChatDBUtil.getLastMessage(key).getContent());
    }

    @Test
    public void readReceiptMarksOnlyUnreadSentMessagesAndTheLastReceivedIsAcknowledged() {
        ChatQueryDBUtil db = new ChatQueryDBUtil(app);
        store(me.client_id, false, 0, "他说", 1, SendStatus.ReceiverSuccessfully);
        store(me.client_id, true, 0, "我说", 2, SendStatus.UnRead);
        store(me.client_id, true, 0, "没发出", 3, SendStatus.SendFailure);

        // Only the sent UnRead row changes, so the count is 1; the received row and the failed
        // send keep their status.
        assertEquals(1, ChatDBUtil.updateChattingInfoReadByUniqueID(key));
        List<ChatMessage> rows = db.getScrollMessageOfChattingInfo(0, 10, key);
        assertEquals(SendStatus.ReceiverSuccessfully, rows.get(0).getStatus());
        assertEquals(SendStatus.AlreadyRead, rows.get(1).getStatus());
        assertEquals(SendStatus.SendFailure, rows.get(2).getStatus());
        // The last received message is 他说, the only row stored as coming from the buyer.
        assertEquals("他说", db.getLastReceiverMessage(key, me.client_id, BUYER).getContent());
    }

    @Test
    public void unreadCountsPerSenderAndBelongToTheSignedInAccount() throws Exception {
        // Two messages from one buyer make a single contact with an unread count of 2, and the
        // sender's nick name becomes its shop name.
        receive(0, new JSONObject().put("content", "一"));
        receive(0, new JSONObject().put("content", "二"));
        assertEquals(2, ChatDBUtil.getUnReadByClient_id(BUYER));
        List<UserInfo> users = ChatDBUtil.getAllDataOfUserInfo();
        assertEquals(1, users.size());
        assertEquals("张三汽修", users.get(0).getShopName());

        // opening the chat clears the count
        ChatTestSupport.openChat(app);
        // Opening the chat resets the buyer's unread count to 0.
        assertEquals(0, ChatDBUtil.getUnReadByClient_id(BUYER));

        // another account on this device sees none of it
        ChatDBUtil.close();
        PreferenceUtils.setString(app, "client_id", "seller_other");
        ChatDBUtil.initDBUtil(app);
        assertEquals(0, ChatDBUtil.getAllDataOfUserInfo().size());
        ChatDBUtil.close();
        PreferenceUtils.setString(app, "client_id", me.client_id);
        ChatDBUtil.initDBUtil(app);

        // deleting the conversation deletes its messages
        ChatDBUtil.deleteUserInfo(BUYER);
        assertEquals(0, ChatDBUtil.getAllDataOfUserInfo().size());
        assertNull(ChatDBUtil.getLastMessage(key).getContent());
    }

    @Test
    public void messageKindsAreStoredWithTheirLabelsAndShownByKind() throws Exception {
        // Five messages go in and four rows come back; each kind is stored under a label such as
        // [图片] or [语音], with its own data kept beside it.
        receive(1, new JSONObject().put("image_url", "http://127.0.0.1/a.png"));
        receive(3, new JSONObject().put("voice_url", "http://127.0.0.1/v.amr").put("voice_duration", "12"));
        receive(12, new JSONObject().put("commodity_data", new JSONObject().put("commodity_type", 1).put("goods_name", "机油").put("goods_price", "99")));
        receive(13, new JSONObject().put("order_data", new JSONObject().put("order_id", "55").put("order_sn", "SN55").put("order_type", 0)));
        receive(3, new JSONObject().put("voice_duration", "abc"));

        List<ChatMessage> rows = new ChatQueryDBUtil(app).getScrollMessageOfChattingInfo(0, 10, key);
        assertEquals(4, rows.size());
        assertEquals("[图片]", rows.get(0).getContent());
        assertEquals("http://127.0.0.1/a.png", rows.get(0).getImgurl());
        assertEquals("[语音]", rows.get(1).getContent());
        // The voice_duration string "12" is stored as the number 12.
        assertEquals(12, rows.get(1).getVoiceDuration());
        assertEquals("机油", rows.get(2).getCommodity_data().getGoods_name());
        // The newest row is the order, stored with the label [订单].
        assertEquals("[订单]", ChatDBUtil.getLastMessage(key).getContent());

        ChatActivity chat = ChatTestSupport.openChat(app);
        ListView lv = chat.findViewById(R.id.chat_lv);
        View voice = lv.getAdapter().getView(1, null, lv);
        // The voice row is built with an empty left voice label.
        assertEquals("", ((TextView) voice.findViewById(R.id.txt_voice_left)).getText().toString());
        View commodity = lv.getAdapter().getView(2, null, lv);
        // The price is shown with a ¥ sign in front, so 99 becomes ¥99.
        assertEquals("¥99", ((TextView) commodity.findViewById(R.id.tv_bottom_price)).getText().toString());
        View order = lv.getAdapter().getView(3, null, lv);
        // The order card shows order_sn, and its details button opens the wholesale order detail
        // with order_id 55.
        assertEquals("订单号：SN55", ((TextView) order.findViewById(R.id.tv_order_number)).getText().toString());
        order.findViewById(R.id.tv_view_order_details).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(WholesaleOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("55", next.getStringExtra("order_id"));
    }

    /** the emoji goes out as its code; with no network the message is marked failed. */
    @Test
    public void emojiIsSentAsItsCodeAndShownAsEmoji() {
        // The active network is removed before the chat opens, so the send below runs with no
        // connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ChatActivity chat = ChatTestSupport.openChat(app);
        ((EditText) chat.findViewById(R.id.chatting_content_et)).setText("好\uD83D\uDE00");
        chat.findViewById(R.id.chatting_send_btn).performClick();
        idle();
        // The stored text keeps the plain part and puts the emoji's code point in hex, 0x1f600, in
        // place of the emoji.
        assertEquals("好0x1f600", ChatDBUtil.getLastMessage(key).getContent());
        ListView lv = chat.findViewById(R.id.chat_lv);
        View row = lv.getAdapter().getView(0, null, lv);
        // The row turns the code back into the emoji for display.
        assertEquals("好\uD83D\uDE00", ((TextView) row.findViewById(R.id.message_etv_msgtext)).getText().toString());
        assertTrue(((ChatMessage) lv.getItemAtPosition(0)).getStatus() == SendStatus.SendFailure);
    }
}
