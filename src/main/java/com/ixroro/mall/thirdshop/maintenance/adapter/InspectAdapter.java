/*
 * Fixed-size RecyclerView adapter: getItemCount always reports two rows, each inflated from the
 * inspect item layout with a holder that looks up the solution, estimated-cost and time text views
 * once per row. onCreateViewHolder and onBindViewHolder forward to the public createInspectHolder
 * and bindInspectHolder methods.
 */
package com.ixroro.mall.thirdshop.maintenance.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixroro.mall.thirdshop.R;

public class InspectAdapter extends RecyclerView.Adapter {
    /**
     * Built once in the constructor from the given context and reused for every row.
     */
    private LayoutInflater inflater;

    @Override
    public int getItemCount() {
        return 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns InspectViewHolder instances.
        this.bindInspectHolder((InspectViewHolder) holder, position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createInspectHolder(parent, viewType);
    }

    public InspectAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public InspectViewHolder createInspectHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching lets the parent supply layout params
        // while RecyclerView adds the view itself.
        View view = inflater.inflate(R.layout.item_inspect, parent, false);
        return new InspectViewHolder(view);
    }

    public void bindInspectHolder(InspectViewHolder holder, int position) {

    }

    class InspectViewHolder extends RecyclerView.ViewHolder {
        private final TextView solutionView;
        private final TextView costView;
        private final TextView timeView;

        public InspectViewHolder(View itemView) {
            super(itemView);
            solutionView = (TextView) itemView.findViewById(R.id.inspect_solution_content);
            costView = (TextView) itemView.findViewById(R.id.inspect_estimated_cost_content);
            timeView = (TextView) itemView.findViewById(R.id.inspect_time);
        }
    }
}
