/*
 * Tests freight templates: adding a free-shipping template, opening the shipping-way screen from a
 * pricing row, adding a shipping way, and a six-region template saved, reopened and saved again.
 * Validation messages arrive in a dialog rather than a toast, and tip reads them. Child screens
 * are started from the parent's recorded intent, and their results are relayed with receiveResult.
 * The helpers lay out or scroll lists so that row views exist before fields inside them are typed
 * into or clicked.
 */
package com.bridevio.iboss.activity.shop;

import static com.bridevio.iboss.activity.Backend.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.entity.ShipWay;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class FreightTest {
    @Before
    public void setUp() throws Exception {
        loginFresh();
    }

    /**
     * Reads the tip text of the latest dialog and dismisses it, so a later call reads the next
     * validation dialog.
     */
    private static String tip() {
        Dialog d = ShadowDialog.getLatestDialog();
        String t = ((TextView) d.findViewById(R.id.tip_tv)).getText().toString();
        d.dismiss();
        return t;
    }

    /** a free-shipping template is added from the list; a template without a name is refused. */
    @Test
    public void addFreeShippingTemplate() {
        ExpressSettingActivity list = start(ExpressSettingActivity.class, null);
        ListView lv = list.findViewById(R.id.lv_muban);
        await(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 0);
        // The count before adding; after the result the list must grow by exactly one.
        int before = lv.getAdapter().getCount();
        click(list, R.id.tv_right);
        Intent add = shadowOf(list).getNextStartedActivity();
        ShopTransportationAdd a = start(ShopTransportationAdd.class, add);
        click(a, R.id.tv_right);
        // Saving without a name shows only this tip and does not finish.
        assertEquals("请输入模板名称", tip());
        ((EditText) a.findViewById(R.id.tv_shopname)).setText("包邮模板");
        click(a, R.id.btn_shipfree);
        click(a, R.id.tv_right);
        // Saving is asynchronous, so the result code is read only once the screen is finishing.
        await(a::isFinishing);
        assertEquals(2, shadowOf(a).getResultCode());
        // The list reloads after it receives result 2.
        shadowOf(list).receiveResult(add, 2, null);
        await(() -> lv.getAdapter().getCount() == before + 1);
    }

    /** a pricing row opens the shipping method screen in that row's unit. */
    @Test
    public void pricingRowOpensItsUnit() {
        ShopValueWayActivity a = start(ShopValueWayActivity.class, null);
        click(a, R.id.layout_count);
        // The count row opens the way screen with its first unit label set to pieces.
        assertEquals("件内", text(next(a, ShopValueWayDetailActivity.class), R.id.tv_1));
    }

    /** a shipping method needs its way and its prices; a complete one goes back with result 3. */
    @Test
    public void addShippingMethod() {
        // The screen starts with an empty list of existing ways and the price type "pic".
        Intent i = new Intent().putExtra("list", new ArrayList<ShipWay>()).putExtra("price_type", "pic");
        ShopValueWayDetailActivity w = start(ShopValueWayDetailActivity.class, i);
        click(w, R.id.tv_right);
        assertEquals("请选择运送方式", tip());
        // Row 1 of the way popup is picked; it comes back below as ship_type "ems".
        shadowOf((ListView) w.PopuWindow.getContentView().findViewById(R.id.lv_list)).performItemClick(1);
        click(w, R.id.tv_right);
        // Once a way is chosen, empty prices are the next thing refused.
        assertEquals("请设置商品运费!", tip());
        ((EditText) w.findViewById(R.id.ed_1)).setText("1");
        ((EditText) w.findViewById(R.id.ed_2)).setText("12");
        ((EditText) w.findViewById(R.id.ed_3)).setText("1");
        ((EditText) w.findViewById(R.id.ed_4)).setText("6");
        click(w, R.id.tv_right);
        assertEquals(3, shadowOf(w).getResultCode());
        ShipWay s = (ShipWay) shadowOf(w).getResultIntent().getSerializableExtra("customInfo");
        assertEquals("ems", s.ship_type);
        // ed_2 is the first price, so typing 12 there gives first_price "12".
        assertEquals("12", s.first_price);
    }

    private static View firstRow(ListView lv) {
        // A width of exactly 480 and a height of at most 2000 let the list create its rows;
        // getChildAt(0) is null if there are none.
        lv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        lv.layout(0, 0, 480, 2000);
        return lv.getChildAt(0);
    }

    /**
     * Fills ed_1 to ed_4 under v from the first four values, so p needs at least four.
     */
    private static void prices(View v, String... p) {
        int[] ids = {R.id.ed_1, R.id.ed_2, R.id.ed_3, R.id.ed_4};
        for (int i = 0; i < 4; i++) {
            ((EditText) v.findViewById(ids[i])).setText(p[i]);
        }
    }

    /** The way screen the intent opens, its first way picked and its default prices typed. */
    private static ShopValueWayDetailActivity wayWithDefaultPrices(Intent way) {
        ShopValueWayDetailActivity w = start(ShopValueWayDetailActivity.class, way);
        // The first way in the popup is chosen before prices are typed.
        shadowOf((ListView) w.PopuWindow.getContentView().findViewById(R.id.lv_list)).performItemClick(0);
        // The decor view is searched, so the screen's own price fields are found and not a row's.
        prices(w.getWindow().getDecorView(), "1", "10", "1", "5");
        return w;
    }

    /** The row at the position, the list scrolled to it as a user does when it is not on screen. */
    private static View onScreen(ListView lv, int position) {
        // Letting pending layout run first keeps the visible range current.
        idle();
        if (position < lv.getFirstVisiblePosition() || position > lv.getLastVisiblePosition()) {
            lv.setSelection(position);
            idle();
        }
        // Rows are recycled, so the child index is the position minus the first visible one; for
        // example, position 5 with first visible 2 is child 3.
        return lv.getChildAt(position - lv.getFirstVisiblePosition());
    }

    /** six regional rows, each with its own prices, all reach the backend on 完成 and 确定; the template opens again with its way and saves again. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void sixRegionalRowsKeepTheirPrices() throws Exception {
        ExpressSettingActivity list = start(ExpressSettingActivity.class, null);
        click(list, R.id.tv_right);
        // Peeking leaves the intent queued for next and keeps it to relay the result 2 later.
        Intent add = shadowOf(list).peekNextStartedActivity();
        ShopTransportationAdd a = next(list, ShopTransportationAdd.class);
        type(a, R.id.tv_shopname, "六个地区");
        click(a, R.id.btn_add_way);
        Intent way = shadowOf(a).getNextStartedActivity();
        ShopValueWayDetailActivity w = wayWithDefaultPrices(way);
        ListView rows = w.findViewById(R.id.lv_way);
        for (int r = 0; r < 6; r++) {
            // Each click adds one regional row, and idle lets the list show it before the next
            // click.
            shadowOf(rows).clickFirstItemContainingText("为指定地区设置运费");
            idle();
        }
        // from the top, each row's prices, then each row's region
        rows.setSelection(0);
        for (int r = 0; r < 6; r++) {
            // Row r gets first price "2r" and step price "3r": row 0 gets 20 and 30, row 5 gets 25
            // and 35.
            prices(onScreen(rows, r), "1", "2" + r, "1", "3" + r);
        }
        // each row's region: the first province the picker still offers
        for (int r = 0; r < 6; r++) {
            // Each row is brought on screen before its region cell is clicked.
            click(onScreen(rows, r).findViewById(R.id.layout_area));
            // The picker intent is peeked so that next can still start it and the result can be
            // relayed to it.
            Intent pick = shadowOf(w).peekNextStartedActivity();
            ProvinceSelectActivity p = next(w, ProvinceSelectActivity.class);
            ListView provinces = p.findViewById(R.id.lv_province);
            // The wait is on child views, not the adapter, because a child is clicked next.
            await(() -> provinces.getChildCount() > 0);
            click(provinces.getChildAt(0));
            click(p, R.id.tv_right);
            shadowOf(w).receiveResult(pick, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
        }
        click(w, R.id.tv_right);
        // With the prices and regions complete, the way screen answers with result 3, which is
        // passed to the template form.
        assertEquals(3, shadowOf(w).getResultCode());
        shadowOf(a).receiveResult(way, 3, shadowOf(w).getResultIntent());
        // a new template is priced by piece (按件数): its way reads 件
        assertEquals("默认运费：1件内10元，每增加1件，增加运费5元", ((TextView) firstRow(a.findViewById(R.id.lv_way)).findViewById(R.id.tv_rule)).getText().toString());
        click(a, R.id.tv_right);
        await(a::isFinishing);
        // The backend's template list is read after saving; the new template is expected last.
        JsonArray modes = call("shop/get_trans_mode", "").getAsJsonObject().getAsJsonArray("trans_mode");
        ListView templates = list.findViewById(R.id.lv_muban);
        shadowOf(list).receiveResult(add, 2, null);
        // The reloaded list must match the backend count before its last row is clicked.
        await(() -> templates.getCount() == modes.size());
        shadowOf(templates).performItemClick(modes.size() - 1);
        ShopTransportationAdd edit = next(list, ShopTransportationAdd.class);
        // The reopened template shows its one way, which is then saved again unchanged.
        await(() -> ((ListView) edit.findViewById(R.id.lv_way)).getCount() == 1);
        click(edit, R.id.tv_right);
        await(edit::isFinishing);
        String tpl = modes.get(modes.size() - 1).getAsJsonObject().get("tpl_id").getAsString();
        JsonArray exp = call("shop/freight_price", "tpl_id=" + tpl).getAsJsonObject()
                .getAsJsonObject("freight_tpl_prices").getAsJsonArray("exp");
        // Seven entries, one more than the six regions; the loop reads entries 1 to 6 and skips
        // entry 0.
        assertEquals(7, exp.size());
        Set<String> regions = new HashSet<>();
        for (int r = 0; r < 6; r++) {
            JsonObject e = exp.get(r + 1).getAsJsonObject();
            // HashSet.add returns false on a repeat, so each row must have saved a different
            // region.
            assertTrue(regions.add(e.get("tpl_name").getAsString()));
            // After re-saving, row 3 must still read "23 33".
            assertEquals("2" + r + " 3" + r, e.get("first_price").getAsString() + " " + e.get("step_price").getAsString());
        }
    }
}
