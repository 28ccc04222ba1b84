/*
 * Drives the shop hub screen and the screens it opens under Robolectric, against the test backend
 * reached through the Backend helpers. Hub rows are checked by the Intent each click starts. The
 * announcement and category tests edit data through the UI and then read it back, either from the
 * backend or from the list adapter's count. The approval test rewrites the cached shop info before
 * the hub starts, so the hub opens with the changed state.
 */
package com.bridevio.iboss.activity.shop;

import static com.bridevio.iboss.activity.Backend.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.activity.finance.MyBankCardsActivity;
import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.entity.ShopBaseInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ShopBaseActivityTest {
    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each one begins logged in.
        loginFresh();
    }

    /**
     * Clicks a hub row and returns the Intent it started, or null when the click starts nothing;
     * bankCardsNeedApprovedShop relies on that null. Each call takes the intent off the shadow's
     * queue, so successive calls each see only their own row's intent.
     */
    private Intent next(ShopBaseActivity a, int row) {
        click(a, row);
        return shadowOf(a).getNextStartedActivity();
    }

    /** the hub opens each row's screen; 银行卡 lists the shop's cards and a card opens read-only. */
    @Test
    public void hubRowsAndBankCards() {
        ShopBaseActivity a = start(ShopBaseActivity.class, null);
        assertEquals(ShopNoticeActivity.class.getName(), next(a, R.id.rl_shopannounce).getComponent().getClassName());
        assertEquals(ShopCategoryActivity.class.getName(), next(a, R.id.rl_fenzu).getComponent().getClassName());
        assertEquals(ExpressSettingActivity.class.getName(), next(a, R.id.rl_transmuban).getComponent().getClassName());
        assertEquals(ShopInfoActivity.class.getName(), next(a, R.id.rl_shopinfo).getComponent().getClassName());
        // The bank-card row's intent is passed straight to start, so MyBankCardsActivity gets the
        // same extras the hub set.
        MyBankCardsActivity m = start(MyBankCardsActivity.class, next(a, R.id.rl_card));
        RecyclerView rv = m.findViewById(R.id.lv_cards);
        // The card list loads asynchronously, so the test waits until the adapter exists and holds
        // at least one row before clicking row 0.
        await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        clickRow(rv, 0);
        Intent card = shadowOf(m).getNextStartedActivity();
        // The clicked card travels as a Serializable WithdrawalsData under the key Withdrawals;
        // the number checked is the one the test backend returns for the first card.
        assertEquals("6225880000001234", ((com.bridevio.iboss.entity.WithdrawalsData) card.getSerializableExtra("Withdrawals")).bank_card_no);
    }

    /** the announcement is saved and kept by the backend. */
    @Test
    public void editAnnouncement() throws Exception {
        ShopNoticeActivity a = start(ShopNoticeActivity.class, null);
        ((EditText) a.findViewById(R.id.ed)).setText("国庆全场九折");
        // The counter shows typed length over the limit: the six characters just typed against a
        // limit of 140.
        assertEquals("6/140", text(a, R.id.hasnum));
        click(a, R.id.btn_confirm);
        awaitToast("修改成功");
        // On success the screen reports result code 1 to whoever started it.
        assertEquals(1, shadowOf(a).getResultCode());
        // Reading myshopinfo back from the backend confirms the text was stored, not only shown.
        assertTrue(post("/sellerapp.php/shop/myshopinfo", "").contains("国庆全场九折"));
    }

    /** add a category, an empty name is refused; select it in edit mode and delete it. */
    @Test
    public void addAndDeleteCategory() {
        ShopCategoryActivity a = start(ShopCategoryActivity.class, null);
        ListView lv = a.findViewById(R.id.lv_category);
        await(() -> lv.getAdapter() != null);
        // The count is taken after the first load, so the add and delete steps are checked against
        // it rather than against a fixed number.
        int before = lv.getAdapter().getCount();
        click(a, R.id.tv_add);
        Dialog d = ShadowDialog.getLatestDialog();
        // Confirming with the name field left empty must toast 请重新输入 and add no row.
        d.findViewById(R.id.yes).performClick();
        awaitToast("请重新输入");
        click(a, R.id.tv_add);
        d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.ed_input)).setText("清仓");
        d.findViewById(R.id.yes).performClick();
        await(() -> lv.getAdapter().getCount() == before + 1);

        click(a, R.id.tv_edit);
        // Delete is first confirmed with nothing selected, which must be refused with a toast;
        // then row index before, the last row once the list grew by one, is selected and deleted,
        // bringing the count back.
        click(a, R.id.tv_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        awaitToast("请选择一个或多个分类");
        shadowOf(lv).performItemClick(before);
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        await(() -> lv.getAdapter().getCount() == before);
    }

    /** a shop not yet approved cannot open its bank cards. */
    @Test
    public void bankCardsNeedApprovedShop() {
        ShopBaseInfo info = UserSerivce.getInstance().getShopBase(RuntimeEnvironment.getApplication());
        // The shop info is stored with state 6 before the hub starts; with that state the card row
        // starts nothing and toasts the refusal instead.
        info.mshop_info.state = "6";
        UserSerivce.getInstance().setShopBaseInfo(RuntimeEnvironment.getApplication(), info);
        ShopBaseActivity a = start(ShopBaseActivity.class, null);
        assertNull(next(a, R.id.rl_card));
        awaitToast("您的店铺审核未通过，暂不能添加银行卡！");
    }
}
