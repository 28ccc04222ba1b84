/*
 * Shows the details of one wholesale refund and lets the user open its voucher images full size.
 * onCreate binds the views with ButterKnife, reads "refund_id" from the launching intent and wires
 * the click listeners. Each onResume shows a loading indicator and posts the login token and
 * refund id to the get_refund_info endpoint. getOrderList parses a successful response with Gson
 * into mWholesaleRefundDetails, then updateUi copies it into the views; failures show a toast.
 * onClick reads the same stored details, so the images it opens come from the latest successful
 * load.
 */
package com.bridevio.iboss.wholesale;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.adapter.WholesaleRefundDetailsStateAdapter;
import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.base.BaseActivity;
import com.bridevio.iboss.entity.WholesaleRefundDetails;
import com.bridevio.iboss.entity.WholesaleRefundDetailsGoodsAdapter;
import com.bridevio.iboss.httprequest.BossHttpBase;
import com.bridevio.iboss.universial.BridevioImageLoader;
import com.bridevio.iboss.utils.FastClick;
import com.bridevio.iboss.view.MyListView;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONObject;

public class WholesaleRefundDetailsActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.tv_refund_guide)
    TextView tv_refund_guide;
    /**
     * Replaced on each successful response in getOrderList and read by updateUi and onClick; null
     * until the first response parses.
     */
    WholesaleRefundDetails mWholesaleRefundDetails;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_refund_state)
    MyListView lv_refund_state;
    /**
     * Created empty in initView; it gets its rows only when updateUi passes it the refund guide
     * list.
     */
    WholesaleRefundDetailsStateAdapter stateAdapter;
    WholesaleRefundDetailsGoodsAdapter adapter;
    @BindView(R.id.tv_refund_amount)
    TextView tv_refund_amount;
    @BindView(R.id.tv_buyer_name)
    TextView tvBuyerName;
    @BindView(R.id.tv_buyer_phone)
    TextView tvBuyerPhone;
    @BindView(R.id.tv_refund_type)
    TextView tvRefundType;
    @BindView(R.id.tv_refund_reason)
    TextView tvRefundReason;
    @BindView(R.id.tv_refund_explain)
    TextView tvRefundExplain;
    @BindView(R.id.tv_goods_state)
    TextView tvGoodsState;
    @BindView(R.id.im_refund_voucher1)
    ImageView im_refund_voucher1;
    @BindView(R.id.im_refund_voucher2)
    ImageView im_refund_voucher2;
    @BindView(R.id.im_refund_voucher3)
    ImageView im_refund_voucher3;
    @BindView(R.id.im_goods_voucher1)
    ImageView im_goods_voucher1;
    @BindView(R.id.im_goods_voucher2)
    ImageView im_goods_voucher2;
    @BindView(R.id.im_goods_voucher3)
    ImageView im_goods_voucher3;
    /**
     * Made visible only when the refund type is "1"; nothing in this class hides it again.
     */
    @BindView(R.id.la_goods_information)
    LinearLayout la_goods_information;

    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_receiver)
    TextView tvReceiver;
    @BindView(R.id.tv_handset)
    TextView tvHandset;
    @BindView(R.id.tv_express_name)
    TextView tvExpressName;
    @BindView(R.id.tv_refund_sn)
    TextView tvRefundSn;
    @BindView(R.id.tv_refund_tv_time)
    TextView tv_refund_tv_time;
    @BindView(R.id.tv_product_name)
    TextView tv_product_name;
    @BindView(R.id.shop_img)
    ImageView shop_img;
    @BindView(R.id.tv_number)
    TextView tv_number;
    /**
     * Shows the goods spec after a fixed label.
     */
    @BindView(R.id.tmp_1)
    TextView tmp_1;
    /**
     * Builds a WholesaleOrderListFragment whose arguments bundle carries the given value under
     * "order_type".
     */
    public static WholesaleOrderListFragment newInstance(int object) {
        WholesaleOrderListFragment mFragment = new WholesaleOrderListFragment();
        Bundle mBundle = new Bundle();
        mBundle.putInt("order_type", object);
        mFragment.setArguments(mBundle);
        return mFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_wholesale_refund_details);
        // Must follow setContentView, because binding looks the views up in the inflated layout;
        // any view field used before this line is still null.
        ButterKnife.bind(this);
        // If the extra is absent this is null, and it is put into the request map as null.
        refund_id = getIntent().getStringExtra("refund_id");
        // Runs after binding because it dereferences the bound views.
        initView();
    }

    void initView() {
        btnBack.setOnClickListener(this);
        tvTitle.setText("批发退款详情");

        stateAdapter = new WholesaleRefundDetailsStateAdapter(this);
        stateAdapter.setLayoutInflater(getLayoutInflater());
        lv_refund_state.setAdapter(stateAdapter);

        // All six image listeners are set here, whether or not the response later holds an image
        // for that slot.
        im_refund_voucher1.setOnClickListener(this);
        im_refund_voucher2.setOnClickListener(this);
        im_refund_voucher3.setOnClickListener(this);
        im_goods_voucher1.setOnClickListener(this);
        im_goods_voucher2.setOnClickListener(this);
        im_goods_voucher3.setOnClickListener(this);
    }


    /**
     * Set once in onCreate and reused by every reload in onResume.
     */
    String refund_id;

    /**
     * Needs mWholesaleRefundDetails, its goods_info and all three lists to be non-null. Any
     * exception here is caught in onSuccess, which shows a message, so fields set before the failure stay
     * shown and later ones stay as they were.
     */
    void updateUi() {
        // The same guide list also feeds the current-state scan further down.
        stateAdapter.update(mWholesaleRefundDetails.getRefund_guide());
        stateAdapter.notifyDataSetChanged();
        // For example, an amount of "12.50" is shown as "¥ 12.50".
        tv_refund_amount.setText("¥ " + mWholesaleRefundDetails.getAmount());
        tvBuyerName.setText(mWholesaleRefundDetails.getBuyer_name());
        tvRefundType.setText(mWholesaleRefundDetails.getRefund_type_format());
        tvBuyerPhone.setText(mWholesaleRefundDetails.getBuyer_mob());
        tvRefundReason.setText(mWholesaleRefundDetails.getReason_format());
        tvRefundExplain.setText(mWholesaleRefundDetails.getIntroduction());
        tvGoodsState.setText(mWholesaleRefundDetails.getReceive_status_format());

        tvAddress.setText(mWholesaleRefundDetails.getAddress());
        tvReceiver.setText(mWholesaleRefundDetails.getConsignee());
        tvHandset.setText(mWholesaleRefundDetails.getPhone_mob());
        tvExpressName.setText(mWholesaleRefundDetails.getShipping_name());
        tvRefundSn.setText(mWholesaleRefundDetails.getInvoice_no());
        tv_product_name.setText(mWholesaleRefundDetails.getGoods_info().getGoods_name());
        tmp_1.setText("商品规格："+mWholesaleRefundDetails.getGoods_info().getSpec());
        // For example, a refund quantity of 3 is shown as "x3".
        tv_number.setText("x" + mWholesaleRefundDetails.getGoods_info().getRefund_quantity());
        BridevioImageLoader.getLoaer(getApplicationContext()).displayImage(mWholesaleRefundDetails.getGoods_info().getImage_url(),shop_img
                ,BridevioImageLoader.options(this));
        // the last guide step that has a time is shown as the current state
        String tmps = "";
        String msg = "";
        // For example, steps whose times are "t1", "t2" and "" leave the second step's message and
        // time in the views. If no step has a time, both views get empty text. A null time throws
        // and is caught in onSuccess.
        for (int i = 0; i < mWholesaleRefundDetails.getRefund_guide().size(); i++){
            if(!mWholesaleRefundDetails.getRefund_guide().get(i).getTime().equalsIgnoreCase("")){

                tmps =  mWholesaleRefundDetails.getRefund_guide().get(i).getRefund_guide_msg();
                msg =  mWholesaleRefundDetails.getRefund_guide().get(i).getTime();
            }
        }
        tv_refund_guide.setText(tmps);
        tv_refund_tv_time.setText(msg);
        // Slot n is filled only when the list has more than n-1 items. With two attachments, slots
        // 1 and 2 show images and slot 3 keeps its layout visibility. Items past the third are
        // never shown.
        if (mWholesaleRefundDetails.getAttachments().size() > 0) {
            im_refund_voucher1.setVisibility(View.VISIBLE);
            BridevioImageLoader.getLoaer(getApplicationContext()).displayImage(mWholesaleRefundDetails.getAttachments().get(0).getFile_path(),
                    im_refund_voucher1
                    ,BridevioImageLoader.options(this));
        }

        if (mWholesaleRefundDetails.getAttachments().size() > 1) {
            im_refund_voucher2.setVisibility(View.VISIBLE);
            BridevioImageLoader.getLoaer(getApplicationContext()).displayImage(mWholesaleRefundDetails.getAttachments().get(1).getFile_path(),
                    im_refund_voucher2
                    ,BridevioImageLoader.options(this));
        }
        if (mWholesaleRefundDetails.getAttachments().size() > 2) {
            im_refund_voucher3.setVisibility(View.VISIBLE);
            BridevioImageLoader.getLoaer(getApplicationContext()).displayImage(mWholesaleRefundDetails.getAttachments().get(2).getFile_path(),
                    im_refund_voucher3
                    ,BridevioImageLoader.options(this));
        }
        // Uses the same slot rule as the refund vouchers, applied to the shipping attachments.
        if (mWholesaleRefundDetails.getShip_attachments().size() > 0) {
            im_goods_voucher1.setVisibility(View.VISIBLE);
            BridevioImageLoader.getLoaer(getApplicationContext()).displayImage(mWholesaleRefundDetails.getShip_attachments().get(0).getFile_path(),
                    im_goods_voucher1
                    ,BridevioImageLoader.options(this));
        }
        if (mWholesaleRefundDetails.getShip_attachments().size() > 1) {
            im_goods_voucher2.setVisibility(View.VISIBLE);
            BridevioImageLoader.getLoaer(getApplicationContext()).displayImage(mWholesaleRefundDetails.getShip_attachments().get(1).getFile_path(),
                    im_goods_voucher2
                    ,BridevioImageLoader.options(this));
        }
        if (mWholesaleRefundDetails.getShip_attachments().size() > 2) {
            im_goods_voucher3.setVisibility(View.VISIBLE);
            BridevioImageLoader.getLoaer(getApplicationContext()).displayImage(mWholesaleRefundDetails.getShip_attachments().get(2).getFile_path(),
                    im_goods_voucher3
                    ,BridevioImageLoader.options(this));
        }
        // The comparison ignores case against "1". A null type throws, and the exception is caught
        // in onSuccess.
        if (mWholesaleRefundDetails.getType().equalsIgnoreCase("1")) {
            la_goods_information.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, for example after closing the picture preview,
        // so the data is fetched and rendered again each time.
        showLoading();
        getOrderList();
    }

    void getOrderList() {
        HashMap<String, String> data = new HashMap<String, String>();
        // Needs getLoginUser to return a user; a null user throws here, before any request is
        // sent.
        data.put("token", UserSerivce.getInstance().getLoginUser(this).token);
        data.put("refund_id", refund_id);
        BossHttpBase.doTaskPostToString(this, Constants.HTTP_SERVER + "/b2bRefund/get_refund_info", data, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object t) {
                try {
                    // Hides the indicator first, so it is dismissed even when parsing or updateUi
                    // throws below.
                    hideLoading();
                    String result = (String) t;
                    // Parsing into JSONObject rejects any response that is not a JSON object (a
                    // JSONException, caught below). Only the re-serialised text is handed to Gson.
                    JSONObject objects = new JSONObject(result);
                    Gson gson = new Gson();
                    mWholesaleRefundDetails = gson.fromJson(objects.toString(), WholesaleRefundDetails.class);
                    updateUi();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(WholesaleRefundDetailsActivity.this, "数据加载失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFail(String object) {
                try {
                    // The loading indicator is hidden before the message is shown. If the message
                    // is null, toString throws, and the exception is only printed.
                    hideLoading();
                    Toast.makeText(WholesaleRefundDetailsActivity.this, object.toString(), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // A click is handled only when isFastClick returns true; otherwise it is ignored.
        if (FastClick.isFastClick()) {
            Bundle mBundle;
            switch (v.getId()) {

                case R.id.btn_back:
                    finish();
                    break;
                case R.id.im_refund_voucher1:
                    //大图预览
                    mBundle = new Bundle();
                    // Index 0 matches the thumbnail that updateUi filled for this slot, so the
                    // preview receives the URL of the tapped image under "im_url".
                    mBundle.putString("im_url", mWholesaleRefundDetails.getAttachments().get(0).getFile_path());
                    gotoActivityWithData(this, WholesalePreviewPictureActivity.class, mBundle, false);

                    break;
                case R.id.im_refund_voucher2:
                    //大图预览
                    mBundle = new Bundle();
                    mBundle.putString("im_url", mWholesaleRefundDetails.getAttachments().get(1).getFile_path());
                    gotoActivityWithData(this, WholesalePreviewPictureActivity.class, mBundle, false);
                    break;
                case R.id.im_refund_voucher3:
                    //大图预览
                    mBundle = new Bundle();
                    mBundle.putString("im_url", mWholesaleRefundDetails.getAttachments().get(2).getFile_path());
                    gotoActivityWithData(this, WholesalePreviewPictureActivity.class, mBundle, false);
                    break;
                case R.id.im_goods_voucher1:
                    //大图预览
                    mBundle = new Bundle();
                    // Shipping vouchers index ship_attachments with the same slot numbering as the
                    // thumbnails.
                    mBundle.putString("im_url", mWholesaleRefundDetails.getShip_attachments().get(0).getFile_path());
                    gotoActivityWithData(this, WholesalePreviewPictureActivity.class, mBundle, false);
                    break;
                case R.id.im_goods_voucher2:
                    //大图预览
                    mBundle = new Bundle();
                    mBundle.putString("im_url", mWholesaleRefundDetails.getShip_attachments().get(1).getFile_path());
                    gotoActivityWithData(this, WholesalePreviewPictureActivity.class, mBundle, false);
                    break;
                case R.id.im_goods_voucher3:
                    //大图预览
                    mBundle = new Bundle();
                    mBundle.putString("im_url", mWholesaleRefundDetails.getShip_attachments().get(2).getFile_path());
                    gotoActivityWithData(this, WholesalePreviewPictureActivity.class, mBundle, false);
                    break;
            }
        }
    }
}
