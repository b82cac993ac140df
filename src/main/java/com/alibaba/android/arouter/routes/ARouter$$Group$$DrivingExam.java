/*
 * Registers twelve driving-exam screens with ARouter as activity routes, under keys beginning
 * /DrivingExam/ and the lowercase group drivingexam. loadInto is the only member: it writes into
 * the map it receives and keeps nothing of its own. Destinations from the ui, doexam, helpyoupass
 * and its subpackages, homepage and recordhistory packages therefore all resolve through one
 * table, whatever package each class lives in.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ixroro.mall.drivingexam.ui.ChooseKemuActivity;
import com.ixroro.mall.drivingexam.ui.ScoreActivity;
import com.ixroro.mall.drivingexam.ui.StartExamActivity;
import com.ixroro.mall.drivingexam.ui.doexam.ExamActivity;
import com.ixroro.mall.drivingexam.ui.helpyoupass.HelpYouPassActivity;
import com.ixroro.mall.drivingexam.ui.helpyoupass.drivingskill.DrivingExperienceActivity;
import com.ixroro.mall.drivingexam.ui.helpyoupass.lightandvoice.LightMainActivity;
import com.ixroro.mall.drivingexam.ui.helpyoupass.picturedescribedetail.MediaManageActivity;
import com.ixroro.mall.drivingexam.ui.helpyoupass.picturedescribedetail.PictureDescribeActivity;
import com.ixroro.mall.drivingexam.ui.helpyoupass.picturedescribedetail.VideoviewFullscreenActivity;
import com.ixroro.mall.drivingexam.ui.homepage.ExamHomePageActivity;
import com.ixroro.mall.drivingexam.ui.recordhistory.RecordHistoryActivity;

import java.util.Map;

public class ARouter$$Group$$DrivingExam implements IRouteGroup {
    /**
     * Fills atlas in place. Put replaces any earlier entry with the same key, so when two groups
     * claim one path, the entry from whichever ran last stays.
     */
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // The trailing RouteMeta.build arguments are a null parameter-type map, so no parameter
        // types are recorded for the route, then priority -1 and extra Integer.MIN_VALUE. Every
        // entry in this group passes the same three values.
        atlas.put("/DrivingExam/ChooseKemuActivity", RouteMeta.build(RouteType.ACTIVITY, ChooseKemuActivity.class, "/drivingexam/choosekemuactivity", "drivingexam", null, -1, Integer.MIN_VALUE));
        // DrivingExperienceActivity sits two packages below helpyoupass, yet its key is flat like
        // the rest. In this group every key ends with its destination's simple name, whatever the
        // package depth.
        atlas.put("/DrivingExam/DrivingExperienceActivity", RouteMeta.build(RouteType.ACTIVITY, DrivingExperienceActivity.class, "/drivingexam/drivingexperienceactivity", "drivingexam", null, -1, Integer.MIN_VALUE));
        atlas.put("/DrivingExam/ExamActivity", RouteMeta.build(RouteType.ACTIVITY, ExamActivity.class, "/drivingexam/examactivity", "drivingexam", null, -1, Integer.MIN_VALUE));
        // The stored path /drivingexam/examhomepageactivity is the key with every letter
        // lowercased, and the same rule holds on each line of this group.
        atlas.put("/DrivingExam/ExamHomePageActivity", RouteMeta.build(RouteType.ACTIVITY, ExamHomePageActivity.class, "/drivingexam/examhomepageactivity", "drivingexam", null, -1, Integer.MIN_VALUE));
        atlas.put("/DrivingExam/HelpYouPassActivity", RouteMeta.build(RouteType.ACTIVITY, HelpYouPassActivity.class, "/drivingexam/helpyoupassactivity", "drivingexam", null, -1, Integer.MIN_VALUE));
        atlas.put("/DrivingExam/LightMainActivity", RouteMeta.build(RouteType.ACTIVITY, LightMainActivity.class, "/drivingexam/lightmainactivity", "drivingexam", null, -1, Integer.MIN_VALUE));
        atlas.put("/DrivingExam/MediaManageActivity", RouteMeta.build(RouteType.ACTIVITY, MediaManageActivity.class, "/drivingexam/mediamanageactivity", "drivingexam", null, -1, Integer.MIN_VALUE));
        atlas.put("/DrivingExam/PictureDescribeActivity", RouteMeta.build(RouteType.ACTIVITY, PictureDescribeActivity.class, "/drivingexam/picturedescribeactivity", "drivingexam", null, -1, Integer.MIN_VALUE));
        atlas.put("/DrivingExam/RecordHistoryActivity", RouteMeta.build(RouteType.ACTIVITY, RecordHistoryActivity.class, "/drivingexam/recordhistoryactivity", "drivingexam", null, -1, Integer.MIN_VALUE));
        atlas.put("/DrivingExam/ScoreActivity", RouteMeta.build(RouteType.ACTIVITY, ScoreActivity.class, "/drivingexam/scoreactivity", "drivingexam", null, -1, Integer.MIN_VALUE));
        atlas.put("/DrivingExam/StartExamActivity", RouteMeta.build(RouteType.ACTIVITY, StartExamActivity.class, "/drivingexam/startexamactivity", "drivingexam", null, -1, Integer.MIN_VALUE));
        atlas.put("/DrivingExam/VideoviewFullscreenActivity", RouteMeta.build(RouteType.ACTIVITY, VideoviewFullscreenActivity.class, "/drivingexam/videoviewfullscreenactivity", "drivingexam", null, -1, Integer.MIN_VALUE));
    }
}
