/*
 * Registers twelve activity routes of the "extendedwarranty" group into the map the caller passes.
 * Keys start with "/extendedWarranty/" and mix short step names such as "form" or "pay" with full
 * class names. Every stored path is its key lower-cased, and every group string is
 * "extendedwarranty". The puts add to the caller's map without clearing it, and the twelve keys
 * are all distinct, so their order changes nothing.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ixroro.mall.extendedwarranty.activity.ExtendedWarrantyCancelActivity;
import com.ixroro.mall.extendedwarranty.activity.ExtendedWarrantyChooseBrandActivity;
import com.ixroro.mall.extendedwarranty.activity.ExtendedWarrantyChooseModelActivity;
import com.ixroro.mall.extendedwarranty.activity.ExtendedWarrantyConfirmActivity;
import com.ixroro.mall.extendedwarranty.activity.ExtendedWarrantyDetailActivity;
import com.ixroro.mall.extendedwarranty.activity.ExtendedWarrantyExplainActivity;
import com.ixroro.mall.extendedwarranty.activity.ExtendedWarrantyFormActivity;
import com.ixroro.mall.extendedwarranty.activity.ExtendedWarrantyFormPhotoActivity;
import com.ixroro.mall.extendedwarranty.activity.ExtendedWarrantyInvoiceActivity;
import com.ixroro.mall.extendedwarranty.activity.ExtendedWarrantyPayActivity;
import com.ixroro.mall.extendedwarranty.activity.ExtendedWarrantyRefundActivity;
import com.ixroro.mall.extendedwarranty.activity.ExtendedWarrantySuccessActivity;

import java.util.Map;

public class ARouter$$Group$$extendedWarranty implements IRouteGroup {
  /**
   * Calling again puts equal arguments under the same twelve keys, replacing the values already
   * there, while keys from other groups are left untouched.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The capital W in the prefix is part of the key:
    // "/extendedWarranty/ExtendedWarrantyCancelActivity" is stored with path
    // "/extendedwarranty/extendedwarrantycancelactivity", and a lookup written as
    // "/extendedwarranty/..." would not hit this key.
    atlas.put("/extendedWarranty/ExtendedWarrantyCancelActivity", RouteMeta.build(RouteType.ACTIVITY, ExtendedWarrantyCancelActivity.class, "/extendedwarranty/extendedwarrantycancelactivity", "extendedwarranty", null, -1, Integer.MIN_VALUE));
    atlas.put("/extendedWarranty/ExtendedWarrantyRefundActivity", RouteMeta.build(RouteType.ACTIVITY, ExtendedWarrantyRefundActivity.class, "/extendedwarranty/extendedwarrantyrefundactivity", "extendedwarranty", null, -1, Integer.MIN_VALUE));
    atlas.put("/extendedWarranty/chooseBrand", RouteMeta.build(RouteType.ACTIVITY, ExtendedWarrantyChooseBrandActivity.class, "/extendedwarranty/choosebrand", "extendedwarranty", null, -1, Integer.MIN_VALUE));
    atlas.put("/extendedWarranty/chooseModel", RouteMeta.build(RouteType.ACTIVITY, ExtendedWarrantyChooseModelActivity.class, "/extendedwarranty/choosemodel", "extendedwarranty", null, -1, Integer.MIN_VALUE));
    atlas.put("/extendedWarranty/confirm", RouteMeta.build(RouteType.ACTIVITY, ExtendedWarrantyConfirmActivity.class, "/extendedwarranty/confirm", "extendedwarranty", null, -1, Integer.MIN_VALUE));
    atlas.put("/extendedWarranty/explain", RouteMeta.build(RouteType.ACTIVITY, ExtendedWarrantyExplainActivity.class, "/extendedwarranty/explain", "extendedwarranty", null, -1, Integer.MIN_VALUE));
    // These keys begin their last segment with a lower-case letter
    // ("extendedWarrantyDetailActivity"), while the cancel and refund keys above begin with a
    // capital; map lookups must match this case exactly.
    atlas.put("/extendedWarranty/extendedWarrantyDetailActivity", RouteMeta.build(RouteType.ACTIVITY, ExtendedWarrantyDetailActivity.class, "/extendedwarranty/extendedwarrantydetailactivity", "extendedwarranty", null, -1, Integer.MIN_VALUE));
    atlas.put("/extendedWarranty/extendedWarrantyInvoiceActivity", RouteMeta.build(RouteType.ACTIVITY, ExtendedWarrantyInvoiceActivity.class, "/extendedwarranty/extendedwarrantyinvoiceactivity", "extendedwarranty", null, -1, Integer.MIN_VALUE));
    atlas.put("/extendedWarranty/form", RouteMeta.build(RouteType.ACTIVITY, ExtendedWarrantyFormActivity.class, "/extendedwarranty/form", "extendedwarranty", null, -1, Integer.MIN_VALUE));
    // "formPhoto" and "form" are distinct keys even though one starts with the other, because map
    // keys compare whole strings.
    atlas.put("/extendedWarranty/formPhoto", RouteMeta.build(RouteType.ACTIVITY, ExtendedWarrantyFormPhotoActivity.class, "/extendedwarranty/formphoto", "extendedwarranty", null, -1, Integer.MIN_VALUE));
    atlas.put("/extendedWarranty/pay", RouteMeta.build(RouteType.ACTIVITY, ExtendedWarrantyPayActivity.class, "/extendedwarranty/pay", "extendedwarranty", null, -1, Integer.MIN_VALUE));
    atlas.put("/extendedWarranty/success", RouteMeta.build(RouteType.ACTIVITY, ExtendedWarrantySuccessActivity.class, "/extendedwarranty/success", "extendedwarranty", null, -1, Integer.MIN_VALUE));
  }
}
