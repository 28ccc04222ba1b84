/*
 * Covers smaller shop screens: the return address form, the province list, the shop QR code and
 * the three-level category picker. Each test starts logged in against the test backend and waits
 * on adapters, toasts or layout, because these screens load their data asynchronously. The
 * province test reads a private overlay field by reflection to check that nothing stays attached
 * after the screen is gone.
 */
package com.bridevio.iboss.activity.shop;

import static com.bridevio.iboss.activity.Backend.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.activity.R;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShopPagesTest {
    @Before
    public void setUp() throws Exception {
        loginFresh();
    }

    /** the return address is loaded and saved; a short phone number is refused. */
    @Test
    public void returnAddress() throws Exception {
        ReturnAddressActivity a = start(ReturnAddressActivity.class, null);
        // Waits for the stored address to load, so the save below edits existing data.
        await(() -> text(a, R.id.tv_area).length() > 0);
        ((EditText) a.findViewById(R.id.et_phone)).setText("1380000");
        // Seven digits are short of the eleven-digit minimum, so saving is refused with a toast.
        click(a, R.id.tv_right);
        awaitToast("请输入联系电话或不少于 11 位");
        ((EditText) a.findViewById(R.id.et_phone)).setText("13912345678");
        ((EditText) a.findViewById(R.id.et_consignee)).setText("李四");
        click(a, R.id.tv_right);
        awaitToast("修改成功");
        // The saved phone is read back through get_return_address.
        assertTrue(post("/sellerapp.php/shop/get_return_address", "").contains("13912345678"));
    }

    /** going back before the provinces arrive leaves no letter overlay on the screen. */
    @Test
    public void backWhileProvincesLoad() throws Exception {
        ProvinceActivity p;
        // Setup, the back press and destroy all run inside this block, so the province answer is
        // handled only after the screen is destroyed.
        synchronized (server) { // the backend answers once the screen is gone
            ActivityController<ProvinceActivity> c = Robolectric.buildActivity(ProvinceActivity.class).setup();
            p = c.get();
            p.onBackPressed();
            c.pause().stop().destroy();
        }
        ListView lv = p.findViewById(R.id.lv_province);
        // The adapter appearing shows that the late answer was processed.
        await(() -> lv.getAdapter() != null);
        // mDialogText is private, so reflection reads it; the overlay view must not be attached to
        // a window.
        Field overlay = ProvinceActivity.class.getDeclaredField("mDialogText");
        overlay.setAccessible(true);
        assertFalse(((View) overlay.get(p)).isAttachedToWindow());
    }

    /** a long press on the QR code saves it as a picture. */
    @Test
    public void saveQrCode() {
        ShopQRCodeActivity a = start(ShopQRCodeActivity.class, null);
        assertEquals("演示汽配店", text(a, R.id.tv_1));
        // Waits until ll_page has been laid out with a non-zero height before the long press.
        await(() -> a.findViewById(R.id.ll_page).getHeight() > 0);
        // External storage is reported as mounted before the long press; the toast text doubles as
        // the assertion message, so an unexpected toast appears in the failure.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        a.findViewById(R.id.img_qr).performLongClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("您的二维码已经保存到"));
        // The save must leave at least one file in Constants.PICTURE_DIR.
        assertTrue(new java.io.File(Constants.PICTURE_DIR).list().length > 0);
    }

    /** a category is picked down three levels, or by keyword. */
    @Test
    public void pickCategory() {
        ShopNewPinPaiActivity a = start(ShopNewPinPaiActivity.class, null);
        ListView lv1 = a.findViewById(R.id.lv_1), lv2 = a.findViewById(R.id.lv_2), lv3 = a.findViewById(R.id.lv_3);
        // The top level has 3 entries. Picking 0, then 0 among the second level's 2, then 1 among
        // the third level's 2 yields 冬季轮胎 with id 112 and result code 3.
        await(() -> lv1.getAdapter() != null && lv1.getAdapter().getCount() == 3);
        shadowOf(lv1).performItemClick(0);
        await(() -> lv2.getAdapter().getCount() == 2);
        shadowOf(lv2).performItemClick(0);
        await(() -> lv3.getAdapter().getCount() == 2);
        shadowOf(lv3).performItemClick(1);
        assertEquals(3, shadowOf(a).getResultCode());
        Intent r = shadowOf(a).getResultIntent();
        // The name joins the three levels, with two spaces between each pair.
        assertEquals("轮胎  乘用车轮胎  冬季轮胎", r.getStringExtra("product_type_name"));
        assertEquals("112", r.getStringExtra("product_type_id"));

        // A fresh picker searched by keyword: typing into ed fills lv_search, and picking any hit
        // finishes with the same result code 3.
        ShopNewPinPaiActivity s = start(ShopNewPinPaiActivity.class, null);
        ((EditText) s.findViewById(R.id.ed)).setText("刹车");
        ListView res = s.findViewById(R.id.lv_search);
        await(() -> res.getAdapter() != null && res.getAdapter().getCount() > 0);
        shadowOf(res).performItemClick(0);
        assertEquals(3, shadowOf(s).getResultCode());
    }
}
