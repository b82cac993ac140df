/*
 * Holds the summary of one drive cycle and formats its date, times, distance and duration for
 * display. It extends a DBFlow model base.
 */
package com.ixroro.mall.obd.model;

import com.ixroro.mall.core.location.PriceFormatter;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class HistoryTrace extends BaseModel {
    public String driveCycleID;

    public String startTime;

    public String endTime;

    public float tripDistance;

    public int tripDurationTotal;

    public int tripSpeedAverage;

    public String startAddress;
    public String endAddress;


    /**
     * Takes characters 5 to 9 of startTime and splits them on a hyphen into month and day, so
     * startTime must begin with a yyyy-MM-dd prefix. A leading zero is dropped from each part
     * before 月 and 日 are appended.
     */
    public String getDate() {
        String[] monthDay = startTime.substring(5, 10).split("-");
        monthDay[0] = getNoZero(monthDay[0]);
        monthDay[1] = getNoZero(monthDay[1]);
        return monthDay[0] + "月" + monthDay[1] + "日";
    }

    /**
     * Expects two characters: 07 becomes 7, and 12 is returned unchanged.
     */
    private String getNoZero(String nozero) {
        if (nozero.startsWith("0")) {
            return nozero.substring(1, 2);
        } else {
            return nozero;
        }
    }

    public String getTripDistance() {
        // Divides by 1000 before formatting, so 2500 becomes 2.5 in the formatter's style.
        return PriceFormatter.formatDecimal(tripDistance / 1000f);
    }

    public String getStartTime() {
        // Characters 11 to 15 are the HH:mm part of a yyyy-MM-dd HH:mm timestamp; getEndTime reads
        // endTime the same way.
        return startTime.substring(11, 16);

    }

    public String getEndTime() {
        return endTime.substring(11, 16);
    }

    /**
     * Divides by 60 and rounds up: 120 gives 2 and 121 gives 3.
     */
    public String getDuring() {
        if (tripDurationTotal % 60 == 0) {
            return tripDurationTotal / 60 + "";
        } else {
            return (tripDurationTotal / 60 + 1) + "";
        }
    }
}
