/*
 * Lays out the views an adapter produces as left-to-right rows that wrap, placing each child at
 * absolute pixel offsets through RelativeLayout margins. The gaps between words and between rows
 * come from XML attributes. onMeasure rebuilds every child when the measured width changes, and
 * refresh rebuilds on demand, so setAdapter alone shows nothing new until one of them runs. Each
 * child gets a click handler that reports its adapter position to the listener.
 */
package com.ixroro.mall.core.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;

import com.ixroro.mall.core.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MultipleTextView extends RelativeLayout {

    private int lineMargin;
    private int wordMargin;
    ListAdapter adapter;

    /**
     * Width used for wrapping; kept so that children are rebuilt only when the width really
     * changes, not on every measure.
     */
    private int measuredWidth;

    private OnItemClickListener itemClickListener;
    public MultipleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.MultipleTextView);
        wordMargin = typedArray.getDimensionPixelSize(
                R.styleable.MultipleTextView_textWordMargin, 0
        );
        lineMargin = typedArray.getDimensionPixelSize(
                R.styleable.MultipleTextView_textLineMargin, 0
        );
        typedArray.recycle();
    }

    /**
     * Divides by scaledDensity and rounds half up, so 30 px at a scale of 2.0 gives 15.
     */
    public static int pxToSp(Context context, float pxValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        if (width != measuredWidth) {
            measuredWidth = width;
            // layoutItems makes fresh views from the adapter, so the old children must be removed
            // first.
            removeAllViews();
            layoutItems();
        }
    }

    protected void layoutItems() {
        if (adapter==null) return;
        int count = adapter.getCount();
        if (count == 0) return;

        // Unspecified specs let each item take its natural size whatever this view's width, so an
        // item wider than a row keeps its full width.
        int mainSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int subSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);


        int totalWidth = 0;

        // Rows are keyed 0 to line; views are added in row order only after all of them are
        // placed.
        Map<Integer, List<View>> rowsMap = new HashMap<>();
        List<View> lineList = new ArrayList<>();

        rowsMap.put(0, lineList);
        int line = 0;
        int totalHeight = 0;// 相对于原点，不是相对于上一行，所以这里是累加


        for (int i = 0; i < count; i++) {

            // A new view is built for each item on every rebuild, with no view reused and a null
            // parent.
            final View convertView = adapter.getView(i, null, null);
            // The position kept in the tag is what the click handler reports.
            convertView.setTag(i);
            convertView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(convertView,(Integer) convertView.getTag());
                    }
                }
            });
            convertView.measure(mainSpec, subSpec);

            int height = convertView.getMeasuredHeight();
            int itemWidth = getItemWidth(convertView);

            RelativeLayout.LayoutParams lprams = new RelativeLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

            // Wraps when the item would pass the right edge. Example: width 300, wordMargin 10,
            // items 120 wide sit at 0 and 130; the third needs 260+120=380 and moves to the next
            // row at 0. The row drops by this item's own height plus lineMargin. An item wider
            // than the whole width wraps even on an empty row.
            if (totalWidth + itemWidth > measuredWidth) {
                totalHeight += height + lineMargin;
                line++;
                lineList = new ArrayList<>();
                rowsMap.put(line, lineList);
                totalWidth = 0;
            }
            lprams.leftMargin = totalWidth;
            lprams.topMargin = totalHeight;
            // The gap is added after every item, so the wrap test counts the previous item's gap
            // but not one after the current item.
            totalWidth += itemWidth + wordMargin;
            convertView.setLayoutParams(lprams);

            lineList.add(convertView);
        }

        for (int lineIndex = 0; lineIndex <= line; lineIndex++) {
            for (int j = 0; j < rowsMap.get(lineIndex).size(); j++) {
                addView(rowsMap.get(lineIndex).get(j));
            }
        }
    }

    /**
     * The width used for the wrap test; overriding it changes where rows break without changing
     * how the item is measured.
     */
    public int getItemWidth(View convertView){
        return convertView.getMeasuredWidth();
    }
    public OnItemClickListener getOnMultipleTVItemClickListener(){
        return itemClickListener;
    }
    public void setOnMultipleTVItemClickListener(OnItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
    }
    /**
     * Needed after the adapter or its data changes, since onMeasure only rebuilds on a width
     * change. Before the first measure the width is 0, so each item lands on its own row until the
     * width is known.
     */
    public void refresh(){
        removeAllViews();
        layoutItems();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    public interface OnItemClickListener{
        void onItemClick(View itemView, int position);
    }



}
