/*
 * Lays out home page module entries (HxModuleMeta) in a RecyclerView, each with a title, an icon
 * drawable looked up by name, and a message badge. When type equals
 * HomeCategories.homepageItemKey, the adapter reports one extra item past the end of modules and
 * binds it as a fixed "更多" entry with the home_icon_more drawable and no badge. For other types
 * only the modules are shown. RecyclerView reaches createHolder and bindModule through the
 * overridden callbacks.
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

import com.ixroro.home.HomeCategories;
import com.ixroro.home.HomeModuleUtils;
import com.ixroro.home.model.HxModuleMeta;
import com.ixroro.util.Logger;

import hxqc.mall.R;

import java.util.ArrayList;

public class HomeModuleAdapter extends RecyclerView.Adapter {

    private Context context;
    private ArrayList<HxModuleMeta> modules;
    /**
     * The initializer is overwritten by the constructor; a null type would throw in equals inside
     * getItemCount and bindModule.
     */
    private String type = HomeCategories.homepageItemKey;

    public HomeModuleAdapter(Context context, ArrayList<HxModuleMeta> modules, String type) {
        this.context = context;
        this.modules = modules;
        this.type = type;
    }

    class HomeViewHolder extends RecyclerView.ViewHolder {
        TextView title, badge;
        ImageView icon;
        RelativeLayout container;

        HomeViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.text_view);
            badge = (TextView) itemView.findViewById(R.id.num);
            icon = (ImageView) itemView.findViewById(R.id.image);
            container = (RelativeLayout) itemView.findViewById(R.id.parent);
        }
    }

    public void setModules(ArrayList<HxModuleMeta> modules) {
        this.modules = modules;
        notifyDataSetChanged();
    }

    @NonNull
    public HomeViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.app_home_page_item, parent, false);
        return new HomeViewHolder(view);
    }

    public void bindModule(@NonNull HomeViewHolder holder, int position) {
        // The trailing slot sits at index modules.size(), e.g. with 7 modules position 7 is the
        // extra entry; with modules null it is position 0, the only item.
        if (type.equals(HomeCategories.homepageItemKey) && position == (modules == null ? 0 : modules.size())) {
            Logger.log("Tag", "p " + position + "  itemBeans.size()   " + (modules == null ? 0 : modules.size()));

            holder.icon.setImageResource(HomeModuleUtils.getDrawableId("home_icon_more", context));
            holder.title.setText("更多");
            // The badge is hidden explicitly because a recycled holder may still show a badge from
            // an earlier module.
            holder.badge.setVisibility(View.GONE);
        } else {
            // Every other position is below modules.size(), so get is in range for both types.
            HxModuleMeta meta = modules.get(position);
            holder.title.setText(meta.title);
            holder.icon.setImageResource(HomeModuleUtils.getDrawableId(meta.icon, context));
            // Zero hides the badge; values above 99 are capped, e.g. 150 shows "99", and both
            // branches set visibility so recycled holders don't keep stale state.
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


    }

    @Override
    public int getItemCount() {
        // Mirrors bindModule: size + 1 for the homepage type to make room for the extra entry,
        // plain size otherwise.
        if (type.equals(HomeCategories.homepageItemKey))
            return modules == null ? 1 : modules.size() + 1; // more
        else
            return modules == null ? 0 : modules.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindModule((HomeViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
