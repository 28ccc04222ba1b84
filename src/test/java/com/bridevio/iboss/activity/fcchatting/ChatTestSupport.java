package com.bridevio.iboss.activity.fcchatting;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.bridevio.iboss.activity.fcchatting.constant.ChatConstant;
import com.bridevio.iboss.activity.fcchatting.database.ChatDBUtil;
import com.bridevio.iboss.activity.fcchatting.database.ChattingInfo;
import com.bridevio.iboss.activity.fcchatting.database.UserInfo;
import com.bridevio.iboss.activity.fcchatting.enums.SendStatus;
import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.entity.LoginInfo;
import com.bridevio.iboss.utils.PreferenceUtils;
import com.bridevio.stubs.Servers;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.function.Supplier;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The demo seller signed in against the replacement servers, and the chat database around him. */
final class ChatTestSupport {
    static final String BUYER = "buyer_9";
    private static final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    /** Logs the demo seller in at the backend replacement and keeps the login as LoginActivity does. */
    static LoginInfo signIn(Context app) throws Exception {
        Servers.start();
        HttpURLConnection c = (HttpURLConnection) new URL(Servers.backend.getBaseUrl() + "/sellerapp.php/user/login").openConnection();
        c.setDoOutput(true);
        try (OutputStream o = c.getOutputStream()) {
            o.write("phone_mob=13800000000&password=123456".getBytes("UTF-8"));
        }
        JSONObject data = new JSONObject(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next()).getJSONObject("data");
        LoginInfo info = new LoginInfo();
        info.token = data.getString("token");
        info.user_id = data.optString("user_id");
        info.client_id = data.getString("client_id");
        info.upload_token = data.optString("upload_token");
        UserSerivce.getInstance().setLoginUser(app, info);
        PreferenceUtils.setString(app, "user_token", info.token);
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

    /** Idles the main looper until the value is there (network callbacks come on other threads), at most 15 s. */
    static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T t = value.get();
            if (t != null && !Boolean.FALSE.equals(t)) {
                return t;
            }
            Thread.sleep(50);
        }
        return null;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
