/*
 * Holds one key and value pair from a warranty item's details.
 */
package com.ixroro.mall.usedcar.model;

/**
 * 质保项目明细
 */
public class QADetail {
    public String key;
    public String value;
}
