/*
 * Phone number entry: a phone-keyboard field above a list of past recharge numbers built by
 * setHistory. Tapping a history row writes its number into the field. getPhoneNumber strips
 * spaces, and getName looks that number up in the same history list to return the owner name. The
 * keyboard's next action is forwarded to OnEditNextListener.
 */
package com.ixroro.mall.recharge.view;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixroro.mall.recharge.model.PrepaidHistory;

import java.util.ArrayList;

/**
 * 充值手机号：输入框与历史充值号码（点选填入）
 */
public class InputPhoneView extends LinearLayout {
    private EditText phoneEdit;
    private LinearLayout historyLayout;
    private ArrayList<PrepaidHistory> histories = new ArrayList<>();
    private OnEditNextListener onEditNextListener;

    public InputPhoneView(Context context) {
        this(context, null);
    }

    public InputPhoneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        phoneEdit = new EditText(context);
        phoneEdit.setHint("请输入手机号码");
        phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        phoneEdit.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        phoneEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Consumes the next action only when a listener is set. Otherwise it returns
                // false, so the default editor handling applies.
                if (actionId == EditorInfo.IME_ACTION_NEXT && onEditNextListener != null) {
                    onEditNextListener.onEditNext();
                    return true;
                }
                return false;
            }
        });
        addView(phoneEdit);
        historyLayout = new LinearLayout(context);
        historyLayout.setOrientation(VERTICAL);
        addView(historyLayout);
    }

    public void setPhoneNumber(String phoneNumber) {
        phoneEdit.setText(phoneNumber);
    }

    /** 输入的号码，去掉空格 */
    public String getPhoneNumber() {
        // E.g. "123 4567" becomes "1234567"; other separators are kept.
        return phoneEdit.getText().toString().replace(" ", "");
    }

    /** 号码在历史记录中时的机主姓名 */
    public String getName() {
        // Exact match against the stripped number; the first match wins, and "" means no match or
        // no history.
        String phone = getPhoneNumber();
        for (PrepaidHistory history : histories) {
            if (phone.equals(history.phoneNumber)) {
                return history.name;
            }
        }
        return "";
    }

    /**
     * Replaces the list that getName searches, so data must not be null. Each row shows the
     * number, plus two spaces and the name when a name exists.
     */
    public void setHistory(ArrayList<PrepaidHistory> data) {
        histories = data;
        historyLayout.removeAllViews();
        for (final PrepaidHistory history : data) {
            TextView item = new TextView(getContext());
            item.setText(TextUtils.isEmpty(history.name) ? history.phoneNumber : history.phoneNumber + "  " + history.name);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only fills the field; it does not trigger the next action.
                    setPhoneNumber(history.phoneNumber);
                }
            });
            historyLayout.addView(item);
        }
    }

    public void setOnEditNextListener(OnEditNextListener onEditNextListener) {
        this.onEditNextListener = onEditNextListener;
    }

    public interface OnEditNextListener {
        void onEditNext();
    }
}
