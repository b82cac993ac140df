/*
 * Lifecycle controller for the booking screen that subscribes its header and footer views to the
 * default EventBus when the owner is created and unsubscribes them when it is destroyed. Either
 * view may be null and is then skipped.
 */
package com.jalnotor.afterbooking.lc;

import android.arch.lifecycle.LifecycleOwner;

import com.jalnotor.afterbooking.activity.BookingActivity;
import com.jalnotor.afterbooking.base.vm.BaseLC;
import com.jalnotor.afterbooking.views.BookingCarView;
import com.jalnotor.afterbooking.views.BookingFormView;

import org.jetbrains.annotations.NotNull;
import org.greenrobot.eventbus.EventBus;

public class BookingLC extends BaseLC<BookingActivity> {

    private BookingCarView header;
    private BookingFormView footer;

    public BookingLC(BookingActivity activity, BookingCarView header, BookingFormView footer) {
        super(activity);
        this.header = header;
        this.footer = footer;
    }

    @Override
    public void onCreate(@NotNull LifecycleOwner owner) {
        super.onCreate(owner);
        // The isRegistered check stops a second onCreate from registering the same object twice,
        // which EventBus rejects with an exception.
        if (header != null && !EventBus.getDefault().isRegistered(header))
            EventBus.getDefault().register(header);
        if (footer != null && !EventBus.getDefault().isRegistered(footer))  //添加订阅者
            EventBus.getDefault().register(footer);
    }

    @Override
    public void onDestroy(@NotNull LifecycleOwner owner) {
        // Each view is unregistered only if it is currently registered, so a destroy without a
        // matching create does nothing.
        super.onDestroy(owner);
        //取消订阅
        if (header != null && EventBus.getDefault().isRegistered(header))
            EventBus.getDefault().unregister(header);
        if (footer != null) {
            if (EventBus.getDefault().isRegistered(footer))
                EventBus.getDefault().unregister(footer);
        }
    }
}
