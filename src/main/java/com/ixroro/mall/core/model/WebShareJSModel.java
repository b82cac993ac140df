/*
 * Holds the title, link, image URL and description that a web page supplies for sharing, and turns
 * them into a ShareContent for a given Context.
 */
package com.ixroro.mall.core.model;

import android.content.Context;

import com.ixroro.socialshare.pojo.ShareContent;

import java.io.Serializable;

/**
 * 描述: js webview 中用来分享用
 */
public class WebShareJSModel implements Serializable {
    public String title = "";
    public String link = "";
    public String imgUrl = "";
    public String desc = "";

    /**
     * Passes desc before link, so the constructor's argument order differs from the order the
     * fields are declared in.
     */
    public ShareContent convertShareContent(Context activity) {
        return new ShareContent(activity, title, desc, link, imgUrl);
    }

    @Override
    public String toString() {
        return "WebShareJSModel{" +
                "title='" + title + '\'' +
                ", link='" + link + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", desc='" + desc + '\'' +
                '}';
    }
}
