/*
 * Local and server codes are swapped: "20" means photo locally but video when returned from the
 * server, and "10" the reverse.
 */
package com.ixroro.mall.thirdshop.constants;

/**
 * Description: 签名类型
 */

public class SignatureTypes {
    public static final String videoType = "10"; //视频类型
    public static final String photoType = "20"; //照片类型
    public static final String remoteVideoType = "20"; //后台返回时视频类型
    public static final String remotePhotoType = "10"; //后台返回时照片类型
}
