package com.ixroro.mall.auto.activity.automodel.brand;

public class BrandListAdapter {
}
