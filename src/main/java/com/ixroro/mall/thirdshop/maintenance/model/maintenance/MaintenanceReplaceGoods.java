package com.ixroro.mall.thirdshop.maintenance.model.maintenance;

public class MaintenanceReplaceGoods {
}
