/*
 * Covers the settings screen and the screens it leads to: the bound phone and version text,
 * clearing the cache, a failed version check, the voice and 2G/3G switches, logout, the login and
 * cash password changes, and switching the server. Each test signs in first and sets a fixed
 * ANDROID_ID. Switch state is read back through PreferenceUtils, and the default passed to each
 * read makes a missing key fail the check.
 */
package com.bridevio.iboss.activity.setting;

import static com.bridevio.iboss.activity.Backend.awaitToast;
import static com.bridevio.iboss.activity.Backend.click;
import static com.bridevio.iboss.activity.Backend.text;
import static com.bridevio.iboss.activity.Backend.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.provider.Settings;

import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.activity.Backend;
import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.activity.login.LoginActivity;
import com.bridevio.iboss.dialog.UpDataDialog;
import com.bridevio.iboss.utils.PreferenceUtils;
import com.bridevio.iboss.utils.PreferenceTAGs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private Context app;

    @Before
    public void signIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Backend.login();
        // A fixed secure ANDROID_ID gives code that reads the device id a non-empty value.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0a1b2c3d4e5f6a7b");
    }

    @Test
    public void settingsShowTheBoundPhoneAndTheVersionAndClearTheCache() throws Exception {
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Backend.await(() -> Backend.PHONE.equals(text(a, R.id.tv_binding_phone)));
        // The version line is written after the update check returns, so the prefix is awaited
        // before the full text is compared.
        Backend.await(() -> text(a, R.id.detail_tv_06).startsWith("当前版本V1.0"));
        assertEquals("当前版本V1.0是最新版本", text(a, R.id.detail_tv_06));
        click(a, R.id.clearcache_rl);
        assertEquals("已清理", ShadowToast.getTextOfLatestToast());
        click(a, R.id.aboutus);
        // About us is started directly, without any request.
        assertEquals(AboutUsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theVersionRowDoesNothingWhenTheCheckFailed() {
        String root = Backend.server.getBaseUrl();
        // Port 1 on loopback has no listener, so every request fails and the network toast
        // appears.
        Constants.setServer("http://127.0.0.1:1");
        try {
            SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
            awaitToast("网络不给力，请检查网络设置");
            click(a, R.id.update_version);
            // With no check result, the version row must not open the update dialog.
            assertFalse(ShadowDialog.getLatestDialog() instanceof UpDataDialog);
        } finally {
            // setServer changes the base URL for everything that follows, so the finally block
            // restores it even when an assertion fails.
            Constants.setServer(root);
        }
    }

    @Test
    public void voiceBroadcastSwitchIsKeptOnceTheServerAccepts() throws Exception {
        // Voice is preset on, so one tap turns it off.
        PreferenceUtils.setBoolean(app, PreferenceTAGs.VOICE_BROADCAST, true);
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Backend.await(() -> Backend.PHONE.equals(text(a, R.id.tv_binding_phone)));
        click(a, R.id.btn_voice_broadcast);
        // The await ends only when the stored flag reads false. The default true means a missing
        // key still counts as on.
        assertEquals(Boolean.TRUE, Backend.await(() -> !PreferenceUtils.getBoolean(app, PreferenceTAGs.VOICE_BROADCAST, true)));
    }

    @Test
    public void the2g3gSwitchTurnsOffOnTheFirstTap() {
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(a, R.id.btn_2g3g);
        // The switch reports its state through its background drawable.
        assertEquals(R.drawable.bt_off, shadowOf(a.findViewById(R.id.btn_2g3g).getBackground()).getCreatedFromResId());
        // The default is true, so only a stored false passes.
        assertFalse(PreferenceUtils.getBoolean(app, PreferenceTAGs.TAG_2G3G, true));
    }

    @Test
    public void logoutClearsTheTokenAndOpensLogin() throws Exception {
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(a, R.id.un_login);
        // Logout clears the token asynchronously; the empty default means a removed key also
        // satisfies the wait.
        Backend.await(() -> PreferenceUtils.getString(app, "user_token", "").isEmpty());
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void changingThePasswordNeedsTheOldOneAndTwoEqualNewOnes() throws Exception {
        UpdatePassWordActivity a = Robolectric.buildActivity(UpdatePassWordActivity.class).setup().get();
        type(a, R.id.et_oldpassword, Backend.PASSWORD);
        type(a, R.id.et_newpassword, Backend.PASSWORD);
        // The confirmation differs from the new password, so the mismatch toast appears without a
        // request.
        type(a, R.id.et_againpassword, "1234567");
        click(a, R.id.btn_ok);
        assertEquals("两次输入的密码不一样", ShadowToast.getTextOfLatestToast());
        // The new password equals the old one, so Backend.PASSWORD stays valid for the other
        // tests.
        type(a, R.id.et_againpassword, Backend.PASSWORD);
        click(a, R.id.btn_ok);
        assertEquals("修改成功", awaitToast("修改成功"));
    }

    @Test
    public void cashPasswordIsSetWithTheSmsCode() throws Exception {
        UpdateCashPasswordActivity a = Robolectric.buildActivity(UpdateCashPasswordActivity.class).setup().get();
        type(a, R.id.ed_num, Backend.PHONE);
        click(a, R.id.btn_update);
        // Update with no code gives the toast at once.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        click(a, R.id.tv_rtnum);
        awaitToast("已发送验证码");
        // The code is fetched for the set_cash purpose of the signed-in phone.
        type(a, R.id.et_code, Backend.server.getSmsCode(Backend.PHONE, "set_cash"));
        type(a, R.id.ed_pass1, "112233");
        type(a, R.id.ed_pass2, "112233");
        click(a, R.id.btn_update);
        assertEquals("修改成功", awaitToast("修改成功"));
    }

    @Test
    public void switchingTheServerLogsOut() {
        DevValueChangedActivity a = Robolectric.buildActivity(DevValueChangedActivity.class).setup().get();
        click(a, R.id.rb_test);
        // The test environment is stored as 2, and the token is emptied before login opens.
        assertEquals(2, PreferenceUtils.getInt(app, "key_env_value", -1));
        assertEquals("", PreferenceUtils.getString(app, "user_token", ""));
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
