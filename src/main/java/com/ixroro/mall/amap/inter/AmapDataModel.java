/*
 * Declares what a gas-station map point must supply: coordinates, phone, name, address and ID.
 */
package com.ixroro.mall.amap.inter;

/**
 * Dscription:加油站数据接口
 */
public interface AmapDataModel {

    double tipLongitude();

    double tipLatitude();

    String tipPhoneNumber();

    String tipName();

    String tipAddress();

    String tipID();
}
