package com.ixroro.mall.thirdshop.maintenance.fragment.brand;

public class BrandPresenter {
}
