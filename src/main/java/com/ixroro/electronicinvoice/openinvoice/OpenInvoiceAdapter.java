/*
 * Binds OpenInvoiceBean items into data-bound rows of a RecyclerView and styles each row by the
 * invoice type the adapter was built with. For "20", rows show a blue 查看详情 link and open
 * OpenInvoiceDetailActivity with the tapped bean. For any other type, rows show the amount in
 * orange with an amount icon. The list it shows is swapped whole through setData.
 */
package com.ixroro.electronicinvoice.openinvoice;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ixroro.electronicinvoice.InvoiceConstants;
import com.ixroro.electronicinvoice.bean.OpenInvoiceBean;
import com.ixroro.electronicinvoice.view.BaseRecyclerAdapter;
import com.ixroro.electronicinvoice.view.BindingViewHolder;

import hxqc.mall.R;
import hxqc.mall.binding.ItemOpenInvoiceBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 开票列表 adapter
 */
public class OpenInvoiceAdapter extends BaseRecyclerAdapter<OpenInvoiceBean> {
    /**
     * Fixed for the adapter's lifetime, so every row of one list takes the same branch in
     * bindItem.
     */
    private String invoiceType;

    OpenInvoiceAdapter(Context context, String invoiceType, List<OpenInvoiceBean> items) {
        super(items, context);
        this.invoiceType = invoiceType;
    }

    /**
     * Replaces the list reference instead of copying it. The fragment relies on this when it
     * passes its own invoices list back after changing the selection flags.
     */
    public void setData(ArrayList<OpenInvoiceBean> invoiceBeen) {
        items = invoiceBeen;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        ItemOpenInvoiceBinding mBinding = DataBindingUtil.inflate(inflater, R.layout.item_open_invoice, parent, false);
        return new BindingViewHolder<>(mBinding);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, final int position) {
        ItemOpenInvoiceBinding binding = DataBindingUtil.getBinding(holder.itemView);
        assert binding != null;
        binding.setBean(items.get(position));
        // Applies the bean's bindings right away, so the text, color and visibility set below come
        // after them.
        binding.executePendingBindings();
        //已开票状态时
        if (invoiceType.equals("20")) {
            binding.moneyText.setText("查看详情");
            binding.moneyText.setTextColor(ContextCompat.getColor(context, R.color.widget_font_blue));
            binding.itemContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, OpenInvoiceDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // The bean is stored under InvoiceConstants.dateType, the key
                    // OpenInvoiceDetailActivity reads it back from.
                    bundle.putParcelable(InvoiceConstants.dateType, items.get(position));
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
            binding.amountIcon.setVisibility(View.GONE);
            binding.labelText.setVisibility(View.VISIBLE);
            binding.issueDate.setVisibility(View.VISIBLE);
        } else {//未开票状态时
            binding.labelText.setVisibility(View.GONE);
            binding.issueDate.setVisibility(View.GONE);
            binding.amountIcon.setVisibility(View.VISIBLE);
            binding.moneyText.setTextColor(ContextCompat.getColor(context, R.color.widget_font_orange));
            // The amount is joined as text with no formatting, so a bill amount of 120.5 shows as
            // "120.5元".
            binding.moneyText.setText(items.get(position).getBillAmount() + "元");

        }
    }
}
