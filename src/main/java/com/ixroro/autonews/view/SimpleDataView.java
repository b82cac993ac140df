/*
 * Generic view contract that shows one item of type T or a message.
 */
package com.ixroro.autonews.view;

public interface SimpleDataView<T> {
    void showItem(T item);

    void showMessage(String errorString);

}
