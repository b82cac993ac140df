package com.ixroro.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.ixroro.home.ui.AllProjectActivity;
import com.ixroro.mall.main.MainJobsTest;
import com.ixroro.mall.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import hxqc.mall.AppTestSupport;
import hxqc.mall.R;

/** Issue 4, job 3: the Home tab (banners, indicator pages, service grid) and editing the home projects. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    @Test
    public void homeTabShowsBannersIndicatorPagesAndServices() {
        AppTestSupport.server().put("slideshows", "[{\"key\":\"index_app_v1080x260\",\"slide\":\"http://127.0.0.1/b1.png\",\"routerUrl\":\"/Coupon/HomeMyCouponActivity\"}]");
        MainActivity main = MainJobsTest.startApp();
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("Home");
        View root = home.getView();
        assertTrue(AppTestSupport.server().requests().stream().anyMatch(r -> r.path.equals("/Home/slideshow") && "index_app_v1080x260".equals(r.param("key"))));
        assertEquals(View.VISIBLE, root.findViewById(R.id.bannerRoundLayout).getVisibility());
        List<String> texts = AppTestSupport.texts(root);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("首页", "售后服务", "新车销售", "会员服务", "二手车",
                "用车提醒", "服务评价", "违章查询", "在线客服", "积分抽奖", "添加爱车")));
    }

    @Test
    public void allProjectsEditsTheHomeProjectsAndKeepsTheChoice() {
        AppTestSupport.server().put("users", "[{\"userID\":\"U1\",\"token\":\"tk1\",\"phoneNumber\":\"13800000001\"}]");
        RuntimeEnvironment.getApplication().getSharedPreferences("account", Context.MODE_PRIVATE).edit()
                .putString("token", "tk1").putString("user", "{\"userID\":\"U1\",\"token\":\"tk1\",\"phoneNumber\":\"13800000001\"}").commit();
        MainActivity main = MainJobsTest.startApp();
        View home = main.getSupportFragmentManager().findFragmentByTag("Home").getView();
        RecyclerView grid = home.findViewById(R.id.viewPager).findViewById(R.id.recyclerView);
        tap(grid, grid.getChildAt(grid.getChildCount() - 1));
        Activity all = AppTestSupport.startNext();
        assertTrue(String.valueOf(all), all instanceof AllProjectActivity);
        assertTrue(AppTestSupport.texts(all).contains("保养套餐"));

        RecyclerView chosen = all.findViewById(R.id.recyclerHome);
        tap(chosen, chosen.getChildAt(chosen.getChildCount() - 1));
        assertEquals(View.VISIBLE, all.findViewById(R.id.tv_ok).getVisibility());
        RecyclerView vip = all.findViewById(R.id.recycler_vip);
        tap(vip, vip.getChildAt(1));
        all.findViewById(R.id.tv_ok).performClick();
        AppTestSupport.settle();
        assertTrue(AppTestSupport.server().lastRequest("/moduleConfig/save").params.containsValue("/PointStore/PointLuckDrawActivity"));
        assertTrue(AppTestSupport.server().where("homeModules", "userID", "U1").get(0).toString().contains("/PointStore/PointLuckDrawActivity"));
        assertTrue(AppTestSupport.texts(grid).toString(), AppTestSupport.texts(grid).contains("积分抽奖"));
    }

    /** A tap on a grid cell, as RecyclerItemClickListener's gesture detector sees it. */
    static void tap(RecyclerView grid, View cell) {
        float x = cell.getX() + cell.getWidth() / 2f;
        float y = cell.getY() + cell.getHeight() / 2f;
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        AppTestSupport.settle();
    }
}
