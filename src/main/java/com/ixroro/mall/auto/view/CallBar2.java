/*
 * Shows a clickable bar with a title and a phone number, taken from the CallBar XML attributes or
 * from the setters. Tapping the bar opens a CallDialog for the current number. Its call button
 * dismisses the dialog and passes the number to PriceFormatter.callPhone, and its cancel button
 * only dismisses. The click reads the number field rather than the TextView, so the setters are
 * the way to change what gets dialed.
 */
package com.ixroro.mall.auto.view;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixroro.mall.core.R;
import com.ixroro.mall.core.location.PriceFormatter;

/**
 * function: 来电按钮条目
 */
public class CallBar2 extends LinearLayout {
    private TextView titleView;
    private TextView numberView;
    /**
     * The constructor replaces this default with the attribute value, which is null when the
     * attribute is absent. The click check treats null and empty alike.
     */
    private String number = "";
    /**
     * Kept when the title attribute is missing or empty.
     */
    private String title = "客服电话";

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        titleView.setText(title);
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
        numberView.setText(number);
    }
    public void setNumber(int number) {
        // Converted to its decimal string, e.g. 12345 becomes "12345", so field and view always
        // hold the same text.
        this.number =   number+"";
        numberView.setText(number+"");
    }

    /**
     * Chains to the one-argument constructor, which inflates with null attributes, then overrides
     * the title and number.
     */
    public CallBar2(Context context, String title, String number) {
        this(context);
        setTitle(title);
        setNumber(number);
    }

    public CallBar2(Context context) {
        this(context, null);
    }

    public CallBar2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CallBar2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.t_view_call_bar, this);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CallBar);
        number = a.getString(R.styleable.CallBar_call_number);
        String t = a.getString(R.styleable.CallBar_call_title);
        if (!TextUtils.isEmpty(t)) {
            title = t;
        }
        // The TypedArray is recycled as soon as both values are read; nothing reads it afterwards.
        a.recycle();

        titleView = (TextView) findViewById(R.id.call_bar_title_tv);
        numberView = (TextView) findViewById(R.id.call_bar_number_tv);
        titleView.setText(title);
        numberView.setText(number);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at tap time, so a number set after construction is the one
                // offered in the dialog.
                if (!TextUtils.isEmpty(number)) {
                    CallDialog callDialog = new CallDialog(getContext(), number);
                    callDialog.show();
                }
            }
        });
    }

    public static class CallDialog extends Dialog implements View.OnClickListener {
        private Context context;
        private String number = "";

        public CallDialog(Context context, String callNumber) {
            super(context);
            // Must come before setContentView, since Android rejects window feature requests once
            // content has been set.
            requestWindowFeature(Window.FEATURE_NO_TITLE);

            setContentView(R.layout.view_call_dialog);
            this.context = context;
            this.number = callNumber;
            ((TextView) findViewById(R.id.call_dialog_number)).setText(callNumber);

            findViewById(R.id.call_dialog_to_call).setOnClickListener(this);
            findViewById(R.id.call_dialog_cancel).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.call_dialog_to_call) {
                // Dismissed before dialing so the dialog is not left open behind the call.
                dismiss();
                PriceFormatter.callPhone(context, number);
            } else if (id == R.id.call_dialog_cancel) {
                dismiss();
            }
        }
    }
}
