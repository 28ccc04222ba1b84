/*
 * Builds a screen of grouped check boxes, one group per header, and keeps a select-all box in step
 * with them. initData fills heads and provinceGroup with ten headers of five labels each. initUI
 * then inflates one group view per header and one child row per label, and records each child box
 * in cb_goups under the same group and child indices. Any child toggle rescans every box and
 * updates cb_all and isALL, while a click on cb_all uses isALL to decide whether to clear or check
 * every child.
 */
package com.bridevio.iboss.activity.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.application.MyApplication;
import com.bridevio.iboss.base.GestureBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择配送区域界面
 */
public class AddAreaActivity extends GestureBaseActivity {
    @BindView(R.id.cb_all)
    CheckBox cb_all;
    @BindView(R.id.ll_area)
    LinearLayout ll_area;
    LinearLayout ll_province, item_add_area_group, item_add_area_child;
    TextView tv_head, tv_province;
    CheckBox cb_child;

    /**
     * Scratch list for the group being built in initUI; a new list is made for each group before
     * it is stored in cb_goups.
     */
    List<CheckBox> cb_childs;
    List<String> heads = new ArrayList<>();
    List<String> provinceChild;
    List<List<String>> provinceGroup = new ArrayList<>();
    /**
     * Parallel to provinceGroup: cb_goups.get(i).get(j) is the box in the row labelled
     * provinceGroup.get(i).get(j).
     */
    List<List<CheckBox>> cb_goups = new ArrayList<>();
    /**
     * True only when the last child-listener scan found every child checked; it starts false,
     * matching the initially unchecked boxes.
     */
    boolean isALL=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_add_area);
        ButterKnife.bind(this);
        // initData must run first, because initUI sizes its loops from heads and provinceGroup.
        initData();
        initUI();
    }

    void initData() {
        for (int i = 0; i < 10; i++) {
            String head = new String();
            head = "O(∩_∩)O哈哈~" + i;
            heads.add(head);
            // A fresh list per header; reusing one list would make every group hold the same rows.
            provinceChild = new ArrayList<>();
            for (int j = 0; j < 5; j++) {
                String province = new String();
                province = "省份" + i;
                provinceChild.add(province);
            }
            provinceGroup.add(provinceChild);
        }
    }

    void initUI() {
        for (int i = 0; i < heads.size(); i++) {
            item_add_area_group = (LinearLayout) getLayoutInflater().inflate(R.layout.item_add_area_group, null);
            ll_province = (LinearLayout) item_add_area_group.findViewById(R.id.ll_province);
            tv_head = (TextView) item_add_area_group.findViewById(R.id.tv_head);
            tv_head.setText(heads.get(i).toString());
            // A new list per group keeps each entry of cb_goups separate, so child boxes are not
            // shared between groups.
            cb_childs=new ArrayList<>();
            for (int j = 0; j < provinceGroup.get(i).size(); j++) {
                item_add_area_child = (LinearLayout) getLayoutInflater().inflate(R.layout.item_add_area_child, null);
                tv_province = (TextView) item_add_area_child.findViewById(R.id.tv_province);
                cb_child = (CheckBox) item_add_area_child.findViewById(R.id.cb_child);
                tv_province.setText(provinceGroup.get(i).get(j).toString());
                cb_child.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        boolean all=true;
                        // Scans every group, not just this child's, so cb_all reflects the whole
                        // screen.
                        for(int i=0;i<cb_goups.size();i++){
                            for(int j=0;j<cb_goups.get(i).size();j++){
                                if (!cb_goups.get(i).get(j).isChecked()) {
                                    all=false;
                                }
                            }
                        }
                        isALL=all;
                        // cb_all's handler is a click listener, so this programmatic setChecked
                        // does not re-enter checkAll.
                        cb_all.setChecked(all);



                    }
                });
                cb_childs.add(cb_child);
                item_add_area_group.addView(item_add_area_child);
            }
            cb_goups.add(cb_childs);
            ll_area.addView(item_add_area_group);
        }
    }


    @OnClick(R.id.cb_all)
    public void checkAll(View view) {
        // isALL is read once because each setChecked below fires a child listener that rewrites
        // isALL. When all ten groups are checked, clear is true, and the first child cleared sets
        // isALL to false. Reading the field inside the loop would then check the remaining 49
        // boxes again.
        boolean clear = isALL;
        for (int i = 0; i < heads.size(); i++) {
            // Loop bounds come from provinceGroup while the boxes come from cb_goups, which relies
            // on initUI having built both with the same shape.
            for (int j = 0; j < provinceGroup.get(i).size(); j++) {
                if(clear){
                    cb_goups.get(i).get(j).setChecked(false);
                }else{
                    cb_goups.get(i).get(j).setChecked(true);
                }
            }
        }


    }



}
