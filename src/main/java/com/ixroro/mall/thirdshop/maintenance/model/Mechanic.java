package com.ixroro.mall.thirdshop.maintenance.model;

public class Mechanic {
}
