/*
 * Shows appointment slots in a RecyclerView and keeps one selected index, selectedPosition, which
 * binding, click handling and the getters all share. Rows are drawn in one of two ways. With mode
 * 0, a row shows only the HH:mm time, and its enable value sets the colours and whether it can be
 * clicked. With MODE_REMAINING, a row shows the part of the time after the space and, when a tip
 * is set, the number of bookable places. Each setter either keeps the selection, moves it to the
 * first enabled slot, matches it to a given time string, or clears it to -1. Only clicks in mode 0
 * report the chosen time to the listener.
 */
package com.ixroro.mall.thirdshop.maintenance.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixroro.mall.auto.util.DateFormatUtils;
import com.ixroro.mall.core.location.toast.ToastHelper;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.maintenance.model.ApppintmentDateNew;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约时间适配器
 */
public class AppointmentDateAdapter extends RecyclerView.Adapter {

    private static final String LOG_TAG = "Log.J";
    /**
     * Switches binding to bindRemaining; the field's default value 0 selects bindTime.
     */
    public static final int MODE_REMAINING = 1;
    private int mode;
    private LayoutInflater inflater;
    private Context context;

    private List<ApppintmentDateNew> dates = new ArrayList<>();
    /**
     * Highlighted slot index, or -1 for none; it starts at 0, so the first row counts as selected
     * until a setter changes it.
     */
    private int selectedPosition = 0;

    public OnDateSelectListener listener;
    /**
     * Read only by getSelectedValue, which takes element [1] of the entry at selectedPosition, so
     * this list and dates share indexes.
     */
    private List<String[]> timeValues;

