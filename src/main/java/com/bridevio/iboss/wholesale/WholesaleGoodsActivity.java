/*
 * Shows a paged list of wholesale goods in two tabs selected by tag. It supports search,
 * pull-to-refresh paging, sharing, editing through a popup filled from the server, and a
 * management mode for changing the shelf status of many items at once. All of these share the
 * datas list, page, tag, keyword, administrateState and selectionState. getProductList only
 * appends the next page to datas. Every full reload (search, tab switch, pull down, after an edit
 * or a shelf change) must first set page to 0 and clear datas, or the old rows stay in front of
 * the new ones. The adapter, TextViewDialog and EditGoodsPopupWindow call back into this activity
 * through the interfaces it implements.
 */
package com.bridevio.iboss.wholesale;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ajguan.library.PullToRefreshView;
import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.activity.WVActivity;
import com.google.gson.reflect.TypeToken;
import com.bridevio.iboss.adapter.WholesaleGoods_Adapter;
import com.bridevio.iboss.application.MyApplication;
import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.base.GestureBaseActivity;
import com.bridevio.iboss.dialog.TextViewDialog;
import com.bridevio.iboss.entity.WholesaleGoods;
import com.bridevio.iboss.entity.WholesaleGoodsInfo;
import com.bridevio.iboss.httprequest.BossHttpBase;
import com.bridevio.iboss.jorstinchanchatting.utils.ToastUtil;
import com.bridevio.iboss.observer.ChattingSession;
import com.bridevio.iboss.popwindow.EditGoodsPopupWindow;
import com.bridevio.iboss.popwindow.SharePopuWindow;
import com.bridevio.iboss.utils.JsonUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Besides the UI listeners, the activity serves as the adapter's callback (edit, share, setChoice)
 * and the edit popup's callback (cancelEdit, saveAndExit).
 */
