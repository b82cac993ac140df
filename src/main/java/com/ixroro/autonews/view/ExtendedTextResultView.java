/*
 * Extends TextResultView with a call that updates the shown result.
 */
package com.ixroro.autonews.view;

public interface ExtendedTextResultView<T> extends TextResultView<T> {
    void updateResult(T resultString);
}
