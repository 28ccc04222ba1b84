/*
 * Drives the campaign creation screen through its sub-screens: type dialog, goods, template, owner
 * coverage and send time. It then checks the confirm dialog and the backend's credit total. open
 * waits until the balance row carries its 短信余量： prefix, so each test starts from a loaded screen.
 * Each sub-screen hands its choice back to the campaign screen, and the tests read that choice
 * right after the row tap.
 */
package com.bridevio.iboss.activity.messagemarketing;

import static org.junit.Assert.*;

import android.app.Dialog;

import androidx.fragment.app.DialogFragment;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.wholesale.Seller;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class StoreMessageMarketingActivityTest extends Seller {

    private StoreMessageMarketingActivity open() {
        StoreMessageMarketingActivity a = start(StoreMessageMarketingActivity.class, null);
        await(() -> text(a, R.id.tv_message_balance).startsWith("短信余量："));
        return a;
    }

    /** a single-goods campaign for Guangdong's owners, sent at a time picked year to minute, costs 100 of the 200 credits. */
    @Test
    public void createGoodsCampaign() throws Exception {
        StoreMessageMarketingActivity a = open();
        // The seller starts with 200 credits; after the send the backend reports 100.
        assertEquals("短信余量：200", text(a, R.id.tv_message_balance));
        click(a, R.id.ll_type);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_short_link_goods));
        assertEquals("单品营销", text(a, R.id.tv_type));

        pause();
        click(a, R.id.ll_short_link_goods);
        ShortLinkGoodsActivity goods = next(a, ShortLinkGoodsActivity.class);
        clickRow(list(goods, R.id.rv_base_recycler), 0);
        // Picking a row closes the goods screen and fills the product name on the campaign screen.
        assertTrue(goods.isFinishing());
        assertEquals("米其林 浩悦 205/55R16（批发）", text(a, R.id.tv_name));

        pause();
        click(a, R.id.tv_select_template);
        SelectMessageTemplateActivity tpl = next(a, SelectMessageTemplateActivity.class);
        clickRow(list(tpl, R.id.rv_base_recycler), 0);
        assertEquals("【演示汽配店】{goods}到货啦，点击查看：{url}", text(a, R.id.tv_template_content));

        pause();
        click(a, R.id.ll_screening_prospective_car_owners);
        ScreeningProspectiveCarOwnersActivity owners = next(a, ScreeningProspectiveCarOwnersActivity.class);
        pause();
        click(owners, R.id.ll_address);
        CarOwnerCoverageAreaActivity area = next(owners, CarOwnerCoverageAreaActivity.class);
        clickRow(list(area, R.id.rv_base_recycler), 2); // 广东省: 广州市, 深圳市
        // Confirming the area and then the owner screen passes both choices back to the campaign
        // screen.
        click(area, R.id.tv_right);
        click(owners, R.id.tv_right);

        click(a, R.id.ll_time);
        // The time picker is a DialogFragment under the tag YEAR_MONTH_DAY_HOUR_MIN; its 确定 button
        // is found by its text.
        DialogFragment picker = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("YEAR_MONTH_DAY_HOUR_MIN");
        Dialog d = picker.getDialog();
        click(find(d.getWindow().getDecorView(), "确定"));
        assertFalse(text(a, R.id.tv_time).isEmpty());

        click(a, R.id.tv_confom_create);
        // The confirm dialog is ready once it has a tv_number view and is showing.
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_number) != null
                && ShadowDialog.getLatestDialog().isShowing());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        awaitToast("创建成功");
        assertTrue(a.isFinishing());
        // The backend's total allowance reads 100 after this campaign.
        assertTrue(post("/sellerapp.php/sms/get_total_sms_allowance", "").contains("\"total_sms_allowance\":\"100\""));
    }

    /** The picked product shows in its 单品营销 row only: a switch to 专题营销 hides it. */
    @Test
    public void switchingTheTypeShowsOnlyItsChoice() throws Exception {
        StoreMessageMarketingActivity a = open();
        click(a, R.id.ll_type);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_short_link_goods));
        pause();
        click(a, R.id.ll_short_link_goods);
        clickRow(list(next(a, ShortLinkGoodsActivity.class), R.id.rv_base_recycler), 0);
        assertTrue(shown(a.findViewById(R.id.tv_name)));
        click(a, R.id.ll_type);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_short_link_topics));
        // Switching to 专题营销 hides both the product name and its picture.
        assertFalse(shown(a.findViewById(R.id.tv_name)));
        assertFalse(shown(a.findViewById(R.id.iv_picture)));
    }

    /** creating before choosing a type is refused, and a template cannot be picked before a type. */
    @Test
    public void createWithoutType() {
        StoreMessageMarketingActivity a = open();
        // The create button and the template row each check that a type is chosen, each with its
        // own toast wording.
        click(a, R.id.tv_confom_create);
        awaitToast("请选择营销类型");
        click(a, R.id.tv_select_template);
        awaitToast("请先选择营销类型");
    }
}
