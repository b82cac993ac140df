/*
 * Holds a car model's ids and name; Serializable so it can be put in a Bundle.
 */
package com.ixroro.mall.usedcar.model;

import java.io.Serializable;

/**
 * 车型
 */
public class AutoModel implements Serializable {
    public String model_id;
    public String model_name;
    // 估价用车型id
    public String valuation_model_id;
}
