/*
 * Supplies an RxJava transformer that subscribes on the io scheduler and delivers results on the
 * Android main thread.
 */
package com.ixroro.mall.core.cache.rx;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import rx.Observable;
import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * 在io线程执行，在主线程回调
 */
public class SchedulerTransformer {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    /**
     * A scheduler built from an executor that posts each task to a Handler on the main looper, so
     * observeOn work runs on the UI thread in the order it was posted.
     */
    private static final Scheduler MAIN_THREAD = Schedulers.from(new Executor() {
        @Override
        public void execute(Runnable command) {
            MAIN_HANDLER.post(command);
        }
    });

    public static <T> Observable.Transformer<T, T> ioMain() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // subscribeOn decides where the upstream work starts, and observeOn moves only the
                // downstream callbacks to the main thread.
                return observable.subscribeOn(Schedulers.io()).observeOn(MAIN_THREAD);
            }
        };
    }
}
