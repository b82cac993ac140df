package com.ixroro.mall.thirdshop.maintenance.views;

public class AdvisoryAnswerView extends android.widget.LinearLayout {
}
