/*
 * Background update check: each intent handled on the IntentService worker thread posts the
 * logged-in user's token, the device ANDROID_ID, the JPush registration ID and fixed platform
 * fields to the server's check_update endpoint. On success the JSON reply is copied into the
 * mVersion field. checkVersion then compares the reply's integer level against the installed
 * package versionCode and broadcasts the Version on the "boss.com.version" action only when the
 * server value is higher. A failed request does nothing, and a parse error is only printed, so in
 * neither case is anything broadcast.
 */
package com.bridevio.iboss.service;

import android.app.IntentService;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.entity.Version;
import com.bridevio.iboss.httprequest.BossHttpBase;

import java.util.HashMap;

import org.json.JSONObject;

public class UpdateVersionService extends IntentService{
    public UpdateVersionService(){
        super("UpdateVersionService");
    }
    /**
     * Written by the HTTP success callback and read by checkVersion; null until a reply has been
     * parsed.
     */
    Version mVersion;
    @Override
    protected void onHandleIntent(Intent workIntent) {
        getCocaVersion();
    }
    void getCocaVersion(){
        final HashMap<String, String> map = new HashMap<String, String>();
        map.put("token", UserSerivce.getInstance().getLoginUser(getApplicationContext()).token);
        map.put("push_platform", "fengche");
        // The device ANDROID_ID is sent as registration_id, separately from the JPush ID below.
        map.put("registration_id", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        map.put("os_type", "android");
        map.put("api_version","3.50");
        map.put("jpush_registration_id", JPushInterface.getRegistrationID(UpdateVersionService.this));
        Log.e("MainActivity","jpush_registration_id:"+JPushInterface.getRegistrationID(UpdateVersionService.this));
        BossHttpBase.doTaskPostToString(this, Constants.HTTP_SERVER + "/index/check_update",map, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object str) {
                String s = (String) str;
                BossHttpBase.LOG("------------" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getString("download") != null) {
                        mVersion = new Version();
                        // level must be an integer string; a non-numeric value throws
                        // NumberFormatException, is caught below, and no broadcast is sent.
                        mVersion.setVersion(Integer.parseInt(jsonObject.getString("level")));
                        mVersion.setVersionMessage(jsonObject.getString("description"));
                        mVersion.setDownLoadPath(jsonObject.getString("download"));
                        mVersion.setVersionCode(jsonObject.getString("latest_version"));
                        mVersion.setUpgrade(jsonObject.getString("force_upgrade"));
                        // Reached only if every key read above exists, because a missing key makes
                        // org.json throw before this line.
                        checkVersion();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String message) {

            }
        });
    }
    void checkVersion() {
        try {
            if (mVersion != null) {
                // Example: with an installed versionCode of 12, a server level of 13 broadcasts,
                // while a level of 12 or lower does nothing.
                int packageCode = getPackageManager().
                        getPackageInfo(getPackageName(), 0).versionCode;
                        // 如果服务器version>本地version
                        if(packageCode < mVersion.getVersion()){
                            Intent intent = new Intent("boss.com.version");
                            intent.putExtra("version", mVersion);
                            sendBroadcast(intent);
                        }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
