/*
 * Instruction page with a back button and two copy buttons. Both copy buttons put the same fixed
 * seller link on the clipboard as plain text and confirm with a long toast.
 */
package com.bridevio.iboss.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridevio.iboss.R;
import com.bridevio.iboss.base.GestureBaseActivity;

public class WebPageActivity extends GestureBaseActivity {

    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_copy)
    Button btnCopy;
    @BindView(R.id.btn_ok_copy)
    Button btn_ok_copy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_page);
        ButterKnife.bind(this);
        iniView();
    }
    private void iniView() {
        tvTitle.setText("说明");
    }

    @OnClick({R.id.btn_back, R.id.btn_copy, R.id.btn_ok_copy})
    public void onViewClicked(View view) {
        // The clipboard service and clip data are fetched on every click, the back button
        // included, even though only the copy branches use them.
        ClipboardManager clipboardManager= (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData= ClipData.newPlainText("Label","http://seller.example");
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_copy://复制链接
                clipboardManager.setPrimaryClip(clipData);
                Toast.makeText(this, "已复制", Toast.LENGTH_LONG).show();
                break;
            // Does exactly what btn_copy does, with the same clip data and message.
            case R.id.btn_ok_copy://确认复制
                clipboardManager.setPrimaryClip(clipData);
                Toast.makeText(this, "已复制", Toast.LENGTH_LONG).show();
                break;
        }
    }
}
