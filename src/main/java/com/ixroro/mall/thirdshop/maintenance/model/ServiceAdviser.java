/*
 * Plain holder for one service adviser's id, name, avatar, station and info text.
 */
package com.ixroro.mall.thirdshop.maintenance.model;

/**
 * 服务顾问
 */
public class ServiceAdviser {
    public String serviceAdviserID;
    public String name;
    public String avatar;
    public String station;
    public String info;
}
