/*
 * Plays the video named by the intent's url extra in a VideoView with standard playback controls,
 * starting as soon as the screen is created.
 */
package com.ixroro.mall.drivingexam.ui.helpyoupass.picturedescribedetail;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.core.base.BaseActivity;
import com.ixroro.mall.drivingexam.R;

/**
 * 全屏播放视频（extra url）
 */
@Route(path = "/DrivingExam/VideoviewFullscreenActivity")
public class VideoviewFullscreenActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videoview_fullscreen);
        VideoView videoView = (VideoView) findViewById(R.id.video_view);
        // MediaController adds play, pause and seek controls over the video.
        videoView.setMediaController(new MediaController(this));
        // Playback needs the url extra to hold a URI the player can open.
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("url")));
        videoView.start();
    }
}
