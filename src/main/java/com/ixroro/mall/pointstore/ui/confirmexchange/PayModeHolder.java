/*
 * Binds one car row in a list, with a checkbox that mirrors the ListView's single-choice state.
 * bindListeners switches the parent ListView to single choice. A row click then toggles that row's
 * checked state, refreshes the adapter so every visible row rebinds, and toasts the row position.
 * bindData sets each checkbox from the list, so bindListeners must run before bindData reads
 * listView.
 */
package com.ixroro.mall.pointstore.ui.confirmexchange;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.ixroro.mall.core.location.toast.ToastHelper;
import com.ixroro.mall.core.views.adapter.BaseListItem;
import com.ixroro.mall.pointstore.R;
import com.ixroro.mall.pointstore.model.MyAutoForIntegral;

@Deprecated
public class PayModeHolder extends BaseListItem {
    private TextView carNoText;
    private CheckBox checkBox;


    private int checkedPosition = -1;
    private ListView listView;
    private View itemView;

    @Override
    protected void bindData(Object data, int position) {
        updateCheckState((MyAutoForIntegral) data, position);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_integral_paymode;
    }

    @Override
    public void initViews(View convertView) {
        itemView = convertView;
        carNoText = (TextView) findView(R.id.car_no);
        checkBox = (CheckBox) findView(R.id.checkbox);
    }

    @Override
    public void bindListeners(final View convertView) {
        listView = (ListView) getParentView();
        // 将listview的选择模式设置为单选
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In single-choice mode, checking one row unchecks the previous one;
                // notifyDataSetChanged makes every row rebind so each checkbox matches.
                listView.setItemChecked(position, !listView.isItemChecked(position));
                getAdapter().notifyDataSetChanged();
                ToastHelper.show(position+"");
            }
        });
    }

    protected void updateCheckState(MyAutoForIntegral myAuto, int position) {
        if (listView.isItemChecked(position)) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        itemView.setClickable(true);
    }
}
