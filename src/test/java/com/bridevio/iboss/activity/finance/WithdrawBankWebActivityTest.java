/*
 * Robolectric tests of the bank-entry web screen's JavaScript bridge, the object the page reaches
 * under the name "android". setUp opens the screen on a bank page after a fresh login and picks up
 * that bridge object. One test runs the certificate photo through the picker and back to the page.
 * The other calls goMain and goBack from background threads and checks the login token, the
 * started screen and finishing.
 */
package com.bridevio.iboss.activity.finance;

import static com.bridevio.iboss.activity.Backend.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebView;

import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.activity.MainActivity;
import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.activity.SelectPhotoActivity;
import com.bridevio.iboss.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class WithdrawBankWebActivityTest {
    private WithdrawBankWebActivity a;
    private WithdrawBankWebActivity.WebAppInterface js;

    @Before
    public void setUp() throws Exception {
        loginFresh();
        // The page URL and an extra JSON value the screen receives along with it.
        a = start(WithdrawBankWebActivity.class, new Intent().putExtra("url", Constants.H5_MERCHANT_ENTRY_NOW + "bank")
                .putExtra("extra", "{\"token\":\"t\"}"));
        // Fetches the object the screen registered on its WebView under the name "android", which
        // is the one the page calls.
        js = (WithdrawBankWebActivity.WebAppInterface) shadowOf((WebView) a.findViewById(R.id.webView)).getJavascriptInterface("android");
    }

    /** The bank page's certificate photo is picked, uploaded and handed back to the page through invokeJS. */
    @Test
    public void certificatePhotoGoesBackToThePage() throws Exception {
        // Calls the bridge as the page would, which opens the photo picker.
        js.enterpriseCertification();
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(SelectPhotoActivity.class.getName(), pick.getComponent().getClassName());
        File f = new File(a.getCacheDir(), "licence.png");
        try (FileOutputStream o = new FileOutputStream(f)) {
            // Writes a real 4x4 PNG, so the screen has a decodable image to upload.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        // Returns the file path in the photo_path extra, the key the screen reads from the picker.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("photo_path", f.getPath()));
        WebView w = a.findViewById(R.id.webView);
        // Waits until the result reaches the page as a javascript:window.invokeJS( URL, which
        // happens after the upload.
        await(() -> shadowOf(w).getLastLoadedUrl().startsWith("javascript:window.invokeJS("));
        assertTrue(shadowOf(w).getLastLoadedUrl().contains("GET_IMG_CERTIFICATION"));
    }

    /** The page's goMain() keeps its login and opens the dashboard; its goBack() closes the screen (both from the JavaBridge thread). */
    @Test
    public void bridgeCallsFromThePage() throws Exception {
        // Bridge calls run on the WebView's own thread rather than the main thread, so the test
        // calls goMain from a separate thread.
        Thread t = new Thread(() -> js.goMain("{\"token\":\"abc\",\"shop_statue\":\"1\"}"));
        t.start();
        // join ensures goMain has returned before the token and the started intent are checked.
        t.join();
        assertEquals("abc", PreferenceUtils.getString(a, "user_token"));
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // A second screen, opened without the extra, so that goBack's finishing can be checked on
        // its own.
        WithdrawBankWebActivity b = start(WithdrawBankWebActivity.class, new Intent().putExtra("url", Constants.H5_MERCHANT_ENTRY_NOW + "bank"));
        WithdrawBankWebActivity.WebAppInterface bjs = (WithdrawBankWebActivity.WebAppInterface) shadowOf((WebView) b.findViewById(R.id.webView)).getJavascriptInterface("android");
        t = new Thread(bjs::goBack);
        t.start();
        t.join();
        // Waits for finishing, since the finish can land on the main thread after the bridge call
        // has returned.
        await(b::isFinishing);
    }
}
