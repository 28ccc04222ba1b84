/*
 * Lets a seller change the courier and tracking number of a shipped order and send them to the
 * server. The courier name and code come back from ExpressActivity through onActivityResult under
 * request code 1. The tracking number is either typed or filled in by a camera scan that returns
 * under REQUEST_CODE_SCAN. Scanning checks the camera permission, shows an explanation dialog when
 * it is missing, and starts the scanner only once the permission is granted. On commit the fields
 * are checked and posted with the login token, and a status of "0" closes the screen with result
 * code 200.
 */
package com.bridevio.iboss.activity.order;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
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
import com.bridevio.iboss.application.MyApplication;
import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.base.BaseActivity;
import com.bridevio.iboss.dialog.CommonDialog;
import com.bridevio.iboss.httprequest.BossHttpBase;
import com.bridevio.iboss.jorstinchanchatting.utils.ToastUtil;
import com.bridevio.iboss.utils.PermissionUtil;
import com.king.camera.scan.CameraScan;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 物流修改
 */
public class LogisticsEditActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for the scanner screen; it differs from the code 1 used for the courier picker,
     * so onActivityResult can tell the two replies apart.
     */
    private static final int REQUEST_CODE_SCAN = 2;

    @BindView(R.id.tv_switch)
    TextView tv_switch;
    @BindView(R.id.ed_num)
    TextView ed_num;
    @BindView(R.id.btn_commit)
    Button btn_commit;
    Button btn_back;
    TextView tv_title;
    /**
     * Order id read from the launching Intent; the commit request reads the same extra again
     * instead of this field.
     */
    String order_id;
    /**
     * Courier code from the picker, sent as shipping_code; it starts empty and is set only when a
     * courier result arrives.
     */
    private String express_code = "";

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because a window feature request only takes effect if
        // made before the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_logistics_edit);
        // Binds the annotated views and click handlers, so it must follow setContentView, whose
        // inflated layout the lookups search.
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        order_id = getIntent().getStringExtra("order_id");
        initUI();
    }

    void initUI() {
        btn_back = (Button) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);
        btn_commit.setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("发货修改");
    }

    @OnClick(R.id.tv_switch)
    void tv_switch(View v) {
        // Opens the courier list with request code 1; its reply is handled in onActivityResult.
        gotoActivityForResult(this, ExpressActivity.class, 1, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btn_commit:
                // The literal text "选择快递" counts as no courier picked; any other text, such as a
                // name set by the picker, passes.
                if (tv_switch.getText().toString().equals("选择快递")) {
                    Toast.makeText(getApplicationContext(), "请选择快递", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only an exactly empty number is rejected here; a number of spaces passes but is
                // trimmed to empty when sent.
                if (ed_num.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), "请输入物流单号", Toast.LENGTH_SHORT).show();
                    return;
                }
                HashMap<String, String> map = new HashMap<>();
                map.put("token", UserSerivce.getInstance().getLoginUser(this).token);
                map.put("order_id", getIntent().getStringExtra("order_id"));
                map.put("invoice_no", ed_num.getText().toString().trim());
                // Whatever code the last courier result set, or the empty string if none has
                // arrived.
                map.put("shipping_code", express_code);
                map.put("shipping_name", tv_switch.getText().toString());
                BossHttpBase.doTaskPostToString(this, Constants.HTTP_SERVER + "/order/edit_trans", map,
                        new BossHttpBase.OnResult() {
                            @Override
                            public void onSuccess(Object result) {
                                String result1 = (String) result;
                                try {
                                    JSONObject object = new JSONObject(result1);
                                    // The server signals success with status "0". Its msg is shown
                                    // in both branches, but only on success does the caller get
                                    // 200 and the screen close.
                                    if (object.getString("status").equals("0")) {
                                        Toast.makeText(getApplicationContext(), object.getString("msg"),
                                                Toast.LENGTH_SHORT).show();
                                        setResult(200);
                                        finish();
                                    } else {
                                        Toast.makeText(getApplicationContext(), object.getString("msg"),
                                                Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    // A reply that is not JSON, or lacks status or msg, is only
                                    // logged and leaves the screen open with no message.
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFail(String error) {
                                ShowToast(error);
                            }
                        });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The courier picker answers with result code 2 and name and code extras; any other result
        // under request 1 is ignored and keeps the earlier choice.
        if (requestCode == 1 && resultCode == 2) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tv_switch.setText(data.getStringExtra("express_name"));
                }
            });
            Log.e("TAG", data.getStringExtra("express_name"));
            // Stored next to the shown name, so the commit sends the code that matches it.
            express_code = data.getStringExtra("express_code");
        } else if (requestCode == REQUEST_CODE_SCAN) {
            // A cancelled scan leaves the current number untouched.
            if (resultCode == RESULT_OK) {
                // 获取扫码结果
                String result = CameraScan.parseScanResult(data);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null parse result means no text was read, so the user is asked to
                        // retry and the field keeps its old value.
                        if (result != null) {
                            ed_num.setText(result);
                        } else {
                            ToastUtil.showMessage("识别失败，请重试");
                        }
                    }
                });
            }
        }
    }

    /**
     * 扫码
     */
    @OnClick({
            R.id.rl_scan_express_code
    })
    public void scanExpressCode() {
        // Without camera access an explanation dialog comes first. With it, the same request path
        // runs, so startQRCodeScan is always reached through onGranted.
        if (!PermissionUtil.isCameraGranted(mContext)) {
            //没有权限
            showAuthCameraPermissionDialog();
        } else {
            requestCameraPermission();
        }
    }

    /**
     * 显示权限提示的弹窗
     */
    private void showAuthCameraPermissionDialog() {
        final CommonDialog commonDialog = new CommonDialog(mContext, "温馨提示", "授权星河商户相机权限，方便您打开相机并进行条形码识别，APP彻底关闭的时候不会进行后台操作相机", "取消", "去授权");
        commonDialog.setIDialogOnclickInterface(new CommonDialog.IDialogOnclickInterface() {
            @Override
            public void OnPositiveClick() {
                // Accepting goes on to the permission request; declining only shows a toast.
                requestCameraPermission();
            }

            @Override
            public void OnNegativeClick() {
                ToastUtil.showMessage("权限拒绝");
            }
        });
        // The dialog cannot be dismissed by back or an outside tap, so the user must press one of
        // its two buttons.
        commonDialog.setCancelable(false);
        commonDialog.show();
    }

    /**
     * 获取相机权限
     */
    private void requestCameraPermission() {
        // Asks only for CAMERA. The scanner is started solely from onGranted, so a denial ends the
        // flow with a toast.
        Acp.getInstance(this).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.CAMERA)
                        .build(),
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

    /**
     * 开始相机扫码
     */
    private void startQRCodeScan() {
        // Slide animations are passed as launch options; the scan result returns under
        // REQUEST_CODE_SCAN.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(
                LogisticsEditActivity.this, R.anim.slide_left_in,
                R.anim.slide_left_out);
        ActivityCompat.startActivityForResult(this,
                new Intent(LogisticsEditActivity.this,
                        ScanExpressCodeActivity.class), REQUEST_CODE_SCAN, options.toBundle());
    }
}
