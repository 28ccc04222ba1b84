/*
 * Lets the user pick one of three pricing rows, and each row opens ShopValueWayDetailActivity
 * through next with its own key and title. The back button just finishes the activity. The rows,
 * the button and their click handlers are attached by ButterKnife in onCreate.
 */
package com.bridevio.iboss.activity.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.application.MyApplication;
import com.bridevio.iboss.base.GestureBaseActivity;

public class ShopValueWayActivity extends GestureBaseActivity {

    @BindView(R.id.btn_back)
    Button btn_back;

    @BindView(R.id.layout_weight)
    RelativeLayout layout_weight;

    @BindView(R.id.layout_count)
    RelativeLayout layout_count;

    @BindView(R.id.layout_tiji)
    RelativeLayout layout_tiji;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_valyeway);
        MyApplication.getInstance().addActivity(this);
        // Binding has to follow setContentView because the lookups search the content that was
        // just set; with the two swapped, the first required view lookup throws.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_back)
    public void gotoExit(View v) {
        finish();
    }

    @OnClick(R.id.layout_weight)
    public void gotoLayout_weight(View v) {
        // Key 0 gives price_type "wei" in next, and the title string is passed unchanged to the
        // detail screen.
        next(0, "按重量");
    }

    @OnClick(R.id.layout_count)
    public void gotoLayout_count(View v) {
        next(1, "按件数");
    }

    @OnClick(R.id.layout_tiji)
    public void gotoLayout_tiji(View v) {
        next(2, "按体积");
    }

    /**
     * Passes the chosen pricing row to ShopValueWayDetailActivity as "key" (0, 1 or 2, in the
     * order weight, count, tiji) with the matching title and its "price_type" (wei, pic, vol).
     * Keep each key paired with its title.
     */
    void next(int key, String title) {
        Bundle bundle = new Bundle();
        bundle.putInt("key", key);
        bundle.putString("title", title);
        // Indexes a fixed array by key, so key 2 gives "vol"; any key outside 0 to 2 throws
        // ArrayIndexOutOfBoundsException before navigation happens.
        bundle.putString("price_type", new String[]{"wei", "pic", "vol"}[key]);
        gotoActivityWithData(ShopValueWayActivity.this, ShopValueWayDetailActivity.class, bundle, false);
    }

}
