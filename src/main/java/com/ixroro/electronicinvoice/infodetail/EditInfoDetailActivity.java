/*
 * Screen for creating or editing one buyer record for invoices. onCreate reads the mode and an
 * optional record from the intent extras, binds the record to the layout and wires the views. The
 * radio group sets the buyerType field, which decides whether the tax code is checked and sent.
 * Submitting validates the form and saves only when the record's string form differs from the one
 * taken at open. Both save and delete finish with requestCodeEdit as the result code, so the
 * caller can reload.
 */
package com.ixroro.electronicinvoice.infodetail;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ixroro.business.widget.HxFormEditText;
import com.ixroro.electronicinvoice.InvoiceConstants;
import com.ixroro.electronicinvoice.api.InvoiceApi;
import com.ixroro.electronicinvoice.bean.BaseBean;
import com.ixroro.electronicinvoice.bean.InvoiceInfoBean;
import com.ixroro.electronicinvoice.invoiceinfo.InvoiceDialog;
import com.ixroro.mall.activity.BaseActivity3;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.location.ToastUtil;
import com.ixroro.util.JsonUtil;

import hxqc.mall.binding.EditInvoiceInfoBinding;

public class EditInfoDetailActivity extends BaseActivity3 {

    /**
     * Holds editInfoAction when an existing record is edited, which shows the delete view;
     * initViews calls equals on it, so it must be set first.
     */
    private String mode;
    private InvoiceInfoBean invoiceInfo;
    private TextView deleteView;
    private HxFormEditText taxCodeEdit;
    private Button submitButton;
    private RadioGroup buyerTypeGroup;
    /**
     * Mirrors the checked radio button. It starts as typeCodePersonal, so a record with no buyer type
     * is sent as that type.
     */
    private String buyerType = InvoiceConstants.typeCodePersonal;
    /**
     * Snapshot of invoiceInfo.toString() taken before binding; submit compares against it to see
     * whether anything was edited.
     */
    private String originalHash = "";
    /**
     * Kept in a field so onDestroy can close it if it is still showing.
     */
    private InvoiceDialog confirmDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EditInvoiceInfoBinding binding = DataBindingUtil.setContentView(this, hxqc.mall.R.layout.activity_edit_invoice_info);

        Bundle extrasBundle = getIntent().getExtras();
        assert extrasBundle != null;

        mode = extrasBundle.getString(InvoiceConstants.keyName);
        invoiceInfo = (InvoiceInfoBean) extrasBundle.getSerializable(InvoiceConstants.dateType);

        // A missing record (new mode) becomes an empty bean, so the form starts blank and the
        // snapshot below describes an empty record.
        if (invoiceInfo == null) {
            invoiceInfo = new InvoiceInfoBean();
        }

        // Taken before binding so it reflects the record as received, not as the user later edits
        // it.
        originalHash = invoiceInfo.toString();

        // initViews must run before bindListeners, because the listeners are attached to views
        // that initViews looks up.
        initViews();
        binding.setInvoiceInfo(invoiceInfo);

