/*
 * Shows a list of service questions; each row holds a ServiceRatingBarView that receives its
 * question model through setModel. setQuestions stores the list and redraws every row. Until it is
 * called the list is null and getItemCount reports 0.
 */
package com.ixroro.evaluate;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixroro.evaluate.model.ServiceQuestionModel;

import hxqc.mall.R;

import java.util.ArrayList;

public class ServiceQuestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<ServiceQuestionModel> questions;
    private Context context;

    public ServiceQuestionAdapter(Context context) {
        this.context = context;
    }


    public void setQuestions(ArrayList<ServiceQuestionModel> questions) {
        this.questions = questions;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_service_question, parent, false);
        return new ServiceQuestionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindItem((ServiceQuestionViewHolder) holder, position);
    }

    private void bindItem(ServiceQuestionViewHolder holder, final int position) {
       final ServiceQuestionModel model = questions.get(position);
        // The rating view gets the whole model on every bind, so a recycled row shows the question
        // at its new position.
        holder.ratingBar.setModel(model);

    }

    @Override
    public int getItemCount() {
        return questions == null ? 0 : questions.size();
    }

    class ServiceQuestionViewHolder extends RecyclerView.ViewHolder {
        private ServiceRatingBarView ratingBar;

        public ServiceQuestionViewHolder(View itemView) {
            super(itemView);
            // The rating view is looked up once, when the row is inflated, and kept for later
            // binds.
            ratingBar = (ServiceRatingBarView) itemView.findViewById(R.id.mServiceRatingBarView);
        }
    }
}
