/*
 * Runs the merchant home screen. On creation it binds the views, registers as a chat-session
 * observer, starts the screen and boot receiver, requests one native express ad and starts an
 * update check, then fills the header, star rating, banner and a grid of entry tiles from shop
 * info. Shop info comes either from an intent extra or from /shop/myshopinfo, which onResume
 * requests again on every resume; showMainInfo turns it into a tile list chosen by the shop state
 * string, and onItemClick routes each tile by its itemId. Unread badges add counts from the local
 * chat database to counts from the server, and they refresh when ChattingSession reports action
 * 3005. The update check runs on a network executor, passes its result to a Handler as message 8
 * or 9, and UpDataDialog callbacks then download and install the APK.
 */
package com.bridevio.iboss.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.activity.fcchatting.ChatMainActivity;
import com.bridevio.iboss.activity.fcchatting.IMManager;
import com.bridevio.iboss.activity.fcchatting.constant.ChatConstant;
import com.bridevio.iboss.activity.fcchatting.database.ChatDBUtil;
import com.bridevio.iboss.activity.fcchatting.database.UserInfo;
import com.bridevio.iboss.utils.DensityUtil;
import com.google.gson.reflect.TypeToken;
import com.bridevio.iboss.activity.fcchatting.view.banner.Banner;
import com.bridevio.iboss.activity.fcchatting.view.banner.Transformer;
import com.bridevio.iboss.activity.fcchatting.view.banner.listener.OnBannerListener;
import com.bridevio.iboss.activity.fcchatting.view.banner.loader.GlideImageLoader;
import com.bridevio.iboss.activity.finance.FinanceManageActivity;
import com.bridevio.iboss.activity.login.CityOperatorWebActivity;
import com.bridevio.iboss.activity.login.ShopAuthActivity;
import com.bridevio.iboss.activity.messagemarketing.MessageMarketingActivity;
import com.bridevio.iboss.activity.product.AddProductActivity;
import com.bridevio.iboss.activity.product.ProductManageActivity;
import com.bridevio.iboss.activity.revenue.RevenueManageActivity;
import com.bridevio.iboss.activity.setting.SettingActivity;
import com.bridevio.iboss.activity.shop.ShopBaseActivity;
import com.bridevio.iboss.activity.shop.ShopDetailActivity;
import com.bridevio.iboss.activity.shop.ShopInfoActivity;
import com.bridevio.iboss.adapter.MainAdapter;
import com.bridevio.iboss.application.MyApplication;
import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.base.GestureBaseActivity;
import com.bridevio.iboss.broadcastreceiver.VersionReceiver;
import com.bridevio.iboss.dialog.CommonDialog;
import com.bridevio.iboss.dialog.DefaultDialog;
import com.bridevio.iboss.dialog.TextViewDialog;
import com.bridevio.iboss.dialog.UpDataDialog;
import com.bridevio.iboss.entity.ClientData;
import com.bridevio.iboss.entity.JsData;
import com.bridevio.iboss.entity.LoginInfo;
import com.bridevio.iboss.entity.MainAdapterInfo;
import com.bridevio.iboss.entity.OderCountData;
import com.bridevio.iboss.entity.ShopBaseInfo;
import com.bridevio.iboss.entity.Version;
import com.bridevio.iboss.entity.VersionData;
import com.bridevio.iboss.httprequest.AnsycTaskHandler;
import com.bridevio.iboss.httprequest.BossHttpBase;
import com.bridevio.iboss.jorstinchanchatting.utils.ECPreferenceSettings;
import com.bridevio.iboss.jorstinchanchatting.utils.ECPreferences;
import com.bridevio.iboss.jorstinchanchatting.utils.ToastUtil;
import com.bridevio.iboss.keepworking.BootUpReceiver;
import com.bridevio.iboss.keepworking.StepService;
import com.bridevio.iboss.observer.ChattingSession;
import com.bridevio.iboss.observer.ChattingSessionInfo;
import com.bridevio.iboss.popwindow.SharePopuWindow;
import com.bridevio.iboss.service.UpdateVersionService;
import com.bridevio.iboss.universial.BridevioImageLoader;
import com.bridevio.iboss.utils.AppExecutor;
import com.bridevio.iboss.utils.FastClick;
import com.bridevio.iboss.utils.HttpUrl;
import com.bridevio.iboss.utils.L;
import com.bridevio.iboss.utils.PreferenceUtils;
import com.bridevio.iboss.utils.ad.AdUtil;
import com.bridevio.iboss.view.HomeSortGridView;
import com.bridevio.iboss.view.RoundAngleImageView;
import com.bridevio.iboss.wholesale.WholesaleGoodsActivity;
import com.bridevio.iboss.wholesale.WholesaleOrderActivity;
import com.bridevio.iboss.wholesale.WholesaleOrderRefundActivity;
import com.google.gson.Gson;
import com.maning.updatelibrary.InstallUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.constants.AdPatternType;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主界面
 */
public class MainActivity  extends GestureBaseActivity implements View.OnClickListener, RatingBar.OnRatingBarChangeListener, AdapterView.OnItemClickListener, Observer, TextViewDialog.Callback, NativeExpressAD.NativeExpressADListener, UpDataDialog.UpDataCallback {

    @BindView(R.id.btn_preview)
    Button btn_preview;
    @BindView(R.id.img_main)
    RoundAngleImageView img_main;
    /**
     * rb_env1, rb_env2 and rb_env3 are the rating rows for levels 1, 2 and 3. showMainInfo makes
     * the row for the current level visible, and setStars fills it with one icon per credit point.
     */
    @BindView(R.id.rb_env1)
    LinearLayout rb_env1;
    @BindView(R.id.rb_env2)
    LinearLayout rb_env2;
    @BindView(R.id.rb_env3)
    LinearLayout rb_env3;
    @BindView(R.id.tv_shopname)
    TextView tv_shopname;
    @BindView(R.id.tv_income)
    TextView tv_income;
    @BindView(R.id.tv_good_rate)
    TextView tv_good_rate;
    @BindView(R.id.tv_bill_count)
    TextView tv_bill_count;
    @BindView(R.id.header_htv_subtitle)
    TextView header_htv_subtitle;
    /**
     * Kept INVISIBLE by initUI until showMainInfo has built the tile list, so an empty grid never
     * flashes on screen.
     */
    @BindView(R.id.mGridView)
    HomeSortGridView mGridView;
    @BindView(R.id.img_nocredit)
    ImageView img_nocredit;
    @BindView(R.id.seting_img)
    ImageButton seting_img;
    /**
     * Shown together with im_good_ratess only when the shop's desopit value parses to more than
     * zero. No code path here hides it again.
     */
    @BindView(R.id.tv_aptitude)
    TextView tv_aptitude;
    @BindView(R.id.im_good_ratess)
    ImageView im_good_ratess;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    /**
     * Filled by getLock and cleared by releaseLock, which onDestroy calls. Both methods are
     * synchronized on the activity, so they cannot interleave on this field.
     */
    private PowerManager.WakeLock mWakeLock;

    /**
     * Server-side unread count from the last shop info. It is kept so the chat badge can be
     * rebuilt as local unread plus this value whenever a new message arrives.
     */
    private int mUnread_num;

