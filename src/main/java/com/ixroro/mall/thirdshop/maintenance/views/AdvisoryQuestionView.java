/*
 * Layout that shows or hides itself depending on whether a question is present; a null question
 * sets GONE so it takes no space.
 */
package com.ixroro.mall.thirdshop.maintenance.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ixroro.mall.core.model.advisory.Question;

/**
 * 咨询中的提问：无提问时隐藏
 */
public class AdvisoryQuestionView extends LinearLayout {
    public AdvisoryQuestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showQuestion(Question question) {
        setVisibility(question == null ? GONE : VISIBLE);
    }
}
