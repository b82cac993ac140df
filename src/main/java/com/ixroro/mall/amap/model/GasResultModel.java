/*
 * Pairs a list of gas station models with the paging data for that list.
 */
package com.ixroro.mall.amap.model;

import java.util.ArrayList;

public class GasResultModel {

    public ArrayList<GasStationModel> data;
    public GasPageinfo pageinfo;
}
