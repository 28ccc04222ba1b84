/*
 * Developer screen for choosing the backend environment. It checks the radio button matching the
 * stored key_env_value, or Constants.API_TYPE when none is stored. Any later selection updates
 * MyApplication's URLs and stores the new index. It then clears the saved login data and returns
 * to LoginActivity. Exceptions during setup and switching are swallowed.
 */
package com.bridevio.iboss.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.activity.fcchatting.database.ChatDBUtil;
import com.bridevio.iboss.activity.login.LoginActivity;
import com.bridevio.iboss.application.MyApplication;
import com.bridevio.iboss.base.BaseActivity;
import com.bridevio.iboss.observer.ChattingSession;
import com.bridevio.iboss.utils.PreferenceUtils;

public class DevValueChangedActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private RadioGroup rg_dev_value;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dev_value_changed);
        initUI();
        initTopBarForLeft("开发环境设置");
    }

    void initUI() {
        try {
            rg_dev_value = (RadioGroup) findViewById(R.id.rg_dev_value);
            // -1 marks no stored choice; any negative value falls back to Constants.API_TYPE.
            int indexValue = PreferenceUtils.getInt(this, "key_env_value", -1);
            if (indexValue < 0) {
                indexValue = Constants.API_TYPE;
            }
            // Indexes 1 to 4 map to rb_206, rb_test, rb_abtest and rb_release; any other value
            // leaves no button checked.
            switch (indexValue) {
                case 4:
                    ((RadioButton) rg_dev_value.findViewById(R.id.rb_release)).setChecked(true);
                    break;
                case 3:
                    ((RadioButton) rg_dev_value.findViewById(R.id.rb_abtest)).setChecked(true);
                    break;
                case 2:
                    ((RadioButton) rg_dev_value.findViewById(R.id.rb_test)).setChecked(true);
                    break;
                case 1:
                    ((RadioButton) rg_dev_value.findViewById(R.id.rb_206)).setChecked(true);
                    break;
                default:
                    break;
            }
            // The listener is attached only after the saved choice is checked, so restoring it
            // does not run onCheckedChanged and its logout. If an exception occurs earlier, the
            // listener is never attached.
            rg_dev_value.setOnCheckedChangeListener(this);
        } catch (Exception ex) {

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                this.onBackPressed();
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        try {
            switch (checkedId) {
                // These two ids change neither the URL nor the stored index, yet the logout below
                // still runs because it sits outside the switch.
                case R.id.rb_206_release:
                case R.id.rb_test_release:
                    break;
                case R.id.rb_206://206
                    MyApplication.setupURL(1);
                    PreferenceUtils.setInt(this, "key_env_value", 1);
                    break;
                case R.id.rb_test://test
                    MyApplication.setupURL(2);
                    PreferenceUtils.setInt(this, "key_env_value", 2);
                    break;
                case R.id.rb_abtest://AB
                    MyApplication.setupURL(3);
                    PreferenceUtils.setInt(this, "key_env_value", 3);
                    break;
                // Covers rb_release and every id not listed, mapping them all to index 4.
                default://release
                    MyApplication.setupURL(4);
                    PreferenceUtils.setInt(this, "key_env_value", 4);
                    break;
            }
        }catch (Exception ex){

        }


        // This runs after every selection, even if the switch threw. It blanks the credentials and
        // shop state, closes the chat database, opens LoginActivity, logs the chat session out and
        // finishes this screen.
        PreferenceUtils.setString(getApplicationContext(), "user_token", "");
        PreferenceUtils.setString(getApplicationContext(), "phone_mob", "");
        PreferenceUtils.setString(getApplicationContext(), "password", "");
        PreferenceUtils.setString(getApplicationContext(), "user_shop_state", "");
        ChatDBUtil.close();
        gotoActivity(this, LoginActivity.class, true);
        ChattingSession.getinstance().LOGOUT();
        finish();
    }
}
