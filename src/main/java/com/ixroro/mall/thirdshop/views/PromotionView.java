/*
 * Shows one promotion's title and publish date in a layout inflated into itself; setPromotion
 * stores the model and fills both texts again.
 */
package com.ixroro.mall.thirdshop.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.model.Promotion;

@Deprecated
public  class PromotionView extends LinearLayout{

	private Promotion promotion;
	private TextView titleView;
	private TextView dateView;

	public void setPromotion(Promotion promotion) {
		this.promotion = promotion;
		bindPromotion();
	}

	public PromotionView(Context context) {
		// Every constructor passes through to the three-argument one, so inflation and lookups
		// happen once on each path.
		this(context, null);
	}

	public PromotionView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PromotionView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		LayoutInflater.from(context).inflate(R.layout.t_item_promotions, this);

		titleView = (TextView) findViewById(R.id.promotions_item_title);
		dateView = (TextView) findViewById(R.id.promotions_item_date);

		// promotion is still null during construction, so this call leaves both texts unchanged.
		bindPromotion();
	}

	private void bindPromotion() {
		// A null promotion leaves whatever text is already shown.
		if (promotion != null) {
			titleView.setText(promotion.title);
			dateView.setText(promotion.publishDate);
		}
	}

}
