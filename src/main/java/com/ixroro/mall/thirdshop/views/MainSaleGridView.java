/*
 * Lists every ModelsQuote it is given, one SaleBrandView per row, through an inner adapter that
 * reads the view's own models list. setModels replaces that list's contents and triggers a redraw.
 * When only one entry is present, it is shown without its brand name.
 */
package com.ixroro.mall.thirdshop.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.model.ModelsQuote;
import com.ixroro.widget.ListViewNoSlide;

import java.util.ArrayList;

public class MainSaleGridView extends LinearLayout {
    private ListViewNoSlide listView;
    private SaleGridAdapter adapter;
    private ArrayList<ModelsQuote> models;

    public MainSaleGridView(Context context) {
        this(context, null);
    }

    public MainSaleGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainSaleGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.t_view_main_sale_grid_view, this);
        listView = (ListViewNoSlide) findViewById(R.id.main_sale_list);
        models = new ArrayList<>();
        adapter = new SaleGridAdapter();
        listView.setAdapter(adapter);
    }

    /**
     * A null argument makes addAll throw NullPointerException, and an empty list just clears the
     * rows; unlike the sibling views, visibility is never changed here.
     */
    public void setModels(ArrayList<ModelsQuote> models) {
        this.models.clear();
        this.models.addAll(models);
        adapter.notifyDataSetChanged();
    }

    class SaleGridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return models == null ? 0 : models.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call builds a fresh SaleBrandView instead of reusing convertView.
            SaleBrandView saleBrandView = new SaleBrandView(getContext());
            saleBrandView.bindQuote(models.get(position));
            // getCount() covers the whole list, so the brand name is hidden only when exactly one
            // model is present: a list of 1 hides it, a list of 2 shows both names.
            if (getCount() == 1) {
                saleBrandView.hideBrandName();
            }
            return saleBrandView;
        }
    }
}
