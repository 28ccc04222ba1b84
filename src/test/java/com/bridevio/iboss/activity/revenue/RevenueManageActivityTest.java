/*
 * Checks the revenue list and its settlement detail, then the income totals and the path from
 * there to the withdraw screen. loginFresh runs before each test. Each screen is started with the
 * intent its parent recorded, and the test waits on backend-filled views rather than fixed delays.
 */
package com.bridevio.iboss.activity.revenue;

import static com.bridevio.iboss.activity.Backend.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.activity.finance.WithdrawActivity;
import com.bridevio.iboss.activity.income.IncomeManageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RevenueManageActivityTest {
    @Before
    public void setUp() throws Exception {
        loginFresh();
    }

    /** settled wholesale orders are listed by tab; a row opens its settlement detail. */
    @Test
    public void revenueListAndDetail() {
        RevenueManageActivity a = start(RevenueManageActivity.class, null);
        ListView lv = a.findViewById(R.id.listView);
        // Rows arrive from the backend after start, so the click waits for a non-empty adapter.
        await(() -> lv.getAdapter().getCount() > 0);
        shadowOf(lv).performItemClick(0);
        Intent detail = shadowOf(a).getNextStartedActivity();
        // A row from the first tab opens its detail with type 1; the default of 0 would fail this
        // check.
        assertEquals(1, detail.getIntExtra("type", 0));
        RevenueDetailActivity d = start(RevenueDetailActivity.class, detail);
        // The null check keeps text from running on a view that is not there yet; the wait ends
        // once the first content line is filled.
        await(() -> d.findViewById(R.id.tv_content_1) != null && text(d, R.id.tv_content_1).length() > 0);
        assertEquals("交易完成结算", text(d, R.id.tv_title));

        click(a, R.id.tab_2);
        // The second tab is expected to end in its no-data view.
        await(() -> a.findViewById(R.id.tv_no_data) != null);
    }

    /** this month's income is totalled from the backend; 提现 opens the withdraw screen, which loads the bank info itself. */
    @Test
    public void incomeByPeriod() {
        IncomeManageActivity a = start(IncomeManageActivity.class, null);
        // The total is written after loading, with a currency sign prefix.
        await(() -> text(a, R.id.tv_totle_income).startsWith("￥"));
        assertEquals(text(a, R.id.tv_money), text(a, R.id.tv_totle_income));
        // btn_l switches the period to today, and the title changes with it.
        click(a, R.id.btn_l);
        assertEquals("今日总收入", text(a, R.id.tv_title_income));
        click(a, R.id.tv_outcash);
        WithdrawActivity w = start(WithdrawActivity.class, shadowOf(a).getNextStartedActivity());
        await(() -> text(w, R.id.tv_bank_num).length() > 0);
        // The withdraw screen fills the bank number from its own request, so this waits on that
        // screen's view, not the income screen.
        assertEquals("6225880000001234", text(w, R.id.tv_bank_num));
    }
}
