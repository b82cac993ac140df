/*
 * Holds one shop comment: text, IDs, shop and order details, creation time, images, a numeric
 * score, tags and the commenter's avatar and nickname.
 */
package com.ixroro.mall.thirdshop.model;

import java.util.ArrayList;

/**
 * 4S点评店子评论列表
 */
public class FourSonShopComment {
    public String commentID;
    public String content;
    public String shopID;
    public String orderID;
    public String orderType;
    public String shopType;
    public String shopName;
    public String createTime;
    public ArrayList<FourSonShopCommentImage> images;
    public int score;//分数
    public ArrayList<String> tags;
    public String userAvatar;//评论者头像
    public String userNickname;

}
