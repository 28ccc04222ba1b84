package com.bridevio.iboss.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.bridevio.iboss.activity.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserAndPrivacyTipsDialogTest {
    private UserAndPrivacyTipsDialog dialog;
    private final List<String> calls = new ArrayList<>();
    private UserAndPrivacyTipsDialog called;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        dialog = new UserAndPrivacyTipsDialog(activity).setListener(new UserAndPrivacyTipsDialog.OnClickListener() {
            @Override
            public void onLefttButtonClick(UserAndPrivacyTipsDialog d) {
                calls.add("refuse");
                called = d;
            }

            @Override
            public void onRightButtonClick(UserAndPrivacyTipsDialog d) {
                calls.add("agree");
                called = d;
            }
        });
        dialog.show();
    }

    @Test
    public void backPressDoesNotCloseItOnlyAButtonDoes() {
        dialog.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.isShowing());
        assertTrue(calls.isEmpty());
    }

    @Test
    public void agreeAndRefuseCloseTheDialogAndCallBackTheirOwnSide() {
        dialog.findViewById(R.id.btn_right).performClick();
        assertFalse(dialog.isShowing());
        assertSame(dialog, called);

        dialog.show();
        dialog.findViewById(R.id.btn_left).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("agree", "refuse"), calls);
    }
}
