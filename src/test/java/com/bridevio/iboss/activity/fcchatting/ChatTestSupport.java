package com.bridevio.iboss.activity.fcchatting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bridevio.iboss.activity.Backend;
import com.bridevio.iboss.activity.fcchatting.constant.ChatConstant;
import com.bridevio.iboss.activity.fcchatting.database.ChatDBUtil;
import com.bridevio.iboss.activity.fcchatting.database.ChattingInfo;
import com.bridevio.iboss.activity.fcchatting.database.UserInfo;
import com.bridevio.iboss.activity.fcchatting.enums.SendStatus;
import com.bridevio.iboss.entity.LoginInfo;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The demo seller signed in against the replacement servers, and the chat database around him. */
final class ChatTestSupport {
    static final String BUYER = "buyer_9";
    private static final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    /** Logs the demo seller in at the backend replacement (Backend.login) and opens his chat database. */
    static LoginInfo signIn(Context app) throws Exception {
        LoginInfo info = Backend.login();
        ChatConstant.init(app, true, info.user_id);
        IMManager.getInstance().setContent(app);
        ChatDBUtil.initDBUtil(app);
        return info;
    }

    /** Opens a screen; closeAll destroys it again, so its observers leave the shared ChattingSession. */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    static ChatActivity openChat(Context app) {
        return open(ChatActivity.class, new Intent(app, ChatActivity.class).putExtra("USER_INFO", buyer()));
    }

    static void closeAll() {
        for (ActivityController<? extends Activity> controller : opened) {
            controller.pause().stop().destroy();
        }
        opened.clear();
        ChatDBUtil.close();
    }

    static UserInfo buyer() {
        UserInfo buyer = new UserInfo();
        buyer.setClient_id(BUYER);
        buyer.setShopName("张三汽修");
        buyer.setClient_type("1");
        buyer.setLastTime(1000);
        return buyer;
    }

    /** Stores a message of the conversation with the buyer; mine = sent by the seller. */
    static ChattingInfo store(String me, boolean mine, int type, String content, long date, SendStatus status) {
        ChattingInfo info = new ChattingInfo();
        info.setMessage_id("m" + date);
        info.setFrom_client_id(mine ? me : BUYER);
        info.setTo_client_id(mine ? BUYER : me);
        info.setUniqueId(me + BUYER);
        info.setOnMessageSync(mine ? 0 : 1);
        info.setType(type);
        info.setContent(content);
        info.setDate(date);
        info.setStatus(status);
        ChatDBUtil.addChattingInfo(info);
        return info;
    }
}
