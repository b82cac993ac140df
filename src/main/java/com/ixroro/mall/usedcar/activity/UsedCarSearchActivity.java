/*
 * Search screen for used cars. A keyword typed and submitted with the keyboard's search action, or
 * picked through the FilterListener callback, is first added to the history fragment and then
 * passed to the search-result screen. Both keyword fragments are looked up from the layout in
 * onCreate by the hot_keyword_fragment and history_keyword_fragment ids. Both search paths call
 * addHistory on historyFragment without a null check, so the layout must declare that fragment. A
 * text watcher shows the clear icon only while the field holds text, and tapping the icon empties
 * the field.
 */
package com.ixroro.mall.usedcar.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.activity.BaseActivity3;
import com.ixroro.mall.core.model.Keyword;
import com.ixroro.mall.usedcar.R;
import com.ixroro.mall.usedcar.common.UsedCarNavigator;
import com.ixroro.mall.usedcar.fragment.FilterFragment;
import com.ixroro.mall.usedcar.fragment.UsedCarSearchHistoryFragment;
import com.ixroro.mall.usedcar.fragment.UsedCarSearchHotKeywordsFragment;

/**
 * 二手车搜索页面
 */
@Route(path = "/used_car/used_car_search")
public class UsedCarSearchActivity extends BaseActivity3 implements TextWatcher, TextView.OnEditorActionListener, FilterFragment.FilterListener {
    private EditText searchEdit;
    private ImageView cancelIcon;
    private UsedCarSearchHotKeywordsFragment hotKeywordsFragment;
    private UsedCarSearchHistoryFragment historyFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_used_car_search);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        cancelIcon = (ImageView) findViewById(R.id.tv_cancel_search);
        searchEdit = (EditText) findViewById(R.id.search_edit);
        hotKeywordsFragment = (UsedCarSearchHotKeywordsFragment) getSupportFragmentManager().findFragmentById(R.id.hot_keyword_fragment);
        historyFragment = (UsedCarSearchHistoryFragment) getSupportFragmentManager().findFragmentById(R.id.history_keyword_fragment);

        cancelIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires onTextChanged with length 0, which hides this icon
                // again.
                searchEdit.setText("");
            }
        });
        searchEdit.setOnEditorActionListener(this);
        searchEdit.addTextChangedListener(this);

    }

    @Override
    public void onKeywordSelected(Keyword keyword) {
        // History is updated before navigating, so the entry is already recorded when the user
        // comes back.
        historyFragment.addHistory(keyword);//加入历史记录
        UsedCarNavigator.toSearchResult((Context) this, keyword.keyword);//跳转到搜索结果
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH){
            String keyword =v.getText().toString();
            // An empty submission is ignored: no history entry is added and no navigation happens.
            if (!TextUtils.isEmpty(keyword)){
                historyFragment.addHistory(new Keyword(keyword));
                UsedCarNavigator.toSearchResult((Context) this, keyword);
            }

        }
        // Returning false leaves the action unconsumed, so the editor's default handling for it
        // still runs.
        return false;
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return super.onSupportNavigateUp();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // For example, typing "a" gives length 1 and shows the icon. Deleting it gives length 0
        // and sets GONE, which also frees the icon's layout space.
        if (s.length() > 0) {
            cancelIcon.setVisibility(View.VISIBLE);
        } else {
            cancelIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
