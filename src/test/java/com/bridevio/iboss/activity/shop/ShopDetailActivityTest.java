/*
 * Checks two shop detail screens: the native product page, given a product id read from the
 * backend's product list, and the web storefront, whose JavaScript bridge the test calls directly.
 * Bridge calls are judged by the Intent they start, the URL the WebView last loaded, or whether
 * the activity finishes.
 */
package com.bridevio.iboss.activity.shop;

import static com.bridevio.iboss.activity.Backend.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.activity.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShopDetailActivityTest {
    @Before
    public void setUp() throws Exception {
        loginFresh();
    }

    /** The native product detail shows the name and price of a product of the shop, from the mall API. */
    @Test
    public void productDetail() throws Exception {
        // The lazy prefix stops at the first product_id, and (?s) lets it span lines; replaceAll
        // then swaps the whole answer for that id. If no product_id is found, the whole answer is
        // left unchanged.
        String id = post("/sellerapp.php/goods/get_product_list", "").replaceAll("(?s).*?\"product_id\":\"(\\d+)\".*", "$1");
        ProductDetailActivity a = start(ProductDetailActivity.class, new Intent().putExtra("goods_id", id));
        // The name is filled asynchronously; the price is checked once the name shows and must
        // start with ￥.
        await(() -> text(a, R.id.tv_product_name).length() > 0);
        assertTrue(text(a, R.id.tv_product_price).startsWith("￥"));
    }

    /** The storefront page loads under html_url; its bridge opens reviews and products, goes back in the page and closes at #index. */
    @Test
    public void storefrontBridge() {
        // The url extra is only a fragment; the activity loads it appended to Constants.html_url.
        ShopDetailActivity a = start(ShopDetailActivity.class, new Intent().putExtra("url", "#shop/~shop_id=1"));
        assertEquals(Constants.html_url + "#shop/~shop_id=1", shadowOf((android.webkit.WebView) a.findViewById(R.id.webkit)).getLastLoadedUrl());
        // WebAppInterface is an inner class, so it is built on this activity, and its methods are
        // called directly, as the page's script would call them.
        ShopDetailActivity.WebAppInterface js = a.new WebAppInterface(a);
        // A remark-list route starts a new screen titled 商品评价 instead of loading in place; that
        // intent is then used to start ProductCommentActivity.
        js.globalNavigate("#product/remarklist~goods_id=5");
        Intent c = shadowOf(a).getNextStartedActivity();
        assertEquals("商品评价", c.getStringExtra("title"));
        ProductCommentActivity p = start(ProductCommentActivity.class, c);
        assertEquals(Constants.html_url + "#product/remarklist~goods_id=5", shadowOf((android.webkit.WebView) p.findViewById(R.id.webkit)).getLastLoadedUrl());
        js.globalEventNavigate("{\"url\":\"#product/~goods_id=5\"}");
        assertEquals("#product/~goods_id=5", shadowOf(a).getNextStartedActivity().getStringExtra("url"));
        // #cart stays in this WebView and is reloaded with &isstore=true appended; this happens
        // asynchronously, hence the wait.
        js.globalEventNavigate("{\"url\":\"#cart\"}");
        await(() -> shadowOf((android.webkit.WebView) a.findViewById(R.id.webkit)).getLastLoadedUrl().endsWith("#cart&isstore=true"));
        // With page history present, back steps back once in the WebView and the activity stays
        // open.
        shadowOf((android.webkit.WebView) a.findViewById(R.id.webkit)).setCanGoBack(true);
        a.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_BACK));
        assertFalse(a.isFinishing());
        assertEquals(1, shadowOf((android.webkit.WebView) a.findViewById(R.id.webkit)).getGoBackInvocations());
        // With no history left, #index finishes the activity.
        shadowOf((android.webkit.WebView) a.findViewById(R.id.webkit)).setCanGoBack(false);
        js.globalEventNavigate("{\"url\":\"#index\"}");
        await(a::isFinishing);
    }
}
