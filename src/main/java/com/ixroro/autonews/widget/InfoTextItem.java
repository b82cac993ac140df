/*
 * Fills a news row with an HTML-rendered title, a date, a tag label and one thumbnail, and opens
 * the item when tapped. bind writes every view from one AutoInformation and installs a click
 * listener. That listener logs the ID, navigates to the item, saves the ID to the read history and
 * recolours the title through markAsRead.
 */
package com.ixroro.autonews.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixroro.autonews.model.pojos.AutoInformation;
import com.ixroro.autonews.model.pojos.InfoTag;
import com.ixroro.autonews.utils.InfoNavigator;
import com.ixroro.autonews.utils.ReadHistory;
import com.ixroro.mall.core.location.ImageLoader;
import com.ixroro.util.DateUtil;
import com.ixroro.util.Logger;

import hxqc.mall.R;

import java.util.List;

public class InfoTextItem extends RelativeLayout {

    /**
     * This is the title colour for read items, and both bind and markAsRead use it.
     */
    private static final String readColor = "#952a2a2a";

    private Context context;

    private final TextView groupTitle;

    private ImageView icon;

    private TextView dateView;

    private TextView typeView;

    private TextView titleView;

    public InfoTextItem(Context context) {
        this(context, null);
    }

    public InfoTextItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other constructors chain here. It inflates the text layout into this view and caches the
     * child views that bind fills.
     */
    public InfoTextItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.item_auto_information_text, this);
        groupTitle = (TextView) findViewById(R.id.group_title);
        icon = (ImageView) findViewById(R.id.auto_icon);
        dateView = (TextView) findViewById(R.id.info_date);
        typeView = (TextView) findViewById(R.id.info_type);
        titleView = (TextView) findViewById(R.id.info_title);


    }

    /**
     * Null input returns early, leaving the views and the listener from the previous bind.
     */
    public void bind(final AutoInformation information) {
        if (information == null)
            return;
        List<String> thumbImage = information.thumbImage;
        // A null or empty title skips setText, so the view keeps its earlier text. Html.fromHtml
        // renders markup in the title instead of showing it as raw text.
        if (!TextUtils.isEmpty(information.title)) {
            titleView.setText(Html.fromHtml(information.title));
        }
        titleView.setTextColor(information.isRead() ? Color.parseColor(readColor) : Color.parseColor("#2a2a2a"));
        dateView.setText(DateUtil.formatDate(information.date));
        // The precomputed tagList is shown whenever tags is non-null. Otherwise the label is
        // cleared so a reused row does not show old tags.
        if (information.tags != null) {
            typeView.setText(information.tagList);
        } else
            typeView.setText("");

        // One URL is enough for the single icon. With a null or empty list, an empty URL is passed
        // instead.
        if (thumbImage != null && thumbImage.size() > 0) {

            ImageLoader.loadImage(context, icon, information.thumbImage.get(0));

        } else {
            ImageLoader.loadImage(context, icon, "");

        }
        // The handler starts navigation before it saves the ID and recolours the title. It is
        // replaced on each bind.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.log("Log.J",information.infoID);
                InfoNavigator.openInfo(information.infoID, information.getType(), context);
                ReadHistory.save(information.infoID);
                markAsRead();
            }
        });

    }


    /**
     * Recolours the title without a rebind, so a tapped row shows as read at once.
     */
    public void markAsRead() {

        titleView.setTextColor(Color.parseColor(readColor));
    }

    /**
     * Joins the names with commas and drops the trailing one, so tags A and B give "A,B". An empty
     * list leaves tagView unchanged.
     */
    private void setTags(TextView tagView, List<InfoTag> tags) {
        StringBuilder sb = new StringBuilder();
        for (InfoTag t : tags) {
            sb.append(t.tagName).append(",");
        }
        String s = sb.toString();
        if (!TextUtils.isEmpty(s)) {
            s = s.substring(0, s.length() - 1);
            tagView.setText(s);
        }
    }

}
