package com.bridevio.iboss.activity.order;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.entity.LoginInfo;
import com.bridevio.iboss.entity.ShopBaseInfo;
import com.bridevio.iboss.utils.PreferenceUtils;
import com.bridevio.stubs.Servers;
import com.bridevio.stubs.backend.SellerBackend;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.Supplier;

/** Test helper: the replacement servers, the demo seller logged in as LoginActivity keeps it, and waiting for answers. */
public final class Seller {
    static final Gson GSON = new Gson();
    public static String token, user;
    static SellerBackend backend, own;

    /** Starts the servers, logs the demo seller in and stores the login and the shop as the app does. */
    public static void login() throws Exception {
        Servers.start();
        backend = Servers.backend;
        if (backend == null) {
            // the servers run in another Robolectric sandbox of this JVM: this one gets its own backend
            if (own == null) {
                own = new SellerBackend();
                own.start(0);
            }
            backend = own;
        }
        Constants.setServer(backend.getBaseUrl());
        Context c = RuntimeEnvironment.getApplication();
        LoginInfo info = GSON.fromJson(post("user/login", "phone_mob=13800000000&password=123456").get("data"), LoginInfo.class);
        token = info.token;
        user = info.user_id;
        UserSerivce.getInstance().setLoginUser(c, info);
        PreferenceUtils.setString(c, "user_token", info.token);
        UserSerivce.getInstance().setShopBaseInfo(c, GSON.fromJson(call("shop/myshopinfo", ""), ShopBaseInfo.class));
    }

    /** A form POST to the backend (path under /sellerapp.php/), the whole answer. */
    public static JsonObject post(String path, String form) throws Exception {
        HttpURLConnection h = (HttpURLConnection) new URL(backend.getBaseUrl() + "/sellerapp.php/" + path).openConnection();
        h.setDoOutput(true);
        try (OutputStream o = h.getOutputStream()) {
            o.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return GSON.fromJson(new String(h.getInputStream().readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
    }

    /** The data of a call made as the logged-in seller. */
    public static JsonElement call(String path, String form) throws Exception {
        return post(path, "token=" + URLEncoder.encode(token, "UTF-8") + "&" + form).get("data");
    }

    /** The first retail order the backend lists under the given type code. */
    public static JsonObject order(String type) throws Exception {
        JsonArray l = call("order/myorder", "page_no=1&type=" + type).getAsJsonObject().getAsJsonArray("order_list");
        return l.get(0).getAsJsonObject();
    }

    public static JsonObject view(String orderId) throws Exception {
        return call("order/order_view", "order_id=" + orderId).getAsJsonObject().getAsJsonObject("order_list");
    }

    /** A new retail order of the demo shop in the given status, made the way the backend seeds its own; its JSON. */
    public static JsonObject newOrder(String status, boolean refund) throws Exception {
        Object b = backend;
        Object shop = ((java.util.Map<?, ?>) field(b, "shops").get(b)).get(user);
        Object product = ((java.util.List<?>) field(shop, "products").get(shop)).get(0);
        Class<?> api = Class.forName("com.bridevio.stubs.backend.TradeApi");
        java.lang.reflect.Method make = api.getDeclaredMethod("newOrder", b.getClass(), shop.getClass(), String.class, String[].class, JsonObject.class, int.class);
        make.setAccessible(true);
        synchronized (b) {
            JsonObject o = (JsonObject) make.invoke(null, b, shop, "retail", new String[]{"501", "李四", "广州市天河区体育西路10号", "13900000001"}, product, 2);
            java.lang.reflect.Method set = api.getDeclaredMethod("setStatus", JsonObject.class, String.class);
            set.setAccessible(true);
            set.invoke(null, o, status);
            if (status.equals("40")) {
                o.addProperty("buyer_evaluation_status", "1");
                java.lang.reflect.Method e = api.getDeclaredMethod("buyerEvaluate", b.getClass(), JsonObject.class, String.class, String.class);
                e.setAccessible(true);
                e.invoke(null, b, o, "5", "货品很好，发货很快");
            }
            if (refund) {
                java.lang.reflect.Method r = api.getDeclaredMethod("newRefund", b.getClass(), shop.getClass(), JsonObject.class, String.class, String.class);
                r.setAccessible(true);
                r.invoke(null, b, shop, o, "质量问题", "轮胎有鼓包");
            }
            return o.deepCopy();
        }
    }

    static java.lang.reflect.Field field(Object o, String name) throws Exception {
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /** Idles the main looper until the value is non-null and not false (answers come on other threads). */
    public static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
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
