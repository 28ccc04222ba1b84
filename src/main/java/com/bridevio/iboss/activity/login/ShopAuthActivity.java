/*
 * Collects a shop owner's verification details for either an individual or a company, uploads up
 * to five ID and license photos, and submits everything to the server. A tap on a photo slot sets
 * upLoadTag, saves the visible form to preferences and opens the picker. onActivityResult hands
 * the chosen path to uploadTest, which stores the returned file id in the matching upId field and
 * redraws the previews. The two submit buttons validate their form, post it, then call
 * refreshShop, which reloads the shop info, clears the saved drafts and closes the screen. A
 * message sent through sendToHandler restores whichever draft the saved isCompany flag points to.
 */
package com.bridevio.iboss.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.activity.MainActivity;
import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.activity.SelectPhotoActivity;
import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.base.GestureBaseActivity;
import com.bridevio.iboss.entity.ShopBaseInfo;
import com.bridevio.iboss.entity.SimpleResult;
import com.bridevio.iboss.httprequest.BossHttpBase;
import com.bridevio.iboss.universial.BridevioImageLoader;
import com.bridevio.iboss.utils.PreferenceUtils;
import com.litesuits.android.log.Log;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 店铺认证界面
 */
public class ShopAuthActivity extends GestureBaseActivity {
    /**
     * Container for the individual form; showPerson and showCompany make exactly one of the two
     * layouts visible.
     */
    @BindView(R.id.layout_person)
    LinearLayout layout_person;
    @BindView(R.id.layout_company)
    LinearLayout layout_company;
    @BindView(R.id.et_name_1)
    EditText et_name_1;                                         //姓名
    /**
     * Registration number on the individual form, sent as register_id; btn_commit1 accepts it only
     * when its trimmed length is exactly 15.
     */
    @BindView(R.id.et_faren_num_1)
    EditText et_faren_num_1;
    @BindView(R.id.et_identify_1)
    EditText et_identify_1;                                     //身份证
    @BindView(R.id.et_name_2)
    EditText et_name_2;
    @BindView(R.id.et_license_2)
    EditText et_license_2;
    @BindView(R.id.et_faren_name)
    EditText et_faren_name;
    @BindView(R.id.et_identify2)
    EditText et_identify_2;
    @BindView(R.id.img_zhizhao1)
    ImageView img_zhizhao1;
    @BindView(R.id.img_zhizhao2)
    ImageView img_zhizhao2;
    @BindView(R.id.img_identify1)
    ImageView img_identify1;
    @BindView(R.id.img_identify2)
    ImageView img_identify2;
    @BindView(R.id.img_identify3)
    ImageView img_identify3;

    /**
     * Hint labels over the company photo slots; display hides each one once its picture has
     * loaded.
     */
    @BindView(R.id.tv_temp_identify2)
    TextView tv_temp_identify2;
    @BindView(R.id.tv_temp_identify3)
    TextView tv_temp_identify3;
    @BindView(R.id.tv_temp_zhizhao2)
    TextView tv_temp_zhizhao2;

