/*
 * Shows one brand's name and its series as items in a FlowLayout. bindQuote copies the quote's
 * series into a list the view owns and sets the brand name. It then has the FlowLayout rebuild
 * through SeriesAdapter, which reads that list. Tapping a series opens it through ShopNavigator
 * and then passes the position to the optional click listener.
 */
package com.ixroro.mall.thirdshop.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.model.ModelsQuote;
import com.ixroro.mall.thirdshop.navigation.ShopNavigator;

import java.util.ArrayList;

public class SaleBrandView extends LinearLayout {

	private SeriesAdapter seriesAdapter;
	private FlowLayout flowLayout;
	private ArrayList<ModelsQuote.Series> series;
	private TextView brandNameView;

	private OnSeriesClickListener itemClickListener;

	public void bindQuote(ModelsQuote quote) {
		// A null quote or an empty series list hides the whole view; quote.series itself must not
		// be null.
		if (quote == null) setVisibility(GONE);
		else if (quote.series.size() == 0) setVisibility(GONE);
		else {
			setVisibility(VISIBLE);
			// The list is refilled in place, so the adapter keeps reading the same list object
			// across binds.
			series.clear();
			series.addAll(quote.series);
			brandNameView.setText(quote.brandName);
			// The adapter is set once; later binds only call refreshItems to rebuild from the
			// refilled list.
			if (seriesAdapter == null) {
				seriesAdapter = new SeriesAdapter();
				flowLayout.setAdapter(seriesAdapter);
			}
			flowLayout.refreshItems();
		}
	}

	public void hideBrandName() {
		brandNameView.setVisibility(GONE);
	}

	public SaleBrandView(Context context) {
		this(context, null);
	}

	public SaleBrandView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SaleBrandView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		LayoutInflater.from(context).inflate(R.layout.t_view_main_sale_brand_item, this);
		flowLayout = (FlowLayout) findViewById(R.id.main_sale_brand_item_list);
		brandNameView = (TextView) findViewById(R.id.main_sale_brand_item_brand_name);
		series = new ArrayList<>();
	}

	public interface OnSeriesClickListener {
		void onItemClick(View view, int position);
	}

	public void setOnItemClickListener(OnSeriesClickListener listener) {
		itemClickListener = listener;
	}

	class SeriesAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return series == null ? 0 : series.size();
		}

		@Override
		public Object getItem(int position) {
			return series.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the id, so ids follow list order, not series identity.
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			SeriesViewHolder holder;
			if (convertView == null) {
				// Inflating with a null parent means the inflater applies no layout params from
				// the item layout's root.
				convertView = LayoutInflater.from(getContext()).inflate(R.layout.t_item_main_sale_grid_view, null);
				holder = new SeriesViewHolder();
				holder.nameView = (TextView) convertView.findViewById(R.id.main_sale_series_name);
				convertView.setTag(holder);
			} else holder = (SeriesViewHolder) convertView.getTag();

			holder.nameView.setText(series.get(position).seriesName);
			// A new listener is made on each getView; it reads the series at click time, so a
			// click uses the list as it is then.
			convertView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					ShopNavigator.openSeries(series.get(position).seriesID, getContext());
					// The listener gets this whole SaleBrandView as its view, not the tapped item.
					if (itemClickListener != null) itemClickListener.onItemClick(SaleBrandView.this, position);
				}
			});
			return convertView;
		}

		class SeriesViewHolder {
			private TextView nameView;
		}

	}

}
