/*
 * Shows short messages as toasts through the Context given at construction.
 */
package com.ixroro.aroundservice.presenter;

import android.content.Context;

import com.ixroro.mall.core.location.ToastUtil;

/**
 * 选择城市页的提示
 */
public class LocationPresenter {
    /**
     * The presenter keeps this Context referenced for as long as it lives.
     */
    private Context context;

    public LocationPresenter(Context context) {
        this.context = context;
    }

    public void showMessage(String message) {
        ToastUtil.showToast(context, message);
    }
}
