package com.bridevio.iboss.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;


import com.bridevio.iboss.activity.login.LoginActivity;
import com.bridevio.iboss.entity.ShopBaseInfo;
import com.bridevio.iboss.utils.PreferenceUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartPageActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        Backend.start();
    }

    @Test
    public void firstLaunchAgreedAndAuthorisedGoesToLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StartPageActivity a = Robolectric.buildActivity(StartPageActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("温馨提示", ((TextView) tip.findViewById(R.id.tv_title)).getText().toString());
        shadowOf(app).grantPermissions("android.permission.FOREGROUND_SERVICE_REMOTE_MESSAGING");
        tip.findViewById(R.id.tv_positiveButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PreferenceUtils.getBoolean(app, "agree_user_and_privacy", false));
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusingTheAgreementCloses() {
        StartPageActivity a = Robolectric.buildActivity(StartPageActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_left).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void loggedInSellerOpensTheDashboardWithTheShop() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceUtils.setBoolean(app, "agree_user_and_privacy", true);
        PreferenceUtils.setString(app, "user_token", Backend.token());
        StartPageActivity a = Robolectric.buildActivity(StartPageActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        Intent main = Backend.await(() -> shadowOf(a).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        ShopBaseInfo info = (ShopBaseInfo) main.getSerializableExtra("ShopBaseInfo");
        MainActivity m = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        TextView name = m.findViewById(R.id.tv_shopname);
        assertEquals(info.mshop_info.shop_name, name.getText().toString());
    }
}
