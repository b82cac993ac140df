/*
 * Single-choice option group: a title and a label read from CarDetailGroupView attributes sit
 * above a GridLayout of fixed-size buttons. populateOptions builds one TextView per label and
 * highlights the default. Each tap moves the orange highlight and reports the matching entry of
 * values through OnGroupSelectListener. selectedIndex and the buttons' ids, both equal to the
 * option index, are the state that lets the click handler find the old and new buttons. The
 * listener must be set before populateOptions for the default choice to be reported.
 */
package com.ixroro.mall.thirdshop.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixroro.mall.thirdshop.R;
import com.ixroro.util.ScreenUtils;

/**
 * 车详情参数选择View
 */
public class CarDetailGroupView extends LinearLayout {
    private static final String TAG = CarDetailGroupView.class.getSimpleName();

    private Context context;
    private String title;
    private String label;
    private TextView titleView;
    private TextView labelView;
    private GridLayout contentGrid;

    /**
     * Index of the highlighted option, which is also the view id of its button in contentGrid.
     */
    private int selectedIndex = 0;

    private OnGroupSelectListener callBack;

    public void setCallBack(OnGroupSelectListener callBack) {
        this.callBack = callBack;
    }

    public CarDetailGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CarDetailGroupView);

        final int indexCount = array.getIndexCount();
        // Walks only the attributes actually present, so a missing title or label stays null.
        for (int i = 0; i < indexCount; i++) {
            int attr = array.getIndex(i);
            if (attr == R.styleable.CarDetailGroupView_group_title) {
                title = array.getString(attr);
            } else if (attr == R.styleable.CarDetailGroupView_group_label) {
                label = array.getString(attr);
            }
        }
        array.recycle();
        initView(context);
    }

    public CarDetailGroupView(Context context) {
        this(context, null);
    }

    public CarDetailGroupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(Context context) {

        LayoutInflater.from(context).inflate(R.layout.view_car_detail_param_choose, this);
        titleView = (TextView) findViewById(R.id.group_title);
        labelView = (TextView) findViewById(R.id.group_label);
        contentGrid = (GridLayout) findViewById(R.id.group_content);

        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        } else {
            // Placeholder text shown when no title attribute is given.
            titleView.setText("请填写title");
        }
        if (!TextUtils.isEmpty(label)) {
            labelView.setText(label);
        }
    }

    /**
     * label and values are parallel arrays: the button at position i shows label[i] and reports
     * values[i]. An empty label array adds nothing and leaves selectedIndex as it was.
     */
    public void populateOptions(int columnSize, int defaultIndex, final String[] label, final String[] values) {
        if (label.length > 0) {
            contentGrid.setColumnCount(columnSize);
            // An out-of-range default falls back to the first option, e.g. three labels with
            // defaultIndex 5 select index 0.
            if (defaultIndex >= label.length) {
                defaultIndex = 0;
            }
            selectedIndex = defaultIndex;

            for (int i = 0; i < label.length; i++) {
                TextView tv = new TextView(context);

                final GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
                // Each button is 96 by 32 dp with 35 dp to its right and 20 dp below, converted to
                // pixels for the current screen.
                layoutParams.width = ScreenUtils.dpToPx(context, 96);
                layoutParams.height = ScreenUtils.dpToPx(context, 32);
                layoutParams.setMargins(0, 0, ScreenUtils.dpToPx(context, 35), ScreenUtils.dpToPx(context, 20));
                tv.setLayoutParams(layoutParams);
                tv.setGravity(Gravity.CENTER);

                if (i == defaultIndex) {
                    tv.setBackgroundResource(R.drawable.orange_btn);
                    tv.setTextColor(getResources().getColor(R.color.white));
                    // During population the callback fires only once, for the default option.
                    if (callBack != null) {
                        callBack.onGroupSelected(values[defaultIndex]);
                    }
                } else {
                    tv.setBackgroundResource(R.drawable.car_detail_radiobutton_normal);
                    tv.setTextColor(getResources().getColor(R.color.car_detail_button_gray));
                }
                tv.setTextSize(12);
                tv.setText(label[i]);
                tv.setTag(i);
                // Tag and id both hold the index; the click handler reads the tag and looks
                // buttons up by id.
                tv.setId(i);
                tv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the selected button does nothing. Otherwise, with 0 selected and
                        // button 2 tapped, button 2 turns orange, button 0 turns gray, values[2]
                        // is reported, then selectedIndex becomes 2.
                        if ((int) v.getTag() != selectedIndex) {
                            TextView selected = (TextView) contentGrid.findViewById((int) v.getTag());
                            selected.setBackgroundResource(R.drawable.orange_btn);
                            selected.setTextColor(getResources().getColor(R.color.white));

                            TextView previous = (TextView) contentGrid.findViewById(selectedIndex);
                            previous.setBackgroundResource(R.drawable.car_detail_radiobutton_normal);
                            previous.setTextColor(getResources().getColor(R.color.car_detail_button_gray));

                            if (callBack != null) {
                                callBack.onGroupSelected(values[(int) v.getTag()]);
                            }
                            // Updated last, so the lookup of the previous button above still uses
                            // the old index.
                            selectedIndex = (int) v.getTag();
                        }
                    }
                });
                contentGrid.addView(tv);
            }
        }
    }

    public interface OnGroupSelectListener {
        /**
         * Receives the value string of the chosen option, not its index.
         */
        void onGroupSelected(String value);
    }
}
