/*
 * Shows and edits the shop's return contact details. On create it binds the views, sets the title
 * and the confirm button, then posts the login token to get_return_address and fills the form from
 * the first entry returned. Tapping the area row opens ProvinceActivity with request code 1, and a
 * result code 2 brings back area_code and area_name. Confirm checks the region, detail address,
 * consignee and phone in that order, then posts them with address_id to add_return_address and
 * closes on success. The fields area_code, area_name and address_id carry state between the load,
 * region-pick and save steps.
 */
package com.bridevio.iboss.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.application.MyApplication;
import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.base.GestureBaseActivity;
import com.bridevio.iboss.entity.SimpleResult;
import com.bridevio.iboss.httprequest.BossHttpBase;
import com.bridevio.iboss.utils.PreferenceUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReturnAddressActivity extends GestureBaseActivity{
    @ViewInject(R.id.btn_back)
    Button btn_back;
    @ViewInject(R.id.tv_right)
    TextView tv_right;
    @ViewInject(R.id.tv_title)
    TextView tv_title;
    @ViewInject(R.id.layout_area)
    RelativeLayout layout_area;  //省市区布局
    @ViewInject(R.id.tv_area)
    TextView tv_area;  //省市区
    @ViewInject(R.id.et_consignee)
    EditText et_consignee;  //收货人
    @ViewInject(R.id.et_phone)
    EditText et_phone; //手机号
    @ViewInject(R.id.tv_addressdetail)
    EditText tv_addressdetail; //详细地址信息

    /**
     * Stays empty until a region is loaded or picked, and confirm refuses to save while it is
     * empty.
     */
    private String area_code="";
    private String area_name;
    /**
     * Stays empty when no saved address is returned, so the save request then sends an empty
     * address_id; otherwise it carries the loaded addr_id.
     */
    private String address_id="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_return_address);
        // Must run after setContentView so the annotated fields and OnClick handlers bind to the
        // inflated layout; initUI and initData depend on those fields.
        ViewUtils.inject(this);
        initUI();
        initData();
    }
    private void initData() {

        showLoading();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", UserSerivce.getInstance().getLoginUser(getApplicationContext()).token);
        BossHttpBase.doTaskPostToString(this, Constants.HTTP_SERVER + "/shop/get_return_address", params, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object o) {

                hideLoading();
                hideLoading();
                String str = (String) o;
                try {
                    // The response is parsed as a JSON array of address objects.
                    JSONArray arr = new JSONArray(str);
                    for (int i=0;i<arr.length();i++){

                        // Only the first entry fills the form; with an empty array nothing
                        // changes, area_code stays empty, and confirm asks for a region.
                        if(i==0){
                            JSONObject jobj = arr.getJSONObject(i);
                            // The id is saved in preferences under "address_id" as well as in the
                            // field.
                            PreferenceUtils.setString(getApplicationContext(),"address_id",jobj.getString("addr_id"));
                            address_id=jobj.getString("addr_id");

                            area_code=jobj.getString("region_id");
                            area_name=jobj.getString("region_name");
                            tv_addressdetail.setText(jobj.getString("address"));
                            et_consignee.setText(jobj.getString("consignee"));
                            et_phone.setText(jobj.getString("phone_mob"));
                            tv_area.setText(jobj.getString("region_name"));



                        }

                    }

                } catch (Exception e) {
                    // A parse error or missing key ends up here; any fields set before the failing
                    // key keep their new values.
                    hideLoading();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String rs) {
                hideLoading();
                ShowToast( rs);

            }
        });
    }

    private void initUI(){

        tv_title.setText("退换货联系信息");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("确定");

    }
    @OnClick(R.id.btn_back)
    public void back(View v){

        onBackPressed();
    }

    @OnClick(R.id.layout_area)
    public void selectArea(View v){

        // Request code 1 must match the check in onActivityResult.
        gotoActivityForResult(this,ProvinceActivity.class,1,false);

    }

    @OnClick(R.id.tv_right)
    public void confirm(View v){
        // The checks run in a fixed order, and each failure shows one toast and stops, so only the
        // first missing input is reported.
        if (!"".equals(area_code)) {

            if(!tv_addressdetail.getText().toString().trim().equals("")) {
                if(!et_consignee.getText().toString().trim().equals("")) {
                    // The trimmed phone must be exactly 11 characters long; for example, a
                    // 10-character entry goes to the else branch.
                    if(!et_phone.getText().toString().trim().equals("")&&et_phone.getText().toString().trim().length()==11) {
                        showLoading();
                        HashMap<String, String> params = new HashMap<String, String>();
                        params.put("token", UserSerivce.getInstance().getLoginUser(getApplicationContext()).token);
                        params.put("address_id", address_id);
                        // The region id and name are sent under the district_id and district keys.
                        params.put("district_id", area_code);
                        params.put("district", area_name);
                        params.put("address", tv_addressdetail.getText().toString().trim());
                        params.put("consignee", et_consignee.getText().toString().trim());
                        params.put("phone",et_phone.getText().toString().trim());

                        BossHttpBase.doTaskPost(this, Constants.HTTP_SERVER + "/shop/add_return_address", params, SimpleResult.class, new BossHttpBase.OnResult() {
                            @Override
                            public void onSuccess(Object o) {

                                hideLoading();
                                ShowToast("修改成功");
                                // The screen closes only after the server accepts the save; on
                                // failure the form stays open for another try.
                                ReturnAddressActivity.this.finish();


                            }

                            @Override
                            public void onFail(String rs) {
                                hideLoading();
                                ShowToast(rs);

                            }
                        });

                    } else {
                        ShowToast("请输入联系电话或不少于 11 位");
                    }
                }else {
                    ShowToast( "请输入收件人");
                }
            }else {
                ShowToast("请输入详细地址");
            }

        } else {
            ShowToast("请选择所在地");
        }


    }

    @Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data){

        if(requestCode == 1){
            // Only result code 2 updates the region; any other result, such as backing out, keeps
            // the current selection.
            if(resultCode == 2){
                area_code = data.getStringExtra("area_code");
                area_name = data.getStringExtra("area_name");
                tv_area.setText(area_name);
            }
        }



        super.onActivityResult(requestCode,resultCode,data);
    }

}
