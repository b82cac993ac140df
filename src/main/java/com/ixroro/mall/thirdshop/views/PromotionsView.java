/*
 * Shows a titled list of promotions, limited to the first three entries, and passes taps to one
 * listener. The constructor inflates the layout, relays the title's clicks to the listener's
 * onTitleClick and binds the inner adapter to the list. updatePromotions copies the given models
 * into this view's own list and notifies the adapter, or hides the whole view when the list is
 * null or empty. The adapter reads that shared list directly. Both callbacks receive this outer
 * view, and item taps also carry the row position.
 */
package com.ixroro.mall.thirdshop.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.model.promotion.SalesPModel;
import com.ixroro.widget.ListViewNoSlide;

import java.util.ArrayList;

/**
 * 促销列表，最多只显示3个
 */
public class PromotionsView extends LinearLayout {

    /**
     * Holds this view's copy of the last non-empty list given to updatePromotions. It starts empty
     * and is never replaced, only cleared and refilled, so the adapter always reads the same list
     * object.
     */
    private ArrayList<SalesPModel> promotions;
    private ListViewNoSlide promotionsList;
    private PromotionAdapter adapter;
    /**
     * Null until setOnClickListener is called; every callback site checks for null, so taps before
     * then are ignored.
     */
    private OnPromotionClickListener promotionListener;

    public PromotionsView(Context context) {
        this(context, null);
    }

    public PromotionsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PromotionsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.t_view_promotions, this);
        promotionsList = (ListViewNoSlide) findViewById(R.id.promotions_list);
        CommonTitleView top = (CommonTitleView) findViewById(R.id.top_title);
        // Title clicks are relayed with this PromotionsView as the view argument, not the title
        // view itself.
        top.setOnClickListener(new CommonTitleView.OnTitleClickListener() {
            @Override
            public void onTitleClick(View v) {
                if (promotionListener != null) {
                    promotionListener.onTitleClick(PromotionsView.this);
                }
            }
        });

        promotions = new ArrayList<>();
        adapter = new PromotionAdapter();
        promotionsList.setAdapter(adapter);
    }

    /**
     * Overloads View.setOnClickListener with a different parameter type rather than overriding it;
     * only this overload feeds the title and item callbacks.
     */
    public void setOnClickListener(OnPromotionClickListener listener) {
        this.promotionListener = listener;
    }

    /**
     * Turns the shared promotions list into rows, building a new PromotionItemView for each row
     * and reporting its position on tap.
     */
    class PromotionAdapter extends BaseAdapter {

        private static final int VIEW_TYPE_OTHER = 1;

        private static final int VIEW_TYPE_FIRST = 0;

        @Override
        public int getCount() {
            // Limits the row count to three: five promotions give 3, two give 2 and an empty list
            // gives 0.
            return promotions == null ? 0 : promotions.size() <= 3 ? promotions.size() : 3;
        }

        @Override
        public int getItemViewType(int position) {
            // Row 0 gets its own view type, so the list never hands a first-row view to a later
            // row, or the reverse, for recycling.
            return position == 0 ? VIEW_TYPE_FIRST : VIEW_TYPE_OTHER;
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the model at that position.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // convertView is ignored, so each call inflates a fresh item view.
            PromotionItemView pv = new PromotionItemView(getContext());
            pv.setPromotion(promotions.get(position));
            // The final position is captured per row, so a tap reports the row index, which is
            // also the model's index in promotions.
            pv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (promotionListener != null) {
                        promotionListener.onPromotionItemClick(PromotionsView.this, position);
                    }
                }
            });
            return pv;
        }

    }

    public void updatePromotions(ArrayList<SalesPModel> promotions) {

        // A null or empty list only hides the view; the previously copied list and the adapter's
        // rows stay as they were.
        if (promotions != null && promotions.size() != 0) {
            setVisibility(View.VISIBLE);
            // Clears and refills in place, so the adapter keeps the same list reference and later
            // changes to the caller's list are not seen here.
            this.promotions.clear();
            this.promotions.addAll(promotions);
            adapter.notifyDataSetChanged();
        } else {
            setVisibility(View.GONE);
        }
    }


    /**
     * Callbacks for the title and for an item row. In both, the view argument is this
     * PromotionsView.
     */
    public interface OnPromotionClickListener {
        void onTitleClick(View v);

        void onPromotionItemClick(View v, int position);
    }
}
