/*
 * Describes a province-level area: its name, initial, title, ID and a list of ThirdArea entries.
 */
package com.ixroro.mall.thirdshop.model;

import java.util.ArrayList;

public class ThirdAreaModel {

    public String provinceName;
    public String provinceInitial;
    public ArrayList<ThirdArea> areaGroup;
    public String title;
    public String areaID;

    @Override
    public String toString() {
        // The printed label is LocationAreaModel, and areaID appears under the key siteID, so log
        // output uses those names rather than this class's own.
        return "LocationAreaModel{" +
                "provinceName='" + provinceName + '\'' +
                ", provinceInitial='" + provinceInitial + '\'' +
                ", areaGroup=" + areaGroup +
                ", title='" + title + '\'' +
                ", siteID='" + areaID + '\'' +
                '}';
    }
}
