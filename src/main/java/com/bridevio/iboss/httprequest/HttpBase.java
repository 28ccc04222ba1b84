/*
 * Static helpers that send asynchronous form POSTs, GETs and file uploads through xUtils HttpUtils
 * and turn a JSON reply into callbacks. Each request builds a fresh HttpUtils with a 15-second
 * timeout and, except for the upload, adds api_version. It then reads the reply as an object whose
 * errcode "0" means success. On success the data is handed over as raw text, as a fixed string, or
 * parsed by the shared Gson into a given class; any other errcode yields the URL-decoded errmsg. A
 * transport failure always yields a fixed network-error message.
 */
package com.bridevio.iboss.httprequest;

import android.util.Log;

import com.bridevio.iboss.utils.StrUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpBase {
    /**
     * Gson instances are thread-safe, so this one static instance serves every response callback.
     */
    private static Gson gson = new Gson();
    /**
     * Sent as the api_version parameter on every request except upLoadFile.
     */
    private static String version = "1.40";
    /**
     * Timeout in milliseconds: 15 * 1000 = 15000, i.e. 15 seconds.
     */
    private static int time = 15 * 1000;

    /**
     * Copies each map entry into a form body parameter; a null map gives an empty RequestParams
     * instead of failing.
     */
    private static RequestParams map2Rp(Map<String, String> param) {
        RequestParams rp = new RequestParams();
        if (param != null) {
            Iterator<Map.Entry<String, String>> it = param.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> kv = it.next();
                rp.addBodyParameter(kv.getKey(), kv.getValue());
            }
        }
        return rp;
    }

    /**
     * http post请求
     *
     * @param url    请求地址
     * @param param  请求参数
     * @param onS    请求回调接口
     */
    public static void doTaskPostToString(String url, HashMap<String, String> param,
                                          final OnResult onS) {
        // Writes api_version into the caller's own map, so the map must be non-null and mutable,
        // and it still holds this key after the call.
        param.put("api_version", version);
        HttpUtils http = new HttpUtils();
        // An expiry of 0 keeps xUtils from answering from its HTTP cache.
        http.configDefaultHttpCacheExpiry(0);
        http.configTimeout(time);
        com.lidroid.xutils.http.client.HttpRequest.HttpMethod post_type = com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST;
        http.send(post_type, url, map2Rp(param),
                new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        Log.w("onFailure", msg);
                        // The callback gets a fixed network-error message, not the library's msg.
                        onS.onFail("网络连接错误");
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {
                        Log.w("--------result----------", arg0.result);
                        try {
                            JSONObject obj = new JSONObject(arg0.result);
                            // Android's getString coerces a numeric errcode, so both 0 and "0"
                            // count as success; a missing errcode throws and ends in the catch
                            // below.
                            if (obj.getString("errcode").equals("0")) {

                                // data is passed as its JSON text, e.g.
                                // {"errcode":"0","data":{"id":1}} delivers the string {"id":1}.
                                onS.onSuccess(obj.getString("data"));
                            } else {
                                onS.onFail(URLDecoder.decode(obj
                                        .getString("errmsg")));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Unlike the other methods, a parse failure here passes the whole raw
                            // response body to onFail, including a success reply that has no data
                            // key.
                            onS.onFail(arg0.result);
                        }
                    }
                });
    }

    /**
     * Completion callback: onSuccess receives a String or a parsed object depending on the method,
     * and onFail receives a displayable message.
     */
    public interface OnResult {
        void onSuccess(Object obj);

        void onFail(String reason);
    }

    /**
     * Variant for requests whose success carries no payload.
     */
    public interface OnStringResult {
        void onSuccess(String obj);

        void onFail(String reason);
    }

    public static void doTaskPostToStringNoData(String url,
                                                HashMap<String, String> param, final OnStringResult onSucc) {
        param.put("api_version", version);
        HttpUtils http = new HttpUtils();
        http.configDefaultHttpCacheExpiry(0);
        http.configTimeout(time);
        com.lidroid.xutils.http.client.HttpRequest.HttpMethod post_type = com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST;
        http.send(post_type, url, map2Rp(param),
                new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        Log.w("onFailure", msg);
                        onSucc.onFail("网络连接错误");
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {
                        Log.w("--------result----------", arg0.result);
                        try {
                            JSONObject obj = new JSONObject(arg0.result);
                            if (obj.getString("errcode").equals("0")) {
                                // data is ignored; success always reports the literal "success".
                                onSucc.onSuccess("success");
                            } else {
                                onSucc.onFail(URLDecoder.decode(obj
                                        .getString("errmsg")));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any JSON or decoding error produces the fixed parse-failure text.
                            onSucc.onFail("解析失败");
                        }
                    }
                });
    }

    /**
     * GSON 封装最后的参数为class
     *
     * @param className 包名+类名
     */
    public static void doTaskPost(String url, HashMap<String, String> param,
                                  final Class className, final OnResult onS) {

        param.put("api_version", version);
        Log.w("url", url);
        HttpUtils http = new HttpUtils();
        http.configDefaultHttpCacheExpiry(0);
        http.configTimeout(time);
        com.lidroid.xutils.http.client.HttpRequest.HttpMethod post_type = com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST;
        http.send(post_type, url, map2Rp(param),
                new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        Log.w("onFailure", msg);
                        onS.onFail("网络连接错误");
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {
                        System.out.println("" + arg0.result);

                        String result = arg0.result;

                        try {
                            JSONObject obj = new JSONObject(arg0.result);
                            if (obj.getString("errcode").equals("0")) {
                                // A success reply without data passes the Class object itself to
                                // onSuccess, so callers must check what they receive before
                                // casting.
                                if (obj.has("data")) {
                                    // Gson maps the data JSON text onto className; a shape
                                    // mismatch throws JsonSyntaxException, which is reported as a
                                    // data error below.
                                    onS.onSuccess(gson.fromJson(
                                            obj.getString("data"), className));
                                } else {
                                    onS.onSuccess(className);
                                }
                            } else if (obj.getString("errcode").equals("111")) {
                                onS.onFail("检查验证码失败");
                            } else {
                                // URLDecoder.decode without a charset uses the platform default; a
                                // malformed % escape throws IllegalArgumentException and ends in
                                // the generic catch.
                                onS.onFail(URLDecoder.decode(obj
                                        .getString("errmsg")));
                            }
                        } catch (JSONException e1) {
                            onS.onFail("解析失败");
                        } catch (JsonSyntaxException e2) {
                            onS.onFail("数据错误");
                        } catch (Exception e) {
                            e.printStackTrace();
                            onS.onFail("解析失败");
                        }
                    }
                });
    }

    public static void doTaskGet(String url, HashMap<String, String> param,
                                 final Class className, final OnResult onS) {

        // Parameters go into the URL through StrUtil rather than a body, and the caller's map is
        // not modified, unlike in the POST methods; param must still be non-null.
        StrUtil str = new StrUtil();
        str.setUrl(url);
        Iterator<Map.Entry<String, String>> iter = param.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, String> entry = iter.next();
            String key = entry.getKey();
            String val = entry.getValue();
            str.add(key, val);
        }
        str.add("api_version", version);

        Log.w("url", url);

        HttpUtils http = new HttpUtils();
        http.configDefaultHttpCacheExpiry(0);
        http.configTimeout(time);
        com.lidroid.xutils.http.client.HttpRequest.HttpMethod post_type = com.lidroid.xutils.http.client.HttpRequest.HttpMethod.GET;
        // GET sends only the built URL string, with no RequestParams.
        http.send(post_type, str.toString(), new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                System.out.println("------------报错了");
                onS.onFail("网络连接错误");
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                System.out.println("------------" + arg0.result);
                try {
                    JSONObject obj = new JSONObject(arg0.result);
                    if (obj.getString("errcode").equals("0")) {
                        // Unlike doTaskPost, a success reply with no data key throws here and is
                        // reported as a parse failure.
                        onS.onSuccess(gson.fromJson(obj.getString("data"),
                                className));
                    } else {
                        onS.onFail(URLDecoder.decode(obj.getString("errmsg")));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onS.onFail("解析失败");
                }
            }
        });
    }

    public static void doTaskGetToString(String url,
                                         HashMap<String, String> param, final OnResult onS) {
        StrUtil str = new StrUtil();
        str.setUrl(url);
        Iterator<Map.Entry<String, String>> iter = param.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, String> entry = iter.next();
            String key = entry.getKey();
            String val = entry.getValue();
            str.add(key, val);
        }
        str.add("api_version", version);
        Log.w("url", url);

        HttpUtils http = new HttpUtils();
        http.configDefaultHttpCacheExpiry(0);
        http.configTimeout(time);
        com.lidroid.xutils.http.client.HttpRequest.HttpMethod get_type = com.lidroid.xutils.http.client.HttpRequest.HttpMethod.GET;
        http.send(get_type, str.toString(), new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException error, String msg) {
                Log.w("onFailure", msg);
                onS.onFail("网络连接错误");
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                Log.w("--------result----------", arg0.result);
                try {
                    JSONObject obj = new JSONObject(arg0.result);
                    if (obj.getString("errcode").equals("0")) {
                        // Returns data as JSON text, as doTaskPostToString does, but a parse
                        // failure gives the fixed message rather than the raw body.
                        onS.onSuccess(obj.getString("data"));
                    } else {

                        onS.onFail(URLDecoder.decode(obj.getString("errmsg")));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onS.onFail("解析失败");
                }
            }
        });
    }

    /**
     * 上传文件
     */

    public static void upLoadFile(String url, RequestParams param,
                                  final OnResult onS) {
        // Sends the caller's RequestParams unchanged, without adding api_version, and, unlike the
        // other methods, does not set the cache expiry.
        Log.w("url", url);

        HttpUtils http = new HttpUtils();
        http.configTimeout(15 * 1000);
        com.lidroid.xutils.http.client.HttpRequest.HttpMethod post_type = com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST;
        http.send(post_type, url, param, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException error, String msg) {
                System.out.println("onFailure" + msg);
                onS.onFail("网络连接错误");

            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                try {
                    JSONObject obj = new JSONObject(arg0.result);
                    if (obj.getString("errcode").equals("0")) {
                        // The reply follows the same envelope, and data is delivered as its JSON
                        // text.
                        onS.onSuccess(obj.getString("data"));
                    } else {
                        onS.onFail(URLDecoder.decode(obj.getString("errmsg")));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onS.onFail("解析失败");
                }
            }
        });
    }
}
