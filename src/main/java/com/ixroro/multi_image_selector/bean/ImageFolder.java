/*
 * Plain holder for a directory's name, path, cover Image and image list.
 */
package com.ixroro.multi_image_selector.bean;

import java.util.List;

/**
 * 图片所在目录，封面为其中最新的一张
 */
public class ImageFolder {
    public String name;
    public String path;
    public Image cover;
    public List<Image> images;
}
