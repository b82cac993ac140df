/*
 * Shows a centred text title for a pager indicator that changes colour and size with selection. A
 * selected title is full size in the selected colour, and a deselected one shrinks to minScale in
 * the normal colour. Colours and scale come from the setters; an unset colour stays 0, which is
 * transparent.
 */
package com.ixroro.home.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * 首页指示器标题：选中时原大、选中色，未选中时缩小到minScale、普通色
 */
public class ScaleTitleView extends TextView implements IPagerTitleView {
    /**
     * Deselected titles shrink by this factor, so 0.75 makes a 16 sp title look like 12 sp, while
     * the text size itself stays the same.
     */
    private float minScale = 0.75f;
    private int normalColor;
    private int selectedColor;

    public ScaleTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        // The colour is applied at once, so the title starts in the normal colour before any
        // selection callback arrives.
        setTextColor(normalColor);
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(selectedColor);
        setScaleX(1f);
        setScaleY(1f);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
        setScaleX(minScale);
        setScaleY(minScale);
    }
}
