/*
 * Per-screen helper, created by BaseActivity and BaseFragment, that finds and caches views and
 * hands out shared managers. For an Activity host it registers the activity with AppManager on
 * creation and unregisters it in release. release also clears the subscription manager and the
 * view cache, and unregisters the host from EventBus if it is registered. cache and sessionManager
 * are one CacheManager singleton under two names, and preferences and prefs are one PrefsManager
 * singleton.
 */
package com.ixroro.mall.core.base;

import android.app.Activity;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.view.View;

import com.ixroro.mall.core.location.tools.AppManager;
import com.ixroro.mall.core.location.tools.PrefsManager;
import com.ixroro.mall.core.location.storage.cache.CacheManager;
import com.ixroro.mall.core.cache.rx.RxSubscriptionManager;
import com.ixroro.util.Logger;

import org.greenrobot.eventbus.EventBus;

/**
 * 用于加载View
 */
public class ViewHelper {

    /**
     * Keys are the view id for Activity lookups, or the parent id plus the child id for View
     * lookups.
     */
    private SparseArray<View> viewCache = new SparseArray<>();
    private Object host;
    private Activity activity;

    public AppManager appManager;
    public PrefsManager prefs;
    public CacheManager sessionManager;
    public CacheManager cache;
    public PrefsManager preferences;
    public RxSubscriptionManager subscriptionManager;
    public EventBus eventBus;

    /**
     * 支持Activity或Fragment
     *
     * @param host 传入Activity或Fragment或View，对应的帮助类，传其它类型，帮助类无效
     */
    public ViewHelper(Object host) {
        this.host = host;
        appManager = AppManager.getInstance();
        if (host instanceof Activity) {
            activity = (Activity) host;
            appManager.register(activity);
        } else if (host instanceof Fragment) {
            // For a Fragment the activity is read at construction, so it is null if the fragment
            // is not yet attached.
            activity = ((Fragment) host).getActivity();
        }
        initManagers();
    }

    private void initManagers() {
        sessionManager = CacheManager.getInstance();
        prefs = PrefsManager.getInstance();
        cache = sessionManager;
        preferences = prefs;
        // Each helper gets its own RxSubscriptionManager, which release clears.
        subscriptionManager = new RxSubscriptionManager();
        eventBus = EventBus.getDefault();
    }

    public void release() {
        if (host instanceof Activity) {
            appManager.unregister((Activity) host);
        }
        subscriptionManager.clear();
        viewCache.clear();
        if (eventBus.isRegistered(host)) {
            Logger.i("mEventBus", host.getClass().getSimpleName() + " unregister");
            eventBus.unregister(host);
        }
    }

    public <R extends View> R findView(@IdRes int id) {
        // A fragment searches its root view from getView(). A null root or a host of another type
        // falls through both branches below and yields null.
        return findView(host instanceof Fragment ? ((Fragment) host).getView() : host, id);
    }


    public <R extends View> R findView(Object viewOrActivity, @IdRes int id) {
        View view = null;
        if (viewOrActivity instanceof View) {
            // 以父View的id加控件id作为缓存键
            int key = ((View) viewOrActivity).getId() + id;
            view = viewCache.get(key);
            // A cached view is reused only while it still sits under the given parent, so a
            // recycled or replaced parent triggers a fresh search.
            if (view == null || !isInside(view, (View) viewOrActivity)) {
                view = ((View) viewOrActivity).findViewById(id);
                viewCache.put(key, view);
            }
        } else if (viewOrActivity instanceof Activity) {
            // Activity lookups are keyed by id alone and are not rechecked.
            view = viewCache.get(id);
            if (view == null) {
                view = ((Activity) viewOrActivity).findViewById(id);
                viewCache.put(id, view);
            }
        }
        return (R) view;
    }

    private static boolean isInside(View child, View parent) {
        // Walks up the parent chain until it reaches a parent that is not a View, such as the view
        // root or null.
        for (Object p = child; p instanceof View; p = ((View) p).getParent()) {
            if (p == parent) {
                return true;
            }
        }
        return false;
    }


}
