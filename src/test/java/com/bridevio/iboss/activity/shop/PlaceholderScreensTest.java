package com.bridevio.iboss.activity.shop;

import static com.bridevio.iboss.activity.Backend.*;
import static org.junit.Assert.*;

import android.view.ViewGroup;
import android.widget.ListView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.activity.finance.ItentifyAuthActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlaceholderScreensTest {

    /** The identity-verification stub shows its title and card number field; back closes it. */
    @Test
    public void identityStub() {
        ItentifyAuthActivity a = start(ItentifyAuthActivity.class, null);
        assertEquals("身份验证", text(a, R.id.tv_title));
        assertNotNull(a.findViewById(R.id.et_card_no));
        click(a, R.id.btn_back);
        assertTrue(a.isFinishing());
    }

    /** The prototype freight template: only its last placeholder row opens a price range, whose rows open the fake areas and the valuation, which "done" closes. */
    @Test
    public void freightTemplatePrototype() {
        NewMuBanActivity m = start(NewMuBanActivity.class, null);
        ListView rows = m.findViewById(R.id.lv_qujian);
        assertEquals(6, rows.getAdapter().getCount());
        rows.performItemClick(null, 0, 0);
        assertNull(started(m));
        rows.performItemClick(null, 5, 5);
        NewMoneyQujianActivity q = next(m, NewMoneyQujianActivity.class);

        click(q, R.id.rl_express_way);
        ViewGroup areas = next(q, AddAreaActivity.class).findViewById(R.id.ll_area);
        assertEquals(10, areas.getChildCount());
        assertNotNull(find(areas.getChildAt(0), "O(∩_∩)O哈哈~0"));
        assertNotNull(find(areas.getChildAt(9), "省份9"));

        click(q, R.id.rl_custom_money);
        MoneyValuationActivity v = next(q, MoneyValuationActivity.class);
        click(v, R.id.tv_done);
        assertTrue(v.isFinishing());
    }
}
