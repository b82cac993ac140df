/*
 * Shows the sample photos of one collision part in a RecyclerView. Each row loads the drawable
 * named by imageName, shows imageTitle, and gets an orange background when isSelect is 1 and gray
 * otherwise. A tap marks only that sample as selected and reports it to the listener with false. A
 * long press reports it with true and leaves the selection unchanged. setSamples swaps in another
 * set of samples and rebinds every row.
 */
package com.ixroro.emergencyhelper.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixroro.emergencyhelper.common.EmergencyDataManager;
import com.ixroro.emergencyhelper.model.EmergencyTakePhotoSample;

import hxqc.mall.R;

import java.util.ArrayList;

public class TakePhotoSampleAdapter extends RecyclerView.Adapter {
    private Context context;
    private ArrayList<EmergencyTakePhotoSample> samples;
    /**
     * Must be set before the first tap or long press, because both handlers call it with no null
     * check.
     */
    private OnSampleClickListener clickListener;
    long itemId = 0;

    public interface OnSampleClickListener {
        void onSampleClick(EmergencyTakePhotoSample sample, boolean isDesVisible);
    }

    public void setOnSampleClickListener(OnSampleClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public TakePhotoSampleAdapter(Context c, ArrayList<EmergencyTakePhotoSample> samples) {
        this.context = c;
        this.samples = samples;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new SampleViewHolder(LayoutInflater.from(context).inflate(R.layout.item_take_photo_image, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        //container background
        ((SampleViewHolder) viewHolder).container.setBackgroundColor(
                samples.get(i).isSelect == 1 ?
                        context.getResources().getColor(R.color.font_orange)
                        : context.getResources().getColor(R.color.gray_alpha)
        );
        //img name
        ((SampleViewHolder) viewHolder).title.setText(samples.get(i).imageTitle);
        //img
        int imageId = EmergencyDataManager.getResourceId(context, samples.get(i).imageName, "drawable");
        ((SampleViewHolder) viewHolder).image.setImageResource(imageId);
        //click
        ((SampleViewHolder) viewHolder).root.

                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 选择样例图片
                        for (int position = 0; position < samples.size(); position++) {
                            // Sets isSelect to 1 for the tapped position and 0 for every other
                            // one; with three samples and a tap on index 1, the flags become 0, 1,
                            // 0.
                            samples.get(position).isSelect = position == i ? 1 : 0;
                        }
                        // No notify call follows the flag change, so the background colors update
                        // only when rows are rebound.
                        clickListener.onSampleClick(samples.get(i), false);
                    }
                });
        ((SampleViewHolder) viewHolder).root.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // 显示描述
                clickListener.onSampleClick(samples.get(i), true);
                // Returning true consumes the long press, so the click listener does not run
                // when the finger lifts.
                return true;
            }
        });
    }


    public void setSamples(ArrayList<EmergencyTakePhotoSample> samples) {
        this.samples = samples;
        // The list is replaced by reference, and every row is rebound, which reapplies each
        // sample's isSelect color.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return samples == null ? 0 : samples.size();
    }

    class SampleViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout root;
        public RelativeLayout container;
        public ImageView image;
        public TextView title;

        public SampleViewHolder(View itemView) {
            super(itemView);
            // The inflated layout must hold views with these ids and these types; a view of a
            // different type fails the cast here.
            root = (LinearLayout) itemView.findViewById(R.id.linearLayout);
            container = (RelativeLayout) itemView.findViewById(R.id.relative_layout);
            image = (ImageView) itemView.findViewById(R.id.ImageView);
            title = (TextView) itemView.findViewById(R.id.image_name);
        }
    }

}
