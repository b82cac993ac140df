/*
 * Plain data holder for one package on offer: prices kept as strings, an insertion-ordered
 * parameter map and a list of effective-date options.
 */
package com.ixroro.mall.thirdshop.maintainpackage.model;

import java.util.LinkedHashMap;
import java.util.List;

public class GoodsInfo {
    public String name;
    public String price;
    public String preferentialPrice;
    public String description;
    public String groupGoodsID;
    public String goodsType;
    public LinkedHashMap<String, String> parameter;
    public List<EffectiveDate> option;
}
