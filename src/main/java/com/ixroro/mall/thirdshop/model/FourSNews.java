/*
 * Plain data holder for one recommended 4S shop activity; all fields are public strings, including
 * a link to its page.
 */
package com.ixroro.mall.thirdshop.model;

/**
 * 4S店推荐活动
 */
public class FourSNews {
    public String newsID;
    public String title;
    public String thumb;
    public String summary;
    public String publishDate;
    public String url;
}
