/*
 * Shared string keys for intent extras passed between photo screens, such as the image list and
 * start position that ImageZoomActivity reads, plus two mode codes.
 */
package com.ixroro.mall.photolibrary.imageutil;

/**
 * 照片的一些附件参数
 */

public class PhotoExtras {
    public static final int MODE_DEFAULT = 0;
    public static final int MODE_ALT = 1;
    public static final String CAN_ADD_IMAGE_SIZE = "can_add_image_size";
    public static final String CURRENT_IMG_POSITION = "current_img_position";
    public static final String IMAGE_LIST = "image_list";
    public static final String BUCKET_NAME = "buck_name";
}
