/*
 * Generic view contract that shows data of type T and hides loading.
 */
package com.ixroro.autonews.view;

public interface LoadDataView<T> {
    void showData(T data);

    void hideLoading();
}
