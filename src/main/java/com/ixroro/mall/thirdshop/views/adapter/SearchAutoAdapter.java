/*
 * Feeds search suggestions to a list widget through BaseAdapter, one row per SearchModel showing
 * the model name, MSRP, price range and thumbnail. getView reuses a recycled row when one is
 * passed in. It keeps that row's SearchAutoViewHolder in the view tag, so the child views are
 * looked up once per inflated row, and then binds the model at that position. Only the
 * two-argument constructor sets the models list. With the one-argument constructor it stays null,
 * and getCount reports zero rows.
 */
package com.ixroro.mall.thirdshop.views.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixroro.mall.core.location.ImageLoader;
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.model.SearchModel;

import java.util.ArrayList;

public class SearchAutoAdapter extends BaseAdapter{
    Context context;
    ArrayList<SearchModel> models;
    public SearchAutoAdapter(Context context){
        this.context = context;
    }
    public SearchAutoAdapter(Context context,ArrayList<SearchModel> models){
        this.models = models;
        this.context = context;
    }

    @Override
    public int getCount() {
        return models==null?0:models.size();
    }

    @Override
    public Object getItem(int position) {
        return getModel(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchAutoViewHolder autoViewHolder;
        // A null convertView means no row is available for reuse, so a new row is inflated and its
        // holder is stored as the tag. Otherwise the tag stored here earlier is read back.
        if (convertView==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_search_auto, parent, false);
            autoViewHolder = new SearchAutoViewHolder(convertView);
            convertView.setTag(autoViewHolder);
        }else {
            autoViewHolder = (SearchAutoViewHolder)convertView.getTag();
        }
        autoViewHolder.bindModel(getModel(position));
        return convertView;
    }

    /**
     * There is no null or bounds check, so callers must pass a position below getCount.
     */
    public SearchModel getModel(int position){
        return models.get(position);
    }
    public class SearchAutoViewHolder{
        SearchModel model;
        TextView priceRange;
        TextView msrp;
        TextView autoName;
        ImageView autoImage;

        public SearchAutoViewHolder(View view){
            autoName = (TextView) view.findViewById(R.id.auto_name);
            priceRange = (TextView) view.findViewById(R.id.auto_price_range);
            msrp = (TextView) view.findViewById(R.id.auto_msrp);
            autoImage = (ImageView) view.findViewById(R.id.auto_image);
        }
        public void bindModel(SearchModel model) {
            // A null model returns before touching any view, so a recycled row keeps the text and
            // image from its previous bind.
            if (model == null) return;
            this.model = model;
            autoName.setText(model.modelName);
            // MSRP and price range are formatted only when non-empty; an empty field clears the
            // row's text.
            if (!TextUtils.isEmpty(model.itemOrigPrice))
                msrp.setText(PriceFormatter.formatPriceText(model.itemOrigPrice, true));
            else
                msrp.setText("");
            if (!TextUtils.isEmpty(model.priceRange)) {
                // The yuan sign and a space are put in front of the formatted range.
                priceRange.setText("¥ " + PriceFormatter.formatPriceRange(model.priceRange));
            } else {
                priceRange.setText("");
            }

            ImageLoader.default_loading(context, autoImage, model.modelThumb);
        }
    }
}
