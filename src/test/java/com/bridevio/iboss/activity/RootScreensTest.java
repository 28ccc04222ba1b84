/*
 * Robolectric tests that drive the app's top-level screens as a signed-in seller, with
 * Backend.login run before every test: the dashboard's tiles and buttons, the instructions page's
 * copy button, the picture viewers' close gestures, the retail home, the photo picker's result,
 * two web-page screens and the WeChat Pay result. Each test builds its activities with Robolectric
 * and clicks views through Backend.click. It then checks what the shadows recorded, such as the
 * next started activity, the result intent, the clipboard or the latest toast.
 * Constants.isFromLoadingPage and MyApplication.WXPAY are static app fields that the tests set or
 * read directly.
 */
package com.bridevio.iboss.activity;

import static com.bridevio.iboss.activity.Backend.click;
import static com.bridevio.iboss.activity.Backend.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.activity.login.CityOperatorWebActivity;
import com.bridevio.iboss.activity.login.RegistrationProtocolActivity;
import com.bridevio.iboss.activity.setting.CancelAccountActivity;
import com.bridevio.iboss.activity.setting.SettingActivity;
import com.bridevio.iboss.activity.wxapi.WXPayEntryActivity;
import com.bridevio.iboss.application.MyApplication;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RootScreensTest {
    /**
     * Application context taken before each test and used to build the intents that open the
     * screens under test.
     */
    private Context app;

    @Before
    public void signIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Signing in before every test means each screen opens with a logged-in seller.
        Backend.login();
    }

    @Test
    public void dashboardLoadsTheShopAndItsTilesAndShares() throws Exception {
        // Static flag forced to false before MainActivity is built, so the test does not depend on
        // a value left behind by other code.
        Constants.isFromLoadingPage = false;
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView tiles = a.findViewById(R.id.mGridView);
        // The tiles are filled in after setup, so the test waits until the adapter holds at least
        // one item before it searches them.
        Backend.await(() -> tiles.getAdapter().getCount() > 0);
        assertEquals("演示汽配店", ((TextView) a.findViewById(R.id.tv_shopname)).getText().toString());
        // the demo seller has a city operator: its tile, the last, opens the operator pages
        View operator = Backend.find(tiles, "城市运营商");
        assertNotNull(operator);
        // The operator tile must be the last one; its adapter position is also the id passed to
        // performItemClick below.
        int last = tiles.getPositionForView(operator);
        assertEquals(tiles.getAdapter().getCount() - 1, last);
        Thread.sleep(800); // the operator page opens behind the app-wide 800 ms FastClick, which an earlier test may have just passed
        tiles.performItemClick(operator, last, last);
        // The started intent is awaited rather than read once, since the launch may come after the
        // click returns.
        Intent web = Backend.await(() -> shadowOf(a).getNextStartedActivity());
        assertEquals(CityOperatorWebActivity.class.getName(), web.getComponent().getClassName());
        // The extra carries the seller data as JSON text; only operator_status is checked, and it
        // must be the string "1", not a number.
        assertTrue(web.getStringExtra("extra").contains("\"operator_status\":\"1\""));
        // The share tile sits just before the operator tile; it opens a popup window instead of
        // starting an activity, so no view is passed with the click.
        int share = last - 1;
        tiles.performItemClick(null, share, share);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        Thread.sleep(800); // the settings button is guarded by the app-wide 800 ms FastClick
        // started(a) gives the class name of the activity the click launched, so each button is
        // checked right after its own click and the intents are not mixed up.
        click(a, R.id.seting_img);
        assertEquals(SettingActivity.class.getName(), started(a));
        click(a, R.id.btn_web_page);
        assertEquals(WebPageActivity.class.getName(), started(a));
    }

    @Test
    public void instructionsPageCopiesTheBackOfficeAddress() {
        WebPageActivity a = Robolectric.buildActivity(WebPageActivity.class).setup().get();
        click(a, R.id.btn_copy);
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard's first item must hold the seller back-office address, and a toast must
        // confirm the copy.
        assertEquals("http://seller.example", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bigPictureClosesOnTapAndOnARightSwipe() {
        // The viewer reads the image address from the "url" extra; the file is served by the
        // Backend test server.
        Intent i = new Intent(app, BigPicActivity.class).putExtra("url", Backend.server.getBaseUrl() + "/files/logo.png");
        BigPicActivity a = Robolectric.buildActivity(BigPicActivity.class, i).setup().get();
        // One tap on the picture is enough to finish the viewer.
        click(a, R.id.img_bigpic);
        assertTrue(a.isFinishing());
        // The intent comes from the screen's own actionView factory rather than being built by
        // hand.
        Intent pn = ProductShowPnImageActivity.actionView(a, Backend.server.getBaseUrl() + "/files/pn.png");
        ProductShowPnImageActivity p = Robolectric.buildActivity(ProductShowPnImageActivity.class, pn).setup().get();
        assertNotNull(p.findViewById(R.id.iv_pn));
        // Each pair is {action, x}: down at x 20, then moves to 60 and 300, all at y 200, and the
        // event time equals x in ms. The 280-pixel drag to the right is what must finish the
        // screen.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 20}, {MotionEvent.ACTION_MOVE, 60}, {MotionEvent.ACTION_MOVE, 300}}) {
            p.dispatchTouchEvent(MotionEvent.obtain(0, e[1], e[0], e[1], 200, 0));
        }
        assertTrue(p.isFinishing());
    }

    @Test
    public void retailHomeOpensOrdersForAnApprovedShop() throws Exception {
        Constants.isFromLoadingPage = false;
        // MainActivity is set up and then discarded; only the side effects of its setup are wanted
        // before the retail home opens.
        Robolectric.buildActivity(MainActivity.class).setup();
        SellRetailActivity a = Robolectric.buildActivity(SellRetailActivity.class).setup().get();
        click(a, R.id.rl_rder);
        // The orders screen is named by string, and the launch is awaited because it may come
        // after the click returns.
        assertEquals("com.bridevio.iboss.activity.order.OrderManageActivity", Backend.await(() -> started(a)));
    }

    @Test
    public void photoPickerReturnsTheTakenPhotoWithTheCallersTag() {
        // Tag 3 is an arbitrary caller value; the picker must return it unchanged in its result.
        Intent i = new Intent(app, SelectPhotoActivity.class).putExtra("upLoadTag", 3);
        SelectPhotoActivity a = Robolectric.buildActivity(SelectPhotoActivity.class, i).setup().get();
        click(a, R.id.btn_take_photo);
        // The test answers the capture request itself, with a 4x4 bitmap in the "data" extra, the
        // thumbnail form in which a camera returns a photo when no output file is given.
        Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        assertEquals(3, shadowOf(a).getResultIntent().getIntExtra("upLoadTag", 0));
        // The picker writes the bitmap to a file and returns its path in photo_path; that file
        // must exist on disk.
        assertTrue(new File(shadowOf(a).getResultIntent().getStringExtra("photo_path")).exists());
        // A second picker, built without a tag, shows that the cancel button finishes with
        // RESULT_CANCELED.
        SelectPhotoActivity b = Robolectric.buildActivity(SelectPhotoActivity.class).setup().get();
        click(b, R.id.btn_cancel);
        assertTrue(b.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(b).getResultCode());
    }

    @Test
    public void webPagesShowTheGivenAddress() {
        CancelAccountActivity c = Robolectric.buildActivity(CancelAccountActivity.class).setup().get();
        click(c, R.id.tv_agreement);
        // The agreement link's intent is replayed to build WVActivity, whose title and loaded URL
        // are then read.
        WVActivity w = Robolectric.buildActivity(WVActivity.class, shadowOf(c).getNextStartedActivity()).setup().get();
        assertEquals("账号注销须知", ((TextView) w.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("https://www.shop.example/archives/10368.html", shadowOf((WebView) w.findViewById(R.id.wv)).getLastLoadedUrl());
        // start gets an empty first argument and Constants.yinsizhengce; the protocol page must
        // load that constant unchanged as its URL.
        RegistrationProtocolActivity.start(c, "", Constants.yinsizhengce);
        Activity p = Robolectric.buildActivity(RegistrationProtocolActivity.class, shadowOf(c).getNextStartedActivity()).setup().get();
        assertEquals(Constants.yinsizhengce, shadowOf((WebView) p.findViewById(R.id.wv_xieyi)).getLastLoadedUrl());
    }

    @Test
    public void weChatPayResultReachesTheOperatorPage() {
        WXPayEntryActivity pay = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        // errCode 0 is the WeChat SDK's success code; onResp must record it in MyApplication.WXPAY
        // as 1.
        resp.errCode = 0;
        pay.onResp(resp);
        assertEquals(1, MyApplication.WXPAY);
        Intent i = new Intent(app, CityOperatorWebActivity.class).putExtra("url", Constants.H5_OPERATOR_ENTRY_NOW);
        CityOperatorWebActivity page = Robolectric.buildActivity(CityOperatorWebActivity.class, i).setup().get();
        WebView w = page.findViewById(R.id.wv_register_show);
        // The operator page hands the payment result to its web view by loading a URL whose text
        // carries payResult with result 0.
        assertTrue(shadowOf(w).getLastLoadedUrl().contains("payResult\",data:{result:0}"));
    }
}
