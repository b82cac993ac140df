/*
 * Holds a shipment's carrier, tracking number and phone, plus its list of tracking entries.
 */
package com.ixroro.mall.obd.model;

import java.util.ArrayList;

public class ExpressDetail {

    public String expressCompany;//快递公司
    public String trackingNumber;//快递单号
    public String expressphone;//快递电话
    public ArrayList<ExpressInfo> infoList;
}
