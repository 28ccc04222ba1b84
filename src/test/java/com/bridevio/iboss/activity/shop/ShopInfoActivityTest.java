/*
 * Exercises the shop info screen: editing its fields with landline validation, picking a region
 * through the province and city screens, and uploading a new logo. Each test starts logged in
 * against the test backend. Results are confirmed from dialogs, toasts and activity results, or by
 * reading myshopinfo back. The region test starts each picker with the Intent the previous screen
 * emitted and hands results back with receiveResult, because Robolectric does not chain activities
 * by itself.
 */
package com.bridevio.iboss.activity.shop;

import static com.bridevio.iboss.activity.Backend.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.activity.SelectPhotoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ShopInfoActivityTest {
    @Before
    public void setUp() throws Exception {
        loginFresh();
    }

    /**
     * Waits until the shop name has loaded, so the fields hold server data, then taps tv_right to
     * enter edit mode; the same button saves later.
     */
    private ShopInfoActivity editing() {
        ShopInfoActivity a = start(ShopInfoActivity.class, null);
        await(() -> text(a, R.id.tv_shop_name).length() > 0);
        click(a, R.id.tv_right);
        return a;
    }

    /** a company phone without the area code dash is refused; a valid one is saved and the screen closes. */
    @Test
    public void editShopInfo() throws Exception {
        ShopInfoActivity a = editing();
        ((EditText) a.findViewById(R.id.et_company_phone)).setText("12345678");
        click(a, R.id.tv_right);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals("固话格式错误，示例：010-12345678", ((TextView) d.findViewById(R.id.tip_tv)).getText().toString());
        d.dismiss();
        ((EditText) a.findViewById(R.id.et_company_phone)).setText("0755-12345678");
        ((EditText) a.findViewById(R.id.et_company_email)).setText("shop@demo.com");
        // Saving with a dashed landline and an email must toast success, finish the screen and
        // leave the new number in the backend's myshopinfo.
        click(a, R.id.tv_right);
        awaitToast("修改成功");
        await(a::isFinishing);
        assertTrue(post("/sellerapp.php/shop/myshopinfo", "").contains("0755-12345678"));
    }

    /** province, then city and district until none is left; the pick comes back as area_code/area_name. */
    @Test
    public void chooseRegion() {
        ShopInfoActivity a = editing();
        // The region row starts the province picker; its intent is passed on so the picker gets
        // whatever extras the info screen set.
        click(a, R.id.layout_area);
        ProvinceNewActivity p = start(ProvinceNewActivity.class, shadowOf(a).getNextStartedActivity());
        RecyclerView rv = p.findViewById(R.id.rv_province_new);
        await(() -> rv.getAdapter().getItemCount() > 0);
        // Row 2 is 广东省 in the test data; clicking it starts the city screen with provinceName set.
        clickRow(rv, 2);
        Intent toCity = shadowOf(p).getNextStartedActivity();
        assertEquals("广东省", toCity.getStringExtra("provinceName"));
        CityActivity c = start(CityActivity.class, toCity);
        ListView lv = c.findViewById(R.id.lv_city);
        // The city list first holds two cities. Picking index 1 replaces the list in place with
        // that city's single district, and picking the district ends the chain because nothing
        // lies below it.
        await(() -> lv.getAdapter().getCount() == 2);
        shadowOf(lv).performItemClick(1);
        await(() -> lv.getAdapter().getCount() == 1);
        shadowOf(lv).performItemClick(0);
        await(c::isFinishing);
        Intent pick = shadowOf(c).getResultIntent();
        // The city screen returns result code 2, with area_code and an area_name made of province,
        // city and district joined by spaces.
        assertEquals(2, shadowOf(c).getResultCode());
        assertEquals("440305", pick.getStringExtra("area_code"));
        assertEquals("广东省 深圳市 南山区", pick.getStringExtra("area_name"));
        // Feeding that result back to the province screen checks that it passes code 2 upward, so
        // the info screen receives the pick.
        shadowOf(p).receiveResult(toCity, 2, pick);
        assertEquals(2, shadowOf(p).getResultCode());
    }

    /** a city whose districts fail to load leaves no trace in the name of the city picked next. */
    @Test
    public void regionAfterFailedCity() throws Exception {
        // The city screen is started on its own, with the province id and name it would otherwise
        // get from the province picker.
        CityActivity c = start(CityActivity.class, new Intent().putExtra("id", "440000").putExtra("provinceName", "广东省"));
        ListView lv = c.findViewById(R.id.lv_city);
        await(() -> lv.getAdapter().getCount() == 2);
        // With the server stopped, the district request for the first city fails; the test only
        // waits for some toast to appear.
        server.stop();
        shadowOf(lv).performItemClick(0);
        await(() -> ShadowToast.getLatestToast() != null);
        // Logs in again so the backend answers the second city's request.
        loginFresh();
        shadowOf(lv).performItemClick(1);
        await(() -> lv.getAdapter().getCount() == 1);
        shadowOf(lv).performItemClick(0);
        await(c::isFinishing);
        // The name holds only the second city's path, so the failed first pick added nothing to
        // the name being built.
        assertEquals("广东省 深圳市 南山区", shadowOf(c).getResultIntent().getStringExtra("area_name"));
    }

    /** the picked photo is uploaded and registered as the shop logo. */
    @Test
    public void changeLogo() throws Exception {
        ShopInfoActivity a = start(ShopInfoActivity.class, null);
        click(a, R.id.rl_head);
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(SelectPhotoActivity.class.getName(), pick.getComponent().getClassName());
        // A real 4x4 PNG is written to the cache directory, so the upload has a readable image
        // file.
        File f = new File(a.getCacheDir(), "logo.png");
        try (FileOutputStream o = new FileOutputStream(f)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        // The shop info is captured before the photo result arrives; the test then polls until
        // myshopinfo differs, which shows the logo was updated.
        String before = post("/sellerapp.php/shop/myshopinfo", "");
        // The photo picker's answer is given as RESULT_OK with the file path under photo_path.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("photo_path", f.getPath()));
        await(() -> {
            try {
                // A request that throws while polling counts as not yet changed rather than
                // failing the test.
                return !post("/sellerapp.php/shop/myshopinfo", "").equals(before);
            } catch (Exception e) {
                return false;
            }
        });
    }
}
