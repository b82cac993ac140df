/*
 * Robolectric tests for the driving exam that seed the stub server with questions and articles,
 * navigate from the home screen, and check both the screens and the local database. The exam test
 * runs as one chain: the question IDs asked for per kemu, the exam built from them, a wrong answer
 * stored as a WrongA row, the score saved as a ScoreRecord and listed in the history, and the
 * wrong-question page that clears the row once the question is answered right. The help test
 * checks that the article screen asks for one type and shows only articles of that type. The step
 * helper settles the main looper before it takes the next started screen.
 */
package com.ixroro.mall.drivingexam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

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

import java.util.List;

import hxqc.mall.AppTestSupport;
import hxqc.mall.LinkStart;
import hxqc.mall.R;
import hxqc.mall.stub.StubServer;

/** The mock exam from the driving-exam home, and the help-you-pass content. */
@RunWith(RobolectricTestRunner.class)
public class DrivingExamJobsTest {

    /**
     * q1 and q2 are kemu-1 questions with two options each, exactly one of them marked isAnswer 1;
     * q9 is a kemu-4 question and must stay out of the kemu-1 exam. The konwledge text is what the
     * exam shows after a wrong answer.
     */
    private static final String QUESTIONS = "["
            + "{\"questionID\":\"q1\",\"kemu\":1,\"question\":\"红灯亮时应当？\",\"konwledge\":\"红灯停\","
            + "\"options\":[{\"option\":\"A\",\"content\":\"停车\",\"isAnswer\":1},{\"option\":\"B\",\"content\":\"通行\",\"isAnswer\":0}]},"
            + "{\"questionID\":\"q2\",\"kemu\":1,\"question\":\"夜间会车应当？\",\"konwledge\":\"改用近光灯\","
            + "\"options\":[{\"option\":\"A\",\"content\":\"开远光灯\",\"isAnswer\":0},{\"option\":\"B\",\"content\":\"改用近光灯\",\"isAnswer\":1}]},"
            + "{\"questionID\":\"q9\",\"kemu\":4,\"question\":\"科目四的题\",\"options\":[{\"option\":\"A\",\"content\":\"对\",\"isAnswer\":1}]}]";

    /** The screen the app opened last: ARouter starts it from its interceptor thread, so the looper runs first. */
    private static Activity next() {
        AppTestSupport.settle();
        return AppTestSupport.startNext();
    }

    @Test
    public void examAnswersServerQuestionsScoresAndKeepsWrongOnes() {
        StubServer server = AppTestSupport.server();
        server.put("exam_questions", QUESTIONS);

        // 首页 -> 更多 -> 驾考
        Activity choose = LinkStart.tapEntry(LinkStart.fromHome("首页", "更多"), "驾考");
        assertTrue(choose instanceof ChooseKemuActivity);
        // Every recorded request is scanned, not just the last one, since the choose screen may
        // send others; the |= keeps the flag true once a questionIds request with kemu 1 is found.
        boolean askedKemu1 = false;
        for (StubServer.Request request : server.requests()) {
            askedKemu1 |= request.path.equals("/DrivingExam/questionIds") && "1".equals(request.param("kemu"));
        }
        assertTrue(askedKemu1);

        AppTestSupport.tap(choose, "科目一 模拟考试");
        Activity start = next();
        assertTrue(start instanceof StartExamActivity);
        AppTestSupport.tap(start.findViewById(R.id.start_exam));
        Activity exam = next();
        assertTrue(exam instanceof ExamActivity);
        // The exam asks for exactly q1 and q2, in order and comma-joined, which shows that q9 was
        // filtered out by kemu.
        assertEquals("q1,q2", server.lastRequest("/DrivingExam/questions").param("ids"));
        List<String> texts = AppTestSupport.texts(exam);
        assertTrue(texts.toString(), texts.contains("1/2") && texts.contains("红灯亮时应当？") && texts.contains("A. 停车"));

        // Option texts are rendered as the letter, a dot, a space and the content, so the tap
        // targets use that form.
        AppTestSupport.tap(exam, "A. 停车");            // right: goes on to question 2
        assertTrue(AppTestSupport.texts(exam).contains("夜间会车应当？"));
        AppTestSupport.tap(exam, "A. 开远光灯");         // wrong: marked, answer shown, kept in the database
        // The wrong answer shows a single text made of the right option letter B, a newline and
        // q2's konwledge text.
        assertTrue(AppTestSupport.texts(exam).toString(), AppTestSupport.texts(exam).contains("回答错误，正确答案：B\n改用近光灯"));
        // Only q2 was answered wrong, so exactly one WrongA row is expected, and it holds q2's ID.
        List<WrongA> wrong = DbHelper.query(WrongA.class);
        assertEquals(1, wrong.size());
        assertEquals("q2", wrong.get(0).questionId);

        AppTestSupport.tap(exam, "交卷");
        Activity score = next();
        assertTrue(score instanceof ScoreActivity);
        // One right answer out of the two questions gives 50分, which the screen reports as a fail.
        assertTrue(AppTestSupport.texts(score).contains("50分"));
        assertTrue(AppTestSupport.texts(score).contains("很遗憾，考试不合格"));
        // The score is stored as the string "50", and the record at index 0 is the only one so
        // far.
        assertEquals("50", DbHelper.query(ScoreRecord.class).get(0).score);

        AppTestSupport.tap(score.findViewById(R.id.record_history));
        Activity history = next();
        assertTrue(history instanceof RecordHistoryActivity);
        ListView list = (ListView) history.findViewById(R.id.lv);
        // The history list holds exactly the one record just saved, and its item's text carries
        // the score.
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(list.getAdapter().getItem(0).toString().contains("50分"));

        // my wrong questions: the kept question is asked again; answered right it leaves the list
        AppTestSupport.tap(choose, "科目一 我的错题");
        Activity wrongPage = next();
        assertTrue(AppTestSupport.texts(wrongPage).contains("夜间会车应当？"));
        AppTestSupport.tap(wrongPage, "B. 改用近光灯");
        // Answering the stored question right deletes its WrongA row, which leaves the table
        // empty.
        assertEquals(0, DbHelper.query(WrongA.class).size());
    }

    @Test
    public void helpYouPassShowsServerContent() {
        StubServer server = AppTestSupport.server();
        // The store holds one article of type skill2 and one of type experience; only the skill2
        // one should appear.
        server.put("exam_articles", "[{\"id\":\"1\",\"type\":\"skill2\",\"title\":\"倒车入库\",\"content\":\"看后视镜压线时回正\"},"
                + "{\"id\":\"2\",\"type\":\"experience\",\"title\":\"学车心得\",\"content\":\"多练习\"}]");
        AppTestSupport.tap(LinkStart.open("/DrivingExam/ExamHomePageActivity"), "学车帮你过");
        Activity help = next();
        AppTestSupport.tap(help.findViewById(R.id.kemu2_jiqiao));
        Activity skill = next();
        assertTrue(skill instanceof DrivingExperienceActivity);
        // The kemu-2 skill entry asks for articles of type skill2, as the request parameter shows.
        assertEquals("skill2", server.lastRequest("/DrivingExam/articles").param("type"));
        List<String> texts = AppTestSupport.texts(skill);
        assertTrue(texts.toString(), texts.contains("倒车入库") && texts.contains("看后视镜压线时回正") && !texts.contains("学车心得"));
    }
}
