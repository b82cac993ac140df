/*
 * Plain holder pairing a car's extID with its list of news entries.
 */
package com.ixroro.carcompare.model.comparenews;

import java.util.List;

/**
 * 一款车型的车系资讯
 */
public class AutoNews {
    public String extID;
    public List<NewsEntity> autoNews;

    public List<NewsEntity> getAutoNews() {
        return autoNews;
    }
}
