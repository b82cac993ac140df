package com.ixroro.mall.thirdshop.maintenance.adapter;

public class MaintenanceShopPagerAdapter {
}
