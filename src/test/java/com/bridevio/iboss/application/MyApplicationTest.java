package com.bridevio.iboss.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.content.Context;

import com.bridevio.iboss.Constant.Constants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The manifest's application starts the app's services and points every address at the one server setting. */
@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    private final String server = System.getProperty(Constants.SERVER_PROPERTY);

    @After
    public void tearDown() {
        System.setProperty(Constants.SERVER_PROPERTY, server);
        MyApplication.setupURL(Constants.API_TYPE);
    }

    @Test
    public void startsWithTheNotificationChannelAndScreenWidth() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertEquals(app, MyApplication.getInstance());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(manager.getNotificationChannel("NewMessage"));
        assertEquals(app.getResources().getDisplayMetrics().widthPixels, Constants.SCREENWIDTH);
    }

    @Test
    public void everyEnvironmentUsesTheServerSetting() {
        System.setProperty(Constants.SERVER_PROPERTY, "http://127.0.0.1:9123/");
        MyApplication.setupURL(2);

        assertEquals(2, Constants.API_TYPE);
        assertEquals("http://127.0.0.1:9123/sellerapp.php", Constants.HTTP_SERVER);
        assertEquals("http://127.0.0.1:9123/", Constants.upload_url);
        assertTrue(Constants.H5_MERCHANT_ENTRY_NOW.startsWith("http://127.0.0.1:9123/"));
        assertTrue(Constants.yinsizhengce.startsWith("http://127.0.0.1:9123/"));
        assertEquals("127.0.0.1", Constants.IM_ADDRESS);
        assertEquals(9123, Constants.IM_PORT);
    }
}
