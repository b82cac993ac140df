/*
 * Fetches feedback categories through H5UrlBuilder and shows them as a single-choice list that
 * always ends with an "其他" option whose id is "0"; a tap forwards the chosen option to a hosting
 * ComplaintsActivity. onViewCreated binds the adapter to the options list before starting the
 * request, and both callbacks refill that same list in place and then notify the adapter. On
 * failure the list still appears, holding only the "其他" entry, and both callbacks hide the failure
 * view.
 */
package com.ixroro.mall.main.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.ixroro.mall.core.adapter.CommonAdapter;
import com.ixroro.mall.core.adapter.ViewHolder;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.api.H5UrlBuilder;
import com.ixroro.mall.core.api.RequestFailView;
import com.ixroro.mall.main.activity.ComplaintsActivity;
import com.ixroro.mall.main.model.FeedBackOption;
import com.ixroro.util.JsonUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import hxqc.mall.R;

public class FeedbackOptionFragment extends com.ixroro.mall.core.fragment.BaseFragment {

    private ListView listView;
    /**
     * Backing list of the adapter; refilled in place by the callbacks, never reassigned.
     */
    private List<FeedBackOption> options = new ArrayList<>();
    private RequestFailView requestFailView;

    public FeedbackOptionFragment() {
        // Required empty public constructor
    }

    public static FeedbackOptionFragment newInstance() {
        Bundle args = new Bundle();
        FeedbackOptionFragment fragment = new FeedbackOptionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_feedback_options, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter must exist before loadData, since the callbacks cast listView's adapter.
        initViews(view);
        loadData();
    }

    private void loadData() {
        new H5UrlBuilder().getFeedbackOptions(new ApiResponseHandler(getContext(), false) {
            @Override
            public void onSuccess(String content) {
                ArrayList<FeedBackOption> list = JsonUtil.fromJson(content, new TypeToken<ArrayList<FeedBackOption>>() {
                });
                options.clear();
                options.addAll(list);
                // Appended after the server options, so with three fetched options it sits at
                // position 3, the last row.
                options.add(new FeedBackOption("0", "其他"));
                ((CommonAdapter) listView.getAdapter()).notifyDataSetChanged();
                requestFailView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Runs the handler's own failure handling before the local fallback fills the
                // list.
                super.onFailure(statusCode, headers, responseString, throwable);
                // fall back to the "other" option only
                options.clear();
                options.add(new FeedBackOption("0", "其他"));
                ((CommonAdapter) listView.getAdapter()).notifyDataSetChanged();
                requestFailView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public String getPageTitle() {
        return "feedbackOption";
    }

    private void initViews(View view) {
        listView = (ListView) view.findViewById(R.id.list);
        requestFailView = (RequestFailView) view.findViewById(R.id.request_fail_view);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new CommonAdapter<FeedBackOption>(getContext(), options, R.layout.item_feedback_options_2) {
            @Override
            public void convert(ViewHolder holder, FeedBackOption item, int position) {
                // Each row shows the option's adviceTitle in the row layout shared with the area
                // and shop lists.
                holder.setText(R.id.feedback_option_name, item.adviceTitle);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only a ComplaintsActivity host receives the chosen option; elsewhere the tap
                // only moves the list.
                if (getActivity() instanceof ComplaintsActivity) {
                    ((ComplaintsActivity) getActivity()).onFeedbackOptionSelected(options.get(position));
                }
                listView.setSelection(position);
            }
        });
    }
}
