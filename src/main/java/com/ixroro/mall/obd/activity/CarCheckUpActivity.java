/*
 * Runs a car check-up screen that fetches a diagnosis report and replays it as a timed scan before
 * showing the final score. After a successful fetch, generateDelays picks one random delay per
 * category. showFirstItem and showItem then reveal the categories one at a time, newest first, and
 * deduct their scores. Meanwhile startScanTimers feeds the handler with title and progress ticks.
 * When the summed delay ends, showResult stops the timers and slides the score circle and car
 * labels into their result positions; resetScan reverses those moves for a re-check. A historical
 * report picked on another screen is shown at once with its stored score.
 */
package com.ixroro.mall.obd.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.activity.BaseActivity3;
import com.ixroro.mall.auto.model.MyAuto;
import com.ixroro.mall.auto.util.AutoNavigator;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.obd.adapter.CheckUpAdapter;
import com.ixroro.mall.obd.api.ObdApiClient;
import com.ixroro.mall.obd.model.CarCheckModel;
import com.ixroro.mall.obd.model.Category;
import com.ixroro.mall.obd.util.ObdActivityLauncher;
import com.ixroro.mall.obd.util.OBDUtil;
import com.ixroro.obd.R;
import com.ixroro.util.JsonUtil;
import com.ixroro.util.ScreenUtils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 车况诊断
 */
@Route(path = "/obd/car_check_up")
public class CarCheckUpActivity extends BaseActivity3 implements View.OnClickListener {

    private static final int ANIMATION_DURATION = 1000;

    private static final int SCAN_DURATION = 2000;

    /**
     * Each scan starts from this score and subtracts category scores from it; any result below it
     * is reported as having faults.
     */
    private static final int FULL_SCORE = 100;

    private static final int MAX_PROGRESS = 100;

    /**
     * Lower bound of each per-category delay in milliseconds; the upper bound is the literal 2000
     * in generateDelays.
     */
    private static final int MIN_SCAN_INTERVAL = 500;

    private static final int MSG_TITLE = 0;

    private static final int MSG_PROGRESS = 1;

    /**
     * Running score for the current scan, reset to FULL_SCORE by resetScan and replaced by the
     * stored score when a historical report is shown.
     */
    private int score = FULL_SCORE;

    private ObdApiClient api;

    /**
     * One delay per report category, in report order; showItem waits delays[i - 1] before
     * revealing category i.
     */
    private ArrayList<Integer> delays = new ArrayList<>();

    /**
     * Sum of all entries in delays; it sets when the result appears and the tick periods of both
     * scan timers.
     */
    private int totalDelay;

    private CarCheckModel report;

    /**
     * Backing list shared with the adapter; during a scan each newly revealed category is inserted
     * at index 0.
     */
    private ArrayList<Category> categories = new ArrayList<>();


    private LinearLayout failLayout;

    private TextView historyReport;

    private TextView carInfo; //车辆信息,需配合车牌显示

    private TextView checkUpTime;

    private Button reCheckUpButton;

    private RelativeLayout circleLayout;

    private RelativeLayout scoreCircleLayout;

    private TextView scoreTextSmall;

    private TextView plateNumberText;

    private View circleView;

    private TextView scoreText;

    private RelativeLayout bottomLayout;

    private ProgressBar progressBar;

    private TextView titleText;

    private RecyclerView recyclerView;

    private CheckUpAdapter adapter;

    private LinearLayout rescueLayout;

    private Timer timer;
    /**
     * Incremented on the Timer thread and read on the main thread by the handler; it keeps
     * counting past MAX_PROGRESS until the timer is cancelled.
     */
    private int progress;
    /**
     * Number of entries the scanning title picks from at random; it also divides totalDelay into
     * the title tick period.
     */
    private int checkStepCount = OBDUtil.faultTexts.length;

    /**
     * Captured in showResult before the result animations run, then reused by resetScan to move
     * the views back. resetScan therefore needs showResult to have run first.
     */
    private int bottomTopMargin;
    private float plateStartX;
    private float circleOffsetX, circleOffsetY;


