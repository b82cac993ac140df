/*
 * Article list for the picture type with a video-management menu item. Rows that carry a video URL
 * open it in the full-screen player.
 */
package com.ixroro.mall.drivingexam.ui.helpyoupass.picturedescribedetail;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.core.location.common.file.FileHelper;
import com.ixroro.mall.drivingexam.model.ExamArticle;
import com.ixroro.mall.drivingexam.navigation.ExamNavigator;
import com.ixroro.mall.drivingexam.ui.helpyoupass.ArticleListActivity;

/**
 * 科目二图文教程，有视频的项点击全屏播放
 */
@Route(path = "/DrivingExam/PictureDescribeActivity")
public class PictureDescribeActivity extends ArticleListActivity {

    @Override
    protected String getType() {
        return "picture";
    }

    @Override
    protected String getPageName() {
        return "图文教程";
    }

    @Override
    public void initData() {
        // The base setup runs first, so the title and fetch are in place before the extra menu
        // item is added.
        super.initData();
        toolBar.addMenuItem("视频管理").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens media management on the app's exam_video directory, passing 1 as its last
                // argument.
                ExamNavigator.toMediaManage(PictureDescribeActivity.this, FileHelper.getDirectory(mContext, "exam_video").getPath(), 1);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ExamArticle article = articles.get(position);
        // Rows without a video URL ignore the tap.
        if (!TextUtils.isEmpty(article.videoUrl)) {
            ExamNavigator.toVideoFullscreen(this, article.videoUrl);
        }
    }
}
