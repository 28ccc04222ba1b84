/*
 * Backs a form for creating a new shop product or editing an existing one, and submits it to the
 * server. onCreate binds the views and calls initUI. If the intent carries an "id", initEdit loads
 * that product and fills every field; otherwise requestExpress preselects the default freight
 * template. Category, brand, parameters, shop groups, freight and car models are picked in other
 * activities, and each returns to onActivityResult under request code 1 with its own result code.
 * Photos go through SelectPhotoActivity and uploadProduct into five slots whose fill count drives
 * analysePhoto. commit reads the spec rows back from their list views, validates everything, and
 * posts the form to /goods/edit_product.
 */
package com.bridevio.iboss.activity.product;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.activity.ProductShowPnImageActivity;
import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.activity.SelectPhotoActivity;
import com.bridevio.iboss.activity.shop.ShopNewPinPaiActivity;
import com.bridevio.iboss.adapter.AddProductSizeChildAdapter;
import com.bridevio.iboss.adapter.OptionsAdapter;
import com.bridevio.iboss.adapter.ParamsGVAdapter;
import com.bridevio.iboss.application.MyApplication;
import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.base.GestureBaseActivity;
import com.bridevio.iboss.dialog.TextViewDialog;
import com.bridevio.iboss.entity.CategoryLeftInfo;
import com.bridevio.iboss.entity.Category_Info;
import com.bridevio.iboss.entity.ExpressMuban;
import com.bridevio.iboss.entity.PnMsgData;
import com.bridevio.iboss.entity.PopOneList;
import com.bridevio.iboss.entity.ProductBrand;
import com.bridevio.iboss.entity.ProductEditEntity;
import com.bridevio.iboss.entity.ProductParam;
import com.bridevio.iboss.entity.ProductSpec;
import com.bridevio.iboss.httprequest.BossHttpBase;
import com.bridevio.iboss.observer.ChattingSession;
import com.bridevio.iboss.observer.ChattingSessionInfo;
import com.bridevio.iboss.universial.BridevioImageLoader;
import com.bridevio.iboss.universial.DisplayOptionHelper;
import com.bridevio.iboss.view.HomeSortGridView;
import com.google.gson.Gson;
import com.litesuits.android.log.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as the spec-row adapter's delete callback (del), as an Observer of ChattingSession that
 * closes the page on session actions 11 and 12, and as the leave dialog's callback, where confirm
 * leaves the page.
 */
