/*
 * Exercises the other ways into the app: SMS-code login, a redirect for an incomplete profile,
 * WeChat phone binding, password reset, and the web pages whose JavaScript bridge logs the user
 * in. Native screens are driven through Backend's click, type and awaitToast helpers and checked
 * by the class name that started(a) reports for the next activity. Web screens are built by page,
 * which runs the page-load callbacks by hand, and then driven through js, which finds the WebView
 * in the view tree and calls the bridge object registered as "android" by reflection. LOGIN is the
 * login result those pages pass to the app.
 */
package com.bridevio.iboss.activity.login;

import static com.bridevio.iboss.activity.Backend.awaitToast;
import static com.bridevio.iboss.activity.Backend.click;
import static com.bridevio.iboss.activity.Backend.started;
import static com.bridevio.iboss.activity.Backend.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.activity.Backend;
import com.bridevio.iboss.activity.MainActivity;
import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.activity.SelectPhotoActivity;
import com.bridevio.iboss.activity.wxapi.HCreateShopActivity;
import com.bridevio.iboss.utils.PreferenceUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class LoginFlowsTest {
    /**
     * The JSON a page hands to goMain; later assertions expect its token, h5token, to end up in
     * the preferences.
     */
    private static final String LOGIN = "{\"token\":\"h5token\",\"user_id\":\"9\",\"shop_statue\":\"1\"}";

    @BeforeClass
    public static void server() throws Exception {
        Backend.start();
    }

    /**
     * Depth-first search that returns the first WebView in the tree, or null if there is none; a
     * view that is not a ViewGroup ends the loop at once because the instanceof test fails.
     */
    private static WebView web(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView w = web(((ViewGroup) v).getChildAt(i));
            if (w != null) {
                return w;
            }
        }
        return null;
    }

    /** Calls the page's bridge object "android" the way the page's JavaScript does. */
    private static void js(Activity a, String method, Object... args) throws Exception {
        Object bridge = shadowOf(web(a.getWindow().getDecorView())).getJavascriptInterface("android");
        // Every public method whose name and argument count both match is invoked; setAccessible
        // lets the call go through even when the bridge class itself is not public.
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                m.setAccessible(true);
                m.invoke(bridge, args);
            }
        }
        // Bridge methods may post work to the main thread; idling runs it before the test looks at
        // toasts or started activities.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T page(Class<T> c, String url) {
        // The url extra names the page the activity loads; extra carries an empty JSON object.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), c).putExtra("url", url).putExtra("extra", "{}");
        T a = Robolectric.buildActivity(c, i).setup().get();
        WebView w = web(a.getWindow().getDecorView());
        // Robolectric loads no real page, so the client's start and finish callbacks are called by
        // hand with the same URL; the host test further down shows that the address given to
        // onPageStarted decides whether goMain logs in.
        shadowOf(w).getWebViewClient().onPageStarted(w, url, null);
        shadowOf(w).getWebViewClient().onPageFinished(w, url);
        return a;
    }

    @Test
    public void smsCodeLoginOpensTheDashboard() throws Exception {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(a, R.id.tv_codelogon);
        // Ten digits, one short of a mobile number, so the code request is refused with a toast
        // that is checked without waiting.
        type(a, R.id.et_username, "1380000000");
        click(a, R.id.get_rtnum);
        assertEquals("请正确输入手机号码", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_username, Backend.PHONE);
        click(a, R.id.get_rtnum);
        awaitToast("已发送验证码");
        // The code is read back from the backend for this phone under the captcha_login purpose,
        // so login works without a real SMS.
        type(a, R.id.et_password, Backend.server.getSmsCode(Backend.PHONE, "captcha_login"));
        click(a, R.id.fl_agree);
        click(a, R.id.btn_login);
        assertEquals(MainActivity.class.getName(), Backend.await(() -> started(a)));
    }

    @Test
    public void anAccountWithAnIncompleteProfileIsSentToCompleteIt() throws Exception {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.et_username, "13800000001");
        type(a, R.id.et_password, Backend.PASSWORD);
        click(a, R.id.fl_agree);
        Thread.sleep(800); // the completion page opens behind the app-wide 800 ms FastClick
        click(a, R.id.btn_login);
        // This account's profile is incomplete, so login leads to the completion web page rather
        // than the dashboard.
        assertEquals(NoCommpleteWebActivity.class.getName(), Backend.await(() -> started(a)));
    }

    @Test
    public void weChatUserBindsANewPhoneAndGoesOnToCreateTheStore() throws Exception {
        // Opened as it would be after a WeChat sign-in, with the type and code extras; the phone
        // bound here then goes on to store creation.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), BindingPhoneActivity.class).putExtra("type", "weixin").putExtra("code", "wx-new");
        BindingPhoneActivity a = Robolectric.buildActivity(BindingPhoneActivity.class, i).setup().get();
        // Nine digits, so the code request is refused locally.
        type(a, R.id.et_username, "139000000");
        click(a, R.id.get_rtnum);
        assertEquals("请正确输入手机号码", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_username, "13900000077");
        click(a, R.id.get_rtnum);
        awaitToast("已发送验证码");
        // Binding codes are issued under their own purpose, binding_phone, not captcha_login.
        type(a, R.id.et_core, Backend.server.getSmsCode("13900000077", "binding_phone"));
        // Waits out the same 800 ms click guard as the completion-page test before the tap that
        // opens the next screen.
        Thread.sleep(800);
        click(a, R.id.btn_next);
        assertEquals(HCreateShopActivity.class.getName(), Backend.await(() -> started(a)));
    }

    @Test
    public void weChatLoginNeedsTheAgreementThenWeChat() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The agreement check comes before the WeChat check, so the first tap only asks for the
        // agreement.
        click(a, R.id.tv_wx);
        assertEquals("请仔细阅读，并勾选同意协议内容", ShadowToast.getTextOfLatestToast());
        click(a, R.id.fl_agree);
        click(a, R.id.tv_wx);
        // Robolectric has no WeChat app installed, so the second tap stops at the not-installed
        // toast.
        assertEquals("该设备没有安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
        ForgetPassWordActivity a = Robolectric.buildActivity(ForgetPassWordActivity.class).setup().get();
        type(a, R.id.et_username, Backend.PHONE);
        click(a, R.id.get_rtnum);
        awaitToast("已发送验证码");
        type(a, R.id.et_core, Backend.server.getSmsCode(Backend.PHONE, "find_pass"));
        type(a, R.id.et_pass1, Backend.PASSWORD);
        type(a, R.id.et_pass2, "12345");
        click(a, R.id.btn_next);
        // The mismatch is reported straight after the tap, so the toast is read without waiting.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_pass2, Backend.PASSWORD);
        click(a, R.id.btn_next);
        assertEquals("修改成功", awaitToast("修改成功"));
    }

    @Test
    public void merchantPageUploadsAPickedPhotoAndLogsIn() throws Exception {
        // The merchant page asks for a photo, the picker returns a JPEG written here, the result
        // goes back to the page through JavaScript, and goMain then logs in.
        RegisterWebShowActivity a = page(RegisterWebShowActivity.class, Constants.H5_MERCHANT_ENTRY_NOW);
        js(a, "enterpriseCertification");
        // The request intent is kept so the picker's result can be routed back to the page with it
        // later.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        SelectPhotoActivity picker = Robolectric.buildActivity(SelectPhotoActivity.class, pick).setup().get();
        click(picker, R.id.btn_pick_photo);
        File f = new File(picker.getCacheDir(), "licence.jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // An 8x8 bitmap saved as JPEG gives the picker a real file behind the URI.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Answers the gallery request the picker made with the file's URI, the way a gallery app
        // would.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(f)));
        Intent photo = shadowOf(picker).getResultIntent();
        // The picker's result names a file in photo_path, which must exist.
        assertTrue(new File(photo.getStringExtra("photo_path")).exists());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, photo);
        WebView w = web(a.getWindow().getDecorView());
        // The app tells the page about the picture by loading a javascript: URL mentioning
        // GET_IMG_CERTIFICATION; the poll returns that URL once it is the last one loaded.
        String js = (String) Backend.await(() -> shadowOf(w).getLastLoadedUrl().contains("GET_IMG_CERTIFICATION") ? shadowOf(w).getLastLoadedUrl() : null);
        assertTrue(js, js.startsWith("javascript:window.invokeJS("));
        // Clears the starts queued so far, so started(a) next sees only the activity goMain opens.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        js(a, "goMain", LOGIN);
        assertEquals(MainActivity.class.getName(), started(a));
        assertEquals("h5token", PreferenceUtils.getString(a, "user_token", ""));
    }

    @Test
    public void merchantPageFromAnotherHostCannotLogIn() throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), RegisterWebShowActivity.class).putExtra("url", Constants.H5_MERCHANT_ENTRY_NOW);
        RegisterWebShowActivity a = Robolectric.buildActivity(RegisterWebShowActivity.class, i).setup().get();
        WebView w = web(a.getWindow().getDecorView());
        // Only the start callback runs, with an address off the merchant host; goMain is then
        // ignored and no activity starts.
        shadowOf(w).getWebViewClient().onPageStarted(w, "https://elsewhere.example/", null);
        js(a, "goMain", LOGIN);
        assertNull(started(a));
    }

    @Test
    public void createStoreAndCompleteProfilePagesLogIn() throws Exception {
        // All three pages share the goMain login; the class name is the assertion message, so a
        // failure names the page.
        for (Class<? extends Activity> c : new Class[]{HCreateShopActivity.class, NoCommpleteWebActivity.class, CityOperatorWebActivity.class}) {
            Activity a = page(c, Constants.H5_MERCHANT_ENTRY_NOW + "createStore");
            js(a, "goMain", LOGIN);
            assertEquals(c.getName(), MainActivity.class.getName(), started(a));
        }
    }

    @Test
    public void backOfTheMerchantAndProfilePagesClosesThem() {
        for (Class<? extends Activity> c : new Class[]{RegisterWebShowActivity.class, HCreateShopActivity.class, NoCommpleteWebActivity.class}) {
            Activity a = page(c, Constants.H5_MERCHANT_ENTRY_NOW);
            // The back button must finish each of these pages rather than navigate inside the web
            // view.
            click(a, R.id.btn_back);
            assertTrue(c.getName(), a.isFinishing());
        }
    }

    @Test
    public void operatorPagePaysOnlyWithWeChatInstalled() throws Exception {
        Activity a = page(CityOperatorWebActivity.class, Constants.H5_OPERATOR_ENTRY_NOW + "operator/homes");
        // A minimal order is passed to weixinPay; with WeChat absent, the only outcome is the
        // not-installed toast.
        js(a, "weixinPay", "{\"partnerid\":\"1\",\"prepayid\":\"2\"}");
        assertEquals("该设备没有安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void linkedShopPageCopiesTheBackOfficeAddress() {
        // The extras give a store name and a shop status; btn_copy then puts the back-office
        // address on the clipboard, read back as its first item.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SettledActivity.class)
                .putExtra("store_name", "示例店").putExtra("shop_statue", "3");
        SettledActivity a = Robolectric.buildActivity(SettledActivity.class, i).setup().get();
        click(a, R.id.btn_copy);
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://seller.example", cm.getPrimaryClip().getItemAt(0).getText().toString());
        click(a, R.id.btn_homepage);
        assertEquals(MainActivity.class.getName(), started(a));
    }
}
