/*
 * Renders one contract row for a list adapter. The base class takes the layout id, then initViews
 * caches the child views and bindListeners attaches a row click. bindData is then called for each
 * position to fill the cached views from a ContractItem. A click opens the contract through
 * ContractNavigation.
 */
package com.ixroro.mall.thirdshop.contract.contractlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixroro.mall.core.views.adapter.BaseListItem;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.model.ContractItem;
import com.ixroro.mall.thirdshop.navigation.ContractNavigation;
import com.ixroro.mall.thirdshop.navigation.DateUtil;

public class ContractItemHolder extends BaseListItem {

    private TextView titleView;
    private TextView dateView;
    private TextView modelView;
    private TextView statusView;
    private ImageView imageView;

    @Override
    protected void bindData(Object data, int position) {
        bindItem((ContractItem) data, position);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_contract;
    }

    @Override
    public void initViews(View view) {
        imageView = (ImageView) findView(R.id.img);
        titleView = (TextView) findView(R.id.title);
        dateView = (TextView) findView(R.id.date);
        modelView = (TextView) findView(R.id.model);
        statusView = (TextView) findView(R.id.status);
    }

    @Override
    public void bindListeners(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the base class's data field when the click happens instead of capturing an
                // item, so a recycled row opens the item it currently shows.
                ContractNavigation.openContract(context, (ContractItem) data);
            }
        });
    }

    protected void bindItem(ContractItem contractItem, int position) {
        imageView.setImageResource("10".equals(contractItem.soType) ? R.drawable.purchase_and_sale_contract
                : R.drawable.ordering_agreement);
        titleView.setText(contractItem.title);
        modelView.setText(contractItem.subhead);
        // In the "10" case the status text is cleared rather than left alone, so a recycled row
        // does not keep the previous item's status.
        if (!contractItem.soStatus.equals("10")){
            statusView.setText(contractItem.soStatusText);
        } else {
            statusView.setText(null);
        }
        String date = "";
        try {
            // sheetCreateDate is taken as seconds and multiplied by 1000 to get milliseconds, so
            // "1500" becomes 1500000 ms. A non-numeric or null value throws; the exception is
            // printed and the date view keeps its earlier text.
            date = ("10".equals(contractItem.soStatus) ? "" : "") + DateUtil.format(Long.parseLong(contractItem.sheetCreateDate) * 1000, "yyyy-MM-dd");
            dateView.setText(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
