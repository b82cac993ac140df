/*
 * Backs a list view with a replaceable item list, inflating an item_search_pop row per position
 * and showing the item's title in it. Items are cast to AreaModel when read, so the list must hold
 * AreaModel objects whatever T is; setItems swaps the list and asks the view to redraw.
 */
package com.ixroro.electronicinvoice.invoiceinfo;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixroro.mall.core.db.area.AreaModel;

import hxqc.mall.R;

import java.util.ArrayList;

public class AreaAdapter<T> extends BaseAdapter {
	Context mContext;
	private ArrayList<T> areaModels;
	public AreaAdapter(Context mContext) {
		this.mContext = mContext;
	}

	public void setItems(ArrayList<T> items) {
		this.areaModels = items;
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		// Before setItems is called the list is null, which counts as zero rows.
		return areaModels != null ? areaModels.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return getAreaModel(position);
	}

	public AreaModel getAreaModel(int position) {
		// Throws ClassCastException when the stored items are not AreaModel, and
		// IndexOutOfBoundsException for a position outside the list.
		return (AreaModel) areaModels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is not reused, so every call inflates a new row.
		View view = View.inflate(mContext, R.layout.item_search_pop, null);
		TextView nameView = (TextView) view.findViewById(R.id.tvName);
		AreaModel area = getAreaModel(position);
		// A null area or title leaves the row with its layout's own text.
		if (area != null && area.getTitle() != null) {
			nameView.setText(area.getTitle());
		}
		return view;
	}

	@Nullable
	@Override
	public CharSequence[] getAutofillOptions() {
		return new CharSequence[0];
	}
}