public class AddProductActivity extends GestureBaseActivity implements AddProductSizeChildAdapter.ChildCallback, Observer,
        TextViewDialog.Callback{
    public static final String TAG = "AddProductActivity";
    @BindView(R.id.btn_back)
    Button btn_back;
    @BindView(R.id.btn_save_left)
    Button btn_save_left;
    @BindView(R.id.btn_save_right)
    Button btn_save_right;
    @BindView(R.id.rl_category)
    RelativeLayout rl_category;
    @BindView(R.id.ed_productname)
    EditText ed_productname;
    @BindView(R.id.tv_inventory)
    TextView tv_inventory;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_allcategory)
    TextView tv_allcategory;
    @BindView(R.id.tv_brand)
    TextView tv_brand;
    @BindView(R.id.iv_pn_hint)
    ImageView iv_pn_hint;
    @BindView(R.id.tv_pn_hint)
    TextView tv_pn_hint;
    @BindView(R.id.et_productpn)
    EditText et_productpn;
    @BindView(R.id.v_line)
    View v_line;
    @BindView(R.id.ll_pn)
    LinearLayout ll_pn;
    @BindView(R.id.tv_pn_nes)
    TextView tv_pn_nes;
    @BindView(R.id.gv_product_parameter)
    HomeSortGridView gv_product_parameter;
    @BindView(R.id.ed1)
    EditText title1;
    @BindView(R.id.ed2)
    EditText title2;
    @BindView(R.id.lv_size)
    ListView lv_size;
    @BindView(R.id.layout_add_size)
    LinearLayout layout_add_size;
    @BindView(R.id.btn_switch)
    Button btn_switch;
    @BindView(R.id.btn_switch_repair)
    Button btn_switch_repair;
    @BindView(R.id.btn_switch_invoice)
    Button btn_switch_invoice;
    @BindView(R.id.tv_express)
    TextView tv_express;
    @BindView(R.id.yunfei_rl1)
    RelativeLayout yunfei_rl;
    @BindView(R.id.anzhuang_rl)
    RelativeLayout anzhuang_rl;
    @BindView(R.id.rl_car)
    RelativeLayout rl_car;
    @BindView(R.id.lv_car)
    ListView lv_car;
    @BindView(R.id.img_carmodel_arr)
    ImageView img_carmodel_arr;
    @BindView(R.id.rl_product_parameter)
    RelativeLayout rl_product_parameter;
    @BindView(R.id.tv_paras_line)
    TextView tv_paras_lines;
    @BindView(R.id.rl_brand)
    RelativeLayout rl_brand;
    @BindView(R.id.img_product1)
    ImageView img_product1;
    @BindView(R.id.img_product2)
    ImageView img_product2;
    @BindView(R.id.img_product3)
    ImageView img_product3;
    @BindView(R.id.img_product4)
    ImageView img_product4;
    @BindView(R.id.img_product5)
    ImageView img_product5;
    @BindView(R.id.btn_product_del1)
    Button btn_product_del1;
    @BindView(R.id.btn_product_del2)
    Button btn_product_del2;
    @BindView(R.id.btn_product_del3)
    Button btn_product_del3;
    @BindView(R.id.btn_product_del4)
    Button btn_product_del4;
    @BindView(R.id.btn_product_del5)
    Button btn_product_del5;

    @BindView(R.id.ll_yunfei_spacing)
    LinearLayout ll_spacing;

    @BindView(R.id.tv_localcategory)
    TextView tv_localcategory;
    @BindView(R.id.rl_category_local)
    RelativeLayout rl_category_local;

    /**
     * Confirmation dialog shown by the back button; its confirm callback calls onBackPressed.
     */
    private TextViewDialog goBackDialog;
    private boolean isEditMode;

    TextView tv_add_size_child;
    private String product_type_id;
    /**
     * Sent as use_sstore_license "1" when true and "0" when false; initEdit overwrites it from the
     * loaded product, and btn_switch toggles it.
     */
    private boolean isUserSetup = true;
    private boolean isOpenRepair;
    private boolean isInvoice = true;
    /**
     * Becomes true once car models are known, either from the loaded product or from
     * ProductCarActivity; until then the arrow click that expands the car list does nothing.
     */
    private boolean hasCarMode;
    private boolean isOpenCarMode;
    String localcategoryname;
    ArrayList<String> carBrand_datas = new ArrayList<>();
    private String product_type_name;
    /**
     * True when the chosen category requires a manufacturer code; commit then rejects an empty
     * et_productpn.
     */
    private boolean isPnNess = false;
    OptionsAdapter adapter;
    /**
     * Spec rows, one per row in lv_size; the adapter is built on this same list, so changes here
     * show after notifyDataSetChanged or a new adapter. Rows hold only what getEdittext last
     * copied from the row views.
     */
    ArrayList<ProductSpec> provinceChild = new ArrayList<>();
    ProductEditEntity mProductEditEntity;
    Category_Info.Shop_Category local_category_info;
    ProductBrand productBrand;
    /**
     * Pipe-joined ids of the shop's own categories, sent as shop_type_id; set from the loaded
     * product or from ProductGroupActivity.
     */
    String localCategory="";
    CategoryLeftInfo mCategoryLeftInfo=new CategoryLeftInfo();
    /**
     * Name/value pairs shown in the two-column parameter grid; for entries built from productParam
     * the ids also feed paramTwoJson.
     */
    ArrayList<PopOneList> simple_params= new ArrayList<>();
    /**
     * JSON object text mapping attribute id to value id, sent as product_parameter; cleared to ""
     * when the category changes.
     */
    private String product_parameter="";
    /**
     * JSON array text of the spec rows, rebuilt by specToJson on each commit.
     */
    private String product_spec="";
    private String product_freight_id="";
    private String product_id="";
    /**
     * Pipe-joined uploaded image ids, rebuilt from the five slots on each commit, for example
     * "7|9".
     */
    private String product_img_id="";
    /**
     * Pipe-joined car model ids sent as car_model; set from the loaded product or from
     * ProductCarActivity's "carbrand_ids".
     */
    private String car_model="";
    /**
     * Car data returned by ProductCarActivity; each entry holds, under "obj", a list of maps whose
     * "name" values popWindow shows.
     */
    ArrayList<HashMap<String, Object>> car_model_list=new ArrayList<>();

    private String tpl_type_val="";
    /**
     * Request code for SelectPhotoActivity; every other child activity is started with request
     * code 1.
     */
    public static final int TO_SELECT_PHOTO = 3;
    /**
     * Local file path of the photo last returned by SelectPhotoActivity.
     */
    String upPath;
    /**
     * Server file ids of the five image slots; "" marks an empty slot. Slots are kept packed from
     * slot 1, so delete handlers shift later ids down.
     */
    private String upId1="";
    private String upId2="";
    private String upId3="";
    private String upId4="";
    private String upId5="";
    /**
     * Image URLs paired with upId1..upId5, shifted together with them so each slot shows its own
     * image again after a delete.
     */
    private String upUrl1="";
    private String upUrl2="";
    private String upUrl3="";
    private String upUrl4="";
    private String upUrl5="";
    /**
     * Slot number 1 to 5 that the current photo pick or upload targets.
     */
    private int upLoadTag;
    /**
     * Freight pricing mode of the chosen template: "wei" asks for a weight in kg, "vol" for a
     * volume in m³, and any other value hides that input.
     */
    private String price_type;
    private String product_pn_url;

    @BindView(R.id.tpl_type_val_rl1)
    RelativeLayout tpl_type_val_rl;
    @BindView(R.id.tv_tpl_type_val)
    TextView tv_tpl;
    @BindView(R.id.mtv_10)
    TextView mtv_10;
    @BindView(R.id.et_tpl_type_val)
    EditText et_tpl;
    /**
     * Parameter definitions for the current category, filled by initSpec and read back when
     * ProductParameterActivity returns result 6, so initSpec must have succeeded first.
     */
    public static ProductParam productParam;
    /**
     * Only its size matters here: it counts the filled image slots, and analysePhoto lays out the
     * slots from that count.
     */
    private ArrayList<String> imgUrls = new ArrayList<String>();
    /**
     * Handles messages posted by sendToHandler; what 1 shows the local file at upPath in the slot
     * named by upLoadTag and reveals that slot's delete button.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 1) {
                if (upLoadTag == 1) {
                    BridevioImageLoader.getLoaer(getApplicationContext()).displayImage("file://" + upPath, img_product1);
                    btn_product_del1.setVisibility(View.VISIBLE);
                } else if (upLoadTag == 2) {
                    BridevioImageLoader.getLoaer(getApplicationContext()).displayImage("file://" + upPath, img_product2);
                    btn_product_del2.setVisibility(View.VISIBLE);
                }else if (upLoadTag == 3) {
                    BridevioImageLoader.getLoaer(getApplicationContext()).displayImage("file://" + upPath, img_product3);
                    btn_product_del3.setVisibility(View.VISIBLE);
                }else if (upLoadTag == 4) {
                    BridevioImageLoader.getLoaer(getApplicationContext()).displayImage("file://" + upPath, img_product4);
                    btn_product_del4.setVisibility(View.VISIBLE);
                }else if (upLoadTag == 5) {
                    BridevioImageLoader.getLoaer(getApplicationContext()).displayImage("file://" + upPath, img_product5);
                    btn_product_del5.setVisibility(View.VISIBLE);
                }

            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addproduct);
        ButterKnife.bind(this);
        // Registering here is paired with deleteObserver in onDestroy so session events stop
        // reaching the page once it is gone.
        ChattingSession.getinstance().addObserver(this);
        MyApplication.getInstance().addActivity(this);
        initUI();
        // With no images yet this takes the zero case: only slot 1 shows, as an add button.
        analysePhoto();


    }

    @Override
    protected void onDestroy() {

        ChattingSession.getinstance().deleteObserver(this);
        super.onDestroy();
    }

    void initUI() {


        goBackDialog = new TextViewDialog(this);
        goBackDialog.setTip("您要放弃这次添加商品吗？","取消","确定");
        goBackDialog.setCallback(this);

        // The red span covers just the asterisk: in "价格(¥)*" the characters run 价0 格1 (2 ¥3 )4 *5,
        // so the range 5 to 6 is the "*", and in "库存*" the range 2 to 3 is its "*".
        SpannableStringBuilder span1 = new SpannableStringBuilder("价格(¥)*");
        SpannableStringBuilder span2 = new SpannableStringBuilder("库存*");
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
        span1.setSpan(redSpan, 5, 6, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        span2.setSpan(redSpan, 2, 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tv_price.setText(span1);
        tv_inventory.setText(span2);

        // Starts with one empty spec row, so the first-row price and stock checks in commit have a
        // row to read.
        provinceChild = new ArrayList<ProductSpec>();
        ProductSpec mProSpec=new ProductSpec();
        provinceChild.add(mProSpec);

        specAdapter = new AddProductSizeChildAdapter(getApplicationContext(), this, provinceChild);
        lv_size.setAdapter(specAdapter);

        // Slots 2 to 5 start hidden; analysePhoto then sets the exact layout for the current image
        // count.
        img_product2.setVisibility(View.GONE);
        img_product3.setVisibility(View.GONE);
        img_product4.setVisibility(View.GONE);
        img_product5.setVisibility(View.GONE);
        // A missing or empty "id" extra means a new product, which only needs the default freight
        // template. Any other value switches to edit mode and loads the product. If reading the
        // intent fails, the page falls back to the new-product path.
        try {
            product_id = getIntent().getStringExtra("id");
            if (product_id == null||product_id.equals("")) {
                requestExpress();
            } else {
                isEditMode = true;
                initEdit(product_id);
            }
        } catch (Exception e) {
            e.printStackTrace();
            requestExpress();
        }

    }

    /**
     * Posts the login token and receives the shop's freight templates. Each template flagged
     * is_default "1" sets the freight id, name and pricing mode, so if several are flagged the
     * last one wins. On the new-product path mProductEditEntity is still null, so the weight or
     * volume text is left blank.
     */
    void requestExpress() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", UserSerivce.getInstance().getLoginUser(getApplicationContext()).token);

        BossHttpBase.doTaskPost(this, Constants.HTTP_SERVER + "/shop/get_trans_mode", map, ExpressMuban.class,new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object o) {
                ExpressMuban express = (ExpressMuban) o;
                if (express.list != null && express.list.size() != 0) {
                    for(int i=0;i<express.list.size();i++){
                        if(express.list.get(i).is_default.equals("1")) {
                            product_freight_id =express.list.get(i).tpl_id;
                            tv_express.setText(express.list.get(i).tpl_name);
                            price_type = express.list.get(i).price_type;
                            if ("wei".equals(price_type)) {
                                tpl_type_val_rl.setVisibility(View.VISIBLE);
                                ll_spacing.setVisibility(View.VISIBLE);
                                mtv_10.setText("商品重量");
                                tv_tpl.setText("kg");
                                if (mProductEditEntity != null) {
                                    et_tpl.setText(mProductEditEntity.tpl_type_val);
                                }
                            } else if ("vol".equals(price_type)) {
                                tpl_type_val_rl.setVisibility(View.VISIBLE);
                                ll_spacing.setVisibility(View.VISIBLE);
                                mtv_10.setText("商品体积");
                                tv_tpl.setText("m³");
                                if (mProductEditEntity != null) {
                                    et_tpl.setText(mProductEditEntity.tpl_type_val);
                                }
                            } else {
                                tpl_type_val_rl.setVisibility(View.GONE);
                                ll_spacing.setVisibility(View.GONE);
                                tpl_type_val = "";
                            }
                        }
                    }
                }
            }

            @Override
            public void onFail(String errmsg) {
                hideLoading();

            }
        });
    }

    /**
     * Toggles the car model list open and closed, swapping the arrow icon between down and up to
     * match.
     */
    @OnClick(R.id.img_carmodel_arr)
    public void clickimg_carmodel_arr(View v){
        if(!hasCarMode){
            return;
        }
        if(isOpenCarMode){
            img_carmodel_arr.setImageResource(R.drawable.ic_down0);
            isOpenCarMode = false;
            lv_car.setVisibility(View.GONE);
        }else{
            img_carmodel_arr.setImageResource(R.drawable.ic_up0);
            isOpenCarMode = true;
            lv_car.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads the product's details with a GET and copies them into every part of the form. It also
     * sets up the state commit sends back: image slot ids, category, shop groups, spec rows with
     * their spec_id, license flags, freight, car model ids and the parameter JSON.
     */
    void initEdit(String id) {
        showLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", UserSerivce.getInstance().getLoginUser(getApplicationContext()).token);
        map.put("product_id", id);

        BossHttpBase.doTaskGet(this, Constants.HTTP_SERVER + "/goods/get_product_detail?", map, ProductEditEntity.class, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object info) {
                hideLoading();
                mProductEditEntity = (ProductEditEntity) info;
                product_id=mProductEditEntity.product_id;
                ed_productname.setText(mProductEditEntity.product_name);
                price_type = mProductEditEntity.freight_price_type;
                if ("wei".equals(price_type)) {
                    tpl_type_val_rl.setVisibility(View.VISIBLE);
                    ll_spacing.setVisibility(View.VISIBLE);
                    mtv_10.setText("商品重量");
                    tv_tpl.setText("kg");
                    et_tpl.setText(mProductEditEntity.tpl_type_val);
                } else if ("vol".equals(price_type)) {
                    tpl_type_val_rl.setVisibility(View.VISIBLE);
                    ll_spacing.setVisibility(View.VISIBLE);
                    mtv_10.setText("商品体积");
                    tv_tpl.setText("m³");
                    et_tpl.setText(mProductEditEntity.tpl_type_val);
                } else {
                    tpl_type_val_rl.setVisibility(View.GONE);
                    ll_spacing.setVisibility(View.GONE);
                    tpl_type_val = "";
                }
                // Each image id is joined with "|" and its thumbnail counted in imgUrls. The first
                // five images are shown in slots 1 to 5, and analysePhoto runs after each one so
                // the next slot becomes the add button.
                ArrayList<ProductEditEntity.Img> img = mProductEditEntity.img;

                StringBuffer img_buffer = new StringBuffer();
                if (img != null && img.size() != 0) {
                    for (int i = 0; i < img.size(); i++) {
                        img_buffer.append(img.get(i).id + "|");
                        imgUrls.add(img.get(i).thumbnail);
                        if (i == 0) {
                            upId1 = img.get(0).id;
                            upUrl1 = img.get(0).image_url;
                            BridevioImageLoader.getLoaer(getApplicationContext()).displayImage(img.get(0).image_url, img_product1);
                            btn_product_del1.setVisibility(View.VISIBLE);
                        } else if (i == 1) {
                            BridevioImageLoader.getLoaer(getApplicationContext()).displayImage(img.get(1).image_url, img_product2);
                            btn_product_del2.setVisibility(View.VISIBLE);
                            upId2 = img.get(1).id;
                            upUrl2 = img.get(1).image_url;
                        } else if (i == 2) {
                            BridevioImageLoader.getLoaer(getApplicationContext()).displayImage(img.get(2).image_url, img_product3);
                            btn_product_del3.setVisibility(View.VISIBLE);
                            upId3 = img.get(2).id;
                            upUrl3 = img.get(2).image_url;
                        } else if (i == 3) {
                            BridevioImageLoader.getLoaer(getApplicationContext()).displayImage(img.get(3).image_url, img_product4);
                            btn_product_del4.setVisibility(View.VISIBLE);
                            upId4 = img.get(3).id;
                            upUrl4 = img.get(3).image_url;
                        } else if (i == 4) {
                            BridevioImageLoader.getLoaer(getApplicationContext()).displayImage(img.get(4).image_url, img_product5);
                            btn_product_del5.setVisibility(View.VISIBLE);
                            upId5 = img.get(4).id;
                            upUrl5 = img.get(4).image_url;
                        }
                        analysePhoto();
                    }
                    // Drops the trailing "|": ids 7 and 9 give "7|9|" and then "7|9". This runs
                    // only when there is at least one image, so the substring never starts from an
                    // empty buffer.
                    product_img_id = img_buffer.toString().substring(0, img_buffer.length() - 1);

                }
                product_type_id = mProductEditEntity.product_type_id;
                product_type_name = mProductEditEntity.product_type_name;
                tv_allcategory.setText(mProductEditEntity.product_type_name);
                StringBuffer localCategory_id_buffer = new StringBuffer();
                StringBuffer localCategory_name_buffer = new StringBuffer();
                String localCategory_id_string;
                String localCategory_name_string;

                // Group ids are joined with "|" and group names with ","; the trailing separator
                // is dropped below only when at least one group was present.
                for (ProductEditEntity.Shop_type shop_type: mProductEditEntity.shop_type) {
                    localCategory_id_buffer.append(shop_type.cate_id + "|");
                    localCategory_name_buffer.append(shop_type.cate_name + ",");
                }
                if (mProductEditEntity.shop_type.size() != 0 && mProductEditEntity.shop_type != null) {
                    localCategory_id_string = localCategory_id_buffer.toString().substring(0, localCategory_id_buffer.length() - 1);
                    localCategory = localCategory_id_string;
                    localCategory_name_string = localCategory_name_buffer.toString().substring(0, localCategory_name_buffer.length() - 1);
                    localcategoryname=localCategory_name_string;
                    // A joined name that is exactly the text "null" is shown as an empty label,
                    // while localcategoryname keeps the raw text.
                    tv_localcategory.setText(localCategory_name_string.equals("null")?"":localCategory_name_string);
                }
                // Fetches the category's parameter definitions. This must follow the assignment of
                // mProductEditEntity, because initSpec marks saved values as selected from its
                // product_parameter.
                initSpec();

                productBrand = new ProductBrand();
                productBrand.brand_id = mProductEditEntity.brand_id;
                tv_brand.setText(mProductEditEntity.product_brand_name);
                productBrand.brand_name = mProductEditEntity.product_brand_name;

                // "1" marks the manufacturer code as required, which shows the required marker and
                // makes commit enforce it; any other value hides the marker with INVISIBLE.
                isPnNess = "1".equals(mProductEditEntity.is_pn_required);
                if (isPnNess) {
                    tv_pn_nes.setVisibility(View.VISIBLE);
                } else {
                    tv_pn_nes.setVisibility(View.INVISIBLE);
                }
                et_productpn.setText(mProductEditEntity.product_pnno);
                // The code hint row, its image and the divider appear only when both the hint text
                // and the image URL are non-empty; the URL is kept for the full-size viewer.
                if(!isEmpty(mProductEditEntity.product_pn_hint)&&!isEmpty(mProductEditEntity.product_pn_url)){
                    v_line.setVisibility(View.VISIBLE);
                    tv_pn_hint.setVisibility(View.VISIBLE);
                    iv_pn_hint.setVisibility(View.VISIBLE);
                    ll_pn.setVisibility(View.VISIBLE);
                    tv_pn_hint.setText(mProductEditEntity.product_pn_hint);
                    BridevioImageLoader.getLoaer(AddProductActivity.this).displayImage(
                            mProductEditEntity.product_pn_url,
                            iv_pn_hint,DisplayOptionHelper.showDefault(R.drawable.ic_pn_default));
                    product_pn_url=mProductEditEntity.product_pn_url;
                }

                if(!isEmpty(mProductEditEntity.spec_name_1)){
                    title1.setText(mProductEditEntity.spec_name_1);
                }
                if(!isEmpty(mProductEditEntity.spec_name_2)){
                    title2.setText(mProductEditEntity.spec_name_2);
                }
                // Replaces the starting empty row with the saved specs. Each row keeps its
                // spec_id, which specToJson sends so those existing specs are matched on save.
                provinceChild.clear();

                for(int i=0;i<mProductEditEntity.product_specs.size();i++){
                    ProductSpec mProSpec=new ProductSpec();
                    mProSpec.et1=mProductEditEntity.product_specs.get(i).spec_1;
                    mProSpec.et2=mProductEditEntity.product_specs.get(i).spec_2;
                    mProSpec.et3=mProductEditEntity.product_specs.get(i).price;
                    mProSpec.et4=mProductEditEntity.product_specs.get(i).stock;
                    mProSpec.spec_id=mProductEditEntity.product_specs.get(i).spec_id;
                    provinceChild.add(mProSpec);
                }
                specAdapter.notifyDataSetChanged();
                // Each license flag is "0" for off; any other value turns its switch on. Turning
                // off the installation license also hides the installation row.
                if (mProductEditEntity.use_sstore_license.equals("0")) {
                    isUserSetup = false;
                    btn_switch.setBackgroundResource(R.drawable.bt_off);
                    anzhuang_rl.setVisibility(View.GONE);
                } else {
                    isUserSetup = true;
                    btn_switch.setBackgroundResource(R.drawable.bt_on);
                    anzhuang_rl.setVisibility(View.VISIBLE);
                }
                if (mProductEditEntity.repair_license.equals("0")) {
                    isOpenRepair = false;
                    btn_switch_repair.setBackgroundResource(R.drawable.bt_off);
                } else {
                    isOpenRepair = true;
                    btn_switch_repair.setBackgroundResource(R.drawable.bt_on);

                }
                if (mProductEditEntity.invoice_license.equals("0")) {
                    isInvoice = false;
                    btn_switch_invoice.setBackgroundResource(R.drawable.bt_off);
                } else {
                    isInvoice = true;
                    btn_switch_invoice.setBackgroundResource(R.drawable.bt_on);
                }
                product_freight_id = mProductEditEntity.freight_id;
                tv_express.setText(mProductEditEntity.freight_name);
                // Car model ids are joined with "|" and names collected for the list, with a null
                // name shown as the text "null". The list starts collapsed, since hasCarMode is
                // now set.
                carBrand_datas = new ArrayList<String>();
                StringBuffer car_model_buffer = new StringBuffer();
                for(int d=0;d<mProductEditEntity.car_models.size();d++){
                    car_model_buffer.append(mProductEditEntity.car_models.get(d).model_id + "|");
                    carBrand_datas.add(mProductEditEntity.car_models.get(d).model_name==null?"null":mProductEditEntity.car_models.get(d).model_name);
                }
                if(mProductEditEntity.car_models.size()!=0) {
                    car_model = car_model_buffer.toString().substring(0, car_model_buffer.length() - 1);
                    Log.e("---car---",car_model);
                    hasCarMode=true;
                    img_carmodel_arr.setImageResource(R.drawable.ic_down0);
                    lv_car.setVisibility(View.GONE);
                    // Keeps at most 10 names. When exactly 10 remain, a "button" entry becomes the
                    // 11th row: 14 models give 10 names plus "button", while 4 models give 4 rows
                    // and no extra entry.
                    while (carBrand_datas.size()>10){
                        carBrand_datas.remove(carBrand_datas.size()-1);
                    }
                    if(carBrand_datas.size()>=10) {
                        carBrand_datas.add("button");
                    }
                    // Here a click on the last row opens ProductCarActivity in edit mode whether
                    // or not a "button" entry was added; popWindow's listener also requires more
                    // than 10 rows.
                    lv_car.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            if(position==(carBrand_datas.size()-1)) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("isedit",1);
                                gotoActivityWithDataForResult(AddProductActivity.this, ProductCarActivity.class, bundle, 1, false);
                            }
                        }
                    });
                    adapter = new OptionsAdapter(getApplicationContext(), carBrand_datas);
                    lv_car.setAdapter(adapter);
                    // Sizes the car list to the full height of its rows so every entry is shown
                    // without its own scrolling.
                    setListViewHeight(lv_car);
                }
                //set parameter
                try {
                    JSONObject jsonObject;
                    jsonObject=new JSONObject();
                    simple_params= new ArrayList<>();
                    for(int i=0;i<mProductEditEntity.product_parameter.size();i++){
                        jsonObject.put(mProductEditEntity.product_parameter.get(i).attr_id,mProductEditEntity.product_parameter.get(i).attr_value_id);
                        PopOneList onelist=new PopOneList();
                        onelist.setName(mProductEditEntity.product_parameter.get(i).attr_name);
                        onelist.setName_2(mProductEditEntity.product_parameter.get(i).attr_value);
                        simple_params.add(onelist);
                    }
                    product_parameter=jsonObject.toString();
                    ParamsGVAdapter adapter=new ParamsGVAdapter();
                    adapter.setLayoutInflater(getLayoutInflater());
                    adapter.update(simple_params);
                    gv_product_parameter.setNumColumns(2);
                    gv_product_parameter.setAdapter(adapter);
                }catch (Exception e){
                    e.printStackTrace();
                }



            }

            @Override
            public void onFail(String errmsg) {
                ShowToast(errmsg);
                hideLoading();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Lays out the five slots from n, the number of filled images. Slots 1 to n show their images
     * with delete buttons, slot n+1 shows the add icon and is clickable, and later slots are
     * transparent and not clickable. For n = 2, slot 3 is the add button, slot 4 is visible but
     * blank, and slot 5 is hidden. No case exists for five or more, so then the views keep their
     * current state.
     */
    void  analysePhoto(){
        switch (imgUrls.size()) {
            case 0:
                img_product1.setImageResource(R.drawable.more_photo);
                img_product2.setImageDrawable(getResources().getDrawable(R.drawable.touming));
                img_product3.setImageDrawable(getResources().getDrawable(R.drawable.touming));
                img_product4.setImageDrawable(getResources().getDrawable(R.drawable.touming));
                img_product5.setImageDrawable(getResources().getDrawable(R.drawable.touming));
                btn_product_del1.setVisibility(View.GONE);
                btn_product_del2.setVisibility(View.GONE);
                btn_product_del3.setVisibility(View.GONE);
                btn_product_del4.setVisibility(View.GONE);
                btn_product_del5.setVisibility(View.GONE);
                img_product1.setClickable(true);
                img_product2.setClickable(false);
                img_product3.setClickable(false);
                img_product4.setClickable(false);
                img_product5.setClickable(false);
                img_product1.setVisibility(View.VISIBLE);
                img_product2.setVisibility(View.GONE);
                img_product3.setVisibility(View.GONE);
                img_product4.setVisibility(View.GONE);
                img_product5.setVisibility(View.GONE);
                break;
            case 1:
                img_product2.setImageDrawable(getResources().getDrawable(R.drawable.more_photo));
                img_product3.setImageDrawable(getResources().getDrawable(R.drawable.touming));
                img_product4.setImageDrawable(getResources().getDrawable(R.drawable.touming));
                img_product5.setImageDrawable(getResources().getDrawable(R.drawable.touming));
                btn_product_del1.setVisibility(View.VISIBLE);
                btn_product_del2.setVisibility(View.GONE);
                btn_product_del3.setVisibility(View.GONE);
                btn_product_del4.setVisibility(View.GONE);
                btn_product_del5.setVisibility(View.GONE);
                img_product1.setClickable(true);
                img_product2.setClickable(true);
                img_product3.setClickable(false);
                img_product4.setClickable(false);
                img_product5.setClickable(false);
                img_product1.setVisibility(View.VISIBLE);
                img_product2.setVisibility(View.VISIBLE);
                img_product3.setVisibility(View.VISIBLE);
                img_product4.setVisibility(View.GONE);
                img_product5.setVisibility(View.GONE);
                break;
            case 2:
                img_product3.setImageDrawable(getResources().getDrawable(R.drawable.more_photo));
                btn_product_del3.setVisibility(View.GONE);
                img_product4.setImageDrawable(getResources().getDrawable(R.drawable.touming));
                btn_product_del4.setVisibility(View.GONE);
                img_product5.setImageDrawable(getResources().getDrawable(R.drawable.touming));
                btn_product_del5.setVisibility(View.GONE);
                btn_product_del1.setVisibility(View.VISIBLE);
                btn_product_del2.setVisibility(View.VISIBLE);
                btn_product_del3.setVisibility(View.GONE);
                btn_product_del4.setVisibility(View.GONE);
                btn_product_del5.setVisibility(View.GONE);
                img_product1.setClickable(true);
                img_product2.setClickable(true);
                img_product3.setClickable(true);
                img_product4.setClickable(false);
                img_product5.setClickable(false);
                img_product1.setVisibility(View.VISIBLE);
                img_product2.setVisibility(View.VISIBLE);
                img_product3.setVisibility(View.VISIBLE);
                img_product4.setVisibility(View.VISIBLE);
                img_product5.setVisibility(View.GONE);
                break;
            case 3:
                img_product4.setImageDrawable(getResources().getDrawable(R.drawable.more_photo));
                btn_product_del4.setVisibility(View.GONE);
                img_product5.setImageDrawable(getResources().getDrawable(R.drawable.touming));
                btn_product_del5.setVisibility(View.GONE);
                btn_product_del1.setVisibility(View.VISIBLE);
                btn_product_del2.setVisibility(View.VISIBLE);
                btn_product_del3.setVisibility(View.VISIBLE);
                btn_product_del4.setVisibility(View.GONE);
                btn_product_del5.setVisibility(View.GONE);
                img_product1.setClickable(true);
                img_product2.setClickable(true);
                img_product3.setClickable(true);
                img_product4.setClickable(true);
                img_product5.setClickable(false);
                img_product1.setVisibility(View.VISIBLE);
                img_product2.setVisibility(View.VISIBLE);
                img_product3.setVisibility(View.VISIBLE);
                img_product4.setVisibility(View.VISIBLE);
                img_product5.setVisibility(View.VISIBLE);
                break;
            case 4:
                img_product5.setImageDrawable(getResources().getDrawable(R.drawable.more_photo));
                btn_product_del1.setVisibility(View.VISIBLE);
                btn_product_del2.setVisibility(View.VISIBLE);
                btn_product_del3.setVisibility(View.VISIBLE);
                btn_product_del4.setVisibility(View.VISIBLE);
                btn_product_del5.setVisibility(View.GONE);
                img_product1.setClickable(true);
                img_product2.setClickable(true);
                img_product3.setClickable(true);
                img_product4.setClickable(true);
                img_product5.setClickable(true);
                img_product1.setVisibility(View.VISIBLE);
                img_product2.setVisibility(View.VISIBLE);
                img_product3.setVisibility(View.VISIBLE);
                img_product4.setVisibility(View.VISIBLE);
                img_product5.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Remembers the target slot and passes it to the picker, which hands it back in the result;
     * onActivityResult restores upLoadTag from there before uploading. Picking for an already
     * filled slot replaces its image without changing the count.
     */
    @OnClick(R.id.img_product1)
    public void setImg1(View v) {
        upLoadTag = 1;
        Intent intent = new Intent(AddProductActivity.this, SelectPhotoActivity.class);
        intent.putExtra("upLoadTag", upLoadTag);
        startActivityForResult(intent, TO_SELECT_PHOTO);
    }
    @OnClick(R.id.img_product2)
    public void setImg2(View v) {
        upLoadTag = 2;
        Intent intent = new Intent(AddProductActivity.this, SelectPhotoActivity.class);
        intent.putExtra("upLoadTag", upLoadTag);
        startActivityForResult(intent, TO_SELECT_PHOTO);
    }
    @OnClick(R.id.img_product3)
    public void setImg3(View v) {
        upLoadTag = 3;
        Intent intent = new Intent(AddProductActivity.this, SelectPhotoActivity.class);
        intent.putExtra("upLoadTag", upLoadTag);
        startActivityForResult(intent, TO_SELECT_PHOTO);
    }
    @OnClick(R.id.img_product4)
    public void setImg4(View v) {
        upLoadTag = 4;
        Intent intent = new Intent(AddProductActivity.this, SelectPhotoActivity.class);
        intent.putExtra("upLoadTag", upLoadTag);
        startActivityForResult(intent, TO_SELECT_PHOTO);
    }
    @OnClick(R.id.img_product5)
    public void setImg5(View v) {
        upLoadTag = 5;
        Intent intent = new Intent(AddProductActivity.this, SelectPhotoActivity.class);
        intent.putExtra("upLoadTag", upLoadTag);
        startActivityForResult(intent, TO_SELECT_PHOTO);
    }
    /**
     * Deleting removes one entry from imgUrls, since only its size matters. Every later slot then
     * shifts down one place. With three images, deleting slot 1 leaves a count of 2, so slot 2
     * moves to 1, slot 3 moves to 2, and slot 3 is emptied. analysePhoto then makes slot 3 the add
     * button.
     */
    @OnClick(R.id.btn_product_del1)
    public void delImg1(View v) {
        imgUrls.remove(imgUrls.size() - 1);
        img_product1.setImageDrawable(getResources().getDrawable(R.drawable.upload_bg));
        switch (imgUrls.size()) {
            case 0:
                upId1 = "";
                upUrl1 = "";
                break;
            case 1:
                upId1 = upId2;
                upId2 = "";
                upUrl1 = upUrl2;
                upUrl2 = "";
                BridevioImageLoader.getLoaer(getApplicationContext()).displayImage(upUrl1, img_product1);
                break;
            case 2:
                upId1 = upId2;
                upId2 = upId3;
                upId3 = "";
                upUrl1 = upUrl2;
                upUrl2 = upUrl3;
                upUrl3 = "";
                BridevioImageLoader.getLoaer(getApplicationContext()).displayImage(upUrl1, img_product1);
                BridevioImageLoader.getLoaer(getApplicationContext()).displayImage(upUrl2, img_product2);
                break;
            case 3:
                upId1 = upId2;
                upId2 = upId3;
                upId3 = upId4;
                upId4 = "";
                upUrl1 = upUrl2;
                upUrl2 = upUrl3;
                upUrl3 = upUrl4;
                upUrl4 = "";
                BridevioImageLoader.getLoaer(getApplicationContext()).displayImage(upUrl1, img_product1);
                BridevioImageLoader.getLoaer(getApplicationContext()).displayImage(upUrl2, img_product2);
                BridevioImageLoader.getLoaer(getApplicationContext()).displayImage(upUrl3, img_product3);
                break;
            case 4:
                upId1 = upId2;
                upId2 = upId3;
                upId3 = upId4;
                upId4 = upId5;
                upId5 = "";
                upUrl1 = upUrl2;
                upUrl2 = upUrl3;
                upUrl3 = upUrl4;
                upUrl4 = upUrl5;
                upUrl5 = "";
                BridevioImageLoader.getLoaer(getApplicationContext()).displayImage(upUrl1, img_product1);
                BridevioImageLoader.getLoaer(getApplicationContext()).displayImage(upUrl2, img_product2);
                BridevioImageLoader.getLoaer(getApplicationContext()).displayImage(upUrl3, img_product3);
                BridevioImageLoader.getLoaer(getApplicationContext()).displayImage(upUrl4, img_product4);
                break;
            default:
                break;

        }
        analysePhoto();
    }
    /**
     * Same shift as delImg1, starting at slot 2. A new count of 1 means slot 2 was the last image,
     * so it is simply cleared.
     */
    @OnClick(R.id.btn_product_del2)
    public void delImg2(View v) {
        img_product2.setImageDrawable(getResources().getDrawable(R.drawable.upload_bg));
        imgUrls.remove(imgUrls.size() - 1);
        switch (imgUrls.size()) {
            case 1:
                upId2 = "";
                upUrl2 = "";
                break;
            case 2:
                upId2 = upId3;
                upId3 = "";
                upUrl2 = upUrl3;
                upUrl3 = "";
                BridevioImageLoader.getLoaer(getApplicationContext()).displayImage(upUrl2, img_product2);
                break;
            case 3:
                upId2 = upId3;
                upId3 = upId4;
                upId4 = "";
                upUrl2 = upUrl3;
                upUrl3 = upUrl4;
                upUrl4 = "";
                BridevioImageLoader.getLoaer(getApplicationContext()).displayImage(upUrl2, img_product2);
                BridevioImageLoader.getLoaer(getApplicationContext()).displayImage(upUrl3, img_product3);
                break;
            case 4:
                upId2 = upId3;
                upId3 = upId4;
                upId4 = upId5;
                upId5 = "";
                upUrl2 = upUrl3;
                upUrl3 = upUrl4;
                upUrl4 = upUrl5;
                upUrl5 = "";
                BridevioImageLoader.getLoaer(getApplicationContext()).displayImage(upUrl2, img_product2);
                BridevioImageLoader.getLoaer(getApplicationContext()).displayImage(upUrl3, img_product3);
                BridevioImageLoader.getLoaer(getApplicationContext()).displayImage(upUrl4, img_product4);
                break;
            default:
                break;
        }
        analysePhoto();
    }
    /**
     * Shifts slots 4 and 5 down into 3 and 4. A new count of 2 means slot 3 was last, so it is
     * only cleared.
     */
    @OnClick(R.id.btn_product_del3)
    public void delImg3(View v) {
        img_product3.setImageDrawable(getResources().getDrawable(R.drawable.upload_bg));
        imgUrls.remove(imgUrls.size() - 1);
        switch (imgUrls.size()) {
            case 2:
                upId3 = "";
                upUrl3 = "";
                break;
            case 3:
                upId3 = upId4;
                upId4 = "";
                upUrl3 = upUrl4;
                upUrl4 = "";
                BridevioImageLoader.getLoaer(getApplicationContext()).displayImage(upUrl3, img_product3);
                break;
            case 4:
                upId3 = upId4;
                upId4 = upId5;
                upId5 = "";
                upUrl3 = upUrl4;
                upUrl4 = upUrl5;
                upUrl5 = "";
                BridevioImageLoader.getLoaer(getApplicationContext()).displayImage(upUrl3, img_product3);
                BridevioImageLoader.getLoaer(getApplicationContext()).displayImage(upUrl4, img_product4);
                break;
            default:
                break;
        }
        analysePhoto();
    }
    /**
     * A new count of 4 means slot 5 held an image, which moves into slot 4; a count of 3 just
     * clears slot 4.
     */
    @OnClick(R.id.btn_product_del4)
    public void delImg4(View v) {
        img_product4.setImageDrawable(getResources().getDrawable(R.drawable.upload_bg));
        imgUrls.remove(imgUrls.size() - 1);
        switch (imgUrls.size()) {
            case 3:
                upId4 = "";
                upUrl4 = "";
                break;
            case 4:
                upId4 = upId5;
                upId5 = "";
                upUrl4 = upUrl5;
                upUrl5 = "";
                BridevioImageLoader.getLoaer(getApplicationContext()).displayImage(upUrl4, img_product4);
                break;
            default:
                break;
        }
        analysePhoto();
    }
    /**
     * Slot 5 is the last slot, so nothing shifts: its id and URL are cleared when four images
     * remain.
     */
    @OnClick(R.id.btn_product_del5)
    public void delImg5(View v) {
        img_product5.setImageDrawable(getResources().getDrawable(R.drawable.upload_bg));
        imgUrls.remove(imgUrls.size() - 1);
        switch (imgUrls.size()) {
            case 4:
                upId5 = "";
                upUrl5 = "";
                break;
            default:
                break;
        }
        analysePhoto();
    }
    /**
     * Opens the category picker, which returns result code 3 with the category id, name and
     * whether a manufacturer code is required.
     */
    @OnClick(R.id.rl_category)
    public void rl_category(View v) {
        gotoActivityForResult(this, ShopNewPinPaiActivity.class, 1, false);
    }
    /**
     * Passes 0 as if_show, which skips the shop state checks that commit applies when the value is
     * 1.
     */
    @OnClick(R.id.btn_save_left)
    public void btn_save_left(View v) {
        commit(0);
    }
    @OnClick(R.id.btn_save_right)
    public void btn_save_right(View v) {
        commit(1);
    }

    /**
     * Copies the text of each spec row's EditTexts into provinceChild. The row layout is read by
     * fixed child positions: the row's first child holds four groups, with the spec-1 field at
     * index 2 of its group and the others at index 1. getChildAt counts only attached child views,
     * so this relies on row i having its view at position i. It must run before provinceChild is
     * changed or serialised, or typed text is lost.
     */
    void getEdittext() {
        for (int i = 0; i < lv_size.getCount(); i++) {
            LinearLayout edit_and_del = (LinearLayout) lv_size.getChildAt(i);
            LinearLayout content = (LinearLayout) edit_and_del.getChildAt(0);
            LinearLayout edit_view_guige1 = (LinearLayout) content.getChildAt(0);
            LinearLayout edit_view_guige2 = (LinearLayout) content.getChildAt(1);
            LinearLayout edit_view_price = (LinearLayout) content.getChildAt(2);
            LinearLayout edit_view_stock = (LinearLayout) content.getChildAt(3);
            EditText et_guige1 = (EditText) edit_view_guige1.getChildAt(2);
            EditText et_guige2 = (EditText) edit_view_guige2.getChildAt(1);
            EditText et_price = (EditText) edit_view_price.getChildAt(1);
            EditText et_stock = (EditText) edit_view_stock.getChildAt(1);
            provinceChild.get(i).et1=et_guige1.getText().toString();
            provinceChild.get(i).et2=et_guige2.getText().toString();
            provinceChild.get(i).et3=et_price.getText().toString();
            provinceChild.get(i).et4=et_stock.getText().toString();
        }

    }
    /**
     * Builds a JSON object from each entry's id and id_2, for example id "12" with id_2 "34" gives
     * {"12":"34"}. Any exception leaves the result as "".
     */
    private String paramTwoJson(ArrayList<PopOneList> datas) {
        String parm = "";
        try {
            JSONObject j1;
            j1 = new JSONObject();
            for (int i = 0; i < datas.size(); i++) {
                j1.put(datas.get(i).getId(), datas.get(i).getId_2());
            }
            parm = j1.toString();
            return parm;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return parm;
    }
    /**
     * Syncs the rows from their views and then writes each one as a JSON object. spec_id is
     * included only when non-empty, so rows added in the form carry no id. Adding each object to
     * the array before filling it still works, because the array keeps the object itself.
     */
    void specToJson() {
        getEdittext();
        try {
            JSONArray gArray = new JSONArray();
            for (int i = 0; i < provinceChild.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                gArray.put(jsonObject);
                if(!provinceChild.get(i).spec_id.equals(""))
                jsonObject.put("spec_id", provinceChild.get(i).spec_id);
                jsonObject.put("spec_1", provinceChild.get(i).et1);
                jsonObject.put("spec_2", provinceChild.get(i).et2);
                jsonObject.put("price", provinceChild.get(i).et3);
                jsonObject.put("stock", provinceChild.get(i).et4);
            }
            product_spec = gArray.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Validates in a fixed order and stops at the first failure with a toast. When ifshow is 1,
     * the shop's state and status are checked first. specToJson runs before the field checks, so
     * every later check reads the text currently in the rows. If all checks pass, the form is
     * posted.
     */
    void commit(final int ifshow) {
        if (ifshow == 1&&"2".equals(UserSerivce.getInstance().getShopBase(getApplicationContext()).mshop_info.state)) {
                ShowToast("您操作的店铺已关闭，请重新认证后再上货");
                return;
        }
        if (ifshow == 1&&!"1".equals(UserSerivce.getInstance().getLoginUser(this).shop_statue)) {
            ShowToast("您的店铺尚未审核通过，暂不能上架");
            return;
        }
        specToJson();
        if (isEmpty(ed_productname.getText().toString())) {
            ShowToast("请输入商品标题！");
            return;
        }
        if (isEmpty(product_type_id)) {
            ShowToast("请选择类目");
            return;
        }
        if (productBrand==null||isEmpty(productBrand.brand_id)||"0".equals(productBrand.brand_id)) {
            ShowToast("请选择商品品牌! ");
            return;
        }
        if (isPnNess && isEmpty(et_productpn.getText().toString())) {
            ShowToast("请输入厂家编码！ ");
            return;
        }
        // Price and stock are always required for the first row. Other rows are checked further
        // below, and only when there are two or more rows.
        if (isEmpty(provinceChild.get(0).et3)) {
            ShowToast("请输入商品价格！ ");
            return;
        }
        if (isEmpty(provinceChild.get(0).et4)) {
            ShowToast("请输入商品库存！ ");
            return;
        }
        // The trimmed weight or volume is rejected only when it is exactly the text "0" or empty.
        // Other pricing modes need a freight template id instead.
        if ("wei".equals(price_type)) {
            if("0".equals(et_tpl.getText().toString().trim())) {
                ShowToast("输入重量要大于0");
                return;
            }else if(isEmpty(et_tpl.getText().toString().trim())) {
                ShowToast("物流重量不能为空");
                return;
            }
        } else if ("vol".equals(price_type)) {
            if("0".equals(et_tpl.getText().toString().trim())) {
                ShowToast("输入体积大于0");
                return;
            }else if(isEmpty(et_tpl.getText().toString().trim())) {
                ShowToast("物流体积不能为空");
                return;
            }
        }
        else {
            if (isEmpty(product_freight_id)) {
                ShowToast("请选择运费！ ");
                return;
            }
        }
        //判断规格信息是否补全
        if (provinceChild.size() > 1) {
            for (int i = 0; i < provinceChild.size(); i++) {
                if (isEmpty(provinceChild.get(i).et3)
                        || isEmpty(provinceChild.get(i).et4)) {
                    ShowToast("请补全规格信息");
                    return;
                }
            }
        }
        // Column consistency: if any row has a spec-1 value, every row must have one, and the same
        // goes for spec 2.
        boolean isResperator=false;
        boolean isResperator1=false;
        for (int i = 0; i < provinceChild.size(); i++) {
            if(!isEmpty(provinceChild.get(i).et1)){
                isResperator=true;
            }
            if(!isEmpty(provinceChild.get(i).et2)){
                isResperator1=true;
            }
        }
        if(isResperator){
            for (int i = 0; i < provinceChild.size(); i++) {
                if(isEmpty(provinceChild.get(i).et1)){
                    ShowToast("请补全第一列规格信息");
                    return;
                }
            }
        }
        if(isResperator1){
            for (int i = 0; i < provinceChild.size(); i++) {
                if(isEmpty(provinceChild.get(i).et2)){
                    ShowToast("请补全第二列规格信息");
                    return;
                }
            }
        }
        // Checks every pair of rows, at most 190 pairs for 20 rows. Two rows with both spec
        // columns empty count as equal, so several rows need at least one spec column filled in.
        for(int i=0;i<provinceChild.size();i++){
            for(int j=i+1;j<provinceChild.size();j++){
                if(provinceChild.get(i).et1.equals(provinceChild.get(j).et1)&&
                        provinceChild.get(i).et2.equals(provinceChild.get(j).et2)){
                    ShowToast("不可以添加相同的商品规格");
                    return;
                }
            }
        }

        // Stops at the first row with a spec-1 value, whether or not the title needed the default;
        // the loop below does the same for spec 2.
        for (int i = 0; i < provinceChild.size(); i++) {
            if(!isEmpty(provinceChild.get(i).et1)){
                if(isEmpty(title1.getText().toString()))//如果Et1不为空而表名没写
                title1.setText("颜色");
                break;
            }
        }
        for (int i = 0; i < provinceChild.size(); i++) {
            if(!isEmpty(provinceChild.get(i).et2)){
                if(isEmpty(title2.getText().toString()))
                    title2.setText("尺寸");
                break;
            }
        }

        // upId1 is always appended and the other slots only when filled; the trailing "|" is then
        // dropped. Because slots are packed from slot 1, an empty upId1 gives "" and the form is
        // rejected for having no image.
        StringBuffer img_buffer = new StringBuffer();
        img_buffer.append(upId1 + "|");
        if (!isEmpty(upId2))
            img_buffer.append(upId2 + "|");
        if (!isEmpty(upId3))
            img_buffer.append(upId3 + "|");
        if (!isEmpty(upId4))
            img_buffer.append(upId4 + "|");
        if (!isEmpty(upId5))
            img_buffer.append(upId5 + "|");
        product_img_id = img_buffer.toString().substring(0, img_buffer.length() - 1);
        if (isEmpty(product_img_id) || product_img_id.equals("null")) {
            ShowToast("请添加图片");
            return;
        }
        Log.e("---car---",car_model);
        showLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", UserSerivce.getInstance().getLoginUser(getApplicationContext()).token);
        // product_id is sent only in edit mode, so a new product's request has no id.
        if (!isEmpty(product_id))
            map.put("product_id", product_id);

        map.put("product_img_id", product_img_id);
        map.put("product_name", ed_productname.getText().toString());
        map.put("product_type_id", isEmpty(product_type_id) ? "" : product_type_id);
        map.put("product_type_name", isEmpty(product_type_name) ? "" : product_type_name);
        map.put("shop_type_id", localCategory);
        // Null brand fields are sent as empty strings.
        if(productBrand.brand_id==null) {
            map.put("product_brand_id", "");
        }else{
            map.put("product_brand_id", productBrand.brand_id);
        }
        if(productBrand.brand_name==null) {
            map.put("product_brand_name", "");
        }else{
            map.put("product_brand_name", productBrand.brand_name);
        }
        map.put("if_show", String.valueOf(ifshow));
        if (isUserSetup)
            map.put("use_sstore_license", "1");
        else
            map.put("use_sstore_license", "0");
        if(isOpenRepair)
            map.put("repair_license", "1");
        else
            map.put("repair_license", "0");
        if(isInvoice)
            map.put("invoice_license", "1");
        else
            map.put("invoice_license", "0");
        map.put("product_parameter", product_parameter);
        map.put("product_spec", product_spec);
        BossHttpBase.LOG("----------spec"+product_spec);
        map.put("product_freight_id", product_freight_id);
        String spec_1 = title1.getText().toString();
        String spec_2 = title2.getText().toString();
        map.put("spec_name_1", spec_1);
        map.put("spec_name_2", spec_2);
        // car_brand and car_line are always sent empty; the chosen models go only in car_model.
        map.put("car_brand", "");
        map.put("car_line", "");
        map.put("car_model",car_model);

        // The weight or volume value is sent only for "wei" or "vol" freight.
        if ("wei".equals(price_type)||"vol".equals(price_type)) {
            map.put("tpl_type_val",et_tpl.getText().toString().trim());
        }
        map.put("product_pnno", et_productpn.getText().toString().trim());
        // On success, if the response has a "goods" value, it is passed to
        // AddProductSuccessActivity and this page finishes. Without that key the page stays open
        // after the success toast, and a parse error is ignored.
        BossHttpBase.doTaskPostToString(this, Constants.HTTP_SERVER + "/goods/edit_product", map, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object o) {
                String result = (String) o;
                hideLoading();
                Log.e("==result==", result);
                ShowToast("添加成功");
                try {
                    JSONObject jo=new JSONObject(result);
                    if(jo.has("goods")){
                        String info1 = jo.getString("goods");
                        Bundle bundle=new Bundle();
                        bundle.putString("goods",info1);
                        gotoActivityWithDataForResult(AddProductActivity.this,AddProductSuccessActivity.class,bundle,1,false);
                        finish();
                    }
                }catch (Exception e){

                }



            }

            @Override
            public void onFail(String s) {
                ShowToast(s);
                hideLoading();
            }
        });



    }

    /**
     * Needs a chosen category, whose id lets ProductParameterActivity list its parameters; the
     * result comes back with code 6.
     */
    @OnClick(R.id.rl_product_parameter)
    public void addParameter(View v) {
        if(isEmpty(product_type_name )){
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("cate_id", product_type_id);
        gotoActivityWithDataForResult(AddProductActivity.this, ProductParameterActivity.class, bundle, 1, false);
    }

    /**
     * Returns result code 4 with the chosen shop group ids and names.
     */
    @OnClick(R.id.rl_category_local)
    public void addGroup(View v) {
        gotoActivityForResult(AddProductActivity.this, ProductGroupActivity.class, 1, false);
    }

    /**
     * Needs a chosen category; the brand picker returns result code 5 with the brand and any
     * manufacturer code hint.
     */
    @OnClick(R.id.rl_brand)
    public void addBrand(View v) {
        if(isEmpty(product_type_name )){
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("cate_id", product_type_id);
        gotoActivityWithDataForResult(AddProductActivity.this, ProductBrandActivity.class, bundle, 1, false);
    }

    /**
     * Returns result code 8 with the chosen car model ids and list.
     */
    @OnClick(R.id.rl_car)
    public void addCar(View v) {
        gotoActivityForResult(AddProductActivity.this,ProductCarActivity.class,1,false);
    }
    /**
     * Passes the current freight id and name so the picker can show the current choice; it returns
     * result code 7.
     */
    @OnClick(R.id.yunfei_rl1)
    public void yunfei_rl(View v) {
        String ex_name = tv_express.getText().toString();
        Bundle bundle = new Bundle();
        bundle.putString("product_freight_id", product_freight_id);
        bundle.putString("product_freight_name", ex_name);
        gotoActivityWithDataForResult(AddProductActivity.this, ExpressSelectActivity.class, bundle, 1, false);
    }

    AddProductSizeChildAdapter specAdapter;

    @OnClick(R.id.btn_back)
    public void back(View v) {
        goBackDialog.show();
    }

    /**
     * Syncs typed text first; otherwise the rows rebuilt after removal would show the older stored
     * values.
     */
    @Override
    public void del(int delPosition) {
        getEdittext();
        provinceChild.remove(delPosition);
        specAdapter.notifyDataSetChanged();
    }

    /**
     * At most 20 rows are allowed. The typed text is synced before a new empty row is appended,
     * and a new adapter is then set, which rebuilds every row view from provinceChild.
     */
    @OnClick(R.id.layout_add_size)
    public void addSpec(View v) {
        if (provinceChild.size()==20) {
            ShowToast("最多只能添加20条商品规格");
            return;
        }
        getEdittext();
        ProductSpec mProSpec=new ProductSpec();
        provinceChild.add(mProSpec);
        specAdapter = new AddProductSizeChildAdapter(getApplicationContext(), this, provinceChild);
        lv_size.setAdapter(specAdapter);
    }

    /**
     * Flips the flag and its on/off image; the three switch handlers work the same way.
     */
    @OnClick(R.id.btn_switch)
    public void btn_switch(View v) {
        if (isUserSetup) {
            btn_switch.setBackgroundResource(R.drawable.bt_off);
            isUserSetup = false;
        } else {
            btn_switch.setBackgroundResource(R.drawable.bt_on);
            isUserSetup = true;
        }
    }
    @OnClick(R.id.btn_switch_repair)
    public void btn_switch_repair(View v) {
        if (isOpenRepair) {
            btn_switch_repair.setBackgroundResource(R.drawable.bt_off);
            isOpenRepair = false;
        } else {
            btn_switch_repair.setBackgroundResource(R.drawable.bt_on);
            isOpenRepair = true;
        }
    }
    @OnClick(R.id.btn_switch_invoice)
    public void btn_switch_invoice(View v) {
        if (isInvoice) {
            btn_switch_invoice.setBackgroundResource(R.drawable.bt_off);
            isInvoice = false;
        } else {
            btn_switch_invoice.setBackgroundResource(R.drawable.bt_on);
            isInvoice = true;
        }
    }

    @OnClick(R.id.anzhuang_rl)
    public void anzhuang_rl(View v) {
    }

    /**
     * Opens the manufacturer code hint image at full size once its URL is known.
     */
    @OnClick(R.id.iv_pn_hint)
    public void iv_pn_hint(View v) {
        if(!isEmpty(product_pn_url)) {
            startActivity(ProductShowPnImageActivity.actionView(AddProductActivity.this, product_pn_url));
        }
    }
    /**
     * Collects up to 10 car names across the nested lists, stopping both loops once 10 are
     * reached. With 6 names in the first entry and 7 in the second, it takes 6 and then 4.
     * Reaching 10 appends "button" as the 11th row. Clicking that row, which is last and beyond
     * 10, reopens ProductCarActivity in edit mode.
     */
    void popWindow() {
        carBrand_datas = new ArrayList<String>();
        for (int i = 0; i < car_model_list.size() && carBrand_datas.size() < 10; i++) {
            ArrayList<HashMap<String, Object>> list = (ArrayList<HashMap<String, Object>>) car_model_list.get(i).get("obj");
            for (int d = 0; d < list.size(); d++) {
                carBrand_datas.add((String) list.get(d).get("name"));
                if(carBrand_datas.size()>=10){
                    break;
                }
            }
        }
        if(carBrand_datas.size()>=10) {
            carBrand_datas.add("button");
        }
        lv_car.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(position==(carBrand_datas.size()-1)) {
                    if(carBrand_datas.size()>10) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("isedit",1);
                        gotoActivityWithDataForResult(AddProductActivity.this, ProductCarActivity.class, bundle, 1, false);
                    }
                }
            }
        });
        adapter = new OptionsAdapter(getApplicationContext(), carBrand_datas);
        lv_car.setAdapter(adapter);
        setListViewHeight(lv_car);
    }
    /**
     * Measures each row with unspecified size constraints and sums their heights, then adds one
     * divider height between each pair. For three rows of 40 px and a 1 px divider this gives 122
     * px.
     */
    public void setListViewHeight(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }
    /**
     * Posts the category id and reads the raw JSON. An empty "parameter" string hides the
     * parameter section, and "slicense" "0" hides the installation row. The whole response is then
     * parsed into productParam. If mProductEditEntity is null and options exist, the marking loop
     * throws, and the catch ends it after productParam is already set.
     */
    void initSpec() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", UserSerivce.getInstance().getLoginUser(getApplicationContext()).token);
        map.put("cate_id",product_type_id);
        BossHttpBase.doTaskPostToString(this, Constants.HTTP_SERVER + "/goods/product_parameter", map, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object result) {
                hideLoading();
                String s = (String) result;
                try {
                    JSONObject jo=new JSONObject(s);
                    if(jo.getString("parameter").equals("")) {
                        rl_product_parameter.setVisibility(View.GONE);
                        gv_product_parameter.setVisibility(View.GONE);
                        tv_paras_lines.setVisibility(View.GONE);
                    }else {
                        rl_product_parameter.setVisibility(View.VISIBLE);
                        gv_product_parameter.setVisibility(View.VISIBLE);
                        tv_paras_lines.setVisibility(View.VISIBLE);
                    }
                    if(jo.getString("slicense").equals("0")) {//判断服务是否含有安装服务
                        anzhuang_rl.setVisibility(View.GONE);
                    }else {
                        anzhuang_rl.setVisibility(View.VISIBLE);
                    }
                    Gson gson = new Gson();

                    productParam = gson.fromJson(s, ProductParam.class);
                    //按已保存的属性值id标记选中的选项
                    for(int d=0;d<productParam.parameter_list.size();d++){
                        // Marks an option as selected when its value equals one of the saved
                        // attr_value_ids, checking each option against each saved parameter.
                        for(int i=0;i<productParam.parameter_list.get(d).data.option_list.size();i++){
                            for(int j=0;j<mProductEditEntity.product_parameter.size();j++) {
                                if (productParam.parameter_list.get(d).data.option_list.get(i).value.equals(mProductEditEntity.product_parameter.get(j).attr_value_id)) {
                                    productParam.parameter_list.get(d).data.option_list.get(i).selected = "1";
                                    break;
                                }
                            }
                        }
                    }
                    BossHttpBase.LOG("");
                }catch (Exception e){
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail(String s) {
                hideLoading();
            }
        });
    }
    /**
     * Posts a message to handler on the main thread; with what 1 it shows the photo at upPath in
     * slot upLoadTag.
     */
    public void sendToHandler(int handerId, String obj) {
        Message msg = handler.obtainMessage();
        msg.obj = obj;
        msg.what = handerId;
        handler.sendMessage(msg);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 10 from any picker closes this page; the checks below still run afterwards.
        if(resultCode==10&&requestCode==1){
            finish();
        }
        // The picker returns the file path and the slot tag it was given, so the upload lands in
        // the slot that was tapped.
        if (resultCode == RESULT_OK && requestCode == TO_SELECT_PHOTO) {
            upPath = data.getStringExtra("photo_path");
            upLoadTag = data.getIntExtra("upLoadTag",0);
            BossHttpBase.LOG("-----------");
            uploadProduct(upPath);

        }

        // A new category clears the dependent state: the code hint, brand, parameter grid and
        // product_parameter. A fresh empty ProductBrand makes commit ask for a brand again, and
        // initSpec loads the new category's parameters.
        if (requestCode == 1&&resultCode == 3) {
            Bundle bundle = data.getExtras();
            product_type_id = bundle.getString("product_type_id");
            product_type_name = bundle.getString("product_type_name");
            isPnNess = "1".equals(bundle.getString("is_pn_required"));
            if (isPnNess) {
                tv_pn_nes.setVisibility(View.VISIBLE);
            } else {
                tv_pn_nes.setVisibility(View.INVISIBLE);
            }
            v_line.setVisibility(View.GONE);
            tv_pn_hint.setVisibility(View.GONE);
            iv_pn_hint.setVisibility(View.GONE);
            ll_pn.setVisibility(View.GONE);
            tv_allcategory.setText(product_type_name);
            Log.e("=id=",product_type_name);
            initSpec();
            productBrand = new ProductBrand();
            tv_brand.setText("");
            simple_params= new ArrayList<>();
            ParamsGVAdapter adapter=new ParamsGVAdapter();
            adapter.setLayoutInflater(getLayoutInflater());
            adapter.update(simple_params);
            gv_product_parameter.setNumColumns(2);
            gv_product_parameter.setAdapter(adapter);
            product_parameter="";
        }else if(requestCode==1&&resultCode==4){
            localCategory = data.getStringExtra("localcategory");
            localcategoryname =data.getStringExtra("localcategoryname");
            tv_localcategory.setText(localcategoryname);

        }else if (requestCode == 1 && resultCode == 5) {
            productBrand = (ProductBrand) data.getSerializableExtra("brand");
            tv_brand.setText(productBrand.brand_name);
            PnMsgData bean= (PnMsgData) data.getSerializableExtra("pn");
            if(bean==null||TextUtils.isEmpty(bean.product_pn_hint)||TextUtils.isEmpty(bean.product_pn_url)) {
                v_line.setVisibility(View.GONE);
                tv_pn_hint.setVisibility(View.GONE);
                iv_pn_hint.setVisibility(View.GONE);
                ll_pn.setVisibility(View.GONE);
            }else {
                v_line.setVisibility(View.VISIBLE);
                tv_pn_hint.setVisibility(View.VISIBLE);
                iv_pn_hint.setVisibility(View.VISIBLE);
                ll_pn.setVisibility(View.VISIBLE);
                tv_pn_hint.setText(bean.product_pn_hint);
                BridevioImageLoader.getLoaer(this).displayImage(bean.product_pn_url, iv_pn_hint, DisplayOptionHelper.showDefault(R.drawable.ic_pn_default));
                product_pn_url=bean.product_pn_url;
            }
        }else if(requestCode==1&&resultCode==6){
            simple_params= new ArrayList<>();
            // Rebuilds the parameters from productParam. Input type "1" takes the option flagged
            // selected (the last one if several are flagged). Type "0" takes the free text as both
            // name_2 and id_2, which paramTwoJson sends.
            for(int d=0;d<productParam.parameter_list.size();d++){
                PopOneList onelist=new PopOneList();
                onelist.setId(productParam.parameter_list.get(d).data.id);
                onelist.setName(productParam.parameter_list.get(d).data.attr_name);
                if(productParam.parameter_list.get(d).attr_input_type.equals("1")) {
                    for (int i = 0; i < productParam.parameter_list.get(d).data.option_list.size(); i++) {
                        if (productParam.parameter_list.get(d).data.option_list.get(i).selected.equals("1")) {
                            onelist.setName_2(productParam.parameter_list.get(d).data.option_list.get(i).name);
                            onelist.setId_2(productParam.parameter_list.get(d).data.option_list.get(i).value);
                        }
                    }
                }
                if(productParam.parameter_list.get(d).attr_input_type.equals("0")){
                    onelist.setName_2(productParam.parameter_list.get(d).data.value);
                    onelist.setId_2(productParam.parameter_list.get(d).data.value);
                }
                simple_params.add(onelist);
            }
            // The ids come from the option values or free text chosen above, so the JSON matches
            // what was just picked in ProductParameterActivity.
            product_parameter=paramTwoJson(simple_params);
            ParamsGVAdapter adapter=new ParamsGVAdapter();
            adapter.setLayoutInflater(getLayoutInflater());
            adapter.update(simple_params);
            gv_product_parameter.setNumColumns(2);
            gv_product_parameter.setAdapter(adapter);
        } else if (requestCode == 1 && resultCode == 7) {
            // Adopts the picked template and its pricing mode. For weight or volume pricing it
            // focuses the input that commit will then require.
            product_freight_id = data.getStringExtra("express_id");
            String ex_name = data.getStringExtra("express_name");
            tv_express.setText(ex_name);
            price_type = data.getStringExtra("price_type");
            if ("wei".equals(price_type)) {
                tpl_type_val_rl.setVisibility(View.VISIBLE);
                ll_spacing.setVisibility(View.VISIBLE);
                mtv_10.setText("商品重量");
                tv_tpl.setText("kg");
                et_tpl.requestFocus();
            } else if ("vol".equals(price_type)) {
                tpl_type_val_rl.setVisibility(View.VISIBLE);
                ll_spacing.setVisibility(View.VISIBLE);
                mtv_10.setText("商品体积");
                tv_tpl.setText("m³");
                et_tpl.requestFocus();
            } else {
                tpl_type_val_rl.setVisibility(View.GONE);
                ll_spacing.setVisibility(View.GONE);
                tpl_type_val = "";
            }
        }else if(requestCode==1&&resultCode==8){
            // Shows the car list expanded and rebuilds its rows from the returned nested list.
            car_model =data.getStringExtra("carbrand_ids");
            car_model_list=(ArrayList<HashMap<String, Object>>)data.getSerializableExtra("carbrandlist_tmp");
            hasCarMode=true;
            img_carmodel_arr.setImageResource(R.drawable.ic_up0);
            isOpenCarMode = true;
            lv_car.setVisibility(View.VISIBLE);
            popWindow();
        }
    }

    /**
     * Uploads the file with the user's upload token in the query. A reply with errcode "0" gives a
     * file id and URL, which fill the slot in upLoadTag. imgUrls grows only when that slot was
     * empty, so replacing an image keeps the count. Any other errcode shows the server's errmsg,
     * and a failed request shows a network toast.
     */
    protected void uploadProduct(final String path) {

        showLoading();
        String url = Constants.upload_url + "upload.php?app=rest&act=upload_in_files&token=" + UserSerivce.getInstance().getLoginUser(getApplicationContext()).upload_token;

        BossHttpBase.doUpload(this, url, path, new BossHttpBase.OnResult() {

            @Override
            public void onSuccess(Object info) {
                hideLoading();
                String s = (String) info;
                Log.w("upload", s);
                try {
                    JSONObject jo = new JSONObject(s);
                    if (jo.getString("errcode").equals("0")) {
                        jo = jo.getJSONObject("data");
                        String id = jo.getString("fileid");
                        String url = jo.getString("file");
                        switch (upLoadTag) {
                            case 1:
                                if (upId1.equals("")) {
                                    imgUrls.add(upPath);
                                }
                                upId1 = id;
                                upUrl1 = url;
                                BridevioImageLoader.getLoaer(getApplicationContext()).displayImage(upUrl1, img_product1);
                                btn_product_del1.setVisibility(View.VISIBLE);
                                break;
                            case 2:
                                if (upId2.equals("")) {
                                    imgUrls.add(upPath);
                                }
                                upId2 = id;
                                upUrl2 = url;
                                BridevioImageLoader.getLoaer(getApplicationContext()).displayImage(upUrl2, img_product2);
                                btn_product_del2.setVisibility(View.VISIBLE);
                                break;
                            case 3:
                                if (upId3.equals("")) {
                                    imgUrls.add(upPath);
                                }
                                upId3 = id;
                                upUrl3 = url;
                                BridevioImageLoader.getLoaer(getApplicationContext()).displayImage(upUrl3, img_product3);
                                btn_product_del3.setVisibility(View.VISIBLE);
                                break;
                            case 4:
                                if (upId4.equals("")) {
                                    imgUrls.add(upPath);
                                }
                                upId4 = id;
                                upUrl4 = url;
                                BridevioImageLoader.getLoaer(getApplicationContext()).displayImage(upUrl4, img_product4);
                                btn_product_del4.setVisibility(View.VISIBLE);
                                break;
                            case 5:
                                if (upId5.equals("")) {
                                    imgUrls.add(upPath);
                                }
                                upId5 = id;
                                upUrl5 = url;
                                BridevioImageLoader.getLoaer(getApplicationContext()).displayImage(upUrl5, img_product5);
                                btn_product_del5.setVisibility(View.VISIBLE);
                                break;
                            default:
                                break;
                        }
                        analysePhoto();
                    } else {
                        ShowToast(jo.getString("errmsg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String s) {
                hideLoading();

                ShowToast("当前网络不稳定");
            }
        });
    }

    /**
     * Assumes arg is a ChattingSessionInfo. Actions 11 and 12 close the page, and any other action
     * is ignored.
     */
    @Override
    public void update(Observable o, Object arg) {
        int action = ((ChattingSessionInfo) arg).getAction();
        switch (action) {
            case 11: {
                finish();
                break;

            }
            case 12: {
                finish();
                break;
            }

        }
    }

    @Override
    public void cancel() {

    }

    /**
     * Confirming the leave dialog runs the normal back action, which closes the page.
     */
    @Override
    public void confirm() {
        onBackPressed();
    }

}
