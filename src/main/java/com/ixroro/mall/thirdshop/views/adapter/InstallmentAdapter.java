/*
 * Shows installment offers in a RecyclerView, one card per FilterInstallmentBean with the shop
 * logo, project name, shop title and four formatted prices. setItems empties the internal list and
 * then appends; addItems only appends. Both end in a full notifyDataSetChanged. A tap on a card
 * opens the installment item screen through ShopNavigator with the bean's item id and its shop's
 * id.
 */
package com.ixroro.mall.thirdshop.views.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixroro.mall.core.location.ImageLoader;
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.model.FilterInstallmentBean;
import com.ixroro.mall.thirdshop.navigation.ShopNavigator;

import java.util.ArrayList;

public class InstallmentAdapter extends RecyclerView.Adapter<InstallmentAdapter.InstallmentHolder> {
    /**
     * Owned by the adapter: lists passed in are copied into it and never kept.
     */
    private ArrayList<FilterInstallmentBean> items = new ArrayList<>();

    private Context context;

    public InstallmentAdapter(Context context) {
        this.context = context;
    }

    public void addItems(ArrayList<FilterInstallmentBean> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Clearing first and then going through addItems means a replace and an append share one
     * notify; an empty argument leaves zero rows.
     */
    public void setItems(ArrayList<FilterInstallmentBean> items) {
        if (this.items.size() > 0) {
            this.items.clear();
        }
        addItems(items);
    }

    @Override
    public InstallmentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_filter_installment, parent, false);
        return new InstallmentHolder(view);
    }

    @Override
    public void onBindViewHolder(InstallmentHolder holder, int position) {
        // bean.shopInfo and bean.installmentInfo are read without checks, so both must be non-null
        // for every item.
        final FilterInstallmentBean bean = items.get(position);
        ImageLoader.loadImage(context, holder.image, bean.shopInfo.getShopLogoThumb());
        holder.carName.setText(bean.installmentInfo.projectName);
        holder.shopName.setText(bean.shopInfo.getShopTitle());
        holder.price.setText(PriceFormatter.formatPrice(bean.installmentInfo.price, false));
        holder.downPayment.setText(PriceFormatter.formatPrice(bean.installmentInfo.downPayment, true));
        holder.monthlyPayment.setText(PriceFormatter.formatPrice(bean.installmentInfo.monthlyPayment, true));
        holder.finalPrice.setText(PriceFormatter.formatPrice(bean.installmentInfo.finalPrice, true));
        // The listener is reset on each bind so it holds this position's bean and not one the
        // reused holder showed earlier.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopNavigator.toInstallmentItem(bean.itemID, bean.shopInfo.getShopID(), "", context);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Each child view is looked up once, when the holder is created, so binding only sets values.
     */
    public class InstallmentHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView carName;
        TextView shopName;
        TextView price;
        TextView downPayment;
        TextView monthlyPayment;
        TextView finalPrice;
        View root;
        View divider;

        public InstallmentHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.root_view);
            divider = itemView.findViewById(R.id.divider);
            image = (ImageView) itemView.findViewById(R.id.car_image);
            carName = (TextView) itemView.findViewById(R.id.car_name);
            shopName = (TextView) itemView.findViewById(R.id.shop_name);
            price = (TextView) itemView.findViewById(R.id.car_price);
            downPayment = (TextView) itemView.findViewById(R.id.down_payment);
            monthlyPayment = (TextView) itemView.findViewById(R.id.month_payment);
            finalPrice = (TextView) itemView.findViewById(R.id.final_payment);
        }
    }
}
