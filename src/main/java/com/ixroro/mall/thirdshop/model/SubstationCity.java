/*
 * Holds a single city name string as one entry in an area group.
 */
package com.ixroro.mall.thirdshop.model;

public class SubstationCity {

    public String city;

}
