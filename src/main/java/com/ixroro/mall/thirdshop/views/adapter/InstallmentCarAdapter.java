/*
 * Lists a shop's installment-purchase series in a RecyclerView under a shop header row, grouped by
 * brand with sticky brand headers. setCars flattens each brand's series into two parallel lists,
 * seriesList and brandNames, one entry per series. markFirstInSeries then flags the first series
 * of each brand. Position 0 is the shop header, and any position p above 0 maps to index p - 1 of
 * those lists when binding rows, header ids and header labels. Brand headers are keyed by the
 * brand's index in carList and are left out when carList holds a single brand.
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
import com.ixroro.mall.thirdshop.installment.model.InstallmentBuyingSeries;
import com.ixroro.mall.thirdshop.model.InstallmentShopCarListBean;
import com.ixroro.mall.thirdshop.model.ShopInfo;
import com.ixroro.mall.thirdshop.views.ShopDetailsHeadView;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class InstallmentCarAdapter extends RecyclerView.Adapter implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {
    protected static final int TYPE_HEAD = 1;
    protected static final int TYPE_CAR = 2;
    private Context context;
    /**
     * The brand list given to the constructor; header ids and the single-brand checks read it, and
     * setCars does not replace it.
     */
    private ArrayList<InstallmentShopCarListBean> carList;
    private ShopInfo shopInfo;
    /**
     * Parallel to seriesList: brandNames.get(i) is the brand that seriesList.get(i) came from.
     */
    private List<String> brandNames = new ArrayList<>();
    private List<InstallmentBuyingSeries> seriesList = new ArrayList<>();
    /**
     * One flag per seriesList entry, true where that entry is the first series of its brand; it
     * grows along with seriesList.
     */
    private boolean[] firstInSeries;

    public InstallmentCarAdapter(ArrayList<InstallmentShopCarListBean> list, ShopInfo shopInfo, Context context) {
        this.context = context;
        this.carList = list;
        this.shopInfo = shopInfo;
        setCars(list);
    }

    /**
     * Appends to the flattened lists instead of replacing them, so each call adds rows, and brands
     * with no series add nothing. An empty cars list returns before markFirstInSeries and leaves
     * the flags unset. Example: brand A with series A1 and A2 plus brand B with B1 give seriesList
     * [A1, A2, B1] and brandNames [A, A, B].
     */
    public void setCars(ArrayList<InstallmentShopCarListBean> cars) {
        if (cars.size() > 0) {
            for (InstallmentShopCarListBean car : cars) {
                if (car.series.size() > 0) {
                    for (InstallmentBuyingSeries series : car.series) {
                        brandNames.add(car.brandName);
                        seriesList.add(series);
                    }
                }
            }
            markFirstInSeries(cars);
        }
    }

    public void markFirstInSeries(ArrayList<InstallmentShopCarListBean> cars){
        // pos starts after the flags already set, so a later call marks only the newly appended
        // entries. Arrays.copyOf grows the array to seriesList.size(), keeping the old flags and
        // filling the new slots with false. For the example above the result is [true, false,
        // true].
        int pos = firstInSeries == null ? 0 : firstInSeries.length;
        firstInSeries = firstInSeries == null ? new boolean[seriesList.size()] : Arrays.copyOf(firstInSeries, seriesList.size());
        for (InstallmentShopCarListBean car : cars) {
            if (car.series.size() > 0) {
                for (int i = 0; i < car.series.size(); i++) {
                    if (i == 0){
                        firstInSeries[pos] = true;
                    }
                    pos++;
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first position is the shop header; every other position is a series row.
        if (position == 0) {
            return TYPE_HEAD;
        } else {
            return TYPE_CAR;
        }
    }

    @Override
    public long getHeaderId(int position) {
        // A negative id gives the row no brand header; that covers the shop header row and a shop
        // with only one brand. Otherwise the id is the index in carList of the row's brand, so all
        // series of one brand share an id. In the example, positions 1 and 2 get 0 and position 3
        // gets 1.
        if (position == 0) {
            return -1;
        } else if (carList.size() == 1) {
            return -1;
        } else {
            for (int i = 0; i < carList.size(); i++) {
                if (carList.get(i).brandName.equals(brandNames.get(position - 1))) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.t_modelsquote_item_group, null);
        return new BrandHeaderHolder(view);
    }

    /**
     * The label is the brand at position - 1, the same brand whose carList index produced the
     * header id.
     */
    @Override
    public void onBindHeaderViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ((BrandHeaderHolder) holder).label.setText(brandNames.get(position - 1));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        RecyclerView.ViewHolder holder = null;
        // getItemViewType returns only these two types, so the null default is not reached.
        switch (viewType) {
            case TYPE_HEAD:
                holder = new HeadHolder(inflater.inflate(R.layout.t_fragment_modelsquote_item_head, null));
                break;
            case TYPE_CAR:
                holder = new CarHolder(inflater.inflate(R.layout.t_fragment_installmentbuycar_item, null));
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_HEAD:
                ((HeadHolder) holder).headView.setTabCheck(ShopDetailsHeadView.TabState.installmentTab());
                ((HeadHolder) holder).headView.bindShopInfo(shopInfo);
                break;
            case TYPE_CAR:
                CarHolder carHolder = (CarHolder) holder;
                // position - 1 skips the shop header row.
                InstallmentBuyingSeries series = seriesList.get(position - 1);
                carHolder.name.setText(series.series);
                carHolder.shopPrice.setText(PriceFormatter.formatPriceText(series.shopPriceRange));
                carHolder.manufacturerPrice.setText(PriceFormatter.formatPriceText(series.itemOrigPrice));
                ImageLoader.loadImage(context, carHolder.image, series.itemThumb);
                carHolder.stageNumber.setText(series.installment.month + "期");
                carHolder.downPayments.setText(series.installment.downPaymentScale + "%");
                carHolder.firstPay.setText(PriceFormatter.formatPrice(series.installment.downPayment, true));
                carHolder.monthPay.setText(PriceFormatter.formatPrice(series.installment.monthlyPayment, true));
                // The divider is hidden on the first series of each brand and shown on the rest;
                // both branches are needed because holders are reused.
                if (firstInSeries[position - 1]){
                    carHolder.divider.setVisibility(View.GONE);
                }else {
                    carHolder.divider.setVisibility(View.VISIBLE);
                }
                // The series is stored as the row view's tag; this adapter sets no click listener
                // on it.
                carHolder.itemView.setTag(series);
                // With a single brand, the end line shows only on the last row, and because of the
                // header offset that row's position equals seriesList.size(). With several brands
                // it is always hidden.
                if (carList.size() == 1){
                    if (position == seriesList.size()){
                        ((CarHolder)holder).endLine.setVisibility(View.VISIBLE);
                    }else {
                        ((CarHolder)holder).endLine.setVisibility(View.GONE);
                    }
                }else {
                    ((CarHolder)holder).endLine.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public int getItemCount() {
        // One extra row for the shop header, so an empty list still shows that header.
        return seriesList.size() + 1;
    }

    class BrandHeaderHolder extends RecyclerView.ViewHolder {
        TextView label;

        public BrandHeaderHolder(View view) {
            super(view);
            label = (TextView) view.findViewById(R.id.modelsquote_item_group_label);
        }
    }

    class CarHolder extends RecyclerView.ViewHolder {
        TextView name;//车系名称
        TextView shopPrice;//经销商报价
        TextView manufacturerPrice;//官方指导价
        ImageView image;//车系对应图片
        TextView downPayments;//首付比例
        TextView stageNumber;//分期期数
        TextView firstPay;//首付
        TextView monthPay;//月供
        View divider;
        View endLine;

        public CarHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.installmentbuycar_item_image);
            name = (TextView) itemView.findViewById(R.id.installmentbuycar_item_name);
            shopPrice = (TextView) itemView.findViewById(R.id.installmentbuycar_item_shop_price);
            manufacturerPrice = (TextView) itemView.findViewById(R.id.installmentbuycar_item_manufactor_price);
            downPayments = (TextView) itemView.findViewById(R.id.installmentbuycar_item_downPayments);
            stageNumber = (TextView) itemView.findViewById(R.id.installmentbuycar_item_stageNumber);
            firstPay = (TextView) itemView.findViewById(R.id.installment_first_pay);
            monthPay = (TextView) itemView.findViewById(R.id.installment_month_pay);
            divider = itemView.findViewById(R.id.installmentbuycar_item_divider);
            endLine = itemView.findViewById(R.id.end_line);
        }
    }

    class HeadHolder extends RecyclerView.ViewHolder {
        ShopDetailsHeadView headView;

        public HeadHolder(View itemView) {
            super(itemView);
            headView = (ShopDetailsHeadView) itemView.findViewById(R.id.modelsquote_item_headView);
        }
    }
}
