/*
 * Plain holder for one news entry: a title and its infoID.
 */
package com.ixroro.carcompare.model.comparenews;

/**
 * 一条车系资讯
 */
public class NewsEntity {
    public String title;
    public String infoID;
}
