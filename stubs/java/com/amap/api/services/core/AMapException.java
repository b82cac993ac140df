// Stand-in for AMap's search SDK (com.amap.api:search, an online service that can't be had here): the result codes of a search.
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;
    /** The search service could not be reached. */
    public static final int CODE_AMAP_CLIENT_NETWORK_EXCEPTION = 1802;
}
