/*
 * Gives a Transformer that runs the upstream work on the io scheduler and delivers results on the
 * Android main thread; apply it with compose.
 */
package com.bridevio.iboss.utils.rxutils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 线程切换：在 io 线程执行，在主线程回调
 */
public class SchedulerHelper {

    public static <T> Observable.Transformer<T, T> applySchedulers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // subscribeOn moves the subscription and the source's work off the calling thread;
                // observeOn then moves each emission to the main thread for the subscriber.
                return observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