    public AppointmentDateAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public AppointmentDateAdapter(Context context, List<String[]> values) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.timeValues = values;
    }

    /**
     * An empty tip hides the remaining-count line in MODE_REMAINING and also lets full slots be
     * selected.
     */
    private String tip = "";

    public void setTip(String tip) {
        this.tip = tip;
    }

    /**
     * Clears the selection to -1, so calling it after setDates discards the default selection that
     * setDates just chose.
     */
    public void setMode(int mode) {
        this.mode = mode;
        selectedPosition = -1;
    }

    public void setListener(OnDateSelectListener listener) {
        this.listener = listener;
    }

    public void setTimeValues(List<String[]> values) {
        this.timeValues = values;
    }

    public void updateTimeValues(List<String[]> values) {
        this.timeValues = values;
        notifyDataSetChanged();
    }

    /**
     * Selects the first slot with nonzero enable; for example, enables [0,0,1,1] select index 2.
     * If no slot qualifies, the old selection is kept. The RecyclerView is not notified. A null
     * list throws inside the try and is only logged, leaving dates null, which getItemCount
     * reports as 0 rows.
     */
    public void setDates(List<ApppintmentDateNew> dates) {
        this.dates = dates;
        //默认选中第一个可以预约的时间
        try {
            for (int i = 0; i < this.dates.size(); i++) {
                if (this.dates.get(i).enable != 0) {
                    selectedPosition = i;
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* 重置预约时间 */
    public void resetDates(List<ApppintmentDateNew> list) {
        // Replacing null with an empty list keeps getItemCount and getSelectedTime from
        // dereferencing null.
        this.dates = list == null ? new ArrayList<ApppintmentDateNew>() : list;
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    /* 重置预约时间 */
    public void setDatesWithSelection(List<ApppintmentDateNew> list, String defaultTime) {
        // Selects the first slot whose time string equals defaultTime exactly. If nothing matches,
        // or either input is empty, the previous selectedPosition is left unchanged;
        // getSelectedTime bounds-checks it.
        this.dates = list == null ? new ArrayList<ApppintmentDateNew>() : list;
        if (!dates.isEmpty() && !TextUtils.isEmpty(defaultTime)) {
            for (int i = 0; i < dates.size(); i++) {
                String datasTime = dates.get(i).time;
                if (!TextUtils.isEmpty(datasTime))
                    if (defaultTime.equals(datasTime)) {
                        selectedPosition = i;
                        break;
                    }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Unlike setDates, leaves selectedPosition untouched.
     */
    public void updateDates(List<ApppintmentDateNew> dates) {
        this.dates = dates;
        notifyDataSetChanged();
    }

    public DateViewHolder createDateHolder(ViewGroup parent, int viewType) {
        View root = inflater.inflate(R.layout.item_reserve_date, parent, false);
        return new DateViewHolder(root);
    }

    /**
     * A mode other than 0 or MODE_REMAINING binds nothing, so a recycled row keeps its previous
     * content.
     */
    public void bindDate(DateViewHolder holder, int position) {
        if (mode == 0) {
            bindTime(holder, position);
            //剩余
        } else if (mode == MODE_REMAINING) {
            bindRemaining(holder, position);
        }
    }

    private void bindRemaining(final DateViewHolder holder, final int position) {
        final ApppintmentDateNew time = dates.get(position);

        holder.common.setTextColor(Color.parseColor("#888888"));
        // Shows the text after the first space; for example, "yyyy-MM-dd HH:mm" becomes "HH:mm". A
        // time without a space throws here.
        holder.common.setText(time.time.split(" ")[1]);

        // The emptiness of tip is captured once per bind and reused by the click handler, so a
        // later setTip takes effect only after a rebind.
        final boolean empty = TextUtils.isEmpty(tip);
        if (empty) {
            holder.week.setVisibility(View.GONE);
        } else {
            holder.week.setVisibility(View.VISIBLE);
            // A slot is shown as full when it is disabled or has zero bookable places; otherwise
            // the count is formatted into the label.
            if (time.enable == 0 || time.getBookableCount() == 0) {
                holder.week.setTextColor(context.getResources().getColor(R.color.font_red));
                holder.week.setText("预约已满");
            } else {
                holder.week.setTextColor(context.getResources().getColor(R.color.font_blue));
                holder.week.setText(String.format("剩余%s个", time.getBookableCount()));
            }
        }

        // The grey background marks the selected row; every row gets repainted because a selection
        // change calls notifyDataSetChanged.
        final String itemBackground = selectedPosition == position ? "#ededed" : "#ffffff";
        holder.itemView.setBackgroundColor(Color.parseColor(itemBackground));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a tip set, full slots only show a toast; with no tip, any slot can be
                // selected. In either case this path never calls the listener.
                if (!empty && (time.enable == 0 || time.getBookableCount() == 0)) {
                    ToastHelper.show("该时间段已约满，请换个时间");
                } else {
                    selectedPosition = position;
                    notifyDataSetChanged();
                }

            }
        });
    }

    private void bindTime(DateViewHolder holder, int position) {
        holder.time.setVisibility(View.VISIBLE);
        holder.week.setVisibility(View.GONE);
        holder.common.setVisibility(View.GONE);

        // Reparses the stored "yyyy-MM-dd HH:mm" value and keeps only "HH:mm" for display.
        String date = DateFormatUtils.format(dates.get(position).time, "yyyy-MM-dd HH:mm", "HH:mm");
        holder.time.setText(date);

        // Rows with enable 0 get white text on a fixed background. Rows with enable 1 get back the
        // background captured when the holder was created, which undoes the disabled look on a
        // recycled view. Any other enable value leaves the previous styling as it was.
        if (dates.get(position).enable == 0) {
            holder.time.setTextColor(context.getResources().getColor(R.color.white));
            holder.itemView.setBackgroundResource(R.color.reserve_date_no);
        } else if (dates.get(position).enable == 1) {
            holder.itemView.setBackgroundDrawable(holder.defaultBackground);
            if (position == selectedPosition) {
                holder.time.setTextColor(context.getResources().getColor(R.color.font_orange));
            } else {
                holder.time.setTextColor(context.getResources().getColor(R.color.title_and_main_text));
            }
        }
        bindClick(holder, position);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * Needs timeValues to be set and selectedPosition to be within its range; the cleared value -1
     * makes the list access throw.
     */
    public String getSelectedValue() {
        return timeValues.get(selectedPosition)[1];
    }

    public String getSelectedTime() {
        // Returns "" when nothing is selected or the index lies outside the current list.
        return selectedPosition < dates.size() && selectedPosition >= 0 ? dates.get(selectedPosition).time : "";
    }


    private void bindClick(final DateViewHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any nonzero enable is selectable. The listener is called without a null check,
                // so setListener must run before the user taps.
                if (dates.get(position).enable != 0) {
                    selectedPosition = position;
                    holder.time.getText();
                    listener.onDateSelected(v, dates.get(position).time);
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dates == null ? 0 : dates.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createDateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindDate((DateViewHolder) holder, position);
    }

    class DateViewHolder extends RecyclerView.ViewHolder {

        private final TextView common;
        private final TextView week;
        private final TextView time;
        private final Drawable defaultBackground;

        public DateViewHolder(View itemView) {
            super(itemView);

            // Saves the layout's own background before any binding so bindTime can restore it on
            // recycled rows.
            defaultBackground = itemView.getBackground();

            common = (TextView) itemView.findViewById(R.id.reserve_date_commen);
            week = (TextView) itemView.findViewById(R.id.reserve_date_week);
            time = (TextView) itemView.findViewById(R.id.reserve_date_time);
        }
    }

    /**
     * Receives the clicked view and the slot's raw time string.
     */
    public interface OnDateSelectListener {
        void onDateSelected(View v, String value);
    }

}
