/*
 * Sets the title, makes the back button finish the page, and shows this app's versionName from the
 * package manager with a "V" prefix.
 */
package com.bridevio.iboss.activity.setting;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.base.GestureBaseActivity;

/**
 * 关于我们：显示当前版本
 */
public class AboutUsActivity extends GestureBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ((TextView) findViewById(R.id.tv_title)).setText("关于我们");
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        try {
            // Looks up the app's own package. If NameNotFoundException is thrown, the stack trace
            // is printed and tv_version keeps its text from the layout.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.tv_version)).setText("V" + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
