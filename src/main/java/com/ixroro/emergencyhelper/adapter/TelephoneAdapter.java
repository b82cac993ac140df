/*
 * Lists the emergency contact rows, one per title in the string array emergency_telephone_title.
 * setEmergencyData supplies a map from row position to saved contact data and triggers a rebind.
 * bindHolder first applies a default for each position, then overrides it from that map. A click
 * acts on the text the row shows: empty text opens the screen where that contact is chosen, and
 * any other text is passed to callPhone, which opens a dial dialog. Row 5 always dials.
 */
package com.ixroro.emergencyhelper.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixroro.emergencyhelper.common.EmergencyNavigator;
import com.ixroro.emergencyhelper.model.EmergencyLocalModel;
import com.ixroro.mall.auto.data.AutoDialog;

import hxqc.mall.R;

import java.util.HashMap;

/**
 * Function:
 * 紧急电话的适配器
 */
public class TelephoneAdapter extends RecyclerView.Adapter{
    private Context context;
    private LayoutInflater inflater;
    private String[] titles;
    private OnItemClickListener listener;
    /**
     * Keyed by row position; may be null, for example when EmergencyStorage.loadAllTelephones
     * finds nothing stored, and every row then keeps its default.
     */
    private HashMap<Integer, EmergencyLocalModel> emergencyMap;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public TelephoneAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        titles = context.getResources().getStringArray(R.array.emergency_telephone_title);
    }

    public void setEmergencyData(HashMap<Integer, EmergencyLocalModel> data) {
        emergencyMap = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((TelephoneHolder) holder, position);
    }

    public TelephoneHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_emergency_telephone, parent, false);
        return new TelephoneHolder(view);
    }

    public void bindHolder(final TelephoneHolder holder, final int position) {
        // getItemCount returns titles.length, so position always indexes this array.
        holder.titleView.setText(titles[position]);

        // 紧急救援电话
        if (position == 5){
            holder.addButton.setVisibility(View.GONE);
            holder.contentView.setVisibility(View.VISIBLE);
            holder.contentView.setText("400-0000-000");
        } else {
            // 隐藏内容,默认显示添加按钮
            holder.addButton.setVisibility(View.VISIBLE);
            holder.contentView.setVisibility(View.INVISIBLE);
            holder.contentView.setText("");
        }
        // 本地有数据
        if (emergencyMap != null && emergencyMap.get(position) != null) {
            // 本地数据为空, 显示添加按钮
            if (TextUtils.isEmpty(emergencyMap.get(position).phone)) {
                holder.addButton.setVisibility(View.VISIBLE);
                holder.contentView.setVisibility(View.INVISIBLE);
                holder.contentView.setText("");
            } else if (position == 2){ // 特殊情况
                holder.addButton.setVisibility(View.GONE);
                holder.contentView.setVisibility(View.VISIBLE);
                String content = formatPhone(emergencyMap.get(position).otherPhone);
                holder.contentView.setText(content);
            }else {
                holder.addButton.setVisibility(View.GONE);
                holder.contentView.setVisibility(View.VISIBLE);
                String content = formatPhone(emergencyMap.get(position).phone);
                holder.contentView.setText(content);
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shown text serves as state. Empty means no contact yet, so the click opens
                // setup: insurance, position, rescue company or brand choice. Non-empty text is
                // dialed as shown, hyphens included.
                switch (position){
                    case 0: // 车险
                        if (TextUtils.isEmpty(holder.contentView.getText())){
                            EmergencyNavigator.startInsurance(context);
                        } else {
                            callPhone(holder.contentView.getText().toString());
                        }
                        break;
                    case 1:
                    case 2:
                        if (TextUtils.isEmpty(holder.contentView.getText())){
                            EmergencyNavigator.startPosition(context);
                        } else {
                            callPhone(holder.contentView.getText().toString());
                        }
                        break;
                    case 3: // 救援
                        if (TextUtils.isEmpty(holder.contentView.getText())){
                            EmergencyNavigator.startRescueCompany(context);
                        } else {
                            callPhone(holder.contentView.getText().toString());
                        }
                        break;
                    case 4: // 4S店
                        if (TextUtils.isEmpty(holder.contentView.getText())){
                            EmergencyNavigator.startChooseBrand(context);
                        } else {
                            callPhone(holder.contentView.getText().toString());
                        }
                        break;
                    case 5: // 紧急救援电话直接拨打
                        callPhone(holder.contentView.getText().toString());
                        break;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return titles.length;
    }

    class TelephoneHolder extends RecyclerView.ViewHolder {
        private ImageView addButton;
        private TextView contentView;
        private TextView titleView;

        public TelephoneHolder(View view) {
            super(view);
            addButton = (ImageView) view.findViewById(R.id.item_emergency_telephone_add_btn);
            contentView = (TextView) view.findViewById(R.id.item_emergency_telephone_content);
            titleView = (TextView) view.findViewById(R.id.item_emergency_telephone_title);
        }
    }

    /**
     * Hands the number, exactly as displayed, to an AutoDialog call-phone dialog and shows it.
     */
    private void callPhone(String phone){
        AutoDialog.create(context).showCallPhone(phone).show();
    }

    /**
     * 不少于 10 位的纯数字电话在第 3、7 位后插入分隔符
     * @param phone 需要格式化的电话
     * @return 返回格式化后的电话
     */
    private String formatPhone(String phone){
        // Expects non-null input; strings with any non-digit, or with fewer than 10 characters,
        // come back unchanged. Example: "13812345678" becomes "138-12345678" after the first
        // insert, and index 8 of that buffer falls after the seventh digit, giving
        // "138-1234-5678".
        if (!phone.matches("[0-9]+")|| phone.length() < 10){
            return phone;
        }
        StringBuffer buffer = new StringBuffer(phone);


        buffer.insert(3, "-");
        buffer.insert(8, "-");
        return buffer.toString();
    }
}
