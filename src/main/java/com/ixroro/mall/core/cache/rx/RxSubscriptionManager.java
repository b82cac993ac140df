/*
 * Holds one CompositeSubscription. clear unsubscribes everything added to it and leaves it open
 * for new subscriptions.
 */
package com.ixroro.mall.core.cache.rx;

import rx.subscriptions.CompositeSubscription;

/**
 * 页面的订阅，页面销毁时一起取消
 */
public class RxSubscriptionManager {
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public void clear() {
        subscriptions.clear();
    }
}
