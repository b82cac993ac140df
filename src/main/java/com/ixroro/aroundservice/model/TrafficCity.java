/*
 * Response model with an integer error code, a reason and a list of cities.
 */
package com.ixroro.aroundservice.model;

import java.util.ArrayList;

public class TrafficCity {

   public int error_code;
    public String reason;

    public ArrayList<CityList> result;
}
