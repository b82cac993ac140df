/*
 * Holds one search keyword string, set through the constructor.
 */
package com.ixroro.mall.core.model;

/**
 * 搜索关键字
 */
public class Keyword {
    public String keyword;

    public Keyword(String keyword) {
        this.keyword = keyword;
    }
}
