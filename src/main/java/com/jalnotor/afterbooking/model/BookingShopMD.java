/*
 * Page state for a shop list: the shops loaded so far plus flags that say whether the last load
 * was a refresh and whether load-more has run out. Setters return this so calls can be chained.
 */
package com.jalnotor.afterbooking.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BookingShopMD implements Serializable {

    private List<BookingShopModel> shopModelList;

    private boolean isRefresh = true;   //是否是刷新操作
    private boolean isLoadMoreComplete = false; //加载更多数据是否结束

    public List<BookingShopModel> getShopModelList() {
        // Lazily created, so callers always get a list they can add to.
        if (shopModelList == null) {
            shopModelList = new ArrayList<>();
        }
        return shopModelList;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public boolean isLoadMoreComplete() {
        return isLoadMoreComplete;
    }

    public BookingShopMD setShopModelList(List<BookingShopModel> shopModelList) {
        this.shopModelList = shopModelList;
        return this;
    }

    public BookingShopMD setRefresh(boolean refresh) {
        isRefresh = refresh;
        // A refresh starts paging again, so the load-more-finished flag is cleared; setting
        // refresh to false leaves that flag as it was.
        if (isRefresh) {
            setLoadMoreComplete(false);
        }
        return this;
    }

    public BookingShopMD setLoadMoreComplete(boolean loadMoreComplete) {
        isLoadMoreComplete = loadMoreComplete;
        return this;
    }
}
