/*
 * Plain holder of the personal-center counts, with two getters that turn counts into display
 * strings.
 */
package com.ixroro.mall.main.model;

public class SubjoinInfo {

    public int collectCount;
    public int mallOrderCount;
    public int shopOrderCount;
    public int messageCount = 0;
    public int unbindingCouponCount = 0;
    public int useCarNotifyCount;


    public String getCollectCount() {
        return collectCount + "";
    }

    public String getOrderCount() {
        int count = mallOrderCount + shopOrderCount;
        // A combined total of zero becomes an empty string so no number is shown, whereas
        // getCollectCount returns "0".
        return count == 0 ? "" : ("" + count);
    }
}