    @BindView(R.id.ll_banner)
    View ll_banner;
    @BindView(R.id.banner)
    Banner mBanner;
    /**
     * Replaced as a whole in showMainInfo before the banner is updated. Banner click positions
     * index into this list, so it must stay in step with what the banner shows.
     */
    private List<ShopBaseInfo.ShopAd> mShopAds = new ArrayList<>();
    @BindView(R.id.btn_web_page)
    Button btnWebPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MyApplication.getInstance().addActivity(MainActivity.this);
        // The window feature has to be requested before setContentView; Android rejects feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);
        // Binding must follow setContentView so that every @BindView field finds its view in the
        // inflated layout.
        ButterKnife.bind(this);
        //注册观察者
        ChattingSession.getinstance().addObserver(this);
        // The chat database must be initialised before initUI and login, because showMainInfo
        // calls getMessageCount, which reads ChatDBUtil.
        ChatDBUtil.initDBUtil(mContext);
        IMManager.getInstance().setContent(getApplicationContext());
        IMManager.getInstance().checkIM();
        // initUI creates mAdapter and the dialogs, and the auto-login path of login calls
        // showMainInfo at once, which uses them. This order must therefore stay.
        initUI();
        login();
        initUMENG();
        // Chat setup is deferred here. It either starts at once or waits for the client id request
        // to succeed.
        checkClientId();//检查ClientId是否为空
        IntentFilter filter = new IntentFilter();
        // 系统启动完成后会调用
        filter.addAction("android.intent.action.BOOT_COMPLETED");
        // 屏幕亮屏广播
        filter.addAction("android.intent.action.SCREEN_ON");
        // 屏幕解锁广播
        filter.addAction("android.intent.action.USER_PRESENT");
        // Registered dynamically for SCREEN_ON and USER_PRESENT. Android delivers SCREEN_ON only
        // to receivers registered at runtime, not to manifest receivers, and onDestroy unregisters
        // this receiver.
        mReceiver = new BootUpReceiver();
        registerReceiver(mReceiver, filter);
        //广点通原生广告
        refreshAd();
        //APK更新
        initUpdateService();
    }

    /**
     * 检查ClientId是否为空
     */
    private void checkClientId() {
        L.j("checkClientId");
        // An empty or null client_id on the stored login user triggers a network fetch.
        // getMyClientId then saves the id and calls initChat only after it succeeds.
        if (TextUtils.isEmpty(UserSerivce.getInstance().getLoginUser(this).client_id)) {
            //不存在。则去获取
            getMyClientId();
        } else {
            //如果存在直接初始化即时通讯
            initChat();
        }
    }

    /**
     * 初始化聊天
     */
    void initChat() {
        //初始化ChatConstant
        ChatConstant.init(getApplicationContext(), true, UserSerivce.getInstance().getLoginUser(getApplicationContext()).user_id);
    }

    /**
     * 登录方式
     */
    void login() {
        //是启动页面跳转过来的
        if (Constants.isFromLoadingPage) {
            //自动登录
            L.i("自动登录");
            // On the auto-login path the shop info comes from the launch intent, so no request is
            // made here. Any exception, such as a missing extra that makes showMainInfo
            // dereference null, is printed and leaves the grid invisible.
            try {
                ShopBaseInfo shopBaseInfo = (ShopBaseInfo) getIntent().getSerializableExtra("ShopBaseInfo");
                showMainInfo(shopBaseInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            //手动登录
            initData();
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown runs in the reverse order of setup. The version receiver and observer go first
        // so that neither can call back into a finishing activity.
        unregisterReceiver(mVersionReceiver);

        //移除观察者
        ChattingSession.getinstance().deleteObserver(this);
        clearWebViewCache();
        super.onDestroy();
        // The boot receiver is unregistered after super.onDestroy(), then the wake lock is
        // released and the ad view destroyed so the ad SDK frees its resources.
        unregisterReceiver(mReceiver);
        releaseLock();
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
    }

    /**
     * Deletes the cached web files under the app's files directory at Lanjing/Web.
     */
    void clearWebViewCache() {
        File webFile = new File(getFilesDir().getAbsolutePath()
                + File.separator + "Lanjing/Web");
        // Only direct children are removed. File.delete does not remove a non-empty directory, so
        // nested folders that still hold files stay, and the final directory delete then fails
        // without any error.
        if (webFile.exists() && webFile.isDirectory()) {
            File allFiles[] = webFile.listFiles();
            for (File file : allFiles) {
                file.delete();
            }
            webFile.delete();
        }
    }

    /**
     * 获取店铺信息
     */
    void initData() {
        L.i("登录");
        HashMap<String, String> params = new HashMap<String, String>();
        // Uses the token stored under "token" in preferences, while initOrderCount reads the token
        // from the saved login user instead.
        params.put("token", PreferenceUtils.getString(this, "token", ""));
        // Because onResume also calls this method, the manual-login path requests shop info twice
        // on first launch: once from onCreate through login and once from onResume.
        BossHttpBase.doTaskPost(this, Constants.HTTP_SERVER + "/shop/myshopinfo", params, ShopBaseInfo.class, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object obj) {
                hideLoading();
                ShopBaseInfo shopBaseInfo = (ShopBaseInfo) obj;
                showMainInfo(shopBaseInfo);
                //订单统计
                initOrderCount();

            }

            @Override
            public void onFail(String str) {
                hideLoading();
                ShowToast(str);

            }
        });
    }

    /**
     * 订单统计
     */
    private void initOrderCount() {
        HashMap<String, String> params = new HashMap<String, String>();
        // order_type "1" is the only filter sent. The response feeds the badges on the order tile
        // and the refund tile.
        params.put("token", UserSerivce.getInstance().getLoginUser(this).token);
        params.put("order_type", "1");
        BossHttpBase.doTaskPost(this, Constants.HTTP_SERVER + "/shop/get_doing_orders",
                params, OderCountData.class, new BossHttpBase.OnResult() {
                    @Override
                    public void onSuccess(Object obj) {
                        OderCountData mOderCountData = (OderCountData) obj;
                        if (mOderCountData != null) {
                            // The badge values are written onto the shared tile objects, not onto
                            // entranceList, so they survive later rebuilds of the list.
                            // Integer.parseInt throws on a non-numeric count, and nothing here
                            // catches it.
                            ordersManageItem.unreadCount = (Integer.parseInt(mOderCountData.getOrderNoRefundCount()));
                            refundManageItem.unreadCount = (Integer.parseInt(mOderCountData.refunding_num));
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFail(String str) {
                        hideLoading();

                    }
                });
    }


    /**
     * 加载界面信息
     *
     * @param shopBaseInfo
     */
    void showMainInfo(ShopBaseInfo shopBaseInfo) {

        // The banner is shown only when the shop has at least one ad. Otherwise the whole banner
        // block is set to GONE.
        if (shopBaseInfo.shop_ad != null && shopBaseInfo.shop_ad.size() > 0) {
            mShopAds = shopBaseInfo.shop_ad;
            ll_banner.setVisibility(View.VISIBLE);
            // initBanner configures the loader, animation and click handling and then starts the
            // banner. update then swaps in the current ad list.
            initBanner();
            if(null!=mBanner){
                mBanner.update(mShopAds);
            }
            if(null!=mBanner){
                mBanner.updateBannerStyle(1);
            }
        } else {
            ll_banner.setVisibility(View.GONE);
        }

        //保存初始信息
        UserSerivce.getInstance().setShopBaseInfo(getApplicationContext(), shopBaseInfo);
        tv_shopname.setText(shopBaseInfo.mshop_info.shop_name);
        BridevioImageLoader.getLoaer(getApplicationContext()).displayImage(shopBaseInfo.mshop_info.shop_logo, img_main);
        //设置星级评分
        switch (Integer.parseInt(shopBaseInfo.mshop_info.credit_value.star)) {
            // The level string is parsed to an int; a value outside 1–3 matches no case and shows
            // no rating row. Example: star "2" with credit_value "4" shows rb_env2 with four zuan1
            // icons.
            case 1:
                rb_env1.setVisibility(View.VISIBLE);
                setStars(rb_env1, Integer.parseInt(shopBaseInfo.mshop_info.credit_value.credit_value), Integer.parseInt(shopBaseInfo.mshop_info.credit_value.star));
                break;
            case 2:
                rb_env2.setVisibility(View.VISIBLE);
                setStars(rb_env2, Integer.parseInt(shopBaseInfo.mshop_info.credit_value.credit_value), Integer.parseInt(shopBaseInfo.mshop_info.credit_value.star));
                break;
            case 3:
                rb_env3.setVisibility(View.VISIBLE);
                setStars(rb_env3, Integer.parseInt(shopBaseInfo.mshop_info.credit_value.credit_value), Integer.parseInt(shopBaseInfo.mshop_info.credit_value.star));
                break;
        }


        header_htv_subtitle.setText(shopBaseInfo.mshop_info.shop_name);
        tv_shopname.setText(shopBaseInfo.mshop_info.shop_name);
        tv_bill_count.setText(shopBaseInfo.order_total);
        tv_income.setText(shopBaseInfo.order_amount_total + "");
        // praise_rate is parsed as a double and cast to int, which truncates it. For example
        // "98.7" becomes 98 and the label reads "98%".
        BossHttpBase.LOG("--------" + (int) Double.parseDouble(shopBaseInfo.mshop_info.praise_rate));
        tv_good_rate.setText((int) Double.parseDouble(shopBaseInfo.mshop_info.praise_rate) + "%");

        // desopit may be null or non-numeric. Any parse failure is caught and leaves the value at
        // 0, so the deposit views stay in their current state.
        double desopitMoney = 0.00;
        try {
            desopitMoney = Double.parseDouble(shopBaseInfo.desopit);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (desopitMoney > 0) {
            tv_aptitude.setVisibility(View.VISIBLE);
            im_good_ratess.setVisibility(View.VISIBLE);
        }
        //未读提示
        mUnread_num = shopBaseInfo.unread_num;

        // The chat badge adds the unread counts from the local chat database to the server's
        // unread_num. For example, 3 local plus 2 from the server shows 5.
        messageManageItem.unreadCount = getMessageCount() + mUnread_num;

        // A new list is built on every call, so tiles are never added twice. Each tile object is
        // shared across rebuilds.
        entranceList = new ArrayList<>();
        //按店铺状态显示入口
        if (shopBaseInfo.mshop_info.state.equals(SHOPSTATE_APPLYING)) {
            // States "0", "3", "5" and "6" all get the same five tiles, leaving out the order,
            // refund, income and finance tiles.
            entranceList.add(goodsManageItem);
            entranceList.add(shopManageItem);
            entranceList.add(SMSMarketingItem);
            entranceList.add(messageManageItem);
            entranceList.add(shareItem);

        } else if (shopBaseInfo.mshop_info.state.equals(SHOPSTATE_OPEN)) {
            // States "1" and "2" get the full set of nine tiles, in the same order.
            entranceList.add(goodsManageItem);
            entranceList.add(ordersManageItem);
            entranceList.add(refundManageItem);

            entranceList.add(incomeManageItem);
            entranceList.add(financeManageItem);
            entranceList.add(shopManageItem);
            entranceList.add(SMSMarketingItem);
            entranceList.add(messageManageItem);
            entranceList.add(shareItem);

        } else if (shopBaseInfo.mshop_info.state.equals(SHOPSTATE_CLOSE)) {
            entranceList.add(goodsManageItem);
            entranceList.add(ordersManageItem);
            entranceList.add(refundManageItem);

            entranceList.add(incomeManageItem);
            entranceList.add(financeManageItem);
            entranceList.add(shopManageItem);
            entranceList.add(SMSMarketingItem);
            entranceList.add(messageManageItem);
            entranceList.add(shareItem);

        } else if (shopBaseInfo.mshop_info.state.equals(SHOPSTATE_TURN_DORN)) {
            entranceList.add(goodsManageItem);
            entranceList.add(shopManageItem);
            entranceList.add(SMSMarketingItem);
            entranceList.add(messageManageItem);
            entranceList.add(shareItem);

        } else if (shopBaseInfo.mshop_info.state.equals("5")) {

            entranceList.add(goodsManageItem);
            entranceList.add(shopManageItem);
            entranceList.add(SMSMarketingItem);
            entranceList.add(messageManageItem);
            entranceList.add(shareItem);


        } else if (shopBaseInfo.mshop_info.state.equals("6")) {

            entranceList.add(goodsManageItem);
            entranceList.add(shopManageItem);
            entranceList.add(SMSMarketingItem);
            entranceList.add(messageManageItem);
            entranceList.add(shareItem);


        }
        // The city operator tile is appended after the state-based tiles for any state. For a
        // state string matching none of the branches, it can be the only tile.
        if (shopBaseInfo.is_exist_operator != 0) {
            entranceList.add(cityOperaterItem);
        }
        // The adapter receives the freshly built list. onItemClick reads the same entranceList, so
        // positions and itemIds stay consistent.
        mAdapter.update(entranceList);
        //显示出来
        mGridView.setVisibility(View.VISIBLE);


    }

    /**
     * 初始化UI
     */
    void initUI() {
        ll_banner.setVisibility(View.GONE);
        // The banner is as wide as the screen minus two 10dp margins, at a 69:21 aspect ratio. For
        // example, a 1080px screen where dip2px(10) returns 30 gives width 1020 and height
        // 1020*21/69 = 310 after integer division.
        int bannerWindth = DensityUtil.getScreenWidthPixels(this) - 2 * DensityUtil.dip2px(10.0f);
        FrameLayout.LayoutParams banner_lp = (FrameLayout.LayoutParams) mBanner.getLayoutParams();
        banner_lp.width = bannerWindth;
        banner_lp.height = bannerWindth * 21 / 69;
        mBanner.setLayoutParams(banner_lp);

        // The adapter must exist before login runs, because showMainInfo calls mAdapter.update.
        mAdapter = new MainAdapter(this);
        mGridView.setAdapter(mAdapter);// 把gridview和adapter绑定
        sharePopuWindow = new SharePopuWindow(this);
        mGridView.setNumColumns(3);// 设置列数
        mGridView.setSelector(new ColorDrawable(Color.GRAY));// 点击后的背景颜色
        seting_img.setOnClickListener(this);
        mGridView.setOnItemClickListener(this);
        mGridView.setVisibility(View.INVISIBLE);
        // The default dialog is configured with only its confirm button visible, and starts with
        // the "not verified, log in on PC" tip. Later clicks in onItemClick may overwrite that
        // tip.
        defaultDialog = new DefaultDialog(this);
        defaultDialog.setVisibility(View.GONE, View.VISIBLE, View.GONE);
        defaultDialog.setYesColor("#EC4A58");
        defaultDialog.setTip("",
                "您的店铺尚未认证，无法进行此操作\n请登录PC端认证",
                "", "确定");
        // This dialog's confirm and cancel are routed to this activity's confirm(), which opens
        // ShopAuthActivity, and cancel(), which does nothing.
        mTextViewDialog = new TextViewDialog(this);
        mTextViewDialog.setCallback(this);
        mTextViewDialog.setTip("你的店铺尚未认证，无法进行此操作，请去认证店铺", "取消", "去认证");
        // Stores the device's ANDROID_ID under "device_id" in preferences on every start.
        PreferenceUtils.setString(this, "device_id", Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID));
        //开启版本更新广播监听
        try {
            // The receiver listens for the app-defined action "boss.com.version". Registration
            // errors are only printed, yet onDestroy unregisters it unconditionally.
            mVersionReceiver = new VersionReceiver(MainActivity.this);
            IntentFilter intentFilter = new IntentFilter("boss.com.version");
            registerReceiver(mVersionReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // UpdateVersionService is started every time the screen is created, in addition to the
        // in-activity check started by initUpdateService.
        startService(new Intent(MainActivity.this, UpdateVersionService.class));
        upDataDialog = new UpDataDialog(this, this);
        try {
            // Returns early when the cached shop info has no deposit value. This keeps the parse
            // below from throwing on an empty string.
            if(TextUtils.isEmpty(UserSerivce.getInstance().getShopBase(this).desopit)){
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cached shop info from an earlier session can show the deposit views before the fresh
        // request finishes.
        if (Double.parseDouble(UserSerivce.getInstance().getShopBase(this).desopit) > 0) {
            tv_aptitude.setVisibility(View.VISIBLE);
            im_good_ratess.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shop state codes are compared as strings against mshop_info.state. States "5" and "6" are
     * written as literals in showMainInfo and onItemClick.
     */
    private static String SHOPSTATE_APPLYING = "0";
    private static String SHOPSTATE_OPEN = "1";
    private static String SHOPSTATE_CLOSE = "2";
    private static String SHOPSTATE_TURN_DORN = "3";

    MainAdapter mAdapter;
    ArrayList<MainAdapterInfo> entranceList;

    /**
     * Each tile is one long-lived instance. Its leading number lines up with the cases in
     * onItemClick, and its unreadCount is changed in place for badges.
     */
    MainAdapterInfo goodsManageItem = new MainAdapterInfo(1, R.drawable.icon_goods_manage, R.string.b, 0);
    MainAdapterInfo ordersManageItem = new MainAdapterInfo(2, R.drawable.icon_order_manage, R.string.d, 0);
    MainAdapterInfo refundManageItem = new MainAdapterInfo(3, R.drawable.icon_refund_order, R.string.j, 0);
    MainAdapterInfo incomeManageItem = new MainAdapterInfo(4, R.drawable.icon_income_manage, R.string.k, 0);
    MainAdapterInfo financeManageItem = new MainAdapterInfo(5, R.drawable.f, R.string.f, 0);
    MainAdapterInfo shopManageItem = new MainAdapterInfo(6, R.drawable.c, R.string.c, 0);
    MainAdapterInfo SMSMarketingItem = new MainAdapterInfo(7, R.drawable.sms_marketing, R.string.SMSMarketing, 0);
    MainAdapterInfo messageManageItem = new MainAdapterInfo(8, R.drawable.g, R.string.g, 0);
    MainAdapterInfo shareItem = new MainAdapterInfo(9, R.drawable.icon_share_store, R.string.l, 0);
    MainAdapterInfo cityOperaterItem = new MainAdapterInfo(10, R.drawable.hh, R.string.h, 0);

    /**
     * Created with the no-argument constructor during activity construction, so messages are
     * handled on the main thread. This lets checkUpdate, which runs on a background executor, show
     * dialogs safely.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Message 8 shows the dialog and leaves it cancellable. The isDestroyed check
                // avoids showing a window on a destroyed activity, which Android would reject.
                case 8:
                    //非强制更新
                    if ((!isDestroyed())) {
                        // versionData is set by checkUpdate before it sends the message, so the
                        // dialog text comes from the latest response.
                        if (upDataDialog != null && versionData != null) {
                            upDataDialog.setTv_version(versionData.getLatest_version());
                            upDataDialog.setTv_content(versionData.getDescription());
                            upDataDialog.show();
                        }
                    }

                    break;
                case 9:
                    if (!isDestroyed()) {//强制更新
                        if (upDataDialog != null && versionData != null) {
                            upDataDialog.setTv_version(versionData.getLatest_version());
                            upDataDialog.setTv_content(versionData.getDescription());
                            // Message 9 differs from 8 only in setCancel(false), which keeps the
                            // user from dismissing a forced upgrade.
                            upDataDialog.setCancel(false);
                            upDataDialog.show();
                        }
                    }
                    break;
            }
        }

    };
    SharePopuWindow sharePopuWindow;

    /**
     * 初始化APK自更新
     */
    private void initUpdateService() {
        // Moves checkUpdate off the main thread. Its follow-up work returns to the main thread
        // through sendToHandler.
        AppExecutor.Companion.get().networkIO().execute(new Runnable() {
            @Override
            public void run() {
                checkUpdate();
            }
        });
    }

    private void checkUpdate() {
        // The JPush registration id is sent alongside ANDROID_ID, which goes in the
        // registration_id field.
        String jpush_registration_id=JPushInterface.getRegistrationID(MainActivity.this);
        Log.e(TAG,"jpush_registration_id:"+jpush_registration_id);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", UserSerivce.getInstance().getLoginUser(getApplicationContext()).token);
        params.put("push_platform", "lanjing");
        params.put("registration_id", Settings.Secure.getString(MainActivity.this.getContentResolver(), Settings.Secure.ANDROID_ID));
        params.put("os_type","android");
        params.put("jpush_registration_id",jpush_registration_id);
        // The raw string response is parsed twice: once by Gson into VersionData and once into a
        // JSONObject for the "level" field, which VersionData does not expose here.
        BossHttpBase.doTaskPostToString(this, Constants.HTTP_SERVER + "/index/check_update", params, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object obj) throws JSONException {
                BossHttpBase.LOG("------------" + obj.toString());

                Gson gson = new Gson();
                Type listType = new TypeToken<VersionData>() {
                }.getType();
                versionData = gson.fromJson(obj.toString(), listType);
                JSONObject jsonObject = new JSONObject(obj.toString());
                //当前版本升级信息
                if (versionData != null) {
                    uploadapkurl = versionData.getDownload();

                    // getString throws JSONException if "level" is missing. onSuccess declares
                    // that exception, so it leaves this callback before any dialog is sent.
                    version_code = jsonObject.getString("level");

                    // The Version object collects the level, download path, version name and force
                    // flag. It is built before the local version comparison.
                    if (apk_url != null) {
                        version = new Version();
                        version.setVersion(Integer.parseInt(version_code));
                        version.setVersionMessage(version_content);
                        version.setDownLoadPath(apk_url);
                        version.setVersionCode(versionData.getLatest_version());
                        version.setUpgrade(versionData.getForce_upgrade());
                    }

                    //判断本地版本
                    try {
                        // The local versionName is compared with latest_version. A dialog is sent
                        // only when the local version is strictly lower.
                        currentVersion = getCurrentVersionName();
                        latest_version = versionData.getLatest_version();
                        if (latest_version == null) {
                            return;
                        } else if (compareVersionName(currentVersion, latest_version) == 0) {
                            return;
                        }
                        // A local version higher than the server's, for example 2.1 against 2.0,
                        // also returns without prompting.
                        if (compareVersionName(currentVersion, latest_version) > 0) {
                            return;
                        }
                        // A force_upgrade of "0" sends message 8, the optional dialog. Any other
                        // value sends message 9, the forced dialog. A null force flag throws and
                        // is caught below.
                        if (versionData.getForce_upgrade().equals("0")) {
                            sendToHandler(8, "");

                        } else {
                            sendToHandler(9, "");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFail(String str) {
            }
        });
    }

    /**
     * Compares dot-separated numeric versions part by part and pads missing parts with 0. For
     * example, "1.2.10" against "1.2.9" returns 1 at index 2, and "1.2" against "1.2.0" returns 0.
     * A non-numeric part throws NumberFormatException.
     */
    public static int compareVersionName(String a, String b) {
        String[] pa = a.trim().split("\\.");
        String[] pb = b.trim().split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int x = i < pa.length ? Integer.parseInt(pa[i].trim()) : 0;
            int y = i < pb.length ? Integer.parseInt(pb[i].trim()) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    /**
     * 获取到本地APK版本号
     *
     * @throws Exception
     */
    private String getCurrentVersionName() throws Exception {
        // Reads versionName from this app's own PackageInfo. getPackageInfo throws
        // NameNotFoundException, which the caller's try block catches.
        PackageManager packageManager = getPackageManager();
        PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
        String versionName = packageInfo.versionName;
        return versionName;
    }

    public void sendToHandler(int what, String obj) {
        // obtainMessage reuses a pooled Message bound to the main-thread handler. The obj string
        // is carried but not read by handleMessage.
        Message localMessage = handler.obtainMessage();
        localMessage.obj = obj;
        localMessage.what = what;
        handler.sendMessage(localMessage);
    }


    /**
     * 友盟统计
     */
    void initUMENG() {
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.seting_img:
                // 设置按钮
                if (FastClick.isFastClick()) {
                    // FastClick.isFastClick gates navigation so that rapid repeated taps do not
                    // open SettingActivity more than once.
                    gotoActivity(MainActivity.this, SettingActivity.class, false);
                }

                break;
        }
    }

    void noAuthToast() {
        ShowToast("您的商铺尚未认证，无法进行此操作，请去认证店铺");
    }

    @OnClick(R.id.img_main)
    public void img_main(View view) {
        gotoActivity(MainActivity.this, ShopInfoActivity.class, false);
    }

    @OnClick(R.id.rl_title)
    public void rl_title(View view) {
        gotoActivity(MainActivity.this, ShopInfoActivity.class, false);
    }

    /**
     * 查看店铺
     *
     * @param view
     */
    @OnClick(R.id.btn_preview)
    public void gotoShop(View view) {
        // The shop id comes from cached shop info, not a fresh request. A null mshop_info in the
        // cache would throw here.
        if (FastClick.isFastClick()) {
            Bundle bundle = new Bundle();
            // The url is passed in the "url" bundle entry as a fragment route that
            // ShopDetailActivity loads.
            bundle.putString("url", "#shop/~shop_id="
                    + UserSerivce.getInstance().getShopBase(getApplicationContext()).mshop_info.store_id);
            gotoActivityWithData(MainActivity.this, ShopDetailActivity.class, bundle, false);
        }
    }

    void checkAuth() {
    }

    /**
     * Refreshes the cached shop info without updating the screen. On success it logs the raw
     * response through warnMSG and stores it.
     */
    void getMyShopInfo() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", UserSerivce.getInstance().getLoginUser(getApplicationContext()).token);
        BossHttpBase.doTaskPost(this, Constants.HTTP_SERVER + "/shop/myshopinfo", params, ShopBaseInfo.class,
                new BossHttpBase.OnResult() {
                    @Override
                    public void onSuccess(Object obj) {
                        hideLoading();
                        ShopBaseInfo shopBaseInfo = (ShopBaseInfo) obj;
                        warnMSG(obj.toString());
                        UserSerivce.getInstance().setShopBaseInfo(getApplicationContext(), shopBaseInfo);
                    }

                    @Override
                    public void onFail(String str) {
                        hideLoading();
                        ShowToast(str);
                    }
                });
    }

    TextViewDialog mTextViewDialog;

    private DefaultDialog defaultDialog;

    @Override
    public void confirm() {
        // Called by mTextViewDialog when the user chooses to verify the shop.
        gotoActivity(MainActivity.this, ShopAuthActivity.class, false);

    }

    @Override
    public void cancel() {

    }

    /**
     * Set by checkUpdate. latest_version is the server's version name, compared with
     * currentVersion.
     */
    private String currentVersion, latest_version;

    /**
     * version_code is filled from the response's "level" field. version_content and apk_url keep
     * these initial values, as nothing here assigns them again.
     */
    private String version_code = "", version_content = "";
    private String apk_url = "";

    /**
     * Built in checkUpdate for the current upgrade. The download itself uses uploadapkurl, not
     * this object.
     */
    private Version version;
    private UpDataDialog upDataDialog;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Dispatch uses the tile's itemId, not its grid position, because the tile list changes
        // with shop state.
        switch (entranceList.get(position).itemId) {
            case 1:
                //商品管理
                gotoActivity(MainActivity.this, WholesaleGoodsActivity.class, false);
                break;
            case 2:
                //订单管理
                if ("1".equals(UserSerivce.getInstance().getShopBase(getApplicationContext()).mshop_info.state)
                        || "2".equals(UserSerivce.getInstance().getShopBase(getApplicationContext()).mshop_info.state)) {
                    // Order, refund, income and finance tiles all share this state gate. States
                    // "1" and "2" open the screen, "0" or "6" show the under-review tip, and "3"
                    // shows the rejected tip.
                    gotoActivity(MainActivity.this, WholesaleOrderActivity.class, false);
                } else if ("0".equals(UserSerivce.getInstance().getShopBase(getApplicationContext()).mshop_info.state)
                        || "6".equals(UserSerivce.getInstance().getShopBase(getApplicationContext()).mshop_info.state)) {
                    // setTip overwrites the shared dialog's text. The "5" branch below does not
                    // call setTip, so it shows whatever tip was set last, starting with the
                    // unverified text from initUI.
                    defaultDialog.setTip("",
                            "您的店铺正在审核，请稍后",
                            "", "确定");
                    defaultDialog.show();
                } else if ("3".equals(UserSerivce.getInstance().getShopBase(getApplicationContext()).mshop_info.state)) {
                    defaultDialog.setTip("",
                            "您的店铺审核不通过，无法进行此操作\n请登录PC端认证",
                            "", "确定");
                    defaultDialog.show();
                } else if ("5".equals(UserSerivce.getInstance().getShopBase(getApplicationContext()).mshop_info.state)) {
                    defaultDialog.show();
                } else {
                    // States outside 0, 1, 2, 3, 5 and 6 fall back to a toast instead of a dialog.
                    noAuthToast();
                }
                break;
            case 3:
                //退款中的订单
                if ("1".equals(UserSerivce.getInstance().getShopBase(getApplicationContext()).mshop_info.state)
                        || "2".equals(UserSerivce.getInstance().getShopBase(getApplicationContext()).mshop_info.state)) {
                    gotoActivity(MainActivity.this, WholesaleOrderRefundActivity.class, false);
                } else if ("0".equals(UserSerivce.getInstance().getShopBase(getApplicationContext()).mshop_info.state)
                        || "6".equals(UserSerivce.getInstance().getShopBase(getApplicationContext()).mshop_info.state)) {
                    defaultDialog.setTip("",
                            "您的店铺正在审核，请稍后",
                            "", "确定");
                    defaultDialog.show();
                } else if ("3".equals(UserSerivce.getInstance().getShopBase(getApplicationContext()).mshop_info.state)) {
                    defaultDialog.setTip("",
                            "您的店铺审核不通过，无法进行此操作\n请登录PC端认证",
                            "", "确定");
                    defaultDialog.show();
                } else if ("5".equals(UserSerivce.getInstance().getShopBase(getApplicationContext()).mshop_info.state)) {
                    defaultDialog.show();
                } else {
                    noAuthToast();
                }
                break;
            case 4:
                //营收管理
                if ("1".equals(UserSerivce.getInstance().getShopBase(getApplicationContext()).mshop_info.state)
                        || "2".equals(UserSerivce.getInstance().getShopBase(getApplicationContext()).mshop_info.state)) {
                    gotoActivity(MainActivity.this, RevenueManageActivity.class, false);
                } else if ("0".equals(UserSerivce.getInstance().getShopBase(getApplicationContext()).mshop_info.state)
                        || "6".equals(UserSerivce.getInstance().getShopBase(getApplicationContext()).mshop_info.state)) {
                    defaultDialog.setTip("",
                            "您的店铺正在审核，请稍后",
                            "", "确定");
                    defaultDialog.show();
                } else if ("3".equals(UserSerivce.getInstance().getShopBase(getApplicationContext()).mshop_info.state)) {
                    defaultDialog.setTip("",
                            "您的店铺审核不通过，无法进行此操作\n请登录PC端认证",
                            "", "确定");
                    defaultDialog.show();
                } else if ("5".equals(UserSerivce.getInstance().getShopBase(getApplicationContext()).mshop_info.state)) {
                    defaultDialog.show();
                } else {
                    noAuthToast();
                }
                break;
            case 5:
                //财务管理
                MobclickAgent.onEvent(this, "finance");
                if ("1".equals(UserSerivce.getInstance().getShopBase(getApplicationContext()).mshop_info.state)
                        || "2".equals(UserSerivce.getInstance().getShopBase(getApplicationContext()).mshop_info.state)) {
                    gotoActivity(MainActivity.this, FinanceManageActivity.class, false);
                } else if ("0".equals(UserSerivce.getInstance().getShopBase(getApplicationContext()).mshop_info.state)
                        || "6".equals(UserSerivce.getInstance().getShopBase(getApplicationContext()).mshop_info.state)) {
                    defaultDialog.setTip("",
                            "您的店铺正在审核，请稍后",
                            "", "确定");
                    defaultDialog.show();
                } else if ("3".equals(UserSerivce.getInstance().getShopBase(getApplicationContext()).mshop_info.state)) {
                    defaultDialog.setTip("",
                            "您的店铺审核不通过，无法进行此操作\n请登录PC端认证",
                            "", "确定");
                    defaultDialog.show();
                } else if ("5".equals(UserSerivce.getInstance().getShopBase(getApplicationContext()).mshop_info.state)) {
                    defaultDialog.show();
                } else {
                    noAuthToast();
                }
                break;
            case 6:
                //店铺管理
                MobclickAgent.onEvent(this, "store_management");
                gotoActivity(MainActivity.this, ShopBaseActivity.class, false);
                break;
            case 7:
                // Message marketing and the chat tile both report the same "info" analytics event.
                MessageMarketingActivity.start(this);
                MobclickAgent.onEvent(this, "info");
                break;
            case 8:
                //会话界面
                gotoActivity(MainActivity.this, ChatMainActivity.class, false);
                MobclickAgent.onEvent(this, "info");
                break;

            case 9:
                //分享
                ShopBaseInfo shopBaseInfo = UserSerivce.getInstance().getShopBase(MainActivity.this);
                // Any exception while reading share_info.b2b, such as a missing field, is caught
                // and shown as the "cannot share for now" toast.
                try {
                    if (sharePopuWindow == null) {
                        sharePopuWindow = new SharePopuWindow(this);
                    }
                    // The popup is filled with the shop name and the b2b share content, url and
                    // logo, and then anchored to the bottom of the window's decor view.
                    sharePopuWindow.setData(shopBaseInfo.mshop_info.shop_name, shopBaseInfo.share_info.b2b.content
                            , shopBaseInfo.share_info.b2b.url, shopBaseInfo.share_info.b2b.logo);
                    sharePopuWindow.showAtLocation(MainActivity.this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showMessage("暂时不能分享");
                }
                break;
            case 10:
                // The operator tile first asks for an operator token, then opens the web entry
                // with it.
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("token", PreferenceUtils.getString(this, "token", ""));
                BossHttpBase.doTaskPostToString(this, Constants.HTTP_SERVER + "/shop/get_operator_token", params, new BossHttpBase.OnResult() {
                    @Override
                    public void onSuccess(Object obj) {
                        String data = (String) obj;
                        try {
                            // The response must contain token, token_type and operator_status. If
                            // any is missing, the exception is only printed and nothing opens.
                            JSONObject jsonObject = new JSONObject(data);
                            String token = jsonObject.getString("token");
                            String token_type = jsonObject.getString("token_type");
                            String operator_status = jsonObject.getString("operator_status");
                            // JsData fixes the app name, API version, platform and "home" path. It
                            // adds the stored upload_auth preference and is serialised to JSON for
                            // the web page.
                            JsData jsData = new JsData();
                            jsData.app_name = "boss";
                            jsData.api_version = "3.50";
                            jsData.app_platform = "android";
                            jsData.operator_status = operator_status;
                            jsData.upload_auth = PreferenceUtils.getString(MainActivity.this, "upload_auth");
                            jsData.token_type = token_type;
                            jsData.token = token;
                            jsData.path = "home";
                            Gson gson = new Gson();
                            String js_data = gson.toJson(jsData);
                            // The H5 operator base url gets "operator/homes" appended, and the
                            // JSON payload is passed as an extra.
                            CityOperatorWebActivity.startWithExtra(MainActivity.this, Constants.H5_OPERATOR_ENTRY_NOW + "operator/homes", js_data);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }

                    @Override
                    public void onFail(String str) {
                        hideLoading();
                        ShowToast(str);
                    }
                });
                break;

        }

    }

    @Override
    public void update(Observable o, Object arg) {
        // arg must be a ChattingSessionInfo, and its action code picks the reaction.
        int type = ((ChattingSessionInfo) arg).getAction();
        switch (type) {

            // Action 3005 means a chat message arrived. The badge is recomputed from the local
            // database plus mUnread_num.
            case 3005:
                Log.d("Mian_onMessageReceived", "OB_IMManager_onMessageReceived");
                //说明有新消息。更新

                new AnsycTaskHandler(this) {
                    @Override
                    protected Object onExecute() throws Exception {
                        // The background pass discards its result. onCompleted queries the
                        // database again and uses that value.
                        getMessageCount();
                        return null;
                    }

                    @Override
                    protected void onCompleted(boolean succeed) {
                        //收到消息，重新查询一次
                        messageManageItem.unreadCount = getMessageCount() + mUnread_num;
                        // notifyDataSetChanged redraws the grid, because the badge is stored on
                        // the shared tile object.
                        mAdapter.notifyDataSetChanged();
                    }
                }.start();
                break;
            // Action 10 re-requests shop info, which rebuilds the header and tiles. Actions 11 and
            // 12 open product screens, and 16 finishes this activity.
            case 10:
                //刷新店铺信息
                initData();
                break;

            case 11:
                gotoActivity(MainActivity.this, AddProductActivity.class, false);
                break;

            case 12:
                gotoActivity(MainActivity.this, ProductManageActivity.class, false);
                break;
            case 16:
                //退出
                finish();
                break;
        }
    }

    /**
     * Time of the last first back press. It starts at 0, so the first press always shows the
     * toast.
     */
    private long exitTime = 0;

    /**
     * 点击两次退出
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the ACTION_DOWN of the back key takes part in the double-press exit.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // A second press within 2000 ms falls through to super and exits. For example, presses
            // at t=10000 and t=11500 are 1500 ms apart and exit, while 2500 ms apart shows the
            // toast again.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(MainActivity.this, "再按一次退出",
                        Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
                return true;
            }
        }


        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Reads the SETTINGS_REGIST_AUTO preference and falls back to that setting's declared default
     * value.
     */
    private String getAutoRegistAccount() {
        SharedPreferences sharedPreferences = ECPreferences.getSharedPreferences();
        ECPreferenceSettings settings = ECPreferenceSettings.SETTINGS_REGIST_AUTO;
        return sharedPreferences.getString(settings.getId(), (String) settings.getDefaultValue());
    }

    private BootUpReceiver mReceiver;

    /**
     * A static flag that is true between onResume and onPause, so code outside this activity can
     * tell whether the home screen is in front.
     */
    public static boolean isForeground = false;

    @Override
    protected void onResume() {
        super.onResume();
        isForeground = true;
        // Shop info is requested on every resume, so data changed on another screen shows here
        // when the user returns.
        initData();
    }

    /**
     * 获取本地未读消息数量
     */
    private int getMessageCount() {
        // Adds up the unread field of every UserInfo row in the chat database. With no rows it
        // returns 0.
        int msgcount = 0;
        List<UserInfo> mUserInfos = ChatDBUtil.getAllDataOfUserInfo();
        for (int i = 0; i < mUserInfos.size(); i++) {
            msgcount += mUserInfos.get(i).getUnread();
        }

        Log.d("[MianActivity_msgcount]", "MianActivity_msgcount=" + msgcount);
        return msgcount;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isForeground = false;
    }

    private static final String TAG = "keeplive";

    private static final String TAG_KEEP_WORK = "keep_work";

    /**
     * Releases only a lock that is still held, then drops the reference so getLock can create a
     * new one.
     */
    private synchronized void releaseLock() {
        if (mWakeLock != null) {
            if (mWakeLock.isHeld()) {
                mWakeLock.release();
                Log.v(TAG, "release lock");
            }
            mWakeLock = null;
        }
    }

    /**
     * Creates the wake lock only once, tagged with the StepService class name and reference
     * counted.
     */
    private synchronized void getLock(Context context) {
        if (mWakeLock == null) {
            PowerManager pManager = ((PowerManager) context
                    .getSystemService(Context.POWER_SERVICE));
            mWakeLock = pManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                    StepService.class.getName());
            mWakeLock.setReferenceCounted(true);
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(System.currentTimeMillis());
            int hour = c.get(Calendar.HOUR_OF_DAY);
            // Acquires only when the local hour is 23 or from 0 to 6. For example, hour 6 acquires
            // and hour 7 does not. Each timed acquire, of 5 s and 300 s, ends on its own timeout.
            if (hour >= 23 || hour <= 6) {
                mWakeLock.acquire(5000);
                mWakeLock.acquire(300000);
            }
        }
        Log.v(TAG, "get lock");
    }

    private void initBanner() {
        //设置图片加载器
        mBanner.setImageLoader(new GlideImageLoader());
        //设置banner动画
        mBanner.setBannerAnimation(Transformer.DepthPage);
        //设置banner样式
        mBanner.setBannerStyle(1);
        //自动轮播
        mBanner.isAutoPlay(true);
        //设置图片缩放类型
        mBanner.setScaleType(3);
        //设置指示器位置（当banner模式中有指示器时）
        mBanner.setIndicatorGravity(6);
        //Banner点击事件
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The FastClick guard drops rapid repeat taps on the banner.
                if (FastClick.isFastClick()) {
                    //普通网页广告跳转
                    String url = mShopAds.get(position).jump_url;
                    L.i("广告跳转：" + url);
                    // Only http and https jump urls open; other or empty urls do nothing. The
                    // click is reported only after the page opens.
                    if (!TextUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"))) {
                        //一般网页
                        WVActivity.star(MainActivity.this, url, "", true);
                        click_rate_increase(mShopAds.get(position));
                    }
                }

            }
        });


        //开始
        mBanner.start();
    }

    /**
     * 广告点击统计
     *
     * @param shopAd
     */
    private void click_rate_increase(ShopBaseInfo.ShopAd shopAd) {
        // Reports one ad click by ad_id with the stored token. The result class is null and
        // success or failure is only logged.
        HashMap<String, String> parms = new HashMap<String, String>();
        parms.put("token", PreferenceUtils.getString(this, "token", ""));
        parms.put("ad_id", shopAd.ad_id);
        BossHttpBase.doTaskPost(MainActivity.this, HttpUrl.CLICK_RATE_INCREASE, parms, null, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object obj) {
                L.j("click_rate_increase 成功");
            }

            @Override
            public void onFail(String str) {
                L.j("click_rate_increase失败：" + str);
            }
        });
    }

    /**
     * 获取CIENTID
     */
    private void getMyClientId() {
        // Requests the chat client id for the logged-in user_id. A failure only logs, and the
        // check runs again only on the next onCreate.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", PreferenceUtils.getString(this, "token", ""));
        params.put("user_id", UserSerivce.getInstance().getLoginUser(getApplicationContext()).user_id);
        BossHttpBase.doTaskPost(MainActivity.this, HttpUrl.GET_USER_CLIENT, params, ClientData.class, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object obj) {
                hideLoading();
                ClientData response = (ClientData) obj;
                L.i("获取到的clientId=" + response.toString());
                //保存ClientId
                LoginInfo loginInfo = UserSerivce.getInstance().getLoginUser(MainActivity.this);
                // The client id is written into the saved login user before initChat runs, so
                // later checkClientId calls find it present.
                loginInfo.client_id = response.getCustomer_client_id();
                UserSerivce.getInstance().setLoginUser(MainActivity.this, loginInfo);
                //初始化即时通讯
                initChat();
            }

            @Override
            public void onFail(String str) {
                hideLoading();
                L.i("获取clientId失败=" + str);
            }
        });
    }

    @OnClick(R.id.btn_web_page)
    public void onViewClicked() {
        gotoActivity(MainActivity.this, WebPageActivity.class, false);
    }

    /**
     * 当前星级，分等级
     *
     * @param rb      实际组件
     * @param starnums 等级星的数量
     * @param star    当前等级
     */
    void setStars(LinearLayout rb, int starnums, int star) {
        // Removing old icons first keeps repeated calls from adding more icons than the current
        // count.
        rb.removeAllViews();
        int star_id = 0;
        // The icon set follows the level: 1 uses mainstar2, 2 uses zuan1 and 3 uses huangguan1.
        // Any other level leaves star_id at 0.
        switch (star) {
            case 1:
                star_id = R.drawable.mainstar2;
                break;
            case 2:
                star_id = R.drawable.zuan1;
                break;
            case 3:
                star_id = R.drawable.huangguan1;
                break;
        }
        // One ImageView is added per credit point. A count of 0 or less leaves the row empty.
        for (int i = 0; i < starnums; i++) {
            ImageView iv = new ImageView(this);
            iv.setImageResource(star_id);
            rb.addView(iv);
        }
    }

    /**
     * 广点通广告位ID
     **/
    private static final String BS_POS_ID = "YOUR_GDT_POS_ID";

    /**
     * When true, video ads are preloaded and attached in onVideoCached instead of in onADLoaded.
     * onADLoaded sets it to false for non-video ads.
     */
    private boolean isPreloadVideo;//是否预加载视频
    @BindView(R.id.fl_ad_container)
    FrameLayout mFlAdContainer;

    private NativeExpressAD nativeExpressAD;

    /**
     * The ad view currently shown, if any. It is destroyed before a replacement is attached and
     * again in onDestroy.
     */
    private NativeExpressADView nativeExpressADView;

    /**
     * Listener attached only to video ads in onADLoaded. Apart from onVideoCached, its callbacks
     * only log player state.
     */
    private NativeExpressMediaListener mediaListener = new NativeExpressMediaListener() {
        @Override
        public void onVideoInit(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoInit: " + getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoLoading(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoLoading");
        }

        @Override
        public void onVideoCached(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoCached");
            // Uses the activity's current ad view, not the callback argument, and replaces the
            // container contents before rendering.
            if (isPreloadVideo && MainActivity.this.nativeExpressADView != null) {

                if (mFlAdContainer.getChildCount() > 0) {
                    mFlAdContainer.removeAllViews();
                }
                mFlAdContainer.addView(MainActivity.this.nativeExpressADView);
                MainActivity.this.nativeExpressADView.render();
            }

        }

        @Override
        public void onVideoReady(NativeExpressADView nativeExpressADView, long videoDuration) {
            Log.d(TAG, "onVideoReady");
        }

        @Override
        public void onVideoStart(NativeExpressADView nativeExpressADView) {
            Log.d(TAG, "onVideoStart: " + getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));

        }

        @Override
        public void onVideoPause(NativeExpressADView nativeExpressADView) {
            Log.d(TAG, "onVideoPause: " + getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoComplete(NativeExpressADView nativeExpressADView) {
            Log.d(TAG, "onVideoComplete: " + getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
            Log.d(TAG, "onVideoError");
        }

        @Override
        public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
            Log.d(TAG, "onVideoPageOpen");
        }

        @Override
        public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
            Log.d(TAG, "onVideoPageClose");
        }
    };

    private void refreshAd() {
        try {
            // The ad is requested at full container width with wrap-content height.
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height =ViewGroup.LayoutParams.WRAP_CONTENT;
            // This activity is the ad listener, so onADLoaded and onNoAD receive the result.
            // Constructor or load errors are only printed.
            nativeExpressAD = new NativeExpressAD(this, new ADSize(width, height), BS_POS_ID, this);
            VideoOption videoOption = getVideoOption();
            nativeExpressAD.setVideoOption(videoOption);
            nativeExpressAD.setMinVideoDuration(0);//最小视频时长
            nativeExpressAD.setMaxVideoDuration(0);//最大视频时长
            // loadAD(1) requests a single ad; onADLoaded uses the first entry of the returned
            // list.
            nativeExpressAD.loadAD(1);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //视频播放配置
    public static VideoOption getVideoOption() {
        // Video ads always autoplay muted on any network, while the detail page plays with sound.
        return new VideoOption.Builder()
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS) // 任何网络环境下都可以自动播放视频
                .setAutoPlayMuted(true) // 静音自动播放
                .setDetailPageMuted(false)
                .build();
    }

    /**
     * Builds a log summary of the ad's title, description and pattern type, plus player state for
     * video ads. It returns null when no data is bound.
     */
    private String getAdInfo(NativeExpressADView nativeExpressADView) {
        AdData adData = nativeExpressADView.getBoundData();
        if (adData != null) {
            StringBuilder infoBuilder = new StringBuilder();
            infoBuilder.append("title:").append(adData.getTitle())
                    .append(",").append("desc:").append(adData.getDesc())
                    .append(",").append("patternType:").append(adData.getAdPatternType());
            if (adData.getAdPatternType() == AdPatternType.NATIVE_VIDEO) {
                infoBuilder.append(", video info: ").append(getVideoInfo(adData.getProperty(AdData.VideoPlayer.class)));
            }
            Log.d(TAG, "eCPMLevel = " + adData.getECPMLevel() + ", ECPM: " + adData.getECPM() + ", videoDuration = " + adData.getVideoDuration());
            return infoBuilder.toString();
        }
        return null;
    }

    /**
     * Formats the player's state, duration and position as a braced string. A null player yields
     * null, which the log lines print as "null".
     */
    private String getVideoInfo(AdData.VideoPlayer videoPlayer) {
        if (videoPlayer != null) {
            StringBuilder infoBuilder = new StringBuilder();
            infoBuilder.append("{")
                    .append("state:").append(videoPlayer.getVideoState()).append(",")
                    .append("duration:").append(videoPlayer.getDuration()).append(",")
                    .append("position:").append(videoPlayer.getCurrentPosition())
                    .append("}");
            return infoBuilder.toString();
        }

        return null;
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        Log.d(TAG, "onADLoaded: " + list.size());
        // The previous ad view is destroyed before the new one takes its place, so only one is
        // alive at a time.
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
        if (mFlAdContainer.getVisibility() != View.VISIBLE) {
            mFlAdContainer.setVisibility(View.VISIBLE);
        }
        if (mFlAdContainer.getChildCount() > 0) {
            mFlAdContainer.removeAllViews();
        }
        nativeExpressADView = list.get(0);
        // The bidding result is reported for the chosen ad before it is rendered.
        AdUtil.reportBiddingResult(nativeExpressADView);
        Log.i(TAG, "onADLoaded, video info: " + getAdInfo(nativeExpressADView) + ", getAdNetWorkName: " + nativeExpressAD.getAdNetWorkName());
        // Only native video ads get the media listener. Any other pattern turns preloading off so
        // the ad renders at once below.
        if (nativeExpressADView.getBoundData().getAdPatternType() == AdPatternType.NATIVE_VIDEO) {
            nativeExpressADView.setMediaListener(mediaListener);
            if (isPreloadVideo) {
                nativeExpressADView.preloadVideo();
            }
        } else {
            isPreloadVideo = false;
        }
        // Without preloading, the ad is attached and rendered here. With preloading, onVideoCached
        // does this once the video is cached.
        if (!isPreloadVideo) {
            mFlAdContainer.addView(nativeExpressADView);
            nativeExpressADView.render();
        }
    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
    }

    /**
     * Closing the ad hides the whole container. onADLoaded shows it again for a later ad.
     */
    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        if (mFlAdContainer.getVisibility() == View.VISIBLE) {
            mFlAdContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

    }

    /**
     * A failed ad load is only logged, and the container keeps its current visibility.
     */
    @Override
    public void onNoAD(AdError adError) {
        Log.d(TAG, String.format("onNoAD, error code: %d, error msg: %s",
                adError.getErrorCode(),adError.getErrorMsg()));
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {

    }
//---------------版本更新------------------------------------------------------------------

    /**
     * 版本更新广播接收器
     */
    private VersionReceiver mVersionReceiver;
    /**
     * Request code for the all-files-access settings screen opened by AccessManageFiles.
     */
    private static final int REQUEST_MANAGE_FILES_ACCESS = 2;

    /**
     * 最新版本信息
     */
    private VersionData versionData;
    /**
     * Download url of the latest APK, taken from the update response in checkUpdate and used by
     * UpdateNow.
     */
    private String uploadapkurl;

    private void installApks() {
        // The dialog switches to its install state first. The APK path here must match the
        // download path used in UpdateNow.
        upDataDialog.setInstallApkUI();
        //直接安装APK
        InstallUtils.installAPK(MainActivity.this, Environment.getExternalStorageDirectory().getAbsolutePath() + "/lanjing/iboss/apk/lanjing_iboss.apk", new InstallUtils.InstallCallBack() {
            // A successful install hand-off finishes this activity.
            @Override
            public void onSuccess() {
                //安装成功
                MainActivity.this.finish();
            }

            @Override
            public void onFail(Exception e) {
                ToastUtil.showMessage("安装失败");
            }
        });
    }

    /**
     * 开始下载更新
     */
    @Override
    public void UpdateNow(boolean nowFlag) {
        // Downloads from uploadapkurl to a fixed file on external storage. installApks reads the
        // same path.
        InstallUtils.with(this)
                .setApkUrl(uploadapkurl)
                .setApkPath(Environment.getExternalStorageDirectory().getAbsolutePath() + "/lanjing/iboss/apk/lanjing_iboss.apk")
                .setCallBack(new InstallUtils.DownloadCallBack() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onComplete(String path) {
                        //先判断有无权限
                        InstallUtils.checkInstallPermission(MainActivity.this, new InstallUtils.InstallPermissionCallBack() {
                            // The install permission is checked only after the download completes,
                            // so a denial never discards the downloaded file.
                            @Override
                            public void onGranted() {
                                installApks();
                            }

                            @Override
                            public void onDenied() {
                                //弹出弹框提醒用户
                                CommonDialog commonDialog = new CommonDialog(mContext, "温馨提示", "授权蓝鲸商家安装APK", "取消", "去授权");
                                // The positive button calls installApks even though permission was
                                // denied, and the negative button only shows a toast.
                                commonDialog.setIDialogOnclickInterface(new CommonDialog.IDialogOnclickInterface() {
                                    @Override
                                    public void OnPositiveClick() {
                                        installApks();
                                    }

                                    @Override
                                    public void OnNegativeClick() {
                                        ToastUtil.showMessage("拒绝了权限，无法进行安装Apk操作");
                                    }
                                });
                                // The dialog cannot be dismissed by tapping outside; the user must
                                // choose one of the two buttons.
                                commonDialog.setCancelable(false);
                                commonDialog.show();
                            }
                        });
                    }

                    @Override
                    public void onLoading(long total, long current) {
                        Log.e("onLoading", "total=" + total + "current=" + current);
                        // Both byte counts are cast from long to int before being passed to the
                        // dialog's progress bar.
                        upDataDialog.setProgress((int) total, (int) current);
                    }

                    @Override
                    public void onFail(Exception e) {
                        // On a failed download the button text returns to "update now" so the user
                        // can try again.
                        ToastUtil.showMessage("下载失败");
                        upDataDialog.setUpGradeText("立即更新");
                    }

                    @Override
                    public void cancle() {

                    }
                }).startDownload();
    }

    /**
     * Called from the update dialog when the APK is already downloaded; it installs without
     * downloading again.
     */
    @Override
    public void InstallApk() {
        installApks();
    }

    /**
     * APP申请权限
     */
    @Override
    public void AccessManageFiles() {
        //申请访问管理所有文件的权限
        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
        // The package: uri points the system settings screen at this app's own all-files-access
        // toggle.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, REQUEST_MANAGE_FILES_ACCESS);
    }
}
