/*
 * Drives the login screen under Robolectric against a local backend that Backend.start brings up
 * once for the class. It covers password login, field validation, a rejection by the server and
 * SMS-code login of an unknown phone. Each test builds a fresh LoginActivity, types into its
 * fields and taps login. It then reads the latest toast at once, or polls with Backend.await for
 * results that arrive after a network reply. The fill helper fixes the order: fields, then the
 * optional agreement tap, then login, then draining the main looper.
 */
package com.bridevio.iboss.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.TextView;

import com.bridevio.iboss.activity.Backend;
import com.bridevio.iboss.activity.MainActivity;
import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.activity.wxapi.HCreateShopActivity;
import com.bridevio.iboss.utils.PreferenceUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Runs once before any test, so every request the activities make has a server to answer; all
     * tests share it, including the SMS codes it hands back through getSmsCode.
     */
    @BeforeClass
    public static void server() throws Exception {
        Backend.start();
    }

    /**
     * Builds a new activity on every call, so text typed or an agreement tick from an earlier call
     * never carries over; agree false leaves the agreement unticked.
     */
    private LoginActivity fill(String user, String password, boolean agree) {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_username)).setText(user);
        ((EditText) a.findViewById(R.id.et_password)).setText(password);
        if (agree) {
            a.findViewById(R.id.fl_agree).performClick();
        }
        a.findViewById(R.id.btn_login).performClick();
        // Without idling the main looper, the toasts and dialogs posted by the click would not yet
        // exist when the caller asserts on them.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    @Test
    public void demoAccountWithNotificationsOffReachesMainAndKeepsToken() throws Exception {
        // Notifications are turned off before login so the app shows its notification prompt,
        // which the next assertion reads from the first dialog shown.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        LoginActivity a = fill(Backend.PHONE, Backend.PASSWORD, true);
        assertTrue(((TextView) ShadowDialog.getShownDialogs().get(0).findViewById(R.id.tip_tv)).getText().toString().contains("想给您发送通知"));
        // The next screen starts only after the login reply, so it is polled for rather than read
        // once.
        Intent next = Backend.await(() -> shadowOf(a).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertNotEquals("", PreferenceUtils.getString(a, "user_token", ""));
    }

    @Test
    public void loginChecksTheAgreementThenEachField() {
        // The checks run in this order: agreement, user name, password, then the character check
        // on the name; each call breaks one rule so the next message in line is reached.
        fill(Backend.PHONE, Backend.PASSWORD, false);
        assertEquals("请勾选协议", ShadowToast.getTextOfLatestToast());
        fill("", Backend.PASSWORD, true);
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        fill(Backend.PHONE, "", true);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // The '@' trips the special-character check; everything else is valid, so that toast is
        // the one left.
        fill("demo@shop", Backend.PASSWORD, true);
        assertEquals("用户名有特殊字符,请重新输入", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongPasswordShowsTheServerMessage() throws Exception {
        // The message comes from the server, so the toast appears only after the reply and is
        // polled for.
        fill(Backend.PHONE, "000000", true);
        assertEquals(Boolean.TRUE, Backend.await(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void aNewPhoneLoggingInBySmsGoesOnToCreateTheStore() throws Exception {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText password = a.findViewById(R.id.et_password);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        a.findViewById(R.id.tv_codelogon).performClick();
        // Switching to code login drops the password masking, since the field now takes the SMS
        // code.
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        ((EditText) a.findViewById(R.id.et_username)).setText("13900000055");
        a.findViewById(R.id.get_rtnum).performClick();
        // Waits until the backend has issued a code for this phone under captcha_login; that code
        // is then typed into the password field.
        Backend.await(() -> Backend.server.getSmsCode("13900000055", "captcha_login"));
        Thread.sleep(800); // HCreateShopActivity.startWithExtra is guarded by the app-wide 800 ms FastClick
        ((EditText) a.findViewById(R.id.et_password)).setText(Backend.server.getSmsCode("13900000055", "captcha_login"));
        a.findViewById(R.id.fl_agree).performClick();
        a.findViewById(R.id.btn_login).performClick();
        Intent next = Backend.await(() -> shadowOf(a).getNextStartedActivity());
        assertEquals(HCreateShopActivity.class.getName(), next.getComponent().getClassName());
    }
}
