/*
 * Checks the app update flow end to end against the stub backend, which is set to announce a newer
 * release. After a login through the login screen, the main screen must show the update offer with
 * the new version. The update service, started from the intent the app queued, must show its own
 * dialog with the release description. Pressing upgrade must then download the package to shared
 * storage and start an installer, and the main screen must be finishing. The After method restores
 * the backend's release fields for later tests.
 */
package com.bridevio.iboss.activity;

import static com.bridevio.iboss.activity.Backend.await;
import static com.bridevio.iboss.activity.Backend.click;
import static com.bridevio.iboss.activity.Backend.started;
import static com.bridevio.iboss.activity.Backend.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.provider.Settings;
import android.widget.TextView;

import com.bridevio.iboss.activity.login.LoginActivity;
import com.bridevio.iboss.dialog.UpDataDialog;
import com.bridevio.iboss.dialog.UpdateDlg;
import com.bridevio.iboss.service.UpdateVersionService;
import com.bridevio.stubs.backend.SellerBackend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/** the backend releases 1.1 (level 2); the home screen after a login and the update service both offer it. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {

    @After
    public void noRelease() {
        Backend.server.latestVersion = "1.0";
        Backend.server.latestLevel = "1";
        Backend.server.latestDescription = "版本 1.0";
    }

    @Test
    public void aNewerReleaseIsOfferedOnBothPathsAndDownloads() throws Exception {
        SellerBackend b = Backend.start();
        b.latestVersion = "1.1";
        b.latestLevel = "2";
        b.latestDescription = "修复已知问题";
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "0a1b2c3d4e5f6a7b");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_username, Backend.PHONE);
        type(login, R.id.et_password, Backend.PASSWORD);
        click(login, R.id.fl_agree);
        click(login, R.id.btn_login);
        // await idles the main looper until the login screen has started MainActivity, since
        // backend answers arrive on other threads.
        assertEquals(MainActivity.class.getName(), await(() -> started(login)));
        // Robolectric only records started activities, so the main screen is built here directly.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until the latest dialog is an update offer that is showing.
        UpDataDialog offer = await(() -> ShadowDialog.getLatestDialog() instanceof UpDataDialog
                && ShadowDialog.getLatestDialog().isShowing() ? (UpDataDialog) ShadowDialog.getLatestDialog() : null);
        assertEquals("1.1", ((TextView) offer.findViewById(R.id.tv_version)).getText().toString());

        // Started services come out in order; the loop skips the others until it reaches the
        // update service's intent, so that intent must be queued.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (!UpdateVersionService.class.getName().equals(service.getComponent().getClassName())) {
            service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        // Robolectric does not run started services, so the service is created here and given a
        // start command by hand.
        Robolectric.buildService(UpdateVersionService.class, service).create().startCommand(0, 1);
        UpdateDlg dlg = await(() -> ShadowDialog.getLatestDialog() instanceof UpdateDlg ? (UpdateDlg) ShadowDialog.getLatestDialog() : null);
        assertEquals("修复已知问题", ((TextView) dlg.findViewById(R.id.tip_tv01)).getText().toString());

        ShadowEnvironment.addExternalDir("sdcard"); // a phone's shared storage, whose manager the app may be
        // Lets the app request package installs before upgrade is pressed.
        shadowOf(main.getPackageManager()).setCanRequestPackageInstalls(true);
        click(offer.findViewById(R.id.btn_upgrade));
        Intent install = await(() -> shadowOf(main).getNextStartedActivity());
        // The activity started next must be the installer, identified by the APK MIME type.
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(Environment.getExternalStorageDirectory(), "lanjing/iboss/apk/lanjing_iboss.apk");
        // The downloaded file at this path must hold the stub's package content for release 1.1.
        assertTrue(new String(java.nio.file.Files.readAllBytes(apk.toPath()), "UTF-8").startsWith("iboss 1.1"));
        // The test expects the main screen to be finishing once the installer has started.
        assertTrue(main.isFinishing());
    }
}
