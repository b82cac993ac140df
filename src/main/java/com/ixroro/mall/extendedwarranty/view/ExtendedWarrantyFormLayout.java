/*
 * A fixed five-row extended-warranty form made of ExtendedWarrantyFormItemLayout rows, found by id
 * after its layout is inflated. setItemsForMode fills each row's caption and hint and clears its
 * value. Values are then written by index with setRightTextAt and read back through the numbered
 * getters. Calling setItemsForMode again discards any values already shown.
 */
package com.ixroro.mall.extendedwarranty.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.ixroro.mall.usedcar.R;

public class ExtendedWarrantyFormLayout extends ConstraintLayout {

    private final String incompleteMessage = "请将您的信息填写完整";

    /**
     * Rows in display order: index 0 of setRightTextAt is itemOne and index 4 is itemFive.
     */
    private ExtendedWarrantyFormItemLayout itemOne;
    private ExtendedWarrantyFormItemLayout itemTwo;
    private ExtendedWarrantyFormItemLayout itemThree;
    private ExtendedWarrantyFormItemLayout itemFour;
    private ExtendedWarrantyFormItemLayout itemFive;


    /**
     * 构造方法
     *
     * @param context context
     * @param attrs   attrs
     */
    public ExtendedWarrantyFormLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.layout_extended_warranty_form, this);

        itemOne = (ExtendedWarrantyFormItemLayout) findViewById(R.id.e_w_item_one);
        itemTwo = (ExtendedWarrantyFormItemLayout) findViewById(R.id.e_w_item_two);
        itemThree = (ExtendedWarrantyFormItemLayout) findViewById(R.id.e_w_item_three);
        itemFour = (ExtendedWarrantyFormItemLayout) findViewById(R.id.e_w_item_four);
        itemFive = (ExtendedWarrantyFormItemLayout) findViewById(R.id.e_w_item_five);
    }

    /**
     * In price mode, row one holds the price and row four the compensation limit. Otherwise rows
     * one and two are brand and series, and there is no compensation row. Row five is the term in
     * both modes.
     */
    public void setItemsForMode(boolean showPriceFields) {
        if (showPriceFields) {
            itemOne.setTexts("车辆价格:", "", "请选择车辆品牌/车系/车型");
            itemTwo.setTexts("车辆年龄:", "", "请选择车辆年龄");
            itemThree.setTexts("延保项目:", "", "请选择车辆延保项目");
            itemFour.setTexts("赔偿限额:", "", "请选择最高赔付限额");
            itemFive.setTexts("延保期限:", "", "请选择车辆延保时间或里程");
        } else {
            itemOne.setTexts("品牌:", "", "请选择车辆品牌");
            itemTwo.setTexts("车系:", "", "请选择车辆车系");
            itemThree.setTexts("车辆年龄:", "", "请选择车辆年龄");
            itemFour.setTexts("延保项目:", "", "请选择车辆延保项目");
            itemFive.setTexts("延保期限:", "", "请选择车辆延保时间或里程");
        }
    }

    /**
     * An index outside 0 to 4 is ignored without error; for example, index 5 changes nothing.
     */
    public void setRightTextAt(int index, CharSequence rightText) {
        if (index == 0) {
            itemOne.setRightText(rightText);
        } else if (index == 1) {
            itemTwo.setRightText(rightText);
        } else if (index == 2) {
            itemThree.setRightText(rightText);
        } else if (index == 3) {
            itemFour.setRightText(rightText);
        } else if (index == 4) {
            itemFive.setRightText(rightText);
        }
    }

    /**
     * l1 to l5 go to the value views of rows one to five in order. Passing null for a row removes
     * that row's click listener.
     */
    public void setRightClickListeners(View.OnClickListener l1, View.OnClickListener l2, View.OnClickListener l3, View.OnClickListener l4, View.OnClickListener l5) {
        itemOne.setRightTextOnClickListener(l1);
        itemTwo.setRightTextOnClickListener(l2);
        itemThree.setRightTextOnClickListener(l3);
        itemFour.setRightTextOnClickListener(l4);
        itemFive.setRightTextOnClickListener(l5);
    }

    /**
     * After setItemsForMode, a row with no value yet returns an empty string here and in the other
     * getters, not its hint.
     */
    public String getOneRightText() {
        return itemOne.getRightText();
    }

    public String getTwoRightText() {
        return itemTwo.getRightText();
    }

    public String getThreeRightText() {
        return itemThree.getRightText();
    }

    public String getFourRightText() {
        return itemFour.getRightText();
    }

    public String getFiveRightText() {
        return itemFive.getRightText();
    }
}
