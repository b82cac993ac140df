/*
 * Static helpers that open driving-exam screens by route path through BaseNavigator.toWhere,
 * putting arguments in a Bundle under the keys defined here. The subject goes under KEMU, and the
 * exam page also takes a MODE, where the two mode constants tell a mock exam from a review of
 * wrong answers. ScoreActivity and StartExamActivity read the same keys back.
 */
package com.ixroro.mall.drivingexam.navigation;

import android.content.Context;
import android.os.Bundle;

import com.ixroro.mall.core.location.BaseNavigator;

/**
 * 驾考页面跳转
 */
public class ExamNavigator extends BaseNavigator {
    public static final String KEMU = "kemu";
    public static final String MODE = "mode";
    /**
     * The values go under MODE; the exam page is the same route in both modes.
     */
    public static final int MODE_EXAM = 0;      // 模拟考试
    public static final int MODE_WRONG = 1;     // 我的错题
    public static final String TYPE = "type";

    /**
     * Starting bundle for the routes that need a subject, to which each caller adds its own
     * extras.
     */
    private static Bundle kemu(int kemu) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEMU, kemu);
        return bundle;
    }

    public static void toChooseKemu(Context context) {
        toWhere(context, "/DrivingExam/ChooseKemuActivity");
    }

    public static void toHelpYouPass(Context context) {
        toWhere(context, "/DrivingExam/HelpYouPassActivity");
    }

    public static void toExam(Context context, int kemu) {
        // StartExamActivity reads KEMU and falls back to 1 when it is missing.
        toWhere(context, "/DrivingExam/StartExamActivity", kemu(kemu));
    }

    public static void toExamPage(Context context, int kemu, int mode) {
        Bundle bundle = kemu(kemu);
        bundle.putInt(MODE, mode);
        toWhere(context, "/DrivingExam/ExamActivity", bundle);
    }

    public static void toWrongSubjects(Context context, int kemu) {
        // Reviewing wrong answers reuses the exam page, set apart only by MODE_WRONG.
        toExamPage(context, kemu, MODE_WRONG);
    }

    public static void toScoreRecord(Context context, int kemu) {
        toWhere(context, "/DrivingExam/RecordHistoryActivity", kemu(kemu));
    }

    /**
     * The keys score, right, wrong and seconds are plain literals that ScoreActivity reads under
     * the same names, so renaming one breaks the other.
     */
    public static void toScore(Context context, int kemu, int score, int right, int wrong, long seconds) {
        Bundle bundle = kemu(kemu);
        bundle.putInt("score", score);
        bundle.putInt("right", right);
        bundle.putInt("wrong", wrong);
        bundle.putLong("seconds", seconds);
        toWhere(context, "/DrivingExam/ScoreActivity", bundle);
    }

    public static void toGraphicTutorial(Context context) {
        toWhere(context, "/DrivingExam/PictureDescribeActivity");
    }

    public static void toSkillTips(Context context, int kemu) {
        Bundle bundle = kemu(kemu);
        // TYPE is built from the subject, so subject 4 gives "skill4"; toExperience uses the same
        // route with TYPE "experience".
        bundle.putString(TYPE, "skill" + kemu);
        toWhere(context, "/DrivingExam/DrivingExperienceActivity", bundle);
    }

    public static void toExperience(Context context) {
        Bundle bundle = new Bundle();
        bundle.putString(TYPE, "experience");
        toWhere(context, "/DrivingExam/DrivingExperienceActivity", bundle);
    }

    public static void toLightSimulation(Context context) {
        toWhere(context, "/DrivingExam/LightMainActivity");
    }

    public static void toVideoFullscreen(Context context, String url) {
        Bundle bundle = new Bundle();
        // The URL goes under the literal key "url" rather than a shared constant.
        bundle.putString("url", url);
        toWhere(context, "/DrivingExam/VideoviewFullscreenActivity", bundle);
    }

    public static void toMediaManage(Context context, String path, long totalSize) {
        Bundle bundle = new Bundle();
        // totalSize is a long; reading it as an int on the other side would miss it.
        bundle.putString("path", path);
        bundle.putLong("totalSize", totalSize);
        toWhere(context, "/DrivingExam/MediaManageActivity", bundle);
    }
}
