/*
 * Declares an empty public class with no fields or methods.
 */
package com.ixroro.mall.amap.model;

public class AMapMarkerDatasInfo {

}
