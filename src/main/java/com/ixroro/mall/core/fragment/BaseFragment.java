/*
 * Fragment base over the core base fragment that keeps the context it was attached to in mContext.
 */
package com.ixroro.mall.core.fragment;

import android.content.Context;

/**
 * Fragment基类，在页面统计基础上保存宿主上下文
 */
public abstract class BaseFragment extends com.ixroro.mall.core.base.BaseFragment {

    public Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mContext stays null until onAttach runs.
        mContext = context;
    }
}
