/*
 * Shows up to three shop promotions under a title bar with a fixed heading, and forwards title and
 * row taps to an optional PromotionClickListener. setPromotions copies the caller's list into the
 * view's own list and refreshes the inner adapter; a null or empty list hides the view and keeps
 * the earlier contents. Taps are ignored while no listener is registered.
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
import com.ixroro.mall.thirdshop.model.ShopPromotion;
import com.ixroro.widget.ListViewNoSlide;

import java.util.ArrayList;

public class PreferentialActivityView extends LinearLayout {
    private ListViewNoSlide promotionsList;
    private ArrayList<ShopPromotion> promotions;
    private PromotionAdapter adapter;
    private PromotionClickListener listener;

    /**
     * Null or empty input only changes visibility; otherwise the stored list is cleared and
     * refilled, so the adapter keeps reading the same object.
     */
    public void setPromotions(ArrayList<ShopPromotion> promotions) {
        if (promotions == null || promotions.size() == 0) {
            this.setVisibility(View.GONE);
        } else {
            this.setVisibility(View.VISIBLE);
            this.promotions.clear();
            this.promotions.addAll(promotions);
            adapter.notifyDataSetChanged();
        }
    }

    public PreferentialActivityView(Context context) {
        this(context, null);
    }

    public PreferentialActivityView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PreferentialActivityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.t_view_promotions, this);
        promotionsList = (ListViewNoSlide) findViewById(R.id.promotions_list);
        CommonTitleView titleView = (CommonTitleView) findViewById(R.id.top_title);
        titleView.setTitleText("特惠活动");
        // The listener field is read at tap time, so a listener set after construction still
        // receives title taps.
        titleView.setOnClickListener(new CommonTitleView.OnTitleClickListener() {
            @Override
            public void onTitleClick(View v) {
                if (listener != null) {
                    listener.onTitleClick(PreferentialActivityView.this);
                }
            }
        });
        promotions = new ArrayList<>();
        adapter = new PromotionAdapter();
        promotionsList.setAdapter(adapter);
    }

    /**
     * This overloads View.setOnClickListener by parameter type, and the inherited method stays
     * available for a plain View.OnClickListener.
     */
    public void setOnClickListener(PromotionClickListener listener) {
        this.listener = listener;
    }

    public interface PromotionClickListener {
        void onTitleClick(View view);

        void onItemClick(View view, int position);
    }

    class PromotionAdapter extends BaseAdapter {
        private static final int TYPE_FIRST = 0;
        private static final int TYPE_OTHER = 1;

        @Override
        public int getCount() {
            // Caps the rows at three: 4 promotions show rows 0 to 2, and 2 promotions show both.
            return promotions == null ? 0 : promotions.size() > 3 ? 3 : promotions.size();
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? TYPE_FIRST : TYPE_OTHER;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new PromotionItemView is built for each row and convertView is not reused.
            PromotionItemView promotionItemView = new PromotionItemView(getContext());
            promotionItemView.setShopPromotion(promotions.get(position));
            // The final position ties each click handler to its row, and the handler reports this
            // container view, not the row.
            promotionItemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(PreferentialActivityView.this, position);
                    }
                }
            });
            return promotionItemView;
        }
    }
}
