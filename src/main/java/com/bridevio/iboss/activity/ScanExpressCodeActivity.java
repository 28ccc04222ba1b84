/*
 * Screen for scanning a courier waybill code. The back button leaves. onScanResultCallback returns
 * the decoded text to the caller under CameraScan.SCAN_RESULT with RESULT_OK and closes the
 * screen.
 */
package com.bridevio.iboss.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bridevio.iboss.base.GestureBaseActivity;
import com.king.camera.scan.CameraScan;

/**
 * 扫描快递单号：识别到的条码文字以 CameraScan.SCAN_RESULT 返回（RESULT_OK）
 */
public class ScanExpressCodeActivity extends GestureBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_express_code);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * 扫码结果回调
     */
    public boolean onScanResultCallback(String text) {
        // The result is set before finish so that the caller's onActivityResult receives it.
        setResult(RESULT_OK, new Intent().putExtra(CameraScan.SCAN_RESULT, text));
        finish();
        return true;
    }
}
