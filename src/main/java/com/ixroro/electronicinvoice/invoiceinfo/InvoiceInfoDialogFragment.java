/*
 * Shows a read-only summary of the buyer's invoice details and, on confirm, submits an invoice
 * request for the order. onCreateView reads the InvoiceInfoBean and the order fields from the
 * fragment arguments, then bindViews fills the text views and hides rows that do not apply.
 * onClick sends everything through InvoiceApi.createInvoice. When the response parses to code
 * "200", it opens OpenSuccessfulActivity and dismisses; any other code leaves the dialog open.
 * Cancel only dismisses.
 */
package com.ixroro.electronicinvoice.invoiceinfo;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ixroro.electronicinvoice.InvoiceConstants;
import com.ixroro.electronicinvoice.api.InvoiceApi;
import com.ixroro.electronicinvoice.bean.BaseBean;
import com.ixroro.electronicinvoice.bean.InvoiceInfoBean;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.util.JsonUtil;

import hxqc.mall.R;

public class InvoiceInfoDialogFragment extends DialogFragment implements View.OnClickListener {

	private TextView titleView;
	private TextView buyerNameView;
	private TextView taxCodeView;
	private TextView contentView;
	private TextView amountView;
	private TextView addressView;
	private TextView telephoneView;
	private TextView bankView;
	private TextView accountView;
	private TextView emailView;
	private TextView confirmButton;
	private TextView cancelButton;

	private InvoiceInfoBean invoiceInfo;

	private TextView taxCodeLabel;
	private TextView telephoneLabel;
	private TextView addressLabel;
	private TextView bankLabel;
	private TextView accountLabel;
	/**
	 * These default to empty but are overwritten in onCreateView, where Bundle.getString returns
	 * null for any key the caller did not set.
	 */
	private String orderNo = "";
	private String entityCode = "";
	private String content = "";
	private String billAmount = "";
	private String invoiceType = "";
	private String invoiceTypeText = "";
	private String invoiceInfoId = "";
	private String currentType = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		getDialog().setCanceledOnTouchOutside(false);//设置点击dialog以外区域dialog不消失

