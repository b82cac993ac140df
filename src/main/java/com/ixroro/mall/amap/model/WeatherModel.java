/*
 * Holds a weather response: a nested message model plus code, time and text fields.
 */
package com.ixroro.mall.amap.model;

public class WeatherModel {

    public SelfServiceWeatherModel message;
    public String identity_code;
    public String time;
    public String data;
    public int code;
}
