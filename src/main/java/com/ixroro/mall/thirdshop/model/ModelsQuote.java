/*
 * Groups the car series quoted under one brand; each nested Series keeps its price range as text.
 */
package com.ixroro.mall.thirdshop.model;

import java.util.ArrayList;

/**
 * 品牌下的车系报价
 */
public class ModelsQuote {
    public String brandName;
    public ArrayList<Series> series;

    /**
     * One series under the brand; only the name has a getter, and the other fields are read
     * directly.
     */
    public static class Series {
        public String seriesID;
        public String seriesName;
        public String seriesThumb;
        public String priceRange;

        public String getSeriesName() {
            return seriesName;
        }
    }
}
