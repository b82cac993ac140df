package com.ixroro.mall.thirdshop.maintenance.api;

public class MaintenanceApi {
}
