/*
 * Wraps the three requests for one info item: loading its detail, loading a page of its comments,
 * and posting a new comment. Each call builds its own request parameters and hands them to the
 * DataStore this instance creates. The DataStore then delivers the parsed result to the given
 * callback.
 */
package com.ixroro.autonews.model;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.ixroro.autonews.data.DataStore;
import com.ixroro.autonews.model.pojos.AutoInfoDetail;
import com.ixroro.mall.auto.callback.Callbacks;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

/**
 * 资讯详情与评论
 */
public class AutoInfoDetailModel {
    private Context context;
    /**
     * Each model instance creates its own DataStore, unlike AutoCalendarModel, which receives one
     * from its caller.
     */
    private DataStore dataStore = new DataStore();

    public AutoInfoDetailModel(Context context) {
        this.context = context;
    }

    public void loadDetail(String infoID, Callbacks.ResultCallback<AutoInfoDetail> callback) {
        RequestParams params = new RequestParams();
        params.put("infoID", infoID);
        dataStore.get(context, "/AutoInfo/detail", params, AutoInfoDetail.class, callback);
    }

    /**
     * Pages have a fixed size of 20. The page number is passed through unchanged, and
     * CommentListFragment always asks for page 1.
     */
    public void loadComments(String infoID, int page, Callbacks.ResultCallback<ArrayList<Comment>> callback) {
        RequestParams params = new RequestParams();
        params.put("infoID", infoID);
        params.put("page", page);
        params.put("count", 20);
        dataStore.get(context, "/AutoInfo/commentList", params, new TypeToken<ArrayList<Comment>>() {
        }.getType(), callback);
    }

    /**
     * @param commentID 回复的评论，为空时评论资讯
     */
    public void sendComment(String infoID, String commentID, String content, Callbacks.ResultCallback<Comment> callback) {
        RequestParams params = new RequestParams();
        params.put("infoID", infoID);
        // commentID is sent exactly as given; CommentPopup always passes an empty string here.
        params.put("commentID", commentID);
        params.put("content", content);
        // Posting uses POST, and the response is parsed as the newly created Comment.
        dataStore.post(context, "/AutoInfo/addComment", params, Comment.class, callback);
    }
}
