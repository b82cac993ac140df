/*
 * Wraps a list of EmergencyProvince entries under a single Data field.
 */
package com.ixroro.emergencyhelper.model;

import java.util.List;

public class EmergencyProvinceList {
    public List<EmergencyProvince> Data;
}
