/*
 * Extends SimpleDataView with calls that add an item or a message.
 */
package com.ixroro.autonews.view;

public interface ExtendedDataView<T> extends SimpleDataView<T> {
    void addItem(T item);

    void addMessage(String errorString);
}
