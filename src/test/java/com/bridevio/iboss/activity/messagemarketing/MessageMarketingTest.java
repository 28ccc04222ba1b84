/*
 * Checks the SMS marketing screens of a logged-in seller against the backend: the dashboard
 * figures, buying a package, deleting a template, picking a topic and the coverage-area check. The
 * tests use the helpers they inherit from Seller. Where a screen shows backend data, the expected
 * value is fetched with data before the screen opens, so the test does not hard-code it. pause
 * comes before most taps that open another screen, and next returns the screen that tap started.
 */
package com.bridevio.iboss.activity.messagemarketing;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.wholesale.Seller;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MessageMarketingTest extends Seller {


    /** the dashboard shows the backend's credits and own templates; 余量 opens the package screen. */
    @Test
    public void dashboard() throws Exception {
        JsonObject stats = data("/sellerapp.php/sms/get_sms_statistics_info", "");
        MessageMarketingActivity a = start(MessageMarketingActivity.class, null);
        // Waits until the statistics request has filled the balance before comparing.
        await(() -> !text(a, R.id.tv_balance).isEmpty());
        assertEquals(stats.get("sms_margin").getAsString(), text(a, R.id.tv_balance));
        assertEquals(stats.get("tmp_num").getAsString(), text(a, R.id.tv_template));
        // isShown also requires the view and all its parents to be visible, not just the text to
        // be set.
        assertTrue(a.findViewById(R.id.tv_balance).isShown());
        pause();
        click(a, R.id.ll_balance);
        next(a, MessageRemainingQuantityActivity.class);
    }

    /** WeChat Pay is not installed here, so the package stays unpaid. */
    @Test
    public void buyPackageStaysUnpaid() throws Exception {
        MessageRemainingQuantityActivity a = start(MessageRemainingQuantityActivity.class, null);
        RecyclerView rv = list(a, R.id.rv_message_remaining_quantity);
        click(a, R.id.tv_message_remaining_quantity_pay);
        // Paying with no package chosen is refused first; once row 0 is picked, the attempt fails
        // because WeChat Pay is absent.
        awaitToast("请先选择短信套餐！");
        clickRow(rv, 0);
        click(a, R.id.tv_message_remaining_quantity_pay);
        awaitToast("付款失败，请稍候重试！");
        pause();
        click(a, R.id.tv_message_remaining_quantity_record);
        MessagePurchaseRecordActivity r = next(a, MessagePurchaseRecordActivity.class);
        await(() -> !text(r, R.id.tv_message_purchase_record_count).isEmpty());
        // No purchase went through, so the record screen counts zero.
        assertEquals("已购条数：0", text(r, R.id.tv_message_purchase_record_count));
    }

    /** an own template is deleted after confirming. */
    @Test
    public void deleteOwnTemplate() throws Exception {
        // Number of own templates on the first page of up to 20, taken before the delete.
        int before = data("/sellerapp.php/sms/get_customize_sms_temp", "page_no=1&page_size=20").getAsJsonArray("data").size();
        MessageTemplateActivity a = start(MessageTemplateActivity.class, null);
        RecyclerView rv = list(a, R.id.rv_base_recycler);
        click(row(rv, 0).findViewById(R.id.ll_message_purchase_record_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sure));
        // The screen's list drops one row, and the next assertion checks that the backend dropped
        // it too.
        await(() -> rows(rv) == before - 1);
        assertEquals(before - 1, data("/sellerapp.php/sms/get_customize_sms_temp", "page_no=1&page_size=20").getAsJsonArray("data").size());
    }

    /** a topic campaign gets its topic from a keyword search. */
    @Test
    public void pickTopicBySearch() throws Exception {
        StoreMessageMarketingActivity a = start(StoreMessageMarketingActivity.class, null);
        click(a, R.id.ll_type);
        View topics = ShadowDialog.getLatestDialog().findViewById(R.id.ll_short_link_topics);
        assertTrue(topics.getHeight() > 0 && find(topics, "专题营销") != null); // a row one can see and read
        click(topics);
        pause();
        click(a, R.id.ll_short_link_topics);
        ShortLinkTopicsActivity t = next(a, ShortLinkTopicsActivity.class);
        ((EditText) t.findViewById(R.id.et_title_extension_content)).setText("机油");
        click(t, R.id.tv_title_extension_search);
        RecyclerView rv = list(t, R.id.rv_base_recycler);
        // The keyword 机油 matches one topic; tapping it closes the search and shows its title on
        // the campaign screen.
        await(() -> rows(rv) == 1);
        clickRow(rv, 0);
        assertEquals("保养季机油专题", text(a, R.id.tv_short_link_topics));
    }

    /** the coverage screen refuses to finish without a province. */
    @Test
    public void coverageNeedsProvince() throws Exception {
        StoreMessageMarketingActivity a = start(StoreMessageMarketingActivity.class, null);
        // The tap starts the next screen only after the regions have loaded, so it is repeated
        // inside the poll until a start is queued; peek leaves that start for next to take.
        await(() -> { // once the regions arrived
            click(a, R.id.ll_screening_prospective_car_owners);
            return org.robolectric.Shadows.shadowOf(a).peekNextStartedActivity() != null;
        });
        ScreeningProspectiveCarOwnersActivity s = next(a, ScreeningProspectiveCarOwnersActivity.class);
        pause();
        click(s, R.id.ll_address);
        CarOwnerCoverageAreaActivity c = next(s, CarOwnerCoverageAreaActivity.class);
        list(c, R.id.rv_base_recycler);
        // Confirming with no province chosen must show a toast and leave the screen open.
        click(c, R.id.tv_right);
        awaitToast("请选择省份");
        assertFalse(c.isFinishing());
    }
}
