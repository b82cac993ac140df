/*
 * Introduction for goods or an item: a list of thumbnails plus text content.
 */
package com.ixroro.mall.thirdshop.maintenance.model.maintenance;

/**
 * 商品/项目介绍
 */
public class GoodsIntroduce {
    public java.util.ArrayList<String> thumb;
    public String content;
}
