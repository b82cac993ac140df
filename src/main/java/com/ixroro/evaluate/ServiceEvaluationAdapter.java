/*
 * Renders evaluation orders in a RecyclerView. setEvaluations stores the list and redraws, and
 * onBindViewHolder fills one row from its model. Each row shows the shop logo, plate number, shop
 * name, order type, repair time and a score label. Tapping a row opens that order's detail through
 * EvaluationDetailLauncher.
 */
package com.ixroro.evaluate;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;
import com.ixroro.evaluate.model.ServiceEvaluationListModel;
import com.ixroro.mall.core.location.ImageLoader;

import hxqc.mall.R;

import java.util.ArrayList;

public class ServiceEvaluationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null until setEvaluations is first called; getItemCount reports 0 until then.
     */
    private ArrayList<ServiceEvaluationListModel> evaluations;
    private Context context;

    public ServiceEvaluationAdapter(Context context) {
        this.context = context;
    }


    public void setEvaluations(ArrayList<ServiceEvaluationListModel> evaluations) {
        // Keeps the caller's list reference, so later changes to that list appear on the next
        // redraw; notifyDataSetChanged rebinds every row.
        this.evaluations = evaluations;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_service_evaluation_list, parent, false);
        return new ServiceEvaluationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindItem((ServiceEvaluationViewHolder) holder, position);
    }

    private void bindItem(ServiceEvaluationViewHolder holder, final int position) {
        // Final so the click listener below can capture it.
        final ServiceEvaluationListModel model = evaluations.get(position);
        ImageLoader.loadImage(context, holder.logoView, model.shopLogoThumb);
        // Status "10" shows the score label and "20" hides it. Any other status keeps whatever
        // visibility the recycled row had from its previous binding.
        if (model.status.equals("10")) {
            holder.scoreView.setVisibility(View.VISIBLE);
        } else if (model.status.equals("20")) {
            holder.scoreView.setVisibility(View.GONE);
        }
        // The label text is set whether or not the label is visible.
        holder.scoreView.setText("评价得" + model.score + "积分");
        holder.plateNumberView.setText(model.plateNumber);
        holder.shopNameView.setText(model.shopShortName);
        holder.orderTypeView.setText("工单类型:" + model.workOrderTypeText);
        holder.timeView.setText("维修时间:" + model.workOrderTime);
        // A new listener is attached on each bind, replacing the one from the row's previous item,
        // so a tap opens the order now shown.
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EvaluationDetailLauncher.startDetail(context, model.orderID);

            }
        });

    }

    @Override
    public int getItemCount() {
        return evaluations == null ? 0 : evaluations.size();
    }

    /**
     * Finds the row's views once per inflated row, so later binds reuse them.
     */
    class ServiceEvaluationViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView logoView;
        private TextView plateNumberView;
        private TextView shopNameView;
        private TextView orderTypeView;
        private TextView timeView;
        private TextView scoreView;
        private LinearLayout rootLayout;

        public ServiceEvaluationViewHolder(View itemView) {
            super(itemView);
            logoView = (CircleImageView) itemView.findViewById(R.id.logo);
            plateNumberView = (TextView) itemView.findViewById(R.id.plateNumber);
            shopNameView = (TextView) itemView.findViewById(R.id.shopName);
            orderTypeView = (TextView) itemView.findViewById(R.id.orderType);
            timeView = (TextView) itemView.findViewById(R.id.time);
            // The score label is the view with id btn.
            scoreView = (TextView) itemView.findViewById(R.id.btn);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.root);
        }
    }
}
