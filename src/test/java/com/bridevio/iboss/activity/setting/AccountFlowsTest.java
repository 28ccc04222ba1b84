package com.bridevio.iboss.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.bridevio.iboss.activity.Backend;
import com.bridevio.iboss.activity.MainActivity;
import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.activity.login.LoginActivity;
import com.bridevio.iboss.activity.login.PhoneBind1Activity;
import com.bridevio.iboss.activity.login.PhoneBind2Activity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountFlowsTest {
    private Context app;

    @BeforeClass
    public static void server() throws Exception {
        Backend.start();
    }

    @Before
    public void signIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Backend.signIn(app);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static Object toast(String expected) throws InterruptedException {
        return Backend.await(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String started(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void cancellingTheAccountThenWaivingItAtLogin() throws Exception {
        CancelAccountActivity a = Robolectric.buildActivity(CancelAccountActivity.class).setup().get();
        click(a, R.id.tv_sure);
        assertEquals("暂无满足条件，无法注销账号", ShadowToast.getTextOfLatestToast());
        click(a, R.id.layoutAgree);
        click(a, R.id.tv_sure);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positiveButton).performClick();
        Intent step = shadowOf(a).getNextStartedActivity();
        CancelSmsSureActivity sms = Robolectric.buildActivity(CancelSmsSureActivity.class, step.setClass(app, CancelSmsSureActivity.class)).setup().get();
        toast("发送验证码成功");
        type(sms, R.id.et_code, Backend.server.getSmsCode(Backend.PHONE, "cancel_account"));
        click(sms, R.id.btn_login);
        toast("注销账号申请成功");
        assertEquals(ApplyCancelAccountSuccessActivity.class.getName(), started(sms));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_username, Backend.PHONE);
        type(login, R.id.et_password, Backend.PASSWORD);
        click(login, R.id.fl_agree);
        click(login, R.id.btn_login);
        Dialog pending = (Dialog) Backend.await(() -> ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_positiveButton) != null ? ShadowDialog.getLatestDialog() : null);
        pending.findViewById(R.id.tv_positiveButton).performClick();
        toast("登录成功");
        assertEquals(MainActivity.class.getName(), Backend.await(() -> started(login)));
    }

    @Test
    public void changingTheBoundPhoneChecksTheOldOneFirst() throws Exception {
        PhoneBind1Activity a = Robolectric.buildActivity(PhoneBind1Activity.class).setup().get();
        click(a, R.id.btn_used_next);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        click(a, R.id.tv_used_rtnum);
        toast("已发送验证码");
        type(a, R.id.et_used_core, Backend.server.getSmsCode(Backend.PHONE, "check_bind"));
        Thread.sleep(800); // PhoneBind2Activity.start is guarded by the app-wide 800 ms FastClick
        click(a, R.id.btn_used_next);
        assertEquals(PhoneBind2Activity.class.getName(), Backend.await(() -> started(a)));
        PhoneBind2Activity b = Robolectric.buildActivity(PhoneBind2Activity.class).setup().get();
        for (String phone : new String[]{"13900000009", Backend.PHONE}) {
            type(b, R.id.et_phone, phone);
            click(b, R.id.tv_get_code);
            toast("已发送验证码");
            type(b, R.id.et_code, Backend.server.getSmsCode(phone, "change_bind"));
            click(b, R.id.btn_next);
            toast("绑定成功");
            ShadowToast.reset();
        }
    }

    @Test
    public void bindingWeChatNeedsWeChat() {
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(a, R.id.rl_binding_wechat);
        assertEquals("该设备没有安装微信", ShadowToast.getTextOfLatestToast());
    }
}
