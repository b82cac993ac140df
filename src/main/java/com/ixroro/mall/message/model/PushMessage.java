/*
 * Holds one push notification's text, date, read flag, identifiers and link targets.
 */
package com.ixroro.mall.message.model;

public class PushMessage {
    public String content;
    public String date;
    public int isRead;
    public String messageID;
    public int notificationType;
    public String orderID;
    public String routeUrl;
    public String title;
    public String url;
}
