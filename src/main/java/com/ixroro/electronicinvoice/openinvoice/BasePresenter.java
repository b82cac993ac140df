/*
 * Collects Rx subscriptions in one CompositeSubscription so that a single unsubscribe call cancels
 * them all.
 */
package com.ixroro.electronicinvoice.openinvoice;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 持有页面发起的订阅，页面销毁时由 unsubscribe 一起取消
 */
public class BasePresenter {
    private CompositeSubscription subscriptions = new CompositeSubscription();

    protected void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    /**
     * Once unsubscribed, the composite stays unsubscribed: any subscription added later is
     * cancelled at once instead of being held.
     */
    public void unsubscribe() {
        subscriptions.unsubscribe();
    }
}
