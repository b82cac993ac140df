/*
 * Generic view contract that sets a result of type T or shows a warning.
 */
package com.ixroro.autonews.view;

public interface TextResultView<T> {
    void setResult(T resultString);

    void showWarning(String errorString);
}
