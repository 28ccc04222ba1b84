/*
 * Turns a stream of raw response strings into JSONObjects by the server protocol. Errors are
 * thrown inside map, which RxJava passes to onError, so a subscriber receives the message text
 * through Throwable.getMessage. Apply it with compose, typically together with SchedulerHelper.
 */
package com.bridevio.iboss.utils.rxutils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.bridevio.iboss.httprequest.ErrorCode;
import com.bridevio.iboss.utils.PreferenceUtils;

import org.json.JSONObject;

import java.net.URLDecoder;

import rx.Observable;
import rx.functions.Func1;

/**
 * 接口协议处理：把返回文本解析为 {errcode, errmsg, data}，errcode 为 "0" 时交给下游整个对象，
 * "106"（未登录）清除登录信息并打开登录页，其它错误以错误信息结束
 */
public class ProtocolHelper {

    public static <T> Observable.Transformer<String, JSONObject> applyProtocolHandler(final Context context) {
        return new Observable.Transformer<String, JSONObject>() {
            @Override
            public Observable<JSONObject> call(Observable<String> observable) {
                return observable.map(new Func1<String, JSONObject>() {
                    @Override
                    public JSONObject call(String s) {
                        try {
                            JSONObject obj = new JSONObject(s);
                            // getString throws when errcode is missing, which lands in the parse
                            // error below; a numeric errcode is read as its text, so 0 and "0"
                            // both pass.
                            String errcode = obj.getString("errcode");
                            if ("0".equals(errcode)) {
                                return obj;
                            }
                            if ("106".equals(errcode)) {
                                // The stored token is cleared before the login screen opens, so
                                // the next requests go out without it.
                                PreferenceUtils.setString(context, "user_token", "");
                                // The login screen is named by its class name string, so renaming
                                // that class breaks this line without a compile error.
                                context.startActivity(new Intent().setClassName(context, "com.bridevio.iboss.activity.login.LoginActivity"));
                                throw new RuntimeException("登录过期，请重新登录");
                            }
                            String errmsg = obj.optString("errmsg");
                            // An empty errmsg falls back to a message looked up by code in
                            // ErrorCode; otherwise errmsg is URL-decoded, e.g. "a%20b" becomes "a
                            // b".
                            throw new RuntimeException(TextUtils.isEmpty(errmsg)
                                    ? ErrorCode.getErrsg(errcode) : URLDecoder.decode(errmsg));
                        } catch (org.json.JSONException e) {
                            // Covers invalid JSON and a missing errcode; the RuntimeExceptions
                            // thrown above are not JSONExceptions and pass through unchanged.
                            throw new RuntimeException("数据解析错误");
                        }
                    }
                });
            }
        };
    }
}
