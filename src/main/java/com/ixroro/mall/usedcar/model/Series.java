/*
 * Holds a series' id and name together with the AutoModel entries in it.
 */
package com.ixroro.mall.usedcar.model;

import java.util.ArrayList;

/**
 * 车系及其车型
 */
public class Series {
    public String serie_id;
    public String serie_name;
    public ArrayList<AutoModel> model;
}
