/*
 * Builds a bottom popup with two WeChat share targets and a cancel button. setData must be called
 * before any button is tapped, because share reads the stored title, content, link and image. A
 * tap dismisses the popup first; share then checks that WeChat is installed, builds a webpage
 * message, loads the thumbnail asynchronously, and sends the request from the load callback, with
 * or without a thumbnail.
 */
package com.bridevio.iboss.popwindow;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.jorstinchanchatting.utils.ToastUtil;
import com.bridevio.iboss.universial.BridevioImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 底部分享弹窗：把网页链接（标题、描述、链接、缩略图）分享到微信好友或朋友圈
 */
public class SharePopuWindow extends PopupWindow implements View.OnClickListener {
    private Activity mActivity;
    private View mMenuView;
    /**
     * These stay null until setData is called, and they are passed to WeChat unchanged.
     */
    private String mTitle, mContent, mUrl, mImgUrl;

    public SharePopuWindow(Activity context) {
        super(context);
        this.mActivity = context;
        mMenuView = LayoutInflater.from(context).inflate(R.layout.popupwindow_share_wx, null);
        mMenuView.findViewById(R.id.tv_wx_friend).setOnClickListener(this);
        mMenuView.findViewById(R.id.tv_wx_circle).setOnClickListener(this);
        mMenuView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        setContentView(mMenuView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);
        // The value is ARGB, black at alpha 0xB0 (about 69%), which dims what lies behind the
        // menu.
        setBackgroundDrawable(new ColorDrawable(0xB0000000));
        //点击弹窗外部关闭
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches above the top of pop_layout, in mMenuView coordinates, count as outside;
                // for example, with pop_layout at top 600px, an ACTION_UP at y=300 dismisses the
                // popup.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                if (event.getAction() == MotionEvent.ACTION_UP && event.getY() < height) {
                    dismiss();
                }
                // Returns true so every touch reaching mMenuView is consumed.
                return true;
            }
        });
    }

    /**
     * 设置分享内容
     */
    public void setData(String title, String content, String url, String imgUrl) {
        this.mTitle = title;
        this.mContent = content;
        this.mUrl = url;
        this.mImgUrl = imgUrl;
    }

    @Override
    public void onClick(View v) {
        // Dismisses the popup for every view before the switch, so cancel needs no case of its
        // own.
        dismiss();
        switch (v.getId()) {
            case R.id.tv_wx_friend:
                share(SendMessageToWX.Req.WXSceneSession);
                break;
            case R.id.tv_wx_circle:
                share(SendMessageToWX.Req.WXSceneTimeline);
                break;
        }
    }

    private void share(final int scene) {
        final IWXAPI api = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID", false);
        if (!api.isWXAppInstalled()) {
            ToastUtil.showMessage("该设备没有安装微信");
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = mUrl;
        final WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = mTitle;
        msg.description = mContent;
        //先加载缩略图，加载失败时不带缩略图分享
        BridevioImageLoader.getLoaer(mActivity).loadImage(mImgUrl, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                //链接为空时图片为 null
                if (loadedImage != null) {
                    // The image is scaled to exactly 100x100, so a 640x480 image, for example,
                    // loses its aspect ratio.
                    msg.setThumbImage(Bitmap.createScaledBitmap(loadedImage, 100, 100, true));
                }
                send(api, msg, scene);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                send(api, msg, scene);
            }
        });
    }

    private void send(IWXAPI api, WXMediaMessage msg, int scene) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction is "webpage" followed by the current time in milliseconds, which tags
        // this request.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // The scene is either a friend chat (WXSceneSession) or Moments (WXSceneTimeline), as
        // chosen in onClick.
        req.scene = scene;
        api.sendReq(req);
    }
}
