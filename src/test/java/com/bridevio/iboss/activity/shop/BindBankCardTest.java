/*
 * Checks the bank card screen in two states. With the backend's card bound, the change path opens
 * the submit form with the company name and the bind button stays hidden. With the card list
 * emptied, a new card is added by submitting the form repeatedly: each submit reports the first
 * missing field until bank, number, region and branch name are all set. The bank list result is
 * relayed by hand, and the region result is faked outright.
 */
package com.bridevio.iboss.activity.shop;

import static com.bridevio.iboss.activity.Backend.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.bridevio.iboss.activity.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BindBankCardTest {
    @Before
    public void setUp() throws Exception {
        loginFresh();
    }

    /** 我的银行卡 shows the bound card; with none bound, a new card takes a bank from the list, a number, a region and a name. */
    @Test
    public void bindNewCard() throws Exception {
        WithdrawalsActivity w = start(WithdrawalsActivity.class, null);
        // The bound card's number loads asynchronously; waiting on its prefix confirms the bound
        // state.
        await(() -> text(w, R.id.tv_pre).startsWith("6225"));
        click(w, R.id.lla_binding_bank);
        SubmitBankcardActivity shown = start(SubmitBankcardActivity.class, shadowOf(w).getNextStartedActivity());
        assertEquals("演示汽配有限公司", text(shown, R.id.tv_company_name));
        // While a card is bound, the bind button is hidden.
        assertFalse(shown(w.findViewById(R.id.btn_binding)));

        // with no card bound the screen offers 绑定, not 修改银行卡
        shopList("cards").clear();
        // The backend card list was emptied just above, so this new screen loads with no card.
        WithdrawalsActivity none = start(WithdrawalsActivity.class, null);
        await(() -> shown(none.findViewById(R.id.btn_binding)));
        assertFalse(shown(none.findViewById(R.id.lla_binding_bank)));
        click(none, R.id.btn_binding);
        Intent add = shadowOf(none).getNextStartedActivity();
        SubmitBankcardActivity s = start(SubmitBankcardActivity.class, add);
        // The checks run in order: bank first, then number; the bank gets the first toast.
        click(s, R.id.btn_submit);
        awaitToast("请选择银行");

        click(s, R.id.tv_bankname);
        Intent toBanks = shadowOf(s).getNextStartedActivity();
        BankCardListActivity banks = start(BankCardListActivity.class, toBanks);
        ListView lv = banks.findViewById(R.id.list_bank);
        await(() -> lv.getAdapter().getCount() > 0);
        shadowOf(lv).performItemClick(0);
        // The bank list answers with result 3, and that result and its intent are relayed to the
        // form.
        assertEquals(3, shadowOf(banks).getResultCode());
        shadowOf(s).receiveResult(toBanks, 3, shadowOf(banks).getResultIntent());
        click(s, R.id.btn_submit);
        awaitToast("请输入银行卡号");

        ((EditText) s.findViewById(R.id.det_cardnumber)).setText("6222020000004321");
        click(s, R.id.tv_address);
        // The region picker is never started; its result (code 2, with area code and name extras)
        // is delivered directly.
        shadowOf(s).receiveResult(shadowOf(s).getNextStartedActivity(), 2,
                new Intent().putExtra("area_code", "440300").putExtra("area_name", "广东省 深圳市"));
        ((EditText) s.findViewById(R.id.det_name)).setText("深圳南山支行");
        click(s, R.id.btn_submit);
        awaitToast("新增成功 ！");
        // A saved card closes the form with result 10, and the new number must show up in the
        // backend's card list.
        assertEquals(10, shadowOf(s).getResultCode());
        assertTrue(post("/sellerapp.php/shop/get_my_bank", "").contains("6222020000004321"));
    }
}
