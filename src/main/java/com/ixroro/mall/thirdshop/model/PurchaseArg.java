/*
 * Groups purchase choices into three lists of key/value options: method, insurance and decorate.
 */
package com.ixroro.mall.thirdshop.model;

import java.util.ArrayList;

public class PurchaseArg {

    public ArrayList<PurchaseArgDetail> method;
    public ArrayList<PurchaseArgDetail> insurance;
    public ArrayList<PurchaseArgDetail> decorate;
}
