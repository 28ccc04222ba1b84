package com.bridevio.iboss.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.entity.LoginInfo;
import com.bridevio.iboss.entity.ShopBaseInfo;
import com.bridevio.iboss.utils.PreferenceUtils;
import com.bridevio.stubs.Servers;
import com.bridevio.stubs.backend.SellerBackend;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

/**
 * Test helper: the replacement servers (stubs.Servers, at the app's server setting), the demo seller logged in as
 * LoginActivity keeps it, and waiting on screens (answers come on other threads).
 */
public class Backend {
    public static final String PHONE = "13800000000";
    public static final String PASSWORD = "123456";
    public static final Gson GSON = new Gson();
    public static SellerBackend server;

    public static SellerBackend start() throws Exception {
        Servers.start();
        server = Servers.backend;
        return server;
    }

    /** Gives the app a freshly seeded backend at the same address (stubs.Servers' one stops), then logs in. */
    public static LoginInfo loginFresh() throws Exception {
        start();
        SellerBackend fresh = new SellerBackend();
        fresh.imRoute = server.imRoute;
        // logins made before stay valid, so screens other tests left open don't see their session expire
        Field f = SellerBackend.class.getDeclaredField("sessions");
        f.setAccessible(true);
        ((Map) f.get(fresh)).putAll((Map) f.get(server));
        server.stop();
        fresh.start(URI.create(server.getBaseUrl()).getPort());
        Servers.backend = fresh;
        return login();
    }

    /** Starts the servers, logs the demo seller in, keeps the login as LoginActivity does and the shop as MainActivity does. */
    public static LoginInfo login() throws Exception {
        start();
        LoginInfo info = GSON.fromJson(call("user/login", "phone_mob=" + PHONE + "&password=" + PASSWORD), LoginInfo.class);
        Context c = RuntimeEnvironment.getApplication();
        UserSerivce.getInstance().setLoginUser(c, info);
        PreferenceUtils.setString(c, "token", info.token);
        PreferenceUtils.setString(c, "user_token", info.token);
        PreferenceUtils.setString(c, "upload_auth", info.upload_auth);
        PreferenceUtils.setString(c, "phone_mob", info.phone_num);
        UserSerivce.getInstance().setShopBaseInfo(c, GSON.fromJson(call("shop/myshopinfo", ""), ShopBaseInfo.class));
        return info;
    }

    /** A form POST to the backend with the logged-in seller's token; the answer's body. */
    public static String post(String path, String form) throws Exception {
        String token = PreferenceUtils.getString(RuntimeEnvironment.getApplication(), "user_token", "");
        HttpURLConnection h = (HttpURLConnection) new URL(server.getBaseUrl() + path).openConnection();
        h.setDoOutput(true);
        try (OutputStream o = h.getOutputStream()) {
            o.write((form + "&token=" + URLEncoder.encode(token, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        return new String(h.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** The data of a call (path under /sellerapp.php/) made as the logged-in seller. */
    public static JsonElement call(String path, String form) throws Exception {
        return GSON.fromJson(post("/sellerapp.php/" + path, form), JsonObject.class).get("data");
    }

    public static <T extends Activity> T start(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i == null ? new Intent() : i).setup().get();
    }

    /** Starts the screen the activity started last. */
    public static <T extends Activity> T next(Activity from, Class<T> c) {
        Intent i = shadowOf(from).getNextStartedActivity();
        if (i == null || !c.getName().equals(i.getComponent().getClassName())) {
            throw new AssertionError("expected " + c.getSimpleName() + ", got " + i);
        }
        return start(c, i);
    }

    /** The class name of the screen the activity started last, or null. */
    public static String started(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    /** Idles the main looper until the value is non-null and not false, at most 15 s. */
    public static <T> T await(Supplier<T> value) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            idle();
            T t = value.get();
            if (t != null && !Boolean.FALSE.equals(t)) {
                return t;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                break;
            }
        }
        throw new AssertionError("timed out");
    }

    /** Waits until a toast has shown the text. */
    public static String awaitToast(String text) {
        try {
            return await(() -> ShadowToast.showedToast(text) ? text : null);
        } catch (AssertionError e) {
            throw new AssertionError("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    public static void click(View v) {
        v.performClick();
        idle();
    }

    public static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** Lays the list out around the row at the adapter position and returns the row. */
    public static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    public static void clickRow(RecyclerView rv, int position) {
        click(row(rv, position));
    }

    /** Whether the view and every parent up to its window or row root are visible (isShown for a row not in a window). */
    public static boolean shown(View v) {
        return v.getVisibility() == View.VISIBLE && (!(v.getParent() instanceof View) || shown((View) v.getParent()));
    }

    /** A list of the demo shop's state in the backend replacement (its orders, cards, ...), which tests set up where no request does. */
    public static List<?> shopList(String name) throws Exception {
        return (List<?>) field(((Map<?, ?>) field(server, "shops")).values().iterator().next(), name);
    }

    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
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
