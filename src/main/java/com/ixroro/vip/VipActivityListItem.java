/*
 * Plain model for one VIP activity, filled by Gson from the activity list response; every field,
 * including isEnd, is a String.
 */
package com.ixroro.vip;

import java.io.Serializable;

public class VipActivityListItem implements Serializable {
    public String activityID;

    public String originalPrice;

    public String title;

    public String introduce;

    public String detailUrl;

    public String banner;

    public String status;

    public String priceText;

    public String isEnd;
}
