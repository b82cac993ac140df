/*
 * Registers two installment-purchase screens with ARouter as activity routes in the installment
 * group. loadInto adds both to the map it is given.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ixroro.mall.thirdshop.installment.activity.InstallmentBuyingModelActivity;
import com.ixroro.mall.thirdshop.installment.activity.InstallmentBuyingSeriesActivity;

import java.util.Map;

public class ARouter$$Group$$Installment implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // The key says AutoSeries but the destination is InstallmentBuyingSeriesActivity, so
        // callers must navigate by the key, not the class name.
        atlas.put("/Installment/InstallmentAutoSeries", RouteMeta.build(RouteType.ACTIVITY, InstallmentBuyingSeriesActivity.class, "/installment/installmentautoseries", "installment", null, -1, Integer.MIN_VALUE));
        atlas.put("/Installment/InstallmentBuyingModel", RouteMeta.build(RouteType.ACTIVITY, InstallmentBuyingModelActivity.class, "/installment/installmentbuyingmodel", "installment", null, -1, Integer.MIN_VALUE));
    }
}
