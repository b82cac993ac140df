/*
 * Adds a vehicle's heading, plate, time, movement status and speed to a GPS point, with a text
 * label for the status and a completeness check.
 */
package com.ixroro.mall.obd.model;

import android.text.TextUtils;

public class CurrentLocation extends GPS {
    public String direction;
    public String plateNumber;
    public String dateTime;
    public String status;
    public String speed;

    /**
     * Maps status codes 0, -1 and 1 to labels and any other code to an empty string. Status must
     * be non-null, because switching on a String dereferences it.
     */
    public String getStatus() {
        String result = "";
        switch (status) {
            case "0":
                result = "熄火";
                break;
            case "-1":
                result = "最后定位";
                break;
            case "1":
                result = "行驶中";
                break;
        }
        return result;
    }

    /**
     * True if any of the seven fields, including the inherited lat and lng, is null or empty.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(direction)
                || TextUtils.isEmpty(plateNumber)
                || TextUtils.isEmpty(dateTime)
                || TextUtils.isEmpty(status)
                || TextUtils.isEmpty(speed)
                || TextUtils.isEmpty(lat)
                || TextUtils.isEmpty(lng);
    }
}
