/*
 * Lists the collision-part titles of EmergencyTakePhotoModel entries in a RecyclerView, drawing
 * the one with isSelect 1 in orange and the rest in white. Tapping a title makes it the only
 * selected entry, passes its position to the listener, and then redraws all rows so the colors
 * follow.
 */
package com.ixroro.emergencyhelper.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixroro.emergencyhelper.model.EmergencyTakePhotoModel;

import hxqc.mall.R;

import java.util.ArrayList;

public class TakePhotoTitleAdapter extends RecyclerView.Adapter {
    private Context context;
    private ArrayList<EmergencyTakePhotoModel> models;
    /**
     * Called on every title tap without a null check, so it must be set before any tap occurs.
     */
    private OnTitleClickListener clickListener;

    public interface OnTitleClickListener {
        void onTitleClick(int position);
    }

    /**
     * 设置Adapter的click
     */
    public void setOnTitleClickListener(OnTitleClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public TakePhotoTitleAdapter(Context c, ArrayList<EmergencyTakePhotoModel> models) {
        this.context = c;
        this.models = models;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new TitleViewHolder(LayoutInflater.from(context).inflate(R.layout.item_take_photo_title, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        ((TitleViewHolder) viewHolder).titleView.setText(models.get(i).accdient);
        if (models.get(i).isSelect == 1) {
            ((TitleViewHolder) viewHolder).titleView.setTextColor(context.getResources().getColor(R.color.font_orange));
        } else {
            ((TitleViewHolder) viewHolder).titleView.setTextColor(context.getResources().getColor(R.color.white));
        }
        //click
        ((TitleViewHolder) viewHolder).titleView.

                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        for (int position = 0; position < models.size(); position++) {
                            // With four titles and a tap on index 2, the flags become 0, 0, 1, 0.
                            // The index i is the position captured when this row was bound.
                            models.get(position).isSelect = position == i ? 1 : 0;
                        }
                        clickListener.onTitleClick(i);
                        // The listener runs before this redraw, so it sees the updated flags while
                        // the old colors are still on screen.
                        notifyDataSetChanged();
                    }
                });
    }

    @Override
    public int getItemCount() {
        return models == null ? 0 : models.size();
    }

    class TitleViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public TitleViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.title);
        }
    }
}
