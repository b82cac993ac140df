// Stand-in for AMap's search SDK (com.amap.api:search, an online service that can't be had here): the address of
// a point is that of the stand-in server's nearest place within the query's radius (empty when none is that near).
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PlaceService;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        PlaceService.query(new PlaceService.Answer() {
            @Override
            public void onPlaces(JsonArray places) {
                if (listener == null) return;
                if (places == null) {
                    listener.onRegeocodeSearched(null, AMapException.CODE_AMAP_CLIENT_NETWORK_EXCEPTION);
                    return;
                }
                // the server lists the places nearest first
                JsonObject place = places.size() == 0 ? new JsonObject() : places.get(0).getAsJsonObject();
                listener.onRegeocodeSearched(new RegeocodeResult(new RegeocodeAddress(text(place, "province"),
                        text(place, "city"), text(place, "district"), text(place, "address"))), AMapException.CODE_AMAP_SUCCESS);
            }
        }, "location", query.point.getLatitude() + "," + query.point.getLongitude(), "radius", String.valueOf((int) query.radius));
    }

    private static String text(JsonObject place, String field) {
        return place.has(field) ? place.get(field).getAsString() : "";
    }
}
