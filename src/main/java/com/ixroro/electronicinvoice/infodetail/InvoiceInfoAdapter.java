/*
 * RecyclerView adapter that shows buyer records as data-bound rows and reports taps back through
 * two listener interfaces. buildViewHolder inflates the row binding and wraps it in a
 * BindingViewHolder. bindItem gets that binding back from the item view, binds the record at the
 * position and then sets labels and visibility by hand. The owning activity sets both listeners
 * and replaces the whole list through setInvoiceList.
 */
package com.ixroro.electronicinvoice.infodetail;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.ixroro.electronicinvoice.InvoiceConstants;
import com.ixroro.electronicinvoice.bean.InvoiceInfoBean;
import com.ixroro.electronicinvoice.view.BaseRecyclerAdapter;
import com.ixroro.electronicinvoice.view.BindingViewHolder;

import hxqc.mall.R;
import hxqc.mall.binding.ItemInvoiceInfoDetailBinding;

import java.util.ArrayList;

public class InvoiceInfoAdapter extends BaseRecyclerAdapter<InvoiceInfoBean> {

    private OnItemEditListener editListener;
    private OnItemSelectListener selectListener;

    InvoiceInfoAdapter(ArrayList<InvoiceInfoBean> items, Context context) {
        super(items, context);
    }

    public void setEditListener(OnItemEditListener listener) {
        editListener = listener;
    }

    public void setSelectListener(OnItemSelectListener listener) {
        selectListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        ItemInvoiceInfoDetailBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_invoice_info_detail, parent, false);
        return new BindingViewHolder<ItemInvoiceInfoDetailBinding>(binding);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, final int position) {
        // The binding is found from the item view, which works because buildViewHolder created
        // that view through DataBindingUtil.
        ItemInvoiceInfoDetailBinding binding = DataBindingUtil.getBinding(holder.itemView);
        assert binding != null;

        binding.setInvoiceInfo(items.get(position));
        // Applies the bound values now rather than on the next frame, before the manual view
        // changes below.
        binding.executePendingBindings();

        // The position captured here is the one at bind time. Both listeners must be set before
        // any row is clicked, because each click calls them directly.
        binding.statusIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editListener.onItemEdit(position);
            }
        });

        binding.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectListener.onItemSelected(position);
            }
        });

        // Company records show the company label and two extra views; every other type, including
        // null, is shown as personal.
        if (InvoiceConstants.typeCodeCompany.equals(items.get(position).getBuyerType())) {
            binding.companyText.setText("单位名称:");
            binding.remarkText.setVisibility(View.VISIBLE);
            binding.dateText.setVisibility(View.VISIBLE);
        } else {
            binding.companyText.setText("个人名称:");
            binding.remarkText.setVisibility(View.GONE);
            binding.dateText.setVisibility(View.GONE);
        }

        // Each optional field that is null or empty hides the pair of views the code ties to it,
        // and a later bind with a value shows them again. Both branches are needed because rows
        // are reused.
        if (TextUtils.isEmpty(items.get(position).getBuyerTelephone())) {
            binding.numberText.setVisibility(View.GONE);
            binding.addressText.setVisibility(View.GONE);
        } else {
            binding.numberText.setVisibility(View.VISIBLE);
            binding.addressText.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(items.get(position).getBuyerAddress())) {
            binding.amountText.setVisibility(View.GONE);
            binding.phoneText.setVisibility(View.GONE);
        } else {
            binding.amountText.setVisibility(View.VISIBLE);
            binding.phoneText.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(items.get(position).getBuyerBank())) {
            binding.taxText.setVisibility(View.GONE);
            binding.bankText.setVisibility(View.GONE);
        } else {
            binding.taxText.setVisibility(View.VISIBLE);
            binding.bankText.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(items.get(position).getBuyerAccount())) {
            binding.titleText.setVisibility(View.GONE);
            binding.accountText.setVisibility(View.GONE);
        } else {
            binding.titleText.setVisibility(View.VISIBLE);
            binding.accountText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Swaps the backing list reference and redraws every row; no per-item change events are sent.
     */
    public void setInvoiceList(ArrayList<InvoiceInfoBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Receives the adapter position of the row whose status icon was tapped.
     */
    public interface OnItemEditListener {
        void onItemEdit(int index);
    }

    public interface OnItemSelectListener {
        void onItemSelected(int index);
    }
}
