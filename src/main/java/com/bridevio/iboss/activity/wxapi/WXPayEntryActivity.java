/*
 * Receives WeChat payment results and relays them: each known result code becomes a local
 * broadcast and a value in the static MyApplication.WXPAY, and then the activity closes. Both
 * onCreate and onNewIntent give the incoming intent to the SDK, which reports the result through
 * onResp.
 */
package com.bridevio.iboss.activity.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.application.MyApplication;
import com.bridevio.iboss.jpush.LocalBroadcastManager;
import com.bridevio.iboss.utils.L;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
    public final static String WECHAT_PAY_SUCCESS = "wechat_pay_success";
    public final static String WECHAT_PAY_CANCEL = "wechat_pay_cancel";
    public final static String WECHAT_PAY_FAIL = "wechat_pay_fail";
    private Context mContext;
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.pay_result);
        mContext = WXPayEntryActivity.this;
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the newest intent when this activity instance
        // is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onResp(BaseResp resp) {
        L.i("微信返回：" + resp.errCode);
        // Codes follow BaseResp.ErrCode: 0 success sets WXPAY to 1, -1 error sets it to 2, -2 user
        // cancel sets it to 0. Any other code sends no broadcast and leaves WXPAY unchanged, but
        // the activity still finishes.
        switch (resp.errCode) {
            case 0:

                LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent(WECHAT_PAY_SUCCESS));
                MyApplication.WXPAY = 1;
                break;
            case -1:
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent(WECHAT_PAY_FAIL));
                MyApplication.WXPAY = 2;
                break;
            case -2:
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent(WECHAT_PAY_CANCEL));
                MyApplication.WXPAY = 0;
                break;

            default:
                break;
        }

        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }
}
