/*
 * Builds signed request parameters and runs the app's HTTP calls, reporting each outcome through
 * OnResult. The Rx-based POST and GET helpers share one OkHttpClient set up by initRequest and run
 * the blocking call inside an RxJava Observable. They decode a JSON reply of errcode, errmsg and
 * data: errcode 0 delivers data, 106 clears the stored token and opens LoginActivity, and other
 * codes become a failure message. Parameters go through map2Rp or encry, which add fixed device
 * fields, a nonce (__fcno), a seconds timestamp (__fcts) and an MD5 signature (__fccy) from
 * getSignString. Token fetch and file upload use AsyncHttpClient with a 10-second timeout instead.
 */
package com.bridevio.iboss.httprequest;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.bridevio.iboss.activity.login.LoginActivity;
import com.bridevio.iboss.utils.L;
import com.bridevio.iboss.utils.PreferenceUtils;
import com.bridevio.iboss.utils.StrUtil;
import com.bridevio.iboss.utils.rxutils.SchedulerHelper;
import com.google.gson.Gson;
import com.ta.util.http.AsyncHttpClient;
import com.ta.util.http.AsyncHttpResponseHandler;
import com.ta.util.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.Proxy;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

public class BossHttpBase {
    /**
     * Null until initRequest runs; every OkHttp-based doTask method calls newCall on it, so
     * initRequest must run before any of them.
     */
    private static OkHttpClient httpClient;

    /**
     * gson
     */
    private static Gson gson = new Gson();

    /**
     * api版本
     */
    private static String version = "3.50";

    /**
     * 是否开启Log
     */
    public static boolean enableLog = true;

    /**
     * Failure text that the AsyncHttpClient paths (doTaskGetToken, doUpload) pass to onFail.
     */
    private static String NETWORK_ERROR = "网络异常，请重试";

    /**
     * Callback pair every request helper reports to; onSuccess receives either a String or a
     * Gson-built object, depending on the helper.
     */
    public interface OnResult {
        void onFail(String msg);

        /**
         * A JSONException thrown here is caught by the calling helper and turned into an onFail
         * call, so onFail can follow a failed onSuccess.
         */
        void onSuccess(Object obj) throws JSONException;
    }

    /**
     * 处理参数并添加签名
     */
    public static Map<String, String> encry(Context context, Map map) {
        // Used by the GET helpers: copies the caller's map and turns each value into its
        // toString(), with null values and a null key becoming "". It then adds the device fields
        // and the nonce and timestamp pair, and signs. Without a context the map is returned
        // unchanged and unsigned.
        if (context != null) {
            HashMap<String, Object> rpmap = new HashMap<>();
            //处理参数 去null
            HashMap<String, String> rp = new HashMap<>();
            // Signing works on this copy, so the fields getSignString writes into it never reach
            // the caller's map.
            rpmap.putAll(map);
            for (Map.Entry<String, Object> entry : rpmap.entrySet()) {
                rp.put(
                        TextUtils.isEmpty(entry.getKey()) ? "" : entry.getKey(),
                        entry.getValue() != null ? entry.getValue().toString() : ""
                );
            }

            // The same fcno and fcts go into both the parameters and the signature; generating
            // fresh ones for getSignString would make __fccy disagree with the values sent.
            String fcno = getFCNO();
            String fcts = getFCTS();
            rp.put("os_type", "android");
            rp.put("__fcno", fcno);
            rp.put("__fcts", fcts);
            rp.put("os_version", android.os.Build.VERSION.RELEASE);
            rp.put("network_type", "WIFI");
            rp.put("format", "json");
            // Signed over rpmap, not rp; the values still match because both sides use toString().
            // __fccy itself is never part of the signed text.
            rp.put("__fccy", getSignString(rpmap, fcno, fcts, context));
            return rp;

        } else {
            return map;
        }
    }

