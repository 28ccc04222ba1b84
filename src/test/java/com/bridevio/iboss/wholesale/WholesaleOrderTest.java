/*
 * Exercises the wholesale order screens end to end against the local backend: the "全部" list tab,
 * the detail screen, shipping, cancelling, price changes, contacting the buyer, and tracking. Each
 * test creates an order with Orders.b2b, then finds its row or opens its detail. It acts through
 * clicks and faked activity results. It then checks the toast or the next screen, and the order as
 * order() fetches it from the backend. allTab, allOrders and row locate an order in the list while
 * skipping position 0. type and price drive the price screen one key at a time, so its input
 * filters apply.
 */
package com.bridevio.iboss.wholesale;

import static android.Manifest.permission.CALL_PHONE;
import static android.Manifest.permission.CAMERA;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.activity.fcchatting.ChatActivity;
import com.bridevio.iboss.activity.fcchatting.database.UserInfo;
import com.bridevio.iboss.entity.WholesaleOrder;
import com.bridevio.stubs.backend.Orders;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

public class WholesaleOrderTest extends Seller {
    /** The "全部" tab. */
    private static WholesaleOrderListFragment allTab(WholesaleOrderActivity a) {
        // The activity holds one list fragment per tab; the one whose indexOrderType is 1 is taken
        // as "全部".
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof WholesaleOrderListFragment && ((WholesaleOrderListFragment) f).indexOrderType == 1) {
                return (WholesaleOrderListFragment) f;
            }
        }
        throw new AssertionError("no tab");
    }

    /** The "全部" tab's list once loaded. */
    private static ListView allOrders(WholesaleOrderActivity a) {
        ListView lv = allTab(a).getView().findViewById(R.id.lv_order);
        // Waits for more than one row, because row() never looks at position 0.
        await(() -> lv.getAdapter().getCount() > 1);
        return lv;
    }

    /** Header-shifted position of the order's row. */
    private static int row(ListView lv, String id) {
        for (int i = 1; i < lv.getAdapter().getCount(); i++) {
            if (id.equals(((WholesaleOrder.OrderList) lv.getAdapter().getItem(i)).getOrder_id())) {
                return i;
            }
        }
        throw new AssertionError("no order " + id);
    }

    private static String order(String id) throws Exception {
        // Returns the raw JSON text, so tests check fields by searching for substrings such as
        // "\"order_status_code\":\"30\"".
        return post("/sellerapp.php/b2bOrder/get_b2b_order_info", "order_id=" + id);
    }

    /** a paid order from the list opens its detail, with its order time as a date; shipping wants a carrier and a number. */
    @Test
    public void shipPaidOrderFromList() throws Exception {
        String id = Orders.b2b("20");
        WholesaleOrderActivity a = start(WholesaleOrderActivity.class, null);
        ListView lv = allOrders(a);
        int i = row(lv, id);
        WholesaleOrder.OrderList o = (WholesaleOrder.OrderList) lv.getAdapter().getItem(i);
        ListView products = lv.getAdapter().getView(i, null, lv).findViewById(R.id.lv_product);
        // The detail is opened by clicking the first product inside the order's row, not the row
        // itself.
        products.performItemClick(products, 0, 0);
        WholesaleOrderDetailActivity d = next(a, WholesaleOrderDetailActivity.class);
        await(() -> text(d, R.id.tv_order_num).contains(o.getOrder_sn()));
        // create_time holds seconds, multiplied by 1000 for Date's milliseconds and formatted in
        // the default time zone. For example, "60" becomes 60000 ms, one minute after the epoch.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Long.parseLong(o.getCreate_time()) * 1000)), text(d, R.id.tv_order_time));
        assertEquals(View.VISIBLE, d.findViewById(R.id.btn_confirm).getVisibility());

        click(d, R.id.btn_confirm);
        WholesaleShipmentsActivity s = next(d, WholesaleShipmentsActivity.class);
        await(() -> !text(s, R.id.tv_address).isEmpty());
        click(s, R.id.btn_confirm);
        // Confirming with no carrier chosen is refused, and later confirming with no number is
        // refused too.
        awaitToast("请先选择物流");
        click(s, R.id.rl_express);
        // The carrier picker is not run; its intent is answered with result code 2 and an intent
        // carrying express_code and express_name.
        shadowOf(s).receiveResult(shadowOf(s).getNextStartedActivity(), 2,
                new Intent().putExtra("express_code", "shunfeng").putExtra("express_name", "顺丰速运"));
        click(s, R.id.btn_confirm);
        awaitToast("请输入快递单号");
        // Camera permission is granted so the scan click starts the scanner. Its intent is then
        // answered with -1 (RESULT_OK) and the number in SCAN_RESULT.
        shadowOf(s.getApplication()).grantPermissions(CAMERA); // the number is scanned
        click(s, R.id.rl_scan_express_code);
        shadowOf(s).receiveResult(shadowOf(s).getNextStartedActivity(), -1, new Intent().putExtra("SCAN_RESULT", "SF12345678"));
        click(s, R.id.btn_confirm);
        awaitToast(" 商品已发货成功 !");
        // A successful shipment finishes with result code 2 for the caller, and the backend then
        // reports status 30 with the scanned number.
        assertEquals(2, shadowOf(s).getResultCode());
        String after = order(o.getOrder_id());
        assertTrue(after, after.contains("\"order_status_code\":\"30\"") && after.contains("SF12345678"));
    }

    /** 筛选 → 即时到账 leaves no wholesale order (all are guarantee trades). */
    @Test
    public void filterByTradeType() {
        // fragmentType is static, so a value set by another test would persist; it is set to 0
        // before the activity starts.
        WholesaleOrderActivity.fragmentType = 0;
        WholesaleOrderActivity a = start(WholesaleOrderActivity.class, null);
        ListView lv = allOrders(a);
        click(a, R.id.tv_right);
        // The filter option lives in a popup, so it is found by its text in the latest popup's
        // content view.
        click(find(shadowOf(a.getApplication()).getLatestPopupWindow().getContentView(), "即时到账"));
        // Only position 0 remains, which is not an order.
        await(() -> lv.getAdapter().getCount() == 1);
    }

    /** a pull-up that fails asks for the same page on the next pull-up, so no orders are skipped. */
    @Test
    public void failedPullUpAsksForTheSamePage() throws Exception {
        // The same call runs again in finally, so the tests after this one start from it even if
        // this test fails.
        loginFresh();
        try {
            WholesaleOrderActivity.fragmentType = 0;
            WholesaleOrderActivity a = start(WholesaleOrderActivity.class, null);
            ListView lv = allOrders(a);
            int shown = lv.getAdapter().getCount();
            WholesaleOrderListFragment f = allTab(a);
            // With the server stopped, the footer refresh fails, and the toast marks that the
            // failure was handled.
            server.stop();
            f.onFooterRefresh(null);
            await(() -> ShadowToast.getLatestToast() != null);
            loginFresh();
            // The loop makes 12 - shown orders, for example 8 when shown is 4.
            for (int i = shown - 1; i <= 10; i++) { // one order past the first page
                Orders.b2b("20");
            }
            f.onFooterRefresh(null);
            // Exactly one new row proves the retry asked again for the page that had failed,
            // rather than skipping ahead.
            await(() -> lv.getAdapter().getCount() == shown + 1);
        } finally {
            loginFresh();
        }
    }

    /** an unpaid order is cancelled with the first reason; without a reason nothing is sent. */
    @Test
    public void cancelUnpaidOrder() throws Exception {
        String id = Orders.b2b("11");
        WholesaleOrderActivity a = start(WholesaleOrderActivity.class, null);
        ListView lv = allOrders(a);
        int i = row(lv, id);
        WholesaleOrder.OrderList o = (WholesaleOrder.OrderList) lv.getAdapter().getItem(i);
        // The row's summary text for this two-item unpaid order must be present.
        assertNotNull(find(lv.getAdapter().getView(i, null, lv), "共计2件商品，需付款"));
        click(lv.getAdapter().getView(i, null, lv).findViewById(R.id.btn_cancel));
        WholesaleOrdersCancelTradingActivity c = next(a, WholesaleOrdersCancelTradingActivity.class);
        ListView reasons = c.findViewById(R.id.list_cancel);
        await(() -> reasons.getAdapter().getCount() > 0);
        // Submitting before a reason is picked is refused and sends nothing.
        click(c, R.id.btn_submit);
        awaitToast("请选择关闭交易原因 ！");
        reasons.performItemClick(reasons, 0, 0);
        click(c, R.id.btn_submit);
        await(c::isFinishing);
        // Cancelling finishes the screen with result code 30, and the backend then reports status
        // 0.
        assertEquals(30, shadowOf(c).getResultCode());
        assertTrue(order(o.getOrder_id()).contains("\"order_status_code\":\"0\""));
    }

    /** An unpaid order's row offers 取消交易 and 修改价格 (which opens the price screen); a closed one offers nothing. */
    @Test
    public void rowActionsFollowTheOrderState() throws Exception {
        String unpaid = Orders.b2b("11"), closed = Orders.b2b("0");
        WholesaleOrderActivity a = start(WholesaleOrderActivity.class, null);
        ListView lv = allOrders(a);
        // Rows are built through getView, one for the unpaid order and one for the closed order.
        View open = lv.getAdapter().getView(row(lv, unpaid), null, lv), shut = lv.getAdapter().getView(row(lv, closed), null, lv);
        assertTrue(shown(find(open, "取消交易")));
        for (int id : new int[]{R.id.btn_cancel, R.id.btn_update_price, R.id.btn_confirm_, R.id.btn_apprise, R.id.btn_handler}) {
            assertFalse(shown(shut.findViewById(id)));
        }
        click(find(open, "修改价格"));
        next(a, WholesaleOrderModifyPriceActivity.class);
    }

    /** Types one key at a time, as the price fields' input filters take them. */
    private static void type(EditText e, String keys) {
        // Clearing first makes the keys form the whole value instead of being added to the loaded
        // one.
        e.setText("");
        for (char k : keys.toCharArray()) {
            e.append(String.valueOf(k));
        }
    }

    private static EditText price(WholesaleOrderModifyPriceActivity m) {
        ListView lv = m.findViewById(R.id.list_order);
        // Only the first item's price-change field is used.
        return lv.getAdapter().getView(0, null, lv).findViewById(R.id.edt_change_price);
    }

    /** the buyer pays less 20 on the goods and 5 freight instead of 10. */
    @Test
    public void changeUnpaidOrderPrice() throws Exception {
        String id = Orders.b2b("11");
        WholesaleOrderModifyPriceActivity m = start(WholesaleOrderModifyPriceActivity.class,
                new Intent().putExtra("order_id", id));
        await(() -> !text(m, R.id.tv_buyer_pay).isEmpty());
        type(price(m), "-20");
        type(m.findViewById(R.id.tv_freight), "5");
        assertEquals("¥ 945.00", text(m, R.id.tv_buyer_pay)); // 480.00 x 2 - 20 + 5
        click(m, R.id.btn_submit);
        awaitToast("修改成功!");
        String after = order(id);
        // The backend stores the freight as "5.00" and the goods change as the number -20.
        assertTrue(after, after.contains("\"ship_fee\":\"5.00\"") && after.contains("\"goods_floating_price\":-20"));
    }

    /** The price change rules: freight must be filled, something must change, and no item may end below 0. */
    @Test
    public void priceChangeRules() throws Exception {
        WholesaleOrderModifyPriceActivity m = start(WholesaleOrderModifyPriceActivity.class,
                new Intent().putExtra("order_id", Orders.b2b("11")));
        await(() -> !text(m, R.id.tv_buyer_pay).isEmpty());
        // With nothing changed the submit is refused; emptying the freight is then refused with
        // its own toast.
        click(m, R.id.btn_submit);
        awaitToast("您尚未修改任何价格！");
        type(m.findViewById(R.id.tv_freight), "");
        click(m, R.id.btn_submit);
        awaitToast("输入的运费价格为空！");
        type(m.findViewById(R.id.tv_freight), "10");
        // -100000 drives the item's paid amount below 0. The total is then shown with a leading
        // minus, and submission is refused.
        type(price(m), "-100000");
        click(m, R.id.btn_submit);
        awaitToast("各商品的实付金额不能小于0，请重新填写");
        assertTrue(text(m, R.id.tv_buyer_pay).startsWith("-¥ "));
    }

    private static WholesaleOrderDetailActivity detail(String id) {
        WholesaleOrderDetailActivity d = start(WholesaleOrderDetailActivity.class, new Intent().putExtra("order_id", id));
        // The order number is filled only once the detail has loaded, so tests start acting after
        // it.
        await(() -> !text(d, R.id.tv_order_num).isEmpty());
        return d;
    }

    /** The detail of an unpaid order offers 取消交易 and 修改价格; a closed one no action, and no relation 复制 without a relation. */
    @Test
    public void detailActionsFollowTheOrderState() {
        // Two detail screens are open at once, one for each order state, and each is read
        // independently.
        WholesaleOrderDetailActivity open = detail(Orders.b2b("11")), shut = detail(Orders.b2b("0"));
        View root = open.findViewById(R.id.sl_order);
        assertTrue(shown(find(root, "取消交易")) && shown(find(root, "修改价格")));
        for (int id : new int[]{R.id.btn_cancel, R.id.btn_update_price, R.id.btn_confirm, R.id.btn_check_logitics,
                R.id.btn_check_logistics, R.id.btn_check_evaluation, R.id.rla_evaluation, R.id.btn_relation_copy}) {
            assertFalse(shown(shut.findViewById(id)));
        }
    }

    /** contacting the buyer opens the chat with the buyer's IM client. */
    @Test
    public void contactBuyer() throws Exception {
        WholesaleOrderDetailActivity d = detail(Orders.b2b("20"));
        Thread.sleep(1000); // a repeat tap within a second is dropped
        click(d, R.id.rl_contact_buyer);
        await(() -> shadowOf(d).peekNextStartedActivity() != null);
        Intent chat = shadowOf(d).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat intent carries a serializable UserInfo, and its client id must be the buyer's.
        assertEquals("buyer_501", ((UserInfo) chat.getSerializableExtra("USER_INFO")).getClient_id());
    }

    /** copy the order number, call the consignee, track as wholesale. */
    @Test
    public void copyCallAndTrack() {
        WholesaleOrderDetailActivity d = detail(Orders.b2b("30"));
        click(d, R.id.btn_order_copy);
        awaitToast("已复制");
        ClipboardManager cm = d.getSystemService(ClipboardManager.class);
        // The copied clip text must appear within the shown order number.
        assertTrue(text(d, R.id.tv_order_num).contains(cm.getPrimaryClip().getItemAt(0).getText()));

        click(d, R.id.tv_phone);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive));
        // The system permission dialog is not run; the denial is delivered by calling
        // onRequestPermissionsResult with the activity's own request code.
        d.onRequestPermissionsResult(WholesaleOrderDetailActivity.REQUEST_CODE_ASK_CALL_PHONE,
                new String[]{CALL_PHONE}, new int[]{PERMISSION_DENIED});
        awaitToast("呼叫电话被拒绝");
        // Once the permission is granted, the same two taps start an ACTION_CALL intent with the
        // consignee's tel: URI.
        shadowOf(d.getApplication()).grantPermissions(CALL_PHONE);
        click(d, R.id.tv_phone);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive));
        Intent call = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000001", call.getDataString());

        click(d, R.id.btn_check_logitics);
        Intent track = shadowOf(d).getNextStartedActivity();
        assertEquals("2", track.getStringExtra("platform"));
        assertEquals("已发货", track.getStringExtra("order_status"));
    }
}
