/*
 * List adapter over a list of MyCollection entries that binds each entry to an
 * item_seller_car_list row. It uses a view holder stored in the row's tag, so recycled rows skip
 * the findViewById lookups. Formatting of the date/range, price, state icon and seller type is
 * delegated to MyCollection, and the publish time goes through UsedCarTextUtils.
 */
package com.ixroro.mall.usedcar.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixroro.mall.core.location.ImageLoader;
import com.ixroro.mall.usedcar.R;
import com.ixroro.mall.usedcar.common.UsedCarTextUtils;
import com.ixroro.mall.usedcar.model.MyCollection;

import java.text.ParseException;
import java.util.ArrayList;

/**
 * 收藏的车辆
 */
public class CollectionAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<MyCollection> collections;

    public CollectionAdapter(Context context, ArrayList<MyCollection> collections) {
        this.context = context;
        // Keeps the caller's list by reference, so getCount and getView read whatever the list
        // holds at call time.
        this.collections = collections;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return collections.size();
    }

    public MyCollection getCollection(int position) {
        return collections.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getCollection(position);
    }

    @Override
    public long getItemId(int position) {
        // Row position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        CollectionViewHolder mHolder = null;

        // A new row is inflated and its holder filled only when there is nothing to recycle;
        // otherwise the holder from the tag is reused.
        if (convertView == null) {
            // Inflated without a parent, so the root layout params from the XML are not applied.
            convertView = inflater.inflate(R.layout.item_seller_car_list, null);
            mHolder = new CollectionViewHolder();

            mHolder.titleView = ((TextView) convertView.findViewById(R.id.car_title));
            mHolder.thumbnail = ((ImageView) convertView.findViewById(R.id.car_thumbnail));
            mHolder.dateRangeView = (TextView) convertView.findViewById(R.id.date_range);
            mHolder.priceView = ((TextView) convertView.findViewById(R.id.car_price));
            mHolder.belongsView = ((TextView) convertView.findViewById(R.id.car_belongs));
            mHolder.belongsIcon = ((ImageView) convertView.findViewById(R.id.car_belongs_view));
            mHolder.submitTimeView = ((TextView) convertView.findViewById(R.id.car_submittime));
            mHolder.statusIcon = ((ImageView) convertView.findViewById(R.id.status));

            convertView.setTag(mHolder);
        } else {
            mHolder = (CollectionViewHolder) convertView.getTag();
        }

        MyCollection collection = getCollection(position);

        ImageLoader.loadThumbnail(context, mHolder.thumbnail, collection.path);
        // MyCollection decides how the status icon looks for its state.
        collection.showState(mHolder.statusIcon);
        mHolder.titleView.setText(collection.car_name);
        mHolder.dateRangeView.setText(collection.getDateAndRange());
        mHolder.priceView.setText(collection.getItemPrice());
        // When an entry is neither personal nor platform, the seller icon and text are not updated
        // and keep whatever the view showed before, which for a recycled row is an earlier entry's
        // values.
        if (collection.isPersonal()) {
            mHolder.belongsIcon.setImageResource(R.mipmap.ic_autobuyindividual);
            mHolder.belongsView.setText(context.getResources().getString(R.string.personal));
        } else if (collection.isPlatform()) {
            mHolder.belongsIcon.setImageResource(R.mipmap.ic_autobuyplatform);
            mHolder.belongsView.setText(context.getResources().getString(R.string.authentication));
        }

        // If the publish time fails to parse, the stack trace is printed and the view is
        // cleared. The row still renders.
        try {
            mHolder.submitTimeView.setText(UsedCarTextUtils.formatPublishTime(collection.publish_time));
        } catch (ParseException e) {
            e.printStackTrace();
            mHolder.submitTimeView.setText("");
        }

        return convertView;
    }

    /**
     * Caches the row's child views; created once per inflated row and reached again through the
     * view tag.
     */
    class CollectionViewHolder {
        ImageView statusIcon;//车辆状态
        TextView titleView;//名称
        ImageView thumbnail;//图片
        TextView dateRangeView;//上牌时间与里程
        TextView priceView;//价格
        TextView belongsView; //售卖类型文字
        ImageView belongsIcon;//售卖类型
        TextView submitTimeView;//发布时间
    }
}
