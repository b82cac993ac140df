package com.ixroro.aroundservice.view.kankan.wheel.widget.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Builds item views that each hold one text from getItemText. Items use indexes 0 to
 * getItemsCount() - 1, and any other index yields a null view.
 */
public abstract class AbstractWheelTextAdapter extends ObservableWheelAdapter {
	/**
	 * Text view resource. Used as a default view for adapter.
	 */
	public static final int TEXTVIEW_RESOURCE = -1;
	
	/**
	 * Text view color for wheel items.
	 */
	public static final int DEFAULT_TEXT_COLOR = 0xFF101010;
	
	/**
	 * Label text view text color.
	 */
	public static final int LABEL_TEXT_COLOR = 0xFF700070;
	
	/**
	 * Default text view text size for wheel items.
	 */
	public static final int DEFAULT_TEXT_SIZE = 24;
	
	// Text settings
	private int textColor = DEFAULT_TEXT_COLOR;
	private int textSize = DEFAULT_TEXT_SIZE;
	
	// Current context
	protected Context context;
	// Inflater
	protected LayoutInflater inflater;
	
	// Items resources
	protected int itemResource;
	protected int itemTextResource;
	
	/**
	 * A value of 0 means there is no resource. For the item layout, createItemView then returns
	 * null. For the text id, the item view itself must be the TextView.
	 */
	protected static final int NO_RESOURCE = 0;
	
	// Empty items resource
	protected int emptyItemResource;
	
	/**
	 * Constructor
	 * 
	 * @param context
	 *            - the current context
	 * @param itemResource
	 *            - resource identifier of layout file for items view
	 * @param itemTextResource
	 *            - resource identifier of text view in layout file for items
	 *            view
	 */
	protected AbstractWheelTextAdapter(Context context, 
									   int itemResource, 
									   int itemTextResource) {
		this.context = context;
		
		this.itemResource = itemResource;
		this.itemTextResource = itemTextResource;
		
		// The inflater is fetched once here. It is used for every item layout id other than -1 and
		// 0.
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);		
	}
	
	/**
	 * Constructor
	 * 
	 * @param context
	 *            - the current context
	 */
	protected AbstractWheelTextAdapter(Context context) {
		// A resource of -1 means a plain TextView is built in code and styled by
		// configureTextView.
		this(context, TEXTVIEW_RESOURCE);
	}
	
	/**
	 * Constructor
	 * 
	 * @param context
	 *            - the current context
	 * @param itemResource
	 *            - resource identifier of text view file for items view
	 */
	protected AbstractWheelTextAdapter(Context context, int itemResource) {
		// With NO_RESOURCE as the text id, the item view itself is used as the TextView.
		this(context, itemResource, NO_RESOURCE);
	}
	
	/**
	 * Returns text view color
	 * @return the textColor
	 */
	public int getTextColor() {
		return textColor;
	}

	/**
	 * Sets text color
	 * @param textColor the textColor to set
	 */
	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	/**
	 * Returns text view size
	 * @return the textSize
	 */
	public int getTextSize() {
		return textSize;
	}

	/**
	 * Sets text view size
	 * @param textSize the textSize to set
	 */
	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}

	/**
	 * @return the items resource
	 */
	public int getItemResource() {
		return itemResource;
	}

	/**
	 * @param itemResource the items resource to set
	 */
	public void setItemResource(int itemResource) {
		this.itemResource = itemResource;
	}

	/**
	 * @return the items text resource id
	 */
	public int getTextViewResource() {
		return itemTextResource;
	}

	/**
	 * @param parentResource the items text resource id to set
	 */
	public void setTextViewResource(int parentResource) {
		itemTextResource = parentResource;
	}

	/**
	 * @return the empty items resource
	 */
	public int getEmptyItemResource() {
		return emptyItemResource;
	}

	/**
	 * @param parentResource the empty items resource to set
	 */
	public void setEmptyItemResource(int parentResource) {
		emptyItemResource = parentResource;
	}
	
	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		TextView text = null;
		
		// An index out of range returns null, even when a convertView was passed in.
		if(index >= 0 && index < getItemsCount()) {
			if (convertView == null) {
				convertView = createItemView(itemResource, parent);
			}
			
			// When no TextView is found, the view is returned without any text set.
			if((text = findTextView(convertView, itemTextResource)) != null) {
				CharSequence itemText = getItemText(index);
				// A null text is shown as empty, so a reused view does not keep the text of an
				// earlier item.
				if (itemText == null) {
					itemText = "";
				}
				text.setText(itemText);				
							
				// Only TextViews built in code are styled. Inflated layouts keep their own color
				// and size.
				if (itemResource == TEXTVIEW_RESOURCE) {
					configureTextView(text);
				}
			}
		} else {
			convertView = null;
		}
		
		return convertView;	
	}
	
	@Override
	public View getEmptyItem(View convertView, ViewGroup parent) {
		if (convertView == null) {
			// emptyItemResource starts at 0, so until it is set, createItemView returns null here.
			convertView = createItemView(emptyItemResource, parent);
		}
		
		if (emptyItemResource == TEXTVIEW_RESOURCE && convertView instanceof TextView) {
			configureTextView((TextView) convertView);
		}
		
		return convertView;
	}
	
	/**
	 * Configures text view. Is called for the TEXTVIEW_RESOURCE items.
	 * @param view the text view to be configured
	 */
	protected void configureTextView(TextView view) {
		view.setTextColor(textColor);
		view.setGravity(Gravity.CENTER);
		// The int is taken as scaled pixels (sp), so the default of 24 gives 24sp text.
		view.setTextSize(textSize);
		view.setLines(1);
		view.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
	}
	
	/**
	 * Loads a text view from view
	 * @param view the text view or layout containing it
	 * @param textResource the text resource Id in layout
	 * @return the loaded text view
	 */
	private TextView findTextView(View view, int textResource) {
		TextView text = null;
		// A view that is not a TextView makes the cast fail, and that failure is rethrown as an
		// IllegalStateException.
		try {
			if (textResource == NO_RESOURCE && view instanceof TextView) {
				text = (TextView) view;
			} else if (textResource != NO_RESOURCE) {
				text = (TextView) view.findViewById(textResource);
			}
		} catch (ClassCastException e) {
			throw new IllegalStateException("AbstractWheelAdapter requires the resource ID to be a TextView", e);
		}
		
		return text;
	}
	
	/**
	 * Creates a view from resource
	 * @param resource the resource Id in layout
	 * @param parent the parent view that is used for inflating
	 * @return the created view
	 */
	private View createItemView(int resource, ViewGroup parent) {
		// -1 builds a TextView in code and 0 gives null. Any other id is inflated without
		// attaching it to parent, which only supplies layout params.
		switch (resource) {
		case TEXTVIEW_RESOURCE:
			return new TextView(context);
		case 0:
			return null;
		}
		return inflater.inflate(resource, parent, false);
	}
	
	/**
	 * Returns text for specified index
	 * @param index the item index
	 * @return the text of item
	 */
	protected abstract CharSequence getItemText(int index);
}
