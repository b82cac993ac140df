/*
 * Data holder for a detail response: ID, title, date, source, HTML text, gallery images, comment
 * count and share content.
 */
package com.ixroro.autonews.model.pojos;

import com.ixroro.socialshare.pojo.ShareContent;

import java.util.ArrayList;

/**
 * 资讯详情（图文或图集）
 */
public class AutoInfoDetail {
    public String infoID;
    public String title;
    public String date;
    public String source;
    /**
     * 图文内容（html）
     */
    public String content;
    public ArrayList<AutoImage> images;
    public long commentCount;
    public ShareContent share;
}
