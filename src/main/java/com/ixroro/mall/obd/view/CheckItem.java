/*
 * Labelled check box row. The title comes from the checkTitle XML attribute or from setText. Each
 * change of the inner CheckBox, whether tapped or set through setCheckStatus, goes to one
 * CheckChangeListener together with this item and the new state.
 */
package com.ixroro.mall.obd.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixroro.obd.R;

public class CheckItem extends RelativeLayout {

    public CheckBox checkBox;
    private TextView titleView;

    public int index;

    private CheckChangeListener listener;

    public CheckItem(Context context) {
        super(context);
        initView();
    }

    public CheckItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CheckItem);
        // getString returns null when the attribute is absent, which leaves the title empty.
        String checkTitle = a.getString(R.styleable.CheckItem_checkTitle);
        // recycle returns the TypedArray to the system, so it must not be read after this line.
        a.recycle();
        titleView.setText(checkTitle);
    }

    private void initView() {
        // 绑定view
        LayoutInflater.from(getContext()).inflate(R.layout.view_check_item, this);
        titleView = (TextView) findViewById(R.id.check_title);
        checkBox = (CheckBox) findViewById(R.id.check_box);
        // CompoundButton calls this only when the checked state actually changes, so
        // setCheckStatus with the current value reports nothing.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // A null listener is allowed; changes made before setOBDCheckListener are dropped.
                if (null != listener) listener.onCheckStatusChanged(CheckItem.this, getCheckStatus());
            }
        });
    }


    /**
     * 获取是否勾选
     *
     * @return true为勾选，false为未勾选
     */
    public boolean getCheckStatus() {
        return checkBox.isChecked();
    }


    public void setText(String text) {
        titleView.setText(text);
    }

    /**
     * 设置是否勾选
     *
     * @param status true为勾选，false为未勾选
     */
    public void setCheckStatus(boolean status) {
        checkBox.setChecked(status);
    }

    /**
     * 设置勾选监听
     *
     * @param listener listener
     */
    public void setOBDCheckListener(CheckChangeListener listener) {
        this.listener = listener;
    }

    public interface CheckChangeListener {
        void onCheckStatusChanged(CheckItem item, boolean isChecked);
    }
}
