/*
 * Layout that shows or hides itself depending on whether an answer is present; a null answer sets
 * GONE so it takes no space.
 */
package com.ixroro.mall.thirdshop.maintenance.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ixroro.mall.core.model.advisory.Answer;

/**
 * 咨询中的回答：无回答时隐藏
 */
public class AdvisoryAnswerView extends LinearLayout {
    public AdvisoryAnswerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showAnswer(Answer answer) {
        setVisibility(answer == null ? GONE : VISIBLE);
    }
}
