/*
 * Pairs largeImage with thumbImage, both plain strings.
 */
package com.ixroro.mall.thirdshop.model;

/**
 * 4SshopComment_Image
 */
public class FourSonShopCommentImage {
    public String largeImage;
    public String thumbImage;
}
