/*
 * Shows a shop's detail page: it requests the shop summary from the server, fills the header,
 * counters, notice and rating, and lists the shop's product modules. initUI wires the views and
 * starts the request with the loading indicator showing. The network callback stores the parsed
 * values in fields and posts message 0 (failure) or 1 (success) to the handler, which updates the
 * views and hides the loader. The "all", "hot sale" and "classify" rows stay unclickable until
 * data arrives, and they and the adapter callbacks open search or detail screens with bundles
 * built from the same shop data.
 */
package com.bridevio.iboss.activity.h5activitys;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.activity.shop.ProductDetailActivity;
import com.bridevio.iboss.adapter.ShopProductClassifyAdapter;
import com.bridevio.iboss.application.MyApplication;
import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.base.BaseActivity;
import com.bridevio.iboss.entity.IbossShopForDetails;
import com.bridevio.iboss.httprequest.BossHttpBase;
import com.bridevio.iboss.jorstinchanchatting.utils.ToastUtil;
import com.bridevio.iboss.popwindow.SharePopuWindow;
import com.bridevio.iboss.universial.BridevioImageLoader;
import com.bridevio.iboss.view.MyListView;

import java.util.ArrayList;
import java.util.HashMap;

public class StoreDetailActivity extends BaseActivity implements View.OnClickListener, ShopProductClassifyAdapter.ProductCallBack {
    @BindView(R.id.sl_product)
    ScrollView sl_product;
    @BindView(R.id.layout_all)
    LinearLayout layout_all;
    @BindView(R.id.layout_hot_sale)
    LinearLayout layout_hot_sale;
    @BindView(R.id.layout_classify)
    LinearLayout layout_classify;
    @BindView(R.id.layout_none)
    LinearLayout layout_none;
    @BindView(R.id.btn_back)
    Button btn_back;
    @BindView(R.id.img_logo)
    ImageView img_logo;
    @BindView(R.id.img_head)
    ImageView img_head;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.tv_hot_sale)
    TextView tv_hot_sale;
    @BindView(R.id.tv_commit)
    TextView tv_commit;
    @BindView(R.id.tv_memo)
    TextView tv_memo;
    @BindView(R.id.tv_ad)
    TextView tv_ad;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.tv_company)
    TextView tv_company;
    /**
     * Not bound by ButterKnife; it is looked up with findViewById in initUI, and the binding class
     * leaves it alone.
     */
    RatingBar rb_score;
    @BindView(R.id.lv_product)
    MyListView lv_product;
    ShopProductClassifyAdapter adapter;
    /**
     * Starts as an empty entity so the adapter has a list before the request returns; onSuccess
     * replaces it.
     */
    IbossShopForDetails mIbossShopForDetails = new IbossShopForDetails();
    ArrayList<IbossShopForDetails.Modle.Goods> types = new ArrayList<>();
    /**
     * Picks the tip text when the module list is empty: true (goods_amount above zero) shows the
     * "no classification set" message, false shows "no goods listed".
     */
    boolean isNoType = false;
    private String all = "", sale = "", commit = "", memo = "";
    private String shop_name, logoUrl, store_score = "";
    private String company = "";
    private int len;
    ArrayList<IbossShopForDetails.Type> classifies = new ArrayList<IbossShopForDetails.Type>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_storep_detail);
        MyApplication.getInstance().addActivity(this);
        ButterKnife.bind(this);
        initUI();
    }

    void initUI() {
        rb_score = findViewById(R.id.rb_score);
        rb_score.setRating(5.0f);
        layout_all.setOnClickListener(this);
        // setOnClickListener makes a view clickable, so this must come after it; the row stays
        // disabled until handler case 1 enables it.
        layout_all.setClickable(false);
        layout_hot_sale.setOnClickListener(this);
        layout_hot_sale.setClickable(false);
        layout_classify.setOnClickListener(this);
        layout_classify.setClickable(false);
        btn_back.setOnClickListener(this);
        btn_back.setFocusable(true);
        btn_back.setFocusableInTouchMode(true);
        btn_back.requestFocus();
        adapter = new ShopProductClassifyAdapter(this);
        adapter.setLayoutInflater(getLayoutInflater());
        // Fed the placeholder entity's list here; the server list is pushed in handler case 1.
        adapter.update(mIbossShopForDetails.module_list);
        adapter.setCallBack(this);
        lv_product.setAdapter(adapter);
        new SharePopuWindow(this);

        // The loader is hidden in both handler branches, so every request outcome ends it.
        showLoading();

        getShopDetail();

    }

    void getShopDetail() {

        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("token", UserSerivce.getInstance().getLoginUser(this).token);// 用户token
        // Only the logged-in user's token and id are sent; the "shopId" intent extra is not used
        // in the request.
        map.put("store_id", UserSerivce.getInstance().getLoginUser(this).user_id);

        map.put("api_version", "1.380");

        // Posts to the shop index endpoint and parses the reply into IbossShopForDetails; both
        // callbacks forward to sendToHandler, so all view changes run in handleMessage.
        BossHttpBase.doTaskPost(this, Constants.Http_url_imall + "shop/index", map, IbossShopForDetails.class, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object o) {
                mIbossShopForDetails = (IbossShopForDetails) o;
                shop_name = mIbossShopForDetails.header.shop_name;
                logoUrl = mIbossShopForDetails.header.shop_img;
                all = mIbossShopForDetails.goods_amount;
                company = mIbossShopForDetails.header.shop_company_name;
                sale = mIbossShopForDetails.hot_sale;
                commit = mIbossShopForDetails.positive_ratio;
                store_score = mIbossShopForDetails.credit_status.credit_value;
                memo = mIbossShopForDetails.notice;
                classifies = mIbossShopForDetails.type;
                // A null or empty goods_amount is treated as failure and sends message 0 with
                // empty text. For example "12" gives a positive count, so isNoType becomes true
                // and message 1 follows.
                if (all != null && !"".equals(all)) {
                    if (Integer.valueOf(all) > 0 && !"".equals(mIbossShopForDetails.module_list)) {
                        isNoType = true;
                    }
                    // After the loop len holds only the last module's goods count, capped at 4; a
                    // module with 7 goods gives 4.
                    for (int i = 0; i < mIbossShopForDetails.module_list.size(); i++) {
                        len = mIbossShopForDetails.module_list.get(i).goods_list.size();
                        if (len > 4) {
                            len = 4;
                        }
                    }
                    sendToHandler(1, "");
                } else {
                    sendToHandler(0, "");
                }
            }

            @Override
            public void onFail(String erromsg) {
                sendToHandler(0, "网络异常");
            }
        });
    }

    /**
     * Created with no looper argument, so it runs on the looper of the thread that builds the
     * activity. what 0 toasts msg.obj and hides the loader; what 1 fills the page from the fields
     * set in onSuccess.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    ToastUtil.showMessage(msg.obj.toString());
                    hideLoading();
                    break;
                case 1:
                    hideLoading();
                    tv_title.setText(shop_name);
                    tv_company.setText("由" + company + "经营");
                    BridevioImageLoader.getLoaer(StoreDetailActivity.this).displayImage(logoUrl, img_logo);
                    tv_all.setText(all);
                    // Enables the "all" row only for a positive count; "0" leaves it disabled.
                    if (!"".equals(all) && Integer.parseInt(all) > 0) {
                        layout_all.setClickable(true);
                    }
                    // An empty hot-sale value is shown as "0" and, by the next check, keeps that
                    // row disabled.
                    if (!TextUtils.isEmpty(sale)) {
                        tv_hot_sale.setText(sale);
                    } else {
                        tv_hot_sale.setText("0");
                    }

                    if (!TextUtils.isEmpty(sale) && Integer.parseInt(sale) > 0) {
                        layout_hot_sale.setClickable(true);
                    }
                    // commit is shown with a percent sign appended, so "98" reads as the label
                    // followed by "98%".
                    tv_commit.setText("卖家好评率:" + commit + "%");
                    // The notice and its label are only made visible when memo is non-empty;
                    // otherwise they keep the layout's visibility.
                    if (!"".equals(memo)) {
                        tv_ad.setVisibility(View.VISIBLE);
                        tv_memo.setVisibility(View.VISIBLE);
                        tv_memo.setText(memo);
                    }
                    // When present, the server credit value replaces the placeholder 5.0 rating
                    // set in initUI.
                    if (!TextUtils.isEmpty(store_score)) {
                        rb_score.setRating(Float.valueOf(store_score));
                    }
                    // The classify row is enabled on any successful reply, whatever the goods
                    // count.
                    layout_classify.setClickable(true);
                    layout_classify.setVisibility(View.VISIBLE);
                    // A non-empty module list shows the product list; an empty one hides it and
                    // shows the placeholder with a tip chosen by isNoType.
                    if (mIbossShopForDetails.module_list.size() > 0) {
                        adapter.update(mIbossShopForDetails.module_list);
                        adapter.notifyDataSetChanged();
                        layout_none.setVisibility(View.GONE);
                        lv_product.setVisibility(View.VISIBLE);
                    } else {
                        layout_none.setVisibility(View.VISIBLE);
                        lv_product.setVisibility(View.GONE);
                        if (isNoType == false) {
                            tv_tip.setText("当前店铺尚未有商品上架");
                        } else {
                            tv_tip.setText("当前店铺尚未设定店铺商品分类");
                        }
                    }
                    break;
            }
        }
    };

    /**
     * obtainMessage takes a pooled Message tied to handler; obj carries the toast text used by
     * case 0.
     */
    public void sendToHandler(int what, String obj) {
        Message msg = handler.obtainMessage();
        msg.obj = obj;
        msg.what = what;
        handler.sendMessage(msg);
    }

    /**
     * Shared by onClick and toProductList; each path assigns a fresh Bundle before filling it.
     */
    Bundle bundle;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.layout_all:
                bundle = new Bundle();
                // Each row forwards the incoming "shopId" extra and the classification list; only
                // "type" and "title" differ between the "all" and hot-sale rows.
                bundle.putString("shopId", getIntent().getStringExtra("shopId"));
                bundle.putString("product_type_id", "");
                bundle.putString("type", "all");
                bundle.putString("form", "shop");
                bundle.putString("store_goods_type", "");
                bundle.putSerializable("classify", classifies);
                bundle.putSerializable("title","全部商品");
                gotoActivityWithData(this, SearchProductResultActivity.class, bundle, false);
                break;
            case R.id.layout_hot_sale:
                bundle = new Bundle();
                bundle.putString("shopId", getIntent().getStringExtra("shopId"));
                bundle.putString("product_type_id", "");
                bundle.putString("type", "sall");
                bundle.putString("form", "shop");
                bundle.putString("store_goods_type", "");
                bundle.putSerializable("classify", classifies);
                bundle.putSerializable("title","热销");
                gotoActivityWithData(this, SearchProductResultActivity.class, bundle, false);
                break;
            case R.id.layout_classify:
                bundle = new Bundle();
                bundle.putString("shopId", getIntent().getStringExtra("shopId"));
                bundle.putString("product_type_id", "");
                bundle.putString("type", "");
                bundle.putString("form", "shop");
                bundle.putString("store_goods_type", "");
                bundle.putSerializable("classify", classifies);
                // Opens the classification screen instead of the search results, with an empty
                // type and no title.
                gotoActivityWithData(this, ShopProductClassifyActivity.class, bundle, false);
                break;
        }
    }

    @Override
    public void toProductDetail(int module_pos, int pro_pos) {

        Bundle bundle = new Bundle();
        bundle.putString("goods_id", mIbossShopForDetails.module_list.get(module_pos).goods_list.get(pro_pos).goods_id);
        gotoActivityWithData(this, ProductDetailActivity.class, bundle, false);
    }

    @Override
    public void toProductList(int pos) {
        bundle = new Bundle();
        bundle.putString("shopId", getIntent().getStringExtra("shopId"));
        bundle.putString("store_goods_type", mIbossShopForDetails.module_list.get(pos).goods_type_id);
        bundle.putString("type", "all");
        bundle.putString("product_type_id", "");
        bundle.putString("form", "shop");
        bundle.putSerializable("classify", classifies);
        gotoActivityWithData(this, SearchProductResultActivity.class, bundle, false);
    }
}
