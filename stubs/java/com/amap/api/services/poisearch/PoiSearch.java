// Stand-in for AMap's search SDK (com.amap.api:search, an online service that can't be had here): searches the
// stand-in server's places by keyword and city, or around a point, one page at a time.
package com.amap.api.services.poisearch;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceService;
import com.amap.api.services.core.PoiItem;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;

/**
 * Builds a query from the keyword, the city and an optional circle given by setBound, and hands
 * the listener a PoiResult of every place returned, or null with the network error code when no
 * answer comes; as in the SDK, the search runs only on searchPOIAsyn.
 */
public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String keyword;
        private final String city;
        private int pageSize = 20;
        private int pageNum;

        /**
         * The type argument is dropped, so results are not limited to a POI category as they are
         * in the AMap SDK.
         */
        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radius = radiusInMeters;
        }
    }

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        PlaceService.query(new PlaceService.Answer() {
            @Override
            public void onPlaces(JsonArray places) {
                if (listener == null) return;
                if (places == null) {
                    listener.onPoiSearched(null, AMapException.CODE_AMAP_CLIENT_NETWORK_EXCEPTION);
                    return;
                }
                ArrayList<PoiItem> items = new ArrayList<>();
                for (JsonElement element : places) {
                    JsonObject place = element.getAsJsonObject();
                    items.add(new PoiItem(place.get("name").getAsString(), place.get("address").getAsString(),
                            place.get("cityCode").getAsString(),
                            new LatLonPoint(place.get("lat").getAsDouble(), place.get("lng").getAsDouble())));
                }
                listener.onPoiSearched(new PoiResult(query, items), AMapException.CODE_AMAP_SUCCESS);
            }
        }, "keywords", query.keyword == null ? "" : query.keyword, "city", query.city == null ? "" : query.city,
                "location", bound == null ? "" : bound.center.getLatitude() + "," + bound.center.getLongitude(),
                "radius", bound == null ? "" : String.valueOf(bound.radius),
                "page", String.valueOf(query.pageNum), "offset", String.valueOf(query.pageSize));
    }
}
