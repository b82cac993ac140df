/*
 * Binds a header card for one car series and a list of model rows below it, all taken from an
 * InstallmentBuyingModel passed to setModel. The adapter keeps that model and also hands its
 * models list to the base adapter's setItems. onBindViewHolder then reads rows straight from the
 * kept model at position - 1, so slot 0 is taken to be the header. Model rows show prices and
 * installment terms and open a detail screen on click. The header shows the series image, price
 * ranges and shop, and a failure view that gets an empty message when there are no models.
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
import android.widget.TextView;

import com.ixroro.mall.auto.adapter.MultiTypeListAdapter;
import com.ixroro.mall.auto.view.TextRelativeLayout;
import com.ixroro.mall.core.api.RequestFailView;
import com.ixroro.mall.core.location.ImageLoader;
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.installment.model.InstallmentBuyingModel;
import com.ixroro.mall.thirdshop.installment.model.InstallmentBuyingSeries;
import com.ixroro.mall.thirdshop.navigation.ShopNavigator;
import com.ixroro.util.Logger;

import java.util.ArrayList;

public class InstallmentBuyingAdapter extends MultiTypeListAdapter<InstallmentBuyingSeries> {
    private static final String TAG = "RepairRecordAdapterV3";
    private int selectedIndex = 0;

    /**
     * Starts with an empty list and passes the two flags to the base adapter as they are; nothing
     * shows until setModel supplies data.
     */
    public InstallmentBuyingAdapter(Context context) {
        super(new ArrayList<InstallmentBuyingSeries>(), true, false);
        this.context = context;
    }

    @Override
    protected RecyclerView.ViewHolder createFooterViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return null;
    }

    private Context context;

    /**
     * model must not be null, because its models field is read at once. The model is kept because
     * onBindViewHolder reads rows and the series header from it, not from the base adapter's item
     * list.
     */
    public void setModel(InstallmentBuyingModel model) {
        this.model = model;
        super.setItems(model.models);
    }

    private InstallmentBuyingModel model;

    private LayoutInflater inflater;

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // Model rows and the header inflate different layouts, but both holders look up some of
        // the same view ids, each within its own item view.
        return new ModelViewHolder(inflater.inflate(R.layout.item_installment_buying_model, parent, false));
    }

    @Override
    protected RecyclerView.ViewHolder createHeaderViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new HeadViewHolder(inflater.inflate(R.layout.item_installment_buying_head, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        Logger.debug("RepairRecordAdapterV3","position:"+position);
        if (holder instanceof ModelViewHolder) {

            // Guards the position - 1 lookup below: with no models there is no row to read.
            if (model == null || model.models == null || model.models.isEmpty()){
                return;
            }
            // Rows are read at position - 1 because slot 0 is the header, so adapter slot 3 reads
            // models[2]. A model without installment terms blanks every field and drops the click
            // listener, so a recycled holder shows nothing left from the row it held before.
            if (model.models.get(position - 1).installment==null){
                ModelViewHolder emptyHolder = (ModelViewHolder) holder;
                emptyHolder.modelNameText.setText("");
                emptyHolder.shopPriceRow.setRightText("");
                emptyHolder.manufacturerPriceRow.setRightText("");
                emptyHolder.downPaymentRow.setRightText("");
                emptyHolder.periodsRow.setRightText("");
                emptyHolder.downPaymentMoneyRow.setRightText("");
                emptyHolder.monthlyRow.setRightText("");
                emptyHolder.rootView.setOnClickListener(null);
                return;
            }

            ((ModelViewHolder) holder).modelNameText.setText(model.models.get(position - 1).modelName);

            ((ModelViewHolder) holder).shopPriceRow.setRightText(PriceFormatter.formatPrice(model.models.get(position - 1).shopPrice, false));

            ((ModelViewHolder) holder).manufacturerPriceRow.setRightText(PriceFormatter.formatPrice(model.models.get(position - 1).itemOrigPrice, false));

            ((ModelViewHolder) holder).downPaymentRow.setRightText(model.models.get(position - 1).installment.downPaymentScale + "%");

            ((ModelViewHolder) holder).periodsRow.setRightText(model.models.get(position - 1).installment.month + "期");

            // The down payment and monthly amounts call formatPrice with true, while the two
            // prices above use false.
            String downText = PriceFormatter.formatPrice(model.models.get(position - 1).installment.downPayment, true);
            ((ModelViewHolder) holder).downPaymentMoneyRow.setRightText(downText);

            // The suffix length of 2 in the next call covers exactly the two characters of /月, so
            // only that unit is drawn in the highlight color.
            String monthlyText = PriceFormatter.formatPrice(model.models.get(position - 1).installment.monthlyPayment, true) + "/月";
            ((ModelViewHolder) holder).monthlyRow.setRightText(highlightSuffix(monthlyText, 2));

            ((ModelViewHolder) holder).rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // position is the final parameter captured at bind time, so the click reads
                    // the model at that slot as it was when the holder was bound.
                    ShopNavigator.toAutoDetail(model.models.get(position - 1).itemID, model.models.get(position - 1).shopID, model.models.get(position - 1).shopTitle, context);
                }

            });
        } else if (holder instanceof HeadViewHolder) {
            // Header text is filled only when both the model and its series exist; the
            // empty-message check further down runs either way.
            if (model != null&&model.serie!=null) {
                ImageLoader.loadImage(context, ((HeadViewHolder) holder).image, model.serie.seriesThumb);
                ((HeadViewHolder) holder).nameText.setText(model.serie.seriesName);
                // A range like 12-15 splits into two parts, each formatted on its own and joined
                // with a 万 suffix. A value with no dash, or with only a trailing one such as 12-,
                // gives one part, since split drops trailing empty strings, and is shown raw with
                // 万 appended.
                String[] strings = model.serie.priceRange.split("-");
                if (strings.length > 1) {
                    String newPriceRange = PriceFormatter.formatTenThousand(strings[0]) + "-" + PriceFormatter.formatTenThousand(strings[1]) + "万";
                    ((HeadViewHolder) holder).shopPriceRow.setRightText(newPriceRange);
                } else {
                    ((HeadViewHolder) holder).shopPriceRow.setRightText(model.serie.priceRange + "万");
                }
                // Same split-and-format rule as the shop price, applied to the manufacturer price.
                String[] strings1 = model.serie.itemOrigPrice.split("-");
                if (strings1.length > 1) {
                    String newitemOrigPrice = PriceFormatter.formatTenThousand(strings1[0]) + "-" + PriceFormatter.formatTenThousand(strings1[1]) + "万";
                    Logger.debug(TAG, "newitemOrigPrice: " + newitemOrigPrice);
                    ((HeadViewHolder) holder).manufacturerPriceRow.setRightText(newitemOrigPrice);
                } else {
                    ((HeadViewHolder) holder).manufacturerPriceRow.setRightText(model.serie.itemOrigPrice + "万");
                }

                ((HeadViewHolder) holder).shopRow.setRightText(model.serie.shopName);
            }

            // With no models the failure view gets an empty-list description; otherwise it is
            // hidden so only the header and rows show.
            if (model == null || model.models == null || model.models.isEmpty()) {
                ((HeadViewHolder) holder).failView.setEmptyDescription("没有车辆");
            } else {
                ((HeadViewHolder) holder).failView.setVisibility(View.GONE);
            }
        }

    }


    /**
     * Colors the last suffixLength characters with the install_buying_content color; for an
     * 8-character string and suffix 2 the span covers indices 6 to 8. suffixLength must not exceed
     * the string length, or the start index goes negative. EXCLUSIVE_INCLUSIVE lets text later
     * appended at the end take the color too.
     */
    private SpannableStringBuilder highlightSuffix(String in, int suffixLength) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(in);
        ForegroundColorSpan fcs = new ForegroundColorSpan(context.getResources().getColor(R.color.install_buying_content));
        ssb.setSpan(fcs, in.length() - suffixLength, in.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return ssb;
    }

    /**
     * Header views, looked up once per inflated header so that binding does not search the view
     * tree again.
     */
    class HeadViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView nameText;
        private TextRelativeLayout shopPriceRow;
        private TextRelativeLayout manufacturerPriceRow;
        private TextRelativeLayout shopRow;
        private RequestFailView failView;

        public HeadViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.item_installment_buying_img);
            nameText = (TextView) itemView.findViewById(R.id.item_installment_buying_auto_model);
            shopPriceRow = (TextRelativeLayout) itemView.findViewById(R.id.item_installment_buying_auto_shop_price);
            manufacturerPriceRow = (TextRelativeLayout) itemView.findViewById(R.id.item_installment_buying_manufacturer_price);
            shopRow = (TextRelativeLayout) itemView.findViewById(R.id.item_installment_buying_auto_shop);
            failView = (RequestFailView) itemView.findViewById(R.id.item_installment_buying_fail_view);
        }
    }

    /**
     * One model row's views; rootView is the click target, which is cleared for rows without
     * installment data.
     */
    class ModelViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private TextView modelNameText;
        private TextRelativeLayout shopPriceRow;
        private TextRelativeLayout manufacturerPriceRow;
        private TextRelativeLayout downPaymentRow;
        private TextRelativeLayout periodsRow;
        private TextRelativeLayout downPaymentMoneyRow;
        private TextRelativeLayout monthlyRow;

        public ModelViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.root_view);
            modelNameText = (TextView) itemView.findViewById(R.id.item_installment_buying_auto_model);
            shopPriceRow = (TextRelativeLayout) itemView.findViewById(R.id.item_installment_buying_auto_shop_price);
            manufacturerPriceRow = (TextRelativeLayout) itemView.findViewById(R.id.item_installment_buying_manufacturer_price);
            downPaymentRow = (TextRelativeLayout) itemView.findViewById(R.id.item_installment_buying_down_payment);
            periodsRow = (TextRelativeLayout) itemView.findViewById(R.id.item_installment_buying_periods);
            downPaymentMoneyRow = (TextRelativeLayout) itemView.findViewById(R.id.item_installment_buying_down_payment_money);
            monthlyRow = (TextRelativeLayout) itemView.findViewById(R.id.item_installment_buying_monthly);
        }
    }


}
