/*
 * Fills a news row with a title, a date, comma-joined tag names and three thumbnails, and opens
 * the item when tapped. bind writes every view from one AutoInformation and installs a click
 * listener. That listener navigates to the item, records its ID in the read history and recolours
 * the title through markAsRead. A tapped row therefore looks read without being bound again.
 */
package com.ixroro.autonews.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixroro.autonews.model.pojos.AutoInformation;
import com.ixroro.autonews.model.pojos.InfoTag;
import com.ixroro.autonews.utils.InfoNavigator;
import com.ixroro.autonews.utils.ReadHistory;
import com.ixroro.mall.core.location.ImageLoader;
import com.ixroro.util.DateUtil;

import hxqc.mall.R;

import java.util.List;

public class InfoImagesItem extends LinearLayout {

    /**
     * This is the title colour for items already read, and both bind and markAsRead apply it.
     */
    private static final String readColor = "#952a2a2a";

    private Context context;

    private TextView groupTitle;

    private ImageView image1;

    private ImageView image2;

    private ImageView image3;

    private TextView titleView;

    private TextView typeView;

    private TextView dateView;

    public InfoImagesItem(Context context) {
        this(context, null);

    }

    public InfoImagesItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InfoImagesItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.item_auto_information_images, this);
        groupTitle = (TextView) findViewById(R.id.group_title);
        image1 = (ImageView) findViewById(R.id.img1);
        image2 = (ImageView) findViewById(R.id.img2);
        image3 = (ImageView) findViewById(R.id.img3);
        titleView = (TextView) findViewById(R.id.item_title);
        typeView = (TextView) findViewById(R.id.item_type);
        dateView = (TextView) findViewById(R.id.item_date);

    }

    /**
     * Null input returns without touching the views or the listener, so the previous item's data
     * stays shown.
     */
    public void bind(final AutoInformation information) {
        if (information == null)
            return;
        List<String> thumbImage = information.thumbImage;
        titleView.setText(information.title);
        titleView.setTextColor(information.isRead() ? Color.parseColor(readColor) : Color.parseColor("#2a2a2a"));
        dateView.setText(DateUtil.formatDate(information.date));
        // The label is cleared first because setTags only writes when it builds a non-empty
        // string. Without this, a reused row would keep the previous item's tags.
        typeView.setText("");
        if (information.tags != null)
            setTags(typeView, information.tags);
        // All three images load only when there are at least three URLs. With a list of two, for
        // example, all three views get an empty URL instead of a partial set.
        if (thumbImage != null && thumbImage.size() > 2) {

            ImageLoader.loadImage(context, image1, information.thumbImage.get(0));
            ImageLoader.loadImage(context, image2, information.thumbImage.get(1));
            ImageLoader.loadImage(context, image3, information.thumbImage.get(2));
        } else {
            ImageLoader.loadImage(context, image1, "");
            ImageLoader.loadImage(context, image2, "");
            ImageLoader.loadImage(context, image3, "");
        }

        // The listener is replaced on each bind, so a tap always acts on the item bound last.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                InfoNavigator.openInfo(information.infoID, information.getType(), context);
                ReadHistory.save(information.infoID);
                markAsRead();
            }
        });
    }

    public void markAsRead() {
        titleView.setTextColor(Color.parseColor(readColor));
    }

    /**
     * Joins tag names with commas and then cuts the last character. Tags A and B give "A,B," and
     * then "A,B". An empty list gives an empty string, and the view keeps the text bind set
     * before.
     */
    private void setTags(TextView typeView, List<InfoTag> tags) {
        StringBuilder sb = new StringBuilder();
        for (InfoTag t : tags) {
            sb.append(t.tagName).append(",");
        }
        String s = sb.toString();
        if (!TextUtils.isEmpty(s)) {
            s = s.substring(0, s.length() - 1);
            typeView.setText(s);
        }
    }
}
