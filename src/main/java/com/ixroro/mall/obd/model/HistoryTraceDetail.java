/*
 * Holds the detail of one drive cycle: its endpoints, addresses, distance, fuel use, cost, speeds,
 * driving event counts and the GPS track. It formats the numeric values for display. It also turns
 * the track into AMap coordinates and start and end marker options, converting each point through
 * GPS.getAMapLatLng.
 */
package com.ixroro.mall.obd.model;

import android.content.Context;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.obd.R;

import java.util.ArrayList;

public class HistoryTraceDetail {
    public String startLng;
    public String startLat;

    public String endLng;
    public String endLat;

    public String startAddress;
    public String endAddress;

    public float tripDistance;
    public float hkFuelConsum;
    public int tripDurationTotal;
    public float oilCost;

    public int tripSpeedMaximum;
    public int tripSpeedAverage;
    public int tripDecelerateTimes;
    public int tripOverSpdTimes;
    public int tripAccelerateTimes;
    public int tripSharpTurnTimes;
    public int tripIdleDuration;
    public float tripFuelConsum;

    public ArrayList<GPS> gpsList;

    /**
     * Fuel is divided by 1000 before formatting, and so is distance in getTripDistance.
     */
    public String getTripFuelConsum() {
        return PriceFormatter.formatDecimal(tripFuelConsum / 1000f);
    }

    public String getOilCost() {
        return PriceFormatter.formatDecimal(oilCost);
    }

    public String getTripDistance() {
        return PriceFormatter.formatDecimal(tripDistance / 1000f);
    }

    /**
     * Divides by 60 and rounds any remainder up, so 59 gives 1 and 180 gives 3.
     */
    public String getTimeString(int during) {
        if (during % 60 == 0) {
            return during / 60 + "";
        } else {
            return (during / 60 + 1) + "";
        }
    }

    /**
     * Builds a GPS from the stored endpoint strings, latitude first to match the GPS constructor.
     */
    private LatLng getStartLatLng(Context context) {
        return new GPS(startLat, startLng).getAMapLatLng(context);
    }

    private LatLng getEndLatLng(Context context) {
        return new GPS(endLat, endLng).getAMapLatLng(context);
    }

    /**
     * Places the marker at the first track point, not at startLat and startLng, so gpsList must be
     * non-null and non-empty.
     */
    public MarkerOptions getStartMarkerOption(Context context) {
        MarkerOptions startMarker = new MarkerOptions();
        startMarker.position(gpsList.get(0).getAMapLatLng(context));
        startMarker.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_start_on_map));
        startMarker.setFlat(true);
        return startMarker;
    }

    public MarkerOptions getEndMarkerOption(Context context) {
        MarkerOptions endMarker = new MarkerOptions();
        // Uses the last track point; with a single point, both markers share one position.
        endMarker.position(gpsList.get(gpsList.size() - 1).getAMapLatLng(context));
        endMarker.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_end_on_map));
        endMarker.setFlat(true);
        return endMarker;
    }


    /**
     * Converts every track point in order; a null or empty gpsList gives an empty list instead of
     * throwing.
     */
    public ArrayList<LatLng> getLatLngs(Context context){
        ArrayList<LatLng> latLngs = new ArrayList<>();
        if (gpsList != null && gpsList.size() > 0) {
            for (int i = 0; i < gpsList.size(); i++) {
                latLngs.add(gpsList.get(i).getAMapLatLng(context));
            }
        }
        return latLngs;
    }
}
