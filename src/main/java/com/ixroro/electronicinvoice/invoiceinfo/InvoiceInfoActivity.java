/*
 * Lets the user pick or edit the buyer title for an order's electronic invoice and hands the
 * result to InvoiceInfoDialogFragment. onCreate reads an OpenInvoiceBean from the intent, then
 * starts the saved-title request and, without waiting for its reply, the order-detail request. The
 * title reply chooses selectedInvoiceInfo, and the detail reply fills the read-only rows. Typing a
 * buyer name posts a delayed message that the handler turns into a company search shown in
 * CompanyPopupWindow. The sub-screens send an edited bean back through onActivityResult. On
 * submit, a toString snapshot decides whether the saved title is reused or the buyer-type dialog
 * is shown first.
 */
package com.ixroro.electronicinvoice.invoiceinfo;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ixroro.business.widget.HxFormEditText;
import com.ixroro.business.widget.HxFormText;
import com.ixroro.electronicinvoice.InvoiceConstants;
import com.ixroro.electronicinvoice.api.InvoiceApi;
import com.ixroro.electronicinvoice.bean.CompanyBean;
import com.ixroro.electronicinvoice.bean.InvoiceDetailBean;
import com.ixroro.electronicinvoice.bean.InvoiceInfoBean;
import com.ixroro.electronicinvoice.bean.OpenInvoiceBean;
import com.ixroro.electronicinvoice.infodetail.InvoiceInfoDetailActivity;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.location.ToastUtil;
import com.ixroro.mall.core.views.SpinnerPopWindow;
import com.ixroro.util.JsonUtil;

import cz.msebera.android.httpclient.Header;

import hxqc.mall.R;
import hxqc.mall.binding.InvoiceInfoBinding;

import java.util.ArrayList;

public class InvoiceInfoActivity extends BaseActivity2 implements View.OnClickListener {
    private RelativeLayout detailLayout;
    private TextView addInvoiceHint; // 显示文案
    private HxFormText invoiceTypeField;// 发票类型
    private RadioGroup buyerTypeGroup;// 抬头类型
    private HxFormEditText buyerNameField;// 发票抬头
    private HxFormText contentField;// 发票内容
    private HxFormText moneyField;// 金额
    private HxFormText moreInfoField;// 更多信息
    private HxFormEditText notifyEmailField;// 电子邮箱
    private HxFormEditText taxCodeField;// 纳税人识别号
    private AreaAdapter infoDialog;
    private InvoiceInfoBean selectedInvoiceInfo = null;//当前选择的发票抬头信息
    private ArrayList<InvoiceInfoBean> invoiceInfos;//查询到的抬头列表
    /**
     * Must arrive in the intent extras under InvoiceConstants.dateType. onCreate reads it without
     * a null check and takes orderNo and entityCode from it.
     */
    private OpenInvoiceBean openInvoice;//开发票接口数据
    private InvoiceApi invoiceApi;
    /**
     * orderNo and entityCode key the detail request and are passed on to the dialog fragment.
     */
    private String orderNo = "";
    private String entityCode = "";
    private InvoiceInfoBinding binding;
    private SpinnerPopWindow spinnerPopup;
    private CompanyPopupWindow companyPopup;

    /**
     * toString of the selected bean, taken when the list loads or a new title comes back. onClick
     * compares it with the current bean to detect edits.
     */
    private String selectedInfoSnapshot = "";
    /**
     * Raw invoice type code from the detail reply. Only passed on to the dialog fragment.
     */
    private String invoiceType = "";
    /**
     * Mirrors the radio group. syncBuyerType copies it into the bean before submit.
     */
    private String buyerType = "";
    /**
     * True means the name watcher runs normally. The company listener sets it to false just before
     * writing the name, so the next afterTextChanged returns early and sets it back to true.
     */
    private boolean suppressWatcher = true;
    /**
     * Time of the previous keystroke, used for the 500 ms debounce.
     */
    private long lastInputTime = 0;
    /**
     * Name of the last company picked from the popup. Neither the watcher nor the handler searches
     * for that exact text.
     */
    private String lastSelectedName = "";
    private ArrayList<CompanyBean> companies;
    /**
     * Stays true until the title list comes back non-empty. While it is true, loadInvoiceDetail
     * prefills the buyer name.
     */
    private boolean noInvoiceInfo = true;

