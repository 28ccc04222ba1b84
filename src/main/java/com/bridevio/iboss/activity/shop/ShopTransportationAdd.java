/*
 * Creates or edits a shop freight template: its name, region, pricing type, free-shipping and
 * default flags, and a list of shipping ways. At start it fills the pricing wheel with three
 * built-in types, then asks the server for its list. When extras are passed, it loads an existing
 * template's prices and splits them into the displayed custom list (is_default "1") and four
 * per-type region lists. Detail screens opened with request code 1 send back a region (result 2)
 * or an edited shipping way (result 3), which updates these lists. Saving joins every list into
 * JSON and posts it with the flags.
 */
package com.bridevio.iboss.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.adapter.ShopShipWayAdapter;
import com.bridevio.iboss.application.MyApplication;
import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.base.BaseActivity;
import com.bridevio.iboss.dialog.DefaultDialog;
import com.bridevio.iboss.entity.ExpressMuban;
import com.bridevio.iboss.entity.ShipWay;
import com.bridevio.iboss.httprequest.BossHttpBase;
import com.bridevio.iboss.popwindow.WheelPopupwindow;
import com.bridevio.iboss.view.MyListView;
import com.google.gson.Gson;
import com.litesuits.android.log.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing WheelPopupwindow.CallBack lets the pricing wheel report a choice through ok and a
 * dismissal through cancen.
 */
public class ShopTransportationAdd extends BaseActivity implements WheelPopupwindow.CallBack {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;

    @BindView(R.id.layout_main)
    LinearLayout layout_main;
    @BindView(R.id.tv_shopdirect)
    TextView tv_shopdirect;
    @BindView(R.id.lv_way)
    MyListView lv_way;
    @BindView(R.id.rl_pricing_manner)
    RelativeLayout rl_pricing_manner;
    @BindView(R.id.tv_pricing_manner)
    TextView tv_pricing_manner;

    @BindView(R.id.layout_add_way)
    LinearLayout layout_add_way;

    @BindView(R.id.btn_shipfree)
    Button btn_shipfree;
    @BindView(R.id.btn_isdefault)
    Button btn_isdefault;
    @BindView(R.id.btn_back)
    Button btn_back ;

    @BindView(R.id.tv_info1)
    TextView tv_info1;

    @BindView(R.id.tv_shopname)
    EditText tv_shopname;
    @BindView(R.id.btn_add_way)
    Button btn_add_way;

    /**
     * One dialog is reused for every validation message; its look is set once in initUI.
     */
    private DefaultDialog tipDialog;
    /**
     * Created in initUI, so any method calling wheel_pop.setData must run after initUI.
     */
    private WheelPopupwindow wheel_pop;

    private Context context;
    ShopShipWayAdapter shopShipWayAdapter;

    /**
     * When true, the shipping-way list and add button are hidden and data_prices is left out of
     * the save request.
     */
    private boolean isFreeShip ;
    /**
     * Sent as is_default "1" or "0" on save; toggled only by btn_isdefault and set from the
     * template in edit mode.
     */
    private boolean isDefault;

    /**
     * An empty string means no region is chosen, and tv_right refuses to save in that case.
     */
    private String area_code        ="";
    private String area_name ;
    /**
     * New templates start with "pic". The value is overwritten by the loaded template or by a
     * wheel choice in ok.
     */
    private String price_type       ="pic";

    /**
     * Stays empty for a new template, and is added to the save request only when it is non-empty.
     */
    private String tpl_id           ="";
    private String tmpJson          ="";

   /**
    * Row index of the last tapped shipping way; onActivityResult replaces the entry at this index
    * when a type "1" result returns.
    */
   private int    click =0;
    /*
     * 自定义运送方式列表
     * */

    ArrayList<ShipWay> customShipWays = new ArrayList<>();
    /*
     * 所有运送方式列表
     * */
    ArrayList<ShipWay> allShipWayList = new ArrayList<>();
    /*
     * Exp运送方式列表
     * */
    ArrayList<ShipWay> ExpShipWayList = new ArrayList<>();
    /*
     * Ems运送方式列表
     * */
    ArrayList<ShipWay> EmsShipWayList = new ArrayList<>();
    /*
     * Reg运送方式列表
     * */
    ArrayList<ShipWay> RegShipWayList = new ArrayList<>();
    /*
     * Lgt运送方式列表
     * */
    ArrayList<ShipWay> LgtShipWayList = new ArrayList<>();

