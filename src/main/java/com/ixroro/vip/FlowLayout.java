/*
 * Lays out its visible children left to right and starts a new row when the next child would pass
 * the width inside the padding, with an optional limit on the number of rows. onMeasure measures
 * each child and groups the children into FlowLine rows held in lines. onLayout then walks those
 * same rows from top to bottom, so it depends on the most recent measure pass. Each FlowLine
 * tracks its used width and its tallest child, and centers each child vertically within the row.
 */
package com.ixroro.vip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {

    /**
     * The row that the next measured child is tried against; it is set to null at the start of
     * each measure pass.
     */
    private FlowLine currentLine;

    private List<FlowLine> lines = new ArrayList<FlowLine>();

    private int horizontalSpacing = 40;

    /**
     * Takes horizontalSpacing's value at construction, so both spacings are 40 until setSpacing
     * changes them.
     */
    private int verticalSpacing = horizontalSpacing;

    /**
     * Zero or a negative value means no row limit; onMeasure only applies the limit when this is
     * above zero.
     */
    private int maxLines = -1;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Counts the rows from the last measure pass, so the count only means something after a
     * measure has happened.
     */
    public int getCurrentLines() {
        return lines.size();
    }

    public int getMaxLines() {
        return maxLines;
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    /**
     * 设置元素的横向间距和纵向间距
     *
     * @param horizontalSpacing 横向间距
     * @param verticalSpacing   纵向间距
     */
    public void setSpacing(int horizontalSpacing, int verticalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    /**
     * 清除已测量的行信息
     */
    public void clear() {
        lines.clear();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The rows are rebuilt from scratch on every measure, so rows from an earlier pass never
        // reach onLayout.
        lines.clear();
        currentLine = null;

        int selfWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Rows wrap against the content width, but the measured width is always the spec's size,
        // whatever its mode.
        int width = selfWidth - getPaddingLeft() - getPaddingRight();
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            if (view.getVisibility() == GONE) {
                continue;
            }
            measureChild(view, widthMeasureSpec, heightMeasureSpec);
            if (currentLine == null) {
                currentLine = new FlowLine(width, horizontalSpacing);
                lines.add(currentLine);
                currentLine.addView(view);
            } else {
                if (currentLine.canFit(view)) {
                    currentLine.addView(view);
                } else {
                    // Once the limit is reached, a child that doesn't fit goes into no row, and
                    // onLayout never positions it. currentLine stays on the last row, so a later,
                    // narrower child can still fit there.
                    if (maxLines > 0) {
                        if (lines.size() < maxLines) {
                            currentLine = new FlowLine(width, horizontalSpacing);
                            lines.add(currentLine);
                            currentLine.addView(view);
                        }
                    } else {
                        currentLine = new FlowLine(width, horizontalSpacing);
                        lines.add(currentLine);
                        currentLine.addView(view);
                    }
                }
            }
        }

        // Example: rows 50 and 60 tall, vertical spacing 40 and padding 10 top and bottom give 10
        // + 50 + 40 + 60 + 10 = 170. Spacing goes only between rows, and the 0.5 rounds the sum
        // before the int cast.
        float totalHeight = 0;
        for (int i = 0; i < lines.size(); i++) {
            totalHeight += lines.get(i).lineHeight;
            if (i != 0) {
                totalHeight += verticalSpacing;
            }
        }
        int selfHeight = (int) (getPaddingTop() + totalHeight + getPaddingBottom() + 0.5f);
        setMeasuredDimension(selfWidth, selfHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int initLeft = getPaddingLeft();
        int initTop = getPaddingTop();
        for (int i = 0; i < lines.size(); i++) {
            FlowLine line = lines.get(i);
            line.layoutViews(initLeft, initTop);
            // Each following row starts below the previous row's tallest child plus the vertical
            // spacing, matching the height sum in onMeasure.
            initTop = (int) (line.lineHeight + verticalSpacing + initTop);
        }
    }

    /**
     * One row of children in the order they were added, with its available width, gap, used width
     * and height, which is the height of its tallest child so far.
     */
    class FlowLine {
        private float maxWidth;

        private float spacing;

        private float usedWidth;

        private float lineHeight;

        private List<View> views = new ArrayList<>();

        public FlowLine(int lineWidth, int spacing) {
            this.maxWidth = lineWidth;
            this.spacing = spacing;
        }

        public void addView(View view) {
            int childCount = views.size();
            int childWidth = view.getMeasuredWidth();
            int childHeight = view.getMeasuredHeight();
            // A first child wider than the row counts as exactly the row width, so usedWidth never
            // starts above maxWidth. canFit then rejects every further child, because maxWidth +
            // spacing + w is always above maxWidth.
            if (childCount == 0) {
                if (childWidth > maxWidth) {
                    usedWidth = maxWidth;
                } else {
                    usedWidth = childWidth;
                }
                lineHeight = childHeight;
            } else {
                // Example: with maxWidth 300 and spacing 40, a first child of 120 and then one of
                // 100 give usedWidth 120 + 40 + 100 = 260.
                usedWidth += (childWidth + spacing);
                lineHeight = lineHeight < childHeight ? childHeight : lineHeight;
            }
            views.add(view);
        }

        public boolean canFit(View view) {
            // An empty row accepts any child; otherwise the child needs room for itself plus one
            // gap. Continuing the example at 260, a child of 50 needs 350, which is above 300, so
            // it starts a new row.
            return views.size() == 0 || (usedWidth + spacing + view.getMeasuredWidth() <= maxWidth);
        }

        public void layoutViews(int left, int top) {
            float leftoverWidthPerChild;
            int childTop;
            int childCount = views.size();
            if (maxWidth <= usedWidth) {
                leftoverWidthPerChild = 0f;
            } else {
                leftoverWidthPerChild = (maxWidth - usedWidth) / childCount;
            }
            for (int i = 0; i < childCount; i++) {
                View view = views.get(i);
                int childWidth = view.getMeasuredWidth();
                int childHeight = view.getMeasuredHeight();
                int childWidthMeasureSpec;
                int childHeightMeasureSpec;
                // Only when the row has spare width, the child is measured again with EXACTLY
                // specs at its already measured size, and its width and height are read back from
                // that measure.
                if (leftoverWidthPerChild != 0) {
                    childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
                    childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY);
                    view.measure(childWidthMeasureSpec, childHeightMeasureSpec);
                    childWidth = view.getMeasuredWidth();
                    childHeight = view.getMeasuredHeight();
                }
                /**
                 * 子元素居中显示
                 */
                float centerOffset = (lineHeight - childHeight) / 2;
                // Example: with lineHeight 60 and a child 40 tall the offset is 10, so the child's
                // top is top + 10; adding 0.5 rounds to the nearest pixel.
                childTop = (int) (top + centerOffset + 0.5f);
                view.layout(left, childTop, left + childWidth, childTop + childHeight);
                // The next child starts after this child's width plus the gap; the int cast drops
                // any fraction of the spacing.
                left = (int) (left + (childWidth + spacing));
            }
        }
    }
}
