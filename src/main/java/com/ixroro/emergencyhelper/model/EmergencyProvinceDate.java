/*
 * Holds one province's id, name and code, plus two call strings named for traffic and expressway.
 */
package com.ixroro.emergencyhelper.model;

public class EmergencyProvinceDate {
    public String Id;
    public String ProvinceName;
    public String ProvinceCode;
    public String TrafficCall;
    public String ExpresswayCall;
}
