package com.ixroro.mall.auto.callback;

import com.ixroro.mall.auto.model.BrandGroup;

import java.util.ArrayList;

/**
 * Groups the callback shapes used when loading autos: a single result, a list with start and
 * refresh, item add and remove, brand groups with their list, and progress updates.
 */
public interface Callbacks {

    /**
     * 用于载入过程的回调
     *
     * @param <T> 请求回传内容
     */
    interface ResultCallback<T> {
        void onSuccess(T response);

        void onFailure(boolean isConnectFailure);
    }

    /**
     * 用于加载列表过程的回调
     *
     * @param <T> 请求回传内容
     */
    interface ListCallback<T> {

        void onStart();

        void onSuccess(T results);

        void onFailure(boolean isConnectFailure);

        void onRefresh(T results);
    }

    /**
     * Universal Item Callbacks,
     * in case models in different page
     *
     * @param <T> model type
     */
    interface ItemCallback<T> {

        /**
         * Same shape as ItemListener, declared here so callers can use the nested form.
         */
        void onAdd(T model);

        void onRemove(T model);
    }

    /**
     * 用于品牌载入过程的回调
     *
     * @param <T> 请求回传内容
     */
    interface BrandGroupCallback<T> {

        /**
         * 加载完成
         *
         * @param response    请求回传内容
         * @param brandGroups 品牌分组列表
         */
        void onLoaded(T response, ArrayList<BrandGroup> brandGroups);

        /**
         * 加载失败
         *
         * @param isConnectFailure 是否是连接失败
         * @param brandGroups      品牌分组列表
         */
        void onFailed(boolean isConnectFailure, ArrayList<BrandGroup> brandGroups);
    }

    /**
     * 用于加载过程（带有进度）的回调
     *
     * @param <T> 请求回传内容
     */
    interface LoadCallback<T> {

        /**
         * current progress, update progress bar
         *
         * @param current loaded amount
         * @param total   total amount
         */
        void onProgress(long current, long total);

        /**
         * request result, update views in page
         *
         * @param response request callback
         */
        void onSuccess(T response);

        /**
         * request failure
         *
         * @param isConnectError is connect error
         */
        void onFailure(boolean isConnectError);

    }
}
