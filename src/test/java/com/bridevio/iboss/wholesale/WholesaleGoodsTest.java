/*
 * Tests the wholesale goods screen: the on-sale list, batch shelving in manage mode, and the edit
 * popup's saving and validation. goods() waits for the list to load. edit() opens the popup for
 * the first good. set() writes into the first SKU row or the popup's own field. Tests fill the
 * form through these helpers, press save, and check the toast; the successful save is also checked
 * in the backend's goods list.
 */
package com.bridevio.iboss.wholesale;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.activity.WVActivity;

import org.junit.Test;

public class WholesaleGoodsTest extends Seller {
    private static ListView goods(WholesaleGoodsActivity a) {
        ListView lv = a.findViewById(R.id.lv_income);
        // Waits until at least one good is listed, so callers can safely take position 0.
        await(() -> lv.getAdapter().getCount() > 0);
        return lv;
    }

    /** goods on sale are listed and one opens as its H5 detail page. */
    @Test
    public void browseGoodsOnSale() {
        WholesaleGoodsActivity a = start(WholesaleGoodsActivity.class, null);
        ListView lv = goods(a);
        lv.performItemClick(lv, 0, 0);
        // The page is not opened here; the test reads the next started-activity intent and checks
        // its target class and title extra.
        Intent i = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(WVActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("商品详情", i.getStringExtra("title"));
    }

    /** nothing selected is refused; all goods off the shelf and back, where one without stock stays off. */
    @Test
    public void shelveGoodsInBatch() {
        WholesaleGoodsActivity a = start(WholesaleGoodsActivity.class, null);
        // Counted before unshelving, so the off-shelf list can later be compared against it.
        int onSale = goods(a).getAdapter().getCount();
        click(a, R.id.tv_administrate);
        // With nothing selected, the shelve button only shows a toast and changes nothing.
        click(a, R.id.tv_frame);
        awaitToast("请选择商品");
        // Selecting all means the next tv_frame click takes every listed good off the shelf.
        click(a, R.id.lla_choice);
        click(a, R.id.tv_frame);
        awaitToast("下架成功！");
        await(() -> a.findViewById(R.id.la_copy).getVisibility() == View.VISIBLE); // empty, out of manage mode
        click(a, R.id.btn_r);
        ListView lv = goods(a);
        // The list must now count one more than were on sale, so one good besides those just
        // unshelved is already in it.
        await(() -> lv.getAdapter().getCount() == onSale + 1);
        click(a, R.id.tv_administrate);
        click(a, R.id.lla_choice);
        click(a, R.id.tv_frame);
        // Shelving all back fails for the one good with stock 0, so exactly that row remains.
        awaitToast("1件商品库存为0，上架失败");
        await(() -> lv.getAdapter().getCount() == 1);
    }

    /** The edit popup of the first good. */
    private static View edit(WholesaleGoodsActivity a) {
        ListView lv = goods(a);
        // getView builds the first row, and its edit button opens editGoodsPopupWindow. The wait
        // covers both the creation of the popup and its showing.
        click(lv.getAdapter().getView(0, null, lv).findViewById(R.id.btn_edit));
        await(() -> a.editGoodsPopupWindow != null && a.editGoodsPopupWindow.isShowing());
        return a.editGoodsPopupWindow.getContentView();
    }

    /** Types into the popup's field, or the first SKU row's. */
    private static void set(View p, int id, String text) {
        ListView lv = p.findViewById(R.id.lv_edit_goods);
        // The id is looked up in the first SKU row first; only when that row lacks it is the
        // popup's own view searched. One helper therefore serves both SKU and goods-level fields.
        EditText e = lv.getAdapter().getView(0, null, lv).findViewById(id);
        (e == null ? (EditText) p.findViewById(id) : e).setText(text);
    }

    /** a good gets a new name, stock and a second price tier from 20 pieces. */
    @Test
    public void editGoodPricesAndStock() throws Exception {
        WholesaleGoodsActivity a = start(WholesaleGoodsActivity.class, null);
        View p = edit(a);
        set(p, R.id.et_goods_name, "米其林 浩悦 205/55R16（整箱批发）");
        set(p, R.id.et_sku_stock, "150");
        set(p, R.id.et_purchase_quantity_max_1, "19");
        set(p, R.id.et_purchase_quantity_min_2, "20");
        set(p, R.id.et_wholesale_unit_price_2, "450");
        click(p.findViewById(R.id.btn_save_and_exit));
        awaitToast("修改成功");
        // Checks the saved values in the backend list: part of the new name, 20 as buy_min of the
        // second tier, and 150 as sku_stock. The first tier ends at 19 and the second starts at
        // 20, so the tiers adjoin.
        String list = post("/sellerapp.php/b2bGoods/b2b_goods_list", "type=1&page=1&keyword=");
        assertTrue(list, list.contains("整箱批发") && list.contains("\"buy_min\":\"20\"") && list.contains("\"sku_stock\":\"150\""));
    }

    /** Tiered price rules: stock filled, tier minimum not above maximum, tiers priced, notes up to 100. */
    @Test
    public void tieredPriceRules() {
        WholesaleGoodsActivity a = start(WholesaleGoodsActivity.class, null);
        View p = edit(a);
        set(p, R.id.et_sku_stock, "");
        // Each rule is checked the same way: break one field, save, read the toast, then restore
        // that field before the next rule.
        click(p.findViewById(R.id.btn_save_and_exit));
        awaitToast("库存不能为空");
        set(p, R.id.et_sku_stock, "1.5");
        click(p.findViewById(R.id.btn_save_and_exit));
        awaitToast("请输入正确的库存数量");
        set(p, R.id.et_sku_stock, "100");
        set(p, R.id.et_purchase_quantity_min_1, "12");
        click(p.findViewById(R.id.btn_save_and_exit));
        awaitToast("最大购买数量不能小于最小购买数量");
        set(p, R.id.et_purchase_quantity_min_1, "1");
        set(p, R.id.et_wholesale_unit_price_2, "");
        click(p.findViewById(R.id.btn_save_and_exit));
        awaitToast("请填写完整的批发价");
        set(p, R.id.et_wholesale_unit_price_2, "450");
        set(p, R.id.et_wholesale_instructions, new String(new char[101]).replace('\0', '说'));
        click(p.findViewById(R.id.btn_save_and_exit));
        awaitToast("批发说明不能超过100字");
        // No refused save closes the popup; it is still showing after the last refusal.
        assertTrue(a.editGoodsPopupWindow.isShowing());
    }
}
