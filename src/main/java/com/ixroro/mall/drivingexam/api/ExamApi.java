/*
 * Builds requests for the driving-exam question bank and its articles. Each method packs its
 * arguments into RequestParams and sends them through BaseApi to a path made into a full URL by
 * completeUrl. The result goes to the caller's AsyncHttpResponseHandler.
 */
package com.ixroro.mall.drivingexam.api;

import com.ixroro.mall.core.api.ApiUrls;
import com.ixroro.mall.core.api.BaseApi;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

/**
 * 驾考题库与学车帮内容
 */
public class ExamApi extends BaseApi {

    @Override
    protected String completeUrl(String url) {
        // Every request path in this class passes through here before it is sent.
        return ApiUrls.buildUrl(url);
    }

    /**
     * 科目的题目ID列表
     */
    public void getQuestionIds(String kemu, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("kemu", kemu);
        gGetUrl(completeUrl("/DrivingExam/questionIds"), params, handler);
    }

    /**
     * 按ID取题目，ids以逗号分隔
     */
    public void getQuestions(String kemu, String ids, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("kemu", kemu);
        params.put("ids", ids);
        // Sent as POST, so the id list goes in the request body rather than the URL; the other two
        // calls use GET.
        gPostUrl(completeUrl("/DrivingExam/questions"), params, handler);
    }

    /**
     * 学车帮内容：experience 经验，skill2/skill3 技巧，light 灯光语音，picture 图文教程
     */
    public void getArticles(String type, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("type", type);
        gGetUrl(completeUrl("/DrivingExam/articles"), params, handler);
    }
}
