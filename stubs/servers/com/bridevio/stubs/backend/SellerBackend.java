// Replacement of the seller backend (the shop-owner API, its upload server and the buyer-mall calls
// the app makes): an HTTP server on 127.0.0.1 keeping everything in memory. This file holds the
// transport (GET query, POST form, multipart uploads, the token, the {errcode, errmsg, data}
// envelope), the uploaded files and the shared state; the actions live in AccountApi and TradeApi.
package com.bridevio.stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

public class SellerBackend {
    /** 一个接口动作 */
    interface Action {
        Object run(Call c) throws Exception;
    }

    /** 业务错误，按 errcode/errmsg 返回 */
    static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** 原样返回的内容（不套信封） */
    static class Raw {
        final String text;

        Raw(String text) {
            this.text = text;
        }
    }

    /** 一次请求 */
    class Call {
        final Map<String, String> p = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        String action;
        String headerToken;
        JsonObject user;

        String p(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        int i(String k, int def) {
            try {
                return Integer.parseInt(p(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        double d(String k) {
            try {
                return Double.parseDouble(p(k));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        /** 当前用户的店铺，没有就报 702 */
        Shop shop() {
            Shop s = shops.get(s(user, "user_id"));
            if (s == null) {
                throw new Fail("702", "没有可管理的店铺");
            }
            return s;
        }
    }

    /** 一个店铺及其全部数据 */
    static class Shop {
        JsonObject info = new JsonObject();
        JsonObject returnAddr;
        final List<JsonObject> cates = new ArrayList<>(), freights = new ArrayList<>(),
                products = new ArrayList<>(), goods = new ArrayList<>(), orders = new ArrayList<>(),
                refunds = new ArrayList<>(), cards = new ArrayList<>(), withdrawals = new ArrayList<>(),
                settlements = new ArrayList<>(), notices = new ArrayList<>(), templates = new ArrayList<>(),
                campaigns = new ArrayList<>(), smsOrders = new ArrayList<>(), ads = new ArrayList<>();
        int smsBalance;
        double balance;
    }

    static final Gson GSON = new Gson();

    /** 不需要登录就能调用的动作 */
    static final Set<String> OPEN = Set.of("login", "do_login", "login_by_wx", "register", "binding_phone",
            "send_sms", "check_sms_captcha", "send_phone_sms", "forget_pwd", "check_unique", "get_regions",
            "get_store_type", "check_update", "get_token", "upload_in_files", "upload_in_base64", "detail",
            "get_remark_list", "index", "product_list", "store_search_goods", "captcha_phone_sms");

    final Map<String, Action> actions = new HashMap<>();
    final List<JsonObject> users = new ArrayList<>();
    final Map<String, Shop> shops = new HashMap<>();
    final Map<String, JsonObject> sessions = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, Long> smsSent = new HashMap<>();
    final Set<String> uploadTokens = new java.util.HashSet<>();
    final Map<String, byte[]> stored = new HashMap<>();
    final Map<String, String> storedIds = new HashMap<>();
    final Random random = new Random();
    /** 最新发布的版本：版本名、级别（与应用的 versionCode 比较）、是否强制更新（"1" 强制）、说明 */
    public String latestVersion = "1.0", latestLevel = "1", forceUpgrade = "0", latestDescription = "版本 1.0";
    int seq = 1000;
    private HttpServer server;
    private String baseUrl = "";
    /** 路由请求 /fcroute/route 交给即时通讯服务（应用只有一个服务器地址设置） */
    public java.util.function.Function<String, String> imRoute;

    public SellerBackend() {
        AccountApi.register(this);
        TradeApi.register(this);
    }

    /** 启动，port 为 0 时选空闲端口，返回实际端口 */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        synchronized (this) {
            if (users.isEmpty()) {
                Seed.fill(this);
            }
        }
        server.start();
        System.out.println("[seller-backend] listening on " + baseUrl);
        return server.getAddress().getPort();
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** 最近一次发给该手机号、该类型的短信验证码 */
    public synchronized String getSmsCode(String phone, String type) {
        return smsCodes.get(phone + "|" + type);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        new SellerBackend().start(port);
        System.out.println("[seller-backend] demo seller: 13800000000 / 123456");
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] out;
        String type = "application/json; charset=utf-8";
        int status = 200;
        if (path.startsWith("/files/")) {
            synchronized (this) {
                out = stored.get(path.substring(7));
            }
            if (out == null) {
                status = 404;
                out = new byte[0];
            }
            type = path.endsWith(".png") ? "image/png" : path.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream";
        } else if (path.equals("/fcroute/route") && imRoute != null) {
            try (InputStream in = ex.getRequestBody()) {
                out = imRoute.apply(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
            }
        } else {
            Call c = new Call();
            parse(ex, c);
            while (path.endsWith("/") || path.endsWith("?")) {
                path = path.substring(0, path.length() - 1);
            }
            c.action = path.substring(path.lastIndexOf('/') + 1);
            if (c.p("act").startsWith("upload_in_")) {
                c.action = c.p("act");
            }
            c.headerToken = ex.getRequestHeaders().getFirst("token");
            String body;
            synchronized (this) {
                body = answer(c);
            }
            out = body.getBytes(StandardCharsets.UTF_8);
            if (!body.startsWith("{")) {
                type = "text/plain; charset=utf-8";
            }
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** 运行一个动作并套上信封 */
    String answer(Call c) {
        JsonObject env = new JsonObject();
        try {
            Action a = actions.get(c.action);
            if (a == null) {
                throw new Fail("2", "非法请求");
            }
            String token = c.p("token").isEmpty() ? c.headerToken : c.p("token");
            c.user = token == null ? null : sessions.get(token);
            if (c.user == null && !OPEN.contains(c.action)) {
                throw new Fail("106", "登录过期，请重新登录");
            }
            Object data = a.run(c);
            if (data instanceof Raw) {
                return ((Raw) data).text;
            }
            env.addProperty("errcode", "0");
            env.addProperty("errmsg", "");
            env.add("data", json(data));
        } catch (Fail f) {
            env.addProperty("errcode", f.code);
            env.addProperty("errmsg", f.getMessage());
            env.add("data", new JsonObject());
        } catch (Exception e) {
            e.printStackTrace();
            env.addProperty("errcode", "99");
            env.addProperty("errmsg", "操作失败");
            env.add("data", new JsonObject());
        }
        System.out.println("[seller-backend] " + c.action + " " + c.p + " -> " + env.get("errcode").getAsString());
        return env.toString();
    }

    /** 读出查询串、表单和 multipart 的参数与文件 */
    private void parse(HttpExchange ex, Call c) throws IOException {
        form(ex.getRequestURI().getRawQuery(), c.p);
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        if (ct != null && ct.startsWith("multipart/")) {
            multipart(body, ct.substring(ct.indexOf("boundary=") + 9).replace("\"", ""), c);
        } else if (body.length > 0) {
            form(new String(body, StandardCharsets.UTF_8), c.p);
        }
    }

    private static void form(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String kv : s.split("&")) {
            int eq = kv.indexOf('=');
            String k = eq < 0 ? kv : kv.substring(0, eq);
            String v = eq < 0 ? "" : kv.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (IllegalArgumentException | IOException e) {
                into.put(k, v);
            }
        }
    }

    private static void multipart(byte[] body, String boundary, Call c) {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, sep, 0);
        while (pos >= 0) {
            int start = pos + sep.length + 2;
            int next = indexOf(body, sep, start);
            if (next < 0 || start >= body.length) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = attr(head, "name");
            String file = attr(head, "filename");
            if (file != null || head.toLowerCase().contains("content-type")) {
                c.files.put(name, data);
                c.fileNames.put(name, file == null ? "" : file);
            } else {
                c.p.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) {
            i = head.indexOf(";" + key + "=\"");
        }
        if (i < 0) {
            return null;
        }
        int s = i + key.length() + 3;
        return head.substring(s, head.indexOf('"', s));
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** 保存上传的文件，返回 {fileid, file} */
    JsonObject store(byte[] data, String name) {
        String id = String.valueOf(++seq);
        String ext = name != null && name.toLowerCase().endsWith(".jpg") ? ".jpg" : ".png";
        stored.put(id + ext, data);
        storedIds.put(id, fileUrl(id + ext));
        return o("fileid", id, "file", fileUrl(id + ext));
    }

    String fileUrl(String name) {
        return baseUrl + "/files/" + name;
    }

    /** fileid 对应的地址，不认识的原样返回 */
    String urlOf(String fileId) {
        String url = storedIds.get(fileId);
        return url == null ? fileId : url;
    }

    /** 保存一张 base64 图片 */
    JsonObject storeBase64(byte[] data) {
        String s = new String(data, StandardCharsets.ISO_8859_1).trim();
        try {
            return store(Base64.getMimeDecoder().decode(s.substring(s.indexOf(',') + 1)), s.contains("jpeg") ? "a.jpg" : "a.png");
        } catch (IllegalArgumentException e) {
            return store(data, "a.png");
        }
    }

    String id() {
        return String.valueOf(++seq);
    }

    String token() {
        return Long.toHexString(random.nextLong() & Long.MAX_VALUE) + Long.toHexString(System.nanoTime());
    }

    // ---- JSON 小工具 ----

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], json(kv[i + 1]));
        }
        return o;
    }

    static JsonElement json(Object v) {
        if (v == null) {
            return new JsonPrimitive("");
        } else if (v instanceof JsonElement) {
            return (JsonElement) v;
        } else if (v instanceof String) {
            return new JsonPrimitive((String) v);
        } else if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        } else if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        } else if (v instanceof List) {
            JsonArray a = new JsonArray();
            for (Object x : (List<?>) v) {
                a.add(json(x));
            }
            return a;
        } else if (v instanceof Map) {
            JsonObject o = new JsonObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                o.add(String.valueOf(e.getKey()), json(e.getValue()));
            }
            return o;
        }
        return GSON.toJsonTree(v);
    }

    static JsonArray arr(Object... items) {
        JsonArray a = new JsonArray();
        for (Object x : items) {
            a.add(json(x));
        }
        return a;
    }

    /** 字符串字段，没有时为 "" */
    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e instanceof JsonNull ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double n(JsonObject o, String k) {
        try {
            return Double.parseDouble(s(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }

    static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    static String date(String unix, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(Long.parseLong(unix) * 1000));
    }

    static JsonObject find(List<JsonObject> list, String key, String value) {
        for (JsonObject o : list) {
            if (s(o, key).equals(value)) {
                return o;
            }
        }
        throw new Fail("4001", "记录不存在");
    }

    static List<JsonObject> filter(List<JsonObject> list, Predicate<JsonObject> p) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject o : list) {
            if (p.test(o)) {
                r.add(o);
            }
        }
        return r;
    }

    /** 第 page 页（从 1 开始） */
    static List<JsonObject> page(List<JsonObject> list, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    /** 只取部分字段 */
    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            o.add(k, src.has(k) ? src.get(k) : new JsonPrimitive(""));
        }
        return o;
    }

    static JsonArray parseArray(String s) {
        try {
            return GSON.fromJson(s, JsonArray.class);
        } catch (RuntimeException e) {
            return new JsonArray();
        }
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }
}
