/*
 * Builds a row of tabs, one per entry in KEYS plus a final filter tab, above a drop-down list that
 * shows one condition's options at a time. Tapping a condition tab opens its list, or closes the
 * list if that key is already open; the list is filled from UsedCarDataStore's filter data, with
 * the unlimited entry in front. Choosing a row closes the list and reports the choice to the
 * ConditionClickListener, which has to be set before the first tap. openKey and options hold the
 * state of the open list, and the optional shade view is shown and hidden together with it.
 */
package com.ixroro.mall.usedcar.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixroro.mall.usedcar.common.UsedCarDataStore;
import com.ixroro.mall.usedcar.model.IdAndValue;

import java.util.ArrayList;

/**
 * 买车列表顶部的条件栏：价格、车龄、变速箱下拉选择，“筛选”打开全部条件页
 */
public class BuyCarFilterTipView extends LinearLayout {

    /**
     * KEYS and TITLES are parallel arrays, so index i names the same condition in both; KEYS
     * entries are the lookup keys into the stored filter data.
     */
    private static final String[] KEYS = {"price", "age_limit", "gearbox"};
    private static final String[] TITLES = {"价格", "车龄", "变速箱"};
    private static final String UNLIMITED = "不限";

    private ListView dropList;
    private View shadeView;
    private ConditionClickListener listener;
    private String openKey;
    private ArrayList<IdAndValue> options;

    public BuyCarFilterTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout tabs = new LinearLayout(context);
        // Runs one step past the arrays, and index KEYS.length becomes the filter tab: with three
        // keys, the fourth tab opens the full filter page.
        for (int i = 0; i <= KEYS.length; i++) {
            TextView tab = new TextView(context);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, 24, 0, 24);
            // Copied into a final local because the anonymous listener can capture only final
            // variables, and each tab needs its own index.
            final int index = i;
            tab.setText(i < KEYS.length ? TITLES[i] : "筛选");
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (index == KEYS.length) {
                        closeDrop();
                        listener.openFilter();
                    } else if (KEYS[index].equals(openKey)) {
                        closeDrop();
                    } else {
                        openDrop(KEYS[index]);
                    }
                }
            });
            // Zero width with weight 1 splits the row evenly among the tabs.
            tabs.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(tabs);
        dropList = new ListView(context);
        dropList.setVisibility(GONE);
        dropList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // openKey is saved before closeDrop runs, because closeDrop sets it to null.
                String key = openKey;
                closeDrop();
                // 第一项“不限”移除该条件
                if (position == 0) {
                    listener.onConditionChanged(true, key, null);
                } else {
                    // Row 0 of the adapter is the unlimited entry, so adapter row n maps to
                    // options index n-1; picking row 2 reports options.get(1).
                    listener.onConditionChanged(false, key, options.get(position - 1));
                }
            }
        });
        addView(dropList);
    }

    private void openDrop(String key) {
        openKey = key;
        // Re-reads the filter data each time a list opens, so options matches the key in openKey;
        // a key with no data gets an empty list, and the drop-down then shows only the unlimited
        // row.
        options = new UsedCarDataStore(getContext()).getFilterData().get(key);
        if (options == null) options = new ArrayList<>();
        ArrayList<String> texts = new ArrayList<>();
        texts.add(UNLIMITED);
        for (IdAndValue option : options) texts.add(option.value);
        dropList.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, texts));
        dropList.setVisibility(VISIBLE);
        if (shadeView != null) shadeView.setVisibility(VISIBLE);
    }

    private void closeDrop() {
        // Clearing openKey lets the next tap on the same tab reopen the list instead of closing
        // it.
        openKey = null;
        dropList.setVisibility(GONE);
        if (shadeView != null) shadeView.setVisibility(GONE);
    }

    /**
     * 下拉时显示的遮罩，点击收起
     */
    public void setShadeView(View shadeView) {
        // Optional; until this is called, opening and closing only toggle the list itself.
        this.shadeView = shadeView;
        shadeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDrop();
            }
        });
    }

    public void setOnConditionClickListener(ConditionClickListener listener) {
        this.listener = listener;
    }

    public interface ConditionClickListener {
        /**
         * @param remove      为true时移除该条件，否则添加该条件
         */
        void onConditionChanged(boolean remove, String key, IdAndValue value);

        void openFilter();
    }
}
