// Stand-in for AMap's search SDK (com.amap.api:search, an online service that can't be had here): a forward geocode result (never searched here).
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
