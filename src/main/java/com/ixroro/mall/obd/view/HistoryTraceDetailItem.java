/*
 * One name, value and unit row for a trip statistic. The dataType XML attribute picks the name and
 * unit, and setData fills in the value text.
 */
package com.ixroro.mall.obd.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixroro.obd.R;

public class HistoryTraceDetailItem extends LinearLayout {

    private TextView nameView;
    private TextView unitView;
    private TextView valueView;

    public HistoryTraceDetailItem(Context context) {
        // When built in code, the row keeps the layout's own name and unit text, because no
        // dataType is read.
        super(context);
        initView();
    }

    public HistoryTraceDetailItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();

        // 获取自定义属性
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.HistoryTraceDetailItem);
        // dataType is 1-based and must be 1 to 12; an absent attribute gives 1, the first entry.
        int dataType = a.getInt(R.styleable.HistoryTraceDetailItem_dataType, 1);
        a.recycle();


        // names and units are parallel arrays read at the same index, so an entry added to one
        // needs its partner in the other.
        String[] names = new String[]{"最高速度", "怠速时间", "超速", "急加速", "急减速", "急转弯", "里程", "平均车速", "用时", "油耗", "油费", "平均油耗"};
        nameView.setText(names[dataType - 1]);
        String[] units = new String[]{"km/h", "分", "次", "次", "次", "次", "km", "km/h", "分", "升", "元", "L/100km"};
        unitView.setText(units[dataType - 1]);

    }

    private void initView() {
        // 绑定view
        LayoutInflater.from(getContext()).inflate(R.layout.view_history_trace_detail_item, this);
        nameView = (TextView) findViewById(R.id.item_name);
        valueView = (TextView) findViewById(R.id.item_value);
        unitView = (TextView) findViewById(R.id.item_unit);
    }

    public void setData(String data) {
        valueView.setText(data);
    }
}
