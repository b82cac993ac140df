package com.ixroro.carcompare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.widget.ListView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixroro.carcompare.choosecar.ChooseCarStore;
import com.ixroro.carcompare.ui.addcar.CarChooseListActivity;
import com.ixroro.carcompare.ui.addcar.CarCompareListActivity;
import com.ixroro.carcompare.ui.compare.CarCompareDetailActivity;
import com.ixroro.carcompare.ui.discuss.DiscussDetailActivity;
import com.ixroro.carcompare.ui.discuss.UserDiscussActivity;
import com.ixroro.mall.core.db.DbHelper;
import com.ixroro.mall.core.db.carcomparedb.ChooseCarModel;
import com.ixroro.mall.core.db.carcomparedb.ChooseCarModel_Table;
import com.ixroro.mall.core.location.CarCompareRouter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import hxqc.mall.AppTestSupport;
import hxqc.mall.R;

/** Issue 12, job 3: choose cars, list them, compare parameters, grades, news and what users said. */
@RunWith(RobolectricTestRunner.class)
public class CarCompareJobsTest {

    private static String car(String id, String model, String displacement, String series) {
        return "{extID:'" + id + "',brand:'大众',model:'" + model + "',series:'" + series + "',"
                + "parameters:[{groupLabel:'基本信息',chileParameter:[{label:'车身结构',value:'三厢',def:1},{label:'排量',value:'" + displacement + "',def:1}]}],"
                + "grade:[{label:'综合',value:'4.5'}],news:[{title:'" + model + "评测',infoID:'n" + id + "'}],"
                + "userGrade:[{gradeID:'g" + id + "',content:'" + model + "很省油',time:'2026-01-01 10.00.00',images:[],"
                + "userInfo:{nickName:'车主" + id + "'},grade:{average:'4'}}]}";
    }

    @Before
    public void putCars() {
        AppTestSupport.server().put("compare_cars", "[" + car("e1", "朗逸1.5L", "1.5L", "朗逸") + "," + car("e2", "朗逸2.0T", "2.0T", "朗逸")
                + "," + car("e3", "速腾1.4T", "1.4T", "速腾") + "]");
        DbHelper.delete(ChooseCarModel.class);
    }

    private static Activity open(String path, Bundle extras) {
        ARouter.getInstance().build(path).with(extras).navigation(RuntimeEnvironment.getApplication());
        return AppTestSupport.startNext();
    }

    private static Activity addToCompare(String extID, String model) {
        Bundle extras = new Bundle();
        extras.putString(CarCompareRouter.extIdKey, extID);
        extras.putString(CarCompareRouter.brandKey, "大众");
        extras.putString(CarCompareRouter.modelKey, model);
        return open("/CarCompare/CarCompareListActivity", extras);
    }

    @Test
    public void compareListKeepsTheChosenCarsInTheDatabase() {
        addToCompare("e1", "朗逸1.5L");
        Activity list = addToCompare("e2", "朗逸2.0T");
        assertTrue(list instanceof CarCompareListActivity);
        List<String> texts = AppTestSupport.texts(list);
        assertTrue(texts.toString(), texts.contains("朗逸1.5L"));
        assertTrue(texts.contains("朗逸2.0T"));
        assertEquals(2, ChooseCarStore.queryChooseCars(ChooseCarModel_Table.isCheck.eq(1)).size());
        // unchecking a row is kept
        ListView listView = (ListView) list.findViewById(R.id.listview);
        listView.getChildAt(0).performClick();
        assertEquals(1, ChooseCarStore.queryChooseCars(ChooseCarModel_Table.isCheck.eq(1)).size());
    }

    @Test
    public void detailComparesSideBySideAndDifferencesOnDemand() {
        ChooseCarStore.addChooseCar("大众", "朗逸1.5L", "e1", null);
        ChooseCarStore.addChooseCar("大众", "朗逸2.0T", "e2", null);
        CarCompareDetailActivity detail = (CarCompareDetailActivity) open("/CarCompare/CarCompareDetailActivity", new Bundle());
        // the chosen cars are compared newest first
        assertEquals("e2,e1", AppTestSupport.server().lastRequest("/Compare/parameter").param("extID"));
        List<String> texts = AppTestSupport.texts(detail);
        assertTrue(texts.toString(), texts.contains("朗逸1.5L"));
        assertTrue(texts.contains("朗逸2.0T"));
        assertTrue(texts.contains("车身结构"));
        assertTrue(texts.contains("1.5L"));
        assertTrue(texts.contains("2.0T"));

        // differences only: the row both cars share goes away
        detail.onModeSelected(2);
        texts = AppTestSupport.texts(detail);
        assertFalse(texts.toString(), texts.contains("车身结构"));
        assertTrue(texts.contains("排量"));
        detail.onModeSelected(0);
        assertTrue(AppTestSupport.texts(detail).contains("车身结构"));

        TabLayout tabs = (TabLayout) detail.findViewById(R.id.tablayout);
        tabs.getTabAt(1).select();
        AppTestSupport.settle();
        assertTrue(AppTestSupport.texts(detail).contains("朗逸2.0T评测"));
        tabs.getTabAt(2).select();
        AppTestSupport.settle();
        assertTrue(AppTestSupport.texts(detail).contains("4.5分"));
        tabs.getTabAt(3).select();
        AppTestSupport.settle();
        assertTrue(AppTestSupport.texts(detail).toString(), AppTestSupport.texts(detail).contains("车主e1：朗逸1.5L很省油"));
    }

    @Test
    public void chooseListAddsASavedCarToTheComparison() {
        ChooseCarStore.addChooseCar("大众", "朗逸1.5L", "e1", null);
        ChooseCarStore.addChooseCar("大众", "朗逸2.0T", "e2", null);
        CarCompareDetailActivity detail = (CarCompareDetailActivity) open("/CarCompare/CarCompareDetailActivity", new Bundle());
        // a third saved car, not yet compared
        ChooseCarStore.addChooseCar("大众", "速腾1.4T", "e3", null);
        ((android.view.ViewGroup) ((android.view.ViewGroup) detail.findViewById(R.id.header_scroll)).getChildAt(0)).getChildAt(2).performClick();
        Activity choose = AppTestSupport.startNext();
        assertTrue(choose instanceof CarChooseListActivity);
        assertEquals("[速腾1.4T]", AppTestSupport.texts(((ListView) choose.findViewById(R.id.listview))).toString());
        ((ListView) choose.findViewById(R.id.listview)).performItemClick(null, 0, 0);
        AppTestSupport.settle();
        assertEquals("e3", AppTestSupport.server().lastRequest("/Compare/parameter").param("extID"));
        assertTrue(AppTestSupport.texts(detail).contains("1.4T"));
    }

    @Test
    public void userDiscussListAndDetail() {
        Bundle extras = new Bundle();
        extras.putString("extID", "e1");
        extras.putString("seriesName", "朗逸");
        Activity discuss = open("/CarCompare/UserDiscussActivity", extras);
        assertTrue(discuss instanceof UserDiscussActivity);
        assertTrue(AppTestSupport.texts(discuss).toString(), AppTestSupport.texts(discuss).contains("朗逸1.5L很省油"));
        ListView listView = (ListView) discuss.findViewById(R.id.listview);
        listView.performItemClick(listView.getChildAt(0), 0, 0);
        Activity detail = AppTestSupport.startNext();
        assertTrue(detail instanceof DiscussDetailActivity);
        assertTrue(AppTestSupport.texts(detail).contains("朗逸1.5L很省油"));
    }
}
