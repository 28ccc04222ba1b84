/*
 * Sends a shop API request on a new background thread and passes the raw response text, or the
 * failure, to an AsyncListener. getInstance returns one lazily created shared object, so every
 * call reuses its single OkHttpClient. "POST" sends the params as form fields. Any other method
 * string builds the address through StrUtil with the params added and issues a plain GET. Both
 * callbacks run on that background thread.
 */
package com.bridevio.common.http;

import android.content.Context;

import com.bridevio.iboss.utils.StrUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 商城接口请求：在子线程发送 GET（参数拼在地址上）或 POST（表单），原样返回响应文本
 */
public class MallHttpRequest {

    /**
     * Created on the first getInstance call and guarded by that method's class lock.
     */
    private static MallHttpRequest instance;

    /**
     * One client shared by every request made through the singleton.
     */
    private OkHttpClient client = new OkHttpClient();

    public interface AsyncListener extends com.bridevio.iboss.httprequest.AsyncListener {
    }

    /**
     * synchronized so that two threads calling at once cannot create two instances.
     */
    public static synchronized MallHttpRequest getInstance() {
        if (instance == null) {
            instance = new MallHttpRequest();
        }
        return instance;
    }

    public void request(final String url, final String requestMethod, final HashMap<String, Object> params,
                        Context context, final AsyncListener asyncListener) {
        new Thread() {
            @Override
            public void run() {
                try {
                    Request.Builder builder = new Request.Builder();
                    // Exact, case-sensitive match: "post" or a null method falls to the GET
                    // branch.
                    if ("POST".equals(requestMethod)) {
                        FormBody.Builder formBody = new FormBody.Builder();
                        for (Map.Entry<String, Object> entry : params.entrySet()) {
                            // String.valueOf turns a null value into the text "null" instead of
                            // failing.
                            formBody.add(entry.getKey(), String.valueOf(entry.getValue()));
                        }
                        builder.url(url).post(formBody.build());
                    } else {
                        StrUtil s = new StrUtil();
                        s.setUrl(url);
                        for (Map.Entry<String, Object> entry : params.entrySet()) {
                            s.add(entry.getKey(), String.valueOf(entry.getValue()));
                        }
                        builder.url(s.toString());
                    }
                    Response response = client.newCall(builder.build()).execute();
                    // A non-2xx status becomes an IOException, so the catch below reports it
                    // through onException just like network errors.
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }
                    asyncListener.onComplete(response.body().string());
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception ends here, including a null params map or an exception thrown
                    // by onComplete.
                    asyncListener.onException(e);
                }
            }
        }.start();
    }
}
