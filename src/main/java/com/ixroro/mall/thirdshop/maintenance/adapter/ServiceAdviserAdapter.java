/*
 * Lists service advisers as cards with avatar, name, station and info, drawing a check mark and an
 * orange border on the row at selectedPosition. Selection is owned by the caller. A card tap only
 * passes the position to OnAdviserClickListener, and the highlight moves only after
 * setSelectedPosition and a refresh. An avatar tap opens a ServiceAdviserDialog for that adviser.
 * The adapter keeps the list reference it is given; setAdvisers replaces it and redraws every row.
 */
package com.ixroro.mall.thirdshop.maintenance.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixroro.mall.core.location.ImageLoader;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.maintenance.model.ServiceAdviser;
import com.ixroro.mall.thirdshop.maintenance.views.SelectableRoundedImageView;
import com.ixroro.mall.thirdshop.maintenance.views.ServiceAdviserDialog;

import java.util.ArrayList;

public class ServiceAdviserAdapter extends RecyclerView.Adapter {

    private Context context;

    private LayoutInflater inflater;

    /**
     * Null is allowed and counts as zero rows.
     */
    private ArrayList<ServiceAdviser> advisers;

    public interface OnAdviserClickListener {
        void onAdviserClick(View v, int position);
    }

    private OnAdviserClickListener listener = null;

    /**
     * -1 leaves every card unhighlighted.
     */
    private int selectedPosition = -1;

    public ServiceAdviserAdapter(Context context, ArrayList<ServiceAdviser> advisers) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.advisers = advisers;
    }

    public void setAdvisers(ArrayList<ServiceAdviser> advisers) {
        this.advisers = advisers;
        notifyDataSetChanged();
    }

    public void setListener(OnAdviserClickListener listener) {
        this.listener = listener;
    }

    public AdviserViewHolder createAdviserHolder(ViewGroup parent, int viewType) {
        View root = inflater.inflate(R.layout.item_select_counselor, parent, false);
        return new AdviserViewHolder(root);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Stores the index without notifying, so the caller must refresh the list for the highlight to
     * change.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * Both branches reset the check mark and the border, so recycled cards show only their own
     * state.
     */
    public void bindViewHolder(AdviserViewHolder holder, final int position) {

        //设置状态
        if (position == selectedPosition) {
            holder.check.setVisibility(View.VISIBLE);
            holder.parentInfo.setBackgroundResource(R.drawable.shape_border_orange);
        } else {
            holder.check.setVisibility(View.GONE);
            holder.parentInfo.setBackgroundResource(R.drawable.shape_border_transparent);
        }

        //绑定数据
        ImageLoader.display(context, holder.avatar, advisers.get(position).avatar, R.drawable.ic_productcomment_list_user);
        holder.name.setText(advisers.get(position).name);
        holder.station.setText(advisers.get(position).station);
        holder.info.setText(advisers.get(position).info);

        // Calls the listener without a null check, so setListener must come before user input; the
        // position reported is the one captured at bind time.
        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdviserClick(v, position);
            }
        });

        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the dialog for the adviser at the bound position and runs init before
                // show.
                ServiceAdviserDialog serviceAdviserDialog = new ServiceAdviserDialog(context, advisers.get(position));
                serviceAdviserDialog.init();
                serviceAdviserDialog.show();
            }
        });

    }

    @Override
    public int getItemCount() {
        return advisers == null ? 0 : advisers.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAdviserHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((AdviserViewHolder) holder, position);
    }

    class AdviserViewHolder extends RecyclerView.ViewHolder {

        private SelectableRoundedImageView avatar;

        private CardView parent;

        private RelativeLayout parentInfo;

        private TextView name;

        private ImageView check;

        private TextView station;

        private TextView info;

        public AdviserViewHolder(View itemView) {
            super(itemView);

            // The station field reads the _info view and the info field reads the _logos view; the
            // text shown follows the field names.
            avatar = (SelectableRoundedImageView) itemView.findViewById(R.id.select_counselor_img);
            parent = (CardView) itemView.findViewById(R.id.select_counselor_parent);
            parentInfo = (RelativeLayout) itemView.findViewById(R.id.select_counselor_parent_info);
            name = (TextView) itemView.findViewById(R.id.select_counselor_name);
            check = (ImageView) itemView.findViewById(R.id.select_counselor_check);
            station = (TextView) itemView.findViewById(R.id.select_counselor_info);
            info = (TextView) itemView.findViewById(R.id.select_counselor_logos);
        }
    }

}