    /**
     * 添加token、版本号及签名，生成最终请求参数
     */
    private static HashMap map2Rp(Context context, Map map) {
        // Used by the POST helpers. Unlike encry, it writes token and api_version straight into
        // the caller's map, and getSignString then adds os_type, os_version, format and
        // network_type to that same map. A map passed twice therefore arrives already carrying
        // these keys.
        HashMap<String, String> rp = new HashMap<>();


        // token is added only when a stored user_token is non-empty, so it is signed only in that
        // case.
        if (!PreferenceUtils.getString(context, "user_token", "").equals("")) {
            map.put("token",
                    PreferenceUtils.getString(context, "user_token")
            );
        }
        map.put("api_version", "3.50");

        if (map == null) {
            return rp;
        }
        for (Map.Entry<String, Object> entry : (Iterable<Map.Entry<String, Object>>) map.entrySet()) {
            rp.put(entry.getKey(), entry.getValue() != null ? entry.getValue().toString() : "");
        }

        String fcno = getFCNO();
        String fcts = getFCTS();
        rp.put("os_type", "android");
        rp.put("__fcno", fcno);
        rp.put("__fcts", fcts);
        rp.put("os_version", android.os.Build.VERSION.RELEASE);
        rp.put("network_type", "WIFI");
        rp.put("format", "json");
        rp.put("__fccy", getSignString(map, fcno, fcts, context));
        // With no stored token the field is still sent, empty, but it was added after signing and
        // so is not covered by __fccy.
        if (!map.containsKey("token")) {
            rp.put("token", "");
        }
        return rp;
    }

    /**
     * Builds the shared client; calling it again replaces it. NO_PROXY sends requests directly
     * even when the device has a proxy set, and BASIC logging records only request and response
     * lines.
     */
    public static void initRequest() {
        //日志拦截器
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        httpClient = new OkHttpClient
                .Builder()
                .proxy(Proxy.NO_PROXY)
                .addInterceptor(logging)
                .build();
    }

    /**
     * 执行post请求
     *
     * @param context
     * @param url
     * @param param
     * @param onS
     */
    public static void doTaskPostToString(Context context, String url, Map param, OnResult onS) {
        // POSTs the map2Rp parameters as a form and, on errcode 0, hands the data field to
        // onSuccess as text.
        Observable
                .fromCallable(new Callable<String>() {
                    @Override
                    public String call() throws Exception {
                        //获取参数
                        HashMap rpmap = map2Rp(context, param);
                        // The cast holds because map2Rp stores only String values; FormBody
                        // URL-encodes each key and value.
                        FormBody.Builder formBody = new FormBody.Builder();
                        for (String key : (Iterable<String>) rpmap.keySet()) {
                            formBody.add(key, (String) rpmap.get(key));
                        }
                        // The token is also sent as a header, read again from preferences, and is
                        // empty when none is stored.
                        String token = "";
                        if (!TextUtils.isEmpty(PreferenceUtils.getString(context, "user_token"))) {
                            token = PreferenceUtils.getString(context, "user_token");

                        }
                        FormBody body = formBody.build();

                        Request request = new Request.Builder()
                                .url(url)
                                .post(body)
                                .addHeader("token", token)
                                .build();
                        // execute() blocks, which is why the work sits inside fromCallable and
                        // runs on whatever threads SchedulerHelper.applySchedulers() sets.
                        Response response = httpClient.newCall(request).execute();
                        // A non-2xx status closes the body and throws, which sends the chain to
                        // onError. onFail then gets the fixed message rather than the server's
                        // text.
                        if (!response.isSuccessful()) {
                            response.close();
                            throw new IOException("Unexpected code " + response);
                        }
                        // string() reads the whole body and closes it, so it can be called only
                        // once per response.
                        String content = response.body().string();
                        // 处理响应结果
                        L.i("返回数据");
                        L.j(content);
                        return content;
                    }
                })
                //设置线程
                .compose(SchedulerHelper.applySchedulers())
                //设置回调
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        L.e("请求错误：" + e.getMessage());
                        // Transport failures, non-2xx statuses and exceptions inside call() all
                        // end here with one fixed message; e.getMessage() is passed only to L.e.
                        onS.onFail("网络异常");
                    }

