/*
 * Collects the detail payload: base, shop and price info, a list of installment plans and share
 * content.
 */
package com.ixroro.mall.thirdshop.model;

import com.ixroro.socialshare.pojo.ShareContent;

import java.util.ArrayList;

public class ThirdCarDetailModel {

    public BaseInfo baseInfo;
    public ShopInfo shopInfo;
    public PriceInfo priceInfo;
    public ArrayList<LoanInfo> installment;
    public ShareContent share;

}
