/*
 * Lets a seller ship a wholesale order. It loads the order named by the "order_id" extra, shows
 * the delivery address and the products left to ship, and posts the chosen carrier code and
 * tracking number to the server. The carrier comes back from ExpressActivity, and the tracking
 * number is typed in or filled from ScanExpressCodeActivity. Both arrive through onActivityResult
 * and are held in express_code and the EditText until confirm sends them. The order's status code
 * decides whether the confirm button or the logistics button is shown, and a successful shipment
 * returns result code 2 to the caller and closes the screen.
 */
package com.bridevio.iboss.wholesale;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.activity.ScanExpressCodeActivity;
import com.bridevio.iboss.activity.order.ExpressActivity;
import com.bridevio.iboss.adapter.WholesaleOrderDetailProductAdapter;
import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.base.GestureBaseActivity;
import com.bridevio.iboss.dialog.CommonDialog;
import com.bridevio.iboss.entity.OrderDetail;
import com.bridevio.iboss.entity.OrderDetailDeserializer;
import com.bridevio.iboss.entity.WholesaleOrderDetail;
import com.bridevio.iboss.httprequest.BossHttpBase;
import com.bridevio.iboss.jorstinchanchatting.utils.ToastUtil;
import com.bridevio.iboss.utils.PermissionUtil;
import com.bridevio.iboss.view.MyListView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.king.camera.scan.CameraScan;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.util.HashMap;
import java.util.List;

public class WholesaleShipmentsActivity extends GestureBaseActivity {


