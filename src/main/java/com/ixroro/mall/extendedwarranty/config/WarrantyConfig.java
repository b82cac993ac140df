package com.ixroro.mall.extendedwarranty.config;

/**
 * 延保配置
 */
public class WarrantyConfig {

    /**
     * 延保页面间共享的配置
     */
    public static class SharedConfig {
    }
}
