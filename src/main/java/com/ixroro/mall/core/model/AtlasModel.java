/*
 * Holds the large and thumbnail image URLs of one gallery image.
 */
package com.ixroro.mall.core.model;

/**
 * 图集中的一张图
 */
public class AtlasModel {
    public String largeURL;
    public String thumbURL;
}