                    @Override
                    public void onNext(String s) {
                        try {
                            JSONObject obj = new JSONObject(s);
                            // A reply without errcode triggers neither callback.
                            if (obj.has("errcode")) {
                                // errcode is read with getString, so a numeric 0 in the JSON is
                                // coerced to "0" and still matches.
                                switch (obj.getString("errcode")) {

                                    case "0":
                                        onS.onSuccess(obj.get("data").toString());
                                        break;
                                    // 106 is handled as an expired session: the stored token is
                                    // blanked before onFail, so later requests send none, and then
                                    // LoginActivity is started from the given context.
                                    case "106":
                                        PreferenceUtils.setString(context, "user_token", "");
                                        onS.onFail("登录过期，请重新登录");
                                        context.startActivity(new Intent(context, LoginActivity.class));
                                        break;
                                    default:
                                        // An empty errmsg falls back to ErrorCode's text for the
                                        // code; either way the message is URL-decoded before it
                                        // reaches onFail. A missing errmsg key throws and ends in
                                        // the catch below.
                                        if (TextUtils.equals(obj.getString("errmsg"), "")) {
                                            String str = ErrorCode.getErrsg(obj.getString("errcode"));
                                            onS.onFail(URLDecoder.decode(str));
                                        } else {
                                            onS.onFail(URLDecoder.decode(obj.getString("errmsg")));
                                        }
                                        break;
                                }


                            }
                        } catch (Exception e) {
                            // Invalid JSON, a missing data key or an exception thrown from
                            // onSuccess all end here with "请求失败".
                            e.printStackTrace();
                            onS.onFail("请求失败");
                        }
                    }
                });
    }

    /**
     * Same request path as doTaskPostToString. On errcode 0 it returns the data text when c is
     * null and otherwise maps that text onto c with Gson. Transport failures report "网络错误".
     */
    public static void doTaskPost(Context context, String url, Map param, Class c, OnResult onS) {
        Observable
                .fromCallable(new Callable<String>() {
                    @Override
                    public String call() throws Exception {
                        //获取参数
                        HashMap rpmap = map2Rp(context, param);
                        FormBody.Builder formBody = new FormBody.Builder();
                        for (String key : (Iterable<String>) rpmap.keySet()) {
                            formBody.add(key, (String) rpmap.get(key));
                        }
                        String token = "";
                        if (!TextUtils.isEmpty(PreferenceUtils.getString(context, "user_token"))) {
                            token = PreferenceUtils.getString(context, "user_token");

                        }
                        FormBody body = formBody.build();

                        Request request = new Request.Builder()
                                .url(url)
                                .post(body)
                                .addHeader("token", token)
                                .build();
                        Response response = httpClient.newCall(request).execute();
                        if (!response.isSuccessful()) {
                            response.close();
                            throw new IOException("Unexpected code " + response);
                        }
                        String content = response.body().string();
                        // 处理响应结果
                        L.i("返回数据");
                        L.j(content);
                        return content;
                    }
                })
                //设置线程
                .compose(SchedulerHelper.applySchedulers())
                //设置回调
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        onS.onFail("网络错误");
                    }

                    @Override
                    public void onNext(String s) {
                        JSONObject obj = null;
                        try {
                            obj = new JSONObject(s);
                            if (obj.has("errcode")) {
                                if (obj.getString("errcode").equals("0")) {
                                    //成功
                                    if (c == null) {
                                        onS.onSuccess(obj.getString("data"));
                                    } else {
                                        // A Gson error from data that does not fit c is caught
                                        // below and reported as "请求失败".
                                        onS.onSuccess(gson.fromJson(obj.getString("data"), c));
                                    }
                                } else if (obj.getString("errcode").equals("106")) {
                                    PreferenceUtils.setString(context, "user_token", "");
                                    onS.onFail("登录过期，请重新登录");
                                    context.startActivity(new Intent(context, LoginActivity.class));
                                } else {
                                    if (TextUtils.equals(obj.getString("errmsg"), "")) {
                                        String str = ErrorCode.getErrsg(obj.getString("errcode"));
                                        onS.onFail(URLDecoder.decode(str));
                                    } else {
                                        onS.onFail(URLDecoder.decode(obj.getString("errmsg")));
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            onS.onFail("请求失败");
                        }
                    }
                });
    }

    /*
     *发送get请求 用gson把data解析成一个实体类返回
     */
    public static void doTaskGet(Context context, String url, Map param, Class c,/*类*/ OnResult onS) {
        // GETs url with the signed parameters in the query string. On errcode 0 it always maps
        // data onto c with Gson, since there is no null-c branch here, and failures after a
        // readable reply end in onFail("").
        Observable
                .fromCallable(new Callable<String>() {
                    @Override
                    public String call() throws Exception {

                        StrUtil s = new StrUtil();
                        s.setUrl(url);
                        //获取参数 没有最终请求参数的时候
                        if (!param.containsKey("api_version")) {
                            param.put("api_version", version);
                            String token = "";
                            if (!TextUtils.isEmpty(PreferenceUtils.getString(context, "user_token"))) {
                                token = PreferenceUtils.getString(context, "user_token");
                            }
                            param.put("token", token);
                        }
                        //对参数加密
                        for (Map.Entry<String, String> entry : encry(context, param).entrySet()) {
                            // StrUtil receives the base URL through setUrl and each pair through
                            // add; its toString() becomes the request URL.
                            s.add(
                                    entry.getKey() != null ? entry.getKey() : "",
                                    entry.getValue() != null ? entry.getValue() : ""
                            );
                        }

                        String token = "";
                        if (!TextUtils.isEmpty(PreferenceUtils.getString(context, "user_token"))) {
                            token = PreferenceUtils.getString(context, "user_token");
                        }

                        // No method is set, so OkHttp builds a GET.
                        Request request = new Request.Builder()
                                .url(s.toString())
                                .addHeader("token", token)
                                .build();
                        Response response = httpClient.newCall(request).execute();
                        if (!response.isSuccessful()) {
                            response.close();
                            throw new IOException("Unexpected code " + response);
                        }
                        String content = response.body().string();

                        L.i("返回数据");
                        L.j(content);
                        return content;
                    }
                })
                //设置线程
                .compose(SchedulerHelper.applySchedulers())
                //设置回调
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        onS.onFail("网络错误");
                    }

                    @Override
                    public void onNext(String s) {
                        JSONObject obj = null;
                        try {
                            obj = new JSONObject(s);
                            if (obj.has("errcode")) {
                                if (obj.getString("errcode").equals("0")) {
                                    //成功
                                    onS.onSuccess(gson.fromJson(obj.getString("data"), c));
                                } else if (obj.getString("errcode").equals("106")) {
                                    PreferenceUtils.setString(context, "user_token", "");
                                    onS.onFail("登录过期，请重新登录");
                                    context.startActivity(new Intent(context, LoginActivity.class));
                                } else {

                                    if (TextUtils.equals(obj.getString("errmsg"), "")) {
                                        String str = ErrorCode.getErrsg(obj.getString("errcode"));
                                        onS.onFail(URLDecoder.decode(str));
                                    } else {
                                        onS.onFail(URLDecoder.decode(obj.getString("errmsg")));
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Invalid JSON, Gson errors and exceptions from onSuccess pass an
                            // empty message here, unlike the POST helpers.
                            onS.onFail("");
                        }
                    }
                });
    }

    /**
     * 发送get请求 直接反回字符串
     *
     * @param context
     * @param url
     * @param param
     * @param onS
     */
    public static void doTaskGetToString(Context context, String url, Map param, OnResult onS) {
        // Same GET path as doTaskGet, but it hands the data field to onSuccess as text without
        // Gson.
        Observable
                .fromCallable(new Callable<String>() {
                    @Override
                    public String call() throws Exception {

                        StrUtil s = new StrUtil();
                        s.setUrl(url);
                        //获取参数 没有最终请求参数的时候
                        if (!param.containsKey("api_version")) {
                            param.put("api_version", version);
                            String token = "";
                            if (!TextUtils.isEmpty(PreferenceUtils.getString(context, "user_token"))) {
                                token = PreferenceUtils.getString(context, "user_token");
                            }
                            param.put("token", token);

                        }
                        //对参数加密
                        for (Map.Entry<String, String> entry : encry(context, param).entrySet()) {
                            s.add(
                                    entry.getKey() != null ? entry.getKey() : "",
                                    entry.getValue() != null ? entry.getValue() : ""
                            );
                        }

                        String token = "";
                        if (!TextUtils.isEmpty(PreferenceUtils.getString(context, "user_token"))) {
                            token = PreferenceUtils.getString(context, "user_token");

                        }

                        Request request = new Request.Builder()
                                .url(s.toString())
                                .addHeader("token", token)
                                .build();
                        Response response = httpClient.newCall(request).execute();
                        if (!response.isSuccessful()) {
                            response.close();
                            throw new IOException("Unexpected code " + response);
                        }
                        String content = response.body().string();

                        L.i("返回数据");
                        L.j(content);
                        return content;
                    }
                })
                //设置线程
                .compose(SchedulerHelper.applySchedulers())
                //设置回调
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        onS.onFail("网络错误");
                    }

                    @Override
                    public void onNext(String s) {
                        JSONObject obj = null;
                        try {
                            obj = new JSONObject(s);
                            if (obj.has("errcode")) {
                                if (obj.getString("errcode").equals("0")) {
                                    //成功
                                    onS.onSuccess(obj.getString("data"));
                                } else if (obj.getString("errcode").equals("106")) {
                                    PreferenceUtils.setString(context, "user_token", "");
                                    onS.onFail("登录过期，请重新登录");
                                    context.startActivity(new Intent(context, LoginActivity.class));
                                } else {

                                    if (TextUtils.equals(obj.getString("errmsg"), "")) {
                                        String str = ErrorCode.getErrsg(obj.getString("errcode"));
                                        onS.onFail(URLDecoder.decode(str));
                                    } else {
                                        onS.onFail(URLDecoder.decode(obj.getString("errmsg")));
                                    }
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            onS.onFail("");
                        }
                    }
                });
    }

    /**
     * 获取令牌请求
     *
     * @param context
     * @param url
     * @param onS
     */
    public static void doTaskGetToken(Context context, String url, String timestamp, final OnResult onS) {
        // Appends ?timestamp= to url, so url must not already carry a query; for example "/t" with
        // "1234" gives "/t?timestamp=1234". There is no signature, token header or envelope
        // parsing, and the raw reply text goes to onSuccess.
        final String rpurl = url + "?timestamp=" + timestamp;
        AsyncHttpClient client = new AsyncHttpClient();
        // Timeout of 10,000 ms, the same as in doUpload.
        client.setTimeout(1000 * 10);
        L.i(rpurl);
        client.get(rpurl, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String o) {
                try {
                    // Only a JSONException thrown by the callback itself is turned into a failure
                    // here.
                    onS.onSuccess(o);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onS.onFail(NETWORK_ERROR);
                }
            }


            @Override
            public void onFailure(Throwable error) {
                onS.onFail(NETWORK_ERROR);
            }
        });
    }


    /**
     * 上传文件
     *
     * @param context
     * @param url
     * @param filePath
     * @param onS
     */
    public static void doUpload(Context context, String url, String filePath, final OnResult onS) {
        // Uploads one file as the request parameter fileData, with the stored token as a header.
        // Unlike the Rx helpers it sends no signed parameters and has no 106 branch. On errcode 0
        // the whole reply object, not only data, goes to onSuccess.
        AsyncHttpClient client;
        LOG(url);
        File file = new File(filePath);


        // A missing or zero-length file fails at once with "请求失败", and no request is made.
        if (!(file.exists() && file.length() != 0)) {
            LOG("not exsit");
            onS.onFail("请求失败");
            return;
        }
        RequestParams rp = new RequestParams();
        try {
            rp.put("fileData", file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        client = new AsyncHttpClient();
        client.setTimeout(1000 * 10);
        client.addHeader("token",
                !TextUtils.isEmpty(PreferenceUtils.getString(context, "user_token"))
                        ? PreferenceUtils.getString(context, "user_token")
                        : ""
        );
        LOG(url);
        client.post(url, rp, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String o) {
                try {
                    LOG(o);
                    JSONObject obj = new JSONObject(o);
                    if (obj.has("errcode")) {
                        // A reply without errcode calls neither callback.
                        if (obj.getString("errcode").equals("0")) {
                            //上传成功
                            onS.onSuccess(
                                    obj.toString()
                            );
                        } else {
                            if (TextUtils.equals(obj.getString("errmsg"), "")) {
                                String str = ErrorCode.getErrsg(obj.getString("errcode"));
                                onS.onFail(URLDecoder.decode(str));
                            } else {
                                onS.onFail(URLDecoder.decode(obj.getString("errmsg")));
                            }

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onS.onFail("请求失败");
                }
            }


            @Override
            public void onFailure(Throwable error) {
                onS.onFail(NETWORK_ERROR);
            }
        });
    }


    public static void upLoadFile(String url, RequestParams params, OnResult result) {
        Log.w("url", url);

    }

    /**
     * Writes str at debug level under the tag BRIDEVIO.
     */
    public static void LOG(String str) {
        Log.d("BRIDEVIO", str);
    }

    /**
     * 获取签名的信息
     *
     * @param map
     * @return
     */
    public static String getSignString(Map<String, Object> map, String fcno, String fcts, Context context) {
        // Writes the four device fields into map first, so they are signed even when the caller
        // left them out. The keys, plus __fcno and __fcts, are sorted, joined as name=value with
        // &, and followed by the secretkey pair; the uppercase MD5 of that text is returned. For
        // example, {b=2, a=1} sorts to __fcno, __fcts, a, b, format, network_type, os_type,
        // os_version.
        map.put("os_type", "android");
        map.put("os_version", android.os.Build.VERSION.RELEASE);
        map.put("format", "json");
        map.put("network_type", "WIFI");
        Log.i("jiami", map.toString());
        // Values become strings here, with null values signing as empty, so the String cast in the
        // joining loop holds.
        Map<String, Object> Maps = new HashMap<String, Object>();
        List<String> listitem = new ArrayList<String>();
        for (Map.Entry<String, Object> obj : map.entrySet()) {
            //处理后的map
            Maps.put(obj.getKey(), obj.getValue() != null ? obj.getValue().toString() : "");
            //参数名称
            listitem.add(obj.getKey());
        }

        Log.i("jiami", listitem.toString());
        //随机编号
        listitem.add("__fcno");
        //时间戳
        listitem.add("__fcts");
        // If map already holds __fcno or __fcts, that name appears twice in listitem, and both
        // occurrences sign with the argument values written here.
        Maps.put("__fcno", fcno);
        Maps.put("__fcts", fcts);
        //ASCII码排序
        Collections.sort(listitem);


        // The sort uses UTF-16 code-unit order, which for ASCII keys puts uppercase letters before
        // '_' and '_' before lowercase letters. Values are appended as they are, without URL
        // encoding.
        StringBuilder str = new StringBuilder();
        for (int i = 0; i < listitem.size(); i++) {
            if (i != 0) {

                str.append("&");
            }
            String name = listitem.get(i);
            String value = (String) Maps.get(listitem.get(i));
            str.append(name).append("=").append(value);
        }
        Log.i("jiami", str.toString());
        //密钥 验证
        str.append("&secretkey=YOUR_SECRET_KEY");
        // Only the digest leaves this method; the secretkey text is never added to the request
        // parameters.
        return getMD5String(str.toString());

    }

    /**
     * MD5摘要（大写十六进制）
     *
     * @param sourceStr
     * @return
     */
    public static String getMD5String(String sourceStr) {
        // Returns the 16-byte MD5 of sourceStr's default-charset bytes as 32 uppercase hex digits,
        // or null if MD5 is unavailable.
        String resultStr = null;
        try {
            byte[] temp = sourceStr.getBytes();
            MessageDigest md = MessageDigest.getInstance("MD5");

            md.update(temp);
            byte[] b = md.digest();
            int i;
            StringBuffer buf = new StringBuffer();
            for (int offset = 0; offset < b.length; offset++) {
                i = b[offset];
                // Java bytes are signed, so negatives are shifted into 0..255, and values below 16
                // get a leading zero to keep two digits. For example, byte -1 becomes 255 and
                // "ff", and byte 10 becomes "0a", shown as "0A" after toUpperCase.
                if (i < 0) i += 256;
                if (i < 16) buf.append("0");
                buf.append(Integer.toHexString(i));
            }
            resultStr = buf.toString().toUpperCase();
        } catch (NoSuchAlgorithmException e) {
        }
        return resultStr;
    }

    /**
     * 获取时间戳
     *
     * @return
     */
    public static String getFCTS() {
        // Integer division gives whole seconds since the epoch; for example, 1,234,567 ms gives
        // "1234".
        String time = Long.valueOf(System.currentTimeMillis() / 1000).toString();
        return time;
    }

    /**
     * 获取FCNO
     *
     * @return
     */
    public static String getFCNO() {
        // Concatenates the current milliseconds with a random number from 10000 to 100000; for
        // example, 1234567 and 54321 give "123456754321". The random part has five digits except
        // for 100000, which has six, so the total length can vary by one.
        Long time = System.currentTimeMillis();
        Long rand = randRange(10000, 100000);
        return time.toString() + rand.toString();
    }

    /**
     * 获得随机数
     *
     * @return
     */
    public static long randRange(int min, int max) {
        // Math.random() is in [0,1), so the sum lies in [min, max) and rounding yields min through
        // max inclusive. With 10000 and 100000, any sum at or above 99999.5 rounds to 100000.
        return Math.round(Math.random() * (max - min) + min);
    }
}
