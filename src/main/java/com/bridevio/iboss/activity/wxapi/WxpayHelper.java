/*
 * Starts a WeChat payment from a JSON string of order fields. WXPay checks that WeChat is
 * installed, registers the app id, copies the fields into a PayReq and sends it. Only the first of
 * the optional listeners hears whether the launch failed or went ahead.
 */
package com.bridevio.iboss.activity.wxapi;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.bridevio.iboss.utils.L;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

public class WxpayHelper {
	public interface WXPayListener {
		void wxLauchFail();
		void wxLauchSuccess();
	}

	/**
	 * Listeners are varargs, so callers may pass none; any listener after the first is ignored.
	 */
	public static void WXPay(String data, Context context,
			WXPayListener... listeners) {
		if (WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false)
				.isWXAppInstalled()) {
			IWXAPI msgApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID",
					false);
			msgApi.registerApp("YOUR_WECHAT_APP_ID");
			PayReq payReq = new PayReq();
			// Null or empty data stops here with a toast and a failure callback, before any
			// request is sent.
			if (TextUtils.isEmpty(data)) {
				Toast.makeText(context, "数据错误，无法使用微信支付，请检测网络或使用其他方式进行支付",
						Toast.LENGTH_LONG).show();
				if (listeners != null && listeners.length > 0)
					if (listeners[0] != null)
						listeners[0].wxLauchFail();
				return;
			}
			try {
				// optString returns "" for a missing key, so absent fields still produce a
				// request. If parsing throws, the exception is only logged and the PayReq is still
				// sent with whatever fields were set before the failure.
				JSONObject jsonObject = new JSONObject(data);
				payReq.appId = "YOUR_WECHAT_APP_ID";
				payReq.partnerId = jsonObject.optString("partnerid");
				payReq.prepayId = jsonObject.optString("prepayid");
				payReq.nonceStr = jsonObject.optString("noncestr");
				payReq.sign = jsonObject.optString("sign");
				payReq.timeStamp = jsonObject.optString("timestamp");
				payReq.packageValue = jsonObject.optString("package");
				payReq.extData = "";// 可选参数扩展字段
			} catch (Exception e) {
				e.printStackTrace();
			}
			boolean result = msgApi.sendReq(payReq);
			L.i(result + "-----------");
			// wxLauchSuccess is reported whatever sendReq returned; that boolean is only logged.
			if (listeners != null && listeners.length > 0)
				if (listeners[0] != null)
					listeners[0].wxLauchSuccess();
		} else {
			// When WeChat is not installed, only the listener is told; no toast is shown.
			if (listeners != null && listeners.length > 0)
				if (listeners[0] != null)
					listeners[0].wxLauchFail();
		}
	}

}
