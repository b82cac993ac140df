/*
 * Shows module entries as a grid item with a title, an icon, a message badge and an add/remove
 * marker. The editMode flag toggles the marker's visibility for every item at once, while each
 * module's isSelect picks the delete or add drawable. setModules and setEditMode both trigger a
 * full rebind, so either change shows on all visible items straight away.
 */
package com.ixroro.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixroro.home.HomeModuleUtils;
import com.ixroro.home.model.HxModuleMeta;

import hxqc.mall.R;

import java.util.ArrayList;

public class ModuleGridAdapter extends RecyclerView.Adapter {

    private Context context;
    private ArrayList<HxModuleMeta> modules;
    /**
     * Starts false, so markers stay hidden until setEditMode(true).
     */
    private boolean editMode = false;

    public ModuleGridAdapter(Context context, ArrayList<HxModuleMeta> modules) {
        this.context = context;
        this.modules = modules;
    }

    class GridViewHolder extends RecyclerView.ViewHolder {
        TextView title, badge;
        ImageView icon, selectIcon;
        RelativeLayout container;

        GridViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.text_view);
            badge = (TextView) itemView.findViewById(R.id.num);
            icon = (ImageView) itemView.findViewById(R.id.image);
            selectIcon = (ImageView) itemView.findViewById(R.id.add_view);
            container = (RelativeLayout) itemView.findViewById(R.id.parent);
        }
    }

    public void setModules(ArrayList<HxModuleMeta> modules) {
        this.modules = modules;
        notifyDataSetChanged();
    }

    /**
     * Rebinds every item because marker visibility is decided only in bindModule.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return editMode;
    }

    @NonNull
    public GridViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.app_home_grid_item, parent, false);
        return new GridViewHolder(view);
    }

    public void bindModule(@NonNull GridViewHolder holder, int position) {
        HxModuleMeta meta = modules.get(position);
        holder.title.setText(meta.title);
        holder.icon.setImageResource(HomeModuleUtils.getDrawableId(meta.icon, context));
        // Zero hides the badge; counts over 99 show "99", e.g. 120 becomes "99".
        if (meta.msgNum != 0) {
            holder.badge.setVisibility(View.VISIBLE);
            if (meta.msgNum > 99) {
                holder.badge.setText("99");
            } else {
                holder.badge.setText(String.valueOf(meta.msgNum));
            }
        } else {
            holder.badge.setVisibility(View.GONE);
        }
        // select icon
        if (meta.isSelect) {
            holder.selectIcon.setBackgroundResource(R.drawable.all_icon_del);
        } else {
            holder.selectIcon.setBackgroundResource(R.drawable.all_icon_add);
        }
        // Visibility is set in both branches because holders are recycled across positions and
        // modes.
        if (editMode) {
            holder.selectIcon.setVisibility(View.VISIBLE);
        } else {
            holder.selectIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields an empty grid rather than an exception.
        return modules == null ? 0 : modules.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindModule((GridViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
