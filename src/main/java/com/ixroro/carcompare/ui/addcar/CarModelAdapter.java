/*
 * Shows stored car models with checkboxes whose state lives in the ListView's checked-item state.
 * When editable, a tap checks or unchecks the row, writes isCheck to the database, reloads every
 * row from ChooseCarStore and posts an "updata_status" Event. Checking is refused once ten models
 * are already checked. In read-only mode only the ListView state toggles, and nothing is limited
 * or stored. Both click handling and binding use listView, so the two-argument constructor is
 * needed.
 */
package com.ixroro.carcompare.ui.addcar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixroro.carcompare.choosecar.ChooseCarStore;
import com.ixroro.mall.core.base.BaseListAdapter;
import com.ixroro.mall.core.db.carcomparedb.ChooseCarModel;
import com.ixroro.mall.core.db.carcomparedb.ChooseCarModel_Table;
import com.ixroro.mall.core.location.ToastUtil;
import com.ixroro.mall.core.model.Event;

import org.greenrobot.eventbus.EventBus;

import hxqc.mall.R;

public class CarModelAdapter extends BaseListAdapter<ChooseCarModel, BaseListAdapter.ViewHolder> {
    // when set, checks are neither limited nor written to the database
    private boolean readOnly = false;
    private ListView listView;

    public CarModelAdapter(Context context) {
        super(context);
    }

    public CarModelAdapter(Context context, ListView listView) {
        super(context);
        this.listView = listView;
    }

    @Override
    protected BaseListAdapter.ViewHolder createViewHolder(int position, ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_compare, null, false);
        return new CarViewHolder(itemView);
    }

    @Override
    protected void bindViewHolder(BaseListAdapter.ViewHolder holder, final View itemView, final int position, final ChooseCarModel item) {
        CarViewHolder h = (CarViewHolder) holder;

        h.modelNameText.setText(item.getModelName());

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Counts checked rows in the store: with 10 checked, 10 > 9 blocks an eleventh,
                // while with 9 the tap goes through and makes 10. Unchecking a row is never
                // blocked.
                if (!readOnly && !listView.isItemChecked(position) && ChooseCarStore.queryChooseCars(ChooseCarModel_Table.isCheck.eq(1)).size() > 9) {
                    // The toast text states the ten-model limit.
                    ToastUtil.showToast(context, "最多选择10款车型");
                } else {
                    listView.setItemChecked(position, !listView.isItemChecked(position));
                    if (!readOnly) {
                        item.setIsCheck(listView.isItemChecked(position) ? 1 : 0);
                        item.update();
                        // Replaces the adapter's rows with a fresh store query, so row order and
                        // content follow the database.
                        items = ChooseCarStore.queryChooseCars();
                    }
                    notifyDataSetChanged();
                    // Tells other screens that check states changed.
                    EventBus.getDefault().post(new Event("", "updata_status"));
                }
            }
        });
        // When editable, the stored isCheck overrides the ListView state on each bind, so list
        // checks match the database.
        if (!readOnly) {
            listView.setItemChecked(position, item.getIsCheck() == 1);
        }
        // The checkbox only mirrors the ListView state, so it is updated here on every bind.
        h.checkBox.setChecked(listView.isItemChecked(position));

    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    private class CarViewHolder extends BaseListAdapter.ViewHolder {
        private TextView modelNameText;
        private CheckBox checkBox;
        public RelativeLayout mainLayout;


        public CarViewHolder(View view) {
            super(view);
            modelNameText = (TextView) findView(R.id.model_name);
            checkBox = (CheckBox) findView(R.id.checkbox);
            mainLayout = (RelativeLayout) findView(R.id.main);

        }
    }
}
