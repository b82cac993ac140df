/*
 * Shows the accident-scene entries as rows, each with an icon and a title, parsed once in the
 * constructor from the JSON asset "hx_accident_site_json". RecyclerView calls onCreateViewHolder
 * and onBindViewHolder, which hand off to createHolder and bindHolder. bindHolder turns each
 * entry's image name into a drawable id. It also sets a click that opens the entry's page in an H5
 * screen, at API_BASE_URL plus the entry's url. The showSites flag decides whether the item count
 * follows the list or is fixed.
 */
package com.ixroro.emergencyhelper.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ixroro.emergencyhelper.common.EmergencyDataManager;
import com.ixroro.emergencyhelper.common.EmergencyStorage;
import com.ixroro.emergencyhelper.model.AccidentSite;
import com.ixroro.mall.core.location.BaseNavigator;
import com.ixroro.util.JsonUtil;
import com.ixroro.util.Logger;

import hxqc.mall.R;

import java.util.ArrayList;

/**
 * Function:
 * 事故现场图片列表适配器
 */
public class AccidentSiteAdapter extends RecyclerView.Adapter {
    private static final String LOG_TAG = "Log.J";
    private Context context;
    private LayoutInflater inflater;
    /**
     * Parsed once in the constructor and never replaced, so refresh only rebinds the same entries;
     * it may be null if the asset text fails to parse.
     */
    private final ArrayList<AccidentSite> sites;
    /** 为 true 时显示全部条目，否则固定显示 8 项 */
    private boolean showSites = true;
    private OnItemClickListener listener;

    public AccidentSiteAdapter(Context context, boolean showSites) {
        this.context = context;
        this.showSites = showSites;
        inflater = LayoutInflater.from(context);
        String json = EmergencyStorage.readAsset(context, "hx_accident_site_json");
        sites = JsonUtil.fromJson(json,
                new TypeToken<ArrayList<AccidentSite>>() {
                });
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((AccidentSiteHolder) holder, position);
    }

    public AccidentSiteHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_accident_site, parent, false);
        return new AccidentSiteHolder(view);
    }

    public void bindHolder(AccidentSiteHolder holder, final int position) {
        // sourceImg is looked up as a resource entry name of type "drawable"; getResourceId yields
        // 0 when no drawable with that name exists.
        int resId = EmergencyDataManager.getResourceId(context, sites.get(position).sourceImg,"drawable");
        holder.iconView.setImageResource(resId);
        holder.titleView.setText(sites.get(position).name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger.debug(LOG_TAG, "url: " + EmergencyDataManager.API_BASE_URL + sites.get(position).url);
                // Only the first entry gets the "解读" suffix on its page title; every other entry
                // uses its plain name.
                if (position == 0) {
                    BaseNavigator.toH5Activity(context,
                            sites.get(position).name + "解读",
                            EmergencyDataManager.API_BASE_URL + sites.get(position).url);
                } else {
                    BaseNavigator.toH5Activity(context,
                            sites.get(position).name,
                            EmergencyDataManager.API_BASE_URL + sites.get(position).url);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // With showSites true the count follows the parsed list and is 0 for a null list;
        // otherwise positions 0 to 7 are always bound, so the list must hold at least 8 entries.
        if (showSites)
            return sites == null ? 0 : sites.size();
        else return 8;
    }

    class AccidentSiteHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;
        private TextView titleView;

        public AccidentSiteHolder(View view) {
            super(view);
            iconView = (ImageView) view.findViewById(R.id.item_accident_site_icon);
            titleView = (TextView) view.findViewById(R.id.item_accident_site_title);
        }
    }
}
