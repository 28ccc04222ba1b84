package com.bridevio.iboss.wholesale;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.application.UserSerivce;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridevio.iboss.entity.LoginInfo;
import com.bridevio.iboss.utils.PreferenceUtils;
import com.bridevio.stubs.Servers;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/** Base of the screen tests: the servers, the demo seller logged in, waiting on screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class Seller {
    /** Set again: another test may change it. */
    @BeforeClass
    public static void servers() throws Exception {
        Servers.start();
        System.setProperty(Constants.SERVER_PROPERTY, Servers.backend.getBaseUrl());
    }

    /** Logs the demo seller in through the backend, stored as LoginActivity stores it. */
    @Before
    public void login() throws Exception {
        JsonObject r = new Gson().fromJson(post("/sellerapp.php/user/login", "phone_mob=13800000000&password=123456"), JsonObject.class);
        LoginInfo info = new Gson().fromJson(r.get("data"), LoginInfo.class);
        Context c = RuntimeEnvironment.getApplication();
        UserSerivce.getInstance().setLoginUser(c, info);
        PreferenceUtils.setString(c, "token", info.token);
        PreferenceUtils.setString(c, "user_token", info.token);
        PreferenceUtils.setString(c, "upload_auth", info.upload_auth);
    }

    /** A form POST to the backend with the seller's token; the answer's body. */
    public static String post(String path, String form) throws Exception {
        String token = PreferenceUtils.getString(RuntimeEnvironment.getApplication(), "user_token", "");
        HttpURLConnection h = (HttpURLConnection) new URL(Servers.backend.getBaseUrl() + path).openConnection();
        h.setDoOutput(true);
        try (OutputStream o = h.getOutputStream()) {
            o.write((form + "&token=" + URLEncoder.encode(token, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        return new String(h.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** The data part of a backend answer. */
    public static JsonObject data(String path, String form) throws Exception {
        return new Gson().fromJson(post(path, form), JsonObject.class).getAsJsonObject("data");
    }

    /** FastClick lets one screen open per 800 ms. */
    public static void pause() throws InterruptedException {
        Thread.sleep(850);
    }

    public static RecyclerView list(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        await(() -> rv.getAdapter() != null && rows(rv) > 0);
        return rv;
    }

    public static int rows(RecyclerView rv) {
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    public static <T extends Activity> T start(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i == null ? new Intent() : i).setup().get();
    }

    /** Starts the screen the activity started last. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> c) {
        Intent i = shadowOf(from).getNextStartedActivity();
        if (i == null || !c.getName().equals(i.getComponent().getClassName())) {
            throw new AssertionError("expected " + c.getSimpleName() + ", got " + i);
        }
        return start(c, i);
    }

    /** Idles the main looper until the condition holds. */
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
        await(() -> ShadowToast.showedToast(text));
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static void click(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    public static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** Lays the list out and returns its row at the adapter position. */
    public static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    public static void clickRow(RecyclerView rv, int position) {
        click(row(rv, position));
    }

    /** The first view under root showing exactly this text. */
    public static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }
}
