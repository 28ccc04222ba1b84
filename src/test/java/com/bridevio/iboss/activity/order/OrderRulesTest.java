package com.bridevio.iboss.activity.order;

import static com.bridevio.iboss.activity.order.OrderFlowTest.click;
import static com.bridevio.iboss.activity.order.OrderFlowTest.open;
import static com.bridevio.iboss.activity.order.OrderFlowTest.toast;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.entity.OrderDetail;
import com.bridevio.iboss.entity.OrderDetailDeserializer;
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
        Seller.login();
    }

    /** The order as the detail screen hands it to the price screen. */
    static OrderModifyPriceActivity priceScreen(String id) throws Exception {
        OrderDetail d = new GsonBuilder().registerTypeAdapter(OrderDetail.class, new OrderDetailDeserializer()).create()
                .fromJson(Seller.call("order/order_view", "order_id=" + id).toString(), OrderDetail.class);
        return open(OrderModifyPriceActivity.class, new Intent().putExtra("order", d.order_list));
    }

    /** Types into the item's price box one key at a time, as its input filter expects. */
    static void typePrice(OrderModifyPriceActivity p, String text) {
        ListView l = p.findViewById(R.id.list_order);
        l.measure(0, 0);
        l.layout(0, 0, 1080, 2000);
        EditText e = l.getChildAt(0).findViewById(R.id.edt_change_price);
        e.setText("");
        for (char c : text.toCharArray()) {
            e.append(String.valueOf(c));
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void freightFieldKeepsAMoneyFormat() throws Exception {
        EditText f = priceScreen(Seller.newOrder("11", false).get("order_id").getAsString()).findViewById(R.id.tv_freight);
        f.setText("3.456");
        assertEquals("3.45", f.getText().toString());
        f.setText(".");
        assertEquals("0.", f.getText().toString());
        f.setText("05");
        assertEquals("0", f.getText().toString());
    }

    @Test
    public void unchangedOrEmptyPricesAreNotSent() throws Exception {
        OrderModifyPriceActivity p = priceScreen(Seller.newOrder("11", false).get("order_id").getAsString());
        click(p, R.id.btn_submit);
        assertEquals("您尚未修改任何价格！", toast("您尚未修改任何价格！"));
        ((EditText) p.findViewById(R.id.tv_freight)).setText("");
        click(p, R.id.btn_submit);
        assertEquals("输入的运费价格为空！", toast("输入的运费价格为空！"));
        ((EditText) p.findViewById(R.id.tv_freight)).setText("10");
        typePrice(p, "");
        click(p, R.id.btn_submit);
        assertEquals("输入的商品价格为空！", toast("输入的商品价格为空！"));
    }

    @Test
    public void lowerItemPriceAndFreightBecomeTheDiscount() throws Exception {
        JsonObject o = Seller.newOrder("11", false);
        String id = o.get("order_id").getAsString();
        double price = o.getAsJsonArray("product_list").get(0).getAsJsonObject().get("goods_price").getAsDouble();
        OrderModifyPriceActivity p = priceScreen(id);
        typePrice(p, String.valueOf((int) price - 10));
        ((EditText) p.findViewById(R.id.tv_freight)).setText("5");
        // two items 10 cheaper and freight 10 -> 5: 25 off the unchanged total
        assertEquals("-¥25.0", ((TextView) p.findViewById(R.id.tv_preferential)).getText().toString());
        assertEquals("¥" + (2 * price + 10 - 25), ((TextView) p.findViewById(R.id.tv_collect_money)).getText().toString());
        click(p, R.id.btn_submit);
        assertEquals("修改订单金额成功!", toast("修改订单金额成功!"));
        JsonObject v = Seller.view(id);
        assertEquals(2 * (price - 10) + 5, v.get("order_total_price").getAsDouble(), 0.001);
        assertEquals(25, v.get("discount_price").getAsDouble(), 0.001);
    }

    @Test
    public void raisedPriceIsASurcharge() throws Exception {
        JsonObject o = Seller.newOrder("11", false);
        double price = o.getAsJsonArray("product_list").get(0).getAsJsonObject().get("goods_price").getAsDouble();
        OrderModifyPriceActivity p = priceScreen(o.get("order_id").getAsString());
        ((EditText) p.findViewById(R.id.tv_freight)).setText("12");
        assertEquals("+¥2.0", ((TextView) p.findViewById(R.id.tv_preferential)).getText().toString());
        assertEquals("¥" + (2 * price + 12), ((TextView) p.findViewById(R.id.tv_collect_money)).getText().toString());
    }
}
