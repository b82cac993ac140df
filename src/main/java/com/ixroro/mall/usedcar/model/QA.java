/*
 * Describes a warranty item: its id, name, price, detail rows and a checked flag.
 */
package com.ixroro.mall.usedcar.model;

import java.util.ArrayList;

/**
 * 质保项目
 */
public class QA {
    public String item_id;
    public String item_name;
    public String item_price;
    public ArrayList<QADetail> item_detail;
    public boolean isChecked;
}
