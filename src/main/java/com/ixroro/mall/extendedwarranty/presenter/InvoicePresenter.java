/*
 * Backs the invoice request form for one extended-warranty order. It builds an EWInvoice prefilled
 * from the order passed in the intent, binds the invoice and itself into the layout, and places an
 * address picker in a right-hand drawer. The primary action opens that drawer, and the picker's
 * result fills the region fields. The secondary action validates the form and submits it. After a
 * successful submission it posts an event, sets the shared refresh flag and closes the activity
 * after a delay.
 */
package com.ixroro.mall.extendedwarranty.presenter;

import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.location.FormValidationUtils;
import com.ixroro.mall.core.location.LocationHelper;
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.core.location.ToastUtil;
import com.ixroro.mall.core.refresh.AddressPickerFragment;
import com.ixroro.mall.extendedwarranty.activity.ExtendedWarrantyInvoiceActivity;
import com.ixroro.mall.extendedwarranty.listener.OnItemActionListener;
import com.ixroro.mall.extendedwarranty.model.EWInvoice;
import com.ixroro.mall.extendedwarranty.model.QualityInsurance;
import com.ixroro.mall.extendedwarranty.network.ExtendedWarrantyApi;
import com.ixroro.mall.usedcar.BR;
import com.ixroro.mall.usedcar.R;
import com.ixroro.mall.usedcar.databinding.ExtendedWarrantyCompactBinding;
import com.ixroro.util.ScreenUtils;

import org.greenrobot.eventbus.EventBus;

