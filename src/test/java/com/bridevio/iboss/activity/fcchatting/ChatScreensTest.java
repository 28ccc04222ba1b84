/*
 * Robolectric tests that drive the chat list, chat screen and push receiver end to end against the
 * backend reached through Backend. setUp signs the seller in through ChatTestSupport, which also
 * opens the chat database. Each test then seeds that database with ChatTestSupport.store or
 * ChatDBUtil, opens screens through ChatTestSupport, and checks list rows, started intents,
 * notifications, spoken text and stored rows. Backend.await and Backend.idle are used wherever a
 * result arrives only after backend or main-thread work. tearDown must run after every test so
 * that opened screens are destroyed and the database is closed before the next sign-in.
 */
package com.bridevio.iboss.activity.fcchatting;

import static com.bridevio.iboss.activity.Backend.await;
import static com.bridevio.iboss.activity.Backend.idle;
import static com.bridevio.iboss.activity.fcchatting.ChatTestSupport.BUYER;
import static com.bridevio.iboss.activity.fcchatting.ChatTestSupport.buyer;
import static com.bridevio.iboss.activity.fcchatting.ChatTestSupport.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ajguan.library.EasyRefreshLayout;
import com.bridevio.iboss.activity.MainActivity;
import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.activity.fcchatting.bean.ChatMessage;
import com.bridevio.iboss.activity.fcchatting.database.ChatDBUtil;
import com.bridevio.iboss.activity.fcchatting.database.ChatQueryDBUtil;
import com.bridevio.iboss.activity.fcchatting.database.UserInfo;
import com.bridevio.iboss.activity.fcchatting.enums.SendStatus;
import com.bridevio.iboss.activity.finance.FinanceManageActivity;
import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.entity.LoginInfo;
import com.bridevio.iboss.jpush.MyReceiver;
import com.bridevio.iboss.wholesale.WholesaleOrderDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

