/*
 * Holds the state of the contract screen and drives it through the ContractView callbacks.
 * loadContract fetches the detail through SignatureApi and parses it into ContractDetail. On an
 * empty page list it reports an error; otherwise updateDetail refreshes the bindable fields and
 * the view shows the pages. bindPageChange feeds ViewPager selections into setCurrentPage, which
 * keeps hasNext and hasPrevious current. Photo and video results are stored on the ContractItem
 * and passed to ContractNavigation.uploadCustomerPhoto. setBinding, setView and setContractItem
 * must run before loadContract.
 */
package com.ixroro.mall.thirdshop.contract.contractdetail;

import android.app.Activity;
import android.content.Intent;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.ixroro.mall.core.api.DialogResponseHandler;
import com.ixroro.mall.core.base.mvvm.BaseViewModel;
import com.ixroro.mall.core.model.Error;
import com.ixroro.mall.core.model.Event;
import com.ixroro.business.views.ErrorView;
import com.ixroro.mall.thirdshop.BR;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.api.SignatureApi;
import com.ixroro.mall.thirdshop.databinding.ActivityContractDetailBinding;
import com.ixroro.mall.thirdshop.model.ContractDetail;
import com.ixroro.mall.thirdshop.model.ContractItem;
import com.ixroro.mall.thirdshop.navigation.ContractNavigation;
import com.ixroro.util.JsonUtil;
import com.ixroro.util.Logger;

import cz.msebera.android.httpclient.Header;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 合同简介界面
 */
public class ContractDetailViewModel extends BaseViewModel<ActivityContractDetailBinding> {
    public List<String> pages;//合同url列表
    public ContractDetailContract.ContractView view;
    public int currentPage;//当前页
    public ContractDetail contractDetail;//合同详情
    private SignatureApi contractApi;
    private ContractItem contractItem;

    @Override
    public void setBinding(ActivityContractDetailBinding binding) {
        binding.setViewModel(this);
        contractApi = new SignatureApi();
    }

    public void setView(ContractDetailContract.ContractView view) {
        this.view = view;
    }

    public void loadContract() {
        // The request is keyed by the item's soNo, entityCode and soType.
        contractApi.getSignatureDetail(contractItem.soNo, contractItem.entityCode, contractItem.soType, new DialogResponseHandler(context) {
            @Override
            public void onSuccess(String content) {
                contractDetail = JsonUtil.fromJson(content, ContractDetail.class);
                pages = contractDetail.list;
                // pages is assigned before this check, so with a null or empty list getPageCount
                // still gives 1 and hasNext gives false.
                if (pages == null || pages.isEmpty()) {
                    view.showOrderError();
                } else {
                    // The bindable fields are refreshed before showPages so the controls match the
                    // page count from the start.
                    updateDetail(contractDetail);
                    view.showPages(pages);
                }
            }

            @Override
            public void onOtherFailure(int statusCode, Header[] headers, String content, Error error) {
                super.onOtherFailure(statusCode, headers, content, error);
                // The error screen is built on mContext cast to Activity, so the context must be
                // an Activity.
                ErrorView.create((Activity) mContext).showCustomError(error.message, "返回", R.drawable.no_date, false);
            }
        });
    }

    /**
     * 上一页
     *
     * @param v
     */
    public void onPreviousClick(View v) {
        view.previousPage();

    }

    /**
     * 下一页
     *
     * @param v
     */
    public void onNextClick(View v) {
        view.nextPage();
    }

    /**
     * 签名
     *
     * @param v
     */
    public void onSignClick(View v) {
        view.showSignDialog();
    }

    /**
     * A photo result needs only a non-empty "photo_path" and any result code; a video result also
     * requires RESULT_OK. Both store the path as customerPhoto and start the upload.
     */
    public void onPhotoResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == ContractNavigation.REQUEST_PHOTO_CODE) {
            if (data != null && !TextUtils.isEmpty(data.getStringExtra("photo_path"))) {
                contractItem.customerPhoto = data.getStringExtra("photo_path");
                ContractNavigation.uploadCustomerPhoto(context, contractItem);
            }
        } else if (requestCode == ContractNavigation.REQUEST_VIDEO_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                if (!TextUtils.isEmpty(data.getStringExtra("photo_path"))) {
                    contractItem.customerPhoto = data.getStringExtra("photo_path");
                    ContractNavigation.uploadCustomerPhoto(context, contractItem);
                }
            }
        }

    }

    @Bindable
    public boolean hasNext() {
        // With 3 pages this is true for currentPage 0 and 1 and false for 2; a single page always
        // gives false.
        return pages != null && pages.size() > 1 && currentPage < pages.size() - 1;
    }

    @Bindable
    public boolean hasPrevious() {
        // True on any page after the first; it does not look at pages.
        return currentPage != 0;
    }

    @Bindable
    public int getPageCount() {
        // Never below 1: a null or empty list gives 1, four pages give 4.
        return pages == null || pages.size() == 0 ? 1 : pages.size();
    }

    @Bindable
    public ContractDetail getContractDetail() {
        return contractDetail;
    }

    /**
     * signatureType is copied onto the item so isVideoSignature and the dialog text follow the
     * server. When the loaded soStatus differs from the item's, a "bus_contract_refresh_list"
     * event is posted on the default EventBus.
     */
    public void updateDetail(ContractDetail detail) {
        this.contractDetail = detail;
        if (contractItem != null) {
            contractItem.signatureType = detail.signatureType;
        }
        if (contractItem != null && !contractDetail.soStatus.equals(contractItem.soStatus)) {
            Logger.debug(getClass().getSimpleName(), "refresh");
            EventBus.getDefault().post(new Event("", "bus_contract_refresh_list"));
        }
        notifyPropertyChanged(BR.contractDetail);
        notifyPropertyChanged(BR.hasNext);
        notifyPropertyChanged(BR.pageCount);
    }

    public boolean isVideoSignature() {
        // Comparing from the literal gives false for a null signatureType.
        return "20".equals(contractItem.signatureType);
    }

    public ContractItem getContractItem() {
        return contractItem;
    }

    public void setContractItem(ContractItem contractItem) {
        this.contractItem = contractItem;
    }

    @Bindable
    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * hasNext and hasPrevious are derived from currentPage, so both are notified with it.
     */
    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
        notifyPropertyChanged(BR.currentPage);
        notifyPropertyChanged(BR.hasNext);
        notifyPropertyChanged(BR.hasPrevious);
    }

    /**
     * Only onPageSelected is used. It catches swipes and the setCurrentItem calls made by
     * previousPage and nextPage, so currentPage follows the pager.
     */
    @BindingAdapter(value = "onPageChange")
    public static void bindPageChange(ViewPager viewPager, final ContractDetailViewModel viewModel) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                viewModel.setCurrentPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
}
