/*
 * Lists shops that offer maintenance packages. Pages of data are appended with addPackages, which
 * refreshes the list, and clearPackages empties it without a refresh, so a caller clears and then
 * adds. Each row shows the shop photo, a brand thumbnail, the name, the address, the lowest
 * package price rounded to a whole number, and the distance when setShowDistance has turned it on.
 * Tapping a row opens one of two shop screens depending on isPackageB.
 */
package com.ixroro.mall.thirdshop.maintainpackage.a;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixroro.mall.core.location.ImageLoader;
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.maintainpackage.model.MaintenancePackage;
import com.ixroro.mall.thirdshop.maintainpackage.navigation.MaintainPackageNavigator;

import java.util.ArrayList;

@SuppressWarnings("WeakerAccess")
public class MaintenancePackageAdapter extends RecyclerView.Adapter {
    private Context context;
    private boolean showDistance;
    /**
     * Starts empty, so addPackages can append at once.
     */
    private ArrayList<MaintenancePackage> packages = new ArrayList<>();

    public MaintenancePackageAdapter(Context context) {
        this.context = context;
    }

    /**
     * No refresh happens here, so the change reaches only rows bound afterwards.
     */
    public void setShowDistance(boolean showDistance) {
        this.showDistance = showDistance;
    }

    /**
     * data must not be null, since addAll reads it directly.
     */
    public void addPackages(ArrayList<MaintenancePackage> data) {
        packages.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * The list is not refreshed here; the next addPackages redraws it.
     */
    public void clearPackages(){
        if (packages != null && packages.size() > 0){
            packages.clear();
        }
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPackageHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((PackageViewHolder) holder, position);
    }

    public PackageViewHolder createPackageHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_maintenance_package_shop_list, parent, false);
        return new PackageViewHolder(itemView);
    }

    public void bindHolder(PackageViewHolder holder, int position) {
        final MaintenancePackage item = packages.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "20" opens startShop and "10" opens startShopB; any other value makes the tap do
                // nothing.
                if (item.isPackageB.equals("20")){
                    MaintainPackageNavigator.startShop(item.shopID, context);
                } else if (item.isPackageB.equals("10")){
                    MaintainPackageNavigator.startShopB(item.shopID, context);
                }
            }
        });

        ImageLoader.loadImage(context,holder.shopImage, item.shopPhoto);
        ImageLoader.loadImage(context,holder.brandsImage, item.brandThumb);
        holder.shopNameView.setText(item.shopTitle);
        holder.addressView.setText(item.address);
        String priceStr;
        try {
            // For example, "199.5" rounds to 200 and shows as "200". Text that cannot be parsed as
            // a number is shown as given.
            priceStr = Math.round(Double.valueOf(item.groupMaintenanceLowestPrice)) + "";
        }catch (Exception e){
            priceStr = item.groupMaintenanceLowestPrice;
        }
        holder.priceView.setText("保养套餐：" + priceStr + " 元起");

        if (showDistance) {
            // The cast to Object picks the format overload that takes an Object.
            holder.distanceView.setText(PriceFormatter.format((Object) item.distance, false));
            holder.distanceView.setVisibility(View.VISIBLE);
        } else {
            holder.distanceView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return packages == null ? 0 : packages.size();
    }

    public class PackageViewHolder extends RecyclerView.ViewHolder {
        ImageView shopImage, brandsImage;
        TextView shopNameView, distanceView, addressView, priceView;

        /**
         * Each view is looked up once, and bindHolder reuses these references.
         */
        public PackageViewHolder(View itemView) {
            super(itemView);
            shopImage = (ImageView) itemView.findViewById(R.id.shop_image);
            brandsImage = (ImageView) itemView.findViewById(R.id.brands_image);
            shopNameView = (TextView) itemView.findViewById(R.id.shop_name);
            distanceView = (TextView) itemView.findViewById(R.id.shop_distance);
            addressView = (TextView) itemView.findViewById(R.id.shop_address);
            priceView = (TextView) itemView.findViewById(R.id.shop_price);
        }
    }
}
