/*
 * Shows a read-only summary of an extended-warranty quote as six title and value rows from a
 * data-bound layout. Callers set the row titles with setLabelTexts and fill the values with
 * bindAmountInfo. Both take a parallel-import flag, and both must get the same value so titles and
 * values line up, because rows two to five hold different fields in each mode.
 */
package com.ixroro.mall.extendedwarranty.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.ixroro.mall.extendedwarranty.model.EWQueryAmountInfo;
import com.ixroro.mall.usedcar.R;
import com.ixroro.mall.usedcar.databinding.LayoutExtendedWarrantyAutoInfoBinding;
import com.ixroro.util.Logger;

public class ExtendedWarrantyAutoInfoLayout extends ConstraintLayout {

    /**
     * Generated binding for the inflated layout; it is set in the constructor and holds every
     * title and content view that the two methods write to.
     */
    private LayoutExtendedWarrantyAutoInfoBinding binding;
    private final String logTag = "Log.J";

    public ExtendedWarrantyAutoInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is true, so the inflated rows become children of this layout.
        binding = DataBindingUtil.inflate(inflater,R.layout.layout_extended_warranty_auto_info,this,true);
    }

    /**
     * Row one is always the car type. With the flag set, rows two to six are brand, series, age,
     * warranty items and term. Otherwise they are price, age, warranty items, compensation limit
     * and term.
     */
    public void setLabelTexts(boolean isParallelImport) {
        binding.oneTitle.setText("车  类  型:");
        if (isParallelImport) {
            binding.twoTitle.setText("品       牌:");
            binding.threeTitle.setText("车       系:");
            binding.fourTitle.setText("车辆年龄:");
            binding.fiveTitle.setText("延保项目:");
            binding.sixTitle.setText("延保期限:");
        } else {
            binding.twoTitle.setText("车辆价格:");
            binding.threeTitle.setText("车辆年龄:");
            binding.fourTitle.setText("延保项目:");
            binding.fiveTitle.setText("赔偿限额:");
            binding.sixTitle.setText("延保期限:");
        }
    }

    public void bindAmountInfo(boolean isParallelImport,EWQueryAmountInfo amountInfo){
        // amountInfo is used here before any row is touched, so a null argument throws at this
        // line.
        Logger.log(logTag,"EWQueryAmountInfo: " + amountInfo.toString());
        if (isParallelImport) {
            Logger.log(logTag,"平行进口车");
            // Row one shows a fixed type label, not a field of amountInfo.
            binding.oneContent.setText("平行进口车");
            binding.twoContent.setText(amountInfo.brand);
            binding.threeContent.setText(amountInfo.serie);
            binding.fourContent.setText(amountInfo.age);
            binding.fiveContent.setText(amountInfo.serviceRange);
            binding.sixContent.setText(amountInfo.termOfService);
        } else {
            Logger.log(logTag,"中规车");
            binding.oneContent.setText("中规车");
            // Joins price and series with a slash; for 中规车 the series travels in brand, e.g.
            // originalPrice 15 and brand "A4" show "15/A4", as the order detail shows it.
            binding.twoContent.setText(amountInfo.originalPrice+"/"+amountInfo.brand);
            binding.threeContent.setText(amountInfo.age);
            binding.fourContent.setText(amountInfo.serviceRange);
            // Only this mode shows the compensation limit; parallel imports show brand and series
            // instead.
            binding.fiveContent.setText(amountInfo.compen);
            binding.sixContent.setText(amountInfo.termOfService);
        }
    }

}
