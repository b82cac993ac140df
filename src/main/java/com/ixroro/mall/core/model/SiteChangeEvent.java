/*
 * Event carrying a site name and, optionally, its id.
 */
package com.ixroro.mall.core.model;

import android.text.TextUtils;

/**
 * 站点切换事件（EventBus）
 */
public class SiteChangeEvent {
    public String siteName;
    public String siteID;

    public SiteChangeEvent(String siteName) {
        this.siteName = siteName;
    }

    public SiteChangeEvent(String siteName, String siteID) {
        this.siteName = siteName;
        this.siteID = siteID;
    }

    /** 是否带有站点（有站点 id） */
    public boolean isHasSite() {
        // False for the one-argument constructor, where siteID stays null, and also for an empty
        // id.
        return !TextUtils.isEmpty(siteID);
    }
}
