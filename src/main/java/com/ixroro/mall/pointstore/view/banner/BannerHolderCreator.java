package com.ixroro.mall.pointstore.view.banner;

/**
 * 为 ConvenientBanner 的每一页创建一个 {@link BannerItemHolder.Holder}
 */
public interface BannerHolderCreator {
    Object createHolder();
}
