package com.bridevio.iboss.activity.shop;

import static com.bridevio.iboss.activity.finance.Backend.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.entity.ShipWay;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class FreightTest {
    @Before
    public void setUp() throws Exception {
        login();
    }

    private static String tip() {
        Dialog d = ShadowDialog.getLatestDialog();
        String t = ((TextView) d.findViewById(R.id.tip_tv)).getText().toString();
        d.dismiss();
        return t;
    }

    /** J49 + J50: a free-shipping template is added from the list; a template without a name is refused. */
    @Test
    public void addFreeShippingTemplate() {
        ExpressSettingActivity list = start(ExpressSettingActivity.class, null);
        ListView lv = list.findViewById(R.id.lv_muban);
        await(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 0);
        int before = lv.getAdapter().getCount();
        click(list, R.id.tv_right);
        Intent add = shadowOf(list).getNextStartedActivity();
        ShopTransportationAdd a = start(ShopTransportationAdd.class, add);
        click(a, R.id.tv_right);
        assertEquals("请输入模板名称", tip());
        ((EditText) a.findViewById(R.id.tv_shopname)).setText("包邮模板");
        click(a, R.id.btn_shipfree);
        click(a, R.id.tv_right);
        await(a::isFinishing);
        assertEquals(2, shadowOf(a).getResultCode());
        shadowOf(list).receiveResult(add, 2, null);
        await(() -> lv.getAdapter().getCount() == before + 1);
    }

    /** J51: a shipping method needs its way and its prices; a complete one goes back with result 3. */
    @Test
    public void addShippingMethod() {
        Intent i = new Intent().putExtra("list", new ArrayList<ShipWay>()).putExtra("price_type", "pic");
        ShopValueWayDetailActivity w = start(ShopValueWayDetailActivity.class, i);
        click(w, R.id.tv_right);
        assertEquals("请选择运送方式", tip());
        shadowOf((ListView) w.PopuWindow.getContentView().findViewById(R.id.lv_list)).performItemClick(1);
        click(w, R.id.tv_right);
        assertEquals("请设置商品运费!", tip());
        ((EditText) w.findViewById(R.id.ed_1)).setText("1");
        ((EditText) w.findViewById(R.id.ed_2)).setText("12");
        ((EditText) w.findViewById(R.id.ed_3)).setText("1");
        ((EditText) w.findViewById(R.id.ed_4)).setText("6");
        click(w, R.id.tv_right);
        assertEquals(3, shadowOf(w).getResultCode());
        ShipWay s = (ShipWay) shadowOf(w).getResultIntent().getSerializableExtra("customInfo");
        assertEquals("ems", s.ship_type);
        assertEquals("12", s.first_price);
    }
}
