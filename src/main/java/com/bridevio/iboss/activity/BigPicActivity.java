/*
 * Shows a single image from the "url" intent extra at full size, using the shared image loader,
 * and closes the screen when the image is tapped.
 */
package com.bridevio.iboss.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridevio.iboss.base.GestureBaseActivity;
import com.bridevio.iboss.universial.BridevioImageLoader;

public class BigPicActivity extends GestureBaseActivity {
    @BindView(R.id.img_bigpic)
    ImageView img_bigpic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bigpic);
        // Must follow setContentView: the binding looks up img_bigpic in the inflated layout and
        // throws if the id is not there yet.
        ButterKnife.bind(this);
        BridevioImageLoader.getLoaer(getApplicationContext()).displayImage(getIntent().getStringExtra("url"), img_bigpic);
    }

    @OnClick(R.id.img_bigpic)
    public void img_bigpic(View view) {

        finish();
    }
}
