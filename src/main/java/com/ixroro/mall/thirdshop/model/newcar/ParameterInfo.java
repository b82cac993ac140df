package com.ixroro.mall.thirdshop.model.newcar;

/**
 * 一项参数: label 可带单位, 如 "长度(mm)"
 */
public class ParameterInfo {
    public String label;
    public String value;
}
