/*
 * Shows a single image, loaded from the URL in the "im_url" extra, under a fixed title, with a
 * back button that closes the screen. onCreate binds the views, reads the URL, and then calls
 * initView, which hands the URL and the ImageView to BridevioImageLoader.
 */
package com.bridevio.iboss.wholesale;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.base.BaseActivity;
import com.bridevio.iboss.universial.BridevioImageLoader;

public class WholesalePreviewPictureActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.im_picture)
    ImageView im_picture;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wholesale_preview_picture);
        ButterKnife.bind(this);
        // The URL is read before initView, which passes it straight to the loader.
        im_url=getIntent().getStringExtra("im_url");
        initView();
    }

    void initView() {
        btnBack.setOnClickListener(this);
        tvTitle.setText("图片预览");
        BridevioImageLoader.getLoaer(getApplicationContext()).displayImage(im_url, im_picture, BridevioImageLoader.options(this));
    }
    /**
     * This "" holds only until onCreate replaces it with the extra, which is null if the extra was
     * not sent.
     */
    String im_url="";
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }
}
