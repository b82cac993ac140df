/*
 * Callback pair telling a listener a model was added or removed.
 */
package com.ixroro.mall.auto.callback;

public interface ItemListener<T> {

    void onAdd(T model);

    void onRemove(T model);
}
