/*
 * Carries one flag reporting whether file initialization succeeded, defaulting to true.
 */
package com.ixroro.mall.reactnative.model;

public class RNEventPostModel {
    public boolean isInitFileSuccess = true;

    public RNEventPostModel(boolean isInitFileSuccess) {
        this.isInitFileSuccess = isInitFileSuccess;
    }
}
