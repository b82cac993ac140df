/*
 * Hosts a comment list: reads the ext_id, brand and series extras into public fields, creates a
 * DataStore, and puts a new CommentListFragment into the comment_list container.
 */
package com.ixroro.autonews.activities;

import android.os.Bundle;

import com.ixroro.autonews.data.DataStore;
import com.ixroro.autonews.fragment.CommentListFragment;
import com.ixroro.mall.activity.BaseActivity2;

import hxqc.mall.R;

/**
 * ==========================
 * 评论明细列表
 * ==========================
 */
public class PublicCommentActivity extends BaseActivity2 {

    /**
     * Intent extra keys read in onCreate.
     */
    public static final String EXTRA_EXT_ID = "ext_id";

    public static final String EXTRA_BRAND   = "brand";
    public static final String EXTRA_SERIES   = "series";

    public DataStore commentRepository;
    public String extId,brand,series;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_comment);

        // getExtras() is used directly, so the starting intent must carry extras.
        extId = getIntent().getExtras().getString(EXTRA_EXT_ID);
        brand = getIntent().getExtras().getString(EXTRA_BRAND);
        series = getIntent().getExtras().getString(EXTRA_SERIES);

        commentRepository = new DataStore();

        // The fragment is added only after the fields above are filled in.
        getSupportFragmentManager().beginTransaction().replace(R.id.comment_list, new CommentListFragment()).commit();

    }

}
