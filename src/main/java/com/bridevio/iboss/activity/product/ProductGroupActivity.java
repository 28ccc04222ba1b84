/*
 * Lets the user pick one or more of their own shop categories, and add a new one. initUI posts the
 * login token to the category endpoint and stores the reply in data. It shows data.mdata through
 * CategoryinfoAdapter, or the empty-state layout if there are no items, and makes each row tap
 * flip that item's isSelected. tv_done joins the selected ids with "|" and the names with "," and
 * returns them with result code 4. btn_gotoset asks for a name in an InputDialog and posts it to
 * the add-category endpoint; on success it runs initUI again, which replaces data and the adapter.
 */
package com.bridevio.iboss.activity.product;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.adapter.CategoryinfoAdapter;
import com.bridevio.iboss.application.MyApplication;
import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.base.GestureBaseActivity;
import com.bridevio.iboss.dialog.InputDialog;
import com.bridevio.iboss.entity.Category_Info;
import com.bridevio.iboss.entity.SimpleResult;
import com.bridevio.iboss.httprequest.BossHttpBase;

import java.util.HashMap;

public class ProductGroupActivity extends GestureBaseActivity {
    @BindView(R.id.lv_group)
    ListView lv_group;
    @BindView(R.id.ll_nodata)
    LinearLayout ll_nodata;

    @BindView(R.id.tv_done)
    TextView tv_done;
    CategoryinfoAdapter adapter;
    @BindView(R.id.btn_gotoset)
    Button btn_gotoset;
    @BindView(R.id.header_ib_imagebutton)
    ImageButton header_ib_imagebutton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_group);
        MyApplication.getInstance().addActivity(this);
        ButterKnife.bind(this);
        initUI();
    }

    /**
     * Null until the first load succeeds; read by the row tap handler and by tv_done.
     */
    Category_Info data;
    StringBuffer result = new StringBuffer();
    StringBuffer resultName = new StringBuffer();

    @OnClick(R.id.tv_done)
    public void tv_done(View v) {
        // Fresh buffers on each press, so a second tap on done does not repeat earlier ids.
        result = new StringBuffer();
        resultName = new StringBuffer();
        if (data != null && data.mdata != null)
        for (Category_Info.Shop_Category g : data.mdata) {
            if (g.isSelected) {
                result.append(g.cate_id + "|");
                resultName.append(g.cate_name + ",");

            }
        }
        // With nothing selected, or no data loaded yet, the user is told to choose at least one
        // category and stays here.
        if (result.length() == 0) {
            ShowToast("请至少选择一个分类");
            return;
        }
        // Cuts the trailing separators. For example, ids 3 and 9 with names A and B build "3|9|"
        // and "A,B,", which are returned as "3|9" and "A,B".
        String resultid = result.toString().substring(0, result.length() - 1);
        String resultname = resultName.toString().substring(0, resultName.length() - 1);
        Intent intent = new Intent();
        intent.putExtra("localcategory", resultid);
        intent.putExtra("localcategoryname", resultname);
        // Result code 4 carries "localcategory" and "localcategoryname".
        this.setResult(4, intent);

        this.finish();
    }

    @OnClick(R.id.btn_gotoset)
    public void btn_gotoset(View v) {
        InputDialog exitDialog = new InputDialog(ProductGroupActivity.this);
        exitDialog.setCallback(new InputDialog.Callback() {

            @Override
            public void getMsg(String msg) {
                // Blank or whitespace-only input gets a re-enter toast and sends no request.
                if (msg.trim().equals("")) {
                    ShowToast("请重新输入");
                    return;
                }
                HashMap<String, String> map = new HashMap<>();
                map.put("token", UserSerivce.getInstance().getLoginUser(getApplicationContext()).token);
                // The name is sent as typed, without trimming.
                map.put("name", msg);
                BossHttpBase.doTaskPost(ProductGroupActivity.this, Constants.HTTP_SERVER + "/shop/add_gcategory", map, SimpleResult.class, new BossHttpBase.OnResult() {
                    @Override
                    public void onSuccess(Object object) {
                        hideLoading();
                        ShowToast("添加商品分类成功");
                        // Reloads the list so the new category appears.
                        initUI();
                    }

                    @Override
                    public void onFail(String error) {
                        hideLoading();
                        ShowToast(error);
                    }
                });
            }
        });
        exitDialog.show();
    }

    @OnClick(R.id.header_ib_imagebutton)
    public void gofinish(View v) {
        finish();
    }

    void initUI() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", UserSerivce.getInstance().getLoginUser(getApplicationContext()).token);
        BossHttpBase.doTaskPost(this, Constants.HTTP_SERVER + "/shop/get_my_category", map, Category_Info.class, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object object) {
                hideLoading();
                data = (Category_Info) object;
                adapter = new CategoryinfoAdapter();
                adapter.setLayoutInflater(getLayoutInflater());
                lv_group.setAdapter(adapter);
                // update hands the items to the adapter, and notifyDataSetChanged then redraws the
                // rows.
                adapter.update(data.mdata);
                adapter.notifyDataSetChanged();
                // An empty or missing list swaps the list view for the empty-state layout.
                if (data.mdata == null || data.mdata.size() == 0) {
                    ll_nodata.setVisibility(View.VISIBLE);
                    lv_group.setVisibility(View.GONE);
                } else {
                    ll_nodata.setVisibility(View.GONE);
                    lv_group.setVisibility(View.VISIBLE);
                }
                // Set on every load; it toggles the item in whatever data holds at tap time, then
                // redraws through the adapter.
                lv_group.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        data.mdata.get(position).isSelected = !data.mdata.get(position).isSelected;
                        adapter.notifyDataSetChanged();
                    }
                });

            }

            @Override
            public void onFail(String error) {
                hideLoading();
                ShowToast(error);
            }
        });
    }
}
