/*
 * Runs a launch splash screen. On create it initializes the database and reads the stored launch
 * ads; if a current ad exists, its image is loaded, and otherwise a jump is scheduled after three
 * seconds. Once the image is ready, a countdown over the ad's showTime fills the progress ring and
 * then jumps, while a failed load falls back to the three-second jump. The jumped flag is shared
 * by the timer, click handler and delayed runnables, so whichever acts first wins. Every delay
 * runs on one Handler, whose callbacks are cleared in onDestroy along with the timer.
 */
package com.ixroro.mall.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixroro.conf.router.RouteCallback;
import com.ixroro.conf.router.Router;
import com.ixroro.mall.activity.BaseActivity3;
import com.ixroro.mall.application.InitializeService;
import com.ixroro.mall.core.location.ImageLoader;
import com.ixroro.mall.core.views.RoundProgressBar;
import com.ixroro.mall.launch.LaunchApi;
import com.ixroro.mall.main.model.LaunchAd;
import com.ixroro.mall.main.storage.AppPreferences;
import com.ixroro.util.Logger;

import java.util.ArrayList;

import hxqc.mall.R;

public class LaunchActivity extends BaseActivity3 implements View.OnClickListener {
    ImageView adImage;
    RoundProgressBar skipButton;
    /**
     * Milliseconds before MainActivity starts after a jump; finish and any deep-link routing wait
     * longer, at 1000 ms.
     */
    static int jumpDelay = 500;
    LaunchApi tracker;
    AppPreferences adManager;
    LaunchAd currentAd;
    CountDownTimer skipTimer;
    ArrayList<LaunchAd> adList = new ArrayList<>();
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        InitializeService.initDatabase();
        tracker = new LaunchApi();
        adImage = (ImageView) findViewById(R.id.ad);
        skipButton = (RoundProgressBar) findViewById(R.id.skip);
        adManager = new AppPreferences(getApplicationContext());
        adList = adManager.getLaunchAds();
        // The current ad is only looked up when the stored list is non-empty; otherwise currentAd
        // stays null and the no-ad path runs.
        if (adList != null && adList.size() > 0) {
            currentAd = adManager.getCurrentLaunchAd();
        }
        if (currentAd != null) {
            loadAdImage();
        } else {
            scheduleJump(3000);
        }
    }

    private void loadAdImage() {
        ImageLoader.load(currentAd.resUrl, adImage, new RequestListener() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object o, Target target, boolean b) {
                // A failed image behaves like having no ad; returning false leaves Glide's default
                // failure handling in place.
                scheduleJump(3000);
                return false;
            }

            @Override
            public boolean onResourceReady(Object o, Object o1, Target target, DataSource dataSource, boolean b) {
                // Tapping and the countdown are enabled only after the image is showing.
                adImage.setOnClickListener(LaunchActivity.this);
                startCountdown();
                return false;
            }
        });
    }


    boolean jumped;

    private void startCountdown() {
        // Tick length is one hundredth of the show time; for example, showTime 5 gives 5000 ms in
        // 50 ms ticks.
        final int interval = currentAd.showTime * 1000 / 100;
        if (currentAd.getSkip()) {
            skipButton.setVisibility(View.VISIBLE);
            skipButton.setOnClickListener(this);
        }
        skipTimer = new CountDownTimer(currentAd.showTime * 1000, interval) {
            @Override
            public void onTick(long l) {
                // l is the remaining time, so l / interval is the number of ticks left; with 2500
                // ms left and 50 ms ticks, progress is 100 - 50 = 50.
                skipButton.setProgress((int) (100 - l / interval));
            }

            @Override
            public void onFinish() {
                skipButton.setProgress(100);
                if (!jumped) jumpTo(null);
            }
        };
        skipTimer.start();
    }

    private void jumpTo(String jumpUrl) {
        if (TextUtils.isEmpty(jumpUrl)) {
            // With no explicit URL, the data URI of a VIEW intent becomes the link to route to
            // after the main screen opens.
            if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
                jumpUrl = getIntent().getData().toString();
                Logger.log("Tag", "jumpUrl   " + jumpUrl);
            }
        }
        // Set before posting anything, so later timer finishes, scheduled jumps and clicks are
        // ignored.
        jumped = true;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                openMainActivity();
                overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
            }
        }, jumpDelay);
        if (!TextUtils.isEmpty(jumpUrl)) {
            final String finalJumpUrl = jumpUrl;
            // Routed at 1000 ms, after MainActivity starts at 500 ms, so the linked page opens on
            // top of it.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Router.open((Context) LaunchActivity.this, finalJumpUrl, (Bundle) null, 0, (RouteCallback) null);
                }
            }, 1000);
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1000);
    }

    @Override
    public void onClick(View view) {
        if (jumped) return;
        int id = view.getId();
        if (id == R.id.skip) {
            jumpTo(null);
        } else if (id == R.id.ad) {
            // An ad tap opens the main screen and the ad's route at once, with no delay or fade.
            jumped = true;
            openMainActivity();
            Router.open((Context) LaunchActivity.this, currentAd.routerUrl, (Bundle) null, 0, (RouteCallback) null);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (skipTimer != null) {
            skipTimer.cancel();
        }
        // A null token removes all pending runnables, so no jump or finish runs after destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void openMainActivity() {
        Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);
        startActivity(intent);
    }

    private void scheduleJump(int delay) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skipped when a skip tap or the finished countdown has already jumped.
                if (!jumped) {
                    jumpTo(null);
                }
            }
        }, delay);
    }


}
