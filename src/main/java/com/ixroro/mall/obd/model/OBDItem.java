/*
 * Holds one product line of an OBD order, with price, discounted price and count kept as strings.
 */
package com.ixroro.mall.obd.model;

public class OBDItem {
    public String obdGoodsID;
    public String productModel;//产品型号
    public String name;
    public String price;
    public String preferentialPrice;//优惠价
    public String count;
    public String photo;//图片
}
