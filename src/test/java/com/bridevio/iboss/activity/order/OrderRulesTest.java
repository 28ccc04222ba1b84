/*
 * Checks the rules behind the retail price and refund screens. On the price side these are the
 * input filters and the discount arithmetic. On the refund side they are the refund detail, reject
 * and message screens and their effects on the backend. priceScreen opens OrderModifyPriceActivity
 * with an order parsed from order/order_view through OrderDetailDeserializer. typePrice feeds the
 * item price box one key at a time and idles the main looper so the totals update. Results are
 * checked on screen and again through Backend.call or Orders.view after each action. photo() is
 * also used by the product tests.
 */
package com.bridevio.iboss.activity.order;

import static com.bridevio.iboss.activity.Backend.awaitToast;
import static com.bridevio.iboss.activity.Backend.click;
import static com.bridevio.iboss.activity.order.OrderFlowTest.open;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bridevio.iboss.activity.Backend;
import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.entity.OrderDetail;
import com.bridevio.iboss.entity.OrderDetailDeserializer;
import com.bridevio.stubs.backend.Orders;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the retail order jobs rest on: price and freight changes, refund states. */
@RunWith(RobolectricTestRunner.class)
public class OrderRulesTest {

    @Before
    public void login() throws Exception {
        // Runs before every test, so each one starts logged in to the stub backend.
        Backend.login();
    }

    /** The order as the detail screen hands it to the price screen. */
    static OrderModifyPriceActivity priceScreen(String id) throws Exception {
        // Parses the backend's order view into OrderDetail and passes its order_list as the
        // "order" extra, which is the form the price screen reads.
        OrderDetail d = new GsonBuilder().registerTypeAdapter(OrderDetail.class, new OrderDetailDeserializer()).create()
                .fromJson(Backend.call("order/order_view", "order_id=" + id).toString(), OrderDetail.class);
        return open(OrderModifyPriceActivity.class, new Intent().putExtra("order", d.order_list));
    }

    /** Types into the item's price box one key at a time, as its input filter expects. */
    static void typePrice(OrderModifyPriceActivity p, String text) {
        ListView l = p.findViewById(R.id.list_order);
        // The list is measured and laid out so row 0 exists for getChildAt.
        l.measure(0, 0);
        l.layout(0, 0, 1080, 2000);
        EditText e = l.getChildAt(0).findViewById(R.id.edt_change_price);
        // Clears the box first so the typed text replaces the old price. With empty text the loop
        // adds nothing and the box stays empty, which the empty-price check relies on.
        e.setText("");
        for (char c : text.toCharArray()) {
            // Each key goes through append, so the input filter sees "2", "28", "289" in turn
            // rather than one paste.
            e.append(String.valueOf(c));
        }
        // Runs the posted main-thread work so the recomputed totals are on screen before the
        // caller asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void freightFieldKeepsAMoneyFormat() throws Exception {
        EditText f = priceScreen(Orders.retail("11", false).get("order_id").getAsString()).findViewById(R.id.tv_freight);
        // A third decimal is dropped: "3.456" keeps two places and becomes "3.45".
        f.setText("3.456");
        assertEquals("3.45", f.getText().toString());
        // A bare separator is given a leading zero, so "." becomes "0.".
        f.setText(".");
        assertEquals("0.", f.getText().toString());
        // A digit after a leading zero is refused, so "05" stays "0".
        f.setText("05");
        assertEquals("0", f.getText().toString());
    }

    @Test
    public void unchangedOrEmptyPricesAreNotSent() throws Exception {
        OrderModifyPriceActivity p = priceScreen(Orders.retail("11", false).get("order_id").getAsString());
        // Submitting the untouched form is refused because no price differs.
        click(p, R.id.btn_submit);
        assertEquals("您尚未修改任何价格！", awaitToast("您尚未修改任何价格！"));
        ((EditText) p.findViewById(R.id.tv_freight)).setText("");
        click(p, R.id.btn_submit);
        assertEquals("输入的运费价格为空！", awaitToast("输入的运费价格为空！"));
        ((EditText) p.findViewById(R.id.tv_freight)).setText("10");
        typePrice(p, "");
        click(p, R.id.btn_submit);
        assertEquals("输入的商品价格为空！", awaitToast("输入的商品价格为空！"));
    }

    @Test
    public void lowerItemPriceAndFreightBecomeTheDiscount() throws Exception {
        JsonObject o = Orders.retail("11", false);
        String id = o.get("order_id").getAsString();
        // The first product's unit price is the base the expected totals are computed from.
        double price = o.getAsJsonArray("product_list").get(0).getAsJsonObject().get("goods_price").getAsDouble();
        OrderModifyPriceActivity p = priceScreen(id);
        // The int cast drops any fraction. For a price of 299.0 the box gets "289".
        typePrice(p, String.valueOf((int) price - 10));
        ((EditText) p.findViewById(R.id.tv_freight)).setText("5");
        // two items 10 cheaper and freight 10 -> 5: 25 off the unchanged total
        assertEquals("-¥25.0", ((TextView) p.findViewById(R.id.tv_preferential)).getText().toString());
        // With price 299 the amount to collect is 2×299+10−25 = 583.0, shown as "¥583.0".
        assertEquals("¥" + (2 * price + 10 - 25), ((TextView) p.findViewById(R.id.tv_collect_money)).getText().toString());
        click(p, R.id.btn_submit);
        assertEquals("修改订单金额成功!", awaitToast("修改订单金额成功!"));
        JsonObject v = Orders.view(id);
        // The saved total is 2×(299−10)+5 = 583 and the discount is 25, matching the figures on
        // screen.
        assertEquals(2 * (price - 10) + 5, v.get("order_total_price").getAsDouble(), 0.001);
        assertEquals(25, v.get("discount_price").getAsDouble(), 0.001);
    }