        bindListeners();
    }

    /**
     * Checks the radio button that matches the stored type; a type that matches neither code
     * leaves the group as the layout set it. It is called after the change listener is attached,
     * so a change made here also updates buyerType and the tax code view.
     */
    private void restoreBuyerType() {
        if (InvoiceConstants.typeCodePersonal.equals(invoiceInfo.getBuyerType())) {
            buyerTypeGroup.check(hxqc.mall.R.id.rb_gr);
        } else if (InvoiceConstants.typeCodeCompany.equals(invoiceInfo.getBuyerType())) {
            buyerTypeGroup.check(hxqc.mall.R.id.rb_dw);
        }
    }

    private void bindListeners() {
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stays empty for a personal buyer, so no tax code is sent for that type even if
                // the record holds one.
                String taxCode = "";

                if (InvoiceConstants.typeCodeCompany.equals(buyerType)) {
                    // The custom check is installed on each company submit, before isVerifySuccess
                    // runs below. It needs at least 15 characters, so 14 fails while 15 or 18
                    // pass.
                    taxCodeEdit.setVerifyTextView("请输入15位纳税人识别号");
                    taxCodeEdit.setVerifyCus(new HxFormEditText.OnVerifyCustom() {
                        @Override
                        public boolean isVerify(HxFormEditText hxFormEditText) {
                            return taxCodeEdit.getRightText().length() >= 15;
                        }
                    });

                    taxCode = invoiceInfo.getBuyerTaxCode();
                }

                // Only an empty-string type in the bound record stops the submit here; the type
                // actually sent is the buyerType field.
                if ("".equals(invoiceInfo.getBuyerType())) {
                    ToastUtil.showToast(EditInfoDetailActivity.this, "请选择抬头类型");
                } else if (HxFormEditText.Companion.isVerifySuccess(EditInfoDetailActivity.this)) {

                    // An unchanged form returns requestCodeEdit without a network call, so the
                    // caller reloads but nothing is saved.
                    if (originalHash.hashCode() == invoiceInfo.toString().hashCode()) {
                        setResult(InvoiceConstants.requestCodeEdit);
                        finish();
                    } else {
                        new InvoiceApi().saveInvoiceInfo(
                                invoiceInfo.getInvoiceInfoID(),
                                "PLAIN",
                                buyerType,
                                invoiceInfo.getBuyerName(),
                                invoiceInfo.getNotifyEmail(),
                                taxCode,
                                invoiceInfo.getBuyerAddress(),
                                invoiceInfo.getBuyerTelephone(),
                                invoiceInfo.getBuyerBank(),
                                invoiceInfo.getBuyerAccount(),
                                invoiceInfo.getNotifyMobileNo(),
                                new ApiResponseHandler(EditInfoDetailActivity.this, true, false) {
                                    @Override
                                    public void onSuccess(String content) {
                                        BaseBean responseObject = JsonUtil.fromJson(content, new TypeToken<BaseBean>() {
                                        });

                                        // Only code "200" counts as saved. Any other code shows
                                        // the server message and keeps the screen open for another
                                        // try.
                                        if (responseObject.getCode().equals("200")) {
                                            EditInfoDetailActivity.this.setResult(InvoiceConstants.requestCodeEdit);
                                            EditInfoDetailActivity.this.finish();
                                        } else {
                                            ToastUtil.showToast(EditInfoDetailActivity.this, responseObject.getMessage());
                                        }
                                    }
                                }
                        );
                    }
                }
            }
        });
    }

    private void initViews() {
        Toolbar toolbar = findViewById(hxqc.mall.R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(hxqc.mall.R.drawable.ic_back));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        taxCodeEdit = findViewById(hxqc.mall.R.id.buyerTaxCode);
        deleteView = findViewById(hxqc.mall.R.id.delete);

        // Delete is offered only when an existing record is being edited.
        if (mode.equals(InvoiceConstants.editInfoAction)) {
            deleteView.setVisibility(View.VISIBLE);
        } else {
            deleteView.setVisibility(View.GONE);
        }

        submitButton = findViewById(hxqc.mall.R.id.button);
        buyerTypeGroup = findViewById(hxqc.mall.R.id.radio_group);
        buyerTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id other than the company button counts as personal and hides the tax code
                // field.
                if (checkedId == hxqc.mall.R.id.rb_dw) {
                    taxCodeEdit.setVisibility(View.VISIBLE);
                    buyerType = InvoiceConstants.typeCodeCompany;
                } else {
                    taxCodeEdit.setVisibility(View.GONE);
                    buyerType = InvoiceConstants.typeCodePersonal;
                }
            }
        });

        restoreBuyerType();
    }

    private void showDeleteDialog() {
        // A new dialog is built on each tap and replaces the reference kept in confirmDialog.
        confirmDialog = new InvoiceDialog(this, "是否删除该信息");
        confirmDialog.setDialogListener(new InvoiceDialog.InvoiceDialogListener() {
            @Override
            public void onConfirm() {
                new InvoiceApi().deleteInvoiceInfo(invoiceInfo.getInvoiceInfoID(), new ApiResponseHandler(EditInfoDetailActivity.this, true, false) {
                    @Override
                    public void onSuccess(String content) {
                        BaseBean responseObject = JsonUtil.fromJson(content, new TypeToken<BaseBean>() {
                        });

                        // The dialog is closed on every reply before the code is checked, so after
                        // a failed delete only the message toast remains.
                        confirmDialog.dismiss();

                        if (responseObject.getCode().equals("200")) {
                            EditInfoDetailActivity.this.setResult(InvoiceConstants.requestCodeEdit);
                            EditInfoDetailActivity.this.finish();
                        } else {
                            ToastUtil.showToast(EditInfoDetailActivity.this, responseObject.getMessage());
                        }
                    }
                });
            }

            @Override
            public void onCancel() {
                confirmDialog.dismiss();
            }
        });

        confirmDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Closes a dialog that is still open when the activity is destroyed, so its window does
        // not outlive the activity.
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        super.onDestroy();
    }
}