    /**
     * Parallel to pricingTypeNames: index i of one list always pairs with index i of the other,
     * and ok depends on this to map a name back to its code.
     */
    ArrayList<String> pricingTypeFileds = new ArrayList<>();//计价方式英文
    ArrayList<String> pricingTypeNames = new ArrayList<>();//计价方式中文


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shoptransportation_add);
        MyApplication.getInstance().addActivity(this);
        ButterKnife.bind(this);

        context = this;
        // initUI must come before initPricingTypes because it creates wheel_pop.
        initUI();
        initPricingTypes();
        // The request is asynchronous, so the three built-in types stay on the wheel until it
        // succeeds.
        getPricingTypes();
        setPassData();

    }
    /**
     * Seeds both lists in matching order, so for example index 1 pairs "按重量" with the code "wei".
     */
    void initPricingTypes(){
        pricingTypeNames.add("按件数");
        pricingTypeNames.add("按重量");
        pricingTypeNames.add("按体积");

        pricingTypeFileds.add("pic");
        pricingTypeFileds.add("wei");
        pricingTypeFileds.add("vol");
        wheel_pop.setData(pricingTypeNames);

    }
    /**
     * Fetches the pricing types for the logged-in user's token and, on success, rebuilds both
     * parallel lists from the returned map.
     */
    void getPricingTypes(){
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", UserSerivce.getInstance().getLoginUser(getApplicationContext()).token);
        BossHttpBase.doTaskGet(ShopTransportationAdd.this,
                Constants.HTTP_SERVER + "/shop/get_price_type_list?", params, HashMap.class, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object object) {
                HashMap<String, String> serviceCategory = (HashMap<String, String>) object;
                Set<Map.Entry<String, String>> entrys = serviceCategory.entrySet();
                // Both lists are cleared together so the built-in entries don't stay next to the
                // server's and the indices stay aligned.
                pricingTypeNames.clear();
                pricingTypeFileds.clear();

                // Each key becomes a code and each value a display name, in the map's iteration
                // order, so the wheel order can differ from the built-in order.
                for (Map.Entry entry : entrys) {
                    pricingTypeFileds.add((String) entry.getKey());
                    pricingTypeNames.add((String) entry.getValue());
                }
                wheel_pop.setData(pricingTypeNames);
            }

            // A failure is ignored, so the wheel keeps the built-in three types.
            @Override
            public void onFail(String msg) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Hides the soft keyboard on every resume, including the return from the region and
            // shipping-way screens. Any failure is only printed.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void initUI (){

        wheel_pop = new WheelPopupwindow(this);
        wheel_pop.setCallBack(this);

        tv_title.setText("新增模板");
        tv_right.setText("确定");
        tv_right.setVisibility(View.VISIBLE);


        // Tapping a row opens the detail screen for that entry of customShipWays, so the list's
        // rows must match that list's order.
        lv_way.setOnItemClickListener(mListener);

        // The adapter is attached to lv_way only after data arrives, in geTtransport or
        // onActivityResult, so a new template's list starts with no adapter.
        shopShipWayAdapter = new ShopShipWayAdapter();
        shopShipWayAdapter.setLayoutInflater(getLayoutInflater());

        tipDialog = new DefaultDialog(this);

        tipDialog.setVisibility(View.GONE, View.VISIBLE, View.GONE);
        tipDialog.setYesColor("#E60E20");

    }
    /**
     * Any extras bundle switches to edit mode, and the bundle must then hold an "info"
     * ExpressMuban.Trans_Mode.
     */
    void setPassData (){
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            tv_title.setText("修改模板");
            // The pricing row is locked unless isAdd is true. A missing isAdd key reads as false,
            // so it locks too.
            if(!  bundle.getBoolean("isAdd") ){
                rl_pricing_manner.setEnabled(false);
                rl_pricing_manner.setBackgroundResource(R.color.hui_eee);
            }
            ExpressMuban.Trans_Mode info =(ExpressMuban.Trans_Mode) bundle.getSerializable("info");
            BossHttpBase.LOG("--------" + info.tpl_name);
            tv_shopname.setText(info.tpl_name);
            tv_shopdirect.setText(info.region_name);
            area_name=info.region_name;
            area_code =info.region_id;
            tpl_id=info.tpl_id;

            // Only "0" means shipping is charged; any other value is treated as free shipping and
            // hides the way list and add button.
            if ( info.if_free_ship.equals("0")){
                isFreeShip =false;
                btn_shipfree.setBackgroundResource(R.drawable.bt_off);
                layout_add_way.setVisibility(View.VISIBLE);
                lv_way.setVisibility(View.VISIBLE);
            }
            else{
                isFreeShip =true;
                btn_shipfree.        setBackgroundResource(R.drawable.bt_on);
                layout_add_way.setVisibility(View.GONE);
                lv_way.setVisibility(View.GONE);
            }
            if ( info.is_default.equals("0")){
                isDefault =false;
                btn_isdefault.        setBackgroundResource(R.drawable.bt_off);
            }
            else{
                isDefault =true;
                btn_isdefault.        setBackgroundResource(R.drawable.bt_on);
            }
            // Loads this template's price rows, which fill the shipping-way lists and price_type.
            geTtransport(tpl_id);

        }
        else{
            tv_title.setText("新增模板");
            // A new template defaults to the shop's own region, so area_code is non-empty unless
            // the shop base has none.
            area_code = UserSerivce.getInstance().getShopBase(getApplicationContext()).mshop_info.region_id;
            area_name= UserSerivce.getInstance().getShopBase(getApplicationContext()).mshop_info.region_name;
            tv_shopdirect.setText(UserSerivce.getInstance().getShopBase(getApplicationContext()).mshop_info.region_name);

        }
    }

    /*
     *模板详情
     * */
    void geTtransport(final String tpl_id) {

        // Posts the token and template id. showLoading is matched by hideLoading in both
        // callbacks.
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", UserSerivce.getInstance().getLoginUser(getApplicationContext()).token);
        params.put("tpl_id", tpl_id);
        showLoading();
        BossHttpBase.doTaskPostToString(ShopTransportationAdd.this,
                Constants.HTTP_SERVER + "/shop/freight_price/", params, new BossHttpBase.OnResult() {

            @Override
                public void onSuccess(Object object) {

                hideLoading();
                    String rs = (String)object;
                    BossHttpBase.LOG(rs);
                    try{
                        JSONObject jsonObject = new  JSONObject(rs);
                        // Both values are strings of nested JSON and are parsed again below. A
                        // missing key throws, and the catch then skips every later step, leaving
                        // the lists and adapter untouched.
                        java.lang.String  freight_tpl =  jsonObject.getString("freight_tpl");
                        java.lang.String  freight_tpl_prices =  jsonObject.getString("freight_tpl_prices");
                        // 以下字段仅校验存在，未使用
                        java.lang.String  free_ship_map=  jsonObject.getString("free_ship_map");
                        java.lang.String  price_type_map =  jsonObject.getString("price_type_map");
                        java.lang.String  ship_time_map=  jsonObject.getString("ship_time_map");
                        java.lang.String  ship_type_map =  jsonObject.getString("ship_type_map");

                        JSONObject tplJson = new  JSONObject(freight_tpl);
                        price_type=        tplJson.getString("price_type");
                        // An unknown code leaves the label as it was, but price_type still keeps
                        // the server's value.
                        if ("pic".equals(price_type)){
                            tv_pricing_manner.setText("按件数");
                        } else if ("wei".equals(price_type)){
                            tv_pricing_manner.setText("按重量");
                        } else if ("vol".equals(price_type)){
                            tv_pricing_manner.setText("按体积");
                        }

                        JSONObject vJson = new  JSONObject(freight_tpl_prices);
                        // All four keys must be present. Each value is a JSON array string, and an
                        // empty one adds nothing.
                        java.lang.String  exp =  vJson.getString("exp");
                        java.lang.String  ems =  vJson.getString("ems");
                        java.lang.String  reg=  vJson.getString("reg");
                        java.lang.String  lgt =  vJson.getString("lgt");
                        // Call order sets the order of customShipWays: exp entries first, then
                        // ems, reg and lgt.
                        seTtransportData(exp,"exp");
                        seTtransportData(ems,"ems");
                        seTtransportData(reg,"reg");
                        seTtransportData(lgt,"lgt");

                        // The adapter gets the price type before the rows are shown.
                        shopShipWayAdapter.setPriceType(price_type);
                        lv_way.setAdapter(shopShipWayAdapter);
                        // Only customShipWays is displayed; the four per-type lists are kept for
                        // the detail screen and for saving.
                        shopShipWayAdapter.update(customShipWays);

                    }catch(JSONException e){

                        BossHttpBase.LOG("------异常-----"+ e);

                    }

                }

                @Override
                public void onFail(String msg) {
                    hideLoading();
                    BossHttpBase.LOG("------异常dd-----"+ msg);
                }
            });

        }
    /*
 *运送 数据
 * */
    void seTtransportData (String tmp,String ship_type){

        // An empty string adds nothing for this ship type.
        if (isEmpty(tmp)){
            return;
        }
        try {
            // Entries parsed before a failing element stay in their lists, because each one is
            // added as soon as it is built.
            JSONArray orderArray = new JSONArray(tmp);
            for (int i = 0; i < orderArray.length(); i++) {
                ShipWay order = new ShipWay();

                // Every key must exist in every element, or getString throws and the rest of the
                // array is skipped.
                order.first_piece= orderArray.getJSONObject(i).getString("first_piece");
                order.first_price= orderArray.getJSONObject(i).getString("first_price");
                order.step_piece= orderArray.getJSONObject(i).getString("step_piece");
                order.step_price= orderArray.getJSONObject(i).getString("step_price");
                order.is_default= orderArray.getJSONObject(i).getString("is_default");
                order.regions= orderArray.getJSONObject(i).getString("regions");
                order.tpl_name= orderArray.getJSONObject(i).getString("tpl_name");
                // Tags each row with the key it came from, which decides its list here and its
                // regionList in the item click.
                order.ship_type=ship_type;

                // Rows with is_default "1" are the custom ways shown in the list. The others go to
                // their type's list; for example, an "ems" row with is_default "0" lands in
                // EmsShipWayList.
                if (order.is_default.equals("1")){
                    customShipWays.add(order);
                }
                else
                {
                  if (order.ship_type.equals("exp")){
                    ExpShipWayList.add(order);
                  }
                  else if(order.ship_type.equals("ems")){
                    EmsShipWayList.add(order);
                  }
                  else if(order.ship_type.equals("reg")){
                    RegShipWayList.add(order);
                  }
                  else if(order.ship_type.equals("lgt")){
                    LgtShipWayList.add(order);
                  }

                }
            }

        } catch (JSONException e) {
            BossHttpBase.LOG("------异常1-----"+ e);
        }

    }

    // 选择计价方式
    @OnClick(R.id.rl_pricing_manner)
    public void rl_pricing_manager(View view) {
        // The chosen name comes back through ok. Once the row is disabled (edit mode or after a
        // way is added), clicks no longer reach here.
        wheel_pop.showAtLocation(rl_pricing_manner, Gravity.BOTTOM, 0, 0);
    }
    //保存模板
    @OnClick(R.id.tv_right)
    public void tv_right(View view) {
        // The name is checked before the region, so only the first missing item is reported.
        if (tv_shopname.getText().toString().trim().equals("")) {
             tipDialog.setTip("", "请输入模板名称", "", "确定");
             tipDialog.show();
             return;
        }

         if (area_code.equals("")) {
              tipDialog.setTip("", "请选择地区", "", "确定");
              tipDialog.show();
              return;
         }

       if (!isFreeShip){
            setExpressTemplate();
       }
      else
          setExpressTemplate();

    }

    void setExpressTemplate(){

        // The combined list is rebuilt on every save, so pressing save again doesn't duplicate
        // rows.
        allShipWayList.clear();
        allShipWayList.addAll(customShipWays);
        allShipWayList.addAll(EmsShipWayList);
        allShipWayList.addAll(ExpShipWayList);
        allShipWayList.addAll(LgtShipWayList);
        allShipWayList.addAll(RegShipWayList);
        Gson gson = new Gson();
        // Gson turns an empty list into "[]", which the check below uses to detect that no
        // shipping way exists.
        tmpJson = gson.toJson(allShipWayList);

        /*
        * 提交模板及运送方式数据
        * */

        if (!tmpJson.equals("") && (!(tmpJson.equals("[]")) || isFreeShip)){
          // Reached only when at least one row exists or free shipping is on. For example, all
          // lists empty with isFreeShip false gives "[]" and the tip dialog instead.
          showLoading();
          HashMap<String, Object> param = new HashMap<>();
          param.put("token", UserSerivce.getInstance().getLoginUser(getApplicationContext()).token);
          // tpl_id is sent only when editing an existing template.
          if(!isEmpty(tpl_id))
            param.put("tpl_id",tpl_id);

          param.put("tpl_name",tv_shopname.getText().toString().trim());
          param.put("region_id",area_code);
          param.put("is_default",isDefault?"1":"0");
          param.put("region_name",area_name);

          param.put("free_ship",isFreeShip?"1":"0");
          param.put("price_type",price_type);
          // With free shipping the price rows are not sent, even though tmpJson was built.
          if(!isFreeShip)
            param.put("data_prices",tmpJson);

          Log.e("======eeeee==========", tmpJson);
          BossHttpBase.doTaskPostToString(ShopTransportationAdd.this, Constants.HTTP_SERVER + "/shop/add_freight",
            param, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object object) {
              hideLoading();
              String rs = (String) object;
              BossHttpBase.LOG("-----------" + rs);
              // Result code 2 is what the calling screen receives in its onActivityResult for a
              // successful save.
              setResult(2);
              finish();
            }

            @Override
            public void onFail(String msg) {
              hideLoading();
              // On failure the screen stays open with the user's input and shows the server
              // message.
              ShowToast(msg);
            }
          });
        }
        else{
          tipDialog.setTip("", "请补充运送方式" , "", "确定");
          tipDialog.show();
          return;
        }

    }

    // 跳转选择地区
    @OnClick(R.id.tv_shopdirect)
    public void gotoWhere(View view) {

        // Uses request code 1. onActivityResult reads area_code and area_name from a result with
        // code 2.
        gotoActivityForResult(ShopTransportationAdd.this, ProvinceNewActivity.class, 1, false);
    }

    //添加运送方式
    @OnClick(R.id.btn_add_way)
    public void addWay(View view) {
        // At most four custom shipping ways are allowed.
        if (customShipWays.size() == 4 ) {
            ShowToast("运送方式已满，无法再添加");
            return;
        }
        Bundle bundle = new Bundle();
        // The current custom list and price type go to the detail screen, which sends a new way
        // back with result 3.
        bundle.putSerializable("list",customShipWays );
        bundle.putString("price_type", price_type);

        gotoActivityWithDataForResult(ShopTransportationAdd.this, ShopValueWayDetailActivity.class, bundle, 1, false);
    }
    //返回
    @OnClick(R.id.btn_back)
    public void gotoFinish(View view) {
        this.onBackPressed();
    }
    //是否设为默认
    @OnClick(R.id.btn_isdefault)
    public void btn_isdefault(View view) {

        // Only the local flag and the button image change; the value is sent as is_default when
        // saving.
        if (isDefault) {
            isDefault=false;
            btn_isdefault.setBackgroundResource(R.drawable.bt_off);
        }
        else {
            isDefault=true;
            btn_isdefault.setBackgroundResource(R.drawable.bt_on);
        }

    }
    //是否包邮
    @OnClick(R.id.btn_shipfree)
    public void btn_shipfree(View view) {

        // Hiding the list doesn't clear any shipping-way list, so turning free shipping off again
        // restores the earlier rows.
        if (isFreeShip) {
            isFreeShip=false;
            btn_shipfree.setBackgroundResource(R.drawable.bt_off);
            layout_add_way.setVisibility(View.VISIBLE);
            lv_way.setVisibility(View.VISIBLE);

        }
        else {
            isFreeShip=true;
            btn_shipfree.setBackgroundResource(R.drawable.bt_on);
            layout_add_way.setVisibility(View.GONE);
            lv_way.setVisibility(View.GONE);


        }

    }
   // 列表单击运送方式
    private AdapterView.OnItemClickListener mListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {

            // Stored so that a type "1" result replaces this same row.
            click=position;
            ShipWay shipWay = customShipWays.get(position);
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            intent.setClass(ShopTransportationAdd.this, ShopValueWayDetailActivity.class);
            bundle.putSerializable("list", customShipWays);
            bundle.putSerializable("info", shipWay);
            bundle.putString("price_type", price_type);

            // The stored list of the tapped row's type goes along as regionList, e.g.
            // EmsShipWayList for an "ems" row.
            if  (shipWay.ship_type.equals("exp")){
                bundle.putSerializable("regionList", ExpShipWayList);
            }
            else if(shipWay.ship_type.equals("ems")){
                bundle.putSerializable("regionList", EmsShipWayList);
            }
            else if(shipWay.ship_type.equals("reg")){
                bundle.putSerializable("regionList", RegShipWayList);
            }
            else if( shipWay.ship_type.equals("lgt")){
                bundle.putSerializable("regionList", LgtShipWayList);
            }

            intent.putExtras(bundle);
            // Shares request code 1 with the region picker; the result code tells the two apart.
            startActivityForResult(intent, 1);
            overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);

        }
    };
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result 2 carries a region; a save then sends the new code and name.
        if (requestCode == 1 && resultCode == 2) {
            area_code = data.getStringExtra("area_code");
            area_name = data.getStringExtra("area_name");
            tv_shopdirect.setText(area_name);
        }
        // Result 3 carries a saved shipping way. From then on the pricing row stays locked.
        if (requestCode == 1 && resultCode == 3) {
            rl_pricing_manner.setEnabled(false);
            rl_pricing_manner.setBackgroundResource(R.color.hui_eee);
            ShipWay shipWay = (ShipWay)data.getSerializableExtra("customInfo");
            // The returned "list" replaces that ship type's region list completely.
            if(shipWay.ship_type.equals("exp")) {
                ExpShipWayList.clear();
                ExpShipWayList.addAll((ArrayList<ShipWay>) data.getSerializableExtra("list"));
                }
            else if(shipWay.ship_type.equals("ems")) {
                EmsShipWayList.clear();
                EmsShipWayList.addAll((ArrayList<ShipWay>) data.getSerializableExtra("list"));
                }
            else if (shipWay.ship_type.equals("reg")) {
                RegShipWayList.clear();
                RegShipWayList.addAll((ArrayList<ShipWay>) data.getSerializableExtra("list"));
                }
            else if (shipWay.ship_type.equals("lgt")) {
                LgtShipWayList.clear();
                LgtShipWayList.addAll((ArrayList<ShipWay>) data.getSerializableExtra("list"));
                }

            String type=(String)data.getSerializableExtra("type");

            // "1" means an edit: the row at click is replaced. For example, tapping row 2 and
            // returning "1" swaps index 2. Any other value appends a new row.
            if(type.equals("1")){
                BossHttpBase.LOG("-------------修改----------------");
                customShipWays.remove(click);
                customShipWays.add(click, shipWay);

            }
            else {
                customShipWays.add( shipWay);
            }

            // setAdapter is needed because a new template's list has no adapter until now.
            lv_way.setAdapter(shopShipWayAdapter);
            shopShipWayAdapter.update(customShipWays);
            shopShipWayAdapter.notifyDataSetChanged();

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void ok(String name) {
        tv_pricing_manner.setText(name);
        // Maps the chosen name to its code by shared index, e.g. "按体积" at index 2 gives "vol" with
        // the built-in lists. The name must be in pricingTypeNames.
        price_type = pricingTypeFileds.get(pricingTypeNames.indexOf(name));

        shopShipWayAdapter.setPriceType(price_type);

    }

    /**
     * Dismissing the wheel keeps the current price_type and label.
     */
    @Override
    public void cancen() {

    }
}
