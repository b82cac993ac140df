package com.ixroro.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.ixroro.mall.main.MainJobsTest;
import com.ixroro.mall.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import hxqc.mall.AppTestSupport;
import hxqc.mall.R;

/** Issue 4, job 6: the Activity tab lists member activities from the server, filtered by bar and by search. */
@RunWith(RobolectricTestRunner.class)
public class VipJobsTest {

    private static final String ACTIVITIES = "[{\"activityID\":\"A1\",\"title\":\"会员保养五折\",\"introduce\":\"保养套餐\",\"tag\":\"保养\",\"priceText\":\"¥300\"},"
            + "{\"activityID\":\"A2\",\"title\":\"免费洗车\",\"introduce\":\"每月一次\",\"tag\":\"洗车\",\"priceText\":\"¥0\"},"
            + "{\"activityID\":\"A3\",\"title\":\"洗车年卡\",\"introduce\":\"全年洗车\",\"tag\":\"洗车\",\"priceText\":\"¥99\"}]";

    private static Fragment activityTab() {
        AppTestSupport.server().put("memberActivities", ACTIVITIES);
        MainActivity main = MainJobsTest.startApp();
        MainJobsTest.tab(main, "活动").performClick();
        AppTestSupport.settle();
        return main.getSupportFragmentManager().findFragmentByTag("Activity");
    }

    @Test
    public void activityTabListsActivitiesAndFiltersByBar() {
        Fragment tab = activityTab();
        List<String> texts = AppTestSupport.texts(tab.getView());
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("全部", "保养", "洗车", "会员保养五折")));
        RecyclerView list = tab.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycle_view);
        assertEquals(3, list.getAdapter().getItemCount());
        RecyclerView bar = tab.getView().findViewById(R.id.recycle_view);
        bar.getChildAt(2).performClick();
        AppTestSupport.settle();
        assertEquals("洗车", AppTestSupport.server().lastRequest("/memberActivities/activitiesList").param("tag"));
        assertEquals(2, list.getAdapter().getItemCount());
        texts = AppTestSupport.texts(list);
        assertTrue(texts.toString(), texts.contains("免费洗车"));
        assertFalse(texts.contains("会员保养五折"));
    }

    @Test
    public void searchFindsActivitiesAndKeepsHistory() {
        Fragment tab = activityTab();
        tab.getView().findViewById(R.id.searchLayout).performClick();
        Activity search = AppTestSupport.startNext();
        assertTrue(search instanceof VipActivitySearchActivity);
        EditText edit = search.findViewById(R.id.edit);
        edit.setText("年卡");
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        AppTestSupport.settle();
        assertEquals("年卡", AppTestSupport.server().lastRequest("/memberActivities/activitiesList").param("keyword"));
        List<String> results = AppTestSupport.texts(search.findViewById(R.id.recycle_result));
        assertEquals("[洗车年卡, 全年洗车, ¥99]", results.subList(0, 3).toString());
        assertEquals(View.GONE, search.findViewById(R.id.searchView).getVisibility());
        search.findViewById(R.id.delete).performClick();
        assertTrue(AppTestSupport.texts(search.findViewById(R.id.flowLayout)).contains("年卡"));
    }
}
