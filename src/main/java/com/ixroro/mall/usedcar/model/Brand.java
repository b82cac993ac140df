/*
 * Holds a brand's brand_id, brand_name and brand_logurl as plain strings.
 */
package com.ixroro.mall.usedcar.model;

/**
 * 品牌
 */
public class Brand {
    public String brand_id;
    public String brand_name;
    public String brand_logurl;
}
