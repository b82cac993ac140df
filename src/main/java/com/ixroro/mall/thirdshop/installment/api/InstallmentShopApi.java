/*
 * Sends every request made through BaseApi to the shop server, by resolving each relative path
 * with ApiUrls.getShopUrl.
 */
package com.ixroro.mall.thirdshop.installment.api;

import com.ixroro.mall.core.api.ApiUrls;
import com.ixroro.mall.core.api.BaseApi;

public class InstallmentShopApi extends BaseApi {
    @Override
    protected String completeUrl(String requestUrl) {
        return ApiUrls.getShopUrl(requestUrl);
    }
}
