/*
 * Loads contract pages for one status and exposes them to data binding. loadPage asks SignatureApi
 * for 15 items of the given page. The response handler parses the page items into ContractItem
 * objects, reads the total count, posts it on the default EventBus together with the status, and
 * stores the list through setContracts. bind must run before loadPage, because bind creates the
 * api instance and the handler takes its refresh view from the bound layout.
 */
package com.ixroro.mall.thirdshop.contract.contractlist;

import android.databinding.Bindable;

import com.google.gson.reflect.TypeToken;
import com.ixroro.mall.core.api.PagedListHandler;
import com.ixroro.mall.core.base.binding.DataBindingViewModel;
import com.ixroro.mall.core.model.Event;
import com.ixroro.mall.core.views.refreshlayout.RefreshView;
import com.ixroro.mall.thirdshop.BR;
import com.ixroro.mall.thirdshop.api.SignatureApi;
import com.ixroro.mall.thirdshop.databinding.ContractListFragmentBinding;
import com.ixroro.mall.thirdshop.model.ContractItem;
import com.ixroro.util.JsonUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ContractListViewModel extends DataBindingViewModel<ContractListFragmentBinding> {

    private SignatureApi signatureApi;
    /**
     * Last requested page number; isEmpty uses it so that the empty state only applies to the
     * first page.
     */
    public int page;
    private String status;

    public List<ContractItem> contracts;


    public ContractListViewModel() {
    }

    @Override
    public void bind(ContractListFragmentBinding binding) {
        binding.setViewModel(this);
        signatureApi = new SignatureApi();
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public void loadPage(int page) {
        super.loadPage(page);
        this.page = page;
        signatureApi.getSignatureList(page+"", 15+"", status,
                new PagedListHandler(context, page) {

                    @Override
                    public void onDataLoaded(String data, String pageData, boolean isCache) {
                        // Each response replaces the list held here instead of appending to it.
                        contracts = JsonUtil.fromJson(pageData, new TypeToken<List<ContractItem>>() {
                        });
                        String total = "0";
                        try {
                            // total comes from the outer data object; if the key is missing or the
                            // body is not JSON, the count stays "0".
                            total = new JSONObject(data).getString("total");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        EventBus.getDefault().post(new Event(total, status));
                        setContracts(contracts);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                    }

                    @Override
                    public RefreshView getRefreshView() {
                        return binding.refreshLayout;
                    }
                });
    }

    @Bindable
    public boolean isEmpty() {
        // True only for page 1 after a response has arrived. Before the first response contracts
        // is null, so no empty state shows while loading.
        return page == 1 && contracts != null && contracts.isEmpty();
    }

    @Bindable
    public List<ContractItem> getContracts() {
        return contracts;
    }

    public void setContracts(List<ContractItem> contracts) {
        // A null parse result becomes an empty list, so a page-1 response with no items turns
        // isEmpty true.
        if (contracts == null) {
            contracts = new ArrayList<>();
        }
        this.contracts = contracts;
        // Both bindable properties are notified because isEmpty is derived from contracts.
        notifyPropertyChanged(BR.contracts);
        notifyPropertyChanged(BR.empty);
    }
}
