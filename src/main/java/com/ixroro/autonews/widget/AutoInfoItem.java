/*
 * Wraps a text-style row and an image-style row in one view and shows one of them per bound item,
 * chosen by the item's type. The visible child's own bind then fills in its views and click
 * handling.
 */
package com.ixroro.autonews.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.ixroro.autonews.model.pojos.AutoInformation;

import hxqc.mall.R;

public class AutoInfoItem extends LinearLayout {
    private Context context;

    private InfoTextItem textItem;

    private InfoImagesItem imagesItem;

    public AutoInfoItem(Context context) {
        this(context, null);
    }

    public AutoInfoItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors chain to this one. Inflating into this view makes the layout's
     * children its own, so findViewById can reach both nested row views.
     */
    public AutoInfoItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.item_auto_information, this);
        textItem = (InfoTextItem) findViewById(R.id.text_item);
        imagesItem = (InfoImagesItem) findViewById(R.id.imgs_item);

    }

    /**
     * Null input returns early and leaves the previous content and visibility in place. The Images
     * type goes to the image row, and any other type, including null, goes to the text row.
     */
    public void bind(final AutoInformation information) {
        if (information == null)
            return;
        if (information.getType() == AutoInformation.Type.Images) {
            textItem.setVisibility(GONE);
            imagesItem.setVisibility(VISIBLE);
            imagesItem.bind(information);
        } else {
            textItem.setVisibility(VISIBLE);
            imagesItem.setVisibility(GONE);
            textItem.bind(information);
        }
    }
}
