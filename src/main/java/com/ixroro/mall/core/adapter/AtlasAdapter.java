/*
 * Grid adapter that shows each AtlasModel's thumbnail. The constructor also builds a parallel list
 * of ImageModel objects from each model's large and thumb URLs, which getImageModels returns.
 * getView keeps its ImageView in a holder stored in the row's tag.
 */
package com.ixroro.mall.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixroro.mall.core.R;
import com.ixroro.mall.core.location.ImageLoader;
import com.ixroro.mall.core.model.AtlasModel;
import com.ixroro.mall.core.model.ImageModel;

import java.util.ArrayList;

/**
 * 图集图片适配器
 */
public class AtlasAdapter extends BaseAdapter {
    Context context;
    ArrayList<AtlasModel> atlasModels;
    ArrayList<ImageModel> imageModels;

    /**
     * 构造函数
     */
    public AtlasAdapter(ArrayList<AtlasModel> atlasModels, Context context) {
        this.atlasModels = atlasModels;
        this.context = context;
        // The constructor reads atlasModels.size(), so it needs a non-null list even though
        // getCount allows null.
        imageModels = new ArrayList<>();
        for (int i = 0; i < atlasModels.size(); i++) {
            // Items are added in index order, so imageModels.get(i) matches grid position i.
            ImageModel imageModel = new ImageModel(atlasModels.get(i).largeURL, atlasModels.get(i).thumbURL);
            imageModels.add(imageModel);
        }
    }

    public ArrayList<ImageModel> getImageModels() {
        return imageModels;
    }

    @Override
    public int getCount() {
        return atlasModels == null ? 0 : atlasModels.size();
    }

    @Override
    public Object getItem(int position) {
        return getAtlasModel(position);
    }

    public AtlasModel getAtlasModel(int position) {
        return atlasModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item id is just the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AtlasViewHolder holder = null;
        if (convertView != null) {
            // A recycled row already carries the holder set by setTag in the inflate branch.
            holder = (AtlasViewHolder) convertView.getTag();
        } else {
            holder = new AtlasViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_atlas_grid_image, parent, false);
            holder.image = (ImageView) convertView.findViewById(R.id.siv_atlas_image);
            convertView.setTag(holder);
        }

        // The grid shows only thumbURL; the large URL is kept in imageModels.
        ImageLoader.display(context, holder.image, atlasModels.get(position).thumbURL);
        return convertView;
    }

    class AtlasViewHolder {
        ImageView image;
    }
}