    @Test
    public void raisedPriceIsASurcharge() throws Exception {
        JsonObject o = Orders.retail("11", false);
        double price = o.getAsJsonArray("product_list").get(0).getAsJsonObject().get("goods_price").getAsDouble();
        OrderModifyPriceActivity p = priceScreen(o.get("order_id").getAsString());
        ((EditText) p.findViewById(R.id.tv_freight)).setText("12");
        assertEquals("+¥2.0", ((TextView) p.findViewById(R.id.tv_preferential)).getText().toString());
        // The amount to collect grows by the same 2, to 2×price+12.
        assertEquals("¥" + (2 * price + 12), ((TextView) p.findViewById(R.id.tv_collect_money)).getText().toString());
    }

    /** Where the decimal separator is a comma, the price screen still shows and recomputes the discount. */
    @Test
    public void discountUnderACommaLocale() throws Exception {
        String id = Orders.retail("11", false).get("order_id").getAsString();
        // Sets freight to 5 with an empty price list ("[]" URL-encoded), so the order already
        // carries a discount of 5 when the screen opens.
        Backend.call("order/change_order_price", "order_id=" + id + "&price_info=%5B%5D&shipping_fee=5");
        // The order is fetched before the locale switch, so no backend call runs under the German
        // default.
        OrderDetail d = new GsonBuilder().registerTypeAdapter(OrderDetail.class, new OrderDetailDeserializer()).create()
                .fromJson(Backend.call("order/order_view", "order_id=" + id).toString(), OrderDetail.class);
        // Saves the JVM default locale so the finally block can restore it for later tests.
        java.util.Locale was = java.util.Locale.getDefault();
        java.util.Locale.setDefault(java.util.Locale.GERMANY); // the backend here shares the JVM, so it is not asked meanwhile
        try {
            OrderModifyPriceActivity p = open(OrderModifyPriceActivity.class, new Intent().putExtra("order", d.order_list));
            // The stored discount of 5 is shown with a dot as separator even under a comma locale.
            assertEquals("-¥5.0", ((TextView) p.findViewById(R.id.tv_preferential)).getText().toString());
            ((EditText) p.findViewById(R.id.tv_freight)).setText("4");
            // Freight 5 changed to 4 is another 1 off the original 10, so the discount becomes 6.
            assertEquals("-¥6.0", ((TextView) p.findViewById(R.id.tv_preferential)).getText().toString());
        } finally {
            // Restored even when an assertion fails, since the default locale is shared by every
            // later test.
            java.util.Locale.setDefault(was);
        }
    }

    /** A photo as SelectPhotoActivity hands it back. */
    public static Intent photo() throws Exception {
        // Writes a 4×4 PNG to the cache directory. Every call overwrites the same refund.png.
        java.io.File f = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "refund.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(f)) {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return new Intent().putExtra("photo_path", f.getPath());
    }

    static JsonObject refund(String id) throws Exception {
        // Reads the refund record through order/refund_view, which includes status and
        // comment_list.
        return Backend.call("order/refund_view", "refund_id=" + id).getAsJsonObject();
    }

    @Test
    public void agreedRefundClosesTheOrderAndCannotBeRejected() throws Exception {
        // The second argument true makes Orders.retail return a refund_id along with the order.
        JsonObject o = Orders.retail("20", true);
        String refund = o.get("refund_id").getAsString();
        OrderRefundActivity r = open(OrderRefundActivity.class, new Intent().putExtra("refund_id", refund)
                .putExtra("order_id", o.get("order_id").getAsString()).putExtra("refund_type_code", "1"));
        TextView state = r.findViewById(R.id.tv_delivery_shift);
        // "等待卖家处理" is the state text shown before the seller acts, and the test waits for it.
        assertNotNull(Backend.await(() -> "等待卖家处理".equals(state.getText().toString())));
        click(r, R.id.consent_refund);
        assertNotNull(Backend.await(() -> "退款成功".equals(state.getText().toString())));
        // After consent the bottom action bar is hidden and the consent button is no longer shown.
        assertEquals(View.GONE, r.findViewById(R.id.lla_bottom).getVisibility());
        assertFalse(Backend.shown(r.findViewById(R.id.consent_refund)));
        // The agreed refund moves the order to status "50".
        assertEquals("50", Orders.view(o.get("order_id").getAsString()).get("order_status_code").getAsString());
        // Rejecting the already agreed refund afterwards is answered with the "退款已处理" toast.
        DisAgreeRefundActivity d = open(DisAgreeRefundActivity.class, new Intent().putExtra("refund_id", refund));
        ((EditText) d.findViewById(R.id.et_content)).setText("已发货");
        click(d, R.id.btn_save);
        assertEquals("退款已处理", awaitToast("退款已处理"));
    }

