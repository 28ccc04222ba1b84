/*
 * Shows the shop's products in two paged tabs, on sale and off sale, and lets the user move a
 * product between them. Each tab keeps its own list and next-page counter, tag records the
 * selected tab, and datas points at the list that tab shows. Every load goes through
 * getProductList, whose callback clears or appends the list for the requested type and advances
 * that type's counter. Pull-down refresh restarts at page 1, and pull-up loads the next page. A
 * shelf change runs setShelves, then the confirm dialog, then shangXiaJia, which removes the row
 * and sets type so that the next tab switch reloads the other list.
 */
package com.bridevio.iboss.activity.product;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ajguan.library.PullToRefreshView;
import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.activity.shop.ShopDetailActivity;
import com.bridevio.iboss.adapter.ProductInfo_Selling_Adapter;
import com.bridevio.iboss.application.MyApplication;
import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.base.GestureBaseActivity;
import com.bridevio.iboss.dialog.TextViewDialog;
import com.bridevio.iboss.entity.ProductInfo;
import com.bridevio.iboss.httprequest.BossHttpBase;
import com.bridevio.iboss.observer.ChattingSession;
import com.bridevio.iboss.observer.ChattingSessionInfo;
import com.bridevio.iboss.popwindow.SharePopuWindow;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONArray;
import org.json.JSONException;

public class ProductManageActivity extends GestureBaseActivity implements TextViewDialog.Callback, Observer, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener,AdapterView.OnItemClickListener,ProductInfo_Selling_Adapter.ProductInfo_SellingCallBack{
    @BindView(R.id.header_ib_imagebutton)
    ImageButton header_ib_imagebutton;//退出
    @BindView(R.id.btn_add)
    ImageView btn_add;//添加商品
    @BindView(R.id.btn_l)
    Button btn_l;//在售中
    @BindView(R.id.btn_r)
    Button btn_r;//已下架
    @BindView(R.id.layout_refresh)
    PullToRefreshView layout_refresh;
    @BindView(R.id.lv_income)
    ListView lv_income;//商品list列表
    ProductInfo_Selling_Adapter adapter;
    ArrayList<ProductInfo> datas_selling = new ArrayList<ProductInfo>();//在售中的商品。列表
    ArrayList<ProductInfo> datas_xiajia = new ArrayList<ProductInfo>();//已下架的商品列表

    /**
     * Always one of datas_selling or datas_xiajia, never a separate list. It is reassigned on tab
     * changes, so the adapter, share and the load callback all read the visible tab through it.
     */
    ArrayList<ProductInfo> datas;

    /**
     * Reset to 1 before a refresh and incremented by each successful response, so after page 1
     * arrives it holds 2.
     */
    private int leftPage = 1;//在售中的页码
    private int rightPage = 1;//已下架的页码
    /**
     * Also decides which list row clicks, footer loads and shelf changes index into.
     */
    private int tag = 1;//头部选中在售中还是已下架 0是已下架，1是在售中
    /**
     * Set by a successful shelf change and cleared by the first tab switch that reloads because of
     * it.
     */
    private boolean type = false;//判断上下架完成是否需要刷新在售中与以下架数据
    SharePopuWindow sharePopuWindow;


