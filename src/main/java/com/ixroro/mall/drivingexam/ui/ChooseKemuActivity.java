/*
 * Screen offering subjects 1 and 4, each with exam, wrong-question and score-record entries that
 * the click id routes through ExamNavigator. On setup it checks the cache for each subject's
 * question ID list. It fetches any list that is missing or empty from ExamApi, storing the raw
 * JSON in the cache and the list size in preferences under the same key. A failed fetch shows a
 * single retry tip whose click reruns the check, so only lists still missing are requested again.
 */
package com.ixroro.mall.drivingexam.ui;

import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.base.mvp.BaseMvpActivity;
import com.ixroro.mall.core.views.customtoolbar.CustomToolBar;
import com.ixroro.mall.core.views.dialog.LoadingDialog2;
import com.ixroro.mall.drivingexam.R;
import com.ixroro.mall.drivingexam.api.ExamApi;
import com.ixroro.mall.drivingexam.navigation.ExamNavigator;
import com.ixroro.mall.drivingexam.util.ExamTipHelper;
import com.ixroro.util.Logger;

import cz.msebera.android.httpclient.Header;

import java.util.List;

/**
 * Description 选择科目1 or 科目4
 */
@Route(path = "/DrivingExam/ChooseKemuActivity")
public class ChooseKemuActivity extends BaseMvpActivity implements View.OnClickListener {
    private LoadingDialog2 progressDialog;
    private CustomToolBar toolBar;
    private RelativeLayout kemu1Layout;
    private RelativeLayout kemu4Layout;
    private RelativeLayout wrongSubject1Layout;
    private RelativeLayout wrongSubject4Layout;
    private RelativeLayout scoreRecord1Layout;
    private RelativeLayout scoreRecord4Layout;
    /**
     * Multiplied by 7 when caching, so the lists are stored with a lifetime argument of 604800.
     */
    private int cacheTimeout = 86400;
    /**
     * Set while a retry tip is visible, so two failed requests show only one tip; it is cleared
     * when that tip is clicked.
     */
    private boolean tipShowing = false;


    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_kemu;
    }

    @Override
    public void initViews() {
        toolBar = (CustomToolBar) findViewById(R.id.topbar);
        kemu1Layout = (RelativeLayout) findViewById(R.id.exam_kemu1);
        kemu4Layout = (RelativeLayout) findViewById(R.id.exam_kemu4);
        wrongSubject1Layout = (RelativeLayout) findViewById(R.id.my_wrong_subject_1);
        wrongSubject4Layout = (RelativeLayout) findViewById(R.id.my_wrong_subject_4);
        scoreRecord1Layout = (RelativeLayout) findViewById(R.id.score_record_1);
        scoreRecord4Layout = (RelativeLayout) findViewById(R.id.score_record_4);
        bindListeners();
    }

    private void bindListeners() {
        kemu1Layout.setOnClickListener(this);
        kemu4Layout.setOnClickListener(this);
        wrongSubject1Layout.setOnClickListener(this);
        wrongSubject4Layout.setOnClickListener(this);
        scoreRecord1Layout.setOnClickListener(this);
        scoreRecord4Layout.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Created before ensureKemuAmounts runs, since each fetch calls show on it.
        progressDialog = LoadingDialog2.create();
        toolBar.setTitle("驾考模拟");
        ensureKemuAmounts();
    }

    /**
     * Description 判断是否有题目资源，没有获取
     */
    private void ensureKemuAmounts() {
        List<String> listK1 = parseStringList(Tool().cache.get("kemu1_amount"));
        List<String> listK4 = parseStringList(Tool().cache.get("kemu4_amount"));
        // Both null, which Gson returns for a null cached string, and an empty list trigger a
        // fetch for that subject only; the two checks are independent, so both subjects can be
        // fetched at once.
        if (listK1 == null || listK1.isEmpty()) {
            fetchQuestionIds("kemu1_amount", "1");
        }
        if (listK4 == null || listK4.isEmpty()) {
            fetchQuestionIds("kemu4_amount", "4");
        }
    }

    /**
     * Description 获取题目ID列表,保存到本地
     */
    private void fetchQuestionIds(final String amountKey, final String kemuId) {
        // When both subjects are fetching, they share this one dialog, and whichever response
        // arrives first dismisses it.
        progressDialog.show(mContext);
        new ExamApi().getQuestionIds(kemuId, new ApiResponseHandler(mContext, false) {
            @Override
            public void onSuccess(String data) {
                progressDialog.dismiss();
                // Parsed only to count the IDs; the raw JSON string goes into the cache, which is
                // the form parseStringList reads back.
                List<String> list = new Gson().fromJson(data, new TypeToken<List<String>>() {
                }.getType());
                Logger.log(amountKey, "" + list.size());
                ChooseKemuActivity.this.Tool().cache.put(amountKey, data, cacheTimeout * 7); // 更新数据
                // Preferences get the count, so 100 IDs stores 100 under "kemu1_amount", while the
                // cache keeps the list itself under that same key.
                ChooseKemuActivity.this.Tool().preferences.put(amountKey, list.size());
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String data, Throwable throwable) {
                // Keeps ApiResponseHandler's own failure handling before closing the dialog and
                // offering the retry tip.
                super.onFailure(statusCode, headers, data, throwable);
                progressDialog.dismiss();
                showRetryPrompt();
            }
        });
    }

    /**
     * Description 显示提示，点击重试
     */
    private void showRetryPrompt() {
        if (!tipShowing) {
            tipShowing = true;
            ExamTipHelper.showRetryTip(ChooseKemuActivity.this, toolBar.getHeight(), new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reset before retrying, so a fresh failure from the retry can show a new tip.
                    tipShowing = false;
                    ensureKemuAmounts();
                }
            });
        }
    }

    /**
     * Description 解析字符串List
     */
    private List<String> parseStringList(String json) {
        // The anonymous TypeToken subclass keeps the generic List<String> type, so Gson builds a
        // list of strings.
        return new Gson().fromJson(json, new TypeToken<List<String>>() {
        }.getType());
    }

    @Override
    public void onClick(View v) {
        // The view id picks the handler and the subject number, 1 or 4, passed to it; any other id
        // is ignored.
        int viewId = v.getId();
        if (viewId == R.id.exam_kemu1) {
            startExam(1);
        } else if (viewId == R.id.exam_kemu4) {
            startExam(4);
        } else if (viewId == R.id.my_wrong_subject_1) {
            openWrongSubjects(1);
        } else if (viewId == R.id.my_wrong_subject_4) {
            openWrongSubjects(4);
        } else if (viewId == R.id.score_record_1) {
            openScoreRecord(1);
        } else if (viewId == R.id.score_record_4) {
            openScoreRecord(4);
        }
    }

    private void startExam(int kemuNum) {
        ExamNavigator.toExam(ChooseKemuActivity.this, kemuNum);
    }

    private void openWrongSubjects(int kemuNum) {
        ExamNavigator.toWrongSubjects(ChooseKemuActivity.this, kemuNum);
    }

    private void openScoreRecord(int kemuNum) {
        ExamNavigator.toScoreRecord(ChooseKemuActivity.this, kemuNum);
    }
}