    /** 发货 on a refund opens the carrier and number form, 取消发货 closes it again. */
    @Test
    public void shippingFormOpensWithItsButton() throws Exception {
        JsonObject o = Orders.retail("20", true);
        OrderRefundActivity r = open(OrderRefundActivity.class, new Intent().putExtra("refund_id", o.get("refund_id").getAsString())
                .putExtra("order_id", o.get("order_id").getAsString()).putExtra("refund_type_code", "1"));
        TextView state = r.findViewById(R.id.tv_delivery_shift);
        assertNotNull(Backend.await(() -> "等待卖家处理".equals(state.getText().toString())));
        // The tracking-number box is hidden until 发货 is tapped.
        assertFalse(Backend.shown(r.findViewById(R.id.et_express_sn)));
        click(r, R.id.btn_delivery);
        assertTrue(Backend.shown(r.findViewById(R.id.et_express_sn)));
        // While the form is open the same button reads 取消发货 and toggles it shut again.
        assertEquals("取消发货", ((TextView) r.findViewById(R.id.btn_delivery)).getText().toString());
        click(r, R.id.btn_delivery);
        assertFalse(Backend.shown(r.findViewById(R.id.btn_confirm)));
    }

    @Test
    public void rejectionSendsItsTextAndPhoto() throws Exception {
        String refund = Orders.retail("20", true).get("refund_id").getAsString();
        DisAgreeRefundActivity d = open(DisAgreeRefundActivity.class, new Intent().putExtra("refund_id", refund));
        // Saving with no text is refused.
        click(d, R.id.btn_save);
        assertEquals("请输入拒绝说明", awaitToast("请输入拒绝说明"));
        click(d, R.id.img_photo);
        // The photo comes back as the photo picker's result under the request the screen started.
        shadowOf(d).receiveResult(shadowOf(d).getNextStartedActivityForResult().intent, android.app.Activity.RESULT_OK, photo());
        assertEquals("上传成功", awaitToast("上传成功"));
        ((EditText) d.findViewById(R.id.et_content)).setText("商品无质量问题");
        click(d, R.id.btn_save);
        assertEquals("拒绝成功", awaitToast("拒绝成功"));
        JsonObject v = refund(refund);
        assertEquals("卖家已拒绝", v.get("status").getAsString());
        com.google.gson.JsonArray comments = v.getAsJsonArray("comment_list");
        // The rejection is expected as the last comment, with its text prefixed "拒绝退款：" and the
        // photo attached.
        JsonObject last = comments.get(comments.size() - 1).getAsJsonObject();
        assertEquals("拒绝退款：商品无质量问题", last.get("comment").getAsString());
        assertEquals(1, last.getAsJsonArray("img").size());
    }

    @Test
    public void remarkWithAPhotoReloadsTheRefund() throws Exception {
        JsonObject o = Orders.retail("20", true);
        String refund = o.get("refund_id").getAsString();
        OrderRefundActivity r = open(OrderRefundActivity.class, new Intent().putExtra("refund_id", refund)
                .putExtra("order_id", o.get("order_id").getAsString()).putExtra("refund_type_code", "1"));
        ListView messages = r.findViewById(R.id.lv_message);
        // The refund starts with one message, so the reload can be seen as a second.
        assertNotNull(Backend.await(() -> messages.getCount() == 1));
        click(r, R.id.btn_message);
        // The message screen's intent is kept so its result can be returned to the refund screen
        // under the same request.
        Intent open = shadowOf(r).getNextStartedActivityForResult().intent;
        OrderMessageActivity m = open(OrderMessageActivity.class, open);
        click(m, R.id.im_message_photo);
        shadowOf(m).receiveResult(shadowOf(m).getNextStartedActivityForResult().intent, android.app.Activity.RESULT_OK, photo());
        assertEquals("上传成功", awaitToast("上传成功"));
        ((EditText) m.findViewById(R.id.et_message_content)).setText("请寄回商品");
        // Five typed characters leave 495, so the counter counts down from 500.
        assertEquals("495", ((TextView) m.findViewById(R.id.tv_length)).getText().toString());
        click(m, R.id.btn_message);
        assertNotNull(Backend.await(m::isFinishing));
        // The refund screen gets the message screen's result code with no data and reloads its
        // messages.
        shadowOf(r).receiveResult(open, shadowOf(m).getResultCode(), null);
        assertNotNull(Backend.await(() -> messages.getCount() == 2));
        // The new remark is comment 1 and carries the one uploaded photo.
        assertEquals(1, refund(refund).getAsJsonArray("comment_list").get(1).getAsJsonObject().getAsJsonArray("img").size());
    }
}
