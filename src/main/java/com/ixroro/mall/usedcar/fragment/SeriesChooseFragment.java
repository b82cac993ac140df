/*
 * Series page of the picker: it fetches the series of the chosen brand, lists them by name and
 * reports the tapped series with its own model list. When its view is first built it reads the
 * brand straight from the parent CarChooseFragment; for later brands the parent calls loadSeries.
 * The mode picks both the header layout and one of three requests. Each request ends in the list,
 * an empty view or a retry view.
 */
package com.ixroro.mall.usedcar.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.api.RequestFailView;
import com.ixroro.mall.core.base.BaseFragment;
import com.ixroro.mall.core.location.ImageLoader;
import com.ixroro.mall.usedcar.R;
import com.ixroro.mall.usedcar.api.UsedCarApi;
import com.ixroro.mall.usedcar.model.AutoModel;
import com.ixroro.mall.usedcar.model.Series;
import com.ixroro.util.JsonUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

public class SeriesChooseFragment extends BaseFragment {
    private ListView listView;
    private UsedCarApi api;

    private OnSeriesSelectedListener seriesListener;
    private ArrayList<Series> seriesList;
    private ImageView brandIcon;
    private TextView titleView;

    private TextView listHead;
    private View headView;
    private View valuationHeadView;

    private int mode = 0;

    private RequestFailView failView;

    /**
     * Kept so that the retry button can repeat the last request without asking the parent again.
     */
    private String brandId;
    private String selectedName;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_choose_series, container, false);
        api = new UsedCarApi();
        listView = (ListView) view.findViewById(R.id.list_view);
        titleView = (TextView) view.findViewById(R.id.title);
        headView = view.findViewById(R.id.head);
        valuationHeadView = view.findViewById(R.id.head_valuation);
        brandIcon = (ImageView) view.findViewById(R.id.brand_icon);
        listHead = (TextView) view.findViewById(R.id.list_head);
        failView = (RequestFailView) view.findViewById(R.id.fail_view);
        // Loads at once with the brand the parent stored just before it added this page.
        loadSeries(((CarChooseFragment) getParentFragment()).brandName,
                ((CarChooseFragment) getParentFragment()).brandId,
                ((CarChooseFragment) getParentFragment()).brandLogoUrl);
        return view;
    }

    @Override
    public String getPageTitle() {
        return "二手车选择车系";
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    private void showSeriesList() {
        listView.setVisibility(View.VISIBLE);
        failView.setVisibility(View.GONE);
        com.joanzapata.android.QuickAdapter<Series> listAdapter = new com.joanzapata.android.QuickAdapter<Series>(getActivity(), R.layout.item_choose) {
            @Override
            protected void convert(com.joanzapata.android.BaseAdapterHelper holder, Series obj) {
                holder.setText(R.id.name, obj.serie_name);
            }
        };
        // Items are added after the adapter is built, from the list parsed by the latest request.
        listAdapter.addAll(seriesList);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The series' own model list travels with the pick; the parent stores it as models
                // for the model page.
                seriesListener.onSeriesSelected(seriesList.get(position).serie_name,
                        seriesList.get(position).serie_id,
                        seriesList.get(position).model);
            }
        });
    }

    public void loadSeries(String name, String id, String logo_url) {
        // Hides the previous brand's list while the new request runs.
        listView.setVisibility(View.GONE);
        brandId = id;
        selectedName = name;
        // Valuation mode switches to a text-only header with the brand name. Other modes put the
        // name in the title and load the brand logo.
        if (mode == CarChooseFragment.MODE_VALUATION) {
            listHead.setText(name);
            valuationHeadView.setVisibility(View.VISIBLE);
            headView.setVisibility(View.GONE);
        } else {
            titleView.setText(name);
            ImageLoader.display(getActivity(), brandIcon, logo_url);
        }

        requestSeries();
    }

    private void requestSeries() {
        // There are three requests by mode: valuation and the default send brandId, while
        // MODE_SERIES sends the brand name instead. All three handle the reply the same way.
        if (mode == CarChooseFragment.MODE_VALUATION) {
            api.getSeriesForValuation(brandId, new ApiResponseHandler(getActivity()) {
                @Override
                public void onSuccess(String responseString) {
                    // A null parse result and an empty array both lead to the empty view instead
                    // of the list.
                    seriesList = JsonUtil.fromJson(responseString, new TypeToken<ArrayList<Series>>() {
                    });
                    if (seriesList != null && seriesList.size() > 0) {
                        showSeriesList();
                    } else {
                        listView.setVisibility(View.GONE);
                        failView.setVisibility(View.VISIBLE);
                        failView.setRequestViewType(RequestFailView.RequestViewType.empty);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
                    // super.onFailure runs first so the base handler still acts on the failure;
                    // then the retry view replaces the list.
                    super.onFailure(statusCode, headers, responseString, error);
                    showRetry();
                }
            });
        } else if (mode == CarChooseFragment.MODE_SERIES) {
            api.getSeriesByName(selectedName, new ApiResponseHandler(getActivity()) {
                @Override
                public void onSuccess(String responseString) {
                    seriesList = JsonUtil.fromJson(responseString, new TypeToken<ArrayList<Series>>() {
                    });
                    if (seriesList != null && seriesList.size() > 0) {
                        showSeriesList();
                    } else {
                        listView.setVisibility(View.GONE);
                        failView.setVisibility(View.VISIBLE);
                        failView.setRequestViewType(RequestFailView.RequestViewType.empty);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
                    super.onFailure(statusCode, headers, responseString, error);
                    showRetry();
                }
            });
        } else {
            api.getSeries(brandId, new ApiResponseHandler(getActivity()) {
                @Override
                public void onSuccess(String responseString) {
                    seriesList = JsonUtil.fromJson(responseString, new TypeToken<ArrayList<Series>>() {
                    });
                    if (seriesList != null && seriesList.size() > 0) {
                        showSeriesList();
                    } else {
                        listView.setVisibility(View.GONE);
                        failView.setVisibility(View.VISIBLE);
                        failView.setRequestViewType(RequestFailView.RequestViewType.empty);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
                    super.onFailure(statusCode, headers, responseString, error);
                    showRetry();
                }
            });
        }
    }

    /**
     * The retry button calls requestSeries again with the brandId and selectedName from the last
     * loadSeries, so it retries the same brand in the same mode.
     */
    private void showRetry() {
        listView.setVisibility(View.GONE);
        failView.setVisibility(View.VISIBLE);
        failView.setRequestViewType(RequestFailView.RequestViewType.fail);
        failView.setActionButton("重新加载", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestSeries();
            }
        });
    }

    public void setSeriesListener(OnSeriesSelectedListener listener) {
        this.seriesListener = listener;
    }

    public interface OnSeriesSelectedListener {
        /**
         * If the model page opens, a null or empty models list makes ModelChooseFragment show its
         * empty view.
         */
        void onSeriesSelected(String name, String id, ArrayList<AutoModel> models);
    }
}
