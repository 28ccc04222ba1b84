/*
 * Robolectric tests of the older chat records screen and the older push receiver, run as user 7
 * with token t, saved through UserSerivce and under user_token before each test. The records test
 * writes a row straight into the message database and resumes the screen so it reloads. It then
 * opens that conversation and deletes it through the long-press menu. The push test feeds three
 * intents to new receivers: a custom message addressed to several users including 7, a
 * notification opened by user 7, and one for user 8 that must start nothing.
 */
package com.bridevio.iboss.activity.chatting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.activity.order.OrderDetailActivity;
import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.entity.LoginInfo;
import com.bridevio.iboss.service.PushReceiver;
import com.bridevio.iboss.utils.PreferenceUtils;
import com.bridevio.stubs.Servers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** the older cloud-IM records screen and the older push receiver. */
@RunWith(RobolectricTestRunner.class)
public class LegacyChatTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        Servers.start();
        app = RuntimeEnvironment.getApplication();
        LoginInfo info = new LoginInfo();
        // User id 7 is the one the push messages below are matched against; 7 matches and 8 does
        // not.
        info.user_id = "7";
        info.token = "t";
        UserSerivce.getInstance().setLoginUser(app, info);
        PreferenceUtils.setString(app, "user_token", info.token);
    }

    /**
     * Runs every task queued on the main looper, so results posted back to the UI take effect.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void recordsListOpensAConversationAndDeletesIt() throws Exception {
        ActivityController<ConversationListActivity> controller = Robolectric.buildActivity(ConversationListActivity.class).setup();
        ConversationListActivity list = controller.get();
        assertEquals("聊天记录", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        // The row is inserted after the screen is set up, so pause and resume are needed before
        // the list shows it.
        SQLiteDatabase db = app.openOrCreateDatabase("ecsdk_message.db", Context.MODE_PRIVATE, null);
        db.execSQL("insert into im_message (sessionId, sender, username, content, time, unread) values ('u100', '客服', '客服小王', '您好', 1, 1)");
        db.close();
        controller.pause().resume();

        ListView lv = list.findViewById(R.id.main_chatting_lv);
        // Two rows once the inserted record shows, with the record at position 1.
        assertEquals(2, lv.getCount());
        list.findViewById(R.id.btn_r).performClick();
        assertFalse(lv.isShown()); // 通知 shows the notice categories in place of the records
        list.findViewById(R.id.btn_l).performClick();
        assertTrue(lv.isShown());
        lv.performItemClick(null, 1, 1);
        Intent open = shadowOf(list).getNextStartedActivity();
        // The record's sessionId, u100, is handed on as the recipients extra.
        assertEquals("u100", open.getStringExtra("recipients"));
        ChattingActivity chat = Robolectric.buildActivity(ChattingActivity.class, open).setup().get();
        assertEquals("客服小王", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());
        // The chat screen's history holds exactly the one inserted message.
        assertEquals(1, ((ListView) chat.findViewById(R.id.chatting_history_lv)).getCount());

        // The long-press menu is a dialog whose content view's first child is a list; item 0
        // starts the delete.
        lv.getOnItemLongClickListener().onItemLongClick(lv, null, 1, 1);
        Dialog menu = ShadowDialog.getLatestDialog();
        assertNotNull(menu);
        ListView menuList = (ListView) ((android.view.ViewGroup) menu.findViewById(android.R.id.content)).getChildAt(0);
        menuList.performItemClick(null, 0, 0);
        // The delete finishes later, so the loop sleeps 20 ms and idles the looper up to 100
        // times, about two seconds, until the list is back to one row.
        for (int i = 0; i < 100 && lv.getCount() > 1; i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(1, lv.getCount());
        assertEquals(app.getString(R.string.clear_msg_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pushForThisUserNotifiesAndOpensItsScreen() throws Exception {
        // user_id lists several ids separated by commas; 7 is among them, so the signed-in user is
        // notified.
        Intent custom = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED")
                .putExtra("cn.jpush.android.MESSAGE", "{\"user_id\":\"3,7\",\"type\":\"system\",\"id\":\"9\",\"content\":\"<b>店铺审核通过</b>\"}");
        new PushReceiver().onReceive(app, custom);
        // A system message is posted as notification 1, titled 审核通知, with its text shown without
        // the HTML tags, and it opens the records screen.
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        assertNotNull(n);
        assertEquals("审核通知", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("店铺审核通过", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(ConversationListActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());

        Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.EXTRA", "{\"user_id\":\"7\",\"type\":\"order\",\"id\":\"5\",\"content\":\"新订单\"}");
        // Opening an order notification for user 7 starts the order detail with the push id as
        // order_id.
        new PushReceiver().onReceive(app, opened);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5", next.getStringExtra("order_id"));

        // User 8 is not the signed-in user, so this push is ignored and nothing starts.
        new PushReceiver().onReceive(app, new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.EXTRA", "{\"user_id\":\"8\",\"type\":\"order\",\"id\":\"6\"}"));
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }
}