    @BindView(R.id.btn_l)
    Button btn_l;
    @BindView(R.id.btn_r)
    Button btn_r;
    @BindView(R.id.btn_commit1)
    Button btn_commit1;
    @BindView(R.id.btn_commit2)
    Button btn_commit2;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.btn_back)
    Button btn_back;


    /**
     * Written only by showPerson and showCompany, and true after initUI because the company tab
     * opens first. startPick saves it to preferences so the handler knows which form to restore.
     */
    boolean isCompany;                                    //判断是否是公司用户
    /**
     * Local path of the last photo returned by the picker; uploadTest gets the same value as its
     * argument.
     */
    String upPath;
    /**
     * Photo slot being filled, from 1 to 5: 1 is the individual's ID, 2 the individual's license,
     * 3 the company license, 4 and 5 the two sides of the legal representative's ID. It is sent to
     * the picker and read back from its result.
     */
    private int upLoadTag;


    /**
     * Taken from the launching intent's "where" extra, default 0; refreshShop opens MainActivity
     * only when it equals 100.
     */
    int where;

    /**
     * Local paths of the five slots, numbered as in upLoadTag, used only to draw previews.
     */
    private String upPath1 = "";
    private String upPath2 = "";
    private String upPath3 = "";
    private String upPath4 = "";
    private String upPath5 = "";
    /**
     * Server file ids of the five slots. An empty id means that photo is not uploaded yet, and the
     * submit buttons block on it.
     */
    private String upId1 = "";
    private String upId2 = "";
    private String upId3 = "";
    private String upId4 = "";
    private String upId5 = "";

    /**
     * Request code that onActivityResult checks before treating a result as a picked photo.
     */
    public static final int TO_SELECT_PHOTO = 3;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (PreferenceUtils.getBoolean(getApplicationContext(), "isCompany")) {
                getCompany();
                display(upPath3, img_zhizhao2, tv_temp_zhizhao2);
                display(upPath4, img_identify2, tv_temp_identify2);
                display(upPath5, img_identify3, tv_temp_identify3);
            } else {
                getStorePersonInfo();
                BridevioImageLoader.getLoaer(getApplicationContext()).displayImage(upPath1, img_identify1);
                BridevioImageLoader.getLoaer(getApplicationContext()).displayImage(upPath2, img_zhizhao1);
            }

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_auth);
        // Drops bitmaps already held in the image loader's memory cache, so the previews here are
        // loaded afresh.
        BridevioImageLoader.getLoaer(getApplicationContext()).clearMemoryCache();
        // Must run before initUI, because initUI and showCompany use the bound views and would hit
        // null fields otherwise.
        ButterKnife.bind(this);
        initUI();
        where = getIntent().getIntExtra("where", 0);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Writes an empty string to all 17 draft keys of both forms, so the next visit starts blank.
     * It runs after a successful individual submission and again in refreshShop.
     */
    void setNull() {
        PreferenceUtils.setString(getApplicationContext(), "et_name_1", "");
        PreferenceUtils.setString(getApplicationContext(), "et_identify_1", "");
        PreferenceUtils.setString(getApplicationContext(), "upId1", "");
        PreferenceUtils.setString(getApplicationContext(), "upPath1", "");
        PreferenceUtils.setString(getApplicationContext(), "et_faren_num_1", "");
        PreferenceUtils.setString(getApplicationContext(), "upId2", "");
        PreferenceUtils.setString(getApplicationContext(), "upPath2", "");

        PreferenceUtils.setString(getApplicationContext(), "et_name_2", "");
        PreferenceUtils.setString(getApplicationContext(), "et_license_2", "");
        PreferenceUtils.setString(getApplicationContext(), "upId3", "");
        PreferenceUtils.setString(getApplicationContext(), "upPath3", "");
        PreferenceUtils.setString(getApplicationContext(), "et_faren_name", "");
        PreferenceUtils.setString(getApplicationContext(), "et_identify_2", "");
        PreferenceUtils.setString(getApplicationContext(), "upId4", "");
        PreferenceUtils.setString(getApplicationContext(), "upId5", "");
        PreferenceUtils.setString(getApplicationContext(), "upPath4", "");
        PreferenceUtils.setString(getApplicationContext(), "upPath5", "");
    }

    /**
     * Saves the individual form's text and slots 1 and 2. The keys match those read by
     * getStorePersonInfo and cleared by setNull, so all three must be renamed together.
     */
    void storePersonInfo() {
        PreferenceUtils.setString(getApplicationContext(), "et_name_1", et_name_1.getText().toString());
        PreferenceUtils.setString(getApplicationContext(), "et_identify_1", et_identify_1.getText().toString());
        PreferenceUtils.setString(getApplicationContext(), "upId1", upId1);
        PreferenceUtils.setString(getApplicationContext(), "upPath1", upPath1);
        PreferenceUtils.setString(getApplicationContext(), "et_faren_num_1", et_faren_num_1.getText().toString());
        PreferenceUtils.setString(getApplicationContext(), "upId2", upId2);
        PreferenceUtils.setString(getApplicationContext(), "upPath2", upPath2);
    }

    /**
     * Saves the company form's text and slots 3 to 5, using the same keys as getCompany and
     * setNull.
     */
    void storeCompany() {
        PreferenceUtils.setString(getApplicationContext(), "et_name_2", et_name_2.getText().toString());
        PreferenceUtils.setString(getApplicationContext(), "et_license_2", et_license_2.getText().toString());
        PreferenceUtils.setString(getApplicationContext(), "upId3", upId3);
        PreferenceUtils.setString(getApplicationContext(), "upPath3", upPath3);
        PreferenceUtils.setString(getApplicationContext(), "et_faren_name", et_faren_name.getText().toString());
        PreferenceUtils.setString(getApplicationContext(), "et_identify_2", et_identify_2.getText().toString());
        PreferenceUtils.setString(getApplicationContext(), "upId4", upId4);
        PreferenceUtils.setString(getApplicationContext(), "upId5", upId5);
        PreferenceUtils.setString(getApplicationContext(), "upPath4", upPath4);
        PreferenceUtils.setString(getApplicationContext(), "upPath5", upPath5);
    }

    /**
     * Overwrites the individual fields and the upId1/upId2 and upPath1/upPath2 values with
     * whatever was last saved, including empty strings after setNull.
     */
    void getStorePersonInfo() {
        et_name_1.setText(PreferenceUtils.getString(getApplicationContext(), "et_name_1"));
        et_identify_1.setText(PreferenceUtils.getString(getApplicationContext(), "et_identify_1"));
        upId1 = PreferenceUtils.getString(getApplicationContext(), "upId1");
        upPath1 = PreferenceUtils.getString(getApplicationContext(), "upPath1");
        et_faren_num_1.setText(PreferenceUtils.getString(getApplicationContext(), "et_faren_num_1"));
        upId2 = PreferenceUtils.getString(getApplicationContext(), "upId2");
        upPath2 = PreferenceUtils.getString(getApplicationContext(), "upPath2");
    }

    /**
     * Company counterpart of getStorePersonInfo, restoring slots 3 to 5.
     */
    void getCompany() {
        et_name_2.setText(PreferenceUtils.getString(getApplicationContext(), "et_name_2"));
        et_license_2.setText(PreferenceUtils.getString(getApplicationContext(), "et_license_2"));
        upId3 = PreferenceUtils.getString(getApplicationContext(), "upId3");
        upPath3 = PreferenceUtils.getString(getApplicationContext(), "upPath3");
        et_faren_name.setText(PreferenceUtils.getString(getApplicationContext(), "et_faren_name"));
        et_identify_2.setText(PreferenceUtils.getString(getApplicationContext(), "et_identify_2"));
        upId4 = PreferenceUtils.getString(getApplicationContext(), "upId4");
        upId5 = PreferenceUtils.getString(getApplicationContext(), "upId5");
        upPath4 = PreferenceUtils.getString(getApplicationContext(), "upPath4");
        upPath5 = PreferenceUtils.getString(getApplicationContext(), "upPath5");
    }

    void initUI() {
        tv_title.setText("认证店铺");
        // Passing null is fine because showCompany never reads its view argument.
        showCompany(null);
    }

    /**
     * Checks run in order, and the first failure shows its toast and stops: name, ID number, ID
     * photo, registration number, license photo. Only when all pass is the request built.
     */
    @OnClick(R.id.btn_commit1)
    public void btn_commit1(View view) {
        String bl = et_faren_num_1.getText().toString().trim();

        if (et_name_1.getText().toString().trim().equals("")) {
            ShowToast("请输入姓名");
        } else if (et_identify_1.getText().toString().trim().equals("") || et_identify_1.getText().toString().length() != 18) {
            ShowToast("请填写正确的身份证号码");
        } else if (upId1.equals("")) {
            ShowToast("请上传身份证");
        } else if (bl.equals("") || bl.length() != 15) {
            ShowToast("您输入的营业执照号为空或不等于 15 位");
        } else if (upId2.equals("")) {
            ShowToast("请上传营业执照");
        } else {
            // Text values are sent trimmed, and the two photos go as the server file ids, not as
            // local paths.
            Map<String, String> managerMap = new HashMap<>();
            managerMap.put("user_name", et_name_1.getText().toString().trim());
            managerMap.put("identity_id", et_identify_1.getText().toString().trim());
            managerMap.put("identity_img", upId1);
            managerMap.put("register_id", et_faren_num_1.getText().toString().trim());
            managerMap.put("business_license", upId2);
            managerMap.put("token", UserSerivce.getInstance().getLoginUser(getApplicationContext()).token);
            // Each callback hides the loading indicator itself. A failure shows the server's
            // message and keeps the form as entered.
            BossHttpBase.doTaskPost(this, Constants.HTTP_SERVER + "/index/person_authenticate", managerMap, SimpleResult.class, new BossHttpBase.OnResult() {
                @Override
                public void onSuccess(Object data) {
                    hideLoading();
                    // Marks the shop as verified in preferences. Only this individual path sets
                    // it; the company path goes straight to refreshShop.
                    PreferenceUtils.setBoolean(getApplicationContext(), "isShopAuth", true);
                    setNull();
                    refreshShop();
                }

                @Override
                public void onFail(String msg) {
                    hideLoading();
                    ShowToast(msg);
                }
            });
        }
    }

    /**
     * Posts the login token to fetch the shop's current info and stores it through UserSerivce. It
     * then shows the submitted message, clears the drafts, opens MainActivity when where is 100,
     * and always ends with result code 200 and finish. On failure it only hides the loader, so the
     * screen stays open with no message.
     */
    void refreshShop() {
        Map<String, String> storeMap = new HashMap<>();
        storeMap.put("token", UserSerivce.getInstance().getLoginUser(getApplicationContext()).token);
        BossHttpBase.doTaskPost(this, Constants.HTTP_SERVER + "/shop/myshopinfo", storeMap, ShopBaseInfo.class, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object data) {
                hideLoading();
                ShopBaseInfo info = (ShopBaseInfo) data;
                UserSerivce.getInstance().setShopBaseInfo(getApplicationContext(), info);
                ShowToast("您的认证信息已提交，我们将在 2 个工作日内完成审核并通知您");
                setNull();
                if (where == 100) {
                    gotoActivity(ShopAuthActivity.this, MainActivity.class, false);
                }
                setResult(200);
                finish();
            }

            @Override
            public void onFail(String msg) {
                hideLoading();
            }
        });
    }

    /**
     * The analytics event is recorded on every tap, before any validation, so it also counts
     * submissions that are rejected.
     */
    @OnClick(R.id.btn_commit2)
    public void btn_commit2(View view) {
        MobclickAgent.onEvent(getApplicationContext(), "submit_shop_certification");
        String zhizhao = et_license_2.getText().toString().trim();
        // Company name must be 1 to 50 characters after trimming. A 51-character name fails the
        // second check.
        if (et_name_2.getText().toString().trim().equals("")) {
            ShowToast("请输入公司名称");
        } else if (et_name_2.getText().toString().trim().length() > 50) {
            ShowToast("字数已经超过50个");
        } else if (zhizhao.length() != 15 && zhizhao.length() != 18) {
            ShowToast("请输入15或18位 营业执照注册号");
        } else if (upId3.equals("")) {
            ShowToast("请上传营业执照");
        } else if (et_faren_name.getText().toString().trim().equals("")) {
            ShowToast("请填写法人姓名");
        } else if (et_identify_2.getText().toString().equals("") || et_identify_2.getText().toString().length() != 18) {
            ShowToast("请填写正确的身份证号");
        } else if (upId4.equals("")) {
            ShowToast("请上传身份证正面");
        } else if (upId5.equals("")) {
            ShowToast("请上传身份证背面");
        } else {
            Map<String, String> managerMap = new HashMap<>();
            managerMap.put("company_name", et_name_2.getText().toString().trim());
            // The trimmed license number is sent as register_id, with upId3 as the license photo
            // and upId4/upId5 as the two ID sides.
            managerMap.put("register_id", zhizhao);
            managerMap.put("business_license", upId3);
            managerMap.put("identity_id", et_identify_2.getText().toString());
            managerMap.put("legal_representative", et_faren_name.getText().toString().trim());
            managerMap.put("legal_represent_img_front", upId4);
            managerMap.put("legal_represent_img_back", upId5);
            managerMap.put("token", UserSerivce.getInstance().getLoginUser(getApplicationContext()).token);
            BossHttpBase.doTaskPost(this, Constants.HTTP_SERVER + "/index/company_authenticate", managerMap, SimpleResult.class, new BossHttpBase.OnResult() {
                @Override
                public void onSuccess(Object data) {
                    hideLoading();
                    refreshShop();
                }

                @Override
                public void onFail(String msg) {
                    hideLoading();
                    ShowToast(msg);
                }

            });
        }
    }

    /**
     * Saves the visible form and the tab before leaving, so the draft survives while the picker is
     * open. upLoadTag must be set before this call, because it is copied into the picker's intent.
     */
    void startPick() {
        if (isCompany) {
            storeCompany();
        } else {
            storePersonInfo();
        }
        //保存tab选中状态
        PreferenceUtils.setBoolean(getApplicationContext(), "isCompany", isCompany);
        Intent intent = new Intent(this, SelectPhotoActivity.class);
        intent.putExtra("upLoadTag", upLoadTag);
        startActivityForResult(intent, TO_SELECT_PHOTO);
    }

    /**
     * Slot 1: the individual's ID photo.
     */
    @OnClick(R.id.img_identify1)
    public void img_identify1(View view) {
        upLoadTag = 1;
        startPick();
    }

    /**
     * Slot 2: the individual's license photo.
     */
    @OnClick(R.id.img_zhizhao1)
    public void img_zhizhao1(View view) {
        upLoadTag = 2;
        startPick();
    }

    /**
     * Slot 4: front of the legal representative's ID, sent as legal_represent_img_front.
     */
    @OnClick(R.id.img_identify2)
    public void img_identify2(View view) {
        upLoadTag = 4;
        startPick();
    }

    /**
     * Slot 5: back of the legal representative's ID.
     */
    @OnClick(R.id.img_identify3)
    public void img_identify3(View view) {
        upLoadTag = 5;
        startPick();
    }

    /**
     * Slot 3: the company license photo.
     */
    @OnClick(R.id.img_zhizhao2)
    public void img_zhizhao2(View view) {
        upLoadTag = 3;
        startPick();
    }

    /**
     * Leaves without setting a result or clearing drafts, so the saved preferences remain.
     */
    @OnClick(R.id.btn_back)
    public void back(View view) {
        finish();
    }

    /**
     * Switches to the individual form. The selected tab is made unclickable, so tapping it again
     * does nothing until the other tab is chosen.
     */
    @OnClick(R.id.btn_l)
    public void showPerson(View view) {
        isCompany = false;
        layout_person.setVisibility(View.VISIBLE);
        layout_company.setVisibility(View.GONE);
        btn_l.setBackgroundResource(R.drawable.left_selected);
        btn_r.setBackgroundResource(R.drawable.right_nol);
        btn_l.setTextColor(getResources().getColor(R.color.white));
        btn_r.setTextColor(getResources().getColor(R.color.black));
        btn_l.setClickable(false);
        btn_r.setClickable(true);
    }

    /**
     * Mirror of showPerson for the company form; initUI also calls it with a null view.
     */
    @OnClick(R.id.btn_r)
    public void showCompany(View view) {
        isCompany = true;
        layout_person.setVisibility(View.GONE);
        layout_company.setVisibility(View.VISIBLE);
        btn_l.setBackgroundResource(R.drawable.left_nol);
        btn_r.setBackgroundResource(R.drawable.right_selected);
        btn_l.setTextColor(getResources().getColor(R.color.black));
        btn_r.setTextColor(getResources().getColor(R.color.white));
        btn_l.setClickable(true);
        btn_r.setClickable(false);
    }


    /**
     * 返回图片选择结果
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result carrying this request code is used. The tag from the result
        // replaces the field and falls back to 0 when missing, and 0 matches no slot in
        // uploadTest.
        if (resultCode == Activity.RESULT_OK && requestCode == TO_SELECT_PHOTO) {
            //获取图片本地地址
            upPath = data.getStringExtra("photo_path");
            //获取点击上传图片的标记
            upLoadTag = data.getIntExtra("upLoadTag", 0);
            uploadTest(upPath);
        }

    }

    /**
     * Reuses a pooled Message from the handler. Whatever what and path are, the handler's work
     * depends only on the saved isCompany preference.
     */
    public void sendToHandler(int what, String path) {
        Message msg = handler.obtainMessage();
        msg.obj = path;
        msg.what = what;
        handler.sendMessage(msg);
    }

    void display(final String url, final ImageView img, final TextView mTextView) {

        BridevioImageLoader.getLoaer(getApplicationContext()).displayImage(url, img, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
                img.setBackgroundDrawable(getResources().getDrawable(R.drawable.img_addpic));
            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                img.setImageBitmap(bitmap);
                if (!isEmpty(url)) {
                    mTextView.setVisibility(View.GONE);
                    img.setBackgroundDrawable(getResources().getDrawable(R.drawable.img_addpic));
                } else {
                    img.setImageBitmap(bitmap);
                }
            }

            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        });
    }

    /**
     * 上传指定路径下的本地图片
     *
     * @param filepath 图片路径
     */
    protected void uploadTest(final String filepath) {
        // Multipart upload of the local file. The upload token is appended to the query string, so
        // it is separate from the login token used by the form posts.
        BossHttpBase.doUpload(
                this,
                Constants.upload_url
                        + "upload.php?app=rest&act=upload_in_files&token="
                        + UserSerivce.getInstance().getLoginUser(getApplicationContext()).upload_token,
                filepath, new BossHttpBase.OnResult() {
                    @Override
                    public void onSuccess(Object data) {
                        hideDownLoad();
                        // The response is a raw string parsed here as JSON. Success is an errcode
                        // equal to "0", and the new id is read from data.fileid.
                        String result = (String) data;
                        Log.w("result", result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);

                            if (jsonObject.getString("errcode").equals("0")) {
                                JSONObject dataJsonObject = jsonObject.getJSONObject("data");
                                String upId = dataJsonObject.getString("fileid");

                                // Uses upLoadTag as it stands when the upload finishes. The id and
                                // path are stored in memory and in preferences at once, so a later
                                // restore sees the new photo. A tag outside 1 to 5 stores nothing.
                                switch (upLoadTag) {
                                    case 1:
                                        upId1 = upId;
                                        upPath1 = filepath;
                                        PreferenceUtils.setString(getApplicationContext(), "upId1", upId1);
                                        PreferenceUtils.setString(getApplicationContext(), "upPath1", upPath1);
                                        break;
                                    case 2:
                                        upId2 = upId;
                                        upPath2 = filepath;
                                        PreferenceUtils.setString(getApplicationContext(), "upId2", upId2);
                                        PreferenceUtils.setString(getApplicationContext(), "upPath2", upPath2);
                                        break;
                                    case 3:
                                        upId3 = upId;
                                        upPath3 = filepath;
                                        PreferenceUtils.setString(getApplicationContext(), "upId3", upId3);
                                        PreferenceUtils.setString(getApplicationContext(), "upPath3", upPath3);
                                        break;
                                    case 4:
                                        upId4 = upId;
                                        upPath4 = filepath;
                                        PreferenceUtils.setString(getApplicationContext(), "upId4", upId4);
                                        PreferenceUtils.setString(getApplicationContext(), "upPath4", upPath4);
                                        break;
                                    case 5:
                                        upId5 = upId;
                                        upPath5 = filepath;
                                        PreferenceUtils.setString(getApplicationContext(), "upId5", upId5);
                                        PreferenceUtils.setString(getApplicationContext(), "upPath5", upPath5);
                                        break;
                                }
                                display("file://" + upPath3, img_zhizhao2, tv_temp_zhizhao2);
                                display("file://" + upPath4, img_identify2, tv_temp_identify2);
                                display("file://" + upPath5, img_identify3, tv_temp_identify3);
                                BridevioImageLoader.getLoaer(getApplicationContext()).displayImage("file://" + upPath1, img_identify1);
                                BridevioImageLoader.getLoaer(getApplicationContext()).displayImage("file://" + upPath2, img_zhizhao1);
                            } else {
                                // The server's error text is shown, and no id or path is changed.
                                ShowToast(jsonObject.getString("errmsg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        // Network failures show a generic unstable-network message rather than the
                        // error text passed in msg.
                        hideDownLoad();
                        ShowToast("当前网络不稳定");
                    }
                });
    }

}
