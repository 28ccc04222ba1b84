/*
 * Shows product search results for either a typed keyword or a store category, as a list or a
 * two-column grid, with tabs for all, hot-selling and price order plus pull-to-refresh paging.
 * Every load goes through getProductList: it picks the keyword endpoint when the search box has
 * text and the store goods endpoint otherwise, posts the request, then stores the response in
 * mIbossSearchGoodsResults and messages the handler. The handler pushes that list into both
 * adapters, switches between the results and empty views, and ends the refresh animations. Tabs,
 * refresh gestures, keyboard search and the classify screen's result each set the shared page,
 * productType, sort, store_goods_type or search text first, then call getProductList. Tapping a
 * product opens its detail screen, and in add_maintain mode that screen's result is passed back to
 * this activity's caller.
 */
package com.bridevio.iboss.activity.h5activitys;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ajguan.library.PullToRefreshView;
import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.activity.shop.ProductDetailActivity;
import com.bridevio.iboss.adapter.ProductGridTwoAdapter;
import com.bridevio.iboss.adapter.ProductListAdapter;
import com.bridevio.iboss.application.MyApplication;
import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.base.BaseActivity;
import com.bridevio.iboss.entity.IbossSearchGoodsResults;
import com.bridevio.iboss.httprequest.BossHttpBase;
import com.bridevio.iboss.jorstinchanchatting.utils.ToastUtil;
import com.bridevio.iboss.utils.PreferenceUtils;
import com.bridevio.iboss.view.MyGridView;
import com.bridevio.iboss.view.MyListView;

import java.util.HashMap;
import java.util.Map;

/**
 * Registered as click, item-click and both pull-to-refresh listeners, so onClick, onItemClick,
 * onHeaderRefresh and onFooterRefresh below are called by the views wired up in initUI.
 */
