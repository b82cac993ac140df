/*
 * Plain holder for one mechanic's id, name, avatar, station and info text.
 */
package com.ixroro.mall.thirdshop.maintenance.model;

/**
 * 维修技师
 */
public class Mechanic {
    public String mechanicID;
    public String name;
    public String avatar;
    public String station;
    public String info;
}
