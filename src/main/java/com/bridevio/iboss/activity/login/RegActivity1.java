/*
 * Runs the first registration screen. The user enters an 11-digit phone number, requests an SMS
 * code, and enters a four-character code before moving on. The first code request goes through a
 * server uniqueness check, which on success sets type to 1 so later requests skip it. Each code
 * request starts a one-second countdown: timerTask reposts itself on handler, and k counts the
 * elapsed seconds. Network results come back through mHandler messages 200 and 99 or through
 * direct toasts, and once the server accepts the code the phone and code go to RegActivity2 and
 * this screen finishes.
 */
package com.bridevio.iboss.activity.login;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bridevio.common.http.HttpBase;
import com.bridevio.common.http.MallHttpRequest;
import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.activity.WVActivity;
import com.bridevio.iboss.application.MyApplication;
import com.bridevio.iboss.base.GestureBaseActivity;
import com.bridevio.iboss.dialog.TextViewDialog;
import com.bridevio.iboss.httprequest.BossHttpBase;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 第一步注册
 */
public class RegActivity1 extends GestureBaseActivity implements View.OnClickListener {
    Button btn_next;
    EditText  ed_num, et_code;
    private TextView get_rtnum;
    /**
     * Device id read in init and sent with the uniqueness check.
     */
    private String imei;
    @ViewInject(R.id.tv_protocol)
    TextView tv_protocol;
    /**
     * Stays 0 until the server confirms the number is free, then becomes 1, after which onClick
     * requests codes directly without repeating the uniqueness check.
     */
    private int type = 0;

