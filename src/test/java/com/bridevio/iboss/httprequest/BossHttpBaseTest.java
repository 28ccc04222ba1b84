/*
 * Tests BossHttpBase against a local HttpServer that records each posted form and token header and
 * replies with a status and body the test sets. The post helper calls doTaskPost with callbacks
 * that store the success object or the failure message, then runs the Robolectric main looper
 * until one of them arrives or ten seconds pass. The cases cover request signing, parsing data
 * into the caller's class, failure messages by errcode and HTTP status, number and null
 * parameters, the post-to-string failure path and expired logins.
 */
package com.bridevio.iboss.httprequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.bridevio.iboss.activity.login.LoginActivity;
import com.bridevio.iboss.entity.LoginInfo;
import com.bridevio.iboss.utils.PreferenceUtils;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every screen calls the seller API through BossHttpBase: signed form posts, answers in {errcode, errmsg, data}. */
@RunWith(RobolectricTestRunner.class)
public class BossHttpBaseTest {
    private HttpServer server;
    private String url;
    private Application app;
    private Activity screen;
    /**
     * status and answer are written by the test thread and read by the server's handler thread,
     * while form and tokenHeader are written the other way round, hence volatile.
     */
    private volatile int status;
    private volatile String answer;
    private volatile Map<String, String> form;
    private volatile String tokenHeader;
    /**
     * Cleared by post before each request; whichever becomes non-null ends its wait.
     */
    private Object success;
    private String failure;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // A plain Activity is the context passed to BossHttpBase; the expired-login test reads
        // from it which screen was started.
        screen = Robolectric.buildActivity(Activity.class).setup().get();
        // Port 0 lets the system choose a free port; url is then built from the port actually
        // bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, String> params = new TreeMap<>();
            // Parses the body as a URL-encoded form: pairs split on &, key and value decoded, and
            // a key without = gets an empty value. The TreeMap keeps keys sorted, which is the
            // order the signature checks rebuild.
            for (String pair : body.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
            form = params;
            tokenHeader = exchange.getRequestHeaders().getFirst("token");
            // The exact byte length of the UTF-8 answer is sent, so the body has a fixed length.
            byte[] out = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        // Every request goes to the login path; the handler registered at / answers any path the
        // same way.
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/sellerapp.php/user/login";
        // Defaults to 200; the failure tests set 500.
        status = 200;
    }

    @After
    public void tearDown() {
        // Stops with no delay, freeing the port before the next test.
        server.stop(0);
    }

