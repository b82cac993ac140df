/*
 * One area with its ID, its name and its list of city entries.
 */
package com.ixroro.mall.thirdshop.model;

import java.util.ArrayList;

public class SubstationArea {
    public String areaID;
    public String areaName;
    public ArrayList<SubstationCity> areaGroup;
}
