/*
 * Shows the details of one issued invoice. The OpenInvoiceBean passed in the intent under
 * InvoiceConstants.dateType supplies the order number and entity code for fetchInvoiceDetail. The
 * JSON reply is parsed into an InvoiceDetailBean, bound to the layout, and used to hide buyer rows
 * whose values are empty. The look_invoice view opens the invoice URL with a VIEW intent, or shows
 * a toast when the URL is empty.
 */
package com.ixroro.electronicinvoice.openinvoice;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ixroro.business.widget.HxFormFlexibleLayout;
import com.ixroro.business.widget.HxFormText;
import com.ixroro.electronicinvoice.InvoiceConstants;
import com.ixroro.electronicinvoice.api.InvoiceApi;
import com.ixroro.electronicinvoice.bean.InvoiceDetailBean;
import com.ixroro.electronicinvoice.bean.OpenInvoiceBean;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.location.ToastUtil;
import com.ixroro.util.JsonUtil;

import cz.msebera.android.httpclient.Header;

import hxqc.mall.R;
import hxqc.mall.binding.InvoiceDetailBinding2;

/**
 * 已开票详情
 */
public class OpenInvoiceDetailActivity extends BaseActivity2 {
    private OpenInvoiceBean openInvoice;
    private InvoiceApi invoiceApi;
    /**
     * Starts as a new bean and is replaced by the parsed reply, so a link click before the request
     * finishes still reads a non-null object.
     */
    private InvoiceDetailBean invoiceDetail;
    private HxFormText bankView, accountView, telephoneView, addressView, taxCodeView;
    private HxFormFlexibleLayout formLayout;
    private View formDivider;
    private TextView lookInvoiceView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final InvoiceDetailBinding2 binding = DataBindingUtil.setContentView(this, R.layout.activity_invoice_detail);
        invoiceApi = new InvoiceApi();
        // getExtras() must be non-null here. The adapter's click handler puts the bean in a Bundle
        // under this same key.
        openInvoice = getIntent().getExtras().getParcelable(InvoiceConstants.dateType);
        invoiceDetail = new InvoiceDetailBean();
        bankView = (HxFormText) findViewById(R.id.tv_buyerBank);
        accountView = (HxFormText) findViewById(R.id.tv_buyerAccount);
        telephoneView = (HxFormText) findViewById(R.id.tv_buyerTelephone);
        addressView = (HxFormText) findViewById(R.id.tv_buyerAddress);
        taxCodeView = (HxFormText) findViewById(R.id.tv_buyerTaxCode);
        formLayout = (HxFormFlexibleLayout) findViewById(R.id.fl_layout);
        formDivider = findViewById(R.id.fl_layout_line);
        lookInvoiceView = (TextView) findViewById(R.id.look_invoice);
        lookInvoiceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, so once onSuccess has replaced invoiceDetail the fetched URL
                // is used. A null or empty URL only shows the toast.
                String url = invoiceDetail.getInvoiceUrl();
                if (TextUtils.isEmpty(url))
                    ToastUtil.show(OpenInvoiceDetailActivity.this, "暂无电子发票链接");
                else {
                    Intent intent = new Intent();
                    // A VIEW intent with the parsed URI lets the system pick the app that opens
                    // it, for example a browser for an http link.
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    startActivity(intent);
                }
            }
        });
        assert openInvoice != null;
        // Results arrive in onSuccess, which rebinds the layout and recomputes every row's
        // visibility from the new bean, so no earlier state carries over.
        invoiceApi.fetchInvoiceDetail(openInvoice.getOrderNo(), openInvoice.getEntityCode(), new ApiResponseHandler(this, true, false) {
            @Override
            public void onSuccess(String json) {
                // The anonymous TypeToken subclass keeps the generic type at runtime so the JSON
                // can be parsed into InvoiceDetailBean.
                invoiceDetail = JsonUtil.fromJson(json, new TypeToken<InvoiceDetailBean>() {
                });
                binding.setInvoiceDetail(invoiceDetail);
                if (TextUtils.isEmpty(invoiceDetail.getBuyerBank()))
                    bankView.setVisibility(View.GONE);
                else
                    bankView.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(invoiceDetail.getBuyerTaxCode()))
                    taxCodeView.setVisibility(View.GONE);
                else
                    taxCodeView.setVisibility(View.VISIBLE);
                // The tax code row is hidden when the buyer type is "10" or the tax code is
                // empty, and shown otherwise.
                if ("10".equals(invoiceDetail.getBuyerType()) || TextUtils.isEmpty(invoiceDetail.getBuyerTaxCode()))//纳税人识别号：买家类型不为10时显示
                    taxCodeView.setVisibility(View.GONE);
                else
                    taxCodeView.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(invoiceDetail.getBuyerAccount()))
                    accountView.setVisibility(View.GONE);
                else
                    accountView.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(invoiceDetail.getBuyerTelephone()))
                    telephoneView.setVisibility(View.GONE);
                else
                    telephoneView.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(invoiceDetail.getBuyerAddress()))
                    addressView.setVisibility(View.GONE);
                else
                    addressView.setVisibility(View.VISIBLE);
                // The block with bank, account, telephone and address, and its divider, are hidden
                // only when all four of those values are empty. The tax code is not part of this
                // test. For example, a reply with only buyerBank set keeps the block and the bank
                // row visible and hides the other three rows.
                if (TextUtils.isEmpty(invoiceDetail.getBuyerAddress()) &&
                        TextUtils.isEmpty(invoiceDetail.getBuyerTelephone()) &&
                        TextUtils.isEmpty(invoiceDetail.getBuyerBank()) &&
                        TextUtils.isEmpty(invoiceDetail.getBuyerAccount())) {
                    formLayout.setVisibility(View.GONE);
                    formDivider.setVisibility(View.GONE);
                } else {
                    formLayout.setVisibility(View.VISIBLE);
                    formDivider.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Only the base failure handling runs. invoiceDetail keeps its initial empty bean,
                // and the rows keep the visibility they have from the layout.
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        });

    }
}