public class SearchProductResultActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener
        , PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.btn_back)
    Button btn_back;
    @BindView(R.id.layout_refresh)
    PullToRefreshView layout_refresh;

    @BindView(R.id.layout_none)
    LinearLayout layout_none;

    @BindView(R.id.grid_product)
    MyGridView grid_product;
    /**
     * The grid and list adapters are given the same product_list on every update, so switching
     * view mode needs no new request.
     */
    ProductGridTwoAdapter gridAdapter;

    /**
     * Replaced whole by each successful response; item clicks index into its product_list, so it
     * has to match what the adapters show.
     */
    IbossSearchGoodsResults mIbossSearchGoodsResults = new IbossSearchGoodsResults();
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.tv_sall)
    TextView tv_sall;//热销
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.layout_all)
    RelativeLayout layout_all;
    @BindView(R.id.layout_price)
    RelativeLayout layout_price;
    @BindView(R.id.layout_sall)
    RelativeLayout layout_sall;
    @BindView(R.id.layout_type)
    RelativeLayout layout_type;
    @BindView(R.id.tv_all_line)
    TextView tv_all_line;
    @BindView(R.id.tv_sall_line)
    TextView tv_sall_line;//热销
    @BindView(R.id.tv_price_line)
    TextView tv_price_line;
    @BindView(R.id.lv_product)
    MyListView lv_product;
    @BindView(R.id.et_search)
    ClearEditText et_search;
    ProductListAdapter listAdapter;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.txt_no_more_data)
    TextView txt_no_more_data;
    @BindView(R.id.btn_right)
    Button btn_right;
    @BindView(R.id.tv_car)
    TextView tv_car;
    @BindView(R.id.rl_car)
    RelativeLayout rl_car;
    @BindView(R.id.tv_brand)
    TextView tv_brand;
    @BindView(R.id.tv_model)
    TextView tv_model;
    @BindView(R.id.tv_retry_tips)
    TextView tv_retry_tips;

    /**
     * True while the list is shown and false while the grid is; both the handler and the
     * layout_type toggle read it.
     */
    boolean isListStatus = true;
    /**
     * 1-based page sent as page_no; tab changes, header refresh and category changes reset it to
     * 1, and only footer refresh advances it.
     */
    int page = 1;
    /**
     * Total item count from the response's count field, compared in onFooterRefresh against page *
     * 10.
     */
    int pageCount = 1;

    /**
     * Sent as the type parameter: all, sall or price, following the selected tab.
     */
    private String productType = "all";
    private String car_id = "";
    /**
     * Sent as order; stays empty until the price tab is first pressed, then alternates between
     * desc and asc, and keeps its last value when another tab is selected.
     */
    private String sort = "";
    private String product_type_id = "";


    /**
     * A non-empty value makes the category path send shop_type cate; set from the launching intent
     * and replaced by the classify screen's result.
     */
    private String store_goods_type = "";

    private Bundle bundle;

    private String cate_name = "";


    /**
     * Makes the first price press start with desc whatever sort holds.
     */
    boolean isFirstPrice = true;
    /**
     * On the category path isAll and isSall choose shop_type all or hot; initUI sets exactly one
     * of them to true.
     */
    boolean isAll = false;
    boolean isSall = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_product_result);
        MyApplication.getInstance().addActivity(this);
        // Binding has to come before initUI, which uses the bound views; the first load then runs
        // with page 1 and no loading indicator shown.
        ButterKnife.bind(this);
        initUI();
        getProductList(0);


    }

    /**
     * Wires listeners, installs both adapters, then reads the launch extras (keyword, type,
     * store_goods_type, product_type_id, shopId, title) that the first getProductList call depends
     * on.
     */
    void initUI() {
        et_search.setVisibility(View.VISIBLE);
        et_search.setHint("搜索商品");
        et_search.setHintTextColor(getResources().getColor(R.color.white));
        et_search.setTextColor(getResources().getColor(R.color.white));
        et_search.setText(getIntent().getStringExtra("keyword"));
        // The search box starts unfocusable, so a tap goes to onClick, which only then makes the
        // field editable.
        et_search.setFocusable(false);
        et_search.setFocusableInTouchMode(false);
        et_search.setOnClickListener(this);
        et_search.setBackgroundResource(R.drawable.search_red_none);
        tv_right.setOnClickListener(this);
        tv_right.setVisibility(View.VISIBLE);
        btn_back.setOnClickListener(this);
        layout_refresh.setOnHeaderRefreshListener(this);
        layout_refresh.setOnFooterRefreshListener(this);
        gridAdapter = new ProductGridTwoAdapter(this);
        gridAdapter.setLayoutInflater(getLayoutInflater());
        gridAdapter.update(mIbossSearchGoodsResults.product_list);
        grid_product.setAdapter(gridAdapter);
        grid_product.setOnItemClickListener(this);
        layout_all.setOnClickListener(this);

        listAdapter = new ProductListAdapter(this);
        listAdapter.setLayoutInflater(getLayoutInflater());
        listAdapter.update(mIbossSearchGoodsResults.product_list);
        lv_product.setAdapter(listAdapter);
        lv_product.setOnItemClickListener(this);

        layout_sall.setOnClickListener(this);
        layout_price.setOnClickListener(this);

        layout_type.setOnClickListener(this);


        // Only a type extra of sall selects hot-selling; every other value, null included, ends
        // with isAll set to true.
        if ("".equals(getIntent().getStringExtra("type")) && getIntent().getStringExtra("type") == null) {
            isAll = true;
        } else {
            if ("all".equals(getIntent().getStringExtra("type")))
                isAll = true;
            else if ("sall".equals(getIntent().getStringExtra("type")))
                isSall = true;
            else
                isAll = true;
        }


        String product_type_id = getIntent().getStringExtra("product_type_id");

        store_goods_type = getIntent().getStringExtra("store_goods_type");

        this.product_type_id = getIntent().getStringExtra("product_type_id");
        // strShopId only decides whether keyword searches send store_id; the value sent is the
        // logged-in user's id, not this extra.
        strShopId = getIntent().getStringExtra("shopId");
        String strKeyWord = getIntent().getStringExtra("keyword");

        String strTitle = getIntent().getStringExtra("title");
        tv_title.setText(strTitle);
        tv_right.setText("");
        // tv_right shows just the classify icon as a left compound drawable; setBounds is needed
        // because setCompoundDrawables draws a drawable using the bounds it already has.
        Drawable drawable = getResources().getDrawable(R.drawable.classify);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //设置边界
        tv_right.setCompoundDrawables(drawable, null, null, null);

        et_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            // Runs for any editor action, since actionId isn't checked, and reloads with the
            // current page, productType and sort.
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                showLoading();
                getProductList(0);
                return true;
            }
        });
    }

    private String strShopId;

    /**
     * Builds the request only from shared fields and the search box text, so callers must set
     * page, productType, sort or store_goods_type before calling; non-empty text selects the
     * keyword endpoint, empty text the store goods endpoint.
     */
    void getProductList(final int mode) {
        Map<String, String> params = new HashMap<String, String>();
        String crui = "";
        if (!"".equals(et_search.getText().toString())) {
            //关键字搜索
            params.put("cars_id", car_id);
            params.put("page_no", page + "");
            params.put("type", productType);
            params.put("localcity", "0");
            params.put("order", sort);
            params.put("product_type_id", product_type_id);
            params.put("store_goods_type", store_goods_type);
            // store_id is added only when a non-empty shopId extra was given.
            if (strShopId != null && !"".equals(strShopId)) {
                params.put("store_id", UserSerivce.getInstance().getLoginUser(this).user_id);
            }
            params.put("search_name", et_search.getText().toString());
            params.put("api_version", "1.380");

            crui = "search/product_list";

        } else {
            //分类搜索	//全部 热销
            if (!"".equals(store_goods_type)) {
                // First matching branch wins: a store_goods_type that is non-empty, or null, gives
                // cate whatever the tab flags hold; otherwise the flag set in initUI picks hot or
                // all.
                BossHttpBase.LOG("----------分类");
                params.put("shop_type", "cate");
            } else if (isSall && !isAll) {
                BossHttpBase.LOG("----------热销");
                params.put("shop_type", "hot");
            } else if (!isSall && isAll) {
                BossHttpBase.LOG("----------所有");
                params.put("shop_type", "all");
            }
            params.put("page_no", page + "");
            params.put("type", productType);
            params.put("order", sort);
            params.put("store_goods_type", store_goods_type);
            // The category path always sends the logged-in user's id as store_id and an empty
            // search_name.
            params.put("store_id", UserSerivce.getInstance().getLoginUser(this).user_id);
            params.put("api_version", "1.380");
            params.put("search_name", "");

            crui = "shop/store_search_goods";

        }

        // The full endpoint is the shared base URL plus the chosen path, and the response is
        // parsed into IbossSearchGoodsResults.
        BossHttpBase.doTaskPost(SearchProductResultActivity.this, Constants.Http_url_imall + crui, params, IbossSearchGoodsResults.class, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object obj) {
                // Replaces the previous results instead of adding to them.
                mIbossSearchGoodsResults = (IbossSearchGoodsResults) obj;
                // A null or non-numeric count makes parseInt throw NumberFormatException inside
                // this callback.
                pageCount = Integer.parseInt(mIbossSearchGoodsResults.count);
                if (!"".equals(car_id))
                    sendToHandler(1, "");
                else
                    sendToHandler(1, car_id);
                // Message 1 updates the product views first, then message 0 completes both refresh
                // animations.
                sendToHandler(0, "");
            }

            @Override
            public void onFail(String error) {
                // Failure sends only message 4, whose sole effect is hiding the loading indicator.
                sendToHandler(4, "");
            }
        });
    }

    /**
     * Messages are queued on handler, which was created with the activity, so handleMessage does
     * its view work on the main thread whichever thread called this.
     */
    public void sendToHandler(int what, String mes) {
        Message msg = handler.obtainMessage();
        msg.obj = mes;
        msg.what = what;
        handler.sendMessage(msg);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every message hides the loading indicator before its case runs.
            hideLoading();
            switch (msg.what) {
                case 0:
                    ToastUtil.showMessage(msg.obj.toString());
                    layout_refresh.onFooterRefreshComplete();
                    layout_refresh.onHeaderRefreshComplete();
                    // For launches with type home and a cate other than header, the title is
                    // replaced with cate_name.
                    if ("home".equals(getIntent().getStringExtra("type"))
                            && !"header".equals(getIntent().getStringExtra("cate")))
                        tv_title.setText(cate_name);
                    break;
                case 1:
                    if ("home".equals(getIntent().getStringExtra("type"))
                            && !"header".equals(getIntent().getStringExtra("cate")))
                        tv_title.setText(cate_name);
                    // Shows the no-more-data footer when the item count isn't a multiple of 20 and
                    // is at least 5: 23 items leave remainder 3 and show it, while 40 leave
                    // remainder 0 and 4 is below 5, so neither of those shows it.
                    if (mIbossSearchGoodsResults.product_list.size() % 20 != 0 && mIbossSearchGoodsResults.product_list.size() >= 5)
                        txt_no_more_data.setVisibility(View.VISIBLE);
                    // With results, both adapters get the list and isListStatus decides whether
                    // the list or the grid is visible; with none, the empty layout replaces the
                    // refresh layout and its tip depends on whether a keyword was typed.
                    if (mIbossSearchGoodsResults.product_list.size() > 0) {
                        gridAdapter.update(mIbossSearchGoodsResults.product_list);
                        gridAdapter.notifyDataSetChanged();
                        listAdapter.update(mIbossSearchGoodsResults.product_list);
                        listAdapter.notifyDataSetChanged();
                        layout_refresh.setVisibility(View.VISIBLE);
                        layout_none.setVisibility(View.GONE);


                        if (isListStatus) {
                            lv_product.setVisibility(View.VISIBLE);
                            grid_product.setVisibility(View.GONE);

                        } else {
                            lv_product.setVisibility(View.GONE);
                            grid_product.setVisibility(View.VISIBLE);
                        }

                    } else {
                        if (TextUtils.isEmpty(et_search.getText().toString()))
                            tv_tip.setText("很抱歉，当前商品分类暂无商品");
                        else
                            tv_tip.setText("很抱歉，暂时找不到您搜索的配件");
                        layout_none.setVisibility(View.VISIBLE);
                        layout_refresh.setVisibility(View.GONE);

                    }

                    layout_refresh.onFooterRefreshComplete();
                    layout_refresh.onHeaderRefreshComplete();
                    break;
                case 4:
                    hideLoading();
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:

                onBackPressed();

                break;
            case R.id.btn_right:
                gotoActivity(this, ShopProductClassifyActivity.class, false);
                break;
            // Selecting a tab colors it red, makes it unclickable so it can't reload itself,
            // re-enables the other tabs, and restarts at page 1.
            case R.id.layout_all://全部
                tv_all.setTextColor(getResources().getColor(R.color.red));
                tv_sall.setTextColor(getResources().getColor(R.color.black));
                tv_price.setTextColor(getResources().getColor(R.color.black));
                tv_type.setTextColor(getResources().getColor(R.color.black));
                tv_all_line.setBackgroundColor(getResources().getColor(R.color.red));
                tv_sall_line.setBackgroundColor(getResources().getColor(R.color.white));
                tv_price_line.setBackgroundColor(getResources().getColor(R.color.white));
                layout_all.setClickable(false);
                layout_sall.setClickable(true);
                layout_price.setClickable(true);
                layout_type.setClickable(true);
                productType = "all";
                page = 1;
                showLoading();
                getProductList(0);
                break;
            case R.id.layout_sall://热销
                tv_all.setTextColor(getResources().getColor(R.color.black));
                tv_sall.setTextColor(getResources().getColor(R.color.red));
                tv_price.setTextColor(getResources().getColor(R.color.black));
                tv_type.setTextColor(getResources().getColor(R.color.black));
                tv_all_line.setBackgroundColor(getResources().getColor(R.color.white));
                tv_sall_line.setBackgroundColor(getResources().getColor(R.color.red));
                tv_price_line.setBackgroundColor(getResources().getColor(R.color.white));
                layout_all.setClickable(true);
                layout_sall.setClickable(false);
                layout_price.setClickable(true);
                layout_type.setClickable(true);
                productType = "sall";
                page = 1;
                showLoading();
                getProductList(0);

                break;
            case R.id.layout_price://价格

                tv_all.setTextColor(getResources().getColor(R.color.black));
                tv_sall.setTextColor(getResources().getColor(R.color.black));
                tv_price.setTextColor(getResources().getColor(R.color.red));
                tv_type.setTextColor(getResources().getColor(R.color.black));
                tv_all_line.setBackgroundColor(getResources().getColor(R.color.white));
                tv_sall_line.setBackgroundColor(getResources().getColor(R.color.white));
                tv_price_line.setBackgroundColor(getResources().getColor(R.color.red));
                layout_all.setClickable(true);
                layout_sall.setClickable(true);
                layout_price.setClickable(true);
                layout_type.setClickable(true);
                // Price stays clickable so repeated presses toggle the order: the first press sets
                // desc with the price_low icon, the next sets asc with price_high, then desc
                // again.
                if (!isFirstPrice) {
                    if ("desc".equals(sort)) {
                        sort = "asc";
                        Drawable drawable = getResources().getDrawable(R.drawable.price_high);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //设置边界
                        tv_price.setCompoundDrawables(null, null, drawable, null);
                    } else if ("asc".equals(sort)) {
                        sort = "desc";
                        Drawable drawable = getResources().getDrawable(R.drawable.price_low);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //设置边界
                        tv_price.setCompoundDrawables(null, null, drawable, null);
                    }
                } else {
                    sort = "desc";
                    Drawable drawable = getResources().getDrawable(R.drawable.price_low);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //设置边界
                    tv_price.setCompoundDrawables(null, null, drawable, null);
                }
                isFirstPrice = false;
                productType = "price";
                page = 1;
                showLoading();
                getProductList(0);

                break;
            case R.id.layout_type://形态
                // Switches between list and grid by visibility alone; both adapters already hold
                // the same data, so no request is made.
                if (isListStatus) {
                    tv_type.setBackground(getResources().getDrawable(R.drawable.pic_m_selected));

                    grid_product.setVisibility(View.VISIBLE);
                    lv_product.setVisibility(View.GONE);

                } else {
                    tv_type.setBackground(getResources().getDrawable(R.drawable.list_selected));

                    grid_product.setVisibility(View.GONE);
                    lv_product.setVisibility(View.VISIBLE);
                }
                isListStatus = !isListStatus;
                break;

            case R.id.tv_right:

                // Opens the classify screen with request code 1 and at once reloads page 1 with
                // the current filters; the chosen category comes later through onActivityResult.
                bundle = new Bundle();
                bundle.putString("shopId", UserSerivce.getInstance().getLoginUser(SearchProductResultActivity.this).user_id);
                bundle.putString("product_type_id", "");
                bundle.putString("type", "");
                bundle.putString("form", "product");
                bundle.putSerializable("classify", getIntent().getSerializableExtra("classify"));
                gotoActivityWithDataForResult(SearchProductResultActivity.this, ShopProductClassifyActivity.class, bundle, 1, false);
                page = 1;
                getProductList(0);


                break;
            case R.id.rl_car:

                // Chooses add when the stored token isn't empty and myCarNum is 0, and home
                // otherwise.
                if (!"".equals(PreferenceUtils.getString(this, "token")) && PreferenceUtils.getInt(this, "myCarNum") == 0) {

                    bundle = new Bundle();
                    bundle.putString("type", "add");
                } else {
                    bundle = new Bundle();
                    bundle.putString("type", "home");
                }
                break;
            case R.id.et_search:
                // Typing becomes possible only after the first tap; before that the field just
                // sends taps here.
                et_search.setFocusable(true);
                et_search.setFocusableInTouchMode(true);
                break;


        }
    }


    /**
     * position indexes mIbossSearchGoodsResults.product_list, the same list both adapters were
     * given, so it holds for list and grid clicks alike.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


        bundle = new Bundle();
        bundle.putString("url", "product_id=" + mIbossSearchGoodsResults.product_list.get(position).goods_id);
        bundle.putString("goods_id", mIbossSearchGoodsResults.product_list.get(position).goods_id);
        // In add_maintain mode the detail screen starts with request code 3 and gets the caller's
        // position, so its result can be relayed back in onActivityResult.
        if ("add_maintain".equals(getIntent().getStringExtra("type"))) {
            bundle.putString("type", getIntent().getStringExtra("type"));
            bundle.putInt("position", getIntent().getIntExtra("position", 0));

            gotoActivityWithDataForResult(this, ProductDetailActivity.class, bundle, 3, false);
        } else {
            gotoActivityWithData(this, ProductDetailActivity.class, bundle, false);
        }


    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Pull-down restarts at page 1 with the current filters.
        page = 1;
        getProductList(0);

    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {


        // Loads the next page only while page * 10 is below the total count: with a count of 25
        // the footer loads page 2, then page 3, and at page 3 (30 is not below 25) it only ends
        // the animation.
        if (page * 10 < pageCount) {
            page = page + 1;
            getProductList(1);
        } else {
            layout_refresh.onFooterRefreshComplete();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1 is the classify screen: result 2 only shows the loading indicator, and result
        // 3 clears the keyword so the reload takes the category path with the returned
        // store_goods_type.
        if (requestCode == 1 && resultCode == 2) {

            showLoading();

        } else if (requestCode == 1 && resultCode == 3) {
            et_search.setText("");
            store_goods_type = data.getStringExtra("store_goods_type");
            showLoading();
            page = 1;
            getProductList(0);
        } else if (requestCode == 2 && resultCode == 3) {
            // A car chosen with request 2 and result 3 has its brand, line and model shown and
            // stored in preferences before page 1 reloads; a null data intent is ignored.
            if (data != null) {

                tv_brand.setText(data.getStringExtra("brand_name") + "  " + data.getStringExtra("line_name"));
                tv_model.setText(data.getStringExtra("model_name"));
                PreferenceUtils.setBoolean(getApplicationContext(), "hasCar", true);
                PreferenceUtils.setString(getApplicationContext(), "brand_img", data.getStringExtra("brand_img"));
                PreferenceUtils.setString(getApplicationContext(), "brand_id", data.getStringExtra("brand_id"));
                PreferenceUtils.setString(getApplicationContext(), "brand_name", data.getStringExtra("brand_name"));

                PreferenceUtils.setString(getApplicationContext(), "line_id", data.getStringExtra("line_id"));
                PreferenceUtils.setString(getApplicationContext(), "line_name", data.getStringExtra("line_name"));

                PreferenceUtils.setString(getApplicationContext(), "model_id", data.getStringExtra("model_id"));
                PreferenceUtils.setString(getApplicationContext(), "model_name", data.getStringExtra("model_name"));
                showLoading();
                page = 1;
                getProductList(0);
            }
        } else if (requestCode == 3 && resultCode == 3) {
            // Relays the detail screen's result to this activity's caller with the same code 3 and
            // closes, completing the add_maintain flow.
            if (data != null) {
                setResult(3, data);
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
