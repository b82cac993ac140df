/*
 * Runs one answering session, either a mock exam or a review of saved wrong questions, chosen by
 * the intent's mode. initData picks the source. Wrong mode reads the local wrong-question store.
 * Exam mode reads cached question ids or fetches them, and loadQuestions then fetches the question
 * bodies. Both paths end in setQuestions, which builds a records list parallel to questions.
 * showQuestion draws the question at current, answer grades a tap and saves progress, and submit
 * scores the session. The answer-sheet popup and its grid report back through EventBus events
 * handled in onEvent.
 */
package com.ixroro.mall.drivingexam.ui.doexam;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.reflect.TypeToken;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.base.mvp.BaseMvpActivity;
import com.ixroro.mall.core.db.DbHelper;
import com.ixroro.mall.core.location.ImageLoader;
import com.ixroro.mall.core.model.Event;
import com.ixroro.mall.core.views.customtoolbar.CustomToolBar;
import com.ixroro.mall.drivingexam.R;
import com.ixroro.mall.drivingexam.api.ExamApi;
import com.ixroro.mall.drivingexam.db.WrongSubjectDao;
import com.ixroro.mall.drivingexam.db.model.AllWrongSub;
import com.ixroro.mall.drivingexam.db.model.ExamRecord;
import com.ixroro.mall.drivingexam.db.model.ScoreRecord;
import com.ixroro.mall.drivingexam.db.model.completesubject.CompleteSub;
import com.ixroro.mall.drivingexam.db.model.wrongsubject.WrongA;
import com.ixroro.mall.drivingexam.db.model.wrongsubject.WrongA_Table;
import com.ixroro.mall.drivingexam.model.Options;
import com.ixroro.mall.drivingexam.model.QItems;
import com.ixroro.mall.drivingexam.navigation.ExamNavigator;
import com.ixroro.mall.drivingexam.ui.doexam.adapter.ExamGridAdapter;
import com.ixroro.mall.drivingexam.ui.doexam.popup.ExamSheetPopup;
import com.ixroro.mall.drivingexam.ui.doexam.popup.WrongSubjectSettingPopup;
import com.ixroro.util.DateUtil;
import com.ixroro.util.JsonUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 答题：模拟考试（科目一100题、科目四50题，满分100）或我的错题
 */
@Route(path = "/DrivingExam/ExamActivity")
public class ExamActivity extends BaseMvpActivity implements View.OnClickListener {
    private CustomToolBar toolBar;
    private TextView indexView, questionView, explainView, sheetView, emptyView;
    private ImageView mediaView;
    private LinearLayout optionsLayout;
    private View questionLayout;
    private ExamSheetPopup sheetPopup;

