/*
 * Plain holder for one learning item: title, text, image and optional video.
 */
package com.ixroro.mall.drivingexam.model;

/**
 * 学车帮内容：经验、技巧、灯光语音、图文教程
 */
public class ExamArticle {
    public String id;
    public String title;
    public String content;
    public String image;
    public String videoUrl;
}
