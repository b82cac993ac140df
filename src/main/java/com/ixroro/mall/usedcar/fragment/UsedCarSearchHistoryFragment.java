/*
 * Keeps the user's recent search keywords as a JSON list in a private SharedPreferences file and
 * shows them as tappable rows. onCreateView loads the list and falls back to an empty list when
 * the parse yields null, then draws the rows with the shared showKeywords builder. addHistory and
 * the title's clear action both change the in-memory list and then call save, which writes the
 * JSON back and redraws. addHistory depends on onCreateView having run first, because history and
 * keywordLayout are set there.
 */
package com.ixroro.mall.usedcar.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ixroro.mall.core.base.BaseFragment;
import com.ixroro.mall.core.model.Keyword;
import com.ixroro.mall.usedcar.R;
import com.ixroro.util.JsonUtil;

import java.util.ArrayList;

/**
 * 搜索历史，最近的在前，最多10条
 */
public class UsedCarSearchHistoryFragment extends BaseFragment {

    /**
     * Limit on stored entries; addHistory inserts at the front and then trims everything from this
     * index on.
     */
    private static final int MAX_HISTORY = 10;
    private LinearLayout keywordLayout;
    private ArrayList<Keyword> history;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_keywords, container, false);
        TextView title = (TextView) view.findViewById(R.id.title);
        title.setText("搜索历史(点击清空)");
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the in-memory list alone would not persist, so save writes the empty
                // list and redraws the now empty rows.
                history.clear();
                save();
            }
        });
        keywordLayout = (LinearLayout) view.findViewById(R.id.keyword_layout);
        // The "[]" default makes a first launch parse to an empty list rather than null.
        history = JsonUtil.fromJson(preferences().getString("history", "[]"), new TypeToken<ArrayList<Keyword>>() {
        });
        if (history == null) history = new ArrayList<>();
        UsedCarSearchHotKeywordsFragment.showKeywords(getActivity(), keywordLayout, history);
        return view;
    }

    private SharedPreferences preferences() {
        return getActivity().getSharedPreferences("used_car_search", Context.MODE_PRIVATE);
    }

    /**
     * Persists and redraws in one step, so every change to history has to be followed by a call
     * here to keep the stored JSON and the rows in sync.
     */
    private void save() {
        preferences().edit().putString("history", JsonUtil.toJson(history)).apply();
        UsedCarSearchHotKeywordsFragment.showKeywords(getActivity(), keywordLayout, history);
    }

    /**
     * 已有的关键词移到最前
     */
    public void addHistory(Keyword keyword) {
        // Walks backwards so removing index i doesn't shift entries that are still to be checked;
        // every entry with the same text is dropped, not only the first.
        for (int i = history.size() - 1; i >= 0; i--) {
            if (history.get(i).keyword.equals(keyword.keyword)) history.remove(i);
        }
        // With history [a, b, c] and b searched again, the loop leaves [a, c] and this gives [b,
        // a, c]; with ten entries and a new word the list briefly holds eleven, and the next line
        // drops the oldest.
        history.add(0, keyword);
        while (history.size() > MAX_HISTORY) history.remove(MAX_HISTORY);
        save();
    }

    @Override
    public String getPageTitle() {
        return "二手车搜索历史";
    }
}
