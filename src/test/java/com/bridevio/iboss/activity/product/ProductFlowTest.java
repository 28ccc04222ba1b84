/*
 * Drives the product screens under Robolectric against the stub backend: the on-sale and off-shelf
 * manager, the add and edit form with its pickers, and the product page with its reviews. Tests
 * open screens with OrderFlowTest.open and wait with Backend.await. Any sub-screen is run from its
 * captured intent and its result is fed back to the caller. Effects are confirmed through
 * goods/get_product_list via listed. loaded lays out the manager's list so rows exist to tap.
 * pickSecondBrand and michelinId supply a brand and a seeded product, and photos and drag measure
 * review photo slots and simulate swipes.
 */
package com.bridevio.iboss.activity.product;

import static com.bridevio.iboss.activity.Backend.awaitToast;
import static com.bridevio.iboss.activity.Backend.click;
import static com.bridevio.iboss.activity.order.OrderFlowTest.open;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bridevio.iboss.activity.ProductShowPnImageActivity;
import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.activity.h5activitys.ProductEvaluationActivity;
import com.bridevio.iboss.activity.order.OrderRulesTest;
import com.bridevio.iboss.activity.Backend;
import com.bridevio.iboss.activity.shop.ProductDetailActivity;
import com.bridevio.iboss.activity.shop.ShopDetailActivity;
import com.bridevio.iboss.utils.PreferenceUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Retail product jobs through their screens and the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class ProductFlowTest {

    @Before
    public void login() throws Exception {
        // Runs before every test, so each one starts logged in to the stub backend.
        Backend.login();
    }

    /**
     * As the tests use it, type "1" is the on-sale list and "0" the off-shelf one. Only page 1 is
     * scanned, so a product on a later page reads as absent.
     */
    static boolean listed(String id, String type) {
        try {
            for (JsonElement e : (JsonArray) Backend.call("goods/get_product_list", "page=1&type=" + type)) {
                if (e.getAsJsonObject().get("product_id").getAsString().equals(id)) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            // Checked exceptions are rethrown unchecked so listed can be called inside
            // Backend.await lambdas.
            throw new RuntimeException(e);
        }
    }

    static ListView loaded(ProductManageActivity a) throws InterruptedException {
        ListView lv = a.findViewById(R.id.lv_income);
        // Waits for at least one row, then measures and lays out the list so getChildAt returns
        // row views.
        Backend.await(() -> lv.getCount() > 0);
        lv.measure(0, 0);
        lv.layout(0, 0, 1080, 4000);
        return lv;
    }

    @Test
    public void tappingAProductOnSaleOpensItsPage() throws Exception {
        ProductManageActivity a = open(ProductManageActivity.class, new Intent());
        ListView lv = loaded(a);
        // Row 0 is tapped, and the goods_id extra it starts with must be one on the on-sale list.
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(listed(next.getStringExtra("goods_id"), "1"));
    }

    @Test
    public void takeAProductOffTheShelfAndPutItBack() throws Exception {
        ProductManageActivity a = open(ProductManageActivity.class, new Intent());
        ListView lv = loaded(a);
        // Saves the row count so the removal can be checked as exactly one fewer.
        int before = lv.getCount();
        // The rl_link area of a row opens a confirm dialog, and the shelf change is sent only
        // after its yes button.
        lv.getChildAt(0).findViewById(R.id.rl_link).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertNotNull(Backend.await(() -> lv.getCount() == before - 1));
        // btn_r switches to the off-shelf tab, and the same list view is reloaded with that tab's
        // rows.
        click(a, R.id.btn_r);
        ListView off = loaded(a);
        String id = ((com.bridevio.iboss.entity.ProductInfo) off.getAdapter().getItem(0)).getProduct_id();
        assertTrue(listed(id, "0"));
        off.getChildAt(0).findViewById(R.id.rl_link).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        // Putting the product back is confirmed through the backend's on-sale list rather than on
        // screen.
        assertNotNull(Backend.await(() -> listed(id, "1")));
    }

    /** A shelf change answered after a switch to the other tab removes the row from the tab it was made on. */
    @Test
    public void aShelfChangeAnsweredAfterATabSwitchLeavesTheOtherTab() throws Exception {
        ProductManageActivity a = open(ProductManageActivity.class, new Intent());
        loaded(a);
        click(a, R.id.btn_r);
        // Counts the off-shelf tab first, so the check below can show the change did not reach it.
        int off = loaded(a).getCount();
        click(a, R.id.btn_l);
        ListView lv = loaded(a);
        int before = a.datas_selling.size();
        lv.getChildAt(0).findViewById(R.id.rl_link).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        // The tab switch is clicked before the shelf change's answer can arrive.
        click(a, R.id.btn_r);
        Backend.await(() -> a.datas_selling.size() == before - 1);
        assertEquals(off, a.datas_xiajia.size());
    }

    @Test
    public void onlyAnOpenShopChangesShelves() throws Exception {
        ProductManageActivity a = open(ProductManageActivity.class, new Intent());
        ListView lv = loaded(a);
        // Shop state "2" is written after the list has loaded, so the permission check happens
        // when the change is confirmed.
        PreferenceUtils.setString(a, "shop_state", "2");
        lv.getChildAt(0).findViewById(R.id.rl_link).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertEquals("您无此权限", awaitToast("您无此权限"));
    }

    @Test
    public void addAProductWithPhotoBrandAndSpec() throws Exception {
        AddProductActivity a = open(AddProductActivity.class, new Intent());
        // The freight field filling shows the form's initial data has loaded.
        Backend.await(() -> ((TextView) a.findViewById(R.id.tv_express)).getText().length() > 0);
        click(a, R.id.btn_save_right);
        assertEquals("请输入商品标题！", awaitToast("请输入商品标题！"));
        ((EditText) a.findViewById(R.id.ed_productname)).setText("美孚一号 5W-30 4L");
        click(a, R.id.rl_category);
        // Feeds a category result with code 3 and the id, name and is_pn_required extras the form
        // reads.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, 3, new Intent()
                .putExtra("product_type_id", "21").putExtra("product_type_name", "机油").putExtra("is_pn_required", "0"));
        click(a, R.id.btn_save_right);
        // The expected toast text ends with a space and must match exactly.
        assertEquals("请选择商品品牌! ", awaitToast("请选择商品品牌! "));

        assertEquals("美孚", pickSecondBrand(a));

        ListView specs = a.findViewById(R.id.lv_size);
        ((EditText) specs.getChildAt(0).findViewById(R.id.et_size3)).setText("299");
        ((EditText) specs.getChildAt(0).findViewById(R.id.et_size4)).setText("30");
        click(a, R.id.btn_save_right);
        assertEquals("请添加图片", awaitToast("请添加图片"));

        click(a, R.id.img_product1);
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        // upLoadTag 1 sends the photo to the first image slot.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, OrderRulesTest.photo().putExtra("upLoadTag", 1));
        // The slot's delete button appearing shows the upload has finished.
        assertNotNull(Backend.await(() -> a.findViewById(R.id.btn_product_del1).getVisibility() == View.VISIBLE));
        click(a, R.id.btn_save_right);
        assertEquals("添加成功", awaitToast("添加成功"));
        // Waits until the form starts the success screen, whose "goods" extra is then checked on
        // the on-sale list.
        Intent done = Backend.await(() -> shadowOf(a).getNextStartedActivity());
        assertEquals(AddProductSuccessActivity.class.getName(), done.getComponent().getClassName());
        assertTrue(listed(done.getStringExtra("goods"), "1"));
    }

    /** With a freight template priced by weight, a second spec row without price and stock is still asked for. */
    @Test
    public void aWeightPricedProductNeedsEverySpecRow() throws Exception {
        AddProductActivity a = open(AddProductActivity.class, new Intent());
        ((EditText) a.findViewById(R.id.ed_productname)).setText("美孚一号 5W-30 4L");
        click(a, R.id.rl_category);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, 3, new Intent()
                .putExtra("product_type_id", "21").putExtra("product_type_name", "机油").putExtra("is_pn_required", "0"));
        pickSecondBrand(a);
        click(a, R.id.yunfei_rl1);
        // Freight result code 7 with price_type "wei" selects a template priced by weight.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, 7, new Intent()
                .putExtra("express_id", "").putExtra("express_name", "按重量").putExtra("price_type", "wei"));
        ((EditText) a.findViewById(R.id.et_tpl_type_val)).setText("4");
        ListView specs = a.findViewById(R.id.lv_size);
        ((EditText) specs.getChildAt(0).findViewById(R.id.et_size1)).setText("4L");
        ((EditText) specs.getChildAt(0).findViewById(R.id.et_size3)).setText("299");
        ((EditText) specs.getChildAt(0).findViewById(R.id.et_size4)).setText("30");
        click(a, R.id.layout_add_size);
        ((EditText) ProductPickersTest.laidOut(specs).getChildAt(1).findViewById(R.id.et_size1)).setText("1L");
        click(a, R.id.btn_save_right);
        assertEquals("请补全规格信息", awaitToast("请补全规格信息"));
    }

    @Test
    public void aTyreBrandShowsItsManufacturerCodeSample() throws Exception {
        AddProductActivity a = open(AddProductActivity.class, new Intent());
        click(a, R.id.rl_category);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, 3, new Intent()
                .putExtra("product_type_id", "111").putExtra("product_type_name", "夏季轮胎").putExtra("is_pn_required", "1"));
        String picked = pickSecondBrand(a);
        // The hint joins the picked brand name and the category name.
        assertEquals("请填写" + picked + "夏季轮胎的厂家编码", ((TextView) a.findViewById(R.id.tv_pn_hint)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_pn_hint).getVisibility());
        click(a, R.id.iv_pn_hint);
        ProductShowPnImageActivity sample = Backend.next(a, ProductShowPnImageActivity.class);
        View image = sample.findViewById(R.id.iv_pn);
        Backend.await(() -> image.getVisibility() == View.VISIBLE);
        // the sample shown as a plain landscape shape across the screen, not a dot
        android.graphics.drawable.Drawable shown = ((android.widget.ImageView) image).getDrawable();
        // The sample must be wider than tall and wider than half the screen width.
        assertTrue(shown.getIntrinsicWidth() > shown.getIntrinsicHeight() && shown.getIntrinsicWidth() * 2 > image.getResources().getDisplayMetrics().widthPixels);
    }

    @Test
    public void aProductsReviewsOpenByRating() throws Exception {
        String id = michelinId();
        // its first two reviews carry three photos and one
        int[] n = {3, 1};
        int k = 0;
        // Walks the shop's orders and adds photo URLs to the first review line of the first two
        // orders, in list order, whose first product is this one. k stops it after two.
        for (Object o : Backend.shopList("orders")) {
            JsonObject x = (JsonObject) o;
            if (x.has("evaluation") && x.getAsJsonArray("product_list").get(0).getAsJsonObject().get("goods_id").getAsString().equals(id) && k < 2) {
                JsonArray pics = new JsonArray();
                for (int i = 0; i < n[k]; i++) {
                    // Every photo points to the same file on the stub server.
                    pics.add(Backend.server.getBaseUrl() + "/files/pn-1.png");
                }
                k++;
                x.getAsJsonObject("evaluation").getAsJsonArray("lines").get(0).getAsJsonObject().add("evaluation_pic", pics);
            }
        }
        ProductDetailActivity d = open(ProductDetailActivity.class, new Intent().putExtra("goods_id", id));
        TextView more = d.findViewById(R.id.tv_comment_none);
        Backend.await(() -> more.getText().toString().equals("查看更多评价"));
        // The product page's first two reviews show 3 photos and 1.
        assertEquals("3 1", photos(d.findViewById(R.id.lv_commit)));
        click(more);
        ProductEvaluationActivity e = Backend.next(d, ProductEvaluationActivity.class);
        ListView lv = e.findViewById(R.id.lv_comment);
        Backend.await(() -> lv.getCount() == 5);
        assertEquals("3 1", photos(lv));
        assertEquals("5", Backend.text(e, R.id.tv_all_num));
        // Each entry is a tab, its count view, its expected count and its icon. The counts are 2
        // good, 1 middling and 2 bad, which add up to the 5 reviews.
        int[][] tabs = {{R.id.layout_comment_hao, R.id.tv_comment_hao_num, 2, R.drawable.haoping},
                {R.id.layout_comment_zhong, R.id.tv_comment_zhong_num, 1, R.drawable.zhongping}, {R.id.layout_comment_cha, R.id.tv_comment_cha_num, 2, R.drawable.chaping}};
        for (int[] tab : tabs) {
            click(e, tab[0]);
            Backend.await(() -> lv.getCount() == tab[2]);
            assertEquals(String.valueOf(tab[2]), Backend.text(e, tab[1]));
            for (int i = 0; i < tab[2]; i++) {
                TextView name = lv.getAdapter().getView(i, null, lv).findViewById(R.id.tv_name);
                // Index 2 of the compound drawables is the end drawable on the reviewer's name,
                // and it must come from the tab's icon.
                assertEquals(tab[3], shadowOf(name.getCompoundDrawables()[2]).getCreatedFromResId());
            }
        }
    }

    /** The photos rows 0 and 1 of a review list show, once loaded, with a width when laid out at the list's width; row 1 is bound into row 0's view. */
    private static String photos(ListView lv) {
        String shown = "";
        View row = null;
        // Row 1 is bound into row 0's recycled view. Slots left over from row 0's three photos
        // must be hidden, or row 1 would count 3.
        for (int r = 0; r < 2; r++) {
            View bound = row = lv.getAdapter().getView(r, row, lv);
            ViewGroup slots = row.findViewById(R.id.layout_img);
            shown += " " + Backend.await(() -> {
                // Measured at the list's exact width with an unbounded height, so the slots get
                // real widths.
                bound.measure(View.MeasureSpec.makeMeasureSpec(lv.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
                bound.layout(0, 0, bound.getMeasuredWidth(), bound.getMeasuredHeight());
                int n = 0;
                for (int i = 0; i < slots.getChildCount(); i++) {
                    ImageView slot = (ImageView) slots.getChildAt(i);
                    // a shown slot still holding its placeholder or the loader's stub has not loaded yet
                    if (Backend.shown(slot) && !(slot.getDrawable() instanceof BitmapDrawable && shadowOf(slot.getDrawable()).getCreatedFromResId() != R.drawable.touming)) {
                        // A null return makes Backend.await try again later.
                        return null;
                    }
                    // Only slots that are shown and laid out with a width are counted. For
                    // example, three photos give 3.
                    n += Backend.shown(slot) && slot.getWidth() > 0 ? 1 : 0;
                }
                return n;
            });
        }
        // Each count is added with a leading space, and trim leaves "3 1".
        return shown.trim();
    }

    /** A swipe that scrolls to the bottom of a product's page stops there, on 查看更多评价; a pull from the bottom shows its details web page in place of the goods; a pull at its top brings them back. */
    @Test
    public void aPullAtTheBottomShowsTheDetailsPage() throws Exception {
        ProductDetailActivity d = open(ProductDetailActivity.class, new Intent().putExtra("goods_id", michelinId()));
        TextView more = d.findViewById(R.id.tv_comment_none);
        Backend.await(() -> more.getText().toString().equals("查看更多评价"));
        View web = d.findViewById(R.id.webkit);
        assertFalse(web.isShown());
        ScrollView page = d.findViewById(R.id.layout_pull);
        // Scrolls to the end and then back by 100 px, so the first drag still has room to scroll
        // before hitting the bottom.
        page.scrollTo(0, 100000);
        page.scrollBy(0, -100);
        // A negative dy moves the finger up and the content down. This drag only reaches the
        // bottom.
        drag(page, -400);
        assertFalse(page.canScrollVertically(1));
        assertTrue(more.getGlobalVisibleRect(new Rect()));
        // A second upward pull, made while already at the bottom, swaps in the details web page.
        drag(page, -400);
        assertTrue(web.isShown());
        assertFalse(more.isShown());
        // A downward pull brings the goods back.
        drag(page, 400);
        assertTrue(more.isShown());
        assertFalse(web.isShown());
    }

    /** A finger put down in the view's middle, moved by dy px and lifted. */
    private static void drag(View v, int dy) {
        // Every event uses the same timestamp, so there is no time between the moves.
        long t = SystemClock.uptimeMillis();
        int y = v.getHeight() / 2;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        // Four moves at quarter steps. For dy = -400 they go to y−100, y−200, y−300 and y−400.
        for (int i = 1; i <= 4; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y + dy * i / 4, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, y + dy, 0));
        // Backend.idle runs the work the gesture posted before the caller checks the result.
        Backend.idle();
    }

    /** A parameter left empty is asked for; a typed one is sent with the product and comes back on editing. */
    @Test
    public void parametersNeedAValueAndATypedOneIsSaved() throws Exception {
        String id = michelinId();
        Intent edit = new Intent().putExtra("id", id);
        // productParam is static and survives earlier tests, so it is cleared to make the await
        // below wait for this screen's own load.
        AddProductActivity.productParam = null;
        AddProductActivity a = open(AddProductActivity.class, edit);
        // Backend.await is handed the static field, and the test goes on once the edit screen has
        // set it.
        Backend.await(() -> AddProductActivity.productParam);
        click(a, R.id.rl_product_parameter);
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        ProductParameterActivity p = open(ProductParameterActivity.class, pick.intent);
        click(p, R.id.tv_done);
        // Tapping done with no parameter chosen is refused.
        assertEquals("请选择产品参数", awaitToast("请选择产品参数"));
        ListView names = p.findViewById(R.id.lv_left);
        // Parameter 0 takes the first preset value. Parameter 1 then gets a typed value in the
        // single-entry box.
        names.performItemClick(null, 0, 0);
        ((ListView) p.findViewById(R.id.lv_right)).performItemClick(null, 0, 0);
        names.performItemClick(null, 1, 1);
        ((EditText) p.findViewById(R.id.ed_single)).setText("静音花纹");
        click(p, R.id.tv_done);
        // Only the parameter screen's result code is relayed, with an empty intent.
        shadowOf(a).receiveResult(pick.intent, shadowOf(p).getResultCode(), new Intent());
        click(a, R.id.img_product1);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, OrderRulesTest.photo().putExtra("upLoadTag", 1));
        Backend.await(() -> a.findViewById(R.id.btn_product_del1).getVisibility() == View.VISIBLE);
        ((EditText) a.findViewById(R.id.et_productpn)).setText("MX-205");
        click(a, R.id.btn_save_right);
        awaitToast("添加成功");
        // Reopening with the same id loads the saved product, and the grid must show the typed
        // value.
        AddProductActivity again = open(AddProductActivity.class, edit);
        Backend.await(() -> Backend.find(again.findViewById(R.id.gv_product_parameter), "静音花纹"));
    }

    /** Opens the brand list from the product form and picks its second brand; the brand the form shows. */
    private static String pickSecondBrand(AddProductActivity a) {
        click(a, R.id.rl_brand);
        ShadowActivity.IntentForResult brand = shadowOf(a).getNextStartedActivityForResult();
        ProductBrandActivity b = open(ProductBrandActivity.class, brand.intent);
        ListView brands = b.findViewById(R.id.lv_bottom);
        // Waits for exactly two brands before picking position 1.
        Backend.await(() -> brands.getCount() == 2);
        brands.performItemClick(null, 1, 0);
        // The brand screen finishes itself once a brand is picked, and its result is then relayed.
        Backend.await(b::isFinishing);
        shadowOf(a).receiveResult(brand.intent, shadowOf(b).getResultCode(), shadowOf(b).getResultIntent());
        return ((TextView) a.findViewById(R.id.tv_brand)).getText().toString();
    }

    /** The id of the seeded 米其林 product on sale. */
    private static String michelinId() throws Exception {
        String id = null;
        for (JsonElement e : (JsonArray) Backend.call("goods/get_product_list", "page=1&type=1")) {
            // Keeps the last product on page 1 whose name starts with 米其林. It returns null if
            // there is none.
            id = e.getAsJsonObject().get("product_name").getAsString().startsWith("米其林") ? e.getAsJsonObject().get("product_id").getAsString() : id;
        }
        return id;
    }
}