/** The chat jobs through their screens and handlers, against the replacement servers. */
@RunWith(RobolectricTestRunner.class)
public class ChatScreensTest {
    /**
     * The Robolectric application, used as the context for every intent and helper call.
     */
    private Application app;
    /**
     * The signed-in seller; its client_id plus BUYER forms the unique id of the conversation every
     * test reads and writes.
     */
    private LoginInfo me;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Must run before any store call, because signIn is what initialises the ChatDBUtil
        // database that store writes into.
        me = ChatTestSupport.signIn(app);
    }

    @After
    public void tearDown() {
        // Destroys every screen opened through ChatTestSupport and closes the database, so no
        // screen or row carries over into the next test.
        ChatTestSupport.closeAll();
    }

    private ChatActivity openChat() {
        // Opens ChatActivity on the conversation with the demo buyer and registers it for
        // tearDown.
        return ChatTestSupport.openChat(app);
    }

    private static String rowText(ListView list, int position, int id) {
        // Asks the adapter for a freshly inflated row (null convertView) instead of a laid-out
        // child, so the text can be read even when the ListView has not laid out that position.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** the list shows each conversation's last message and unread count; a tap opens the chat. */
    @Test
    public void conversationListShowsLastMessageAndOpensTheChat() throws Exception {
        UserInfo buyer = buyer();
        ChatDBUtil.addUserInfo(buyer);
        // Two unread messages for the buyer; the row's badge is expected to show exactly this
        // number.
        ChatDBUtil.addUnreadByClient_Id(BUYER, 2);
        // A received message (mine = false) stored under message id m5000; as the conversation's
        // newest message, it is what the row shows as its last message.
        store(me.client_id, false, 0, "还有货吗", 5000, SendStatus.ReceiverSuccessfully);

        ChatMainActivity list = ChatTestSupport.open(ChatMainActivity.class, new Intent(app, ChatMainActivity.class));
        ListView lv = list.findViewById(R.id.main_chatting_lv);
        // The list is expected to hold two rows, and the seeded buyer lands at position 1, which
        // every later row check uses.
        assertNotNull(await(() -> lv.getCount() == 2 ? true : null));
        assertEquals("张三汽修", rowText(lv, 1, R.id.user_item_htv_name));
        assertEquals("还有货吗", rowText(lv, 1, R.id.user_item_htv_lastmsg));
        assertEquals("2", rowText(lv, 1, R.id.v_point));
        // the other tab lists the notice categories from the backend
        ListView notices = list.findViewById(R.id.list_message);
        // The notices list stays hidden until btn_r switches tabs, and its rows load only after
        // that switch.
        assertEquals(View.GONE, notices.getVisibility());
        list.findViewById(R.id.btn_r).performClick();
        assertEquals(View.VISIBLE, notices.getVisibility());
        assertNotNull(await(() -> notices.getCount() > 0 ? true : null));

        // idle lets the click's handling finish before the started intent is read.
        lv.performItemClick(lv.getChildAt(1), 1, 1);
        idle();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(BUYER, ((UserInfo) next.getSerializableExtra("USER_INFO")).getClient_id());
        // Opening the chat resets the buyer's unread count from 2 to 0 in the database.
        assertEquals(0, ChatDBUtil.getUnReadByClient_id(BUYER));
    }

    /** a seller without an IM client id gets his from the backend before the chat opens. */
    @Test
    public void rowTapFetchesTheSellersClientIdFirst() throws Exception {
        ChatDBUtil.addUserInfo(buyer());
        ChatMainActivity list = ChatTestSupport.open(ChatMainActivity.class, new Intent(app, ChatMainActivity.class));
        ListView lv = list.findViewById(R.id.main_chatting_lv);
        assertNotNull(await(() -> lv.getCount() == 2 ? true : null));
        LoginInfo login = UserSerivce.getInstance().getLoginUser(app);
        // An empty client_id makes the row tap fetch the seller's id from the backend before
        // opening the chat.
        login.client_id = "";
        UserSerivce.getInstance().setLoginUser(app, login);

        lv.performItemClick(null, 1, 1);
        // Waits for the intent, because the chat starts only once the backend has returned the
        // client id.
        Intent next = await(() -> shadowOf(list).getNextStartedActivity());
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        // The fetched id matches the one signIn returned, which shows that it was written back to
        // the stored login.
        assertEquals(me.client_id, UserSerivce.getInstance().getLoginUser(app).client_id);
        IMManager.getInstance().exit();
    }

    /** the chat opens on the newest page; pulling down shows the older page above it. */
    @Test
    public void chatShowsNewestPageAndPullLoadsOlder() throws Exception {
        // Stores 25 messages dated 1000 to 25000, where even i are sent by the seller. Opening the
        // chat shows the newest 20 of them, numbers 6 to 25, since 25 - 20 + 1 = 6.
        for (int i = 1; i <= 25; i++) {
            store(me.client_id, i % 2 == 0, 0, "第" + i + "条", i * 1000L, SendStatus.AlreadyRead);
        }
        ChatActivity chat = openChat();
        ListView lv = chat.findViewById(R.id.chat_lv);
        assertEquals(20, lv.getCount());
        assertEquals("第6条", ((ChatMessage) lv.getItemAtPosition(0)).getContent());

        ((EasyRefreshLayout) chat.findViewById(R.id.easylayout)).autoRefresh();
        idle();
        // The older page adds the remaining 5 messages, so the list runs from 第1条 at position 0 to
        // 第25条 at position 24.
        assertEquals(25, lv.getCount());
        assertEquals("第1条", ((ChatMessage) lv.getItemAtPosition(0)).getContent());
        assertEquals("第25条", ((ChatMessage) lv.getItemAtPosition(24)).getContent());
    }

    /** long press on a message and delete removes it from the thread and the device. */
    @Test
    public void longPressDeleteRemovesTheMessage() throws Exception {
        // Both messages are the seller's own. The later one (date 2000) sorts to position 1, so it
        // is the one that gets long-pressed and deleted.
        store(me.client_id, true, 0, "留着", 1000, SendStatus.AlreadyRead);
        store(me.client_id, true, 0, "删掉", 2000, SendStatus.AlreadyRead);
        ChatActivity chat = openChat();
        // The long press selects position 1; idle lets the resulting menu settle before delOnclick
        // acts on that selection.
        chat.onContentLongClick(1);
        idle();
        chat.delOnclick();
        ListView lv = chat.findViewById(R.id.chat_lv);
        assertEquals(1, lv.getCount());
        // Reading the conversation's last stored message shows that the row was deleted from the
        // database as well, not only from the list.
        assertEquals("留着", ChatDBUtil.getLastMessage(me.client_id + BUYER).getContent());
    }

    /** 更多 opens the panel with 拍照 and 相册. */
    @Test
    public void moreShowsCameraAndAlbum() {
        ChatActivity chat = openChat();
        // The camera entry is hidden until iv_plus opens the panel.
        assertFalse(chat.findViewById(R.id.ll_camera).isShown());
        chat.findViewById(R.id.iv_plus).performClick();
        assertTrue(chat.findViewById(R.id.ll_camera).isShown() && chat.findViewById(R.id.ll_image).isShown());
    }

    /** a chat message pushed while the app is elsewhere becomes a notification that opens the chat. */
    @Test
    public void pushedChatMessageNotifiesAndOpensTheChat() throws Exception {
        // A JPush custom message whose from_store_id is 77, which is the notification id the test
        // then looks up.
        String json = "{\"message_id\":\"p1\",\"date\":1,\"to_client_id\":\"" + me.client_id + "\",\"from_client_id\":\"" + BUYER
                + "\",\"from_store_id\":\"77\",\"from_nick_name\":\"张三汽修\",\"from_client_type\":1,\"type\":0,\"data\":{\"content\":\"在吗\"}}";
        // Hands the intent straight to MyReceiver with the action and extra key JPush uses for
        // custom messages.
        new MyReceiver().onReceive(app, new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").putExtra("cn.jpush.android.MESSAGE", json));

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getNotification(77);
        assertNotNull(n);
        assertEquals("您有新消息", n.extras.getString(Notification.EXTRA_TITLE));
        // The notification text is the sender's nick name and the content, joined by ": ".
        assertEquals("张三汽修: 在吗", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Reads the intent held inside the notification's PendingIntent, which is the one a tap
        // would start.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(BUYER, ((UserInfo) open.getSerializableExtra("USER_INFO")).getClient_id());
    }

    /** a tapped push opens the screen its type names and reads its content aloud. */
    @Test
    public void pushOpensItsScreenAndIsReadAloud() throws Exception {
        // A tapped notification of type order with id 88, carrying the content that is to be read
        // aloud.
        Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.EXTRA", "{\"type\":\"order\",\"id\":\"88\",\"content\":\"您有新的订单\",\"content_available\":1}");
        new MyReceiver().onReceive(app, opened);

        // The receiver starts its screen from the application context, so the intent is read from
        // the application's shadow.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(WholesaleOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("88", next.getStringExtra("order_id"));
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The test fires the engine's init callback with SUCCESS itself; idle then lets the queued
        // speech run.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        idle();
        assertEquals("您有新的订单", shadowOf(tts).getLastSpokenText());

        // Type finance routes to the finance screen, and an empty payload falls back to
        // MainActivity.
        new MyReceiver().onReceive(app, new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").putExtra("cn.jpush.android.EXTRA", "{\"type\":\"finance\"}"));
        assertEquals(FinanceManageActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        new MyReceiver().onReceive(app, new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").putExtra("cn.jpush.android.EXTRA", "{}"));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** Whether the image row at the position draws the upload mask (a dark band over its top, on a clear or white image). */
    private static boolean masked(ListView lv, int position) {
        // Inflates a fresh row and lays its image view out at 100x100 so that drawing it produces
        // real pixels.
        View image = lv.getAdapter().getView(position, null, lv).findViewById(R.id.message_iv_msgimage);
        image.layout(0, 0, 100, 100);
        Bitmap b = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        image.draw(new Canvas(b));
        // Samples the pixel at (50, 10) in the top band. Transparent (alpha 0) or light (red 0xFF
        // ≥ 0xC0) counts as unmasked; a dark opaque pixel with red 0x40 counts as masked.
        int top = b.getPixel(50, 10);
        return Color.alpha(top) != 0 && Color.red(top) < 0xC0;
    }

    /** an image sent or received (its size unknown to the list) shows without the upload mask; one being sent shows its row with the mask while it uploads, and is kept with its server address. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void imagesShowWithoutTheUploadMask() throws Exception {
        // One received and one sent image, both with empty content and already read, so neither of
        // them should show the upload mask.
        store(me.client_id, false, ChatMessage.TYPE_IMAGE, "", 1000, SendStatus.AlreadyRead);
        store(me.client_id, true, ChatMessage.TYPE_IMAGE, "", 2000, SendStatus.AlreadyRead);
        ChatActivity chat = openChat();
        ListView lv = chat.findViewById(R.id.chat_lv);
        for (int i = 0; i < 2; i++) {
            assertFalse(masked(lv, i));
        }
        // Opens the camera for a result; the photo travels through the EXTRA_OUTPUT file, not
        // through the result intent.
        chat.findViewById(R.id.ll_camera).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(chat).getNextStartedActivityForResult();
        // Writes 64 KiB of zeros to the camera's output path, so a file exists to upload and its
        // upload takes more than one step.
        Files.write(Paths.get(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), new byte[64 * 1024]);
        // Delivers RESULT_OK with no data, so the screen has to find the photo through the output
        // URI it handed out.
        shadowOf(chat).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // The photo's row is added at position 2 as soon as the result arrives, before the upload
        // has finished.
        assertEquals(3, lv.getCount());
        // the upload reports its progress on the main thread: run it a task at a time until the row shows it
        long end = System.currentTimeMillis() + 15000;
        while (!masked(lv, 2) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertTrue(masked(lv, 2));
        // Once the status leaves Sending, the upload has ended and the mask must be gone.
        await(() -> ((ChatMessage) lv.getItemAtPosition(2)).getStatus() != SendStatus.Sending);
        assertFalse(masked(lv, 2));
        // reopened, the chat shows the photo from the server address it was uploaded to
        ListView reopened = openChat().findViewById(R.id.chat_lv);
        assertTrue(((ChatMessage) reopened.getItemAtPosition(2)).getImgurl().startsWith("http"));
    }

    /** a photo whose camera answer reaches a chat recreated meanwhile (e.g. turned) is still sent. */
    @Test
    public void photoIsSentWhenTheChatWasRecreatedDuringTheCamera() throws Exception {
        // Built directly rather than through ChatTestSupport.open because the test recreates the
        // activity itself and tears it down in its own finally.
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class,
                new Intent(app, ChatActivity.class).putExtra("USER_INFO", buyer())).setup();
        try {
            controller.get().findViewById(R.id.ll_camera).performClick();
            ShadowActivity.IntentForResult camera = shadowOf(controller.get()).getNextStartedActivityForResult();
            Files.write(Paths.get(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), new byte[1024]);
            // recreate replaces the activity with a new instance, as a configuration change would,
            // after the camera was launched but before it answered.
            ChatActivity chat = controller.recreate().get();
            // The result goes to the new instance, which still has to find the photo file that the
            // old instance launched the camera with.
            chat.onActivityResult(1, Activity.RESULT_OK, null); // 1: the camera's request
            ListView lv = chat.findViewById(R.id.chat_lv);
            // Waits until the single photo row has finished sending.
            await(() -> lv.getCount() == 1 && ((ChatMessage) lv.getItemAtPosition(0)).getStatus() != SendStatus.Sending);
            assertTrue(((ChatMessage) lv.getItemAtPosition(0)).getImgurl().startsWith("http"));
        } finally {
            controller.pause().stop().destroy();
            IMManager.getInstance().exit();
        }
    }

    /** resending an image whose upload failed uploads it first, so it goes out with its server address. */
    @Test
    public void resendingAFailedImageUploadsItFirst() throws Exception {
        File photo = new File(app.getCacheDir(), "failed.jpg");
        // A real local file, so the resend has something to upload.
        Files.write(photo.toPath(), new byte[1024]);
        // A failed outgoing image stored as message m1000, whose content is
        // ChatMessage.VALUE_IMAGE.
        store(me.client_id, true, ChatMessage.TYPE_IMAGE, ChatMessage.VALUE_IMAGE, 1000, SendStatus.SendFailure);
        ChatQueryDBUtil db = new ChatQueryDBUtil(app);
        db.updateImage("file://" + photo.getPath(), "m1000");
        ChatActivity chat = openChat();
        ListView lv = chat.findViewById(R.id.chat_lv);
        chat.onReSend(0);
        // The resend first uploads the file and then sends; waiting for the status to leave
        // Sending covers both steps.
        await(() -> ((ChatMessage) lv.getItemAtPosition(0)).getStatus() != SendStatus.Sending);
        assertTrue(((ChatMessage) lv.getItemAtPosition(0)).getImgurl().startsWith("http"));
        // Reads the message back from the database, to show that the uploaded server address was
        // stored, not only shown.
        assertTrue(db.getScrollMessageOfChattingInfo(0, 1, me.client_id + BUYER).get(0).getImgurl().startsWith("http"));
        IMManager.getInstance().exit();
    }
}
