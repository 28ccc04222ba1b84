package com.bridevio.iboss.activity.product;

import static com.bridevio.iboss.activity.order.OrderFlowTest.click;
import static com.bridevio.iboss.activity.order.OrderFlowTest.open;
import static com.bridevio.iboss.activity.order.OrderFlowTest.toast;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.activity.order.ExpressActivity;
import com.bridevio.iboss.activity.order.Seller;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The pickers the product and shipping forms open, each answering its caller with a result code. */
@RunWith(RobolectricTestRunner.class)
public class ProductPickersTest {

    @Before
    public void login() throws Exception {
        Seller.login();
    }

    static ListView laidOut(ListView l) {
        l.measure(0, 0);
        l.layout(0, 0, 1080, 3000);
        return l;
    }

    @Test
    public void shopGroupsNeedOneChosen() throws Exception {
        ProductGroupActivity g = open(ProductGroupActivity.class, new Intent());
        ListView groups = g.findViewById(R.id.lv_group);
        Seller.await(() -> groups.getCount() > 1);
        click(g, R.id.tv_done);
        assertEquals("请至少选择一个分类", toast("请至少选择一个分类"));
        groups.performItemClick(null, 0, 0);
        groups.performItemClick(null, 1, 0);
        click(g, R.id.tv_done);
        assertEquals(4, shadowOf(g).getResultCode());
        assertEquals(2, shadowOf(g).getResultIntent().getStringExtra("localcategory").split("\\|").length);
    }

    @Test
    public void freightTemplateAnswersIdAndPriceType() throws Exception {
        ExpressSelectActivity e = open(ExpressSelectActivity.class,
                new Intent().putExtra("product_freight_id", "").putExtra("product_freight_name", ""));
        ListView l = e.findViewById(R.id.lv_muban);
        Seller.await(() -> l.getCount() > 0);
        l.performItemClick(null, 0, 0);
        assertEquals(7, shadowOf(e).getResultCode());
        assertEquals("pic", shadowOf(e).getResultIntent().getStringExtra("price_type"));
    }

    @Test
    public void carModelsChosenInTwoSteps() throws Exception {
        ProductCarActivity c = open(ProductCarActivity.class, new Intent());
        click(c, R.id.btn_morecar);
        ShadowActivity.IntentForResult one = shadowOf(c).getNextStartedActivityForResult();
        CarBrandStepOneActivity s1 = open(CarBrandStepOneActivity.class, one.intent);
        laidOut((ListView) s1.findViewById(R.id.lv_carbrands)).performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult two = shadowOf(s1).getNextStartedActivityForResult();
        CarBrandStepTwoActivity s2 = open(CarBrandStepTwoActivity.class, two.intent);
        click(s2, R.id.done);
        assertEquals("请选择车型", toast("请选择车型"));
        ListView series = laidOut((ListView) s2.findViewById(R.id.lv_carbrands));
        ListView models = laidOut((ListView) series.getChildAt(0).findViewById(R.id.lv_inside));
        models.performItemClick(null, 0, 0);
        click(s2, R.id.done);
        shadowOf(s1).receiveResult(two.intent, shadowOf(s2).getResultCode(), null);
        shadowOf(c).receiveResult(one.intent, shadowOf(s1).getResultCode(), null);
        click(c, R.id.done);
        assertEquals(8, shadowOf(c).getResultCode());
        assertEquals("111", shadowOf(c).getResultIntent().getStringExtra("carbrand_ids"));
    }

    @Test
    public void carrierSearchWithoutHitShowsTheEmptyPane() throws Exception {
        ExpressActivity e = open(ExpressActivity.class, new Intent());
        Seller.await(() -> ((ListView) e.findViewById(R.id.lv_first_express)).getCount() > 0);
        ((EditText) e.findViewById(R.id.et_search)).setText("德邦");
        click(e, R.id.tv_search);
        assertEquals("没有找到相关物流", toast("没有找到相关物流"));
        assertEquals(View.VISIBLE, e.findViewById(R.id.ll_express_result_empty).getVisibility());
        assertEquals(View.GONE, e.findViewById(R.id.rl_express_list).getVisibility());
    }
}
