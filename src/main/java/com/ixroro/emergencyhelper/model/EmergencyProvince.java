/*
 * Describes one province: its code, its names, its list of cities and one EmergencyProvinceDate
 * record.
 */
package com.ixroro.emergencyhelper.model;

import java.util.List;

public class EmergencyProvince {
    public String Province_Code;
    public String Province;
    public String ProvinceAbbr;
    public List<EmergencyCity> Citys;
    public EmergencyProvinceDate Data;
}
