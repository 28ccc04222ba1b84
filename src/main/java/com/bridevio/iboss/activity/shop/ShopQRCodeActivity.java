/*
 * Displays the shop's QR code with its logo and name, and saves a picture of the page when the QR
 * image is long-pressed. getQRPhoto reads the QR url, the logo url and the shop name from the
 * cached shop data and hands the urls to BridevioImageLoader. onLongClick renders the mLlPage
 * layout into a bitmap with loadBitmapFromView, writes it through PhotoTools to
 * Constants.PICTURE_DIR, and reports the outcome in a toast.
 */
package com.bridevio.iboss.activity.shop;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.application.MyApplication;
import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.base.GestureBaseActivity;
import com.bridevio.iboss.universial.BridevioImageLoader;
import com.bridevio.iboss.utils.PhotoTools;
import com.bridevio.iboss.view.RoundImageView;

/**
 * 店铺二维码
 */
public class ShopQRCodeActivity extends GestureBaseActivity implements View.OnLongClickListener {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.btn_back)
    Button btn_back;
    @BindView(R.id.img_qr)
    ImageView img_qr;
    @BindView(R.id.img_shoplogo)
    RoundImageView img_shoplogo;
    @BindView(R.id.im_user_ionc)
    ImageView im_user_ionc;
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;
    /**
     * The container that is drawn into the saved image, so everything inside it appears in the
     * picture.
     */
    @BindView(R.id.ll_page)
    LinearLayout mLlPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code);
        MyApplication.getInstance().addActivity(this);
        ButterKnife.bind(this);
        initUI();
    }

    void initUI() {
        tv_title.setText("店铺二维码");
        getQRPhoto();
        // The activity itself handles the long press; see onLongClick.
        img_qr.setOnLongClickListener(this);
    }

    @OnClick({R.id.btn_back})
    public void back(View v) {
        onBackPressed();
    }


    void getQRPhoto() {

        String qr_url = UserSerivce.getInstance().getShopBase(getApplicationContext()).erweima_url;
        // Reads mshop_info from the cached shop data, so that object must be present.
        String shop_logo = UserSerivce.getInstance().getShopBase(getApplicationContext()).mshop_info.shop_logo;
        BridevioImageLoader.getLoaer(getApplicationContext()).displayImage(qr_url, img_qr);
        BridevioImageLoader.getLoaer(getApplicationContext()).displayImage(shop_logo, img_shoplogo);
        // The same logo url is shown in both img_shoplogo and im_user_ionc.
        BridevioImageLoader.getLoaer(getApplicationContext()).displayImage(shop_logo, im_user_ionc);
        tv_1.setText(UserSerivce.getInstance().getShopBase(getApplicationContext()).mshop_info.shop_name);

    }


    @Override
    public boolean onLongClick(View v) {
        showLoading();
        Bitmap bitmap = loadBitmapFromView(mLlPage);
        if (bitmap != null) {
            // Saving is attempted only when the external storage state is MEDIA_MOUNTED.
            if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
                // The file name is "myshop_" plus the current time in milliseconds, so saves made
                // in different milliseconds get different names.
                if (PhotoTools.savePhotoToSDCard(bitmap, Constants.PICTURE_DIR, "myshop_" + System.currentTimeMillis()) != null) {
                    ShowToast("您的二维码已经保存到" + Constants.PICTURE_DIR);
                } else {
                    ShowToast("保存二维码失败,请稍候再试!");
                }

            } else {
                hideLoading();
                ShowToast("SD卡不存在");
            }

        } else {
            ShowToast("保存二维码失败,请稍候再试!");

        }
        hideLoading();
        // Returning true consumes the long press, so no click follows it.
        return true;
    }

    /**
     * Draws v onto an ARGB_8888 bitmap of v's current size. A view that has not been laid out has
     * a width or height of 0, and createBitmap throws in that case.
     */
    private Bitmap loadBitmapFromView(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        // The white fill shows through transparent parts of the view, so the saved image has a
        // white background.
        c.drawColor(Color.WHITE);
        v.draw(c);

        return b;
    }

}
