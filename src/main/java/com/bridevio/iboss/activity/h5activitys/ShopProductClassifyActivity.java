/*
 * Shows a shop's product categories, passed in through the intent, and handles a choice in one of
 * two ways depending on the "form" extra. When it is "shop", a pick opens the search-result screen
 * with the shop id, the chosen category value and title, and the full category list, then closes
 * this screen. Otherwise the chosen value goes back to the caller under result code 3. The "all"
 * row does the same with an empty category value, while the left text and layout_line just close
 * the screen.
 */
package com.bridevio.iboss.activity.h5activitys;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.adapter.CityAdapterCopy;
import com.bridevio.iboss.application.MyApplication;
import com.bridevio.iboss.base.BaseActivity;
import com.bridevio.iboss.entity.IbossShopForDetails;

import java.util.ArrayList;

public class ShopProductClassifyActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    @BindView(R.id.btn_back)
    Button btn_back;
    @BindView(R.id.tv_left)
    TextView tv_left;
    @BindView(R.id.layout_all)
    LinearLayout layout_all;
    @BindView(R.id.layout_line)
    LinearLayout layout_line;
    @BindView(R.id.lv_classify)
    ListView lv_classify;
    CityAdapterCopy adapter;
    /**
     * Starts empty, but initUI replaces it with the list from the "classify" extra. onItemClick
     * indexes it by list position, so it must stay the same list the adapter was given.
     */
    ArrayList<IbossShopForDetails.Type> classifies = new ArrayList<IbossShopForDetails.Type>();

    /**
     * Rebuilt on every choice and kept only long enough to pass it to the next screen.
     */
    private Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_product_classify);
        MyApplication.getInstance().addActivity(this);
        // Binding must follow setContentView, since the views are looked up in the content just
        // set. It must also come before initUI, which uses them.
        ButterKnife.bind(this);
        initUI();
    }


    void initUI() {
        // The back button is hidden and tv_left takes its place, showing the screen title with the
        // back icon drawn at its left.
        btn_back.setVisibility(View.GONE);
        tv_left.setText("店铺商品分类");
        Drawable rightDrawable = getResources().getDrawable(R.drawable.btn_back);
        // setCompoundDrawables uses the drawable's bounds exactly as given, so they are set to its
        // minimum size first; with empty bounds the icon would not show.
        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
        tv_left.setCompoundDrawables(rightDrawable, null, null, null);
        tv_left.setVisibility(View.VISIBLE);
        tv_left.setOnClickListener(this);
        layout_line.setOnClickListener(this);
        layout_all.setOnClickListener(this);
        adapter = new CityAdapterCopy();
        adapter.setLayoutInflater(getLayoutInflater());
        // The unchecked cast assumes the caller put an ArrayList of Type under "classify".
        classifies = (ArrayList<IbossShopForDetails.Type>) getIntent().getSerializableExtra("classify");
        adapter.update(classifies);
        lv_classify.setAdapter(adapter);

        lv_classify.setOnItemClickListener(this);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


        // Putting the literal first means a missing "form" extra gives false and falls through to
        // the result branch instead of throwing.
        if ("shop".equals(getIntent().getStringExtra("form"))) {
            bundle = new Bundle();
            bundle.putString("shopId", getIntent().getStringExtra("shopId"));
            bundle.putString("store_goods_type", classifies.get(position).value);
            bundle.putString("type", "all");
            bundle.putString("form", "type");
            bundle.putString("product_type_id", "");
            bundle.putSerializable("classify", classifies);
            bundle.putSerializable("title", classifies.get(position).name);
            gotoActivityWithData(ShopProductClassifyActivity.this, SearchProductResultActivity.class, bundle, false);

            // Calling onBackPressed right after starting the results screen closes this list
            // rather than leaving it beneath the results.
            onBackPressed();
        } else {
            Intent intent = new Intent();
            intent.putExtra("store_goods_type", classifies.get(position).value);
            // 3 is a custom result code, not RESULT_OK, so the caller must compare against 3
            // before reading store_goods_type.
            setResult(3, intent);
            onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Same two branches as onItemClick, but with an empty store_goods_type standing for
            // every category and a fixed title.
            case R.id.layout_all:
                if ("shop".equals(getIntent().getStringExtra("form"))) {
                    bundle = new Bundle();
                    bundle.putString("shopId", getIntent().getStringExtra("shopId"));
                    bundle.putString("product_type_id", "");
                    bundle.putString("type", "all");
                    bundle.putSerializable("classify", classifies);
                    bundle.putString("store_goods_type", "");
                    bundle.putString("form", "type");
                    bundle.putString("title", "全部商品");
                    gotoActivityWithData(ShopProductClassifyActivity.this, SearchProductResultActivity.class, bundle, false);
                    onBackPressed();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("store_goods_type", "");
                    setResult(3, intent);
                    onBackPressed();
                }
                break;
            // Both layout_line and the left text close the screen without setting a result.
            case R.id.layout_line:
                onBackPressed();
                break;
            case R.id.tv_left:
                onBackPressed();
                break;
        }
    }
}
