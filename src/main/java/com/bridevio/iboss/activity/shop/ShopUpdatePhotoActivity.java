/*
 * Screen for changing a shop photo, with a back button, a complete link, take-photo and from-album
 * buttons and a logo image, each mapped by @OnClick to a handler. Back calls finishActivity(false)
 * and complete is routed through onComplete. The take-photo, album and logo handlers have empty
 * bodies.
 */
package com.bridevio.iboss.activity.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.application.MyApplication;
import com.bridevio.iboss.base.GestureBaseActivity;

public class ShopUpdatePhotoActivity extends GestureBaseActivity {

    @BindView(R.id.img_logo)
    ImageView img_logo;

    @BindView(R.id.header_ib_imagebutton)
    ImageButton header_ib_imagebutton;

    @BindView(R.id.tv_complete)
    TextView tv_complete;

    @BindView(R.id.btn_takephoto)
    Button btn_takephoto;

    @BindView(R.id.btn_fromalbum)
    Button btn_fromalbum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopupdatephoto);
        MyApplication.getInstance().addActivity(this);
    }

    @OnClick({R.id.header_ib_imagebutton})
    public void gotoFinish(View v){
        finishActivity(false);
    }

    @OnClick(R.id.tv_complete)
    public void gotoComplete(View v){
        onComplete();
    }

    @OnClick({R.id.btn_takephoto})
    public void gotoTakePhoto(View v){}

    @OnClick(R.id.btn_fromalbum)
    public void gotoAlbum(View v){}

    @OnClick(R.id.img_logo)
    public void gotoLogo(View v){}

    void onComplete(){}

}
