package com.ixroro.mall.auto.callback;

import com.ixroro.mall.auto.model.BrandGroup;

import java.util.ArrayList;

/**
 * 品牌分组联合回调
 */
public interface BrandGroupListener<T> {

    /**
     * 加载完成
     *
     * @param response    请求回传
     * @param brandGroups 品牌分组列表
     */
    void onLoaded(T response, ArrayList<BrandGroup> brandGroups);

    /**
     * 加载失败
     *
     * @param isConnectFailure 是否是连接错误
     * @param brandGroups      品牌分组列表
     */
    void onFailed(boolean isConnectFailure, ArrayList<BrandGroup> brandGroups);
}
