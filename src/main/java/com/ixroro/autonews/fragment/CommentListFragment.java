/*
 * Builds a comment list screen in code: a ListView with a status view drawn over it. Once the
 * views exist, it fetches the first page of comments for the info item whose ID it reads from the
 * hosting PublicCommentActivity. Non-empty results fill the list through CommentAdapter. A null or
 * empty result and a failed request both use the status view, and the failure case adds a retry
 * button that runs the same load again.
 */
package com.ixroro.autonews.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ixroro.autonews.activities.PublicCommentActivity;
import com.ixroro.autonews.adapter.CommentAdapter;
import com.ixroro.autonews.model.AutoInfoDetailModel;
import com.ixroro.autonews.model.Comment;
import com.ixroro.mall.auto.callback.Callbacks;
import com.ixroro.mall.core.base.BaseFragment;
import com.ixroro.mall.core.api.RequestFailView;

import java.util.ArrayList;

/**
 * 资讯的全部评论
 */
public class CommentListFragment extends BaseFragment {
    private ListView listView;
    private RequestFailView failView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The status view is added after the list, so FrameLayout draws it on top. It starts GONE
        // and is shown only when there is nothing to list.
        ViewGroup root = new android.widget.FrameLayout(inflater.getContext());
        listView = new ListView(inflater.getContext());
        failView = new RequestFailView(inflater.getContext());
        failView.setVisibility(View.GONE);
        root.addView(listView);
        root.addView(failView);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading starts only after the views exist, because both callbacks write to listView and
        // failView.
        loadComments();
    }

    private void loadComments() {
        // The cast assumes the host is PublicCommentActivity; any other host activity throws
        // ClassCastException here.
        String infoID = ((PublicCommentActivity) getActivity()).extId;
        // Only page 1 is requested. Nothing here asks for later pages, so the list shows just what
        // that page returns.
        new AutoInfoDetailModel(getActivity()).loadComments(infoID, 1, new Callbacks.ResultCallback<ArrayList<Comment>>() {
            @Override
            public void onSuccess(ArrayList<Comment> response) {
                if (response == null || response.isEmpty()) {
                    failView.setEmptyDescription("暂无评论");
                    failView.setRequestViewType(RequestFailView.RequestViewType.empty);
                    failView.setVisibility(View.VISIBLE);
                } else {
                    failView.setVisibility(View.GONE);
                    // Each successful load sets a new adapter, which replaces whatever the list
                    // showed before.
                    listView.setAdapter(new CommentAdapter(getActivity(), response, null));
                }
            }

            @Override
            public void onFailure(boolean isConnectFailure) {
                failView.setRequestViewType(RequestFailView.RequestViewType.fail);
                failView.setActionButton("重新加载", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retry repeats the same request. The status view stays visible until a
                        // later success either hides it or switches it to the empty state.
                        loadComments();
                    }
                });
                failView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public String getPageTitle() {
        return "评论列表";
    }
}
