/*
 * Wraps a single detail_text string, one entry per object.
 */
package com.ixroro.mall.usedcar.model;

/**
 * 检测标准条目
 */
public class Detail {
    public String detail_text;
}
