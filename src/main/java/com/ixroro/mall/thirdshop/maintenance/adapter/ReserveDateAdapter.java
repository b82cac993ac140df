/*
 * Shows appointment days as selectable cells in a RecyclerView, one cell per ApppintmentDateNew
 * entry, and tracks the chosen one in selectedIndex. In mode 0 each cell gets a month-and-day
 * text, a relative or weekday label, and colors for a disabled, selected or plain state. Tapping
 * an enabled cell moves the selection, calls the listener and redraws every cell. setDates,
 * updateDates and selectDate each replace dates but treat the selection differently: setDates
 * picks the first enabled day, updateDates keeps the index, and selectDate matches a given date.
 * Time slots are held per day index and read through getSelectedSlot.
 */
package com.ixroro.mall.thirdshop.maintenance.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixroro.mall.auto.util.DateFormatUtils;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.maintenance.model.ApppintmentDateNew;
import com.ixroro.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class ReserveDateAdapter extends RecyclerView.Adapter {

    private static final String TAG = "Log.J";
    public static final int MODE_DEFAULT = 1;//0 表示日期   1表示timeslots

    /**
     * Indexed by day offset from today: 0, 1 and 2.
     */
    private String[] DAY_LABELS = {"今天", "明天", "后天"};

    /**
     * Indexes dates, and getSelectedSlot also uses it to index timeSlots, so both lists are
     * expected to share the same order.
     */
    private int selectedIndex = 0;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Starts at 0, so cells are bound as dates until setMode(MODE_DEFAULT) is called.
     */
    private int mode;
    private List<ApppintmentDateNew> dates;
    private ArrayList<List<String[]>> timeSlots;
    public OnDateSelectedListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ReserveDateViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ReserveDateAdapter(Context mContext) {
        this.context = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    public ReserveDateAdapter(Context mContext, ArrayList<List<String[]>> timeSlots) {
        this.context = mContext;
        inflater = LayoutInflater.from(mContext);
        this.timeSlots = timeSlots;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }


    public void setTimeSlots(ArrayList<List<String[]>> timeSlots) {
        this.timeSlots = timeSlots;
    }


    /**
     * Moves the selection to the first day whose enable is nonzero. If every day is disabled,
     * selectedIndex keeps its previous value. No refresh is sent, so callers that need redrawn
     * cells must notify the adapter themselves.
     */
    public void setDates(List<ApppintmentDateNew> dates) {
        this.dates = dates;
        for (int i = 0; i < dates.size(); i++) {
            if (dates.get(i).enable != 0) {
                selectedIndex = i;
                break;
            }
        }
    }

    /**
     * A null list becomes an empty one. selectedIndex is left as it was.
     */
    public void updateDates(List<ApppintmentDateNew> dates) {
        if (dates == null) {
            dates = new ArrayList<>();
        }
        this.dates = dates;
        notifyDataSetChanged();
    }

    /**
     * Compares only the part before the first space of selectedDate with the same part of each
     * day's time, and selects the first match. On a match it returns that day text. Otherwise it
     * returns an empty string and leaves selectedIndex unchanged. The cells are redrawn in both
     * cases.
     */
    public String selectDate(List<ApppintmentDateNew> dates, String selectedDate) {
        boolean selected = false;
        if (dates == null) {
            dates = new ArrayList<>();
        }
        this.dates = dates;
        String selectedDay = extractDay(selectedDate);
        if (!this.dates.isEmpty() && !TextUtils.isEmpty(selectedDay)) {
            int size = this.dates.size();
            for (int i = 0; i < size; i++) {
                String day = extractDay(this.dates.get(i).time);
                if (!TextUtils.isEmpty(day) && selectedDay.equals(day)) {
                    selectedIndex = i;
                    selected = true;
                    break;
                }
            }
        }
        notifyDataSetChanged();
        return selected ? selectedDay : "";
    }

    private String extractDay(String selectedDate) {
        String day = "";
        if (!TextUtils.isEmpty(selectedDate)) {
            try {
                // A string made only of spaces splits into an empty array, so split[0] throws, the
                // catch runs and the empty default is returned.
                String[] split = selectedDate.split(" ");
                day = split[0];
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return day;
    }

    public void setListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    public ReserveDateViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_reserve_date, parent, false);
        return new ReserveDateViewHolder(view);
    }


    public void bindHolder(ReserveDateViewHolder holder, int position) {
        // Mode 1 goes to bindTimeSlots and mode 0 to bindDates; any other mode binds nothing.
        if (mode == MODE_DEFAULT) {
            bindTimeSlots(holder, position);
        } else if (mode == 0) {
            bindDates(holder, position);
        }
    }

    private void bindTimeSlots(ReserveDateViewHolder holder, int position) {
    }

    private void bindDates(ReserveDateViewHolder holder, int position) {
        // Only enable values 0 and 1 set colors. Any other value leaves whatever a recycled cell
        // showed before.
        if (dates.get(position).enable == 0) {
            holder.dateView.setTextColor(context.getResources().getColor(R.color.white));
            holder.weekView.setTextColor(context.getResources().getColor(R.color.white));
            holder.itemView.setBackgroundResource(R.drawable.shape_reserve_nenable_stroke);
        } else if (dates.get(position).enable == 1) {
            if (position == selectedIndex) {
                holder.dateView.setTextColor(context.getResources().getColor(R.color.font_orange));
                holder.weekView.setTextColor(context.getResources().getColor(R.color.font_orange));
                holder.itemView.setBackgroundResource(R.drawable.shape_reserve_checked_stroke);
            } else {
                holder.dateView.setTextColor(context.getResources().getColor(R.color.title_and_main_text));
                holder.weekView.setTextColor(context.getResources().getColor(R.color.font_blue));
                holder.itemView.setBackgroundResource(R.drawable.shape_reserve_nchecked_stroke);
            }
        }
        // time is parsed with the yyyy-MM-dd pattern and shown as month and day.
        String displayDate = DateFormatUtils.formatDate(dates.get(position).time, "yyyy-MM-dd", "MM月dd日");
        holder.dateView.setText(displayDate);
        // The label depends on whether this cell's own day is today. If it is not, the labels are
        // shifted by one: position 0 shows DAY_LABELS[1] and position 1 shows DAY_LABELS[2]. If it
        // is today, positions 0 to 2 use DAY_LABELS directly.
        if (!DateFormatUtils.getTodayDate().equals(dates.get(position).time)) {
            if (position < 2) {
                // Always true when position is below 2, since the array holds three labels.
                if (position + 1 < DAY_LABELS.length) {
                    holder.weekView.setText("(" + DAY_LABELS[position + 1] + ")");
                    Logger.debug(TAG, "11111" + DateFormatUtils.getTodayDate());
                }
            } else if (position > 1) {
                // From position 2 on, the weekday helper gets position + 1, the same one-step
                // shift as the labels above.
                String week = DateFormatUtils.getWeekday(position + 1);
                holder.weekView.setText("(" + week + ")");
            }
        } else {
            if (position < 3) {
                holder.weekView.setText("(" + DAY_LABELS[position] + ")");
                Logger.debug(TAG, "11111" + DateFormatUtils.getTodayDate());
            } else if (position > 2) {
                // No shift in this branch: position 3 passes 3.
                String week = DateFormatUtils.getWeekday(position);
                holder.weekView.setText("(" + week + ")");

            }
        }
        // Set on every bind so that a click refers to this cell's current position.
        bindClickListener(holder, position);
    }


    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public String getSelectedSlot() {
        Logger.debug(TAG, selectedIndex + "----" + timeSlots.size() + "");
        // Takes the first element of the first slot array for the selected day.
        return timeSlots.get(selectedIndex).get(0)[0];
    }

    public String getSelectedDate() {
        // Gives the raw time string of the selected day, not the formatted text shown in the cell.
        return dates.get(selectedIndex).time;
    }

    /**
     * A click on a disabled date does nothing. On an enabled date it sets selectedIndex, then the
     * listener and refresh run, and the listener must be set before then.
     */
    private void bindClickListener(final ReserveDateViewHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.dateView.getText();
                if (dates.get(position).enable != 0) {
                    selectedIndex = position;
                    Logger.debug(TAG, dates.get(position).time);
                    listener.onDateSelected(v, dates.get(position).time, position);
                    // A full redraw moves the selected colors from the old cell to the new one.
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Both branches give dates.size(); a null list gives 0.
        return dates == null ? 0 : (dates.size() == 5 ? 5 : dates.size());
    }

    class ReserveDateViewHolder extends RecyclerView.ViewHolder {
        private final TextView dateView;
        private final TextView weekView;

        public ReserveDateViewHolder(View itemView) {
            super(itemView);
            dateView = (TextView) itemView.findViewById(R.id.reserve_date_commen);
            weekView = (TextView) itemView.findViewById(R.id.reserve_date_week);
        }
    }


    public interface OnDateSelectedListener {
        void onDateSelected(View view, String date, int position);
    }
}
