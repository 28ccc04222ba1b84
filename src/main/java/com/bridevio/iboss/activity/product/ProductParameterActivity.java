/*
 * Runs a two-pane screen for editing product parameters held in the shared ProductParam object
 * from AddProductActivity.productParam. The left list shows one row per parameter. Clicking a row
 * either shows a single-line edit box bound to that parameter's data.value (input type "0") or
 * fills the right list with the parameter's options, where a click marks exactly one option "1".
 * Every edit goes straight into the shared object, and the index of the current parameter is kept
 * in position_left. The done button stops at the first parameter with no value or chosen option;
 * otherwise it closes the screen with result code 6.
 */
package com.bridevio.iboss.activity.product;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.adapter.ProductParameterLeftAdapter;
import com.bridevio.iboss.adapter.ProductParameterRightAdapter;
import com.bridevio.iboss.application.MyApplication;
import com.bridevio.iboss.base.GestureBaseActivity;
import com.bridevio.iboss.entity.PopOneList;
import com.bridevio.iboss.entity.ProductParam;
import com.litesuits.android.log.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 产品参数
 *
 * @ClassName: ProductParameterActivity
 */
public class ProductParameterActivity extends GestureBaseActivity {

    @BindView(R.id.lv_left)
    ListView lv_left;
    @BindView(R.id.lv_right)
    ListView lv_right;
    @BindView(R.id.ed_single)
    EditText ed_single;
    @BindView(R.id.ll_single)
    LinearLayout ll_single;
    @BindView(R.id.tv_done)
    TextView tv_done;
    @BindView(R.id.header_ib_imagebutton)
    ImageButton header_ib_imagebutton;
    String cate_id;
    /**
     * Holds the same object as AddProductActivity.productParam, not a copy, so edits made here are
     * visible there without passing data back in the result Intent.
     */
    ProductParam mDatasource;

    /**
     * Has one map per parameter, in parameter_list order, so a list position indexes both. Keys
     * are "name" and "isselect", with "1" only for the clicked row.
     */
    List<HashMap<String, String>> lefts_datas = new ArrayList<HashMap<String, String>>();
    /**
     * Holds the right list's rows for the current parameter, with "name" and "isSelected" copied
     * from its option_list. It is rebuilt on every left click and every right click.
     */
    List<HashMap<String, String>> rights_datas = new ArrayList<HashMap<String, String>>();

