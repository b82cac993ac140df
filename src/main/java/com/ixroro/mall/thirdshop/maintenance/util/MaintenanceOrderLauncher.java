package com.ixroro.mall.thirdshop.maintenance.util;

public class MaintenanceOrderLauncher {
}
