/*
 * Handles a paged list response: it finds a JSON array among the top-level fields, reports its
 * size to the refresh view and passes the array's JSON text to the subclass through onDataLoaded.
 * The page number is pushed into the refresh view during construction. On failure, the base
 * failure handling runs first and then the refresh view is marked as failed.
 */
package com.ixroro.mall.core.api;

import android.content.Context;

import com.ixroro.mall.core.views.refreshlayout.RefreshView;
import com.ixroro.util.JsonUtil;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;
import java.util.List;

/**
 * Model: 分页联网请求<br/>
 * 联网成功后将列表自动添加到刷新控件<br/>
 * 此数据列表解析规范：
 * <p/>
 * <pre>
 * {
 * "list1": [
 * {
 * "name": "xxx",
 * "id": 2
 * },
 * {
 * "name": "xxx",
 * "id": 3
 * }
 * ]
 * }
 * </pre>
 * <p/>
 */
public abstract class PagedListHandler extends ApiResponseHandler {

    /**
     * getRefreshView is called from this constructor, before the subclass's own fields are
     * assigned, so it must return a non-null view without depending on them, or construction
     * throws.
     */
    public PagedListHandler(Context context, int page) {
        super(context, true);
        //apply page
        applyPage(page);
    }


    private void applyPage(int page) {
        if (getRefreshView() == null) {
            throw new IllegalArgumentException("buildRefresh()抽象方法需返回IRefresh对象");
        }
        getRefreshView().setPage(page);
    }

    @Override
    public void onSuccess(String content) {
        boolean extracted = false;
        //response => 获取list数据
        HashMap<String, Object> map = JsonUtil.jsonToMap(content);
        // Only the first List value met in HashMap iteration order is used; that order follows key
        // hashes, not JSON order, so with several arrays the one chosen is not set by position.
        if (map != null && map.size() > 0) {
            for (String key : map.keySet()) {
                Object value = map.get(key);

                if (value instanceof List) {
                    extracted = true;
                    String list = JsonUtil.toJson(value);
                    //解析完毕，更新列表
                    getRefreshView().loadComplete(((List) value).size());
                    onDataLoaded(content, list, ((List) value).size() > 0);
                    break;
                }
            }
        }
        // A null or empty map, or one without any array, reports 0 items and passes an empty list
        // string with hasMore false.
        if (!extracted) {//无列表元素需更新页面
            getRefreshView().loadComplete(0);
            onDataLoaded(content, "", false);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String error, Throwable throwable) {
        super.onFailure(statusCode, headers, error, throwable);
        getRefreshView().loadFailed();
    }

    /**
     * 结果回调，列表为空时表示需标记为全部加载完毕，但是不是整个exception
     *
     * @param content 完整的响应内容
     * @param list    列表内容
     * @param hasMore 列表内容不为空
     */
    public abstract void onDataLoaded(String content, String list, boolean hasMore);

    /**
     * 用于获取IRefresh实例
     */
    public abstract RefreshView getRefreshView();
}