    ProductParameterLeftAdapter leftAdapter;
    ProductParameterRightAdapter rightAdapter;
    /**
     * The text watcher and the right-list handler read this field when they run, not when they are
     * attached, so they act on whichever parameter was clicked last.
     */
    int position_left;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_parameter);
        MyApplication.getInstance().addActivity(this);
        // Binding must come after setContentView, because the bound ids are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        cate_id = getIntent().getStringExtra("cate_id");
        // Must be set before initData, which calls parameter_list.size() on it; a null
        // productParam or list throws a NullPointerException there.
        mDatasource = AddProductActivity.productParam;
        initUI();
        initData();
    }

    @OnClick(R.id.header_ib_imagebutton)
    void onFinish(View v) {
        finish();
    }

    void initUI() {


    }

    void initData() {
        // Every row starts with "isselect" as "0", so no parameter is highlighted until the first
        // click.
        for (int i = 0; i < mDatasource.parameter_list.size(); i++) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("name", mDatasource.parameter_list.get(i).data.attr_name); //显示属性名称
            map.put("isselect", "0");
            lefts_datas.add(map);

        }
        leftAdapter = new ProductParameterLeftAdapter();
        leftAdapter.setLayoutInflater(getLayoutInflater());
        leftAdapter.update(lefts_datas);
        lv_left.setAdapter(leftAdapter);
        lv_left.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                position_left = position;
                // Resets every flag before setting the clicked one. For example, clicking row 2
                // after row 0 leaves row 0 at "0" and row 2 at "1".
                for (int i = 0; i < lefts_datas.size(); i++) {
                    lefts_datas.get(i).put("isselect", "0");
                }
                lefts_datas.get(position).put("isselect", "1");
                leftAdapter.notifyDataSetChanged();

                // Only input type "0" gets the edit box; any other value takes the option-list
                // branch.
                if (mDatasource.parameter_list.get(position_left).attr_input_type.equals("0")) {  //单行文本  可以编辑

                    lv_right.setVisibility(View.GONE);
                    ll_single.setVisibility(View.VISIBLE);
                    ed_single.setVisibility(View.VISIBLE);
                    // Prefills the box with the parameter's current value, so earlier edits
                    // reappear when the row is clicked again.
                    ed_single.setText(mDatasource.parameter_list.get(position_left).data.value);
                    ed_single.addTextChangedListener(new TextWatcher() {

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before,
                                                  int count) {

                        }

                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count,
                                                      int after) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // `s + ""` turns the Editable into a String. The text is stored on the
                            // parameter at position_left as it stands when the text changes.
                            mDatasource.parameter_list.get(position_left).data.value = s + "";
                        }
                    });
                } else {
                    lv_right.setVisibility(View.VISIBLE);
                    ll_single.setVisibility(View.GONE);
                    ed_single.setVisibility(View.GONE);


                    // A fresh list replaces the rows of the previously shown parameter before this
                    // parameter's options are copied in.
                    rights_datas = new ArrayList<HashMap<String, String>>();
                    // With a null option_list the right list and its handler are cleared and the
                    // click returns here.
                    if (mDatasource.parameter_list.get(position_left).data.option_list == null) {
                        lv_right.setAdapter(null);
                        lv_right.setOnItemClickListener(null);
                        return;
                    }
                    // Copies each option's name and its selected flag, which the right adapter
                    // reads under the key "isSelected".
                    for (int i = 0; i < mDatasource.parameter_list.get(position_left).data.
                            option_list.size(); i++) {
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("name", mDatasource.parameter_list.get(position_left).data.
                                option_list.get(i).name);
                        map.put("isSelected", mDatasource.parameter_list.get(position_left).data.
                                option_list.get(i).selected);
                        rights_datas.add(map);

                    }
                    rightAdapter = new ProductParameterRightAdapter();
                    rightAdapter.setLayoutInflater(getLayoutInflater());
                    rightAdapter.update(rights_datas);
                    lv_right.setAdapter(rightAdapter);
                    lv_right.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view,
                                                int position, long id) {

                            // Clears every option to "" and then sets the clicked one to "1",
                            // making the choice single-select; tv_done looks only for "1".
                            for (int i = 0; i < mDatasource.parameter_list.get(position_left).
                                    data.option_list.size(); i++) {
                                mDatasource.parameter_list.get(position_left).data.
                                        option_list.get(i).selected = "";
                            }
                            mDatasource.parameter_list.get(position_left).data.
                                    option_list.get(position).selected = "1";
                            Log.e("tag", mDatasource.parameter_list.get(position_left).data.
                                    option_list.get(position).selected);
                            // Rebuilds the rows from the updated option_list and attaches a new
                            // adapter, so the new selection flags are shown.
                            rights_datas.clear();
                            for (int i = 0; i < mDatasource.parameter_list.get(position_left).
                                    data.option_list.size(); i++) {
                                HashMap<String, String> map = new HashMap<String, String>();
                                map.put("name", mDatasource.parameter_list.get(position_left).
                                        data.option_list.get(i).name);
                                map.put("isSelected", mDatasource.parameter_list.get(position_left).
                                        data.option_list.get(i).selected);
                                rights_datas.add(map);

                            }
                            rightAdapter = new ProductParameterRightAdapter();
                            rightAdapter.setLayoutInflater(getLayoutInflater());
                            rightAdapter.update(rights_datas);

                            // Picks the first visible row after the adapter is reattached. Clicks
                            // on rows 0–4 show the list from the top. A click on row 7 selects row
                            // 3, leaving the clicked row four rows below the top.
                            if (position < 5) {

                                lv_right.setAdapter(rightAdapter);
                                lv_right.setSelection(0);

                            } else {

                                lv_right.setAdapter(rightAdapter);
                                lv_right.setSelection(position - 4);

                            }
                        }
                    });
                }
            }
        });
    }

    @OnClick(R.id.tv_done)
    public void tv_done(View v) {
        // Builds a PopOneList for each parameter: the id and attr_name come from data, and the
        // second name comes from the chosen option (type "1") or from the typed text (type "0").
        for (int i = 0; i < mDatasource.parameter_list.size(); i++) {
            PopOneList p = new PopOneList();
            p.setId(mDatasource.parameter_list.get(i).data.id);
            p.setName(mDatasource.parameter_list.get(i).data.attr_name);

            if (mDatasource.parameter_list.get(i).attr_input_type.equals("1")) {
                // The loop does not break, so if several options were "1" the last one would win.
                // The right-list handler leaves only one option set to "1".
                for (int j = 0; j < mDatasource.parameter_list.get(i).data.option_list.size(); j++) {
                    if (mDatasource.parameter_list.get(i).data.option_list.get(j).selected.equals("1")) {
                        p.setName_2(mDatasource.parameter_list.get(i).data.option_list.get(j).name);
                        p.setId_2(mDatasource.parameter_list.get(i).data.option_list.get(j).value);
                    }
                }
            }
            if (mDatasource.parameter_list.get(i).attr_input_type.equals("0")) {  //单行文本
                p.setName_2(mDatasource.parameter_list.get(i).data.value);
            }
            // Returns on the first parameter with an empty second name after showing a toast. No
            // result is set and the screen stays open.
            if (p.getName_2().equals("")) {
                ShowToast("请选择产品参数");
                return;
            }
        }

        // Sends result code 6 with an empty Intent; the edited values travel only through the
        // shared ProductParam.
        setResult(6, new Intent());
        finish();


    }

}
