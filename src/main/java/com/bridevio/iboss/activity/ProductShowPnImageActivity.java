/*
 * Shows an example image whose URL arrives in the KEY_PN_URL extra. Callers build the intent with
 * actionView. onCreate binds the views, then initUI sets a fixed title and starts the image load.
 * A loading listener toggles between the image and a progress bar as loading starts and ends, and
 * the back button uses normal back handling.
 */
package com.bridevio.iboss.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridevio.iboss.base.GestureBaseActivity;
import com.bridevio.iboss.universial.BridevioImageLoader;
import com.bridevio.iboss.universial.DisplayOptionHelper;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class ProductShowPnImageActivity extends GestureBaseActivity {

    public static final String KEY_PN_URL = "key_pn_url";

    /**
     * Only builds the intent; the caller must start it. A null pn_url is stored as given and is
     * passed on to the loader.
     */
    public static Intent actionView(Activity act,String pn_url) {
        Intent i = new Intent(act, ProductShowPnImageActivity.class);
        i.putExtra(KEY_PN_URL, pn_url);
        return i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_show_pn_image);
        // Must come after setContentView and before initUI, which uses the bound tv_title, iv_pn
        // and progressBar.
        ButterKnife.bind(this);
        initUI();
    }

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.btn_back)
    Button btn_back;
    @BindView(R.id.iv_pn)
    ImageView iv_pn;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    void initUI(){
        tv_title.setText("厂家编码示例图");

        String pn_url = getIntent().getStringExtra(KEY_PN_URL);
        // The listener keeps exactly one of the image and the progress bar visible. The image is
        // hidden while loading and shown again on failure, completion or cancel.
        BridevioImageLoader.getLoaer(this).displayImage(pn_url, iv_pn, DisplayOptionHelper.showDefault(R.drawable.ic_pn_default), new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String uri, View view) {
                // view is the ImageView being loaded. INVISIBLE, unlike GONE, keeps its space in
                // the layout, so nothing shifts while the spinner shows.
                view.setVisibility(View.INVISIBLE);

                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String uri, View view, FailReason failReason) {
                // The image view is made visible even on failure; what it shows then is decided by
                // the display options passed above.
                view.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onLoadingComplete(String uri, View view, Bitmap bitmap) {
                view.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onLoadingCancelled(String uri, View view) {
                // Cancellation is treated like the end of loading, so the progress bar does not
                // stay up.
                view.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.INVISIBLE);
            }
        });
    }

    @OnClick(R.id.btn_back)
    public void back(View view) {

        // Uses the activity's normal back handling instead of calling finish directly.
        onBackPressed();
    }
}
