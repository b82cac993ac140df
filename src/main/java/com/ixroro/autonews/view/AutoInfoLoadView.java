/*
 * Adds to LoadDataView calls that render data or a message string.
 */
package com.ixroro.autonews.view;

public interface AutoInfoLoadView<T> extends LoadDataView<T> {
    void renderData(T data);

    void renderMessage(String errorString);
}
