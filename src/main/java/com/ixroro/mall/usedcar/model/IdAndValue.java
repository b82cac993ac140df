/*
 * Pairs a filter option's id with its display value; Serializable so selections can go into a
 * Bundle.
 */
package com.ixroro.mall.usedcar.model;

import java.io.Serializable;

/**
 * 筛选条件的id及显示值
 */
public class IdAndValue implements Serializable {
    public String id;
    public String value;

    public IdAndValue(String id, String value) {
        this.id = id;
        this.value = value;
    }
}
