package com.bridevio.iboss.activity.finance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.entity.LoginInfo;
import com.bridevio.iboss.entity.ShopBaseInfo;
import com.bridevio.iboss.utils.PreferenceUtils;
import com.bridevio.stubs.Servers;
import com.bridevio.stubs.backend.SellerBackend;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/** Test helper: the seller backend in-process, the demo seller logged in, and waiting on screens. */
public class Backend {
    public static SellerBackend backend;

    /** Gives the app a freshly seeded backend at its server address and logs the demo seller in as LoginActivity does. */
    public static void login() throws Exception {
        // A fresh seeded backend for every test, at the address stubs.Servers gave the app's setting
        Servers.start();
        SellerBackend fresh = new SellerBackend();
        fresh.imRoute = Servers.backend.imRoute;
        // logins made before stay valid, so screens other tests left open don't see their session expire
        java.lang.reflect.Field f = SellerBackend.class.getDeclaredField("sessions");
        f.setAccessible(true);
        ((java.util.Map) f.get(fresh)).putAll((java.util.Map) f.get(Servers.backend));
        Servers.backend.stop();
        fresh.start(URI.create(Servers.backend.getBaseUrl()).getPort());
        Servers.backend = backend = fresh;
        JsonObject r = new Gson().fromJson(post("/sellerapp.php/user/login", "phone_mob=13800000000&password=123456"), JsonObject.class);
        LoginInfo info = new Gson().fromJson(r.get("data"), LoginInfo.class);
        Context c = RuntimeEnvironment.getApplication();
        UserSerivce.getInstance().setLoginUser(c, info);
        PreferenceUtils.setString(c, "user_token", info.token);
        r = new Gson().fromJson(post("/sellerapp.php/shop/myshopinfo", "token=" + info.token), JsonObject.class);
        UserSerivce.getInstance().setShopBaseInfo(c, new Gson().fromJson(r.get("data"), ShopBaseInfo.class));
    }

    /** A raw form POST to the backend, answer body as text. */
    public static String post(String path, String form) throws Exception {
        HttpURLConnection h = (HttpURLConnection) new URL(backend.getBaseUrl() + path).openConnection();
        h.setDoOutput(true);
        try (OutputStream o = h.getOutputStream()) {
            o.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return new String(h.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    public static String token() {
        return URLEncoder.encode(PreferenceUtils.getString(RuntimeEnvironment.getApplication(), "user_token"));
    }

    public static <T extends Activity> T start(Class<T> c, Intent i) {
        ActivityController<T> ac = Robolectric.buildActivity(c, i == null ? new Intent() : i).setup();
        return ac.get();
    }

    /** Idles the main looper until the condition holds (HTTP answers arrive on other threads). */
    public static void await(BooleanSupplier ok) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (ok.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
        throw new AssertionError("timed out");
    }

    public static void awaitToast(String text) {
        try {
            await(() -> ShadowToast.showedToast(text));
        } catch (AssertionError e) {
            throw new AssertionError("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static void click(Activity a, int id) {
        View v = a.findViewById(id);
        v.performClick();
        ShadowLooper.idleMainLooper();
    }
}