    private void post(Class c, HashMap<String, ?> params) throws InterruptedException {
        success = null;
        failure = null;
        BossHttpBase.doTaskPost(screen, url, params, c, new BossHttpBase.OnResult() {
            @Override
            public void onFail(String msg) {
                failure = msg;
            }

            @Override
            public void onSuccess(Object obj) {
                success = obj;
            }
        });
        // Ten-second cap; each round sleeps 20 ms for the network thread, then runs queued
        // main-looper work, where the result callbacks are delivered.
        long end = System.currentTimeMillis() + 10000;
        while (success == null && failure == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** With a login the stored token is sent and signed; without one an empty token is added after signing. */
    @Test
    public void signsEveryParameterWithTheStoredToken() throws Exception {
        answer = "{\"errcode\":\"0\",\"errmsg\":\"\",\"data\":\"ok\"}";
        // Runs once with a stored token and once with an empty one.
        for (String token : new String[]{"tk1", ""}) {
            PreferenceUtils.setString(app, "user_token", token);
            HashMap<String, String> params = new HashMap<>();
            params.put("phone_mob", "13800000000");
            // The caller's api_version is overridden: the form arrives with 3.50 instead of 1.380.
            params.put("api_version", "1.380");
            post(null, params);

            // The token goes out both as a form field and as the token header.
            assertEquals(token, form.get("token"));
            assertEquals(token, tokenHeader);
            assertEquals("3.50", form.get("api_version"));
            assertEquals("android", form.get("os_type"));
            assertEquals("json", form.get("format"));
            // Rebuilds the signed text: every received field in sorted key order as key=value
            // joined by &, leaving out __fccy itself and, when the token is empty, the token
            // field, which is added after signing. BossHttpBase's own MD5 of that text plus the
            // secretkey suffix must equal __fccy, which is 32 uppercase hex digits.
            StringBuilder src = new StringBuilder();
            for (Map.Entry<String, String> e : form.entrySet()) {
                if (!e.getKey().equals("__fccy") && !(e.getKey().equals("token") && token.isEmpty())) {
                    src.append(src.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
                }
            }
            assertEquals(BossHttpBase.getMD5String(src + "&secretkey=YOUR_SECRET_KEY"), form.get("__fccy"));
            assertTrue(form.get("__fccy").matches("[0-9A-F]{32}"));
            assertEquals("ok", success);
        }
    }

    @Test
    public void successHandsOnDataAsTheCallersClass() throws Exception {
        // Here errcode is a number rather than a string and data is an object; both are accepted,
        // and data becomes a LoginInfo.
        answer = "{\"errcode\":0,\"errmsg\":\"\",\"data\":{\"user_id\":\"7\",\"token\":\"abc\",\"shop_statue\":\"1\"}}";
        post(LoginInfo.class, new HashMap<>());

        LoginInfo info = (LoginInfo) success;
        assertEquals("7", info.user_id);
        assertEquals("abc", info.token);
        assertEquals("1", info.shop_statue);
    }

    @Test
    public void failuresShowTheServersReasonOrTheCodesMessage() throws Exception {
        // errmsg arrives URL-encoded and reaches onFail decoded; with an empty errmsg, code 117
        // falls back to the client's own message for that code.
        answer = "{\"errcode\":\"117\",\"errmsg\":\"%E5%AF%86%E7%A0%81%E4%B8%8D%E5%AF%B9\",\"data\":null}";
        post(null, new HashMap<>());
        assertEquals("密码不对", failure);

        answer = "{\"errcode\":\"117\",\"errmsg\":\"\",\"data\":null}";
        post(null, new HashMap<>());
        assertEquals("用户名或密码错误", failure);

        // A 500 status with a non-JSON body gives the generic network error and no success.
        status = 500;
        answer = "oops";
        post(null, new HashMap<>());
        assertEquals("网络错误", failure);
        assertNull(success);
    }

    /** A number or a null among the caller's parameters is sent and signed, not dropped with the whole request. */
    @Test
    public void numberAndNullParametersAreSentAndSigned() throws Exception {
        answer = "{\"errcode\":\"0\",\"errmsg\":\"\",\"data\":\"ok\"}";
        PreferenceUtils.setString(app, "user_token", "tk1");
        HashMap<String, Object> params = new HashMap<>();
        // An Integer arrives as its decimal text and a null as an empty string, and both are
        // signed like any other field.
        params.put("page", 2);
        params.put("remark", null);
        post(null, params);

        assertEquals("ok", success);
        assertEquals("2", form.get("page"));
        assertEquals("", form.get("remark"));
        StringBuilder src = new StringBuilder();
        for (Map.Entry<String, String> e : form.entrySet()) {
            if (!e.getKey().equals("__fccy")) {
                src.append(src.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
            }
        }
        assertEquals(BossHttpBase.getMD5String(src + "&secretkey=YOUR_SECRET_KEY"), form.get("__fccy"));
    }

    /** A refused post-to-string call reports its failure once, through the main-thread error path. */
    @Test
    public void refusedPostToStringFailsOnce() throws Exception {
        status = 500;
        answer = "oops";
        // The list is thread-safe and keeps every report, so a second failure would appear as a
        // second entry.
        java.util.List<String> fails = new java.util.concurrent.CopyOnWriteArrayList<>();
        BossHttpBase.doTaskPostToString(screen, url, new HashMap<>(), new BossHttpBase.OnResult() {
            @Override
            public void onFail(String msg) {
                fails.add(msg);
            }

            @Override
            public void onSuccess(Object obj) {
                success = obj;
            }
        });
        long end = System.currentTimeMillis() + 10000;
        // Waits for the expected message rather than for any failure, then requires exactly one
        // entry; this call's failure text 网络异常 differs from doTaskPost's 网络错误.
        while (!fails.contains("网络异常") && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(java.util.Collections.singletonList("网络异常"), fails);
    }

    @Test
    public void expiredLoginClearsTheTokenAndOpensLogin() throws Exception {
        PreferenceUtils.setString(app, "user_token", "old");
        // Code 106 gives a fixed expired-login message, empties the stored token and starts
        // LoginActivity from the calling screen.
        answer = "{\"errcode\":\"106\",\"errmsg\":\"\",\"data\":null}";
        post(null, new HashMap<>());

        assertEquals("登录过期，请重新登录", failure);
        assertEquals("", PreferenceUtils.getString(app, "user_token"));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
