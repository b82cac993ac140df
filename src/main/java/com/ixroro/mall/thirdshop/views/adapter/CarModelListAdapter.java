/*
 * Feeds a sticky-header list of car models, one text row per ModelInfo, and each row's header text
 * is that model's tag. updateItems replaces or appends the rows and then calls
 * notifyDataSetChanged. Tapping a row posts the chosen ModelInfo and then two finish strings on
 * the default EventBus, and finishes the hosting screen, so the Context passed in must be an
 * Activity.
 */
package com.ixroro.mall.thirdshop.views.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixroro.mall.core.views.sticklistviewbyzf.StickyHeaderAdapter;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.model.newcar.ModelInfo;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 选车页面的车款列表
 */
public class CarModelListAdapter extends BaseAdapter implements StickyHeaderAdapter {
    private Context context;
    /**
     * Starts empty, but updateItems may swap it for the caller's own list or set it to null;
     * getCount counts null as zero rows.
     */
    private List<ModelInfo> models = new ArrayList<ModelInfo>();

    public CarModelListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return models == null ? 0 : models.size();
    }

    public void setItems(List<ModelInfo> car) {
        updateItems(car, true);
    }

    /**
     * With replace true, the old list is cleared unless it is the very list passed in, and the
     * argument itself becomes the backing list, so later edits the caller makes to it show here
     * after the next refresh. With replace false, the items are copied onto the end of the current
     * list.
     */
    public void updateItems(List<ModelInfo> car, boolean replace) {
        if (replace) {
            if (models != null && models != car) {
                models.clear();
            }
            models = car;
        } else {
            addAll(car);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends one item at a time; car must not be null.
     */
    public void addAll(List<ModelInfo> car) {
        for (int i = 0; i < car.size(); i++)
            models.add(car.get(i));
    }

    @Override
    public Object getItem(int position) {
        return models.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder;
        // A holder is created only for a fresh view; a recycled view brings back the holder stored
        // in its tag below.
        if (convertView == null) {
            holder = new ItemHolder();
        } else {
            holder = (ItemHolder) convertView.getTag();
        }
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_filter_carmodel, parent, false);
            holder.name = (TextView) convertView.findViewById(R.id.text1);
            convertView.setTag(holder);
        }
        final ModelInfo model = (ModelInfo) getItem(position);

        holder.name.setText(model.getModelName());

        // A new listener is set on every bind, so the closure holds the model of this position and
        // not of an earlier row that used the same recycled view.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //发送选中的车款及结束活动的事件，并结束当前活动
                EventBus.getDefault().post(model);
                EventBus.getDefault().post("finish_activity");
                EventBus.getDefault().post("CarChooseListActivity_finish");
                ((Activity) context).finish();
            }
        });

        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        TagHolder tagHolder;
        if (convertView == null) {
            tagHolder = new TagHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_filter_model_tag, parent, false);
            tagHolder.text = (TextView) convertView.findViewById(R.id.text1);
            convertView.setTag(tagHolder);
        } else {
            tagHolder = (TagHolder) convertView.getTag();
        }
        // The header text is the tag of the row at this position; rows whose getHeaderTag values
        // are equal share one header.
        tagHolder.text.setText(models.get(position).tag);
        return convertView;
    }

    /**
     * Always section 0, and getSections returns null, so there is no section index.
     */
    public int getSectionForPosition(int position) {
        return 0;
    }

    public int getPositionForSection(int section) {
        return 0;
    }

    @Override
    public String getHeaderTag(int position) {
        return models.get(position).tag;
    }

    public Object[] getSections() {
        return null;
    }

    //tag holder
    class TagHolder {
        TextView text;
    }

    //view holder
    class ItemHolder {
        private TextView name;
    }
}
