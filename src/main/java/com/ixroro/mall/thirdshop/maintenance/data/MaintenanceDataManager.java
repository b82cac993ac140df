package com.ixroro.mall.thirdshop.maintenance.data;

public class MaintenanceDataManager {
}
