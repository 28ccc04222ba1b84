/*
 * Stand-in for the JPush SDK (cn.jpush, not served by any registry): the service the app
 * extends for the SDK to bind. With no push server there is nothing to bind to.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