    /**
     * Subject number from the intent. The value 4 selects the 50-question set and its titles, and
     * any other value is handled as subject one.
     */
    private int kemu;
    /**
     * MODE_EXAM or MODE_WRONG. It decides where questions come from, what answer saves, and which
     * menu item the toolbar gets.
     */
    private int mode;
    /**
     * Session start time in milliseconds. It is stamped on each ExamRecord and each new wrong
     * entry, and submit uses it for elapsed seconds.
     */
    private long dateTag;
    /**
     * Kept index-aligned with records: setQuestions builds both lists together and removeCurrent
     * removes from both at the same index.
     */
    private List<QItems> questions = new ArrayList<>();
    private List<ExamRecord> records = new ArrayList<>();
    /**
     * Index of the question on screen. Only showQuestion assigns it.
     */
    private int current;
    /**
     * Running totals for this session, raised once per graded tap. They are shown on the sheet
     * button and passed to the popup, and submit scores from rightCount.
     */
    private int rightCount, wrongCount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_exam;
    }

    @Override
    public void initViews() {
        toolBar = (CustomToolBar) findViewById(R.id.topbar);
        questionLayout = findViewById(R.id.question_layout);
        indexView = (TextView) findViewById(R.id.question_index);
        questionView = (TextView) findViewById(R.id.question);
        mediaView = (ImageView) findViewById(R.id.question_media);
        optionsLayout = (LinearLayout) findViewById(R.id.options);
        explainView = (TextView) findViewById(R.id.explain);
        sheetView = (TextView) findViewById(R.id.sheet);
        emptyView = (TextView) findViewById(R.id.empty);
        findViewById(R.id.prev).setOnClickListener(this);
        findViewById(R.id.next).setOnClickListener(this);
        sheetView.setOnClickListener(this);
        // Registration is needed for onEvent to receive the grid's jump events and the popup's
        // submit and remove events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        // Missing extras fall back to subject one and exam mode.
        kemu = getIntent().getIntExtra(ExamNavigator.KEMU, 1);
        mode = getIntent().getIntExtra(ExamNavigator.MODE, ExamNavigator.MODE_EXAM);
        dateTag = System.currentTimeMillis();
        if (mode == ExamNavigator.MODE_WRONG) {
            toolBar.setTitle("我的错题");
            toolBar.addMenuItem("设置").setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new WrongSubjectSettingPopup(ExamActivity.this).showAsDropDown(toolBar);
                }
            });
            // Ids arrive in mIdList, parallel to qItemsList. They are copied onto each question by
            // index so that later saves and removals know the id, so the two lists must be the
            // same length.
            AllWrongSub all = WrongSubjectDao.getWrongSubjects(kemu);
            for (int i = 0; i < all.qItemsList.size(); i++) {
                all.qItemsList.get(i).questionID = all.mIdList.get(i);
            }
            setQuestions(all.qItemsList);
        } else {
            toolBar.setTitle(kemu == 4 ? "科目四模拟考试" : "科目一模拟考试");
            toolBar.addMenuItem("交卷").setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submit();
                }
            });
            // The id list is cached per subject under a key such as kemu4_amount. A null or empty
            // parse triggers a network fetch.
            List<String> ids = JsonUtil.fromJson(Tool().cache.get("kemu" + kemu + "_amount"), new TypeToken<List<String>>() {
            });
            if (ids == null || ids.isEmpty()) {
                new ExamApi().getQuestionIds(String.valueOf(kemu), new ApiResponseHandler(mContext) {
                    @Override
                    public void onSuccess(String data) {
                        // Caches the raw JSON before parsing, with a lifetime argument of 86400
                        // times 7, or 604800.
                        Tool().cache.put("kemu" + kemu + "_amount", data, 86400 * 7);
                        loadQuestions(JsonUtil.fromJson(data, new TypeToken<List<String>>() {
                        }));
                    }
                });
            } else {
                loadQuestions(ids);
            }
        }
    }

    /**
     * 取前N题（科目一100，科目四50）
     */
    private void loadQuestions(List<String> ids) {
        // Caps the set at 50 for subject four and 100 otherwise. For example, 1200 ids for subject
        // four send the first 50, and 30 ids send all 30, joined with commas in list order.
        int count = Math.min(ids.size(), kemu == 4 ? 50 : 100);
        new ExamApi().getQuestions(String.valueOf(kemu), TextUtils.join(",", ids.subList(0, count)), new ApiResponseHandler(mContext) {
            @Override
            public void onSuccess(String data) {
                List<QItems> list = JsonUtil.fromJson(data, new TypeToken<List<QItems>>() {
                });
                setQuestions(list);
            }
        });
    }

    private void setQuestions(List<QItems> list) {
        // A null parse becomes an empty list, so the empty view shows instead of a crash.
        questions = list == null ? new ArrayList<QItems>() : list;
        records = new ArrayList<>();
        for (int i = 0; i < questions.size(); i++) {
            QItems q = questions.get(i);
            // One unanswered record per question, numbered from 1 and carrying the correct answer
            // that answer grades against.
            ExamRecord record = new ExamRecord();
            record.dateTag = dateTag;
            record.questionId = q.questionID;
            record.num = i + 1;
            record.isFinish = "0";
            record.answer = q.getAnswer();
            records.add(record);
        }
        if (questions.isEmpty()) {
            questionLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setText(mode == ExamNavigator.MODE_WRONG ? "暂无错题" : "暂无题目");
        } else {
            showQuestion(0);
        }
    }

    /**
     * index must be inside questions. Every caller checks or clamps it first.
     */
    private void showQuestion(int index) {
        current = index;
        QItems q = questions.get(index);
        final ExamRecord record = records.get(index);
        questionLayout.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        indexView.setText((index + 1) + "/" + questions.size());
        questionView.setText(q.question);
        // Only image media is shown; any other media type hides the view.
        if (!TextUtils.isEmpty(q.mediaUrl) && "image".equals(q.mediaType)) {
            mediaView.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(this, mediaView, q.mediaUrl);
        } else {
            mediaView.setVisibility(View.GONE);
        }
        boolean finished = "1".equals(record.isFinish);
        // Option views are rebuilt on each call, so showing the same index again refreshes colors
        // and listeners after an answer.
        optionsLayout.removeAllViews();
        if (q.options != null) {
            for (final Options option : q.options) {
                TextView view = new TextView(this);
                view.setText(option.option + ". " + option.content);
                view.setPadding(24, 24, 24, 24);
                view.setGravity(Gravity.CENTER_VERTICAL);
                // Once answered, the correct option turns green and a wrong pick turns red, and no
                // click listener is attached, so each question takes one answer. For example, with
                // answer B and choice C, B is green and C is red.
                if (finished) {
                    if (option.isAnswer()) view.setTextColor(0xFF4CAF50);
                    else if (option.option.equals(record.choose)) view.setTextColor(0xFFE84C3D);
                } else {
                    view.setTextColor(Color.BLACK);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            answer(record, option);
                        }
                    });
                }
                optionsLayout.addView(view);
            }
        }
        if (finished) {
            explainView.setVisibility(View.VISIBLE);
            // Shows the verdict, the correct answer on a miss, and the knowledge text when
            // present.
            explainView.setText(("1".equals(record.isRight) ? "回答正确" : "回答错误，正确答案：" + record.answer) + "\n" + (q.konwledge == null ? "" : q.konwledge));
        } else {
            explainView.setVisibility(View.GONE);
        }
        sheetView.setText("答题卡 对" + rightCount + " 错" + wrongCount);
    }

    /**
     * Grades by string equality between the stored answer and the tapped option's label.
     */
    private void answer(ExamRecord record, Options option) {
        QItems q = questions.get(current);
        record.choose = option.option;
        record.isFinish = "1";
        boolean right = record.answer.equals(record.choose);
        record.isRight = right ? "1" : "0";
        if (right) rightCount++;
        else wrongCount++;
        // Exam mode saves the record, marks the question completed for the subject, and stores
        // misses as wrong questions. Wrong mode deletes the question from the store only on a
        // correct answer, and only if the remove_wrong_subject preference (default true) is on.
        // The on-screen list keeps the question either way.
        if (mode == ExamNavigator.MODE_EXAM) {
            record.save();
            CompleteSub completeSub = new CompleteSub();
            completeSub.kemu = kemu;
            completeSub.questionId = q.questionID;
            completeSub.save();
            if (!right) saveWrong(q);
        } else if (right && Tool().preferences.getBoolean("remove_wrong_subject", true)) {
            WrongSubjectDao.removeWrongQuestion(q.questionID);
        }
        // A correct answer advances unless this is the last question. A miss, or the last
        // question, redraws the same question to reveal its explanation.
        if (right && current < questions.size() - 1) {
            showQuestion(current + 1);
        } else {
            showQuestion(current);
        }
    }

    /**
     * 错题入库，同一题只存一次
     */
    private void saveWrong(QItems q) {
        // Skips if any wrong entry already has this question id, so repeated misses keep a single
        // row.
        if (DbHelper.queryEntity(WrongA.class, WrongA_Table.questionId.eq(q.questionID)) != null) return;
        WrongA wrongA = new WrongA();
        wrongA.kumu = kemu;
        wrongA.dateTag = dateTag;
        wrongA.questionId = q.questionID;
        wrongA.question = q.question;
        wrongA.mediaType = q.mediaType;
        wrongA.mediaUrl = q.mediaUrl;
        wrongA.konwledge = q.konwledge;
        wrongA.options = q.options;
        wrongA.save();
    }

    /**
     * 交卷：每题 100/题数 分
     */
    private void submit() {
        if (questions.isEmpty()) return;
        // Integer division, so each question is worth 100 divided by the count. For example, 87
        // right of 100 gives 87, 33 right of 50 gives 66, and 7 right of 30 gives 23. Unanswered
        // questions add nothing.
        int score = rightCount * 100 / questions.size();
        // Whole seconds since the session began, stored in the ScoreRecord and passed to the score
        // page.
        long seconds = (System.currentTimeMillis() - dateTag) / 1000;
        ScoreRecord scoreRecord = new ScoreRecord();
        scoreRecord.kumu = kemu;
        scoreRecord.score = String.valueOf(score);
        scoreRecord.time = seconds;
        scoreRecord.date = DateUtil.format(dateTag, "yyyy-MM-dd HH:mm");
        scoreRecord.save();
        ExamNavigator.toScore(this, kemu, score, rightCount, wrongCount, seconds);
        // The exam screen closes once the score page is opened.
        finish();
    }

    /**
     * 错题模式下移除当前题
     */
    private void removeCurrent() {
        // Deletes the current question from the store, then from both parallel lists at the same
        // index.
        if (questions.isEmpty()) return;
        WrongSubjectDao.removeWrongQuestion(questions.get(current).questionID);
        questions.remove(current);
        records.remove(current);
        if (questions.isEmpty()) {
            // After the last removal, setQuestions with the now-empty list switches to the empty
            // view.
            setQuestions(questions);
        } else {
            // Clamps when the removed question was the last one. For example, removing index 4 of
            // 5 shows index 3.
            showQuestion(Math.min(current, questions.size() - 1));
        }
    }

    @Subscribe
    public void onEvent(Event event) {
        // The grid posts the tapped position as the payload. The popup is dismissed before the
        // jump.
        if (ExamGridAdapter.JUMP_QUESTION.equals(event.what)) {
            if (sheetPopup != null) sheetPopup.dismiss();
            showQuestion((Integer) event.obj);
        } else if ("SUBMIT_EXAM".equals(event.what)) {
            if (sheetPopup != null) sheetPopup.dismiss();
            // The submit event also carries removal: the removal label as payload removes the
            // current question, and any other payload submits.
            if ("移除".equals(event.obj)) removeCurrent();
            else submit();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.prev) {
            // Prev and next do nothing at either end of the list.
            if (current > 0) showQuestion(current - 1);
        } else if (id == R.id.next) {
            if (current < questions.size() - 1) showQuestion(current + 1);
        } else if (id == R.id.sheet) {
            // No popup opens without questions. It gets the live records list, the current index,
            // both counts and both mode flags.
            if (questions.isEmpty()) return;
            sheetPopup = new ExamSheetPopup(this, records, current, questions.size(), rightCount, wrongCount,
                    mode == ExamNavigator.MODE_EXAM, mode == ExamNavigator.MODE_WRONG);
            sheetPopup.showAtLocation(sheetView, Gravity.BOTTOM, 0, 0);
        }
    }
}
