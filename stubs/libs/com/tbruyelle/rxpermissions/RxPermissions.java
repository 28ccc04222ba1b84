/*
 * Stand-in for the RxPermissions library (RxJava 1 flavour, not served by any registry):
 * requests the permissions through the platform (as the Acp stand-in does) and emits one
 * Boolean, true when all are granted.
 */
package com.tbruyelle.rxpermissions;

import android.content.Context;

import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class RxPermissions {

    private final Context mContext;

    private RxPermissions(Context context) {
        mContext = context;
    }

    public static RxPermissions getInstance(Context context) {
        return new RxPermissions(context);
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                Acp.getInstance(mContext).request(new AcpOptions.Builder().setPermissions(permissions).build(), new AcpListener() {
                    @Override
                    public void onGranted() {
                        subscriber.onNext(true);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onDenied(List<String> denied) {
                        subscriber.onNext(false);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }
}