    /**
     * Timer threads cannot touch views, so their tasks only send empty messages here, and the
     * views are updated on the looper this handler was created on.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_TITLE) {
                titleText.setText("正在检测 :" + OBDUtil.faultTexts[(int) (Math.random() * checkStepCount)]);
            } else if (msg.what == MSG_PROGRESS) {
                // Ticks keep arriving until showResult cancels the timer, so values above
                // MAX_PROGRESS are ignored and the bar stays full.
                if (progress <= MAX_PROGRESS) {
                    progressBar.setProgress(progress);
                }
            }
            // Returning false lets Handler.handleMessage run as well after this callback.
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_check_up);
        initViews();
        api = new ObdApiClient();
        loadReport();
    }

    private void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.car_check_blue));
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        failLayout = (LinearLayout) findViewById(R.id.fail);
        historyReport = (TextView) findViewById(R.id.history_report);

        carInfo = (TextView) findViewById(R.id.car_info);
        checkUpTime = (TextView) findViewById(R.id.check_up_time);
        reCheckUpButton = (Button) findViewById(R.id.re_check_up);
        circleLayout = (RelativeLayout) findViewById(R.id.rl_circle);
        scoreCircleLayout = (RelativeLayout) findViewById(R.id.rl_circle_2);
        scoreTextSmall = (TextView) findViewById(R.id.score_2);

        plateNumberText = (TextView) findViewById(R.id.plate_number);

        circleView = findViewById(R.id.circle);
        scoreText = (TextView) findViewById(R.id.score);
        bottomLayout = (RelativeLayout) findViewById(R.id.bottom);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        titleText = (TextView) findViewById(R.id.title_check);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        rescueLayout = (LinearLayout) findViewById(R.id.ll_rescue);
        // The spinner starts once and repeats forever; later code only hides and shows circleView
        // rather than stopping it.
        startRotation(circleView).start();
        reCheckUpButton.setOnClickListener(this);
        findViewById(R.id.bt_rescue).setOnClickListener(this);
        findViewById(R.id.bt_service).setOnClickListener(this);
        findViewById(R.id.retry).setOnClickListener(this);
        findViewById(R.id.to_history_report).setOnClickListener(this);
        historyReport.setOnClickListener(this);
    }

    private void loadReport() {
        // On a transport failure, or when the body parses to no report or no categories, the retry
        // layout is shown instead of starting a scan.
        api.carDiagnosis("", new ApiResponseHandler(this) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
                super.onFailure(statusCode, headers, responseString, error);
                failLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(String response) {
                report = JsonUtil.fromJson(response, CarCheckModel.class);

                if (report == null || report.json == null || report.json.size() <= 0) {
                    failLayout.setVisibility(View.VISIBLE);
                    return;
                }

                failLayout.setVisibility(View.GONE);
                carInfo.setText(report.carName);
                plateNumberText.setText(report.plateNumber);
                checkUpTime.setText("体检时间：" + report.diagnosisDate);
                // Delays must exist before showFirstItem schedules the reveals and before
                // startScanTimers derives its periods from totalDelay.
                generateDelays();
                showFirstItem();
                startScanTimers();
            }
        });
    }

    /**
     * Shows category 0 at once and builds a new adapter over categories. It starts the chained
     * reveal at index 1 and schedules the result for totalDelay ms from now.
     */
    private void showFirstItem() {
        categories.add(report.json.get(0));
        adapter = new CheckUpAdapter(this, categories);
        recyclerView.setAdapter(adapter);
        showItem(1);

        // With delays 600, 1000 and 800 for three categories, totalDelay is 2400. Category 1
        // appears at 600 ms and category 2 at 1600 ms, so the result appears 800 ms after the last
        // reveal.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.setFinished(true);
                adapter.notifyDataSetChanged();
                showResult();
            }
        }, totalDelay);
    }

    /**
     * Each reveal posts the next one from inside its own runnable, so the waits add up. The chain
     * stops once index reaches the category count.
     */
    private void showItem(final int index) {
        if (index < report.json.size()) {
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The score subtracted here belongs to the category shown in the previous
                    // step, not the one about to be added. Zero-score categories leave the text
                    // and its colour unchanged.
                    if (report.json.get(index - 1).getScore() != 0) {
                        score -= report.json.get(index - 1).getScore();
                        scoreText.setText(score + "分");
                        scoreText.setTextColor(getResources().getColor(R.color.font_orange));

                        scoreTextSmall.setText(score + "分");
                        scoreTextSmall.setTextColor(getResources().getColor(R.color.font_orange));
                    }

                    // Inserting at the front puts the most recently scanned category at the top of
                    // the list.
                    categories.add(0, report.json.get(index));
                    adapter.notifyDataSetChanged();
                    showItem(index + 1);
                }
            }, delays.get(index - 1));
        }
    }

    /**
     * Clears the old values so a reload does not append to the previous scan's delays.
     */
    private void generateDelays() {
        delays.clear();
        totalDelay = 0;
        for (int i = 0; i < report.json.size(); i++) {
            // Math.random() is in [0, 1), so each delay lies between 500 and 1999 ms; a random
            // value of 0.4 gives 500 + 1500 × 0.4 = 1100.
            int next = (int) (MIN_SCAN_INTERVAL + (2000 - MIN_SCAN_INTERVAL) * Math.random());
            delays.add(next);
            totalDelay += next;
        }
    }

    /**
     * Ends the scan: the spinner gives way to the score circle, the timers stop, and the circle
     * moves to the top-left while the labels slide right of it.
     */
    private void showResult() {
        historyReport.setVisibility(View.VISIBLE);
        circleView.setVisibility(View.GONE);
        circleLayout.setVisibility(View.GONE);
        scoreCircleLayout.setVisibility(View.VISIBLE);

        if (timer != null) {
            timer.cancel();
            timer = null;
            // A tick the timer queued before it stopped must not overwrite the final title.
            handler.removeMessages(MSG_TITLE);
        }

        // The margin is read before any movement, so the update listener can offset it from its
        // resting value.
        bottomTopMargin = ((RelativeLayout.LayoutParams) bottomLayout.getLayoutParams()).topMargin;
        // Subtracting 16 dp from the circle's current left and top, then translating by the
        // negative, leaves the circle 16 dp in from its parent's top-left corner.
        circleOffsetX = scoreCircleLayout.getLeft() - PriceFormatter.dpToPx(16.0F, getResources().getDisplayMetrics());
        circleOffsetY = scoreCircleLayout.getTop() - PriceFormatter.dpToPx(16.0F, getResources().getDisplayMetrics());
        animateTranslationWithLayout(scoreCircleLayout, scoreCircleLayout.getTranslationX(), -circleOffsetX, scoreCircleLayout.getTranslationY(), -circleOffsetY, bottomLayout).start();

        // Kept so resetScan can compute the same translation in reverse.
        plateStartX = plateNumberText.getX();
        // carInfo ends up shifted by the circle's width plus 32 dp, less half the screen width not
        // taken by the text, and 16 dp lower.
        AnimatorSet carInfoAnimator = animateTranslation(carInfo, carInfo.getTranslationX(), scoreCircleLayout.getWidth() + ScreenUtils.dip2px(this, 32.0F) - (ScreenUtils.getScreenWidth(this) - carInfo.getWidth()) / 2, carInfo.getTranslationY(), carInfo.getTranslationY() + ScreenUtils.dip2px(this, 16.0F));
        AnimatorSet plateNumberAnimator = animateTranslation(plateNumberText, plateNumberText.getTranslationX(), ScreenUtils.dip2px(this, 160.0F) - plateStartX, plateNumberText.getTranslationY(), plateNumberText.getTranslationY() + ScreenUtils.dip2px(this, 16.0F));
        // The title, fault count and rescue buttons change as the slide begins; the check-up time
        // and re-check button appear only when it ends.
        carInfoAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (score < FULL_SCORE) {
                    titleText.setText("共发现" + report.getFaultCount() + "个问题！");
                    rescueLayout.setVisibility(View.VISIBLE);
                } else {
                    titleText.setText("恭喜，一切正常，请继续保持");
                }
                adapter.setFinished(true);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                checkUpTime.setVisibility(View.VISIBLE);
                reCheckUpButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        carInfoAnimator.start();
        plateNumberAnimator.start();
    }

    /**
     * Both tasks run on one Timer, so cancelling it in showResult stops both. With totalDelay
     * 2400, progress ticks every 24 ms and reaches 100 near the moment the result appears.
     */
    private void startScanTimers() {
        progress = 0;
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(MSG_TITLE);
            }
        }, 0, totalDelay / checkStepCount);

        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                progress += 1;
                handler.sendEmptyMessage(MSG_PROGRESS);
            }
        }, 0, totalDelay / MAX_PROGRESS);
    }

    /**
     * Unlike loadReport, this ignores failures and empty reports and leaves the previous result on
     * screen.
     */
    private void reload() {
        api.carDiagnosis("", new ApiResponseHandler(this) {
            @Override
            public void onSuccess(String response) {
                report = JsonUtil.fromJson(response, CarCheckModel.class);
                if (report == null || report.json == null || report.json.size() <= 0) {
                    return;
                }
                carInfo.setText(report.carName);
                plateNumberText.setText(report.plateNumber);
                checkUpTime.setText("体检时间：" + report.diagnosisDate);
                // resetScan starts new timers from totalDelay, so the delays are regenerated
                // first; showFirstItem then restarts the reveal chain with a fresh adapter.
                generateDelays();
                resetScan();
                showFirstItem();
            }
        }.setSingleClick(reCheckUpButton));
    }

    /**
     * Reverses showResult using its captured offsets and margin, then restarts the scan timers.
     * The re-check button that leads here only becomes visible after showResult's label animation
     * has ended.
     */
    private void resetScan() {
        checkUpTime.setVisibility(View.GONE);
        reCheckUpButton.setVisibility(View.GONE);
        rescueLayout.setVisibility(View.GONE);
        // Moves the circle back from its corner position to zero translation; clearing the list
        // and restoring the full blue score happen as this starts.
        AnimatorSet carInfoAnimator = animateTranslationWithLayout(scoreCircleLayout, -circleOffsetX, 0, -circleOffsetY, 0, bottomLayout);
        carInfoAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                categories.clear();
                adapter.notifyDataSetChanged();
                score = FULL_SCORE;
                scoreText.setText(score + "分");
                scoreText.setTextColor(getResources().getColor(R.color.car_check_blue));
                scoreTextSmall.setText(score + "分");
                scoreTextSmall.setTextColor(getResources().getColor(R.color.car_check_blue));
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                circleView.setVisibility(View.VISIBLE);
                circleLayout.setVisibility(View.VISIBLE);
                scoreCircleLayout.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        carInfoAnimator.start();

        animateTranslation(carInfo, ScreenUtils.dip2px(this, 144.0F), 0, carInfo.getTranslationY(), carInfo.getTranslationY() - ScreenUtils.dip2px(this, 16.0F)).start();
        // Mirrors the forward plate translation, from 160 dp minus plateStartX back to 0 and 16 dp
        // back up.
        animateTranslation(plateNumberText, ScreenUtils.dip2px(this, 160.0F) - plateStartX, 0, plateNumberText.getTranslationY(), plateNumberText.getTranslationY() - ScreenUtils.dip2px(this, 16.0F)).start();
        startScanTimers();
    }

    // Moves the view and shifts the layout's top margin along with its vertical translation
    private AnimatorSet animateTranslationWithLayout(View view, float fromX, float toX, float fromY, float toY, final RelativeLayout layout) {
        ObjectAnimator translationX = ObjectAnimator.ofFloat(view, "translationX", fromX, toX);
        final ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "translationY", fromY, toY);
        translationY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) translationY.getAnimatedValue();
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layout.getLayoutParams();
                // The bottom layout follows the view at 1.2 times its vertical translation: with a
                // resting margin of 300 and translationY of -100, the margin becomes 180.
                params.topMargin = (int) (bottomTopMargin + value * 1.2);
                layout.setLayoutParams(params);
                layout.invalidate();
                layout.requestLayout();
            }
        });
        AnimatorSet set = new AnimatorSet();
        set.setDuration(ANIMATION_DURATION);
        // Both axes run together for ANIMATION_DURATION so the move is diagonal.
        set.play(translationX).with(translationY);
        return set;
    }

    private AnimatorSet animateTranslation(View view, float fromX, float toX, float fromY, float toY) {
        ObjectAnimator translationX = ObjectAnimator.ofFloat(view, "translationX", fromX, toX);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "translationY", fromY, toY);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(ANIMATION_DURATION);
        set.play(translationX).with(translationY);
        return set;
    }

    /**
     * Builds a linear 0 to 360 degree turn per ANIMATION_DURATION that repeats forever; the caller
     * must start it.
     */
    private ObjectAnimator startRotation(View view) {
        ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f);
        rotationAnimator.setInterpolator(new LinearInterpolator());
        rotationAnimator.setDuration(ANIMATION_DURATION);
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotationAnimator.setRepeatMode(ValueAnimator.RESTART);
        return rotationAnimator;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.re_check_up) {
            reload();
        } else if (id == R.id.bt_rescue) {
            ObdActivityLauncher.toRescueEmergency(this);
        } else if (id == R.id.bt_service) {
            AutoNavigator.openAutoService(this, (MyAuto) null);
        } else if (id == R.id.history_report || id == R.id.to_history_report) {
            ObdActivityLauncher.toHistoricalReport(this);
        } else if (id == R.id.retry) {
            loadReport();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the history screen loads a report, using the string it
        // returned under historical_report.
        if (requestCode == ObdActivityLauncher.REQUEST_HISTORICAL_REPORT && resultCode == RESULT_OK) {
            api.carDiagnosis(data.getStringExtra("historical_report"), new ApiResponseHandler(this) {
                @Override
                public void onSuccess(String response) {
                    report = JsonUtil.fromJson(response, CarCheckModel.class);
                    carInfo.setText(report.carName);
                    plateNumberText.setText(report.plateNumber);
                    checkUpTime.setText("体检时间：" + report.diagnosisDate);
                    generateDelays();
                    // The stored score is used as is instead of being rebuilt by deductions, and
                    // no scan animation is played.
                    score = report.diagnosisScore;
                    showHistoryResult();
                    showScore();
                }
            });
        }
    }

    /**
     * At full score only the large text is set and turned blue. Otherwise both score texts show
     * the value in orange.
     */
    private void showScore() {
        if (score == FULL_SCORE) {
            scoreText.setText(score + "分");
            scoreText.setTextColor(getResources().getColor(R.color.car_check_blue));
        } else {
            scoreText.setText(score + "分");
            scoreText.setTextColor(getResources().getColor(R.color.font_orange));

            scoreTextSmall.setText(score + "分");
            scoreTextSmall.setTextColor(getResources().getColor(R.color.font_orange));
        }
    }

    /**
     * Fills the list with every category in report order at once, replacing whatever the last scan
     * showed.
     */
    private void showHistoryResult() {
        if (score < FULL_SCORE) {
            titleText.setText("共发现" + report.getFaultCount() + "个问题！");
            rescueLayout.setVisibility(View.VISIBLE);
        } else {
            titleText.setText("恭喜，一切正常，请继续保持");
        }
        adapter.setFinished(true);
        categories.clear();
        categories.addAll(report.json);
        adapter.notifyDataSetChanged();
    }

}
