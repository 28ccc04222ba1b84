package com.bridevio.iboss.activity.messagemarketing;

import static com.bridevio.iboss.wholesale.Seller.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.bridevio.iboss.activity.R;
import com.bridevio.stubs.Servers;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MessageMarketingTest {
    @BeforeClass
    public static void servers() throws Exception {
        Servers.start();
    }

    @Before
    public void setUp() throws Exception {
        login();
    }

    private static JsonObject data(String path, String form) throws Exception {
        return JsonParser.parseString(post("/sellerapp.php/sms/" + path, form)).getAsJsonObject().getAsJsonObject("data");
    }

    private static RecyclerView list(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        return rv;
    }

    private static int rows(RecyclerView rv) {
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    /** #25: the dashboard shows the backend's credits and own templates; 余量 opens the package screen. */
    @Test
    public void dashboard() throws Exception {
        JsonObject stats = data("get_sms_statistics_info", "");
        MessageMarketingActivity a = start(MessageMarketingActivity.class, null);
        await(() -> !text(a, R.id.tv_balance).isEmpty());
        assertEquals(stats.get("sms_margin").getAsString(), text(a, R.id.tv_balance));
        assertEquals(stats.get("tmp_num").getAsString(), text(a, R.id.tv_template));
        Thread.sleep(850); // FastClick
        click(a, R.id.ll_balance);
        next(a, MessageRemainingQuantityActivity.class);
    }

    /** #26, #27: a package goes to WeChat Pay, which is not installed here, so it stays unpaid and the record is empty. */
    @Test
    public void buyPackageStaysUnpaid() throws Exception {
        MessageRemainingQuantityActivity a = start(MessageRemainingQuantityActivity.class, null);
        RecyclerView rv = list(a, R.id.rv_message_remaining_quantity);
        click(a, R.id.tv_message_remaining_quantity_pay);
        awaitToast("请先选择短信套餐！");
        clickRow(rv, 0);
        click(a, R.id.tv_message_remaining_quantity_pay);
        awaitToast("付款失败，请稍候重试！");
        Thread.sleep(850); // FastClick
        click(a, R.id.tv_message_remaining_quantity_record);
        MessagePurchaseRecordActivity r = next(a, MessagePurchaseRecordActivity.class);
        await(() -> !text(r, R.id.tv_message_purchase_record_count).isEmpty());
        assertEquals("已购条数：0", text(r, R.id.tv_message_purchase_record_count));
    }

    /** #28: an own template is deleted after confirming. */
    @Test
    public void deleteOwnTemplate() throws Exception {
        int before = data("get_customize_sms_temp", "page_no=1&page_size=20").getAsJsonArray("data").size();
        MessageTemplateActivity a = start(MessageTemplateActivity.class, null);
        RecyclerView rv = list(a, R.id.rv_base_recycler);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        click(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_message_purchase_record_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sure));
        await(() -> rows(rv) == before - 1);
        assertEquals(before - 1, data("get_customize_sms_temp", "page_no=1&page_size=20").getAsJsonArray("data").size());
    }

    /** #31: a topic campaign gets its topic from a keyword search. */
    @Test
    public void pickTopicBySearch() throws Exception {
        StoreMessageMarketingActivity a = start(StoreMessageMarketingActivity.class, null);
        click(a, R.id.ll_type);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_short_link_topics));
        Thread.sleep(850); // FastClick
        click(a, R.id.ll_short_link_topics);
        ShortLinkTopicsActivity t = next(a, ShortLinkTopicsActivity.class);
        ((EditText) t.findViewById(R.id.et_title_extension_content)).setText("机油");
        click(t, R.id.tv_title_extension_search);
        RecyclerView rv = list(t, R.id.rv_base_recycler);
        await(() -> rows(rv) == 1);
        clickRow(rv, 0);
        assertEquals("保养季机油专题", text(a, R.id.tv_short_link_topics));
    }

    /** #33: the coverage screen refuses to finish without a province. */
    @Test
    public void coverageNeedsProvince() throws Exception {
        StoreMessageMarketingActivity a = start(StoreMessageMarketingActivity.class, null);
        Thread.sleep(850); // FastClick
        click(a, R.id.ll_screening_prospective_car_owners);
        ScreeningProspectiveCarOwnersActivity s = next(a, ScreeningProspectiveCarOwnersActivity.class);
        Thread.sleep(850);
        click(s, R.id.ll_address);
        CarOwnerCoverageAreaActivity c = next(s, CarOwnerCoverageAreaActivity.class);
        list(c, R.id.rv_base_recycler);
        click(c, R.id.tv_right);
        awaitToast("请选择省份");
        assertFalse(c.isFinishing());
    }
}
