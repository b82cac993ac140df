package com.jalnotor.afterbooking.base.inter;

/**
 * attachView receives the BaseView that later screen calls go to.
 */
public interface ViewAttachable {
    /**
     * 绑定一个对应的视图操作界面接口。
     *
     * @param baseView 视图界面，见{@link BaseView}
     */
    void attachView(BaseView baseView);
}
