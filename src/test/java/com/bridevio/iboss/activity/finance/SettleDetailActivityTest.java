/*
 * Robolectric tests of the settlement statement screen against the backend reached through
 * Backend. They cover reviewing a statement's orders, confirming it and reaching the done screen;
 * a statement without a bound card, which offers to bind one; and a statement that fails to load,
 * which leaves its buttons doing nothing.
 */
package com.bridevio.iboss.activity.finance;

import static com.bridevio.iboss.activity.Backend.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.activity.shop.WithdrawalsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettleDetailActivityTest {
    private String settleId;

    @Before
    public void setUp() throws Exception {
        loginFresh();
        // Pulls the digits of settle_id out of the first settlement's text form, so that
        // {"settle_id":"12",...} yields "12".
        settleId = shopList("settlements").get(0).toString().replaceAll(".*\"settle_id\":\"(\\d+)\".*", "$1");
    }

    /** the push opens the statement, 对账 lists its orders, 已核实 confirms it and opens SettleDone. */
    @Test
    public void reviewAndConfirmStatement() {
        // The statement id travels in the order_id extra, which is the key a push uses to open it.
        SettleDetailActivity a = start(SettleDetailActivity.class, new Intent().putExtra("order_id", settleId));
        await(() -> text(a, R.id.tv_settle_state).length() > 0);
        assertEquals("待商家对账", text(a, R.id.tv_settle_state));
        assertTrue(((ListView) a.findViewById(R.id.lv_record)).getAdapter().getCount() > 0);

        click(a, R.id.tv_goto_duizhang);
        // The started reconciliation screen is opened with the intent the statement screen built.
        SettleRecordActivity r = start(SettleRecordActivity.class, shadowOf(a).getNextStartedActivity());
        await(() -> text(r, R.id.tv_settle_num).startsWith("JS"));
        click(r, R.id.btn_confirm_settle);
        // Confirming on the reconciliation screen passes the same statement id on as settle_id.
        assertEquals(settleId, shadowOf(r).getNextStartedActivity().getStringExtra("settle_id"));

        click(a, R.id.tv_confirm_settle);
        Dialog d = ShadowDialog.getLatestDialog();
        // Confirms with the dialog's yes button; the statement screen then finishes and opens
        // SettleDone.
        d.findViewById(R.id.yes).performClick();
        await(() -> a.isFinishing());
        Intent done = shadowOf(a).getNextStartedActivity();
        assertEquals(SettleDoneActivity.class.getName(), done.getComponent().getClassName());
        SettleDoneActivity s = start(SettleDoneActivity.class, done);
        await(() -> text(s, R.id.tv_settle_state).length() > 0);
        assertEquals("平台审核中", text(s, R.id.tv_settle_state));
    }

    /** With no card bound the statement shows no account but 我的银行卡, which opens the withdrawal screen to bind one. */
    @Test
    public void withoutACardTheStatementOffersToBindOne() throws Exception {
        // Empties the backend's card list before loading, so the statement has no account to show.
        shopList("cards").clear();
        SettleDetailActivity a = start(SettleDetailActivity.class, new Intent().putExtra("order_id", settleId));
        await(() -> text(a, R.id.tv_settle_state).length() > 0);
        assertFalse(shown(a.findViewById(R.id.tv_account_name)));
        click(a, R.id.ll_add_card);
        assertEquals(WithdrawalsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** A statement that fails to load ends the loading view, and 已核实 and 对账 then do nothing. */
    @Test
    public void aStatementThatFailsToLoadLeavesTheButtonsInert() {
        // A statement id of 0 is expected to fail to load.
        SettleDetailActivity a = start(SettleDetailActivity.class, new Intent().putExtra("order_id", "0"));
        Dialog loading = ShadowDialog.getLatestDialog();
        // The loading dialog must close even when the load fails.
        await(() -> !loading.isShowing());
        click(a, R.id.tv_confirm_settle);
        click(a, R.id.tv_goto_duizhang);
        assertNull(shadowOf(a).getNextStartedActivity());
        // No new dialog has opened either, which shows that both buttons are inert after a failed
        // load.
        assertSame(loading, ShadowDialog.getLatestDialog());
    }
}
