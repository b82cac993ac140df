/*
 * Draws a horizontal bar chart of travel distances in a RecyclerView, one column per model, with
 * each height scaled against the largest distance. The constructor derives the column width, gap
 * and edge padding from the screen width. It checks the model whose date equals currentTime, or
 * the last model if none matches, and records how far that column lies from the start in
 * selectedOffset. Tapping a column checks only that model, rebinds every row to recolour it,
 * scrolls the tapped column to the screen centre and passes its position to the listener, so
 * setListener is expected to be called before any tap.
 */
package com.ixroro.mall.obd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.core.location.ViewSizeUtils;
import com.ixroro.mall.obd.model.TravelStatisticsModel;
import com.ixroro.obd.R;
import com.ixroro.util.ScreenUtils;

import java.util.ArrayList;

/**
 * Travel Statistics Adapter
 *
 */
public class TravelStatisticsAdapter extends RecyclerView.Adapter {
    /**
     * In this mode the gaps are sized from six columns across the screen; every other mode uses
     * half-column gaps.
     */
    private static final int FIXED_MODE = 2;
    /**
     * Largest distance among the models, ignoring entries of -1; it stays 0 when none is positive,
     * and the height formula then draws flat columns.
     */
    private float maxDistance = 0;
    public int selectedIndex = -1;

    private Context context;
    private int screenWidth;
    public int columnWidth;
    public int gapWidth;
    public int startOffset;
    /**
     * Distance from the chart start to the selected column's slot.
     */
    public int selectedOffset;
    /**
     * Public flag that selectItem clears before starting its own scroll.
     */
    public boolean needsScroll;

    private ArrayList<TravelStatisticsModel> models;
    private int mode;
    private OnItemSelectListener listener;
    private RecyclerView recyclerView;

    public TravelStatisticsAdapter(Context context, ArrayList<TravelStatisticsModel> models, int mode, RecyclerView recyclerView, String currentTime) {
        this.context = context;
        this.models = models;
        this.mode = mode;
        this.recyclerView = recyclerView;
        screenWidth = ScreenUtils.getScreenWidth(this.context);
        // Example: a 1080 px screen gives columnWidth 83 (integer division), a gap of 41 outside
        // mode 2, and startOffset 540 - 41 - 41 = 458, so padding + gap + half a column puts the
        // first column near the 540 px centre.
        columnWidth = (screenWidth) / 13;
        if (this.mode != FIXED_MODE) {
            gapWidth = columnWidth / 2;
        } else {//固定显示6个
            // Example for 1080 px: (1080 - 6 * 83) / 8 = 582 / 8 = 72.
            gapWidth = (screenWidth - 6 * columnWidth) / 8;
        }
        startOffset = screenWidth / 2 - columnWidth / 2 - gapWidth;
        //组织数据
        for (int i = 0; i < this.models.size(); i++) {
            TravelStatisticsModel model = this.models.get(i);
            if (currentTime.equals(model.date)) {
                model.checked = true;
                selectedIndex = i;
            } else {
                model.checked = false;
            }

            // A distance of -1 marks a model without data, so it cannot set the maximum.
            if (model.distance != -1) {
                if (maxDistance < model.distance) {
                    maxDistance = model.distance;
                }
            }
        }
        // When no date matched, the newest data, taken to be the last element, is selected.
        if (selectedIndex == -1) {
            //第一次启动请求的数据中，时间最新的选中
            selectedIndex = this.models.size() - 1;
            this.models.get(selectedIndex).checked = true;
        }
        // Each item slot is a column plus a gap on both sides, e.g. index 3 with 83 and 41 gives 3
        // * 165 = 495.
        selectedOffset = selectedIndex * (columnWidth + gapWidth * 2);


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChartViewHolder(LayoutInflater.from(context).inflate(R.layout.item_travel_statistics_chart, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final TravelStatisticsModel model = models.get(position);
        ViewSizeUtils.setWidth(((ChartViewHolder) holder).column, columnWidth);
        ViewSizeUtils.setWidth(((ChartViewHolder) holder).leftLine, gapWidth);
        ViewSizeUtils.setWidth(((ChartViewHolder) holder).rightLine, gapWidth);
        // The outer paddings appear only on the first and last items, so either end column can be
        // scrolled to the centre.
        ViewSizeUtils.setWidth(((ChartViewHolder) holder).leftestLine, startOffset);
        ViewSizeUtils.setWidth(((ChartViewHolder) holder).rightestLine, startOffset);
        PriceFormatter.setVisible(((ChartViewHolder) holder).leftestLine, position == 0);
        PriceFormatter.setVisible(((ChartViewHolder) holder).rightestLine, position == getItemCount() - 1);

        ((ChartViewHolder) holder).timeText.setText(model.getDate(mode));
        ((ChartViewHolder) holder).mileageText.setText(model.getDistance());
        // Example: distance 30 with maximum 60 gives half of 150 dp converted to pixels; a zero or
        // missing distance gives height 0.
        ViewSizeUtils.setHeight(((ChartViewHolder) holder).column, model.distance > 0 && maxDistance > 0 ? (int) (model.distance / maxDistance * ScreenUtils.dip2px(context, 150F)) : 0);
        if (model.checked) {
            ((ChartViewHolder) holder).column.setBackgroundColor(context.getResources().getColor(R.color.white));
        } else {
            ((ChartViewHolder) holder).column.setBackgroundColor(context.getResources().getColor(R.color.travel_statistics_unchecked));
        }
        ((ChartViewHolder) holder).column.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int[] location = new int[2];
                ((ChartViewHolder) holder).column.getLocationOnScreen(location);
                // Pixels from the column's centre to the screen centre, e.g. left edge 700 gives
                // 700 + 41 - 540 = 201, which scrolls the chart 201 px right.
                int toCenterOffset = location[0] + (columnWidth / 2) - (screenWidth / 2);
                selectItem(position, toCenterOffset);
            }
        });
    }

    public void selectItem(int position, int toCenterOffset) {
        // Every model is unchecked first so that only one column stays highlighted, and the full
        // rebind then updates all column colours.
        for (TravelStatisticsModel model : models) model.checked = false;
        models.get(position).checked = true;
        notifyDataSetChanged();

        needsScroll = false;
        recyclerView.smoothScrollBy(toCenterOffset, 0);

        listener.onItemSelected(position);

    }

    @Override
    public int getItemCount() {
        // A null list counts as an empty chart.
        return models == null ? 0 : models.size();
    }

    class ChartViewHolder extends RecyclerView.ViewHolder {

        private TextView mileageText;
        private TextView timeText;
        private View column;
        private View leftLine;
        private View rightLine;
        private View leftestLine;
        private View rightestLine;

        /**
         * Child views are looked up once, when the holder is created.
         */
        public ChartViewHolder(View itemView) {
            super(itemView);
            mileageText = (TextView) itemView.findViewById(R.id.mileage);
            column = itemView.findViewById(R.id.column);
            timeText = (TextView) itemView.findViewById(R.id.time_interval);
            leftLine = itemView.findViewById(R.id.left);
            rightLine = itemView.findViewById(R.id.right);
            leftestLine = itemView.findViewById(R.id.leftest);
            rightestLine = itemView.findViewById(R.id.rightest);
        }
    }

    public interface OnItemSelectListener {
        void onItemSelected(int position);
    }

    public void setListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    /**
     * The list passed to the constructor is held, not copied, so this also empties the caller's
     * list.
     */
    public void clear() {
        models.clear();
        notifyDataSetChanged();
    }
}
