/*
 * Fixed photo settings: the subsampling factor that BitmapDecoder applies, some preference key
 * strings, and a count limit of five.
 */
package com.ixroro.mall.photolibrary.imageutil;

public class PhotoSettings {

    public static final int SAMPLE_SIZE = 8;

    public static final String PREF_TEMP_IMAGES = "pref_temp_images";
    public static final String AVAILABLE_IMAGE_SIZE = "available_image_size";
    public static final String COMMENT_IMAGE_STATE = "comment_image_state";

    public static final int MAX_COUNT = 5;

}
