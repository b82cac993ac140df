/*
 * Plain data record of car brand, series and model fields, each marked with @Expose for Gson.
 */
package com.ixroro.autonews.model.pojos;

import com.google.gson.annotations.Expose;

public class AutoInfoData {
    @Expose
    public String autoModelID;
    @Expose
    public String dataType;
    @Expose
    public String extID;
    @Expose
    public String name;
    @Expose
    public String thumb;

    @Expose
    public String brandID;
    @Expose
    public String truebrand;
    @Expose
    public String seriesID;
    @Expose
    public String seriesName;
    @Expose
    public String brandName;
    @Expose
    public String modelName;
    @Expose
    public String itemOrigPrice;


    /**
     * Starting dataType as an empty string keeps isAutoSerise from throwing on a freshly built
     * instance.
     */
    public AutoInfoData() {
        dataType = "";
    }

    /**
     * Exact string match: "10" gives true, while " 10" or "010" give false.
     */
    public boolean isAutoSerise() {
        return this.dataType.equals("10");
    }
}
