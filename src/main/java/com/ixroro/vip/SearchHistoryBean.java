/*
 * Serializable holder for one search history title.
 */
package com.ixroro.vip;

import java.io.Serializable;

public class SearchHistoryBean implements Serializable {

    public String title;

    public SearchHistoryBean(String title) {
        this.title = title;
    }
}
