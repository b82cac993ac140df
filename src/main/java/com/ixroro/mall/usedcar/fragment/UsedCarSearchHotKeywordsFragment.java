/*
 * Fetches popular search keywords from the used-car API and lists them as tappable rows. The
 * static showKeywords builder is also used by the search history fragment. A tap casts the hosting
 * activity to FilterFragment.FilterListener and passes the chosen Keyword to onKeywordSelected, so
 * any activity that hosts either fragment has to implement that interface.
 */
package com.ixroro.mall.usedcar.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.base.BaseFragment;
import com.ixroro.mall.core.model.Keyword;
import com.ixroro.mall.usedcar.R;
import com.ixroro.mall.usedcar.api.UsedCarApi;
import com.ixroro.util.JsonUtil;

import java.util.ArrayList;

/**
 * 热门搜索词，点击交给宿主 FilterFragment.FilterListener
 */
public class UsedCarSearchHotKeywordsFragment extends BaseFragment {

    private LinearLayout keywordLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_keywords, container, false);
        ((TextView) view.findViewById(R.id.title)).setText("热门搜索");
        keywordLayout = (LinearLayout) view.findViewById(R.id.keyword_layout);
        // The request runs asynchronously; the view is returned first and its rows appear when
        // onSuccess runs.
        new UsedCarApi().getHotKeywords(new ApiResponseHandler(getActivity()) {
            @Override
            public void onSuccess(String response) {
                ArrayList<Keyword> keywords = JsonUtil.fromJson(response, new TypeToken<ArrayList<Keyword>>() {
                });
                // getActivity returns null once the fragment is detached, so a late response is
                // dropped instead of building views with no context.
                if (keywords != null && getActivity() != null) showKeywords(getActivity(), keywordLayout, keywords);
            }
        });
        return view;
    }

    /**
     * 每个关键词一行，点击回调宿主
     */
    static void showKeywords(final android.app.Activity activity, LinearLayout layout, ArrayList<Keyword> keywords) {
        // Clearing first makes each call a full redraw, which lets the history fragment call this
        // again after every change.
        layout.removeAllViews();
        for (final Keyword keyword : keywords) {
            TextView textView = new TextView(activity);
            // Padding values are raw pixels, not dp.
            textView.setPadding(30, 20, 30, 20);
            textView.setText(keyword.keyword);
            // The loop variable is final, so each listener captures its own Keyword.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((FilterFragment.FilterListener) activity).onKeywordSelected(keyword);
                }
            });
            layout.addView(textView);
        }
    }

    @Override
    public String getPageTitle() {
        return "二手车热门搜索";
    }
}
