/*
 * Loads the models of one brand and series in the current city. They show grouped in a fully
 * expanded, non-collapsible pinned-header list, topped by a header with the first model's image
 * and the series name. Brand and series names come from the argument bundle that newInstance
 * fills. The API and city manager are created in onViewCreated, and the request fires afterwards
 * in onActivityCreated. The root view is cached across view recreations, and the adapter is built
 * only on the first non-empty response. A tapped model is tagged with the brand and passed to an
 * optional ModelSelectListener.
 */
package com.ixroro.mall.thirdshop.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.api.RequestFailView;
import com.ixroro.mall.core.base.BaseFragment;
import com.ixroro.mall.core.location.ImageLoader;
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.site.SiteManager;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.api.AreaApi;
import com.ixroro.mall.thirdshop.model.FilterInstallmentModel;
import com.ixroro.mall.thirdshop.model.InstallmentModel;
import com.ixroro.mall.thirdshop.views.adapter.InstallmentListAdapter;
import com.ixroro.util.JsonUtil;
import com.ixroro.util.Logger;
import com.ixroro.widget.PinnedHeaderExpandableListView;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.conn.HttpHostConnectException;

import java.util.ArrayList;

public class InstallmentFragment extends BaseFragment implements ExpandableListView.OnChildClickListener {
    private static final String TAG = InstallmentFragment.class.getSimpleName();

    protected PinnedHeaderExpandableListView listView;

    private InstallmentListAdapter installmentAdapter;

    protected View rootView;

    protected RequestFailView failView;

    /**
     * Holds the list from the first non-empty response; onChildClick indexes into it, so it stays
     * null until then.
     */
    protected ArrayList<FilterInstallmentModel> installmentModels;

    private SiteManager cityManager;

    /**
     * Optional; when null, model taps are consumed without further effect.
     */
    protected ModelSelectListener listener;

    public interface ModelSelectListener {
        void onModelSelected(InstallmentModel model);
    }

    public void setListener(ModelSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Stores both names under "brand_name" and "series_name", which requestModels, onChildClick
     * and createHeaderView read back.
     */
    public static InstallmentFragment newInstance(String brandName, String seriesName) {
        InstallmentFragment installmentFragment = new InstallmentFragment();

        Bundle bundle = new Bundle();
        bundle.putString("brand_name", brandName);
        bundle.putString("series_name", seriesName);

        installmentFragment.setArguments(bundle);
        return installmentFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.log(TAG, " ---------- onCreateView ");
        // Inflating only once keeps the existing list, header and adapter when the view is
        // recreated.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_filter_installment_model, container, false);
        }
        // A cached view may still be attached to its former parent; detaching it avoids the
        // IllegalStateException thrown when a view that has a parent is added again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Logger.log(TAG, " ------------ onViewCreated ");
        super.onViewCreated(view, savedInstanceState);
        listView = (PinnedHeaderExpandableListView) view.findViewById(R.id.list);
        listView.setOnChildClickListener(this);

        failView = (RequestFailView) view.findViewById(R.id.request_view);

        // The API and city manager are created here, before onActivityCreated calls requestModels.
        seriesApi = new AreaApi();
        cityManager = SiteManager.getInstance(hostActivity);
    }

    private AreaApi seriesApi;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs once the host activity exists, since the response handler and the city lookup use
        // hostActivity.
        requestModels();
    }


    public void requestModels() {
        seriesApi.requestInstallmentModels(
                getArguments().getString("brand_name"),
                getArguments().getString("series_name"),
                cityManager.getCity(),
                new ApiResponseHandler(hostActivity, true) {
                    @Override
                    public void onSuccess(String content) {

                        ArrayList<FilterInstallmentModel> models = JsonUtil.fromJson(content, new TypeToken<ArrayList<FilterInstallmentModel>>() {
                        });

                        // A missing or empty list shows the empty variant of failView, not the
                        // network-error one.
                        if (null == models || models.size() == 0) {
                            InstallmentFragment.this.showEmptyState(false);
                        } else {
                            failView.setVisibility(View.GONE);
                            // Once an adapter exists, later responses (e.g. from calling
                            // requestModels again) change nothing, so the header is added only
                            // once.
                            if (installmentAdapter == null) {
                                installmentModels = models;
                                installmentAdapter = new InstallmentListAdapter(mContext, installmentModels);
                                // The header image comes from the first model of the first group,
                                // so that group needs at least one model.
                                listView.addHeaderView(createHeaderView(installmentModels.get(0).model.get(0).modelThumb));
                                listView.setAdapter(installmentAdapter);
                                listView.setOnHeaderUpdateListener(installmentAdapter);
                                // Returning true swallows group clicks, so groups cannot be
                                // collapsed after expandAll opens them.
                                listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                                    @Override
                                    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                                        return true;
                                    }
                                }, false);

                                PriceFormatter.expandAll(installmentAdapter, listView);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        // A failure to connect to the host shows the network-error variant; any
                        // other failure shows the empty variant.
                        if (throwable instanceof HttpHostConnectException) {
                            InstallmentFragment.this.showEmptyState(true);
                        } else {
                            InstallmentFragment.this.showEmptyState(false);
                        }
                    }
                }

        );
    }

    /**
     * Makes failView the list's empty view, so it shows only while the list has no items.
     */
    public void showEmptyState(boolean isNetError) {
        failView.setRequestViewType(isNetError ? RequestFailView.RequestViewType.fail : RequestFailView.RequestViewType.empty);
        listView.setEmptyView(failView);
    }


    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Group and child positions index installmentModels directly, mirroring the adapter's
        // data.
        InstallmentModel installmentModel = installmentModels.get(groupPosition).model.get(childPosition);
        // Stamps the brand from the arguments onto the model before handing it on.
        installmentModel.brandName = getArguments().getString("brand_name");

        Log.w(TAG, "onChildClick: " + installmentModel.toString());

        if (listener != null) {
            listener.onModelSelected(installmentModel);
        }
        // Returning true marks the click as handled.
        return true;
    }

    @Override
    public String getPageTitle() {
        return "4s店车系";
    }


    /**
     * Inflated against listView without attaching it, so the list's layout params apply when it is
     * added as a header.
     */
    private View createHeaderView(String modelThumb) {
        View headerView = LayoutInflater.from(hostActivity).inflate(R.layout.layout_filter_installment_header_view, listView, false);
        ImageLoader.loadImage(hostActivity, (ImageView) headerView.findViewById(R.id.header_model_image), modelThumb);
        TextView name = (TextView) headerView.findViewById(R.id.header_model_name);
        name.setText(getArguments().getString("series_name"));

        return headerView;
    }

}
