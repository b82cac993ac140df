/*
 * Holds gas station data and exposes its coordinates, phone, name, address and id through the map
 * data interface's tip accessors.
 */
package com.ixroro.mall.amap.model;

import com.ixroro.mall.amap.inter.AmapDataModel;

/**
 * Dscription: 加油站
 */
public class GasStationModel implements AmapDataModel {
    public String id;
    public String name;
    public String address;
    public String brandname;
    public String phone;
    public double lat;
    public double lon;
    /** 距当前位置，米 */
    public int distance;
    public GasPrice price;

    /**
     * Returns lon, and tipLatitude returns lat; they are separate fields, so the two must not be
     * swapped.
     */
    @Override
    public double tipLongitude() {
        return lon;
    }

    @Override
    public double tipLatitude() {
        return lat;
    }

    @Override
    public String tipPhoneNumber() {
        return phone;
    }

    @Override
    public String tipName() {
        return name;
    }

    @Override
    public String tipAddress() {
        return address;
    }

    @Override
    public String tipID() {
        return id;
    }
}
