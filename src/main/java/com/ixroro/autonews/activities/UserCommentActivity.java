/*
 * Shows one user's rated comment taken from a Parcelable intent extra: avatar, nickname, average
 * score with a "分" suffix, time, text and an optional row of photos. The car section of the shared
 * layout is hidden.
 */
package com.ixroro.autonews.activities;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.ixroro.autonews.adapter.CommentPhotoAdapter;
import com.ixroro.autonews.model.UserGradeComment;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.core.api.RequestFailView;
import com.ixroro.mall.core.location.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;
import hxqc.mall.R;

/**
 * 用户评论
 */
public class UserCommentActivity extends BaseActivity2 {
    public static final String EXTRA_COMMENT = "comment";

    UserGradeComment comment;

    CircleImageView photoView;
    TextView nameView, scoreView, dateView, contentView;
    RecyclerView imageRecycler;
    RequestFailView failView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_comment);
        // The comment must be read before bindViews, which dereferences it and its nested fields
        // right away.
        comment = getIntent().getExtras().getParcelable(EXTRA_COMMENT);
        bindViews();
    }

    private void bindViews() {
        photoView = (CircleImageView) findViewById(R.id.comment_photo);
        nameView = (TextView) findViewById(R.id.comment_name);
        scoreView = (TextView) findViewById(R.id.comment_score);
        dateView = (TextView) findViewById(R.id.comment_date);
        contentView = (TextView) findViewById(R.id.comment_content);
        // This screen has no car details, so that part of the layout is hidden.
        findViewById(R.id.comment_car).setVisibility(View.GONE);
        imageRecycler = (RecyclerView) findViewById(R.id.comment_recycler);
        failView = (RequestFailView) findViewById(R.id.comment_fail);

        ImageLoader.loadAvatar(this, photoView, comment.userInfo.userAvatar);
        // Nickname, time and content are trimmed, so each must be non-null.
        nameView.setText(comment.userInfo.nickName.trim());
        scoreView.setText(comment.grade.average + "分");
        dateView.setText(comment.time.trim());
        contentView.setText(comment.content.trim());
        // With no images, null or empty, the photo list is hidden and gets no adapter.
        if (comment.images == null || comment.images.size() == 0) {
            imageRecycler.setVisibility(View.GONE);
        } else {
            imageRecycler.setVisibility(View.VISIBLE);
            // A single-row staggered grid laid out horizontally, so photos scroll sideways.
            imageRecycler.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
            imageRecycler.setAdapter(new CommentPhotoAdapter(comment.images, this));
        }
    }
}