    TextViewDialog confirmUpDownDialog;
    /**
     * The dialog callbacks carry no arguments, so the row awaiting confirmation and its type are
     * kept here between setShelves and confirm.
     */
    private int upDownPosition;
    private String upDownType1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_manage);
        MyApplication.getInstance().addActivity(this);
        // Removed again in onDestroy, so the singleton session stops calling update once the
        // activity is gone.
        ChattingSession.getinstance().addObserver(this);
        ButterKnife.bind(this);
        initView();
        // datas must point at a list before the first response arrives, because onSuccess hands
        // datas to the adapter.
        datas = datas_selling;
        getProductList(leftPage, 0, tag);
    }

    void initView(){
           sharePopuWindow = new SharePopuWindow(this);
        layout_refresh.setOnHeaderRefreshListener(this);
        layout_refresh.setOnFooterRefreshListener(this);
        adapter = new ProductInfo_Selling_Adapter(this);
        adapter.setLayoutInflater(getLayoutInflater());
        lv_income.setAdapter(adapter);
        adapter.update(datas_selling);
        lv_income.setOnItemClickListener(this);
        confirmUpDownDialog = new TextViewDialog(this);
        confirmUpDownDialog.setCallback(this);
        confirmUpDownDialog.setTip("您是否确定下架商品", "取消", "确定");

        // The spinner stays up until the first getProductList callback hides it.
        showLoading();
    }

    /**
     * @param page 页码
     * @param flag 0 刷新（清空原列表） 1 加载更多
     * @param type 1 在售 0 下架
     */
    void getProductList(final int page, final int flag, final int type) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("token", UserSerivce.getInstance().getLoginUser(getApplicationContext()).token);
        map.put("page", page + "");
        map.put("type", type + "");
        BossHttpBase.doTaskPostToString(this, Constants.HTTP_SERVER + "/goods/get_product_list?", map, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object obj) {
                hideLoading();
                layout_refresh.onFooterRefreshComplete();
                layout_refresh.onHeaderRefreshComplete();
                String json = (String) obj;
                // The list and page counter are chosen from the type argument of the request.
                ArrayList<ProductInfo> list = datas;
                // A type other than 1 or 0 falls through to datas, with no clearing and no page
                // change.
                if (type == 1) {
                    if (flag == 0) {
                        datas_selling.clear();
                    }
                    // The counter advances before parsing, so a page whose JSON fails still
                    // counts. For example, a footer load of page 2 leaves leftPage at 3 either
                    // way.
                    leftPage = leftPage + 1;
                    list = datas_selling;
                } else if (type == 0) {
                    if (flag == 0) {
                        datas_xiajia.clear();
                    }
                    rightPage = rightPage + 1;
                    list = datas_xiajia;
                }
                try {
                    JSONArray jsa = new JSONArray(json);
                    for (int i = 0; i < jsa.length(); i++) {
                        ProductInfo productInfo = new ProductInfo();
                        productInfo.setProduct_id(jsa.getJSONObject(i).getString("product_id"));
                        productInfo.setProduct_name(jsa.getJSONObject(i).getString("product_name"));
                        productInfo.setProduct_img(jsa.getJSONObject(i).getString("product_img"));
                        productInfo.setProduct_price(jsa.getJSONObject(i).getString("product_price"));
                        productInfo.setTime(jsa.getJSONObject(i).getString("time"));
                        productInfo.setShare_url(jsa.getJSONObject(i).getString("share_url"));
                        productInfo.setStore_amount(jsa.getJSONObject(i).getString("store_amount"));
                        productInfo.setSold_amout(jsa.getJSONObject(i).getString("sold_amout"));
                        // last_time is optional. A missing required key throws JSONException, and
                        // rows parsed earlier from the same page stay in the list.
                        if (jsa.getJSONObject(i).has("last_time")) {
                            productInfo.setLast_time(jsa.getJSONObject(i).getString("last_time"));

                        }
                        // Records which tab the row was loaded for, as "1" or "0".
                        productInfo.setType(type+"");
                        list.add(productInfo);
                    }
                    // This shows datas, the visible tab, rather than list. A response for a tab
                    // the user has left fills that tab's list without displaying it.
                    adapter.update(datas);
                    adapter.notifyDataSetChanged();

                } catch (JSONException e) {
                    hideLoading();
                    layout_refresh.onFooterRefreshComplete();
                    layout_refresh.onHeaderRefreshComplete();
                    BossHttpBase.LOG("-----商品管理------" + e);
                    adapter.update(datas);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(String result) {
                hideLoading();
                BossHttpBase.LOG("-----链接------" + result);
                layout_refresh.onFooterRefreshComplete();
                layout_refresh.onHeaderRefreshComplete();
            }
        });
    }

    /**
     * 点击获取在售中列表
     */
    @OnClick(R.id.btn_l)
    public void gotoLeft(View view) {
        // A reload happens only when switching in from the other tab after a shelf change. It
        // clears type, restarts at page 1, and the flag-0 response replaces the cached rows.
        boolean reload = tag != 1 && type;
        if (reload) {
            type = false;
            leftPage = 1;
            datas = datas_selling;
            getProductList(1, 0, 1);
        }
        tag = 1;
        adapter.update(datas_selling);
        adapter.notifyDataSetChanged();
        btn_l.setBackgroundResource(R.drawable.left_selected);
        btn_r.setBackgroundResource(R.drawable.right_nol);
        btn_l.setTextColor(getResources().getColor(R.color.white));
        btn_r.setTextColor(getResources().getColor(R.color.topbar_color));
        btn_l.setClickable(false);
        btn_r.setClickable(true);


        // Without a reload, an empty cached list triggers a first fetch; otherwise the cached rows
        // are shown as they are.
        if (datas_selling.size() < 1 && !reload) {
            datas = datas_selling;
            getProductList(leftPage, 0, tag);
        } else {
            datas = datas_selling;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 获取已下架列表
     */
    @OnClick(R.id.btn_r)
    public void gotoRight(View view) {
        // Mirrors gotoLeft for the off-sale tab, using rightPage and datas_xiajia.
        boolean reload = tag != 0 && type;
        if (reload) {
            type = false;
            rightPage = 1;
            datas = datas_xiajia;
            getProductList(1, 0, 0);
        }
        tag = 0;
        adapter.update(datas_xiajia);
        adapter.notifyDataSetChanged();
        btn_l.setBackgroundResource(R.drawable.left_nol);
        btn_r.setBackgroundResource(R.drawable.right_selected);
        btn_l.setTextColor(getResources().getColor(R.color.topbar_color));
        btn_r.setTextColor(getResources().getColor(R.color.white));
        btn_l.setClickable(true);
        btn_r.setClickable(false);

        if (datas_xiajia.size() < 1 && !reload) {
            datas = datas_xiajia;
            getProductList(rightPage, 0, tag);
        } else {
            datas = datas_xiajia;
        }
        adapter.notifyDataSetChanged();

    }

    /**
     * 退出
     */
    @OnClick(R.id.header_ib_imagebutton)
    public void exit(View view) {
        finish();
    }

    /**
     * 添加商品
     */
    @OnClick(R.id.btn_add)
    public void add(View view) {
        gotoActivity(this, AddProductActivity.class, false);
    }

    /**
     * 加载
     */
    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Flag 1 appends the page after the last one loaded for the visible tab.
        if (tag == 1) {
            getProductList(leftPage, 1, tag);
        } else if (tag == 0) {
            getProductList(rightPage, 1, tag);

        }

    }

    /**
     * 刷新
     */
    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Flag 0 makes the success callback clear the list before refilling it from page 1.
        if (tag == 1) {
            leftPage = 1;
            getProductList(1, 0, tag);
        } else if (tag == 0) {
            rightPage = 1;
            getProductList(1, 0, tag);
        }

    }

    /**
     * 条目点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the visible tab's list. The product id is passed twice, inside a
        // hash-style url and as goods_id.
        Bundle bundle = new Bundle();
        if (tag == 1) {
            datas = datas_selling;
        } else {

            datas = datas_xiajia;
        }
        BossHttpBase.LOG("-----------"+datas.get(position).getProduct_id());
        bundle.putString("url", "#product/~goods_id="+datas.get(position).getProduct_id());
        bundle.putString("goods_id",datas.get(position).getProduct_id());

        Log.e("ws   商品id 。。。。",datas.get(position).getProduct_id());

        gotoActivityWithData(this, ShopDetailActivity.class,bundle,false);

    }

    /**
     * The adapter can invoke this row action, but nothing happens here.
     */
    @Override
    public void setEditor(String s) {
    }

    /**
     * Saves the row and its type, then asks for confirmation. A type of "0" prompts to put the
     * product on sale, and any other type prompts to take it off. confirm or cancel continues the
     * flow.
     */
    @Override
    public void setShelves(int position, String type) {
        upDownPosition = position;
        upDownType1 = type;
        if(upDownType1.equals("0")){
            confirmUpDownDialog.setTip("您是否确定上架商品", "取消", "确定");
        }else {
            confirmUpDownDialog.setTip("您是否确定下架商品", "取消", "确定");
        }
        confirmUpDownDialog.show();
    }
    /**
     * 商品上下架(请求type: 0隐藏,1显示)
     */
    void shangXiaJia(final int position, final String type) {
        // Only a shop whose state is "1" may change shelves. Any other shop gets a toast and no
        // request is sent.
        if(!UserSerivce.getInstance().getShopBase(getApplicationContext()).mshop_info.state.equals("1")){
            ShowToast("您无此权限");
            return;
        }
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("token", UserSerivce.getInstance().getLoginUser(this).token);
        // The id is read from the tab's list by position, so the row must still sit at that index
        // when the user confirms.
        if (tag == 1) {
            map.put("product_id", datas_selling.get(position).getProduct_id());
        } else {
            map.put("product_id", datas_xiajia.get(position).getProduct_id());
        }
        // Sends the opposite of the row's type: a row of type "1" is sent type 0, anything else is
        // sent type 1, and the matching analytics event is logged.
        if (type.equals("1")) {
            map.put("type", "0");
            MobclickAgent.onEvent(getApplicationContext(),"put_off");
        } else {
            map.put("type", "1");
            MobclickAgent.onEvent(getApplicationContext(),"put_on");
        }
        // Copied at send time, because tag can change before the response arrives.
        final int shelfTag = tag;
        BossHttpBase.doTaskPostToString(this, Constants.HTTP_SERVER + "/goods/set_shelves", map, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object obj) {
                hideLoading();
                // Marks the lists as stale, so the next switch to the other tab reloads it and the
                // moved product appears there.
                ProductManageActivity.this.type = true;
                // Removes the row from the list of the tab visible when the request was sent.
                if (shelfTag == 1) {
                    datas_selling.remove(position);

                } else {
                    datas_xiajia.remove(position);
                }


                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String error) {
                hideLoading();
            }
        });

    }


    @Override
    protected void onDestroy() {
        ChattingSession.getinstance().deleteObserver(this);
        super.onDestroy();
    }

    /**
     * @param position
     * 分享
     */
    @Override
    public void share(int position) {
        // Name, id and image are all read from datas, so position must index the visible tab's
        // list.
        MobclickAgent.onEvent(getApplicationContext(),"share");
        sharePopuWindow.setData("快来围观啦", "我在出售了一个不错的商品:" + datas.get(position).getProduct_name() + ",快来看看吧！！", Constants.html_url + "/#product/~goods_id=" + datas.get(position).getProduct_id(), datas.get(position).getProduct_img());
        sharePopuWindow.showAtLocation(this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }


    /**
     * update 收到 action 12 时重新加载商品列表
     */
    @Override
    public void update(Observable observable, Object data) {
        // Assumes every notification carries a ChattingSessionInfo. Action 12 drops both caches,
        // resets both counters and returns to the on-sale tab, whose page-1 fetch refills the
        // screen through onSuccess.
        ChattingSessionInfo chattingSessionInfo = (ChattingSessionInfo) data;
        if (chattingSessionInfo.getAction() == 12) {
            datas_selling.clear();
            datas_xiajia.clear();
            datas = datas_selling;
            leftPage = 1;
            rightPage = 1;
            tag = 1;
            getProductList(1, 0, 1);
            btn_l.setBackgroundResource(R.drawable.left_selected);
            btn_r.setBackgroundResource(R.drawable.right_nol);
            btn_l.setTextColor(getResources().getColor(R.color.white));
            btn_r.setTextColor(getResources().getColor(R.color.black));
            btn_l.setClickable(false);
            btn_r.setClickable(true);


        }
    }

    /**
     * Uses the row saved by setShelves. The dialog closes as soon as the request is sent, not when
     * it completes.
     */
    @Override
    public void confirm() {
        shangXiaJia(upDownPosition,upDownType1);
        confirmUpDownDialog.dismiss();
    }

    /**
     * The saved row is left as it is; the next setShelves overwrites it.
     */
    @Override
    public void cancel() {
        confirmUpDownDialog.dismiss();
    }
}
