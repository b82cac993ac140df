/*
 * Describes one shop in a package listing, with every value as a string: id, title, address,
 * distance, a lowest-price value, brand name and thumbnail, shop photo and a package-B flag.
 */
package com.ixroro.mall.thirdshop.maintainpackage.model;

public class MaintenancePackage {
    public String shopID;
    public String shopTitle;
    public String address;
    /**
     * 距离
     */
    public String distance;
    /**
     * 最低折扣
     */
    public String groupMaintenanceLowestPrice;
    /**
     * 品牌缩略图地址
     */
    public String brandThumb;
    /**
     * 品牌名
     */
    public String manageBrand;

    /**
     * 门店图片
     */
    public String shopPhoto;

    /*是否为packageB*/
    public String isPackageB;
}
