package com.ixroro.mall.drivingexam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixroro.mall.core.db.DbHelper;
import com.ixroro.mall.drivingexam.db.model.ScoreRecord;
import com.ixroro.mall.drivingexam.db.model.wrongsubject.WrongA;
import com.ixroro.mall.drivingexam.ui.ChooseKemuActivity;
import com.ixroro.mall.drivingexam.ui.ScoreActivity;
import com.ixroro.mall.drivingexam.ui.StartExamActivity;
import com.ixroro.mall.drivingexam.ui.doexam.ExamActivity;
import com.ixroro.mall.drivingexam.ui.helpyoupass.drivingskill.DrivingExperienceActivity;
import com.ixroro.mall.drivingexam.ui.recordhistory.RecordHistoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import hxqc.mall.AppTestSupport;
import hxqc.mall.R;
import hxqc.mall.stub.StubServer;

/** Jobs 1 and 2: the mock exam from the driving-exam home, and the help-you-pass content. */
@RunWith(RobolectricTestRunner.class)
public class DrivingExamJobsTest {

    private static final String QUESTIONS = "["
            + "{\"questionID\":\"q1\",\"kemu\":1,\"question\":\"红灯亮时应当？\",\"konwledge\":\"红灯停\","
            + "\"options\":[{\"option\":\"A\",\"content\":\"停车\",\"isAnswer\":1},{\"option\":\"B\",\"content\":\"通行\",\"isAnswer\":0}]},"
            + "{\"questionID\":\"q2\",\"kemu\":1,\"question\":\"夜间会车应当？\",\"konwledge\":\"改用近光灯\","
            + "\"options\":[{\"option\":\"A\",\"content\":\"开远光灯\",\"isAnswer\":0},{\"option\":\"B\",\"content\":\"改用近光灯\",\"isAnswer\":1}]},"
            + "{\"questionID\":\"q9\",\"kemu\":4,\"question\":\"科目四的题\",\"options\":[{\"option\":\"A\",\"content\":\"对\",\"isAnswer\":1}]}]";

    private static Activity open(String path, Bundle extras) {
        ARouter.getInstance().build(path).with(extras).navigation(RuntimeEnvironment.getApplication());
        return next();
    }

    /** The screen the app opened last: ARouter starts it from its interceptor thread, so the looper runs first. */
    private static Activity next() {
        AppTestSupport.settle();
        return AppTestSupport.startNext();
    }

    private static void clickText(Activity activity, String text) {
        assertTrue(text, clickText(activity.getWindow().getDecorView(), text));
        AppTestSupport.settle();
    }

    private static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void examAnswersServerQuestionsScoresAndKeepsWrongOnes() {
        StubServer server = AppTestSupport.server();
        server.put("exam_questions", QUESTIONS);

        Activity home = open("/DrivingExam/ExamHomePageActivity", null);
        home.findViewById(R.id.exam_theory).performClick();
        Activity choose = next();
        assertTrue(choose instanceof ChooseKemuActivity);
        boolean askedKemu1 = false;
        for (StubServer.Request request : server.requests()) {
            askedKemu1 |= request.path.equals("/DrivingExam/questionIds") && "1".equals(request.param("kemu"));
        }
        assertTrue(askedKemu1);

        choose.findViewById(R.id.exam_kemu1).performClick();
        Activity start = next();
        assertTrue(start instanceof StartExamActivity);
        start.findViewById(R.id.start_exam).performClick();
        Activity exam = next();
        assertTrue(exam instanceof ExamActivity);
        assertEquals("q1,q2", server.lastRequest("/DrivingExam/questions").param("ids"));
        List<String> texts = AppTestSupport.texts(exam);
        assertTrue(texts.toString(), texts.contains("1/2") && texts.contains("红灯亮时应当？") && texts.contains("A. 停车"));

        clickText(exam, "A. 停车");            // right: goes on to question 2
        assertTrue(AppTestSupport.texts(exam).contains("夜间会车应当？"));
        clickText(exam, "A. 开远光灯");         // wrong: marked, answer shown, kept in the database
        assertTrue(AppTestSupport.texts(exam).toString(), AppTestSupport.texts(exam).contains("回答错误，正确答案：B\n改用近光灯"));
        List<WrongA> wrong = DbHelper.query(WrongA.class);
        assertEquals(1, wrong.size());
        assertEquals("q2", wrong.get(0).questionId);

        clickText(exam, "交卷");
        Activity score = next();
        assertTrue(score instanceof ScoreActivity);
        assertTrue(AppTestSupport.texts(score).contains("50分"));
        assertTrue(AppTestSupport.texts(score).contains("很遗憾，考试不合格"));
        assertEquals("50", DbHelper.query(ScoreRecord.class).get(0).score);

        score.findViewById(R.id.record_history).performClick();
        Activity history = next();
        assertTrue(history instanceof RecordHistoryActivity);
        ListView list = (ListView) history.findViewById(R.id.lv);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(list.getAdapter().getItem(0).toString().contains("50分"));

        // my wrong questions: the kept question is asked again; answered right it leaves the list
        Bundle extras = new Bundle();
        extras.putInt("kemu", 1);
        extras.putInt("mode", 1);
        Activity wrongPage = open("/DrivingExam/ExamActivity", extras);
        assertTrue(AppTestSupport.texts(wrongPage).contains("夜间会车应当？"));
        clickText(wrongPage, "B. 改用近光灯");
        assertEquals(0, DbHelper.query(WrongA.class).size());
    }

    @Test
    public void helpYouPassShowsServerContent() {
        StubServer server = AppTestSupport.server();
        server.put("exam_articles", "[{\"id\":\"1\",\"type\":\"skill2\",\"title\":\"倒车入库\",\"content\":\"看后视镜压线时回正\"},"
                + "{\"id\":\"2\",\"type\":\"experience\",\"title\":\"学车心得\",\"content\":\"多练习\"}]");
        Activity help = open("/DrivingExam/HelpYouPassActivity", null);
        help.findViewById(R.id.kemu2_jiqiao).performClick();
        Activity skill = next();
        assertTrue(skill instanceof DrivingExperienceActivity);
        assertEquals("skill2", server.lastRequest("/DrivingExam/articles").param("type"));
        List<String> texts = AppTestSupport.texts(skill);
        assertTrue(texts.toString(), texts.contains("倒车入库") && texts.contains("看后视镜压线时回正") && !texts.contains("学车心得"));
    }
}
