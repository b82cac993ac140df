/*
 * Shows one card per car series, with its image, name, shop, price ranges and lowest installment
 * terms, from a list given through setSeries. setSeries keeps the list and refreshes the whole
 * view, and getItemCount reports zero until a list arrives, so binding only runs after that call.
 * onCreateViewHolder and onBindViewHolder hand off to public create and bind methods. A tap on a
 * card opens the model list for that series' shop, brand and series.
 */
package com.ixroro.mall.thirdshop.installment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixroro.mall.auto.view.TextRelativeLayout;
import com.ixroro.mall.core.location.ImageLoader;
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.installment.navigator.InstallmentNavigator;
import com.ixroro.mall.thirdshop.installment.model.InstallmentBuyingSeries;

import java.util.ArrayList;

/**
 * 分期购车车系列表
 */
public class InstallmentSeriesAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    private Context context;
    /**
     * Kept by reference from setSeries; it stays null until then, and getItemCount treats null as
     * an empty list.
     */
    private ArrayList<InstallmentBuyingSeries> series;

    public InstallmentSeriesAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void setSeries(ArrayList<InstallmentBuyingSeries> series) {
        this.series = series;
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSeriesViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder creates a SeriesViewHolder for every view
        // type.
        bindSeriesData((SeriesViewHolder) holder, position);
    }

    public SeriesViewHolder createSeriesViewHolder(ViewGroup parent, int viewType) {
        View root = inflater.inflate(R.layout.item_installment_buying_series, parent, false);
        return new SeriesViewHolder(root);
    }

    public void bindSeriesData(SeriesViewHolder holder, final int position) {
        ImageLoader.loadImage(context, holder.image, series.get(position).itemThumb);
        holder.modelName.setText(series.get(position).series);

        holder.shopRow.setRightText(series.get(position).shopTitle);

        // A single price has no dash and goes through formatPrice. A range such as 12-15 splits in
        // two, each end goes through formatTenThousand, and the ends are joined with a 万 suffix; a
        // trailing dash alone still gives one part.
        String[] strings = series.get(position).shopPriceRange.split("-");

        if (strings.length == 1) {
            holder.shopPriceRow.setRightText(PriceFormatter.formatPrice(series.get(position).shopPriceRange,false));
        } else {
            String newPriceRange = PriceFormatter.formatTenThousand(strings[0])+"-"+PriceFormatter.formatTenThousand(strings[1])+"万";
            holder.shopPriceRow.setRightText(newPriceRange);
        }

        // Same single-or-range rule as the shop price, applied to the manufacturer price.
        String[] strings1 = series.get(position).itemOrigPrice.split("-");

        if (strings1.length == 1) {
            holder.manufacturerPriceRow.setRightText(PriceFormatter.formatPrice(series.get(position).itemOrigPrice,false));
        } else {
            String newItemPriceOrig = PriceFormatter.formatTenThousand(strings1[0])+"-"+PriceFormatter.formatTenThousand(strings1[1])+"万";
            holder.manufacturerPriceRow.setRightText(newItemPriceOrig);
        }

        // Each installment figure is a starting value marked with 起, and the suffix length passed
        // to highlightSuffix matches the added text: 1 for 起 after % or 期 or the down payment, and
        // 3 for /月起. installment must be present here, as there is no null check.
        String downPaymentScale = series.get(position).installment.downPaymentScale + "%起";
        holder.downPaymentRow.setRightText(highlightSuffix(downPaymentScale, 1));

        String month = series.get(position).installment.month + "期起";
        holder.periodsRow.setRightText(highlightSuffix(month, 1));

        String downPayment = PriceFormatter.formatPrice(series.get(position).installment.downPayment, true) + "起";
        holder.downPaymentMoneyRow.setRightText(highlightSuffix(downPayment, 1));

        String monthly = PriceFormatter.formatPrice(series.get(position).installment.monthlyPayment, true) + "/月起";
        holder.monthlyRow.setRightText(highlightSuffix(monthly, 3));

        // Passes the item itself instead of the position, so the click opens the series this card
        // was bound to.
        bindClickListener(holder,series.get(position));
    }

    private void bindClickListener(SeriesViewHolder holder,final InstallmentBuyingSeries item) {
        holder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InstallmentNavigator.openModelList(context, item.shopID,item.brand,item.series,item.shopTitle);
            }
        });
    }

    @Override
    public int getItemCount() {
        return series==null? 0 : series.size();
    }

    /**
     * The last suffixLength characters get the install_buying_content color; for 36期起 with length
     * 1, only the final 起 at index 3 is colored.
     */
    private SpannableStringBuilder highlightSuffix(String in, int suffixLength) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(in);
        ForegroundColorSpan fcs = new ForegroundColorSpan(context.getResources().getColor(R.color.install_buying_content));
        ssb.setSpan(fcs, in.length() - suffixLength, in.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return ssb;
    }

    /**
     * A card's views; parentLayout is the click target.
     */
    class SeriesViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout parentLayout;
        private ImageView image;
        private TextView modelName;
        private TextRelativeLayout shopRow;
        private TextRelativeLayout shopPriceRow;
        private TextRelativeLayout manufacturerPriceRow;
        private TextRelativeLayout downPaymentRow;
        private TextRelativeLayout periodsRow;
        private TextRelativeLayout downPaymentMoneyRow;
        private TextRelativeLayout monthlyRow;

        public SeriesViewHolder(View itemView) {
            super(itemView);
            parentLayout = (LinearLayout)itemView.findViewById(R.id.item_installment_buying_parent);
            image = (ImageView) itemView.findViewById(R.id.item_installment_buying_img);
            modelName = (TextView) itemView.findViewById(R.id.item_installment_buying_auto_model);
            shopRow = (TextRelativeLayout) itemView.findViewById(R.id.item_installment_buying_auto_shop);
            shopPriceRow = (TextRelativeLayout) itemView.findViewById(R.id.item_installment_buying_auto_shop_price);
            manufacturerPriceRow = (TextRelativeLayout) itemView.findViewById(R.id.item_installment_buying_manufacturer_price);
            downPaymentRow = (TextRelativeLayout) itemView.findViewById(R.id.item_installment_buying_down_payment);
            periodsRow = (TextRelativeLayout) itemView.findViewById(R.id.item_installment_buying_periods);
            downPaymentMoneyRow = (TextRelativeLayout) itemView.findViewById(R.id.item_installment_buying_down_payment_money);
            monthlyRow = (TextRelativeLayout) itemView.findViewById(R.id.item_installment_buying_monthly);
        }
    }
}
