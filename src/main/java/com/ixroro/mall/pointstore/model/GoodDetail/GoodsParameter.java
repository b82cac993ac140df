/*
 * One key/value pair describing a goods attribute, Serializable so it can be parcelled.
 */
package com.ixroro.mall.pointstore.model.GoodDetail;

import java.io.Serializable;

public class GoodsParameter implements Serializable {
    public String value;
    public String key;
}