    /**
     * Receives getCode results on the main thread. A message with what 200 means the SMS was sent
     * and restyles the code button as dark. A message with what 99 carries an error string in obj
     * to toast. Both hide the loading indicator.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 200:
                    hideLoading();
                    ShowToast("已发送验证码");
                    get_rtnum.setTextColor(Color.parseColor("#ffffff"));
                    get_rtnum.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_dark));

                    break;

                case 99:

                    String rs = (String) msg.obj;
                    hideLoading();
                    ShowToast(rs);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Seconds elapsed in the current countdown, 0 when none is running; onClick requests a new
     * code only while it is 0.
     */
    int k = 0;
    /**
     * Reschedules itself one second ahead on handler before posting tick message 1, so it keeps
     * firing once a second until onDestroyTimer2 or onDestroy removes it.
     */
    TimerTask timerTask = new TimerTask() {

        @Override
        public void run() {
            // 需要做的事:发送消息
            handler.postDelayed(this, 1000);
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    };
    /**
     * Handles tick messages from timerTask and updates the countdown label on get_rtnum.
     */
    Handler handler = new Handler() {

        public void handleMessage(android.os.Message msgs) {
            switch (msgs.what) {
                case 1:

                    // Shows the seconds left, e.g. k = 15 displays 45. Once k reaches 60 the label
                    // resets to a resend prompt with light styling, and the timer is stopped,
                    // which also sets k back to 0.
                    if (k < 60) {
                        get_rtnum.setText("发送中(" + (60 - k) + ")");
                        get_rtnum.setText("发送中(" + (60 - k) + ")");
                        k++;
                        super.handleMessage(msgs);
                    } else {
                        k = 0;
                        get_rtnum.setText("重新发送");
                        get_rtnum.setTextColor(Color.parseColor("#489cfa"));
                        get_rtnum.setBackgroundColor(Color.parseColor("#ffffff"));
                        onDestroyTimer2();
                    }
                    break;
                default:
                    break;
            }
        }

    };


    /**
     * Views are injected and looked up in init before setListener runs, because setListener
     * dereferences get_rtnum and btn_next.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().addActivity(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_register1);
        ViewUtils.inject(this);
        initTopBarForLeft("注册");
        init();
        setListener();
        initTest();
    }

    private void initTest() {

    }

    private void init() {
        get_rtnum = (TextView) findViewById(R.id.get_rtnum);
        btn_next = (Button) findViewById(R.id.btn_next);
        et_code = (EditText) findViewById(R.id.et_code);
        ed_num = (EditText) findViewById(R.id.ed_num);
        TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        imei = tm.getDeviceId();
        get_rtnum.setTextColor(Color.parseColor("#489cfa"));
    }

    /**
     * Opens the bundled local HTML agreement in WVActivity; isLocal marks the url as an asset file
     * rather than a remote page.
     */
    @OnClick(R.id.tv_protocol)
    public void onclickPort(View v) {
        Bundle bd = new Bundle();
        bd.putString("title", "蓝鲸电商用户协议");
        bd.putString("url", "file:///android_asset/protocol_rigister.html");
        bd.putBoolean("isLocal", true);
        gotoActivityWithData(this, WVActivity.class, bd, false);
    }

    private void setListener() {
        get_rtnum.setOnClickListener(this);
        btn_next.setOnClickListener(this);
    }


    /**
     * Asks the server to send a registration SMS to the trimmed phone number. A transport failure
     * posts message 99 with a generic network error. A reply whose errcode is not "0" posts its
     * URL-decoded errmsg instead. A reply that fails JSON parsing only prints a stack trace.
     */
    private void getCode() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("phone", ed_num.getText().toString().trim());
        params.put("type", "register");
        params.put("api_version", "1.61");
        MallHttpRequest.getInstance().request(Constants.HTTP_SERVER + "/user/send_sms?", "GET", params, RegActivity1.this,new MallHttpRequest.AsyncListener() {
            @Override
            public void onException(Object error) {
            	
            	Message msgs = mHandler.obtainMessage();
            	msgs.obj = "网络异常，请重试";
            	msgs.what = 99;
            	mHandler.sendMessage(msgs);
            }

            @Override
            public void onComplete(String response) {
            	 JSONObject obj;
				try {
					obj = new JSONObject(response);
					
					if (obj.getString("errcode").equals("0")) {
						mHandler.sendEmptyMessage(200);
						
					}else {
						String  errmsg = URLDecoder.decode(obj.getString("errmsg"));
						Message msgs = mHandler.obtainMessage();
		            	msgs.obj = errmsg;
		            	msgs.what = 99;
		            	mHandler.sendMessage(msgs);
						
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
            	 
            	
            }
        });
    }

    /**
     * Asks the server whether the phone number is free, sending it as name along with the device
     * id. On result "1" it marks the number checked, requests the SMS, and starts the countdown at
     * once. Any other result toasts the server message.
     */
    private void getcheckUnique() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("name", ed_num.getText().toString().trim());
        params.put("imei", imei);
        BossHttpBase.LOG("------手机号码------" + ed_num.getText().toString().trim());
        showLoading();
        BossHttpBase.doTaskPostToString(RegActivity1.this, Constants.HTTP_SERVER + "/user/check_unique", params, new BossHttpBase.OnResult() {

            @Override
            public void onSuccess(Object obj) {
                hideLoading();
                String data = (String) obj;
                JSONObject demoJson;
                try {
                    demoJson = new JSONObject(data);
                    String result = demoJson.getString("result");
                    String message = demoJson.getString("message");
                    if (result.equals("1")) {

                        type = 1;
                        getCode();
                        handler.postDelayed(timerTask, 0);
                    } else {
                        ShowToast(message);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                
            }

            @Override
            public void onFail(String rs) {
                hideLoading();
            	
            	// A failure text containing the already-registered phrase shows a dialog offering
            	// LoginActivity instead. Confirming finishes this screen, so going back does not
            	// return here.
            	if(rs.contains("此手机号已经注册")){
            		final TextViewDialog mTextViewDialog = new TextViewDialog(RegActivity1.this);
	            	mTextViewDialog.setTip("您的手机号码已经在蓝鲸平台注册过，请直接登录.",  "取消","直接登录");
	            	mTextViewDialog.setCallback(new TextViewDialog.Callback() {
	
	            		@Override
	            		public void confirm(){
	            			mTextViewDialog.dismiss();
	            			gotoActivity(RegActivity1.this,LoginActivity.class,false);
	            			finish();
	            		}
	
	            		@Override
	            		public void cancel(){
	            			mTextViewDialog.dismiss();
	            		}
	
	            	});
	            	mTextViewDialog.show();
            	}else{
            		hideLoading();
                    ShowToast(rs);
            	}
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // 获取验证码
            case R.id.get_rtnum:
                MobclickAgent.onEvent(getApplicationContext(), "identifying_code");
                // The number must be exactly 11 characters. Once the number has been checked (type
                // 1), a new code is requested only when no countdown runs (k is 0). Before that,
                // the uniqueness check runs first and triggers the code request itself.
                if (!ed_num.getText().toString().equals("") && ed_num.getText().toString().length() == 11) {

                    if (type == 1) {

                        if (k == 0) {
                            getCode();
                            handler.postDelayed(timerTask, 0);
                        }
                    } else {
                        getcheckUnique();
                    }
                } else {
                    ShowToast("请输入正确的手机号码");
                }
                break;


            // Requires a non-empty phone field and a trimmed code of exactly four characters
            // before calling reg.
            case R.id.btn_next:
                if (ed_num.getText().toString().equals("")) {
                    ShowToast("请输入手机号码");
                    break;
                } else if (et_code.getText().toString().trim().length() != 4) {
                    ShowToast("请正确输入验证码");
                    break;
                }

                reg();
                break;


        }
    }

    /**
     * Sends the phone, the untrimmed code and the type to the server's code check. On success it
     * passes the phone and code on to RegActivity2 in a bundle and finishes this screen. On
     * failure it toasts the server message.
     */
    private void reg() {
  
    	 HashMap<String, String> params = new HashMap<String, String>();
         params.put("phone", ed_num.getText().toString());
         params.put("type", "register");
         params.put("captcha", et_code.getText().toString());
         
         showLoading();
        HttpBase.doTaskGetToString(RegActivity1.this, Constants.HTTP_SERVER + "/user/check_sms_captcha/", params,
        		new HttpBase.OnResult() {
            @Override
            public void onSuccess(Object obj) {
                hideLoading();
	            Bundle bd = new Bundle();
	            bd.putString("phone", ed_num.getText().toString());
	            bd.putString("captcha", et_code.getText().toString());
	            gotoActivityWithData(RegActivity1.this, RegActivity2.class, bd, false);
	            finish();
            }

            @Override
            public void onFail(String rs) {
                hideLoading();
                ShowToast(rs);
            }
        });
    }


    /**
     * Stops the countdown by removing the pending timerTask, and resets k to 0 so a new code can
     * be requested.
     */
    protected void onDestroyTimer2() { //定时器方法
        handler.removeCallbacks(timerTask);
        BossHttpBase.LOG("点击按钮的时间 = " + k);
        k = 0;
        super.onDetachedFromWindow();
    }

    /**
     * Removes both the pending timerTask and any queued tick message, so neither touches views
     * after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        handler.removeCallbacks(timerTask);
        handler.removeMessages(1);
        super.onDestroy();
    }


}
