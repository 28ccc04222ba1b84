/*
 * Drives the retail order screens under Robolectric against the stub backend. Each test opens an
 * activity with open, waits through Backend.await for its data, then clicks through the screen. It
 * checks the toasts shown, the next intent started, or the order as Orders.view reports it
 * afterwards. A screen that would be started for a result is built by hand from the captured
 * intent, and its result is fed back with receiveResult. That lets a chain such as detail,
 * shipment and carrier picker run without a real activity stack. The open helper is also used by
 * the other test classes.
 */
package com.bridevio.iboss.activity.order;

import static com.bridevio.iboss.activity.Backend.awaitToast;
import static com.bridevio.iboss.activity.Backend.click;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bridevio.iboss.activity.Backend;
import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.activity.ScanExpressCodeActivity;
import com.bridevio.iboss.activity.setting.CancelAccountActivity;
import com.bridevio.stubs.backend.Orders;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Retail order jobs through their screens and the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class OrderFlowTest {

    @Before
    public void login() throws Exception {
        // Runs before every test, so each one starts logged in to the stub backend.
        Backend.login();
    }

    public static <T extends Activity> T open(Class<T> c, Intent i) {
        // setClass overwrites the intent's component with c and changes the intent passed in.
        // Callers can therefore hand over an intent captured from another screen, or a bare new
        // Intent(). setup() takes the activity through create, start and resume before it is
        // returned.
        return Robolectric.buildActivity(c, i.setClass(RuntimeEnvironment.getApplication(), c)).setup().get();
    }

    /** Picks a carrier in the real picker by searching its name, returns the picker's answer. */
    static ShadowActivity pickExpress(String keyword) throws InterruptedException {
        ExpressActivity e = open(ExpressActivity.class, new Intent());
        // Waits for the first carrier list to fill, so the search runs on loaded data.
        Backend.await(() -> ((ListView) e.findViewById(R.id.lv_first_express)).getCount() > 0);
        ((EditText) e.findViewById(R.id.et_search)).setText(keyword);
        click(e, R.id.tv_search);
        ListView result = e.findViewById(R.id.lv_express_result);
        // Taps the first search hit. The returned shadow then exposes the picker's getResultCode
        // and getResultIntent for the caller to relay.
        result.performItemClick(result.getChildAt(0), 0, 0);
        return shadowOf(e);
    }

    /** The count of unfinished orders the account-cancel screen shows. */
    static int openOrders() {
        CancelAccountActivity a = open(CancelAccountActivity.class, new Intent());
        ListView lv = a.findViewById(R.id.listView);
        Backend.await(() -> lv.getCount() > 0);
        // Row 0 is built straight from the adapter, so its tip can be read without laying out the
        // list.
        TextView tip = lv.getAdapter().getView(0, null, lv).findViewById(R.id.tvTip2);
        // Every non-digit is stripped and the rest is parsed, so a tip with "3" in it gives 3.
        // Digits in two places are joined, so "2" and "15" read as 215. A tip with no digit throws
        // NumberFormatException.
        return Integer.parseInt(tip.getText().toString().replaceAll("\\D", ""));
    }

    @Test
    public void tappingAProductOpensTheRetailDetail() throws Exception {
        OrderManageActivity a = open(OrderManageActivity.class, new Intent());
        ListView lv = a.findViewById(R.id.lv_order);
        // Needs at least two rows because the second order row is the one tapped.
        Backend.await(() -> lv.getCount() > 1);
        // The list has no child views until it is measured and laid out, and getChildAt would
        // return null. The 4000-px height leaves room for the first rows.
        lv.measure(0, 0);
        lv.layout(0, 0, 1080, 4000);
        // The tap goes to the nested product list inside order row 1, not to the order row itself.
        ListView products = lv.getChildAt(1).findViewById(R.id.lv_product);
        products.performItemClick(products.getChildAt(0), 0, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(next.getStringExtra("order_id"));
    }

    @Test
    public void shipAnOrderFromItsDetail() throws Exception {
        // An order in status "20" is the state that shows the detail's confirm button, as asserted
        // below.
        String id = Orders.retail("20", false).get("order_id").getAsString();
        OrderDetailActivity d = open(OrderDetailActivity.class, new Intent().putExtra("order_id", id));
        TextView sn = d.findViewById(R.id.tv_order_num);
        Backend.await(() -> sn.getText().length() > 0);
        // The order time must be in the form yyyy-MM-dd HH:mm:ss, with a space between the date
        // and the time.
        assertTrue(((TextView) d.findViewById(R.id.tv_order_time)).getText().toString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals(View.VISIBLE, d.findViewById(R.id.btn_confirm).getVisibility());
        click(d, R.id.btn_confirm);
        // The confirm click starts the shipment screen, and that screen is rebuilt from the
        // captured intent.
        Intent ship = shadowOf(d).getNextStartedActivity();
        ShipmentsActivity s = open(ShipmentsActivity.class, ship);
        // The address arriving shows the shipment data has loaded before any submit.
        Backend.await(() -> ((TextView) s.findViewById(R.id.tv_address)).getText().length() > 0);
        // Submitting with no carrier chosen is refused with a toast and nothing is sent.
        click(s, R.id.btn_confirm);
        assertEquals("请先选择物流", awaitToast("请先选择物流"));
        click(s, R.id.rl_express);
        // The request is captured before the picker runs, so its result can be returned under the
        // same request.
        ShadowActivity.IntentForResult pick = shadowOf(s).getNextStartedActivityForResult();
        ShadowActivity picked = pickExpress("中通");
        shadowOf(s).receiveResult(pick.intent, picked.getResultCode(), picked.getResultIntent());
        assertEquals("中通快递", ((TextView) s.findViewById(R.id.tv_express)).getText().toString());
        click(s, R.id.btn_confirm);
        // With a carrier but no tracking number, submit is still refused.
        assertEquals("请输入快递单号", awaitToast("请输入快递单号"));
        ((EditText) s.findViewById(R.id.et_express_sn)).setText("ZT2024001");
        click(s, R.id.btn_confirm);
        // The screen finishes only once the shipment is accepted, and the backend is checked after
        // that.
        assertNotNull(Backend.await(s::isFinishing));
        JsonObject o = Orders.view(id);
        // Shipping moves the order from "20" to "30" and stores the typed tracking number.
        assertEquals("30", o.get("order_status_code").getAsString());
        assertEquals("ZT2024001", o.get("express_sn").getAsString());
    }

    @Test
    public void trackAndCorrectTheTrackingNumberByScanning() throws Exception {
        String id = Orders.first("5").get("order_id").getAsString();
        LogisticsCheckActivity c = open(LogisticsCheckActivity.class,
                new Intent().putExtra("order_id", id).putExtra("order_status", "已发货"));
        TextView sn = c.findViewById(R.id.express_sn);
        assertNotNull(Backend.await(() -> sn.getText().length() > 0));
        click(c, R.id.btn_edit_logitics);
        ShadowActivity.IntentForResult edit = shadowOf(c).getNextStartedActivityForResult();
        LogisticsEditActivity e = open(LogisticsEditActivity.class, edit.intent);
        ((EditText) e.findViewById(R.id.ed_num)).setText("YD778899");
        // Only a number is typed here, so the missing carrier is reported first.
        click(e, R.id.btn_commit);
        assertEquals("请选择快递", awaitToast("请选择快递"));

        // CAMERA is granted so the scan row goes on to start ScanExpressCodeActivity, as the next
        // assertion checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(e, R.id.rl_scan_express_code);
        ShadowActivity.IntentForResult scan = shadowOf(e).getNextStartedActivityForResult();
        assertEquals(ScanExpressCodeActivity.class.getName(), scan.intent.getComponent().getClassName());
        ScanExpressCodeActivity camera = open(ScanExpressCodeActivity.class, scan.intent);
        // The scanner is handed a decoded code directly, and the result it sets is relayed to the
        // edit screen.
        camera.onScanResultCallback("YD123456");
        shadowOf(e).receiveResult(scan.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        // The scanned code replaces the number typed earlier in the same box.
        assertEquals("YD123456", ((TextView) e.findViewById(R.id.ed_num)).getText().toString());

        click(e, R.id.tv_switch);
        ShadowActivity.IntentForResult pick = shadowOf(e).getNextStartedActivityForResult();
        ShadowActivity picked = pickExpress("韵达");
        shadowOf(e).receiveResult(pick.intent, picked.getResultCode(), picked.getResultIntent());
        click(e, R.id.btn_commit);
        assertNotNull(Backend.await(e::isFinishing));
        // The edit screen finishes with result code 200 once the backend has saved the number.
        assertEquals(200, shadowOf(e).getResultCode());
        assertEquals("YD123456", Orders.view(id).get("express_sn").getAsString());
        // The check screen gets code 200 with no data and is expected to reload and show the new
        // number.
        shadowOf(c).receiveResult(edit.intent, 200, null);
        assertNotNull(Backend.await(() -> "YD123456".equals(sn.getText().toString())));
    }

    /** While the express info has not come (here: it never comes), 修改物流 does nothing. */
    @Test
    public void editTrackingBeforeItsInfoLoaded() throws Exception {
        // Order id "0" is used so the express info never arrives, as the test's comment states.
        LogisticsCheckActivity c = open(LogisticsCheckActivity.class,
                new Intent().putExtra("order_id", "0").putExtra("order_status", "已发货"));
        click(c, R.id.btn_edit_logitics);
        // No edit screen is requested, and the check screen stays open.
        assertNull(shadowOf(c).getNextStartedActivityForResult());
        assertFalse(c.isFinishing());
    }

    /** An unpaid order's row offers 取消交易 and 修改价格 (which opens the price screen); a closed one offers nothing. */
    @Test
    public void rowActionsFollowTheOrderState() throws Exception {
        // Status "11" is the unpaid order and "0" the closed one.
        String unpaid = Orders.retail("11", false).get("order_id").getAsString(), closed = Orders.retail("0", false).get("order_id").getAsString();
        OrderManageActivity a = open(OrderManageActivity.class, new Intent());
        ListView lv = a.findViewById(R.id.lv_order);
        Backend.await(() -> lv.getCount() > 1);
        View open = null, shut = null;
        // Each row is matched by order id. Items that are not an OrderList, for example header
        // rows, get "" and never match. A view is built with getView only for the two matching
        // rows.
        for (int i = 0; i < lv.getCount(); i++) {
            Object o = lv.getItemAtPosition(i);
            String id = o instanceof com.bridevio.iboss.entity.Order.OrderList ? ((com.bridevio.iboss.entity.Order.OrderList) o).order_id : "";
            open = id.equals(unpaid) ? lv.getAdapter().getView(i, null, lv) : open;
            shut = id.equals(closed) ? lv.getAdapter().getView(i, null, lv) : shut;
        }
        // Backend.find looks up the button by its label rather than its id.
        assertTrue(Backend.shown(Backend.find(open, "取消交易")));
        // Each of the five row actions must be hidden on the closed order's row.
        for (int id : new int[]{R.id.btn_cancel, R.id.btn_update_price, R.id.btn_confirm_, R.id.btn_apprise, R.id.btn_handler}) {
            assertFalse(Backend.shown(shut.findViewById(id)));
        }
        click(Backend.find(open, "修改价格"));
        // Backend.started(a) reports the class of the activity the list screen started.
        assertEquals(OrderModifyPriceActivity.class.getName(), Backend.started(a));
    }

    /** The detail offers an unpaid order 取消交易 and 修改价格, and a closed or a refunding (45) one none of its actions. */
    @Test
    public void detailActionsFollowTheOrderState() throws Exception {
        int[] actions = {R.id.btn_cancel, R.id.btn_update_price, R.id.btn_confirm, R.id.btn_check_logitics, R.id.btn_check_logistics,
                R.id.btn_check_evaluation, R.id.btn_confirm_evaluation};
        // The loop covers the three states. Only "45" is created with a refund (the second
        // argument is true).
        for (String state : new String[]{"11", "0", "45"}) {
            OrderDetailActivity d = open(OrderDetailActivity.class, new Intent().putExtra("order_id", Orders.retail(state, state.equals("45")).get("order_id").getAsString()));
            Backend.await(() -> ((TextView) d.findViewById(R.id.tv_order_num)).getText().length() > 0);
            for (int id : actions) {
                // The expected value is true only for state "11" on btn_cancel or
                // btn_update_price. For example, state "0" with btn_cancel expects hidden, and
                // state "11" with btn_confirm also expects hidden.
                assertEquals(state.equals("11") && (id == R.id.btn_cancel || id == R.id.btn_update_price), Backend.shown(d.findViewById(id)));
            }
        }
    }

    @Test
    public void cancelAnUnpaidOrderWithAReason() throws Exception {
        JsonObject o = Orders.retail("11", false);
        String id = o.get("order_id").getAsString();
        // Reads the count of unfinished orders before cancelling, so the drop can be checked at
        // the end.
        int unfinished = openOrders();
        // The screen reads the order as the OrderList entity, so the backend JSON is converted
        // with Backend.GSON.
        Intent i = new Intent().putExtra("order", Backend.GSON.fromJson(o, com.bridevio.iboss.entity.Order.OrderList.class));
        OrdersCancelTradingActivity c = open(OrdersCancelTradingActivity.class, i);
        ListView reasons = c.findViewById(R.id.list_cancel);
        Backend.await(() -> reasons.getCount() > 0);
        // Submitting with no reason chosen is refused with a toast.
        click(c, R.id.btn_submit);
        assertEquals("请选择关闭交易原因 ！", awaitToast("请选择关闭交易原因 ！"));
        // Picks the reason at position 2, passing no row view.
        reasons.performItemClick(null, 2, 0);
        click(c, R.id.btn_submit);
        assertNotNull(Backend.await(c::isFinishing));
        // The screen finishes with result code 30, and the order's status becomes "0".
        assertEquals(30, shadowOf(c).getResultCode());
        assertEquals("0", Orders.view(id).get("order_status_code").getAsString());
        // The cancelled order no longer counts as unfinished, so the count is exactly one lower.
        assertEquals(unfinished - 1, openOrders());
    }

    @Test
    public void evaluateTheBuyerThenSeeItReadOnly() throws Exception {
        // Status "40" is the order state used for seller evaluation.
        JsonObject o = Orders.retail("40", false);
        Intent i = new Intent().putExtra("order", Backend.GSON.fromJson(o, com.bridevio.iboss.entity.Order.OrderList.class));
        OrderAppraiseActivity a = open(OrderAppraiseActivity.class, i);
        Backend.await(() -> ((ListView) a.findViewById(R.id.lv_product)).getCount() == 1);
        assertEquals("李四", ((TextView) a.findViewById(R.id.tv_buyer)).getText().toString());
        // Saves without changing any row, and the backend then marks seller_evaluation_status "1".
        click(a, R.id.btn_save);
        assertEquals("评价成功", awaitToast("评价成功"));
        JsonObject v = Orders.view(o.get("order_id").getAsString());
        assertEquals("1", v.get("seller_evaluation_status").getAsString());
        // the wholesale screens hand over their own row type
        OrderAppraiseActivity again = open(OrderAppraiseActivity.class, new Intent().putExtra("order",
                Backend.GSON.fromJson(v, com.bridevio.iboss.entity.WholesaleOrder.OrderList.class)));
        Backend.await(() -> ((ListView) again.findViewById(R.id.lv_product)).getCount() == 1);
        assertEquals(View.GONE, again.findViewById(R.id.btn_save).getVisibility());
        ListView rows = again.findViewById(R.id.lv_product);
        View row = rows.getAdapter().getView(0, null, rows);
        assertFalse(Backend.shown(row.findViewById(R.id.btn_hao)));
        assertEquals("好评", ((TextView) row.findViewById(R.id.tv_appraise)).getText().toString());
        assertTrue(Backend.shown(row.findViewById(R.id.tv_evaluation_content)));
    }
}
