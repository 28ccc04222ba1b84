package com.bridevio.iboss.activity.shop;

import static com.bridevio.iboss.activity.finance.Backend.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.activity.finance.ItentifyAuthActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlaceholderScreensTest {
    @Before
    public void setUp() throws Exception {
        login();
    }

    /** J39 + J58: the identity stubs and the prototype shop screens open and close with their back button. */
    @Test
    public void prototypesOpenAndClose() {
        Class<?>[] screens = {ItentifyAuthActivity.class, IdentityAuthActivity.class, ShopBaoYouSettingActivity.class,
                ShopValueWayActivity.class, MoneySettingActivity.class, MoneyValuationActivity.class, NewMuBanActivity.class,
                NewMoneyQujianActivity.class, AddAreaActivity.class, ShopPinpaiActivity.class, ShopSearchResultActivity.class,
                WithdrawalRetrievePasswordActivity.class, ShopErWeimaActivity.class, ReturnManageActivity.class, ReturnDetailActivity.class,
                BankCardActivity.class, BankCardAddActivity.class, BankCarActivity.class, ShopUpdatePhotoActivity.class,
                WithdrawalPasswordActivity.class};
        for (Class<?> c : screens) {
            @SuppressWarnings("unchecked")
            Activity a = start((Class<Activity>) c, new Intent());
            if (a.findViewById(R.id.btn_back) != null) {
                click(a, R.id.btn_back);
                assertTrue(c.getSimpleName(), a.isFinishing());
            }
        }
    }
}
