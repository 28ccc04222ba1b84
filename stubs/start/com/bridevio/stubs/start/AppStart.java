/*
 * Launches the app's launcher activity under Robolectric, then loops at most 30 times. Each pass
 * runs the main looper, prints the screen if it changed, and answers, in this order, a shown
 * dialog, a permission request, an activity the app started, or the login screen. When there is
 * nothing left to answer, it draws the last screen to a 480x800 PNG.
 */
package com.bridevio.stubs.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridevio.stubs.Servers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The start: the host's part of launching iBoss. It starts the seller backend and IM server replacements, has
 * Robolectric create MyApplication and launch the manifest's launcher intent, and follows the screens the app opens
 * by itself, printing each (activity, title, visible texts) and writing a PNG of the last one to target/start.png.
 * The device has its own ANDROID_ID, as every Android device does from its first boot.
 * Where the app waits for its user it answers as a user would: it accepts the agreement and privacy policy, grants
 * the permission the app asks for, and, with -Dstart.login=phone:password, logs in on the login screen.
 * Run: mvn -B -q test -Dtest=AppStart (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    private final Application app = RuntimeEnvironment.getApplication();
    private Activity current;
    private String shown = "";

    @Test
    public void start() throws Exception {
        Servers.start();
        // A new random ANDROID_ID is written on every run, so the ID changes each time, unlike a
        // real device, where the value stays the same across reboots.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, Long.toHexString(new Random().nextLong()));
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        open(launcher);
        String login = System.getProperty("start.login", "");
        for (int step = 0; step < 30; step++) {
            settle();
            print();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing() && (click(dialog.getWindow().getDecorView(), "btn_right")
                    || click(dialog.getWindow().getDecorView(), "tv_positiveButton"))) {
                continue;
            }
            if (answerPermissionRequest()) {
                continue;
            }
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                grant(next);
                continue;
            }
            if (next != null && next.getComponent() == null) {
                System.out.println("== the app asks the system for: " + next);
                continue;
            }
            if (next != null) {
                open(next);
                continue;
            }
            if (!login.isEmpty() && current.getClass().getSimpleName().equals("LoginActivity")) {
                String[] account = login.split(":", 2);
                login = "";
                this.<TextView>view(current.getWindow().getDecorView(), "et_username").setText(account[0]);
                this.<TextView>view(current.getWindow().getDecorView(), "et_password").setText(account[1]);
                click(current.getWindow().getDecorView(), "fl_agree");
                click(current.getWindow().getDecorView(), "btn_login");
                continue;
            }
            break;
        }
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        View decor = current.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("last screen: target/start.png");
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        current = Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Runs what the app posted in the next 10 s, giving the servers' answers time to arrive. */
    private void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(50);
        }
    }

    /** The system's permission screen: the user grants what the app asks for. */
    private boolean answerPermissionRequest() {
        ShadowActivity.IntentForResult request = shadowOf(current).peekNextStartedActivityForResult();
        if (request == null || !PackageManager.ACTION_REQUEST_PERMISSIONS.equals(request.intent.getAction())) {
            return false;
        }
        shadowOf(current).getNextStartedActivityForResult();
        grant(request.intent);
        return true;
    }

    private void grant(Intent request) {
        String[] permissions = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        shadowOf(app).grantPermissions(permissions);
        System.out.println("== system permission request, granted: " + String.join(", ", permissions));
        try {
            // Every requested permission is granted without a user choice: the zero-filled results
            // array means PERMISSION_GRANTED for each one. The real system shows its dialog
            // instead and may report a denial.
            shadowOf(current).receiveResult(request, Activity.RESULT_OK, new Intent()
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, permissions)
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[permissions.length]));
        } catch (RuntimeException notAwaited) {
            // asked without waiting for the answer: the app finds the permission granted when it checks
        }
    }

    private void print() {
        StringBuilder screen = new StringBuilder("== screen: " + current.getClass().getName());
        TextView title = view(current.getWindow().getDecorView(), "tv_title");
        screen.append("  title: ").append(title != null ? title.getText() : current.getTitle()).append('\n');
        screen.append(texts(current.getWindow().getDecorView()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            screen.append("== dialog: ").append(dialog.getClass().getName()).append('\n');
            screen.append(texts(dialog.getWindow().getDecorView()));
        }
        if (!screen.toString().equals(shown)) {
            shown = screen.toString();
            System.out.print(shown);
        }
    }

    private static String texts(View root) {
        List<View> views = new ArrayList<>();
        views.add(root);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < views.size(); i++) {
            View v = views.get(i);
            if (v.getVisibility() != View.VISIBLE) {
                continue;
            }
            if (v instanceof ViewGroup) {
                for (int c = 0; c < ((ViewGroup) v).getChildCount(); c++) {
                    views.add(((ViewGroup) v).getChildAt(c));
                }
            } else if (v instanceof TextView) {
                CharSequence text = ((TextView) v).getText();
                CharSequence hint = ((TextView) v).getHint();
                if (text.length() > 0) {
                    out.append("   ").append(text.toString().replace('\n', ' ')).append('\n');
                } else if (hint != null && hint.length() > 0) {
                    out.append("   [").append(hint).append("]\n");
                }
            }
        }
        return out.toString();
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T view(View root, String id) {
        int res = app.getResources().getIdentifier(id, "id", app.getPackageName());
        return res == 0 ? null : (T) root.findViewById(res);
    }

    private boolean click(View root, String id) {
        View v = view(root, id);
        if (v == null || !v.isShown()) {
            return false;
        }
        System.out.println("-> the user taps " + id + (v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : ""));
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return true;
    }
}
