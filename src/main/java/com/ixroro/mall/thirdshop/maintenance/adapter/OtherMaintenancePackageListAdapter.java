/*
 * Backs an adapter-driven list of maintenance packages, showing at most the first two, each in a
 * MaintenanceProgramItem row. The first row also shows a section header whose title depends on
 * type, BASE or OTHER. The header's "more" view reports a click together with that type. Each
 * package's detail click reports the row position and the type. Both callbacks are set later
 * through setMoreListener and setSeeDetailListener, and a click while the matching listener is
 * null is ignored.
 */
package com.ixroro.mall.thirdshop.maintenance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixroro.mall.auto.model.MyAuto;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.maintenance.model.maintenance.MaintenancePackage;
import com.ixroro.mall.thirdshop.maintenance.views.MaintenanceProgramItem;

import java.util.ArrayList;

public class OtherMaintenancePackageListAdapter extends BaseAdapter {

    public enum Type {BASE, OTHER}

    public Type type = Type.OTHER;//保养项目列表类型
    public String title;//标题
    public MyAuto auto;
    private ArrayList<MaintenancePackage> packages;
    private Context context;


    private OnMoreClickListener moreListener;
    private OnSeeDetailListener seeDetailListener;

    public interface OnSeeDetailListener {
        void onSeeDetail(int position, Type type);
    }

    public interface OnMoreClickListener {
        void onMoreClick(Type type);
    }

    public OtherMaintenancePackageListAdapter(ArrayList<MaintenancePackage> packages, Context context) {
        this.packages = packages;
        this.context = context;
    }


    @Override
    public int getCount() {
        // Capped at two: 5 packages give 2, 1 package gives 1, and a null list gives 0.
        return packages == null ? 0 : (packages.size() > 2 ? 2 : packages.size());
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed as an Integer, rather than the package.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PackageViewHolder viewHolder;
        // The first use inflates the row and caches its views in a holder kept as the tag.
        // Recycled rows read that holder back.
        if (convertView == null) {
            viewHolder = new PackageViewHolder();
            // Inflated with a null parent, so layout params on the XML root are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mainteenance_program_list, null);
            viewHolder.programItem = (MaintenanceProgramItem) convertView.findViewById(R.id.other_package_content);
            viewHolder.titleLayout = (LinearLayout) convertView.findViewById(R.id.other_package_title);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.title_textView);
            viewHolder.moreView = (TextView) convertView.findViewById(R.id.title_more);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PackageViewHolder) convertView.getTag();
        }
        // type is read on each bind, so changing it affects only rows bound after the change.
        String title = type == Type.BASE ? context.getString(R.string.base_maintenance_program) :
                context.getString(R.string.other_maintenance_package);
        // Header visibility is set in both branches because a recycled row may have shown position
        // 0 before.
        if (position == 0) {
            viewHolder.titleLayout.setVisibility(View.VISIBLE);
            viewHolder.titleView.setText(title);
        } else {
            viewHolder.titleLayout.setVisibility(View.GONE);
        }
        viewHolder.programItem.setMaintenancePackage(packages.get(position));
        // Listeners are reassigned on every bind so that a recycled row reports its current
        // position, not the one it was created for.
        viewHolder.moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != moreListener) {
                    moreListener.onMoreClick(type);
                }
            }
        });
        viewHolder.programItem.setOnSeeDetailClickListener(new MaintenanceProgramItem.OnSeeDetailClickListener() {
            @Override
            public void onSeeDetailClick(View v) {
                if (null != seeDetailListener) {
                    seeDetailListener.onSeeDetail(position, type);
                }
            }
        });
        return convertView;
    }

    /**
     * Holds the four views found once per inflated row.
     */
    class PackageViewHolder {
        private TextView moreView;
        private LinearLayout titleLayout;
        private TextView titleView;
        private MaintenanceProgramItem programItem;
    }

    public void setSeeDetailListener(OnSeeDetailListener seeDetailListener) {
        this.seeDetailListener = seeDetailListener;
    }

    public void setMoreListener(OnMoreClickListener moreListener) {
        this.moreListener = moreListener;
    }
}
