/*
 * Lists mechanics as cards showing avatar, name, station and info, and highlights the row at
 * selectedPosition with a check mark and an orange border. The adapter never changes the selection
 * itself. Tapping a card only reports its position to OnMechanicClickListener, so the caller must
 * call setSelectedPosition and refresh the list for the highlight to move. Tapping the avatar
 * instead opens a MechanicDialog for that mechanic. The list is held by reference as given;
 * setMechanics swaps it and redraws every row.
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
import com.ixroro.mall.thirdshop.maintenance.model.Mechanic;
import com.ixroro.mall.thirdshop.maintenance.views.MechanicDialog;
import com.ixroro.mall.thirdshop.maintenance.views.SelectableRoundedImageView;

import java.util.ArrayList;

public class MechanicAdapter extends RecyclerView.Adapter {

    private Context context;

    private LayoutInflater inflater;

    /**
     * May be null, which getItemCount treats as an empty list.
     */
    private ArrayList<Mechanic> mechanics;

    public interface OnMechanicClickListener {
        void onMechanicClick(View v, int position);
    }

    private OnMechanicClickListener listener = null;

    /**
     * -1 means no card is highlighted.
     */
    private int selectedPosition = -1;

    public MechanicAdapter(Context context, ArrayList<Mechanic> mechanics) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.mechanics = mechanics;
    }

    public void setMechanics(ArrayList<Mechanic> mechanics) {
        this.mechanics = mechanics;
        notifyDataSetChanged();
    }

    public void setListener(OnMechanicClickListener listener) {
        this.listener = listener;
    }

    public MechanicViewHolder createMechanicHolder(ViewGroup parent, int viewType) {
        View root = inflater.inflate(R.layout.item_select_counselor, parent, false);
        return new MechanicViewHolder(root);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Does not notify the RecyclerView; the caller has to refresh the rows afterwards.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * Both branches set the visibility and the background, so a recycled card never keeps another
     * row's highlight.
     */
    public void bindViewHolder(MechanicViewHolder holder, final int position) {

        //设置状态
        if (position == selectedPosition) {
            holder.check.setVisibility(View.VISIBLE);
            holder.parentInfo.setBackgroundResource(R.drawable.shape_border_orange);
        } else {
            holder.check.setVisibility(View.GONE);
            holder.parentInfo.setBackgroundResource(R.drawable.shape_border_transparent);
        }

        //绑定数据
        ImageLoader.display(context, holder.avatar, mechanics.get(position).avatar, R.drawable.ic_productcomment_list_user);
        holder.name.setText(mechanics.get(position).name);
        holder.station.setText(mechanics.get(position).station);
        holder.info.setText(mechanics.get(position).info);

        // The position is the one captured at bind time. The listener is called without a null
        // check, so it must be set before any card can be tapped.
        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onMechanicClick(v, position);
            }
        });

        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // init is called before show, and the dialog gets the mechanic at the bound
                // position.
                MechanicDialog mechanicDialog = new MechanicDialog(context, mechanics.get(position));
                mechanicDialog.init();
                mechanicDialog.show();
            }
        });

    }

    @Override
    public int getItemCount() {
        return mechanics == null ? 0 : mechanics.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMechanicHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((MechanicViewHolder) holder, position);
    }

    class MechanicViewHolder extends RecyclerView.ViewHolder {

        private SelectableRoundedImageView avatar;

        private CardView parent;

        private RelativeLayout parentInfo;

        private TextView name;

        private ImageView check;

        private TextView station;

        private TextView info;

        public MechanicViewHolder(View itemView) {
            super(itemView);

            // The station field is bound to the view with the _info id and the info field to the
            // _logos id; the field names, not the ids, decide which text goes where.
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
