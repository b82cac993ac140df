/*
 * One selectable key/value option, with a boolean that marks it as the default.
 */
package com.ixroro.mall.thirdshop.model;

public class PurchaseArgDetail {
    public String key;
    public String value;
    public boolean isDefault;
}
