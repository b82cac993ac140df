package com.ixroro.mall.core.base.mvp;

/**
 * Presenter的宿主，即Activity或Fragment
 */
public interface PresenterHost {
}
