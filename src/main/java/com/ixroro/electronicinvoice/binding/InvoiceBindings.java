/*
 * Static helpers that the data-binding layouts call to turn an OpenInvoiceBean or a raw value into
 * display text, a drawable id or a View visibility constant, plus two binding adapters that push
 * such values into an ImageView. The helpers keep no state: order type codes "10" and "20" decide
 * the amount text and detail visibility, and buyer type codes "10" and "20" decide the name
 * prefix.
 */
package com.ixroro.electronicinvoice.binding;

import android.databinding.BindingAdapter;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.ixroro.electronicinvoice.bean.OpenInvoiceBean;

import hxqc.mall.R;

public class InvoiceBindings {
    // 处理特殊文本关联逻辑
    public static String getAmountText(OpenInvoiceBean bean) {
        // Order type "10" shows the amount, "20" shows the fixed detail label, and any other type
        // falls back to the amount.
        if (bean.getOrderType().equals("10")) {
            return bean.getBillAmount() + "";
        } else if (bean.getOrderType().equals("20")) {
            return "查看详情";
        }

        return bean.getBillAmount() + "";
    }

    // 根据状态动态返回资源 ID
    public static int getSelectIconRes(OpenInvoiceBean bean) {
        return bean.isSelect() ? R.drawable.invioice_selected : R.drawable.invioice_unselected;
    }

    // 控制组件显示逻辑
    public static int getDetailVisibility(OpenInvoiceBean bean) {
        return bean.getOrderType().equals("10") ? View.VISIBLE : View.GONE;
    }


    //自定义 XML 属性绑定
    @BindingAdapter("studentAvatar")
    public static void setAvatarResource(ImageView imageView, int resId) {
        imageView.setImageResource(resId);
    }

    @BindingAdapter("setVisibility")
    public static void bindVisibility(ImageView imageView, int resId) {
        Log.i("Tag", "resId " + resId);
        // The int goes straight to setVisibility, so the XML must supply a View visibility
        // constant, such as the value from getDetailVisibility.
        imageView.setVisibility(resId);
    }

    public static String formatYuan(Double value) {
        // String concatenation gives "12.5元" for 12.5 and "null元" for a null value.
        return value + "元";
    }

    // 按抬头类型在名称前加上“个人”或“单位”
    public static String formatBuyerName(String currBuyerName, String buyerType) {
        if ("10".equals(buyerType)) {
            return "个人(" + currBuyerName + ")";
        } else if ("20".equals(buyerType)) {
            return "单位(" + currBuyerName + ")";
        } else {
            // Any other buyer type, including null, yields an empty string rather than the bare
            // name.
            return "";
        }
    }
}
