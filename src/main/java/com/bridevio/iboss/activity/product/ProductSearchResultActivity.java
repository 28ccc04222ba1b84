/*
 * Shows a product search screen with a header, an add button, a search box, a search text button
 * and a pull-to-refresh list. init fills the list data with five new ProductInfo objects and hands
 * them to ProductInfo_Selling_Adapter. When the refresh callbacks are called, each one ends its
 * refresh right away without loading anything.
 */
package com.bridevio.iboss.activity.product;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ajguan.library.PullToRefreshView;
import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.adapter.ProductInfo_Selling_Adapter;
import com.bridevio.iboss.application.MyApplication;
import com.bridevio.iboss.base.GestureBaseActivity;
import com.bridevio.iboss.entity.ProductInfo;

import java.util.ArrayList;

/**
 * 查询产品
 *
 * @ClassName: ProductSearchResultActivity
 */
public class ProductSearchResultActivity extends GestureBaseActivity implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {

    @BindView(R.id.header_ib_imagebutton)
    ImageButton header_ib_imagebutton;
    @BindView(R.id.btn_add)
    Button btn_add;
    @BindView(R.id.ed)
    EditText ed;

    @BindView(R.id.tv_search)
    TextView tv_search;

    @BindView(R.id.layout_refresh)
    PullToRefreshView layout_refresh;
    @BindView(R.id.lv_income)
    ListView lv_income;

    ProductInfo_Selling_Adapter adapter;
    /**
     * Becomes the adapter's data in init; the ProductInfo objects keep whatever default field
     * values their constructor gives.
     */
    ArrayList<ProductInfo> datas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_search_result);
        MyApplication.getInstance().addActivity(this);
        ButterKnife.bind(this);
        // Runs after ButterKnife.bind, because it uses the bound lv_income.
        init();
    }

    void init() {

        datas = new ArrayList<ProductInfo>();

        for (int i = 0; i < 5; i++) {
            ProductInfo p_i = new ProductInfo();
            datas.add(p_i);
        }
        adapter.setLayoutInflater(getLayoutInflater());
        lv_income.setAdapter(adapter);
        // The adapter is attached to lv_income first and gets its data afterwards, so
        // notifyDataSetChanged is called to refresh the rows already attached.
        adapter.update(datas);
        adapter.notifyDataSetChanged();


    }

    @OnClick(R.id.header_ib_imagebutton)
    public void exit(View v) {
        finish();
    }


    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Ends the footer refresh at once; no data is fetched or added.
        layout_refresh.onFooterRefreshComplete();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {

        // Ends the header refresh at once, with the list contents unchanged.
        layout_refresh.onHeaderRefreshComplete();
    }

    @OnClick(R.id.btn_add)
    public void add(View v) {

    }

    @OnClick(R.id.tv_search)
    public void gotoSearch(View v) {
    }

}
