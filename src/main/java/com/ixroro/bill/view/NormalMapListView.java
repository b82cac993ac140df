/*
 * Builds a vertical list of key/value rows from an insertion-ordered map, adding one NormalMapView
 * per entry to an inner container. A row can later be found by its key, because keys and container
 * children share the same index order.
 */
package com.ixroro.bill.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.core.views.BaseMapView;

import hxqc.mall.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class NormalMapListView extends LinearLayoutCompat {

    /**
     * Parallel with keys; index i in both lists matches container child i.
     */
    private ArrayList<String> values;
    private ArrayList<String> keys;
    private LinearLayoutCompat container;
    private LinkedHashMap<String, String> keyValues;

    public NormalMapListView(Context context) {
        this(context, null);
    }

    public NormalMapListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NormalMapListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_normal_map_list, this);
        container = (LinearLayoutCompat) findViewById(R.id.list_container_1);
        // Only keyValues starts out non-null; keys is assigned in setKeyValues, which must run
        // before findMapViewByKey.
        keyValues = new LinkedHashMap<>();
    }

    public void setKeyValues(LinkedHashMap<String, String> keyValues) {
        this.keyValues = keyValues;
        // LinkedHashMap returns values and keys in the same insertion order, so values.get(i)
        // belongs to keys.get(i).
        values = PriceFormatter.toArrayList(keyValues.values());
        keys = PriceFormatter.toArrayList(keyValues.keySet());
        // Rows are appended after any children already in the container; this method removes none
        // of them.
        for (int i = 0; i < keys.size(); i++) {
            NormalMapView view = new NormalMapView(getContext());
            view.setGravity(BaseMapView.Gravity.LEFT);
            view.setKeyValue(keys.get(i), values.get(i));
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            container.addView(view);
        }
    }

    public NormalMapView findMapViewByKey(String key) {
        // This is a linear scan that stops at the first match. For keys ["a", "b"], asking for "b"
        // gives index 1 and child 1, while an absent key leaves -1 and returns null.
        int index = -1;
        for (int i = 0; i < keys.size(); i++) {
            if (keys.get(i).equals(key)) {
                index = i;
                break;
            }
        }
        return index > -1 ? (NormalMapView) container.getChildAt(index) : null;
    }
}
