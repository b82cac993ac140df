package com.ixroro.mall.auto.model;

/**
 * 维修保养记录
 */
public class Record {
}
