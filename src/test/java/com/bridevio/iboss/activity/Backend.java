package com.bridevio.iboss.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.content.Context;

import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.entity.LoginInfo;
import com.bridevio.iboss.utils.PreferenceUtils;
import com.bridevio.stubs.Servers;
import com.bridevio.stubs.backend.SellerBackend;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.function.Supplier;

/** The seller backend replacement (stubs.Servers, at the app's server setting), the demo login, and waiting on answers. */
public final class Backend {
    public static final String PHONE = "13800000000";
    public static final String PASSWORD = "123456";
    public static SellerBackend server;

    public static SellerBackend start() throws Exception {
        Servers.start();
        server = Servers.backend;
        return server;
    }

    /** Logs the demo seller in over HTTP and returns the token the backend issued. */
    public static String token() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + "/sellerapp.php/user/login").openConnection();
        c.setDoOutput(true);
        try (OutputStream o = c.getOutputStream()) {
            o.write(("phone_mob=" + PHONE + "&password=" + PASSWORD).getBytes("UTF-8"));
        }
        String body = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        return body.replaceAll("(?s).*\"token\":\"([^\"]+)\".*", "$1");
    }

    /** Keeps a fresh demo login the way LoginActivity keeps it. */
    public static LoginInfo signIn(Context context) throws Exception {
        LoginInfo info = new LoginInfo();
        info.token = token();
        info.phone_num = PHONE;
        info.name = "demo";
        info.shop_statue = "1";
        UserSerivce.getInstance().setLoginUser(context, info);
        PreferenceUtils.setString(context, "user_token", info.token);
        PreferenceUtils.setString(context, "phone_mob", PHONE);
        return info;
    }

    /** Idles the main looper until the value is non-null and not false (HTTP answers come on other threads). */
    public static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T t = value.get();
            if (t != null && !Boolean.FALSE.equals(t)) {
                return t;
            }
            Thread.sleep(20);
        }
        return null;
    }
}
