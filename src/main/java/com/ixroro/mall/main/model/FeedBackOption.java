/*
 * Holds one complaint or suggestion category as an ID plus the title shown for it.
 */
package com.ixroro.mall.main.model;

/**
 * 投诉建议的类型
 */
public class FeedBackOption {
    public String adviceID;
    public String adviceTitle;

    public FeedBackOption(String adviceID, String adviceTitle) {
        this.adviceID = adviceID;
        this.adviceTitle = adviceTitle;
    }
}
