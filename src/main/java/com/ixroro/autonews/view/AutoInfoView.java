/*
 * Callbacks a presenter makes on a view: one result or several, a message, hiding the loading
 * state, and a query for whether a refresh is running.
 */
package com.ixroro.autonews.view;

/**
 * 资讯页：分类结果、提示信息与加载状态
 */
public interface AutoInfoView {
    void showResult(Object resultMode);

    void showResults(Object resultModels);

    void renderMessage(String message);

    void hideLoading();

    boolean isRefreshing();
}
