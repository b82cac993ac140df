package com.alibaba.android.arouter.routes;

import java.util.Map;

/**
 * Two routes in group "afterbooking". Keys start with "/AfterBooking/", and the stored path and
 * group are that same text lowercased. The target classes live in com.jalnotor.afterbooking.
 */
public class ARouter$$Group$$AfterBooking implements com.alibaba.android.arouter.facade.template.IRouteGroup {
  @Override
  public void loadInto(Map<String, com.alibaba.android.arouter.facade.model.RouteMeta> atlas) {
    atlas.put("/AfterBooking/BookingActivity", com.alibaba.android.arouter.facade.model.RouteMeta.build(com.alibaba.android.arouter.facade.enums.RouteType.ACTIVITY, com.jalnotor.afterbooking.activity.BookingActivity.class, "/afterbooking/bookingactivity", "afterbooking", null, -1, -2147483648));
    atlas.put("/AfterBooking/BookingSuccessActivity", com.alibaba.android.arouter.facade.model.RouteMeta.build(com.alibaba.android.arouter.facade.enums.RouteType.ACTIVITY, com.jalnotor.afterbooking.activity.BookingSuccessActivity.class, "/afterbooking/bookingsuccessactivity", "afterbooking", null, -1, -2147483648));
  }
}
