/*
 * Picture-and-text news detail screen, reached through the "/AutoNews/PicTxt" route with an info
 * id extra. onCreate builds the list with a header for title, date and body, then asks
 * AutoInfoDetailPresenter for the detail with this activity as the view. showData fills the header
 * and then loads the first page of comments, while renderMessage shows a retry view. The bottom
 * bar requires login before it opens the comment popup, and a sent comment bumps the local count
 * and reloads the comments. detail stays null until the first showData, and the handlers that use
 * it check for that.
 */
package com.ixroro.autonews.activities;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.autonews.adapter.CommentAdapter;
import com.ixroro.autonews.model.AutoInfoDetailModel;
import com.ixroro.autonews.model.Comment;
import com.ixroro.autonews.model.pojos.AutoInfoDetail;
import com.ixroro.autonews.presenter.AutoInfoDetailPresenter;
import com.ixroro.autonews.utils.AutoNewsHelper;
import com.ixroro.autonews.view.AutoInfoLoadView;
import com.ixroro.autonews.widget.CommentPopup;
import com.ixroro.autonews.widget.EvaluationBar;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.auto.callback.Callbacks;
import com.ixroro.mall.core.account.AccountManager;
import com.ixroro.mall.core.api.RequestFailView;
import com.ixroro.socialshare.helper.ShareHelper;
import com.ixroro.util.DateUtil;

import java.util.ArrayList;

import hxqc.mall.R;

/**
 * 图文资讯详情：标题、正文与评论，底部评论栏可发表评论、查看全部评论、分享
 */
@Route(path = "/AutoNews/PicTxt")
public class AutoInfoDetailActivity extends BaseActivity2 implements AutoInfoLoadView<AutoInfoDetail>,
        EvaluationBar.ShareClickListener, EvaluationBar.MessageClickListener, View.OnClickListener,
        CommentPopup.OnCommentSentListener {

    /**
     * Read from the Intent once in onCreate. It is used for the detail request, the comments, the
     * popup and the comment list page.
     */
    private String infoID;
    /**
     * Null until showData runs; onCommentSent, onCommentClicked and onShareRequested check for
     * that.
     */
    private AutoInfoDetail detail;
    private TextView titleView, dateView, contentView;
    private ListView listView;
    private EvaluationBar evaluationBar;
    private RequestFailView failView;
    /**
     * Built on the first logged-in click and reused afterwards.
     */
    private CommentPopup commentPopup;
    private AutoInfoDetailModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_info_detail);
        infoID = getIntent().getStringExtra(AutoGalleryActivity.EXTRA_INFO_ID);
        listView = (ListView) findViewById(R.id.comment_list);
        evaluationBar = (EvaluationBar) findViewById(R.id.evaluation_bar);
        failView = (RequestFailView) findViewById(R.id.request_fail_view);
        View header = getLayoutInflater().inflate(R.layout.header_auto_info_detail, listView, false);
        titleView = (TextView) header.findViewById(R.id.info_title);
        dateView = (TextView) header.findViewById(R.id.info_date);
        contentView = (TextView) header.findViewById(R.id.info_content);
        // The header is added before any adapter is set, which older ListView versions require.
        // The empty adapter lets the header show before the comments load.
        listView.addHeaderView(header);
        listView.setAdapter(new CommentAdapter(this, new ArrayList<Comment>(), null));
        evaluationBar.setOnClickListener(this);
        evaluationBar.setOnShareClickListener(this);
        evaluationBar.setOnMessageClickListener(this);
        model = new AutoInfoDetailModel(this);
        // This activity is passed as the AutoInfoLoadView that receives the result, together with
        // the model that serves the request.
        new AutoInfoDetailPresenter().requestDetail(infoID, this, model);
    }

    private void loadComments() {
        // Always loads page 1. Each success replaces the adapter with a new one over the returned
        // list.
        model.loadComments(infoID, 1, new Callbacks.ResultCallback<ArrayList<Comment>>() {
            @Override
            public void onSuccess(ArrayList<Comment> response) {
                listView.setAdapter(new CommentAdapter(AutoInfoDetailActivity.this, response, null));
            }

            @Override
            public void onFailure(boolean isConnectFailure) {
            }
        });
    }

    @Override
    public void renderData(AutoInfoDetail data) {
        showData(data);
    }

    @Override
    public void showData(AutoInfoDetail data) {
        detail = data;
        failView.setVisibility(View.GONE);
        titleView.setText(data.title);
        // When a source is present it follows the formatted date after a space; an empty or null
        // source shows only the date.
        dateView.setText(DateUtil.formatDate(data.date) + (TextUtils.isEmpty(data.source) ? "" : " " + data.source));
        // Null or empty content shows nothing and is not passed to Html.fromHtml.
        contentView.setText(TextUtils.isEmpty(data.content) ? "" : Html.fromHtml(data.content));
        // commentCount is narrowed to int for the bar.
        evaluationBar.setCount((int) data.commentCount);
        // Comments load only after the detail arrives, so each showData, including one after a
        // retry, fetches them again.
        loadComments();
    }

    @Override
    public void renderMessage(String errorString) {
        failView.showRetryView(errorString, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry repeats the same request through a new presenter, with the same id and
                // model.
                new AutoInfoDetailPresenter().requestDetail(infoID, AutoInfoDetailActivity.this, model);
            }
        });
        failView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onClick(View v) {
        // Any click on the bar goes through the login check, and the popup opens only after login
        // succeeds.
        AccountManager.getInstance().checkLogin(this, new AccountManager.LoginCallback() {
            @Override
            public void onLoginSuccess() {
                if (commentPopup == null) {
                    commentPopup = new CommentPopup(AutoInfoDetailActivity.this, infoID);
                    commentPopup.setOnCommentSentListener(AutoInfoDetailActivity.this);
                }
                // The popup is anchored to the bottom of root_layout.
                commentPopup.showAtLocation((View) findViewById(R.id.root_layout), Gravity.BOTTOM, 0, 0);
            }
        });
    }

    @Override
    public void onCommentSent(Comment comment) {
        if (detail != null) {
            // Raises the local count by one for the new comment without fetching the detail again;
            // this is skipped if the detail has not loaded.
            detail.commentCount++;
            evaluationBar.setCount((int) detail.commentCount);
        }
        loadComments();
    }

    @Override
    public void onCommentClicked() {
        // Passes 0 as the count when the detail has not loaded.
        AutoNewsHelper.toCommentList(this, infoID, detail == null ? 0 : (int) detail.commentCount);
    }

    @Override
    public void onShareRequested() {
        // Share requests are ignored until a detail with share content has loaded.
        if (detail != null && detail.share != null) {
            new ShareHelper().share(this, detail.share);
        }
    }
}
