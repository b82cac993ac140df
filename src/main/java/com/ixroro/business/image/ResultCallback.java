/*
 * A single-method callback that loadBitmap calls only when a bitmap is ready.
 */
package com.ixroro.business.image;

public interface ResultCallback<T> {

    void accept(T result);
}
