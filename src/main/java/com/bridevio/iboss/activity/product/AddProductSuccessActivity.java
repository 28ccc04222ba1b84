/*
 * Runs the screen shown after a product is added. It reads a goods id from the launching Intent,
 * and each of its four tap handlers finishes the screen.
 */
package com.bridevio.iboss.activity.product;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.activity.shop.ShopDetailActivity;
import com.bridevio.iboss.application.MyApplication;
import com.bridevio.iboss.base.GestureBaseActivity;
import com.bridevio.iboss.observer.ChattingSession;

public class AddProductSuccessActivity extends GestureBaseActivity {

    String goods;
    @BindView(R.id.header_ib_imagebutton)
    ImageButton header_ib_imagebutton;

    @BindView(R.id.tv_done)
    TextView tv_done;

    @BindView(R.id.tv_goonadd)
    TextView tv_goonadd;

    @BindView(R.id.tv_yulan)
    TextView tv_yulan;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_addsuccess);
        MyApplication.getInstance().addActivity(this);
        // Binding runs before initUI, and taps can only arrive after onCreate, by which point
        // goods is already read.
        ButterKnife.bind(this);
        initUI();
    }
    @OnClick(R.id.tv_done)
    public void tv_done(View v){
        // Result code 10 is set here and by the header button; the continue and preview handlers
        // finish without setting a result.
        setResult(10);
        finish();
    }

    @OnClick(R.id.tv_goonadd)
    public void tv_goonadd(View v){
        // Signals ChattingSession before finishing; no result is set, so the caller sees the
        // default cancelled result.
        ChattingSession.getinstance().GOON_ADD_PRODUCT();
        finish();
    }

    @OnClick(R.id.header_ib_imagebutton)
    public void gofinish(View v){
        setResult(10);
        finish();
    }

    @OnClick(R.id.tv_yulan)
    public void tv_yulan(View v){
        Bundle bundle = new Bundle();
        // With goods "42" the url is "#product/~goods_id=42"; if the extra was absent, goods is
        // null and the text becomes "goods_id=null".
        bundle.putString("url","#product/~goods_id="+goods);
        gotoActivityWithData(this, ShopDetailActivity.class,bundle,false);
        finish();
    }

    void initUI(){
        goods = getIntent().getStringExtra("goods");
    }
}
