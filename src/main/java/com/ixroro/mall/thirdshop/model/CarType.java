/*
 * Wraps one model name string, which its only constructor takes.
 */
package com.ixroro.mall.thirdshop.model;

/**
 * 4S店车系车型model
 */
public class CarType {
    public String modelName;

    public CarType(String modelName) {
        this.modelName = modelName;
    }
}
