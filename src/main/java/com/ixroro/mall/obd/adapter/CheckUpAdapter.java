/*
 * Drives the vehicle check-up list, where each Category row shows its result. While the check is
 * unfinished, the first row instead shows a spinning loading icon and "检测中". Rows past the first
 * always show their result, so checking appears to progress at the top. The owner changes the
 * finished flag with setFinished and rebinds, which swaps the spinner for the first row's result.
 * Each holder keeps its own animator so a recycled row can stop the spinner it was showing.
 */
package com.ixroro.mall.obd.adapter;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixroro.mall.obd.model.Category;
import com.ixroro.obd.R;

import java.util.ArrayList;

/**
 * 车辆检测 Adapter
 */
public class CheckUpAdapter extends RecyclerView.Adapter {

    private Context context;
    private ArrayList<Category> categories;

    /**
     * Read only in onBindViewHolder, so a change shows only after rows are bound again; setting it
     * does not refresh the list by itself.
     */
    private boolean finished = false;

    public CheckUpAdapter(Context context, ArrayList<Category> categories) {
        this.context = context;
        this.categories = categories;
    }

    public void setFinished(boolean isFinished) {
        this.finished = isFinished;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CheckUpViewHolder(LayoutInflater.from(context).inflate(R.layout.item_car_check_up, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Category category = categories.get(position);

        ((CheckUpViewHolder) viewHolder).titleView.setText(category.category);
        // A recycled holder may still be running the spinner from its earlier position. Cancelling
        // it and resetting the rotation to 0 keeps a result icon from turning or staying tilted.
        if (((CheckUpViewHolder) viewHolder).animator != null) {
            ((CheckUpViewHolder) viewHolder).animator.cancel();
            ((CheckUpViewHolder) viewHolder).animator = null;
        }
        ((CheckUpViewHolder) viewHolder).icon.setRotation(0f);

        if (finished) {
            ((CheckUpViewHolder) viewHolder).stateView.setText("完成");
            bindResult(viewHolder, category);
        } else if (position != 0) {
            ((CheckUpViewHolder) viewHolder).stateView.setText("完成");
            bindResult(viewHolder, category);
        } else {
            ((CheckUpViewHolder) viewHolder).icon.setImageResource(R.drawable.car_check_up_loading);
            ((CheckUpViewHolder) viewHolder).animator = startRotation(((CheckUpViewHolder) viewHolder).icon);
            ((CheckUpViewHolder) viewHolder).animator.start();
            ((CheckUpViewHolder) viewHolder).stateView.setText("检测中");
        }

    }

    private void bindResult(RecyclerView.ViewHolder viewHolder, Category category) {
        // A category with one or more diagnosis codes shows the bad icon and its description in
        // place of the state text. With none, it shows the checked icon and the state text
        // instead.
        if (category.diagnosisCodes.size() > 0) {
            ((CheckUpViewHolder) viewHolder).stateView.setVisibility(View.GONE);
            ((CheckUpViewHolder) viewHolder).icon.setImageResource(R.drawable.car_check_up_bad);
            ((CheckUpViewHolder) viewHolder).descriptionView.setVisibility(View.VISIBLE);
            ((CheckUpViewHolder) viewHolder).descriptionView.setText(category.getDescription());
        } else {
            ((CheckUpViewHolder) viewHolder).descriptionView.setVisibility(View.GONE);
            ((CheckUpViewHolder) viewHolder).stateView.setVisibility(View.VISIBLE);
            ((CheckUpViewHolder) viewHolder).icon.setImageResource(R.drawable.car_check_up_checked);
        }
    }


    /**
     * Builds the animation but does not start it: one full 0 to 360 degree turn per 1000 ms at
     * constant speed, repeated without end. The caller must start it and later cancel it.
     */
    private ObjectAnimator startRotation(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f);
        animator.setDuration(1000);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(Animation.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        return animator;
    }

    @Override
    public int getItemCount() {
        return categories == null ? 0 : categories.size();
    }

    class CheckUpViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView titleView;
        TextView stateView;
        TextView descriptionView;
        ObjectAnimator animator;

        public CheckUpViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.image);
            titleView = (TextView) itemView.findViewById(R.id.title);
            stateView = (TextView) itemView.findViewById(R.id.state);
            descriptionView = (TextView) itemView.findViewById(R.id.description);
        }

    }

}
