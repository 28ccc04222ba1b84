package com.bridevio.iboss.activity.h5activitys;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.wholesale.Seller;
import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.entity.IbossSearchGoodsResults;
import com.bridevio.iboss.entity.IbossShopForDetails;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class StoreFrontTest extends Seller {

    private static StoreDetailActivity store() {
        String me = UserSerivce.getInstance().getLoginUser(RuntimeEnvironment.getApplication()).user_id;
        StoreDetailActivity s = start(StoreDetailActivity.class, new Intent().putExtra("shopId", me));
        await(() -> text(s, R.id.tv_title).equals("演示汽配店"));
        return s;
    }

    /** the shop front as buyers see it; 全部 lists every product on sale; 热销, its tab or the shop's entry, the best-selling (米其林) first. */
    @Test
    public void shopFrontListsProductsOnSale() throws Exception {
        loginFresh();
        String me = UserSerivce.getInstance().getLoginUser(RuntimeEnvironment.getApplication()).user_id;
        JsonObject index = data("/imall/shop/index", "store_id=" + me);
        StoreDetailActivity s = store();
        assertEquals("由演示汽配有限公司经营", text(s, R.id.tv_company));
        assertEquals(index.get("goods_amount").getAsString(), text(s, R.id.tv_all));
        // the stars the home screen shows for the shop
        String stars = data("/sellerapp.php/shop/myshopinfo", "").getAsJsonObject("shop_info").getAsJsonObject("credit_value").get("credit_value").getAsString();
        assertEquals(Float.parseFloat(stars), ((RatingBar) s.findViewById(R.id.rb_score)).getRating(), 0);
        click(s, R.id.layout_all);
        SearchProductResultActivity r = next(s, SearchProductResultActivity.class);
        ListView lv = r.findViewById(R.id.lv_product);
        await(() -> lv.getAdapter().getCount() == Integer.parseInt(index.get("goods_amount").getAsString()));
        click(r, R.id.layout_sall);
        await(() -> ((IbossSearchGoodsResults.Product_list) lv.getAdapter().getItem(0)).product_title.startsWith("米其林"));
        pause();
        // a touch, as a user's: the entry takes it only while it is clickable
        View hotSale = s.findViewById(R.id.layout_hot_sale);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            hotSale.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
        }
        idle();
        ListView hot = next(s, SearchProductResultActivity.class).findViewById(R.id.lv_product);
        await(() -> hot.getAdapter().getCount() > 0 && ((IbossSearchGoodsResults.Product_list) hot.getAdapter().getItem(0)).product_title.startsWith("米其林"));
    }

    /** Whether the listed prices run up (sign 1) or down (sign -1). */
    private static boolean sorted(ListView lv, int sign) {
        for (int i = 1; i < lv.getAdapter().getCount(); i++) {
            if (sign * Double.compare(price(lv, i), price(lv, i - 1)) < 0) {
                return false;
            }
        }
        return true;
    }

    private static double price(ListView lv, int i) {
        return Double.parseDouble(((IbossSearchGoodsResults.Product_list) lv.getAdapter().getItem(i)).price);
    }

    /** The shop front's 全部: the list of every product on sale. */
    private static SearchProductResultActivity allProducts() {
        StoreDetailActivity s = store();
        click(s, R.id.layout_all);
        return next(s, SearchProductResultActivity.class);
    }

    /** The price tab sorts high to low, a second tap low to high. */
    @Test
    public void priceTabSortsBothWays() throws Exception {
        SearchProductResultActivity r = allProducts();
        ListView lv = r.findViewById(R.id.lv_product);
        await(() -> lv.getAdapter().getCount() > 1);
        click(r, R.id.layout_price);
        // the first answer in before the second tap: the loading dialog the tap shows is gone
        await(() -> sorted(lv, -1) && !ShadowDialog.getLatestDialog().isShowing());
        click(r, R.id.layout_price);
        await(() -> sorted(lv, 1));
        assertTrue(price(lv, 0) < price(lv, lv.getAdapter().getCount() - 1));
    }

    /** A search without a match hides the rows of the one before; a later one that finds goods shows its rows again. */
    @Test
    public void searchWithoutAMatchHidesTheListUntilOneFinds() throws Exception {
        SearchProductResultActivity r = allProducts();
        ListView lv = r.findViewById(R.id.lv_product);
        await(() -> lv.getAdapter().getCount() > 0);
        search(r, "轮胎");
        assertTrue(lv.getAdapter().getCount() > 0 && lv.isShown());
        search(r, "不存在的配件XYZ");
        assertEquals("很抱歉，暂时找不到您搜索的配件", text(r, R.id.tv_tip));
        assertFalse(lv.isShown());
        search(r, "米其林");
        assertTrue(((IbossSearchGoodsResults.Product_list) lv.getAdapter().getItem(0)).product_title.startsWith("米其林"));
        assertTrue(lv.isShown());
        assertFalse(r.findViewById(R.id.tv_tip).isShown());
    }

    /** Types the word in the search box, searches and waits for the answer (the loading dialog gone). */
    private static void search(SearchProductResultActivity r, String word) {
        EditText box = r.findViewById(R.id.et_search);
        box.setText(word);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** the category icon opens the shop's own categories; a pick lists only that category's goods. */
    @Test
    public void pickCategoryFromList() throws Exception {
        SearchProductResultActivity r = allProducts();
        click(r, R.id.tv_right);
        Intent i = shadowOf(r).getNextStartedActivity();
        ShopProductClassifyActivity c = start(ShopProductClassifyActivity.class, i);
        ListView lv = c.findViewById(R.id.lv_classify);
        assertEquals("新品", ((IbossShopForDetails.Type) lv.getAdapter().getItem(1)).name);
        lv.performItemClick(lv, 1, 1);
        assertEquals(3, shadowOf(c).getResultCode());
        shadowOf(r).receiveResult(i, 3, shadowOf(c).getResultIntent());
        ListView products = r.findViewById(R.id.lv_product);
        await(() -> products.getAdapter().getCount() == 1);
        assertTrue(((IbossSearchGoodsResults.Product_list) products.getAdapter().getItem(0)).product_title.startsWith("马牌"));
    }
}