public class InvoicePresenter implements AddressPickerFragment.OnAddressPickedListener,
        OnItemActionListener<EWInvoice> {

    private final ExtendedWarrantyInvoiceActivity activity;
    private final ExtendedWarrantyApi api;
    /**
     * Order taken from the intent as a parcel; its ID and receiver details seed the invoice.
     */
    private final QualityInsurance insurance;
    private ExtendedWarrantyCompactBinding viewHolder;
    private EWInvoice invoice;
    private AddressPickerFragment areaFragment;

    public InvoicePresenter(ExtendedWarrantyInvoiceActivity activity) {
        this.activity = activity;
        insurance = activity.getIntent().getParcelableExtra(ExtendedWarrantyInvoiceActivity.QUALITY_INSURANCE);
        api = new ExtendedWarrantyApi();
    }

    public void bindView(ExtendedWarrantyCompactBinding viewHolder,  FragmentManager supportFragmentManager) {
        this.viewHolder = viewHolder;
        invoice = new EWInvoice();
        invoice.setOrderID(insurance.orderID);
        QualityInsurance.InsuranceInfoBean infoBean = insurance.insuranceInfo;
        // Region fields are copied only when province, city and region are all non-empty, so a
        // partial region is never prefilled.
        if (infoBean.receivablesProvince != null && infoBean.receivablesProvince.length() > 0 &&
                infoBean.receivablesCity != null && infoBean.receivablesCity.length() > 0 &&
                infoBean.receivablesRegion != null && infoBean.receivablesRegion.length() > 0) {
            invoice.setReceivablesProvince(infoBean.receivablesProvince);
            invoice.setReceivablesCity(infoBean.receivablesCity);
            invoice.setReceivablesRegion(infoBean.receivablesRegion);
        }

        // Address, receiver and phone are copied as they are, even when null or empty.
        invoice.setReceivablesAddress(infoBean.receivablesAddress);
        invoice.setReceivableser(infoBean.linkman);
        invoice.setReceivablesPhone(infoBean.linkTel);

        this.viewHolder.setVariable(BR.invoice, invoice);
        this.viewHolder.setVariable(BR.handler, this);

        showAreaFragment(supportFragmentManager);
    }

    private void showAreaFragment(FragmentManager manager) {
        // The drawer width is eight ninths of the screen width in integer pixels, so a 1080-pixel
        // screen gives 1080 * 8 / 9 = 960.
        DrawerLayout.LayoutParams params = new DrawerLayout.LayoutParams(ScreenUtils.getScreenWidth(activity) * 8 / 9, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.RIGHT);
        viewHolder.rightFrameLayout.setLayoutParams(params);
        FragmentTransaction transaction = manager.beginTransaction();
        areaFragment = new AddressPickerFragment();
        areaFragment.setOnAddressPickedListener(this);
        // The picker replaces whatever sits in the right container; commit is asynchronous, so the
        // fragment attaches after this method returns.
        transaction.replace(R.id.right, areaFragment);
        transaction.commit();
    }

    @Override
    public void onAreaSelected(String province, String city, String area, String provinceID, String cityID, String areaID) {
        // Each missing part shows a warning and leaves the drawer open. Only a full province, city
        // and area is stored, and the ID arguments are not kept.
        if (TextUtils.isEmpty(province)) {
            ToastUtil.showWarning(activity, "");
        } else if (TextUtils.isEmpty(city)) {
            ToastUtil.showWarning(activity, "");
        } else if (TextUtils.isEmpty(area)) {
            ToastUtil.showWarning(activity, "");
        } else {
            invoice.setReceivablesProvince(province);
            invoice.setReceivablesCity(city);
            invoice.setReceivablesRegion(area);

            viewHolder.drawerLayout.closeDrawers();

        }
    }

    @Override
    public void onPrimaryAction(View position, EWInvoice model) {
        // The keyboard is hidden from each of the five edit fields before the drawer opens over
        // them.
        PriceFormatter.hideSoftInput(activity, viewHolder.companyNameEdit);
        PriceFormatter.hideSoftInput(activity, viewHolder.identityCodeEdit);
        PriceFormatter.hideSoftInput(activity, viewHolder.receivablesSerEdit);
        PriceFormatter.hideSoftInput(activity, viewHolder.receivablesPhoneEdit);
        PriceFormatter.hideSoftInput(activity, viewHolder.receivablesAddressEdit);

        viewHolder.drawerLayout.openDrawer(Gravity.RIGHT);
    }


    @Override
    public void onSecondaryAction(View position, final EWInvoice model) {
        // Checks run in order and stop at the first failure: receiver name, mobile number, region,
        // detailed address, then company fields. When the name check fails, nothing further
        // happens in this method.
        if (FormValidationUtils.checkReceiverName(model.receivableser, activity))
            if (!FormValidationUtils.isMobileNumber(model.receivablesPhone)) {
                ToastUtil.showError(activity, "");
            } else if ("".equals(model.receivablesProvince)) {
                ToastUtil.showWarning(activity, "请选择所在区域");
            } else if (TextUtils.isEmpty(model.receivablesAddress)) {
                ToastUtil.showWarning(activity, "请填写详细地址");
            } else {
                // invoiceTitleCode must hold a decimal integer, since Integer.valueOf throws
                // NumberFormatException otherwise; a value of 20 also requires a company name and
                // an identity code.
                if (Integer.valueOf(model.invoiceTitleCode) == 20) {
                    if (TextUtils.isEmpty(model.companyName)) {
                        ToastUtil.showWarning(activity, "请填写公司名称");
                        return;
                    }
                    if (TextUtils.isEmpty(model.identityCode)) {
                        ToastUtil.showWarning(activity, "");
                        return;
                    }
                }
                // Only a form that has passed every check above reaches this request.
                api.applyInvoice(model, new ApiResponseHandler(activity, true, true, false) {
                    @Override
                    public void onSuccess(String json) {
                        ToastUtil.showSuccess(activity, "");
                        // A String event is posted on the default EventBus, and the refresh flag
                        // is set before the page closes.
                        EventBus.getDefault().post("");
                        new LocationHelper(activity).setNeedRefresh(true);
                        // This Handler uses the looper of the thread running onSuccess; after 2300
                        // ms the activity finishes with a fade-in and fade-out transition.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Close the page once the toast has been shown
                                activity.finish();
                                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                            }
                        }, 2300);
                    }
                });
            }
    }

}
