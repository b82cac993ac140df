package com.ixroro.mall.thirdshop.maintenance.model.maintenance;

import java.util.ArrayList;

/**
 * 服务类型（serviceType 为 "-1" 时是“其他”，可填写备注）
 */
public class ServiceType {
    public String serviceType;
    public String kindTitle;
    public String remark;
    public ArrayList<ServiceItem> items;
}
