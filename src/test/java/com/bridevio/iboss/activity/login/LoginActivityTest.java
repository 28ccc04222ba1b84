package com.bridevio.iboss.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.bridevio.iboss.activity.Backend;
import com.bridevio.iboss.activity.MainActivity;
import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.utils.PreferenceUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        Backend.start();
    }

    private LoginActivity fill(String user, String password, boolean agree) {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_username)).setText(user);
        ((EditText) a.findViewById(R.id.et_password)).setText(password);
        if (agree) {
            a.findViewById(R.id.fl_agree).performClick();
        }
        a.findViewById(R.id.btn_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    @Test
    public void demoAccountReachesMainAndKeepsToken() throws Exception {
        LoginActivity a = fill(Backend.PHONE, Backend.PASSWORD, true);
        Intent next = Backend.await(() -> shadowOf(a).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertNotEquals("", PreferenceUtils.getString(a, "user_token", ""));
    }

    @Test
    public void emptyPasswordIsRefused() {
        fill(Backend.PHONE, "", true);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
    }
}