    @BindView(R.id.btn_back)
    Button btn_back;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.sl_order)
    ScrollView sl_order;
    @BindView(R.id.lv_product)
    MyListView lv_product;

    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_addressee)
    TextView tv_addressee;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.rl_express)
    RelativeLayout rl_express;

    @BindView(R.id.tv_express)
    TextView tv_express;

    @BindView(R.id.et_express_sn)
    EditText et_express_sn;


    /**
     * Built in initData, but it is attached to lv_product only after the order details arrive,
     * already holding the filtered product list.
     */
    WholesaleOrderDetailProductAdapter adapter;
    @BindView(R.id.btn_confirm)
    Button btn_confirm;

    @BindView(R.id.btn_check_logitics)
    Button btn_check_logitics;

    private String order_id;
    /**
     * Replaced whole by the parsed response in getOrderDetails; until that succeeds it is the
     * empty instance made in onCreate.
     */
    private WholesaleOrderDetail order;


    private Context mContext;

    /**
     * Request code for the scanner. It differs from 1, which selectExpress uses, so
     * onActivityResult can tell the two kinds of result apart.
     */
    private final static int REQUEST_CODE_SCAN = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_wholesale_shipments);
        ButterKnife.bind(this);
        mContext = this;
        order_id = getIntent().getStringExtra("order_id");
        order = new WholesaleOrderDetail();
        initData();
    }

    void initData() {
        tv_title.setText("发货");
        adapter = new WholesaleOrderDetailProductAdapter(this, false);
        adapter.setLayoutInflater(getLayoutInflater());

        // With no order id nothing is requested, so the address fields and product list stay blank
        // and no loading indicator appears.
        if (!isEmpty(order_id)) {
            showLoading();
            getOrderDetails();
        }


    }

    void getOrderDetails() {
        HashMap<String, Object> map = new HashMap<String, Object>();

        map.put("token", UserSerivce.getInstance().getLoginUser(this).token);
        // Reads the same intent extra that onCreate stored in order_id, so the two values always
        // match.
        map.put("order_id", getIntent().getStringExtra("order_id"));

        BossHttpBase.doTaskPostToString(
                this,
                Constants.HTTP_SERVER + "/b2bOrder/get_b2b_order_info",
                map, new BossHttpBase.OnResult() {
                    @Override
                    public void onSuccess(Object data) {

                        // The custom deserializer handles every OrderDetail inside the response;
                        // all other types use Gson's default field mapping.
                        Gson gson = new GsonBuilder().registerTypeAdapter(OrderDetail.class, new OrderDetailDeserializer()).create();
                        order = gson.fromJson((String) data, WholesaleOrderDetail.class);

                        tv_addressee.setText(order.getOrder_list().getDelivery_address_info().getConsignee());
                        tv_phone.setText(order.getOrder_list().getDelivery_address_info().getTel());
                        tv_address.setText(order.getOrder_list().getDelivery_address_info().getAddress());
                        // Only "20" shows the confirm button (mode 2). "10", "30" and "40" show
                        // the logistics button (mode 1). "11", "50" and "0" hide both. Any other
                        // code leaves the buttons as the layout declared them.
                        String code = order.getOrder_list().getOrder_status_code();
                        if (code.equals("10")) {
                            switchButton(1);
                        } else if (code.equals("11")) {
                            switchButton(0);
                        } else if (code.equals("20")) {
                            switchButton(2);
                        } else if (code.equals("30")) {
                            switchButton(1);
                        } else if (code.equals("40")) {
                            switchButton(1);
                        } else if (code.equals("50")) {
                            switchButton(0);
                        } else if (code.equals("0")) {
                            switchButton(0);
                        } else if (code.equals("11")) {
                            switchButton(0);
                        }
                        String tip = "共计" + order.getOrder_list().getGoods_total_num() + "件商品，订单总额：";
                        SpannableString spannableString = new SpannableString(tip);
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xffff7a23);
                        // The span starts after the two-character prefix and covers exactly the
                        // goods count; for a count of "12" it colours characters 2 to 3, the end
                        // index 4 being exclusive.
                        spannableString.setSpan(colorSpan, 2, order.getOrder_list().getGoods_total_num().length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        BossHttpBase.LOG("-------------fsfsf ----------" + order.getOrder_list().getOrder_status_code());


                        // Drop products whose refund status code is "50"
                        for (int i = order.getOrder_list().getProduct_list().size() - 1; i >= 0; i--) {
                            // The loop runs from the last index down so that removing entry i does
                            // not shift any entry still to be checked. With codes [50, 50], both
                            // are removed, whereas a forward loop would skip the second.
                            if ("50".equals(order.getOrder_list().getProduct_list().get(i).getGoods_refund_status_code())) {
                                order.getOrder_list().getProduct_list().remove(i);
                            }
                        }

                        adapter.update(order.getOrder_list().getProduct_list());
                        lv_product.setAdapter(adapter);
                        hideLoading();

                        // The 70 ms delay lets the list lay out its new rows inside the ScrollView
                        // before the view is scrolled back to the top.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                sl_order.smoothScrollTo(0, 0);
                            }
                        }, 70);


                    }

                    @Override
                    public void onFail(String error) {
                        // On failure the order keeps its previous value and the buttons keep their
                        // layout visibility; only the error is logged and shown.
                        BossHttpBase.LOG("-----------网络异常---" + error);
                        ShowToast(error);
                        hideLoading();
                    }
                }
        );
    }

    void UpdateUI() {
    }

    /**
     * Mode 0 hides both buttons, 1 shows only the logistics button and 2 shows only the confirm
     * button; any other value changes nothing.
     */
    void switchButton(int type) {
        switch (type) {
            case 0:
                btn_check_logitics.setVisibility(View.GONE);
                btn_confirm.setVisibility(View.GONE);

                break;
            case 1:
                btn_check_logitics.setVisibility(View.VISIBLE);
                btn_confirm.setVisibility(View.GONE);
                break;
            case 2:
                btn_check_logitics.setVisibility(View.GONE);
                btn_confirm.setVisibility(View.VISIBLE);
                break;
        }

    }

    @OnClick(R.id.btn_back)
    public void gotoFinish(View v) {
        finish();
    }

    @OnClick(R.id.rl_express)
    public void selectExpress(View v) {
        // onActivityResult accepts request code 1 together with result code 2 as a carrier choice.
        gotoActivityForResult(this, ExpressActivity.class, 1, false);
    }

    @OnClick(R.id.rl_scan_express_code)
    public void scanExpressCode() {
        // Without camera permission the user first sees an explanation dialog. On either path,
        // scanning starts only from requestCameraPermission's onGranted callback.
        boolean hasPermission = PermissionUtil.isCameraGranted(mContext);
        if (!hasPermission) {
            showAuthCameraPermissionDialog();
        } else {
            requestCameraPermission();
        }
    }

    private void showAuthCameraPermissionDialog() {
        final CommonDialog dialog = new CommonDialog(mContext,
                "温馨提示",
                "授权示例商家相机权限，方便您打开相机并进行条形码识别，APP彻底关闭的时候不会进行后台操作相机",
                "取消",
                "去授权");
        dialog.setIDialogOnclickInterface(new CommonDialog.IDialogOnclickInterface() {
            @Override
            public void OnPositiveClick() {
                requestCameraPermission();
            }

            @Override
            public void OnNegativeClick() {
                ToastUtil.showMessage("权限拒绝");
            }
        });
        // Back presses and outside taps do not dismiss the dialog, so the user has to choose one
        // of its two buttons.
        dialog.setCancelable(false);
        dialog.show();
    }

    private void requestCameraPermission() {
        Acp.getInstance(this).request(new AcpOptions.Builder().setPermissions(Manifest.permission.CAMERA
                ).build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        startQRCodeScan();
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        ToastUtil.showMessage("拒绝了权限，无法扫码识别");
                    }
                });
    }

    private void startQRCodeScan() {
        ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(WholesaleShipmentsActivity.this,
                R.anim.slide_left_in,
                R.anim.slide_left_out);
        // The scanned text comes back to onActivityResult under REQUEST_CODE_SCAN; the slide
        // animations apply only to the transition.
        ActivityCompat.startActivityForResult(WholesaleShipmentsActivity.this, new Intent(WholesaleShipmentsActivity.this, ScanExpressCodeActivity.class), REQUEST_CODE_SCAN, options.toBundle());
    }

    /**
     * Empty until a carrier is picked. confirm refuses to submit while it is empty, and
     * onActivityResult fills it from the "express_code" extra.
     */
    private String express_code = "";

    @OnClick(R.id.btn_confirm)
    public void confirm(View v) {
        // The carrier is checked before the tracking number, so with both missing only the carrier
        // prompt is shown and nothing is sent.
        if ("".equals(express_code)) {
            ShowToast("请先选择物流");
            return;
        }
        if ("".equals(et_express_sn.getText().toString())) {
            ShowToast("请输入快递单号");
            return;
        }
        showLoading();
        HashMap<String, Object> map = new HashMap<String, Object>();

        map.put("token", UserSerivce.getInstance().getLoginUser(this).token);
        // The id comes from the loaded order rather than the intent extra, so submitting relies on
        // getOrderDetails having filled order.
        map.put("order_id", order.getOrder_list().getOrder_id());
        map.put("express_code", express_code);
        map.put("express_sn", et_express_sn.getText().toString());
        BossHttpBase.doTaskPostToString(
                this,
                Constants.HTTP_SERVER + "/b2bOrder/seller_deliver_b2b_goods",
                map, new BossHttpBase.OnResult() {

                    @Override
                    public void onSuccess(Object data) {
                        BossHttpBase.LOG("-----------" + data.toString());
                        hideLoading();
                        // Result code 2 tells the opening screen the order was shipped. Hiding the
                        // button and locking the field only matter until finish closes the screen.
                        setResult(2);
                        btn_confirm.setVisibility(View.GONE);
                        et_express_sn.setInputType(InputType.TYPE_NULL);
                        Toast.makeText(WholesaleShipmentsActivity.this, " 商品已发货成功 !", Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    @Override
                    public void onFail(String error) {
                        ShowToast(error);
                        hideLoading();
                    }
                }
        );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The carrier picker answers with result code 2 and two extras: the name shown in
        // tv_express and the code kept for confirm.
        if (requestCode == 1 && resultCode == 2) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tv_express.setText(data.getStringExtra("express_name"));
                }
            });
            Log.e("TAG", data.getStringExtra("express_name"));
            express_code = data.getStringExtra("express_code");
        } else if (requestCode == REQUEST_CODE_SCAN) {

            // A cancelled scan leaves the tracking field untouched.
            if (resultCode != Activity.RESULT_OK) {
                return;
            }
            // A null parse result shows a retry toast and leaves the tracking field as it was.
            String result = CameraScan.parseScanResult(data);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (result != null) {
                        et_express_sn.setText(result);
                    } else {
                        ToastUtil.showMessage("识别失败，请重试");
                    }
                }
            });
        }
    }
}
