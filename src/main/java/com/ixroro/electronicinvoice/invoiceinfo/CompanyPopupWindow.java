/*
 * Shows a list of companies in a drop-down popup and reports the one the user taps. The
 * constructor inflates the confirm_dialog layout, puts a RecyclerView in it backed by the inner
 * adapter, and then applyLayout sizes the window from the screen width and the entry count.
 * updateCompanies repeats that sizing and hands the new list to the adapter. A tapped row calls
 * the listener registered with setOnCompanySelectedListener and then dismisses the popup, so the
 * listener must be set before rows can be tapped. The context must be an Activity, because the
 * window alpha is set through it.
 */
package com.ixroro.electronicinvoice.invoiceinfo;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.PopupWindowCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.ixroro.electronicinvoice.bean.CompanyBean;
import com.ixroro.electronicinvoice.view.BaseRecyclerAdapter;
import com.ixroro.electronicinvoice.view.BindingViewHolder;
import com.ixroro.mall.auto.util.DisplayUtils;

import hxqc.mall.R;
import hxqc.mall.binding.ItemCompanyNameBinding;

import java.util.ArrayList;
import java.util.List;

public class CompanyPopupWindow extends PopupWindow {
	private Context context;
	private ArrayList<CompanyBean> companies;
	private RecyclerView recyclerView;
	private CompanyAdapter adapter;
	private OnCompanySelectedListener listener;

	public CompanyPopupWindow(Context context, ArrayList<CompanyBean> companies) {
		super(context);
		this.context = context;
		this.companies = companies;
		initView();
	}
	/**
	 * Must run from the constructor before applyLayout, since applyLayout reads the companies
	 * field and setContentView needs the inflated view.
	 */
	private void initView () {
		View view = LayoutInflater.from(context).inflate(R.layout.confirm_dialog, null);
		recyclerView = (RecyclerView) view.findViewById(R.id.recycleView);
		recyclerView.setLayoutManager(new LinearLayoutManager(context));
		adapter = new CompanyAdapter(companies, context);
		recyclerView.setAdapter(adapter);
		setContentView(view);
		applyLayout();
	}
	/**
	 * Resizes the popup first, so a list that grows past three entries becomes scrollable.
	 */
	public void updateCompanies( ArrayList<CompanyBean> companies) {
		this.companies = companies;
		applyLayout();
		adapter.updateData(companies);
	}

	private void applyLayout () {
		context.getResources().getDisplayMetrics();
		// Width is three fifths of the screen width plus the value DisplayUtils gives for 18; on a
		// 1080-pixel-wide screen the first part is 648 pixels.
		this.setWidth(DisplayUtils.getScreenWidth(context) * 3/5 + DisplayUtils.dip2px(context, 18.0f));
		// More than three entries: limit the height to three rows
		if ((companies != null) && (companies.size() > 3))
			this.setHeight(DisplayUtils.dip2px(context, 45.0f) * 3);
		else
			this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

		// Not focusable, but outside-touchable with a background drawable, so a touch outside the
		// popup dismisses it without taking focus from the anchor.
		this.setFocusable(false);
		this.setOutsideTouchable(true);
		// update() only changes a popup that is already showing; a hidden popup picks up the new
		// size when it is shown.
		this.update();
		// Colour 0 gives a fully transparent background.
		setBackgroundDrawable(new ColorDrawable(0));
		// Alpha 1 keeps the activity fully opaque, and the dismiss listener resets the same value.
		setWindowAlpha((Activity) context, 1f);

		this.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				setWindowAlpha((Activity) context, 1f);
			}
		});
	}
	/**
	 * Sets the window alpha and adds FLAG_DIM_BEHIND, then applies both through setAttributes,
	 * since changing the attributes object alone has no effect.
	 */
	public void setWindowAlpha(Activity activity, float f) {
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = f;
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		activity.getWindow().setAttributes(lp);
	}
	public void showAt (View view) {
		// With overlap on, the popup covers the anchor instead of opening below it.
		PopupWindowCompat.setOverlapAnchor(this, true);
		// Shifted right by two fifths of the screen width and up by the converted 5, with no
		// gravity flags.
		PopupWindowCompat.showAsDropDown(this, view,
				DisplayUtils.getScreenWidth(context) * 2 /5 , -DisplayUtils.dip2px(context, 5.0f), 0);
	}
	public void setOnCompanySelectedListener (OnCompanySelectedListener listener) {
		this.listener = listener;
	}
	class CompanyAdapter extends BaseRecyclerAdapter<CompanyBean> {
		public CompanyAdapter(List<CompanyBean> datas, Context mContext) {
			super(datas, mContext);
		}

		@Override
		public RecyclerView.ViewHolder buildViewHolder(ViewGroup parent, int position) {
			ItemCompanyNameBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_company_name, parent, false);
			return new BindingViewHolder<ItemCompanyNameBinding>(binding);
		}

		@Override
		public void bindItem(RecyclerView.ViewHolder holder, final int position) {
			// Fetches the binding that buildViewHolder attached to the row's itemView.
			ItemCompanyNameBinding binding = (ItemCompanyNameBinding) DataBindingUtil.getBinding(holder.itemView);
			assert binding != null;
			binding.setCompanyBean(items.get(position));
			// Binds the data at once, so the row shows the right company before it is drawn.
			binding.executePendingBindings();
			binding.nameView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The position is captured when the row is bound, and the item is read from
					// the adapter's current list when the row is clicked.
					CompanyPopupWindow.this.listener.onCompanySelected(items.get(position));
					CompanyPopupWindow.this.dismiss();
				}
			});
		}
		public void updateData (ArrayList<CompanyBean> companies) {
			// Replaces the list held by the base adapter and redraws every row.
			items = companies;
			notifyDataSetChanged();
		}
	}
	/**
	 * Receives the company the user tapped, just before the popup dismisses.
	 */
	public interface OnCompanySelectedListener {
		void onCompanySelected(CompanyBean companyBean);
	}
}
