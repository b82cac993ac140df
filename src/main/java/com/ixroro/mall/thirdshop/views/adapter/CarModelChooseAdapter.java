/*
 * Renders a list of ModelInfo rows, each showing its model name, and colors a row orange when its
 * name ends the current filter keyword and black otherwise. Rows come from BaseHolderAdapter
 * through createViewHolder and then bindViewHolder. A tap posts the row's ModelInfo on the default
 * EventBus, so any subscriber for ModelInfo receives the choice. setFilterKeyword only stores the
 * keyword, so rows already bound keep their color until they are bound again.
 */
package com.ixroro.mall.thirdshop.views.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.model.newcar.ModelInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * 类别 --> 车款选择框
 */
public class CarModelChooseAdapter extends BaseHolderAdapter<ModelInfo, BaseHolderAdapter.ViewHolder> {

    Context context;
    private String filterKeyword;

    public void setFilterKeyword(String filterKeyword) {
        this.filterKeyword = filterKeyword;
    }

    public CarModelChooseAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected ViewHolder createViewHolder(int viewType, ViewGroup parent) {
        return new ModelViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_carmodel_choose, parent, false));
    }

    /**
     * Colors the row by filterKeyword and binds a tap to EventBus.getDefault().post with this row's model.
     */
    @Override
    protected void bindViewHolder(final ViewHolder holder, View view, int position, final ModelInfo model) {
        ModelViewHolder viewHolder = (ModelViewHolder) holder;
        viewHolder.modelNameView.setText(model.getModelName());
        // The test is filterKeyword.endsWith(name), not equality: with keyword "2020 1.5T", a
        // model named "1.5T" is colored orange too. setFilterKeyword must have been called before
        // any row binds.
        viewHolder.modelNameView.setTextColor(filterKeyword.endsWith(model.getModelName()) ? context.getResources().getColor(R.color.text_color_orange) : context.getResources().getColor(R.color.filter_text_black));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(model);
            }
        });
    }

    private class ModelViewHolder extends ViewHolder {

        private TextView modelNameView;

        public ModelViewHolder(View itemView) {
            super(itemView);
            // The name label is found through the base holder's own findViewById, by id text1 in
            // item_carmodel_choose.
            this.modelNameView = (TextView) findViewById(R.id.text1);
        }
    }
}
