/*
 * Lists the user's vehicles as radio-style rows followed by one extra "新车" row, and tracks which
 * row is checked. setAutoList fills the list and preselects its first vehicle, and bindViewHolder
 * draws each row from selectedPosition. Each row's click moves the selection and redraws all rows.
 * Callers read the choice back through getSelectedPosition and getSelectedAuto, where a null auto
 * with a position equal to the list size means the new-car row.
 */
package com.ixroro.mall.auto.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixroro.mall.auto.model.MyAuto;
import com.ixroro.mall.core.R;

import java.util.ArrayList;

/**
 * <p>编辑车辆信息Adapter</p>
 */
public class EditAutoInfoAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    /**
     * 选择的item下标
     */
    private int selectedPosition = 0;
    /**
     * 车辆列表
     */
    private ArrayList<MyAuto> autoList;

    /**
     * Vehicle behind the checked row, or null when the new-car row is picked. It is only set by
     * setAutoList and by row clicks.
     */
    private MyAuto selectedAuto = null;

    public EditAutoInfoAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        autoList = new ArrayList<>();
    }

    public void setAutoList(ArrayList<MyAuto> autoList) {
        // A null list changes nothing. An empty list clears the rows but leaves selectedAuto and
        // selectedPosition as they were.
        if (autoList != null && !autoList.isEmpty()) {

            selectedAuto = autoList.get(0);
        }

        if (autoList != null) {
            // The elements are copied into the adapter's own list, so later changes to the
            // caller's list do not reach the rows.
            this.autoList.clear();
            notifyDataSetChanged();
            this.autoList.addAll(autoList);
            notifyDataSetChanged();
        }
    }

    public AutoInfoViewHolder createAutoInfoViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_dialog_edit_auto_info, parent, false);
        return new AutoInfoViewHolder(view);
    }

    /**
     * Positions below autoList.size() are vehicles, and the position equal to the size is the
     * trailing new-car row that getItemCount adds.
     */
    public void bindViewHolder(AutoInfoViewHolder holder, final int position) {
        if (position == selectedPosition) {
            holder.checkBox.setBackgroundResource(R.drawable.ic_radiobutton_selected);
        } else {
            holder.checkBox.setBackgroundResource(R.drawable.ic_radiobutton_selected_disabled);
        }

        if (autoList != null) {
            if (position < autoList.size()) {
                String vin = autoList.get(position).VIN;
                // Only the last five characters are shown, so "ABCDEFGH" gives "DEFGH". An empty
                // or shorter value is shown whole, and a null one prints as "null" through
                // String.format.
                if (TextUtils.isEmpty(vin) || vin.length() < 5) {
                    holder.vehicleNumberView.setText(String.format("车架号后五位:%s", vin));
                } else {
                    holder.vehicleNumberView.setText(String.format("车架号后五位:%s", vin.substring(vin.length() - 5, vin.length())));
                }

                String engineNum = autoList.get(position).engineNum;
                if (TextUtils.isEmpty(engineNum) || engineNum.length() < 5) {
                    holder.engineNumberView.setText(String.format("发动机号后五位:%s", engineNum));
                } else {
                    holder.engineNumberView.setText(String.format("发动机号后五位:%s", engineNum.substring(engineNum.length() - 5, engineNum.length())));
                }
                // Visibility is reset here because a recycled holder may come from the new-car
                // row, which hides this view.
                holder.engineNumberView.setVisibility(View.VISIBLE);
            } else {
                holder.vehicleNumberView.setText("新车");
                holder.engineNumberView.setVisibility(View.GONE);
            }
        }

        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked position is captured in the listener, and notifyDataSetChanged
                // redraws every row so only the new selection shows the selected icon. With an
                // empty vehicle list, selectedAuto is left untouched.
                selectedPosition = position;
                if (autoList != null && !autoList.isEmpty()) {
                    if (position < autoList.size()) {
                        selectedAuto = autoList.get(position);
                    } else {
                        selectedAuto = null;
                    }
                }
                notifyDataSetChanged();
            }
        });
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((AutoInfoViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAutoInfoViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        // 最后一项为“新车”
        int count = 1;
        if (autoList != null) {
            count += autoList.size();
        }
        return count;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public MyAuto getSelectedAuto() {
        return selectedAuto;
    }

    class AutoInfoViewHolder extends RecyclerView.ViewHolder {
        private ImageView checkBox;
        private TextView vehicleNumberView;
        private TextView engineNumberView;

        public AutoInfoViewHolder(View itemView) {
            super(itemView);
            checkBox = (ImageView) itemView.findViewById(R.id.edit_auto_info_cb);
            vehicleNumberView = (TextView) itemView.findViewById(R.id.edit_auto_info_vehicle_number);
            engineNumberView = (TextView) itemView.findViewById(R.id.edit_auto_info_engine_number);
        }
    }
}
