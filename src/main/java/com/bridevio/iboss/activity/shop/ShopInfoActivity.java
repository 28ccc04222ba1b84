/*
 * Shows the shop's profile from the shop record cached in UserSerivce, lets the user switch into
 * an edit mode, checks and posts edits, and uploads a new shop logo. onCreate binds the views and
 * fills them through initUI, then initData fetches fresh shop info once. When that fetch succeeds,
 * the record is stored and initUI runs again, or the screen closes if a successful save set
 * shouldFinish. The first tap on tv_right, or a returned area pick, enters edit mode; a later tap
 * runs setStoreData. A chosen photo path goes to uploadFile, and the returned file id is then
 * posted as the shop logo.
 */
package com.bridevio.iboss.activity.shop;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.activity.BigPicActivity;
import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.activity.SelectPhotoActivity;
import com.bridevio.iboss.application.MyApplication;
import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.base.GestureBaseActivity;
import com.bridevio.iboss.dialog.DefaultDialog;
import com.bridevio.iboss.entity.ShopBaseInfo;
import com.bridevio.iboss.entity.SimpleResult;
import com.bridevio.iboss.httprequest.BossHttpBase;
import com.bridevio.iboss.httprequest.HttpRequest;
import com.bridevio.iboss.observer.ChattingSession;
import com.bridevio.iboss.universial.BridevioImageLoader;
import com.bridevio.iboss.utils.L;
import com.bridevio.iboss.utils.PreferenceUtils;
import com.bridevio.iboss.view.RoundAngleImageView;
import com.litesuits.android.log.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopInfoActivity extends GestureBaseActivity {

    /**
     * Request code for SelectPhotoActivity; onActivityResult acts on it only when paired with
     * result code -1 (Activity.RESULT_OK). The area picker uses request code 1 instead.
     */
    public static final int TO_SELECT_PHOTO = 3;

    /**
     * Set true by right() and by an area result; while it is true, the next tap on tv_right saves
     * instead of entering edit mode.
     */
    private boolean isEditMode;
    @BindView(R.id.img_head)
    RoundAngleImageView img_head;
    @BindView(R.id.btn_back)
    Button btn_back;
    @BindView(R.id.tv_shop_name)
    TextView tv_shop_name;
    @BindView(R.id.et_user_name)
    TextView et_user_name;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_company_phone)
    EditText et_company_phone;
    @BindView(R.id.et_company_email)
    EditText et_company_email;
    @BindView(R.id.et_dinghuo_name)
    EditText etDinghuoName;
    @BindView(R.id.et_dinghuo_phone)
    EditText etDinghuoPhone;
    @BindView(R.id.layout_area)
    RelativeLayout layout_area;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.tv_shop_address)
    EditText tv_shop_address;
    @BindView(R.id.et_bank_account_name)
    EditText et_bank_account_name;
    @BindView(R.id.et_edit_phone)
    TextView et_edit_phone;
    /**
     * Seeded from mshop_info in initUI and replaced by the area picker result; sent as district_id
     * and district by setStoreData.
     */
    private String area_code = "";
    private String area_name = "";
    @BindView(R.id.tv_certification)
    TextView tv_certification;
    @BindView(R.id.tv_no_certification)
    TextView tv_no_certification;
    @BindView(R.id.iv_first)
    ImageView iv_first;

    @BindView(R.id.rl_moblie)
    RelativeLayout rl_moblie;
    @BindView(R.id.rl_name)
    RelativeLayout rl_name;
    @BindView(R.id.rl_head)
    RelativeLayout rl_head;
    @BindView(R.id.row_img)
    ImageView row_img;

    /**
     * Certification code copied from mshop_info; initUI turns it into the status labels.
     */
    private String state = "";
    private String upPath = "";
    /**
     * One dialog is shared by every validation check, and each check group sets its own message
     * before showing it.
     */
    private DefaultDialog tipDialog;
    /**
     * Set after a successful save so that the refresh in initData leaves the screen instead of
     * redrawing it.
     */
    private boolean shouldFinish = false;

    /**
     * Limits the network fetch to the first onCreate of this instance.
     */
    private boolean shouldInit = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shops_info);
        MyApplication.getInstance().addActivity(this);
        // Views must be bound before initUI, which writes to them.
        ButterKnife.bind(this);
        initUI();
        // initUI has already filled the views from the cached record, so they show data while this
        // fetch runs.
        if (shouldInit) {
            initData();
            shouldInit = false;
        }

    }


    void initUI() {
        tipDialog = new DefaultDialog(ShopInfoActivity.this);
        tipDialog.setVisibility(View.GONE, View.VISIBLE, View.GONE);
        tipDialog.setYesColor("#E60E20");
        tv_title.setText("店铺信息");
        tv_right.setText("编辑");
        tv_right.setVisibility(View.VISIBLE);
        // The area and logo rows cannot be tapped in view mode; right() and an area result enable
        // them.
        layout_area.setEnabled(false);
        rl_head.setEnabled(false);


        // Each field re-reads getShopBase, so after initData stores a fresh ShopBaseInfo, calling
        // initUI again shows the server's values.
        et_company_phone.setText(UserSerivce.getInstance().getShopBase(getApplicationContext()).company_tel);
        et_company_email.setText(UserSerivce.getInstance().getShopBase(getApplicationContext()).company_email);
        et_edit_phone.setText(UserSerivce.getInstance().getShopBase(getApplicationContext()).mshop_info.phone);
        tv_shop_address.setText(UserSerivce.getInstance().getShopBase(getApplicationContext()).mshop_info.address);
        tv_shop_name.setText(UserSerivce.getInstance().getShopBase(getApplicationContext()).mshop_info.shop_name);
        et_user_name.setText(UserSerivce.getInstance().getShopBase(getApplicationContext()).mshop_info.user_name);
        et_phone.setText(UserSerivce.getInstance().getShopBase(getApplicationContext()).mshop_info.shop_contact_mob);
        etDinghuoName.setText(UserSerivce.getInstance().getShopBase(getApplicationContext()).dinghuobei_name);
        etDinghuoPhone.setText(UserSerivce.getInstance().getShopBase(getApplicationContext()).dinghuobei_phone);

        BridevioImageLoader.getLoaer(getApplicationContext()).displayImage(UserSerivce.getInstance()
                .getShopBase(getApplicationContext()).mshop_info.shop_logo, img_head);
        area_code = UserSerivce.getInstance().getShopBase(getApplicationContext()).mshop_info.region_id;
        tv_area.setText(UserSerivce.getInstance().getShopBase(getApplicationContext()).mshop_info.region_name);
        area_name = UserSerivce.getInstance().getShopBase(getApplicationContext()).mshop_info.region_name;
        et_bank_account_name.setText(UserSerivce.getInstance().getShopBase(getApplicationContext())
                .mshop_info.shop_contact_person);
        if (!"".equals(UserSerivce.getInstance().getShopBase(getApplicationContext())
                .mshop_info.shop_contact_person)) {
            String bank_account_name = UserSerivce.getInstance().getShopBase(getApplicationContext()).mshop_info.shop_contact_person;
        }

        // Codes map to labels: "1" shows green "open" text, "3" shows red rejection text plus a PC
        // hint, and "6" sets only the pending label. Any other value, including "", shows the
        // uncertified label.
        state = UserSerivce.getInstance().getShopBase(getApplicationContext()).mshop_info.state;
        if (state.equals("1")) {
            tv_certification.setText("店铺开启");
            tv_certification.setTextColor(Color.parseColor("#58B95A"));
            tv_certification.setVisibility(View.VISIBLE);
        } else if (state.equals("2")) {
            tv_certification.setText("已关闭");
            tv_certification.setVisibility(View.VISIBLE);
            tv_no_certification.setVisibility(View.VISIBLE);
            tv_no_certification.setText("可登录PC端重新认证");
            tv_right.setVisibility(View.VISIBLE);
        } else if (state.equals("3")) {
            tv_certification.setText("店铺审核不通过");
            tv_certification.setTextColor(Color.parseColor("#E40115"));
            tv_certification.setVisibility(View.VISIBLE);
            tv_no_certification.setText("请登录PC端重新认证");
            tv_no_certification.setVisibility(View.VISIBLE);
        } else if (state.equals("5")) {
            tv_certification.setText("未提交认证资料");
            tv_certification.setVisibility(View.VISIBLE);
            tv_no_certification.setText("请登录PC端提交");
            tv_no_certification.setVisibility(View.VISIBLE);
        } else if (state.equals("6")) {
            tv_no_certification.setText("待审核");
            tv_no_certification.setVisibility(View.VISIBLE);
        } else {
            tv_no_certification.setText("未认证");
            tv_no_certification.setVisibility(View.VISIBLE);
        }
        // Runs on every initUI, so a redraw after a fetch also puts the fields back to read-only.
        changeEdit(false);
    }

    @OnClick(R.id.tv_right)
    public void right(View view) {
        if (!isEditMode) {
            tv_right.setText("保存");
            changeEdit(true);
            isEditMode = true;
            row_img.setVisibility(View.VISIBLE);
            iv_first.setVisibility(View.VISIBLE);
            layout_area.setEnabled(true);
            rl_head.setEnabled(true);
        } else {
            setStoreData();
        }
    }

    /**
     * Toggles only the seven EditTexts. Shop name, user name and et_edit_phone are TextViews and
     * stay read-only. Editing also greys the mobile and name rows and shows input hints.
     */
    void changeEdit(boolean b) {

        setEditable(tv_shop_address, b);
        setEditable(et_bank_account_name, b);
        setEditable(et_phone, b);
        setEditable(et_company_phone, b);
        setEditable(et_company_email, b);
        setEditable(etDinghuoName, b);
        setEditable(etDinghuoPhone, b);

        if (b) {
            rl_moblie.setBackgroundResource(R.color.hui_eee);
            rl_name.setBackgroundResource(R.color.hui_eee);
            et_company_phone.setHint("请输入公司固话");
            et_company_email.setHint("请输入公司邮箱");
            etDinghuoName.setHint("请输入订货呗联系人");
            etDinghuoPhone.setHint("请输入订货呗联系人手机号码");

        } else {
            rl_moblie.setBackgroundResource(R.color.white);
            rl_name.setBackgroundResource(R.color.white);
            et_company_phone.setHint("");
            et_company_email.setHint("");
            etDinghuoName.setHint("");
            etDinghuoPhone.setHint("");
        }
    }

    /**
     * Editability works through touch focus. Each enabling call requests focus, so in
     * changeEdit(true) the last request targets etDinghuoPhone.
     */
    void setEditable(EditText et, boolean b) {
        if (b) {
            et.setFocusableInTouchMode(true);
            et.requestFocus();
        } else {
            et.setFocusableInTouchMode(false);
            et.clearFocus();
        }
    }

    @OnClick(R.id.img_switch)
    public void img_switch(View view) {
        // The chosen photo path comes back through onActivityResult under TO_SELECT_PHOTO.
        startActivityForResult(new Intent(ShopInfoActivity.this, SelectPhotoActivity.class), TO_SELECT_PHOTO);
    }

    @OnClick(R.id.rl_head)
    public void head(View view) {
        // Opens the full-size view of the cached logo URL; the row is tappable only after edit
        // mode enables it.
        Intent intent = new Intent(this, BigPicActivity.class);
        intent.putExtra("url", UserSerivce.getInstance().getShopBase(getApplicationContext()).mshop_info.shop_logo);
        startActivity(intent);
    }

    @OnClick(R.id.layout_area)
    void selectArea(View view) {
        // Request code 1 covers two results in onActivityResult: code 2 carries the picked area,
        // and code 200 marks the shop as pending.
        gotoActivityForResult(this, ProvinceNewActivity.class, 1, false);
    }

    @OnClick(R.id.btn_back)
    public void back(View view) {
        onBackPressed();
    }


    /**
     * Each optional field is checked only when non-empty. Any failure shows tipDialog and returns
     * before a request is sent.
     */
    void setStoreData() {
        String company_tel = et_company_phone.getText().toString().trim();
        String company_email = et_company_email.getText().toString().trim();
        String dinghuoName = etDinghuoName.getText().toString().trim();
        String dinghuoPhone = etDinghuoPhone.getText().toString().trim();
        String[] numbers = null;
        if (!TextUtils.isEmpty(company_tel)) {
            // This message is set once and used by every company phone check below.
            tipDialog.setTip("", "固话格式错误，示例：010-12345678", "", "确定");

            if (!company_tel.contains("-")) {
                tipDialog.show();
                return;
            }
            // Example: "010-12345678" splits into ["010","12345678"] and passes: all digits, area
            // length 3 (range 3–5), number length 8 (range 6–8), leading 0. "010-123-4567" gives
            // three parts and is rejected; "010-" splits to one part and is rejected.
            numbers = company_tel.split("-");
            if (numbers.length != 2) {
                tipDialog.show();
                return;
            }

            boolean allNumber = true;
            // isNumeric returns false for a blank part, so "-12345678" fails here.
            allNumber = isNumeric(numbers[0]);
            allNumber = allNumber && isNumeric(numbers[1]);

            if (!allNumber) {
                tipDialog.show();
                return;
            } else if (numbers[0].length() < 3 || numbers[0].length() > 5) {
                tipDialog.show();
                return;
            } else if (numbers[1].length() < 6 || numbers[1].length() > 8) {
                tipDialog.show();
                return;
            } else if (!(numbers[0].substring(0, 1).equals("0"))) {
                tipDialog.show();
                return;
            }
        }

        if (!TextUtils.isEmpty(company_email)) {
            tipDialog.setTip("", "请输入正确的邮箱格式", "", "确定");
            if (!company_email.contains("@") || !company_email.contains(".com")) {
                tipDialog.show();
                return;
            }
        }

        // The length must be exactly 11; the characters themselves are not checked.
        if (dinghuoPhone.length() > 0) {
            tipDialog.setTip("", "请输入正确的11位订货呗联系人号码", "", "确定");
            if (dinghuoPhone.length() < 11 || dinghuoPhone.length() > 11) {
                tipDialog.show();
                return;
            }
        }


        showLoading();
        // Address, consignee and phone are sent untrimmed and unchecked; the area fields come from
        // area_code and area_name.
        Map<String, String> map = new HashMap<>();
        map.put("token", UserSerivce.getInstance().getLoginUser(this).token);
        map.put("district_id", area_code);
        map.put("district", area_name);
        map.put("address", tv_shop_address.getText().toString());
        map.put("consignee", et_bank_account_name.getText().toString());
        map.put("phone", et_phone.getText().toString());
        map.put("company_tel", company_tel);
        map.put("company_email", company_email);
        map.put("dinghuobei_name", dinghuoName);
        map.put("dinghuobei_phone", dinghuoPhone);

        // On success, shouldFinish is set and initData refetches, so the cached record is updated
        // before the screen closes. On failure the screen stays in edit mode.
        BossHttpBase.doTaskPost(this, Constants.HTTP_SERVER + "/shop/edit_shop", map, SimpleResult.class, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object object) {
                hideLoading();
                ShowToast("修改成功");
                shouldFinish = true;
                initData();
            }

            @Override
            public void onFail(String msg) {
                ShowToast(msg);
                hideLoading();
            }

        });
    }

    /**
     * Posts the login token, stores the returned ShopBaseInfo in UserSerivce for every later
     * getShopBase call, and then either closes the screen or redraws it.
     */
    void initData() {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("token", UserSerivce.getInstance().getLoginUser(getApplicationContext()).token);
        BossHttpBase.doTaskPost(this, Constants.HTTP_SERVER + "/shop/myshopinfo", map, ShopBaseInfo.class, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object object) {
                hideLoading();
                ShopBaseInfo info = (ShopBaseInfo) object;
                warnMSG(object.toString());
                UserSerivce.getInstance().setShopBaseInfo(getApplicationContext(), info);
                if (shouldFinish) {
                    onBackPressed();
                } else
                    initUI();
            }

            @Override
            public void onFail(String msg) {
                hideLoading();
                ShowToast(msg);

            }

        });

    }


    /**
     * The token is URL-encoded because updataImg puts it in a query string; if UTF-8 encoding
     * throws, the raw token is used.
     */
    void uploadFile(String path, String token) {
        showLoading();
        String tokenEncode = token;
        try {
            tokenEncode = URLEncoder.encode(token, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        updataImg(path, tokenEncode);

    }

    /**
     * Works in two steps: upload the file, parse the file id and URL from the response, then post
     * the id to shop/shop_logo. UI work in the callbacks goes through runOnUiThread or
     * uploadFailed.
     */
    private void updataImg(String path, String token) {

        Map<String, String> fileData = new HashMap<>();
        if (!TextUtils.isEmpty(path)) {
            fileData.put("fileData", path);
        }

        HttpRequest.getInstance().doUploadFormat(this, Constants.upload_url + "upload.php?app=rest&act=upload_in_files&token=" + token, null, fileData, new HttpRequest.OnUpLoadResult() {

            @Override
            public void onSuccess(final String result) {
                L.i("返回onSuccess=" + result);
                // Only a body that starts with "{" is parsed; anything else is reported as a failure.
                if (!TextUtils.isEmpty(result) && result.indexOf("{") == 0) {
                    try {
                        JSONObject json = new JSONObject(result);
                        // A missing errcode reads as 0 through optInt and is treated as success.
                        if (json.optInt("errcode") != 0) {
                            uploadFailed(json.optString("errmsg"));
                            return;
                        }
                        // data holds a JSON object in string form, parsed a second time; it must
                        // also begin with "{".
                        if (TextUtils.isEmpty(json.optString("data")) || json.optString("data").indexOf("{") != 0) {
                            uploadFailed("上传失败");
                            return;
                        }
                        JSONObject dada_json = new JSONObject(json.optString("data"));
                        final String img_id = dada_json.optString("fileid");
                        final String imgurl = dada_json.optString("file");
                        Map<String, String> memo = new HashMap<>();
                        memo.put("token", UserSerivce.getInstance().getLoginUser(getApplicationContext()).token);
                        memo.put("img_id", img_id);
                        // The new logo URL from the upload response is displayed only after the
                        // shop_logo call succeeds; until then img_head keeps the old image.
                        BossHttpBase.doTaskPostToString(ShopInfoActivity.this, Constants.HTTP_SERVER + "/shop/shop_logo", memo, new BossHttpBase.OnResult() {

                            @Override
                            public void onSuccess(Object object) {
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        ShowToast("上传成功");
                                        BridevioImageLoader.getLoaer(getApplicationContext()).displayImage(imgurl, img_head);
                                        hideLoading();
                                        // Also refreshes the head image held by the chat session
                                        // so it matches the new logo.
                                        ChattingSession.getinstance().upDataHead();

                                    }
                                });

                            }

                            @Override
                            public void onFail(final String msg) {
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        hideLoading();
                                        ShowToast(msg);
                                    }
                                });

                            }

                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                        uploadFailed("上传失败");
                    }
                } else {
                    uploadFailed("上传失败");
                }
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize, boolean isComplete) {
                // Progress is only logged; the loading indicator stays until success or failure.
                L.i("返回onProgress=" + bytesWritten + " " + totalSize + " " + isComplete);
            }

            @Override
            public void onFail(final String msg) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        L.i("返回onFail=" + msg);
                        hideLoading();
                        ShowToast("上传失败");
                    }
                });

            }
        });
    }


    /**
     * Hides loading and shows msg on the UI thread, so any branch of the upload callbacks can call
     * it.
     */
    private void uploadFailed(final String msg) {
        runOnUiThread(new Runnable() {
            public void run() {
                hideLoading();
                ShowToast(msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The three checks below are independent, and each acts only on its own request and result
        // pair.
        Log.i(requestCode + "==" + resultCode);
        // A returned area also forces edit mode, so the new area can be saved with the next tap.
        if (requestCode == 1 && resultCode == 2) {
            area_code = data.getStringExtra("area_code");
            area_name = data.getStringExtra("area_name");
            tv_area.setText(area_name);
            tv_right.setText("保存");
            isEditMode = true;
            changeEdit(true);
            row_img.setVisibility(View.VISIBLE);
            iv_first.setVisibility(View.VISIBLE);
            layout_area.setEnabled(true);
            rl_head.setEnabled(true);
        }
        if (resultCode == -1 && requestCode == TO_SELECT_PHOTO) {
            upPath = data.getStringExtra("photo_path");
            // Uses the user's upload_token, not the login token that the other requests send.
            uploadFile(upPath, UserSerivce.getInstance().getLoginUser(getApplicationContext()).upload_token);
        }
        // Records state "6" in preferences and shows the pending label; the mshop_info state
        // itself is not changed here.
        if (requestCode == 1 && resultCode == 200) {
            PreferenceUtils.setString(this, "user_shop_state", "6");
            tv_no_certification.setText("待审核");
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Returns false for null or blank input. Otherwise every character must be a digit, and the
     * test runs on the untrimmed string, so " 12" fails.
     */
    private boolean isNumeric(String str) {
        if (str != null && !"".equals(str.trim())) {
            return str.matches("^[0-9]*$");
        }
        return false;
    }
}
