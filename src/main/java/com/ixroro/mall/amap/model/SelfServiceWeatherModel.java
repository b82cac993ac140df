/*
 * Holds a city's weather details, all as strings.
 */
package com.ixroro.mall.amap.model;

/**
 * Dscription: 天气
 */
public class SelfServiceWeatherModel {
    public String city;
    public String weather;
    public String temperature;
    public String wind;
    /** 洗车指数 */
    public String washIndex;
}
