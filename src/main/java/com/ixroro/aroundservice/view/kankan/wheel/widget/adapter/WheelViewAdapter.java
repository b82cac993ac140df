package com.ixroro.aroundservice.view.kankan.wheel.widget.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies the views shown by a wheel. A view returned earlier may come back as convertView to be
 * reused. Registered observers are told when the adapter's data changes or becomes invalid.
 */
public interface WheelViewAdapter {
	/**
	 * Item count
	 * 
	 * @return the items count
	 */
	public int getItemsCount();

	/**
	 * Get the i'th item view
	 * 
	 * @param position
	 *            - position of the item
	 * @param convertView
	 *            - reusable view object
	 * @param parent
	 *            - group view
	 * @return item view based on i'th position
	 */
	public View getItem(int position, View convertView, ViewGroup parent);
	
	/**
	 * Get empty item view
	 * 
	 * @param convertView
	 *            - reusable view object
	 * @param parent
	 *            - group view
	 * @return empty view for wheel elements
	 */
	public View getEmptyItem(View convertView, ViewGroup parent);

	/**
	 * Register an observer that is called when changes happen to the data used
	 * by this adapter.
	 * 
	 * @param observer
	 *            - data set observer
	 */
	public void registerDataSetObserver(DataSetObserver observer);

	/**
	 * Unregister an observer that is called when changes happen to the data
	 * used by this adapter.
	 * 
	 * @param observer
	 *            - data set observer
	 */
	public void unregisterDataSetObserver(DataSetObserver observer);
}
