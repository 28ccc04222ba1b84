package com.bridevio.iboss.jpush;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocalBroadcastManagerTest {

    @Test
    public void aBroadcastSentFromOneScreenReachesTheReceiverAnotherRegisteredUntilItUnregisters() {
        Activity login = Robolectric.buildActivity(Activity.class).setup().get();
        Activity wxEntry = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> got = new ArrayList<>();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                got.add(intent.getAction() + ":" + intent.getStringExtra("code"));
            }
        };
        LocalBroadcastManager.getInstance(login).registerReceiver(receiver, new IntentFilter("get_wechat_warrant"));

        LocalBroadcastManager.getInstance(wxEntry).sendBroadcast(new Intent("get_wechat_warrant").putExtra("code", "c1"));
        LocalBroadcastManager.getInstance(wxEntry).sendBroadcast(new Intent("action_login"));
        ShadowLooper.idleMainLooper();
        assertEquals(1, got.size());
        assertEquals("get_wechat_warrant:c1", got.get(0));

        LocalBroadcastManager.getInstance(login).unregisterReceiver(receiver);
        LocalBroadcastManager.getInstance(wxEntry).sendBroadcast(new Intent("get_wechat_warrant").putExtra("code", "c2"));
        ShadowLooper.idleMainLooper();
        assertEquals(1, got.size());
    }
}
