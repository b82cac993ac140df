/*
 * Holds one group of models under a series, such as one model year, labelled by modelGroupTag.
 */
package com.ixroro.mall.thirdshop.model.newcar;

import com.ixroro.mall.thirdshop.model.PriceInfo;

import java.util.ArrayList;

/**
 * 车系下按分组(年款/排量)列出的车型
 */
public class ModelListInfo {
    public String modelGroupTag;
    public ArrayList<model> model;

    public String getModelGroupTag() {
        return modelGroupTag;
    }

    /**
     * Lower-case nested class with the same name as the list field; each entry carries an id, a
     * name, price texts and a PriceInfo breakdown.
     */
    public static class model {
        public String extID;
        public String modelName;
        public String priceRange;
        public String itemOrigPrice;
        public PriceInfo priceInfo;
    }
}