    /**
     * Runs on the thread that created the activity. Message 200 carries the typed keyword in obj
     * and is the only message handled.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 200:
                    String keyword = (String) msg.obj;
                    // The text equals the company just chosen, so a search would only list that
                    // choice again.
                    if (keyword.equals(lastSelectedName)) {
                        if (companyPopup != null && companyPopup.isShowing()) {
                            companyPopup.dismiss();
                        }
                        return;
                    }
                    // The reply replaces the popup's list. A null or empty list closes the popup
                    // instead.
                    invoiceApi.searchTitleList(keyword, new ApiResponseHandler(InvoiceInfoActivity.this, false, false) {
                        @Override
                        public void onSuccess(String response) {
                            ArrayList<CompanyBean> beans = JsonUtil.fromJson(response, new TypeToken<ArrayList<CompanyBean>>() {
                            });

                            if (beans != null && beans.size() > 0 && companyPopup != null) {
                                companyPopup.updateCompanies(beans);
                                if (!companyPopup.isShowing()) {
                                    companyPopup.showAt(buyerNameField);
                                }
                            } else {
                                if (companyPopup != null && companyPopup.isShowing()) {
                                    companyPopup.dismiss();
                                }
                            }
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        invoiceApi = new InvoiceApi();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_invoice_info);

        // Throws if the starting intent has no extras. The screen cannot work without this bean.
        openInvoice = (OpenInvoiceBean) getIntent().getExtras().get(InvoiceConstants.dateType);
        // Starts as typeCodePersonal, matching the radio listener's non-company branch, where the tax
        // code is hidden.
        buyerType = InvoiceConstants.typeCodePersonal;
        orderNo = openInvoice.getOrderNo();
        entityCode = openInvoice.getEntityCode();

        // initViews runs before the requests start because both reply handlers write into the view
        // fields it assigns.
        initViews();
        loadInvoiceInfos();
        bindClickListeners();
    }

    /**
     * 绑定点击事件
     */
    private void bindClickListeners() {
        // 切换抬头跳转
        detailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(InvoiceInfoActivity.this, InvoiceInfoDetailActivity.class);
                // onActivityResult treats any result code other than requestCodeMoreInfo as a newly
                // chosen title.
                startActivityForResult(intent, InvoiceConstants.requestCodeNew);
            }
        });
        // -- 更多信息
        moreInfoField.setRightClickListener(new HxFormText.OnRightClickListener() {
            @Override
            public void onRightClick(View v) {
                Intent intent = new Intent(InvoiceInfoActivity.this, MoreInfoActivity.class);
                Bundle bundle = new Bundle();
                // MoreInfoActivity edits this same bean and returns it under dateType with result
                // code requestCodeMoreInfo.
                bundle.putSerializable(InvoiceConstants.keyName, selectedInvoiceInfo);
                intent.putExtras(bundle);
                startActivityForResult(intent, InvoiceConstants.requestCodeMoreInfo);
            }
        });
    }

    /**
     * Finds the form views, builds the company popup and attaches the name watcher and radio
     * listener. The fields get their values later, from the reply handlers.
     */
    private void initViews() {
        detailLayout = (RelativeLayout) findViewById(R.id.relative_layout);
        addInvoiceHint = (TextView) findViewById(R.id.add_invoice);
        // -- 发票类型
        invoiceTypeField = (HxFormText) findViewById(R.id.invoiceType);
        // -- 抬头类型
        buyerTypeGroup = (RadioGroup) findViewById(R.id.radio_group);
        buyerNameField = (HxFormEditText) findViewById(R.id.buyerName);
        contentField = (HxFormText) findViewById(R.id.invoice_content);
        moneyField = (HxFormText) findViewById(R.id.invoice_money);
        moreInfoField = (HxFormText) findViewById(R.id.more_info);
        notifyEmailField = (HxFormEditText) findViewById(R.id.notifyEmail);
        taxCodeField = (HxFormEditText) findViewById(R.id.buyerTaxCode);
        Button button = (Button) findViewById(R.id.button);
        button.setOnClickListener(this);

        // These three rows are filled by code or by another screen, not typed, so they are shown
        // in gray.
        contentField.setRightTextColor(R.color.widget_font_gray);
        moneyField.setRightTextColor(R.color.widget_font_gray);
        moreInfoField.setRightTextColor(R.color.widget_font_gray);

        // Starts empty. The handler fills it through updateCompanies once a search returns.
        final ArrayList<CompanyBean> companyList = new ArrayList<>();
        companyPopup = new CompanyPopupWindow(mContext, companyList);
        companyPopup.setOnCompanySelectedListener(new CompanyPopupWindow.OnCompanySelectedListener() {
            @Override
            public void onCompanySelected(CompanyBean company) {
                // The pick goes into the selected bean first, so the binding, the snapshot check
                // and the dialog all see it.
                selectedInvoiceInfo.setBuyerName(company.getName());
                selectedInvoiceInfo.setBuyerTaxCode(company.getTaxCode());
                // Must be set before setRightText below, because that call changes the edit text
                // and would otherwise start a new search.
                suppressWatcher = false;
                buyerNameField.setRightText(company.getName());
                taxCodeField.setRightText(company.getTaxCode());

                InputMethodManager imm = (InputMethodManager) buyerNameField.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(buyerNameField.getApplicationWindowToken(), 0);
                }
                // Recorded so that retyping the same text, or a search still pending for it, does
                // not reopen the popup.
                lastSelectedName = company.getName();
            }
        });

        // 监听抬头输入框变化
        buyerNameField.getEditView().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 选择框赋值时，屏蔽输入框变化监听
                if (!suppressWatcher) {
                    // Set back here so that only the one programmatic change is skipped.
                    suppressWatcher = true;
                    if (companyPopup != null && companyPopup.isShowing()) {
                        companyPopup.dismiss();
                    }
                    return;
                }
                // 清空抬头输入框时，下拉列表不显示
                if ("".equals(s.toString())) {
                    if (companyPopup != null && companyPopup.isShowing()) {
                        companyPopup.dismiss();
                    }
                    return;
                }
                // 选择重复值输入时，不发送搜索请求
                if (lastSelectedName.equals(s.toString())) {
                    if (companyPopup != null && companyPopup.isShowing()) {
                        companyPopup.dismiss();
                    }
                    return;
                }

                // 延迟500毫秒发送搜索，连续输入时只保留最后一次
                long currentTime = System.currentTimeMillis();
                // Example: keystrokes at 0 ms and 300 ms make the second remove the first message,
                // so one search for the full text runs at 800 ms. With a gap of 500 ms or more
                // nothing is removed.
                if (currentTime - lastInputTime < 500) {
                    handler.removeMessages(200);
                }
                // what = 200 is the code the handler switches on, and the same code onDestroy
                // removes.
                Message msg = new Message();
                msg.what = 200;
                msg.obj = s.toString();
                handler.sendMessageDelayed(msg, 500);

                lastInputTime = currentTime;
            }
        });

        // 监听抬头切换
        buyerTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only rb_dw selects the company type and shows the tax code. Any other id,
                // including -1 when the group is cleared, selects typeCodePersonal.
                if (checkedId == R.id.rb_dw) {
                    taxCodeField.setVisibility(View.VISIBLE);
                    buyerType = InvoiceConstants.typeCodeCompany;
                } else {
                    // 隐藏纳税人识别号
                    taxCodeField.setVisibility(View.GONE);
                    buyerType = InvoiceConstants.typeCodePersonal;
                }
            }
        });
    }

    /**
     * 请求历史数据
     */
    private void loadInvoiceInfos() {
        // The detail request is started right after this one, so the two replies can be handled in
        // either order.
        invoiceApi.fetchInvoiceInfoList(new ApiResponseHandler(InvoiceInfoActivity.this, true, false) {
            @Override
            public void onSuccess(String response) {
                invoiceInfos = JsonUtil.fromJson(response,new TypeToken<ArrayList<InvoiceInfoBean>>(){});
                // A fresh bean is created when there is no selection yet, so later code has a bean
                // even when the list is null or empty.
                if (selectedInvoiceInfo == null) {
                    selectedInvoiceInfo = new InvoiceInfoBean();
                }

                // A null or empty list leaves noInvoiceInfo true and keeps the fresh bean.
                if (invoiceInfos != null && !invoiceInfos.isEmpty()) {
                    noInvoiceInfo = false;
                    addInvoiceHint.setText("请选择发票信息");

                    boolean hasDefault = false;
                    // The loop does not stop at a match, so the last default wins. Flags
                    // "0","1","1" select the third bean.
                    for (InvoiceInfoBean info : invoiceInfos) {
                        if ("1".equals(info.getIsDefault())) {
                            selectedInvoiceInfo = info;
                            hasDefault = true;
                        }
                    }

                    if (!hasDefault && invoiceInfos != null && invoiceInfos.size() > 0) {
                        // No default flag means the first saved title is used.
                        selectedInvoiceInfo = invoiceInfos.get(0);
                    }

                    // Taken after the choice and before any user edit, so onClick can tell whether
                    // the user changed anything.
                    selectedInfoSnapshot = selectedInvoiceInfo.toString();
                    updateMoreInfoHint(selectedInvoiceInfo);
                } else {
                    addInvoiceHint.setText("请添加发票信息");
                    moreInfoField.setRightText("请填写地址、电话（非必填）");
                }

                // Bound in the empty case too, with the current bean.
                binding.setInvoiceInfo(selectedInvoiceInfo);
                // Checking a button fires the group listener, which sets buyerType and the
                // tax-code visibility to match the bean.
                updateBuyerTypeCheck();
                // Closes the popup in case the binding's name write started a search.
                if (companyPopup != null && companyPopup.isShowing()) {
                    companyPopup.dismiss();
                }
            }
        });
        loadInvoiceDetail();
    }

    /**
     * Fills content, amount and invoice type from the order detail. If the request fails, a toast
     * is shown and the activity finishes.
     */
    private void loadInvoiceDetail() {
        invoiceApi.fetchInvoiceDetail(orderNo, entityCode, new ApiResponseHandler(InvoiceInfoActivity.this, true, false) {
            @Override
            public void onSuccess(String response) {
                InvoiceDetailBean detail = JsonUtil.fromJson(response, new TypeToken<InvoiceDetailBean>() {
                });
                contentField.setRightText(detail.getRemark() == null ? "" : detail.getRemark());
                // The amount is shown with 元 appended as is, and showInvoiceDialog later reads
                // this text back with the suffix.
                moneyField.setRightText(detail.getBillAmount() + "元");
                invoiceTypeField.setRightText(detail.getInvoiceTypeText() == null ? "" : detail.getInvoiceTypeText());
                invoiceType = detail.getInvoiceType();
                // Without saved titles the name is prefilled: the license number is preferred,
                // then the car owner name. For example, an empty license number and an owner name
                // set gives the owner name.
                if (noInvoiceInfo) {
                    if (selectedInvoiceInfo == null) {
                        selectedInvoiceInfo = new InvoiceInfoBean();
                    }
                    if (!TextUtils.isEmpty(detail.getLicenseNumber())) {
                        selectedInvoiceInfo.setBuyerName(detail.getLicenseNumber());
                    } else if (!TextUtils.isEmpty(detail.getCarOwnerName())) {
                        selectedInvoiceInfo.setBuyerName(detail.getCarOwnerName());
                    }
                    buyerNameField.setRightText(selectedInvoiceInfo.getBuyerName().toString());
                }
                if (companyPopup != null && companyPopup.isShowing()) {
                    companyPopup.dismiss();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                super.onFailure(i, headers, s, throwable);
                ToastUtil.showToast(InvoiceInfoActivity.this, "获取发票信息失败，请退出重试");
                InvoiceInfoActivity.this.finish();
            }
        });
    }


    /**
     * Any buyer type other than the personal and company codes, null included, leaves the radio
     * group unchanged.
     */
    private void updateBuyerTypeCheck() {
        if (InvoiceConstants.typeCodePersonal.equals(selectedInvoiceInfo.getBuyerType())) {
            buyerTypeGroup.check(R.id.rb_gr);
        } else if (InvoiceConstants.typeCodeCompany.equals(selectedInvoiceInfo.getBuyerType())) {
            buyerTypeGroup.check(R.id.rb_dw);
        }
    }

    /**
     * Counts the optional fields that are filled: the count starts at 4 and drops by one for each
     * empty phone, address, bank or account. With phone and address set and the others empty, the
     * count is 2 and the row reads 已填写二项.
     */
    private void updateMoreInfoHint(InvoiceInfoBean invoiceInfo) {
        int count = 4;

        // 电话
        if (TextUtils.isEmpty(invoiceInfo.getBuyerTelephone())) {
            count--;
        }

        // 地址
        if (TextUtils.isEmpty(invoiceInfo.getBuyerAddress())) {
            count--;
        }

        // 开户行
        if (TextUtils.isEmpty(invoiceInfo.getBuyerBank())) {
            count--;
        }

        // 银行账号
        if (TextUtils.isEmpty(invoiceInfo.getBuyerAccount())) {
            count--;
        }

        // Zero filled fields shows the same prompt as the empty-list case.
        switch (count) {
            case 0:
                moreInfoField.setRightText("请填写地址、电话（非必填）");
                break;
            case 1:
                moreInfoField.setRightText("已填写一项");
                break;
            case 2:
                moreInfoField.setRightText("已填写二项");
                break;
            case 3:
                moreInfoField.setRightText("已填写三项");
                break;
            case 4:
                moreInfoField.setRightText("已填写四项");
                break;
            default:
                moreInfoField.setRightText("请填写地址、电话（非必填）");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A return without data, such as leaving by back, keeps the current selection and
        // snapshot.
        if (data != null) {
            selectedInvoiceInfo = (InvoiceInfoBean) data.getExtras().getSerializable(InvoiceConstants.dateType);
            updateMoreInfoHint(selectedInvoiceInfo);

            binding.setInvoiceInfo(selectedInvoiceInfo);
            // Applies the new bean to the views now instead of on the next frame.
            binding.executePendingBindings();

            // Result code requestCodeMoreInfo marks a return from MoreInfoActivity. Buyer type and
            // tax code are kept, and the snapshot is not retaken, so the comparison in onClick can
            // see those edits.
            if (resultCode != InvoiceConstants.requestCodeMoreInfo) {
                buyerType = selectedInvoiceInfo.getBuyerType();
                if (InvoiceConstants.typeCodeCompany.equals(buyerType)) {
                    taxCodeField.setVisibility(View.VISIBLE);
                    // The tax code is written by hand here, and only when the returned title is a
                    // company.
                    taxCodeField.setRightText(selectedInvoiceInfo.getBuyerTaxCode());
                } else {
                    taxCodeField.setVisibility(View.GONE);
                }
                selectedInfoSnapshot = selectedInvoiceInfo.toString();
                updateBuyerTypeCheck();
            }
            if (companyPopup != null && companyPopup.isShowing()) {
                companyPopup.dismiss();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button:
                syncBuyerType();
                if (InvoiceConstants.typeCodeCompany.equals(buyerType)) {
                    taxCodeField.setVerifyTextView("请输入15位纳税人识别号");
                    taxCodeField.setVerifyCus(new HxFormEditText.OnVerifyCustom() {
                        @Override
                        public boolean isVerify(HxFormEditText formEditText) {
                            // A tax code of 18 characters passes, and one of 14 fails.
                            return taxCodeField.getRightText().length() >= 15;
                        }
                    });
                }

                // If validation fails, the click does nothing more.
                if (HxFormEditText.Companion.isVerifySuccess(this)) {
                    if (invoiceInfos != null && !invoiceInfos.isEmpty()) {
                        // Equal toString hashes mean nothing since the snapshot has changed, so
                        // the saved title's id is reused.
                        if (selectedInfoSnapshot.hashCode() == selectedInvoiceInfo.toString().hashCode()) {
                            showInvoiceDialog(selectedInvoiceInfo.getInvoiceInfoID());
                        } else {
                            showBuyerTypeDialog();
                        }
                    } else {
                        showBuyerTypeDialog();
                    }
                } else {
                    return;
                }
                break;
        }
    }

    /**
     * 显示抬头开票dialog
     */
    private void showBuyerTypeDialog() {
        final InvoiceDialog dialog = new InvoiceDialog(this);
        dialog.setDialogListener(new InvoiceDialog.InvoiceDialogListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                syncBuyerType();
                showInvoiceDialog("1");
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
                syncBuyerType();
                showInvoiceDialog("0");
            }
        });
        dialog.show();
    }

    /**
     * An empty type only shows a toast and does not stop the caller. A null type, taken from a
     * returned bean, shows no toast.
     */
    private void syncBuyerType() {
        selectedInvoiceInfo.setBuyerType(buyerType);
        if ("".equals(selectedInvoiceInfo.getBuyerType())) {
            ToastUtil.showToast(InvoiceInfoActivity.this, "请选择抬头类型");
        }
    }

    /**
     * 显示开票信息dialog
     */
    public void showInvoiceDialog(String invoiceInfoID) {
        // Content, amount and type text are read back from the displayed fields, so they carry any
        // formatting added when they were set.
        InvoiceInfoDialogFragment invoiceInfoDialogFragment = new InvoiceInfoDialogFragment();
        Bundle mBundle = new Bundle();
        mBundle.putSerializable(InvoiceConstants.dateType, selectedInvoiceInfo);
        mBundle.putString("content", contentField.getRightText().toString());
        mBundle.putString("billAmount", moneyField.getRightText().toString());
        mBundle.putString("invoiceTypeText", invoiceTypeField.getRightText().toString());
        mBundle.putString("invoiceType", invoiceType);
        mBundle.putString("currentType", buyerType);
        mBundle.putString("invoiceInfoID", invoiceInfoID);
        mBundle.putString("orderNo", orderNo);
        mBundle.putString("entityCode", entityCode);
        invoiceInfoDialogFragment.setArguments(mBundle);
        invoiceInfoDialogFragment.show(getFragmentManager(), "InvoiceDialogFragment");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops a pending search so the handler does not fire after the activity is gone. A
            // search request already sent is not cancelled.
            handler.removeMessages(200);
        }
    }


}
