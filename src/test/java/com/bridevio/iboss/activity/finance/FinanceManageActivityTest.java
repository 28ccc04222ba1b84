/*
 * Robolectric tests of the finance screens against the backend reached through Backend: the
 * overview with its withdrawal records and detail, the withdraw form's checks, and the withdraw
 * button's state when no card has been approved. Each test starts from loginFresh, opens screens
 * with start, and drives them by clicking and following the intents they start.
 */
package com.bridevio.iboss.activity.finance;

import static com.bridevio.iboss.activity.Backend.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.entity.WithdrawRecord;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FinanceManageActivityTest {
    @Before
    public void setUp() throws Exception {
        // A fresh login for each test, so records and cards added by one test do not carry into
        // the next.
        loginFresh();
    }

    private FinanceManageActivity loaded() {
        FinanceManageActivity a = start(FinanceManageActivity.class, null);
        // Waits for both the visible withdraw button and a set adapter, since the balances and the
        // records arrive separately.
        await(() -> a.findViewById(R.id.tv_outcash).getVisibility() == View.VISIBLE && ((ListView) a.findViewById(R.id.lv_finance)).getAdapter() != null);
        return a;
    }

    /** balances and withdrawal records come from the backend; a record opens its detail. */
    @Test
    public void overviewListsWithdrawalsAndOpensDetail() {
        FinanceManageActivity a = loaded();
        ListView lv = a.findViewById(R.id.lv_finance);
        assertTrue(lv.getAdapter().getCount() >= 1);
        // Captures the first record's price before opening its detail, so the detail's amount can
        // be compared with it.
        String price = ((WithdrawRecord) lv.getAdapter().getItem(0)).price;
        shadowOf(lv).performItemClick(0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(WithDrawDetailActivity.class.getName(), next.getComponent().getClassName());
        WithDrawDetailActivity d = start(WithDrawDetailActivity.class, next);
        await(() -> text(d, R.id.tv_money).startsWith("¥"));
        // The detail shows the same record's price with a ¥ prefix.
        assertEquals("¥" + price, text(d, R.id.tv_money));
    }

    private WithdrawActivity withdrawScreen() {
        FinanceManageActivity a = loaded();
        // Opens the withdraw form from an overview whose withdraw button is enabled.
        click(a, R.id.tv_outcash);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(WithdrawActivity.class.getName(), next.getComponent().getClassName());
        return start(WithdrawActivity.class, next);
    }

    /** withdraw 200 with the cash password; the record is kept and the screen answers 100. */
    @Test
    public void withdrawMoney() throws Exception {
        WithdrawActivity w = withdrawScreen();
        ((EditText) w.findViewById(R.id.et_money)).setText("200");
        ((EditText) w.findViewById(R.id.et_password)).setText("123456");
        // Submits 200, which is above the 100 minimum, together with the correct cash password.
        click(w, R.id.btn_withdraw);
        awaitToast("提现申请已提交");
        assertTrue(w.isFinishing());
        // The form finishes with result code 100 once the request has been accepted.
        assertEquals(100, shadowOf(w).getResultCode());
        // The backend's cash list now includes a record of 200.00.
        assertTrue(post("/sellerapp.php/cashMange/get_cash_list", "").contains("\"200.00\""));
    }

    /** an amount under the minimum is refused on the screen, a wrong password by the backend. */
    @Test
    public void withdrawMistakes() {
        WithdrawActivity w = withdrawScreen();
        ((EditText) w.findViewById(R.id.et_money)).setText("50");
        // 50 is below the 100 minimum and is refused before any request is made.
        click(w, R.id.btn_withdraw);
        awaitToast("单笔提现金额不能低于100元");
        ((EditText) w.findViewById(R.id.et_money)).setText("150");
        ((EditText) w.findViewById(R.id.et_password)).setText("654321");
        // 150 passes the amount check, so this time the refusal comes from the backend because the
        // password is wrong.
        click(w, R.id.btn_withdraw);
        awaitToast("提现密码错误");
        assertFalse(w.isFinishing());
    }

    /** a card still under review (a newly submitted one) greys the button out with its reason. */
    @Test
    public void withdrawNeedsApprovedCard() throws Exception {
        // Submits a new card, which is then under review, so the overview finds no approved card.
        post("/sellerapp.php/shop/add_person_data", "bank_card_no=6222020000004321&bank_branch_code=工商银行");
        FinanceManageActivity a = loaded();
        assertEquals("没有审核通过的银行卡,不能提现", text(a, R.id.tv_outcash));
        // The disabled button shows the reason as its text and cannot be clicked.
        assertFalse(a.findViewById(R.id.tv_outcash).isClickable());
    }
}
