/*
 * Lists service modules in a RecyclerView, each with a title, an icon resolved by name via
 * HomeModuleUtils.getDrawableId, and a message badge. The overridden RecyclerView callbacks only
 * delegate to createHolder and bindModule, and setModules swaps the list and rebinds every item.
 */
package com.ixroro.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixroro.home.HomeModuleUtils;
import com.ixroro.home.model.HxModuleMeta;

import hxqc.mall.R;

import java.util.ArrayList;

public class ServiceAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Held by reference, not copied; null means no items.
     */
    private ArrayList<HxModuleMeta> modules;


    public ServiceAdapter(Context context, ArrayList<HxModuleMeta> modules) {
        this.context = context;
        this.modules = modules;
    }


    class ServiceViewHolder extends RecyclerView.ViewHolder {
        TextView title, badge;
        ImageView icon;

        ServiceViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.text_view);
            badge = (TextView) itemView.findViewById(R.id.num);
            icon = (ImageView) itemView.findViewById(R.id.image);
        }
    }

    public void setModules(ArrayList<HxModuleMeta> modules) {
        this.modules = modules;
        notifyDataSetChanged();
    }


    @NonNull
    public ServiceViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_home_car_service, parent, false);
        return new ServiceViewHolder(view);
    }

    public void bindModule(@NonNull ServiceViewHolder holder, int position) {
        // RecyclerView only passes positions below getItemCount, so get stays in range while the
        // list changes only through setModules.
        HxModuleMeta meta = modules.get(position);
        holder.title.setText(meta.title);
        holder.icon.setImageResource(HomeModuleUtils.getDrawableId(meta.icon, context));
        // Zero hides the badge and counts above 99 show "99", e.g. 250 becomes "99"; visibility is
        // set in both branches so recycled holders don't keep a stale badge.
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
    }

    @Override
    public int getItemCount() {
        return modules == null ? 0 : modules.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates ServiceViewHolder instances.
        bindModule((ServiceViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
