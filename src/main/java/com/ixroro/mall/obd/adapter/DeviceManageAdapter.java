/*
 * Lists the user's OBD devices in a SwipeMenuListView, reusing row views through a holder kept in
 * each view's tag. Each row shows the device code, brand logo, car model and plate number. Its
 * edit label opens that row's swipe menu through the list view passed in.
 */
package com.ixroro.mall.obd.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixroro.mall.auto.view.swipemenulistview.SwipeMenuListView;
import com.ixroro.mall.core.location.ImageLoader;
import com.ixroro.mall.obd.model.OBDDevice;
import com.ixroro.obd.R;
import com.ixroro.widget.SquareImageView;

import java.util.ArrayList;

/**
 * 设备管理页面适配器
 */

public class DeviceManageAdapter extends BaseAdapter {

    private Activity activity;
    private ArrayList<OBDDevice> devices = new ArrayList<OBDDevice>();
    private SwipeMenuListView swipeListView;

    public static final String ACTION_CHANGE_DEVICE = "change_device";

    public DeviceManageAdapter(Activity activity, ArrayList<OBDDevice> devices, SwipeMenuListView swipeListView) {
        this.activity = activity;
        // The caller's list is kept, not copied, and must not be null because getCount reads its
        // size. Later changes to it show once the adapter is notified.
        this.devices = devices;
        this.swipeListView = swipeListView;
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final OBDDevice device = devices.get(position);

        DeviceViewHolder viewHolder;

        // Child lookups run only when a fresh row is inflated. Recycled rows reuse the holder
        // stored in the tag, so every field below must be set on each call to clear the old
        // device's data.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_device_manage, parent, false);
            viewHolder = new DeviceViewHolder();
            viewHolder.deviceNumberView = (TextView) convertView.findViewById(R.id.device_number);
            viewHolder.brandPhoto = (SquareImageView) convertView.findViewById(R.id.brand_photo);
            viewHolder.carNameView = (TextView) convertView.findViewById(R.id.car_name);
            viewHolder.plateNumberView = (TextView) convertView.findViewById(R.id.plate_number);
            viewHolder.editView = (TextView) convertView.findViewById(R.id.edit);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (DeviceViewHolder) convertView.getTag();
        }
        viewHolder.deviceNumberView.setText("设备编号：" + device.obdCode);
        ImageLoader.loadImage(activity, viewHolder.brandPhoto, device.brandLogo);
        viewHolder.carNameView.setText(device.model);
        viewHolder.plateNumberView.setText("车牌号：" + device.plateNumber);
        // A new listener is attached on every bind so a recycled row opens the menu for its
        // current position, not the one it was first built for.
        viewHolder.editView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swipeListView.openMenu(position);
            }
        });

        return convertView;
    }


    class DeviceViewHolder {
        TextView deviceNumberView;
        SquareImageView brandPhoto;
        TextView carNameView;
        TextView plateNumberView;
        TextView editView;
    }

}
