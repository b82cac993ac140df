/*
 * Holds the info home page payload: banner items, the info list and calendar entries, each
 * starting as an empty list.
 */
package com.ixroro.autonews.model.pojos;

import java.util.ArrayList;

/**
 * 资讯首页数据
 */

public class AutoInfoHomeData {
    public ArrayList<AutoInformation> banner = new ArrayList<>();
    public ArrayList<AutoInformation> infoList = new ArrayList<>();
    public ArrayList<AutoCalendar> AutoCalendar = new ArrayList<>();

}
