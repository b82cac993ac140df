/*
 * Holds an image's title, small_path and path; Serializable for passing between screens.
 */
package com.ixroro.mall.usedcar.model;

import java.io.Serializable;

/**
 * 车辆图片
 */
public class Image implements Serializable {
    public String title;
    public String small_path;
    public String path;
}