public class WholesaleGoodsActivity extends GestureBaseActivity implements TextViewDialog.Callback, Observer, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener, AdapterView.OnItemClickListener, WholesaleGoods_Adapter.mWholesaleGoods_SellingCallBack, View.OnClickListener, EditGoodsPopupWindow.CallBack {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.btn_l)
    Button btn_l;
    @BindView(R.id.btn_r)
    Button btn_r;
    @BindView(R.id.btn_copy)
    Button btn_copy;
    @BindView(R.id.la_copy)
    LinearLayout la_copy;

    @BindView(R.id.tv_frame)
    TextView tvFrame;//上下架按钮
    @BindView(R.id.lv_income)
    ListView lv_income;//商品list
    @BindView(R.id.header_ib_imagebutton)
    ImageButton header_ib_imagebutton;//返回按钮
    @BindView(R.id.tv_administrate)
    TextView tvAdministrate;// 管理按钮 TextView
    @BindView(R.id.im_choice)
    ImageView imChoice;//管理全选 Image
    @BindView(R.id.tv_choice)
    TextView tvChoice;
    @BindView(R.id.rla_choice)
    RelativeLayout rlaChoice;//管理全选布局
    @BindView(R.id.lla_choice)
    LinearLayout llaChoice;//全选选择按钮

    @BindView(R.id.btn_add)
    ImageView btn_add;//添加按钮

    @BindView(R.id.layout_refresh)
    PullToRefreshView layout_refresh;// 下拉刷新布局

    /**
     * Holds the most recent list response; onFooterRefresh reads its total count to decide whether
     * another page exists.
     */
    WholesaleGoods mWholesaleGoods;//商品列表实体类
    /**
     * The same list instance is handed to the adapter, so clearing or appending here changes what
     * the ListView shows after the next notifyDataSetChanged.
     */
    ArrayList<WholesaleGoods.GoodsLst> datas = new ArrayList<WholesaleGoods.GoodsLst>();//商品装载数据
    WholesaleGoods_Adapter adapter;//商品适配器
    /**
     * true is normal browsing; false is management mode, where rows show check marks, the
     * select-all bar is visible and tab switching and row taps are blocked.
     */
    boolean administrateState = true;// 管理状态
    /**
     * true means the next tap on the select-all bar selects every row; false means it clears them
     * all.
     */
    boolean selectionState = false;
    private String keyword="";//搜索关键字
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wholesale_goods);
        MyApplication.getInstance().addActivity(this);
        ChattingSession.getinstance().addObserver(this);
        // Binding must come before initView, which dereferences the bound views; the first list
        // request follows once the adapter is attached.
        ButterKnife.bind(this);
        initView();
        getProductList();
    }

    /**
     * Last page number reported by the server; each request asks for page + 1. Example: page 0
     * requests "1"; a reply with page_no 1 makes the next footer refresh request "2".
     */
    private int page = 0;
    /**
     * Sent unchanged as the list type, and inverted as the shelf-change type in UpDownframe.
     */
    private int tag = 1;//上下架标识(0上架1下架)

    void initView() {
        tvSearch.setOnClickListener(this);
        tvAdministrate.setOnClickListener(this);
        tvAdministrate.setVisibility(View.GONE);
        btn_l.setOnClickListener(this);
        btn_r.setOnClickListener(this);
        header_ib_imagebutton.setOnClickListener(this);
        llaChoice.setOnClickListener(this);
        tvFrame.setOnClickListener(this);
        btn_copy.setOnClickListener(this);
        // Created once and reused by every share call.
        sharePopuWindow = new SharePopuWindow(this);
        layout_refresh.setOnHeaderRefreshListener(this);
        layout_refresh.setOnFooterRefreshListener(this);
        adapter = new WholesaleGoods_Adapter(this);
        // The adapter starts in browsing mode and with tag 1, matching the field defaults.
        adapter.setAdministrateState(administrateState);
        adapter.setLayoutInflater(getLayoutInflater());
        lv_income.setAdapter(adapter);
        adapter.setType(tag);
        adapter.update(datas);
        lv_income.setOnItemClickListener(this);
        confirmUpDownDialog = new TextViewDialog(this);
        confirmUpDownDialog.setCallback(this);

        confirmUpDownDialog.setTip("您是否确定下架商品", "取消", "确定");
        showLoading();
    }

    /**
     * 获取商品列表
     */
    void getProductList() {
        // Every call shows the loader. Both the success and failure paths hide it and complete
        // both the header and footer refresh, since either gesture may have started the request.
        showLoading();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", UserSerivce.getInstance().getLoginUser(getApplicationContext()).token);
        hashMap.put("keyword",keyword);
        // The server's page numbers start one above the stored page, so a reset to 0 fetches the
        // first page.
        hashMap.put("page", "" + (page + 1));
        hashMap.put("type", "" + tag);
        BossHttpBase.doTaskPostToString(this, Constants.HTTP_SERVER + "/b2bGoods/b2b_goods_list", hashMap, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object result) {
                hideLoading();
                layout_refresh.onFooterRefreshComplete();
                layout_refresh.onHeaderRefreshComplete();
                try {
                    String  reponse = (String) result;
                    JSONObject json = new JSONObject(reponse);

                    mWholesaleGoods = new Gson().fromJson(json.toString(), WholesaleGoods.class);
                    // Appends rather than replaces; see the overview for the reset callers must
                    // do.
                    datas.addAll(mWholesaleGoods.getGoods());
                    page = mWholesaleGoods.getPage_no();
                    // An empty result hides the list and shows the copy panel, and also forces
                    // browsing mode, so management mode cannot stay on with nothing to manage.
                    if (datas.size() > 0) {
                        tvAdministrate.setVisibility(View.VISIBLE);
                        layout_refresh.setVisibility(View.VISIBLE);
                        la_copy.setVisibility(View.GONE);
                    } else {
                        tvAdministrate.setVisibility(View.GONE);
                        layout_refresh.setVisibility(View.GONE);
                        la_copy.setVisibility(View.VISIBLE);
                        administrateState=true;
                        tvAdministrate.setText("管理");
                        rlaChoice.setVisibility(View.GONE);
                        adapter.setAdministrateState(administrateState);

                    }
                    adapter.setType(tag);
                    adapter.update(datas);

                    adapter.notifyDataSetChanged();
                } catch (Exception ex) {
                    BossHttpBase.LOG("---抛异常---" + ex);
                }
            }

            @Override
            public void onFail(String error) {
                BossHttpBase.LOG(error);
                hideLoading();
                layout_refresh.onFooterRefreshComplete();
                layout_refresh.onHeaderRefreshComplete();

            }
        });
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        BossHttpBase.LOG("---上拉加载---");

        if (mWholesaleGoods != null) {
            // Stops paging once the loaded rows reach the server's total. Example: count "25" with
            // 25 rows loaded only ends the footer animation; with 20 rows it fetches the next
            // page.
            if (Integer.parseInt(mWholesaleGoods.getCount()) <= datas.size()) {
                layout_refresh.onFooterRefreshComplete();
            } else {
                getProductList();
            }
        } else {
            // No response yet (the first load failed or is still pending), so just try to load.
            getProductList();
        }
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        BossHttpBase.LOG("---下拉刷新---");
        // Reset before reloading so the first page replaces the list instead of being appended.
        datas.clear();
        page = 0;
        getProductList();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle;
        // In management mode a tap only shows a toast. In browsing mode only the tag 1 tab opens
        // the detail page in WVActivity; taps in the tag 0 tab do nothing.
        if (administrateState) {
            if (tag == 1) {
                bundle = new Bundle();
                bundle.putString("title", "商品详情");
                bundle.putString("url", datas.get(position).getGoods_detail_url());
                bundle.putBoolean("isLocal", false);
                gotoActivityWithData(this, WVActivity.class, bundle, false);
            }
        } else {
            Toast.makeText(this, "请完成操作后再切换", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the addObserver in onCreate so the session no longer holds this activity
        // after it is destroyed.
        ChattingSession.getinstance().deleteObserver(this);
        super.onDestroy();
    }

    @Override
    public void edit(int position) {
        // Called by the adapter; the popup opens only after the detail request below succeeds.
        getWholesaleGoodsInfo(datas.get(position).getId());
    }

    SharePopuWindow sharePopuWindow;
    int position=0;
    @Override
    public void share(int position) {
        // Stores the tapped row, then passes its name and its B2B share content, url and logo to
        // the shared popup.
        this.position = position;
        sharePopuWindow.setData(datas.get(this.position).getName(),datas.get(this.position).getShare_info().getB2b().getContent(),datas.get(this.position).getShare_info().getB2b().getUrl(),datas.get(this.position).getShare_info().getB2b().getLogo());
        sharePopuWindow.showAtLocation(WholesaleGoodsActivity.this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 根据goods_id获取批发商品详情
     * @param goods_id
     */
    private void getWholesaleGoodsInfo( String goods_id){
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", UserSerivce.getInstance().getLoginUser(getApplicationContext()).token);
        hashMap.put("goods_id", goods_id);
        showLoading();
        BossHttpBase.doTaskPostToString(this, Constants.HTTP_SERVER + "/b2bGoods/get_b2b_goods_info", hashMap, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object result) {
                hideLoading();
                String str =(String) result;
                BossHttpBase.LOG(str);
                // The popup is built on the first successful detail load and reused afterwards.
                // cancelEdit and the submit success path dismiss it, and both are reached only
                // from the popup itself.
                WholesaleGoodsInfo  wholesaleGoodsInfo = (WholesaleGoodsInfo) JsonUtils.fromJson(str,new TypeToken<WholesaleGoodsInfo>() {}.getType());
                if (editGoodsPopupWindow==null){
                    editGoodsPopupWindow = new EditGoodsPopupWindow(WholesaleGoodsActivity.this,mContext);
                    editGoodsPopupWindow.setCallBack(WholesaleGoodsActivity.this);
                }
                // goods_id is passed along so the popup can hand it back through saveAndExit.
                editGoodsPopupWindow.setData(wholesaleGoodsInfo,goods_id);
                editGoodsPopupWindow.showAtLocation(WholesaleGoodsActivity.this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            }

            @Override
            public void onFail(String error) {
                ToastUtil.showMessage(error);
                hideLoading();
                BossHttpBase.LOG("------异常dd-----" + error);
            }
        });
    }

    /**
     * 提交批发商品
     * @param goods_id
     * @param goods_name
     * @param sku_attr
     * @param wholesale_desc
     * @param goods_params
     */
    private void submitWholesaleGoodsInfo(String goods_id,String goods_name,String sku_attr,String wholesale_desc,String goods_params){
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", UserSerivce.getInstance().getLoginUser(getApplicationContext()).token);
        hashMap.put("goods_id",goods_id);
        hashMap.put("goods_name",goods_name);
        hashMap.put("sku",sku_attr);
        hashMap.put("wholesale_desc",wholesale_desc);
        // TextUtils.isEmpty treats null and "" alike, so goods_params is left out of the request
        // for both.
        if (!TextUtils.isEmpty(goods_params)){
        hashMap.put("goods_params",goods_params);}
        showLoading();
        BossHttpBase.doTaskPostToString(this, Constants.HTTP_SERVER + "/b2bGoods/edit_goods", hashMap, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object result) {
                hideLoading();
                BossHttpBase.LOG("-----------" + result.toString());
                ShowToast("修改成功");
                // After a successful edit the popup closes and the list is reloaded from the first
                // page to show the changes.
                editGoodsPopupWindow.dismiss();
                page = 0;
                datas.clear();
                getProductList();
            }

            @Override
            public void onFail(String error) {
                ToastUtil.showMessage(error);
                hideLoading();
                BossHttpBase.LOG("------异常dd-----" + error);
            }
        });
    }

    TextViewDialog confirmUpDownDialog;//上下架确认dialog
    @Override
    public void confirm() {//下架确定
        confirmUpDownDialog.dismiss();
    }

    @Override
    public void cancel() {//下架取消
        confirmUpDownDialog.dismiss();
    }

    @Override
    public void setChoice() {
        boolean choice = true;
        for (int i = 0; i < datas.size(); i++) {
            if (!datas.get(i).isAdministrate()) {
                choice = false;
            }
        }

        if (choice) {
            selectionState = false;
            imChoice.setImageResource(R.drawable.select_pre_msg_new);
        } else {
            selectionState = true;
            imChoice.setImageResource(R.drawable.select_nol_msg_new);
        }

    }

    /**
     * 装配product_id
     */
    private String CompileData(){
        String product_id = "";
        for (int i = 0;i<datas.size();i++){
            if(datas.get(i).isAdministrate()){
                if (product_id == ""){
                    product_id = datas.get(i).getId();
                }else {
                    product_id+="|"+datas.get(i).getId();
                }
            }
        }
        return product_id;
    }

    void UpDownframe() {
        // With nothing selected, a toast is shown and no request is sent. CompileData runs again
        // below, and the selection cannot change between the two calls.
        if(CompileData().equalsIgnoreCase("")){
            Toast.makeText(this, "请选择商品", Toast.LENGTH_LONG).show();
            return;
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", UserSerivce.getInstance().getLoginUser(this).token);
        // Sends the opposite of the current tab: the tag 1 tab sends "0", the tag 0 tab sends "1".
        hashMap.put("type", tag==1?0+"":1+"");
        hashMap.put("product_id", CompileData());
        showLoading();
        String httpUrl = Constants.HTTP_SERVER + "/b2bGoods/b2b_set_shelves";
        BossHttpBase.doTaskPostToString(this, httpUrl, hashMap, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object result) {
                hideLoading();
                // For tag 1 any success shows the toast directly. For tag 0 the reply is read, and
                // a nonzero fail_num shows the server's has_error_msg instead.
                if (tag == 1) {
                    Toast.makeText(WholesaleGoodsActivity.this, tag == 1 ? "下架成功！" : "上架成功！", Toast.LENGTH_LONG).show();
                } else {
                    try {
                        JSONObject jsob = new JSONObject((String) result);
                        if (jsob.getInt("fail_num") == 0) {
                            Toast.makeText(WholesaleGoodsActivity.this, tag == 1 ? "下架成功！" : "上架成功！", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(WholesaleGoodsActivity.this, jsob.getString("has_error_msg"), Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Reloads from the first page even if the reply could not be parsed, so the list
                // reflects whatever the server changed.
                page = 0;
                datas.clear();
                getProductList();

            }

            @Override
            public void onFail(String error) {
                hideLoading();
                Toast.makeText(WholesaleGoodsActivity.this, error, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_copy://复制
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Copies a fixed text to the system clipboard. This button sits in the panel that
                // getProductList shows when the list is empty.
                ClipData clipData = ClipData.newPlainText("Label", "http://seller.example");
                cmb.setPrimaryClip(clipData);
                Toast.makeText(this,"已复制",Toast.LENGTH_LONG).show();
                break;
            case R.id.tv_search:
                // The keyword is kept in the field, so later paging and tab switches reuse it
                // until the next search.
                keyword=etSearch.getText().toString();
                datas.clear();
                page = 0;
                getProductList();
                break;
            case R.id.tv_administrate:
                // Entering or leaving management mode first clears every row's selection and
                // resets the select-all icon. With an empty list the mode does not change and only
                // a toast is shown.
                selectionState = true;
                imChoice.setImageResource(R.drawable.select_nol_msg_new);
                for (int i = 0; i < datas.size(); i++) {
                    datas.get(i).setAdministrate(false);
                }
                if (datas.size() > 0) {
                    if (administrateState) {
                        administrateState = false;
                        tvAdministrate.setText("完成");
                        rlaChoice.setVisibility(View.VISIBLE);
                    } else {
                        administrateState = true;
                        tvAdministrate.setText("管理");
                        rlaChoice.setVisibility(View.GONE);
                    }

                    adapter.setAdministrateState(administrateState);
                    adapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(this, "暂无商品管理", Toast.LENGTH_LONG).show();
                }

                break;
            case R.id.btn_l:
                // Tab switches are refused in management mode. Switching restyles both buttons,
                // makes the active one unclickable so it cannot reload its own tab, sets tag and
                // reloads from the first page.
                if (administrateState) {
                    adapter.notifyDataSetChanged();
                    btn_l.setBackgroundResource(R.drawable.left_selected);
                    btn_r.setBackgroundResource(R.drawable.right_nol);
                    btn_l.setTextColor(getResources().getColor(R.color.white));
                    btn_r.setTextColor(getResources().getColor(R.color.topbar_color));
                    btn_l.setClickable(false);
                    btn_r.setClickable(true);
                    tvFrame.setText("下架");
                    tag = 1;
                    page = 0;
                    datas.clear();
                    getProductList();

                } else {
                    Toast.makeText(this, "请完成操作后再切换", Toast.LENGTH_LONG).show();
                }

                break;
            case R.id.btn_r:
                if (administrateState) {
                    adapter.notifyDataSetChanged();
                    btn_l.setBackgroundResource(R.drawable.left_nol);
                    btn_r.setBackgroundResource(R.drawable.right_selected);
                    btn_l.setTextColor(getResources().getColor(R.color.topbar_color));
                    btn_r.setTextColor(getResources().getColor(R.color.white));
                    btn_l.setClickable(true);
                    btn_r.setClickable(false);
                    tvFrame.setText("上架");
                    // The right tab uses tag 0 and labels the bulk button for the opposite action
                    // of the left tab.
                    tag = 0;
                    page = 0;
                    datas.clear();
                    getProductList();

                } else {
                    Toast.makeText(this, "请完成操作后再切换", Toast.LENGTH_LONG).show();
                }

                break;
            case R.id.header_ib_imagebutton:
                // In browsing mode back finishes the activity. In management mode it leaves
                // management mode and clears all selections instead.
                if (administrateState) {
                    finish();
                } else {
                    administrateState = true;
                    tvAdministrate.setText("管理");
                    rlaChoice.setVisibility(View.GONE);
                    adapter.setAdministrateState(administrateState);
                    adapter.notifyDataSetChanged();

                    selectionState = true;
                    imChoice.setImageResource(R.drawable.select_nol_msg_new);
                    for (int i = 0; i < datas.size(); i++) {
                        datas.get(i).setAdministrate(false);
                    }

                }
                break;
            case R.id.lla_choice:
                // Toggles between selecting and clearing every row. selectionState flips so the
                // next tap does the opposite.
                if (selectionState) {
                    selectionState = false;
                    imChoice.setImageResource(R.drawable.select_pre_msg_new);
                    for (int i = 0; i < datas.size(); i++) {
                        datas.get(i).setAdministrate(true);
                    }
                } else {
                    selectionState = true;
                    imChoice.setImageResource(R.drawable.select_nol_msg_new);
                    for (int i = 0; i < datas.size(); i++) {
                        datas.get(i).setAdministrate(false);
                    }
                }
                adapter.notifyDataSetChanged();

                break;
            case R.id.tv_frame:
                // The bulk shelf button acts on whatever rows are currently selected.
                UpDownframe();
                break;
        }
    }

    @Override
    public void update(Observable o, Object arg) {

    }

    EditGoodsPopupWindow editGoodsPopupWindow;
    @Override
    public void cancelEdit() {
        editGoodsPopupWindow.dismiss();
    }
    @Override
    public void saveAndExit(String goods_id, String goods_name, String sku_attr, String wholesale_desc, String goods_params) {
        // Forwards the popup's edited fields unchanged to the edit request; the popup stays open
        // until that request succeeds.
        submitWholesaleGoodsInfo(goods_id,goods_name,sku_attr,wholesale_desc,goods_params);
    }
}
