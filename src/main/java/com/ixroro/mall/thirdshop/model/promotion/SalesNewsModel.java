/*
 * Holds one shop news entry; all fields are public strings.
 */
package com.ixroro.mall.thirdshop.model.promotion;

/**
 * 店铺资讯
 */
public class SalesNewsModel {
    public String newsID;
    public String title;
    public String thumb;
    public String summary;
    public String publishDate;
}
