/*
 * Lists the shop's goods categories and lets the user add new ones or delete selected ones. init
 * posts the token to fetch the categories, builds a fresh adapter from each reply and shows
 * tv_nodata when the list is empty. A successful add or delete calls init again to reload the
 * list. The edit toggle flips isEditMode and swaps the add and delete buttons, and in edit mode a
 * row click flips isSelected on the shared data list. The delete dialog's confirm sends the
 * selected ids; cancel just closes the dialog.
 */
package com.bridevio.iboss.activity.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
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
import com.bridevio.iboss.dialog.TextViewDialog;
import com.bridevio.iboss.entity.Category_Info;
import com.bridevio.iboss.entity.SimpleResult;
import com.bridevio.iboss.httprequest.BossHttpBase;

import java.util.HashMap;
import java.util.Map;

public class ShopCategoryActivity extends GestureBaseActivity implements TextViewDialog.Callback {
    @BindView(R.id.tv_nodata)
    TextView tv_nodata;
    @BindView(R.id.lv_category)
    ListView lv_category;
    @BindView(R.id.btn_back)
    Button btn_back;
    @BindView(R.id.tv_add)
    TextView tv_add;
    @BindView(R.id.tv_edit)
    TextView tv_edit;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    /**
     * Recreated on every successful fetch; null until the first one.
     */
    CategoryinfoAdapter adapter;
    /**
     * Last fetched categories, shared by row clicks, the edit toggle and confirm, which all read
     * or change isSelected on its mdata entries.
     */
    Category_Info data;
    /**
     * A new dialog is made on each delete tap; confirm and cancel dismiss the current one.
     */
    TextViewDialog deleteDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_shop_catmanage);
        ButterKnife.bind(this);
        init();
        // The fetch answers through a callback, and hideLoading in either callback ends this
        // indicator.
        showLoading();
    }

    void init() {
        Map<String, String> maps = new HashMap<>();

        maps.put("token",
                UserSerivce.getInstance()
                        .getLoginUser(getApplicationContext()).token);


        BossHttpBase
                .doTaskPost(
                        this,
                        Constants.HTTP_SERVER
                                + "/shop/get_my_category",
                        maps, Category_Info.class,
                        new BossHttpBase.OnResult() {

                            @Override
                            public void onSuccess(Object result) {
                                hideLoading();
                                data = (Category_Info) result;
                                // Each reply replaces both data and the adapter, so selection
                                // flags from the previous list do not carry over after a reload.
                                adapter = new CategoryinfoAdapter();
                                adapter.setLayoutInflater(getLayoutInflater());
                                lv_category.setAdapter(adapter);
                                adapter.update(data.mdata);
                                // For example, an empty mdata shows tv_nodata, while three
                                // categories hide it.
                                if (data.mdata.size() == 0) tv_nodata.setVisibility(View.VISIBLE);
                                else tv_nodata.setVisibility(View.GONE);
                                adapter.notifyDataSetChanged();

                                // Outside edit mode a row click does nothing.
                                lv_category
                                        .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                            @Override
                                            public void onItemClick(
                                                    AdapterView<?> parent, View view, final int position,
                                                    long id) {
                                                // in edit mode a click toggles the row's selection
                                                if (isEditMode) {
                                                    // position indexes data.mdata directly, relying on
                                                    // the adapter showing rows in mdata order.
                                                    data.mdata.get(position).isSelected = !data.mdata.get(position).isSelected;
                                                    adapter.notifyDataSetChanged();
                                                }

                                            }
                                        });

                            }

                            @Override
                            public void onFail(String errorMsg) {
                                hideLoading();
                                ShowToast(errorMsg);
                            }
                        });
    }


    @OnClick(R.id.btn_back)
    public void onClickack(View v) {
        finish();
    }

    @OnClick(R.id.tv_delete)
    public void tv_delete(View v) {
        deleteDialog = new TextViewDialog(this);
        deleteDialog.setTip("您确定要删除此商品分类", "取消", "确定");
        deleteDialog.setCallback(this);
        deleteDialog.show();
    }

    @OnClick(R.id.tv_edit)
    public void tv_edit(View v) {
        // Entering edit mode hides add and shows delete; leaving it reverses both and clears the
        // selections.
        if (!isEditMode) {
            isEditMode = true;

            tv_edit.setText("完成");
            tv_add.setVisibility(View.GONE);
            tv_delete.setVisibility(View.VISIBLE);
        } else {
            isEditMode = false;

            tv_edit.setText("编辑");
            tv_add.setVisibility(View.VISIBLE);
            tv_delete.setVisibility(View.GONE);
            // If no fetch has succeeded, the buttons are already restored but there are no flags
            // to clear.
            if (data == null) {
                ShowToast("网络异常");
                return;
            }
            // Clearing every flag makes the next edit session start with nothing selected.
            for (int i = 0; i < data.mdata.size(); i++) {
                data.mdata.get(i).isSelected = false;
            }
            adapter.notifyDataSetChanged();
        }
    }


    @OnClick(R.id.tv_add)
    public void onAdd(View v) {
        final InputDialog inputDialog = new InputDialog(this);
        inputDialog.setCallback(new InputDialog.Callback() {
            @Override
            public void getMsg(String msg) {

                // Blank or whitespace-only names are rejected; any other name is sent untrimmed,
                // so "  Shoes " goes out as-is.
                if (msg.trim().equals("")) {
                    ShowToast("请重新输入");
                    return;
                }


                Map<String, String> maps = new HashMap<String, String>();

                maps.put("token",
                        UserSerivce.getInstance().getLoginUser(getApplicationContext()).token);
                maps.put("name", msg);

                BossHttpBase.doTaskPost(
                        ShopCategoryActivity.this,
                        Constants.HTTP_SERVER
                                + "/shop/add_gcategory",
                        maps, SimpleResult.class,
                        new BossHttpBase.OnResult() {

                            @Override
                            public void onSuccess(Object result) {
                                hideLoading();
                                // Reloads the list so the new category appears.
                                init();

                            }

                            @Override
                            public void onFail(String errorMsg) {
                                hideLoading();
                                ShowToast(errorMsg);

                            }
                        });


            }
        });
        inputDialog.show();

    }

    /**
     * Defaults to false and is changed only by tv_edit.
     */
    boolean isEditMode;


    @Override
    public void confirm() {
        // Without fetched data there is nothing to select, so the dialog closes at once.
        if (data == null) {
            deleteDialog.dismiss();
            ShowToast("网络异常");
            return;
        }
        // selected category ids are sent joined by '|'
        StringBuffer sb = new StringBuffer();
        int count = 0;
        for (int i = 0; i < data.mdata.size(); i++) {
            if (data.mdata.get(i).isSelected) {
                sb.append(data.mdata.get(i).cate_id + "|");
                ++count;
            }
        }
        if (count != 0) {
            // This drops the trailing separator; for example, ids 3 and 7 build "3|7|", which
            // becomes "3|7". Because count > 0, the buffer is never empty here.
            String s = sb.toString().substring(0, sb.length() - 1);
            Map<String, String> maps = new HashMap<>();
            maps.put("token", UserSerivce.getInstance().getLoginUser(getApplicationContext()).token);
            maps.put("cate_ids", s);
            BossHttpBase.doTaskPost(
                    ShopCategoryActivity.this,
                    Constants.HTTP_SERVER
                            + "/shop/del_shop_cates",
                    maps, SimpleResult.class,
                    new BossHttpBase.OnResult() {

                        @Override
                        public void onSuccess(Object result) {
                            // The dialog closes on both outcomes; success reloads the list but
                            // leaves edit mode as it was.
                            deleteDialog.dismiss();
                            hideLoading();
                            init();
                        }

                        @Override
                        public void onFail(String errorMsg) {
                            deleteDialog.dismiss();
                            hideLoading();
                            ShowToast(errorMsg);
                        }
                    });
        } else {
            // No request is sent and the dialog stays open for another try.
            ShowToast("请选择一个或多个分类");
        }

    }

    @Override
    public void cancel() {
        deleteDialog.dismiss();
    }
}
