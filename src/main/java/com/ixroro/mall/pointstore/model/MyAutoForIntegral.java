/*
 * Public-field holder whose constructor sets only brand. Its buyAble is an int.
 */
package com.ixroro.mall.pointstore.model;

import java.util.List;

public class MyAutoForIntegral {
    public String brand;
    public String brandID;
    public String brandThumb;
    public int buyAble;
    public String myAutoID;
    public String plateNumber;
    public String score;
    public List<String> specialCondition;
    public MyAutoForIntegral(String brand) {
        this.brand = brand;
    }
}
