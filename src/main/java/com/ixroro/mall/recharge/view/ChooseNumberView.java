/*
 * Amount picker combining a three-column grid of preset buttons with a numeric field for other
 * amounts. The two are kept exclusive: clicking a preset clears the field and checks only that
 * button, while typing unchecks every button. Both paths end in setNumber, which stores the value
 * and notifies OnNumberListener. An emptied field reports -1, and typed values above a positive
 * max are replaced by max.
 */
package com.ixroro.mall.recharge.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * 充值金额：服务端配置的金额按钮，或输入其他金额（不超过 max）
 */
public class ChooseNumberView extends LinearLayout {
    private GridLayout numberGrid;
    private EditText editText;
    private ArrayList<ChargeNumberItem> items = new ArrayList<>();
    private ArrayList<Integer> numbers;
    /**
     * Any value of zero or below disables the cap, since the check needs max > 0.
     */
    private int max = -1;
    /**
     * -1 means nothing is selected.
     */
    private float number = -1;
    private OnNumberListener onNumberListener;
    private OnEditListener onEditListener;

    public ChooseNumberView(Context context) {
        this(context, null);
    }

    public ChooseNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        numberGrid = new GridLayout(context);
        numberGrid.setColumnCount(3);
        addView(numberGrid);
        editText = new EditText(context);
        editText.setHint("其他金额");
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        addView(editText);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Also fires when a preset click clears the field, so the listener first gets -1
                // and then the preset value.
                if (TextUtils.isEmpty(s)) {
                    setNumber(-1);
                    return;
                }
                float value = Float.parseFloat(s.toString());
                // 超过上限时改为上限
                if (max > 0 && value > max) {
                    // E.g. with max 500, typing 800 rewrites the text to "500". That rewrite
                    // re-enters this watcher, which then reports 500, so 800 is never reported.
                    // The cursor is moved to the end of the new text.
                    editText.setText(String.valueOf(max));
                    editText.setSelection(editText.getText().length());
                    return;
                }
                // -1 matches no index, so every preset button is unchecked.
                checkItem(-1);
                setNumber(value);
            }
        });
    }

    /** 金额按钮，单位元 */
    public void setNumbers(ArrayList<Integer> numbers) {
        // Rebuilds all buttons from the list; null just empties the grid. The current number is
        // not reset.
        this.numbers = numbers;
        numberGrid.removeAllViews();
        items.clear();
        if (numbers == null) {
            return;
        }
        for (int i = 0; i < numbers.size(); i++) {
            final int index = i;
            ChargeNumberItem item = new ChargeNumberItem(getContext());
            item.setNumber(numbers.get(i));
            item.setChecked(false);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editText.setText("");
                    checkItem(index);
                    // Reads the value from the field at click time; the Integer is widened to
                    // float.
                    setNumber(ChooseNumberView.this.numbers.get(index));
                }
            });
            items.add(item);
            numberGrid.addView(item);
        }
    }

    /**
     * Checks the button at index and unchecks the rest; -1 unchecks all.
     */
    private void checkItem(int index) {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setChecked(i == index);
        }
    }

    private void setNumber(float number) {
        this.number = number;
        if (onNumberListener != null) {
            onNumberListener.onNumberChanged(number);
        }
    }

    /**
     * Applies only to later typing; text already in the field is not rechecked.
     */
    public void setMax(int max) {
        this.max = max;
    }

    /** 选定的金额，未选时为 -1 */
    public float getNumber() {
        return number;
    }

    public EditText getEditText() {
        return editText;
    }

    public void setOnNumberListener(OnNumberListener onNumberListener) {
        this.onNumberListener = onNumberListener;
    }

    public void setOnEditListener(OnEditListener onEditListener) {
        this.onEditListener = onEditListener;
    }

    public interface OnNumberListener {
        void onNumberChanged(float number);
    }

    public interface OnEditListener {
        void onEditDone();
    }
}
