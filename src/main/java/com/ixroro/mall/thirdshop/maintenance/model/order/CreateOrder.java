package com.ixroro.mall.thirdshop.maintenance.model.order;

public class CreateOrder {
}
