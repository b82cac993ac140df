/*
 * Runs the React Native bundle install off the main thread. doInBackground hands off to
 * installBundle, which calls RNBundleInstaller.install with the stored context. onPostExecute
 * then, unless the task was cancelled, posts RNEventPostModel(true) on the default EventBus so
 * subscribers learn the files are ready.
 */
package com.ixroro.mall.reactnative.files;

import android.content.Context;
import android.os.AsyncTask;

import com.ixroro.mall.main.activity.MainActivity;
import com.ixroro.mall.reactnative.bundle.RNBundleInstaller;
import com.ixroro.mall.reactnative.model.RNEventPostModel;
import com.ixroro.util.Logger;

import org.greenrobot.eventbus.EventBus;

/**
 * RN升级文件处理类
 */
public class RNFileHandleTask extends AsyncTask<Void, Void, Long> {
    public static String LOG_TAG = "bsdiff_rn";

    private Callback callback;

    private Context context;

    public RNFileHandleTask(Context context) {
        Logger.debug(LOG_TAG, "ZRNFileHandleAsyncTask----操作初始化");
        this.context = context;
    }

    public void setCallback(Callback mCallback) {
        this.callback = mCallback;
    }

    @Override
    protected Long doInBackground(Void... params) {
        return installBundle(params);
    }

    /**
     * Protected so a subclass can replace the install step; the Long it returns reaches
     * onFileHandled through onPostExecute.
     */
    protected Long installBundle(Void... params) {
        RNBundleInstaller.install(context);
        // The result here is always null, so onFileHandled receives a null startTime.
        return null;
    }

    @Override
    protected void onPostExecute(Long aLong) {
        onFileHandled(aLong);
    }

    protected void onFileHandled(Long startTime) {
        // A cancelled task returns here and posts no event.
        if (isCancelled())
            return;
        Logger.error(MainActivity.TAG, "rnFileFinish----操作完成！post");
        EventBus.getDefault().post(new RNEventPostModel(true));
    }


    /**
     * 处理完成回调
     */
    public interface Callback {
        /** handle finished*/
        void onFinished();
    }

}
