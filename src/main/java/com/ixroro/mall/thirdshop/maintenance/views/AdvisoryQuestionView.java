package com.ixroro.mall.thirdshop.maintenance.views;

public class AdvisoryQuestionView extends android.widget.LinearLayout {
}
