/*
 * Holds the newest message of one message type for a summary row, and maps hasUnread to an icon
 * state where only 1 means UNREAD.
 */
package com.ixroro.mall.message.model;

import com.ixroro.mall.message.view.MarkableImageView;

public class NewestMessage {
    public int messageType;
    public String title;
    public int hasUnread;
    public String date;
    public int unreadCount;

    public MarkableImageView.IconState getMessageState() {
        return hasUnread == 1 ? MarkableImageView.IconState.UNREAD : MarkableImageView.IconState.READ;
    }

}
