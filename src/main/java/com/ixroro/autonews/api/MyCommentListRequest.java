/*
 * Builds requests for the auto-news comment list: completeUrl puts the auto-news base from ApiUrls
 * in front of each path, and loadComments uses it to send paging parameters.
 */
package com.ixroro.autonews.api;

import com.ixroro.mall.core.api.ApiUrls;
import com.ixroro.mall.core.api.BaseApi;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

/**
 * Function:"我的"里的评论
 */
public class MyCommentListRequest extends BaseApi {

    @Override
    protected String completeUrl(String path) {
        return ApiUrls.completeAutoNewsUrl(path);
    }


    /**
     * Sends count and page as request parameters to the /MyCommentList path through gGetUrl, and
     * the handler receives the response.
     */
    public void loadComments(int count, int page, AsyncHttpResponseHandler handler) {
        String url = completeUrl("/MyCommentList");
        RequestParams params = new RequestParams();
        params.put("count", count);
        params.put("page", page);
        gGetUrl(url, params, handler);
    }
}