		View view = inflater.inflate(R.layout.dialog_invoice_fragment, container);
		// The caller must supply arguments; every value below is read from them.
		Bundle bundle = getArguments();
		invoiceInfo = (InvoiceInfoBean) bundle.getSerializable(InvoiceConstants.dateType);
		// With no bean in the arguments, an empty one is used, so the getters below can still be
		// called.
		if (invoiceInfo == null)
			invoiceInfo = new InvoiceInfoBean();
		content = bundle.getString("content");
		billAmount = bundle.getString("billAmount");
		orderNo = bundle.getString("orderNo");
		entityCode = bundle.getString("entityCode");
		invoiceType = bundle.getString("invoiceType");
		invoiceTypeText = bundle.getString("invoiceTypeText");
		// The key is spelled invoiceInfoID with a capital ID, unlike the field name.
		invoiceInfoId = bundle.getString("invoiceInfoID");
		currentType = bundle.getString("currentType");
		bindViews(view);
		return view;
	}

	private void bindViews(View view) {
		// The views have generic ids, so these pairings, such as textView3 for the tax code and
		// textView16 for its label, are the only link between layout slots and data.
		titleView = (TextView) view.findViewById(R.id.textView1);
		buyerNameView = (TextView) view.findViewById(R.id.textView2);
		taxCodeView = (TextView) view.findViewById(R.id.textView3);
		contentView = (TextView) view.findViewById(R.id.textView4);
		amountView = (TextView) view.findViewById(R.id.textView5);
		telephoneView = (TextView) view.findViewById(R.id.textView6);
		addressView = (TextView) view.findViewById(R.id.textView7);
		bankView = (TextView) view.findViewById(R.id.textView8);
		accountView = (TextView) view.findViewById(R.id.textView9);
		emailView = (TextView) view.findViewById(R.id.textView10);
		confirmButton = (TextView) view.findViewById(R.id.confirm);
		cancelButton = (TextView) view.findViewById(R.id.cancel);

		taxCodeLabel = (TextView) view.findViewById(R.id.textView16);
		telephoneLabel = (TextView) view.findViewById(R.id.textView19);
		addressLabel = (TextView) view.findViewById(R.id.textView20);
		bankLabel = (TextView) view.findViewById(R.id.textView21);
		accountLabel = (TextView) view.findViewById(R.id.textView22);

		// Only typeCodePersonal is titled personal. Any other buyer type, including null, is titled as
		// a unit.
		String title = InvoiceConstants.typeCodePersonal.equals(invoiceInfo.getBuyerType()) ?
				"个人":"单位";
		// Gives invoiceTypeText followed by the title in parentheses; a null invoiceTypeText shows
		// as the text null.
		titleView.setText(invoiceTypeText + "(" + title + ")");
		buyerNameView.setText(invoiceInfo.getBuyerName());
		taxCodeView.setText(invoiceInfo.getBuyerTaxCode());
		contentView.setText(content);
		amountView.setText(billAmount);
		telephoneView.setText(invoiceInfo.getBuyerTelephone());
		addressView.setText(invoiceInfo.getBuyerAddress());
		bankView.setText(invoiceInfo.getBuyerBank());
		accountView.setText(invoiceInfo.getBuyerAccount());
		emailView.setText(invoiceInfo.getNotifyEmail());

		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);

		// 判断是否为企业，若不为企业，则隐藏税号
		if (InvoiceConstants.typeCodeCompany.equals(invoiceInfo.getBuyerType())) {
			taxCodeView.setVisibility(View.VISIBLE);
			taxCodeLabel.setVisibility(View.VISIBLE);
		} else {
			taxCodeView.setVisibility(View.GONE);
			taxCodeLabel.setVisibility(View.GONE);
		}

		// 显示详细信息
		if (TextUtils.isEmpty(invoiceInfo.getBuyerTelephone())) {
			telephoneView.setVisibility(View.GONE);
			telephoneLabel.setVisibility(View.GONE);
		} else {
			telephoneView.setVisibility(View.VISIBLE);
			telephoneLabel.setVisibility(View.VISIBLE);
		}
		if (TextUtils.isEmpty(invoiceInfo.getBuyerAddress())) {
			addressView.setVisibility(View.GONE);
			addressLabel.setVisibility(View.GONE);
		} else {
			addressView.setVisibility(View.VISIBLE);
			addressLabel.setVisibility(View.VISIBLE);
		}
		if (TextUtils.isEmpty(invoiceInfo.getBuyerBank())) {
			bankView.setVisibility(View.GONE);
			bankLabel.setVisibility(View.GONE);
		} else {
			bankView.setVisibility(View.VISIBLE);
			bankLabel.setVisibility(View.VISIBLE);
		}
		if (TextUtils.isEmpty(invoiceInfo.getBuyerAccount())) {
			accountView.setVisibility(View.GONE);
			accountLabel.setVisibility(View.GONE);
		} else {
			accountView.setVisibility(View.VISIBLE);
			accountLabel.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.confirm:
				// The tax code is sent only for typeCodeCompany, matching the rows shown, so a stale
				// code is not submitted for a personal buyer.
				String buyerTaxCode = InvoiceConstants.typeCodeCompany.equals(invoiceInfo.getBuyerType()) ?
						invoiceInfo.getBuyerTaxCode() : "";
				InvoiceApi api = new InvoiceApi();
				// The arguments are positional and must follow createInvoice's parameter order;
				// note that currentType follows invoiceType and invoiceInfoId comes last.
				api.createInvoice(orderNo, entityCode, invoiceType, currentType,
						invoiceInfo.getBuyerName(), invoiceInfo.getNotifyEmail(), buyerTaxCode,
						invoiceInfo.getBuyerAddress(), invoiceInfo.getBuyerTelephone(), invoiceInfo.getBuyerBank(),
						invoiceInfo.getBuyerAccount(), invoiceInfo.getRemark(), invoiceInfo.getNotifyMobileNo(),
						invoiceInfoId, new ApiResponseHandler(getActivity(), true, false) {
					@Override
					public void onSuccess(String text) {
						BaseBean result = JsonUtil.fromJson(text, new TypeToken<BaseBean>() {});
						// Only code "200" counts as success; any other code leaves the dialog
						// open, and nothing is shown to the user here.
						if (result.getCode().equals("200")) {
							// getActivity is read when the response arrives, so the fragment must
							// still be attached then.
							InvoiceInfoDialogFragment.this.startActivity(new Intent(InvoiceInfoDialogFragment.this.getActivity(), OpenSuccessfulActivity.class));
							InvoiceInfoDialogFragment.this.dismiss();
						}
					}
				});
				break;
			case R.id.cancel:
				dismiss();
				break;
		}
	}

}
