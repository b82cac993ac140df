/*
 * Holds the valuation response's price strings, brand_logo and the match flag described below.
 */
package com.ixroro.mall.usedcar.model;

/**
 * 估价结果，价格单位万元，多个值以逗号分隔
 */
public class ValuationResult {
    public String brand_logo;
    public String estimate_price;
    public String buy_price;
    public String sell_price;
    public String future_price;
    public String future_salvage;
    // "0" 无匹配车型
    public String match;
}
