/*
 * Tests car comparison. car() builds a stub catalogue of three cars, two in one series and one in
 * another. Cars are picked through brand, series and model screens and saved in the local
 * ChooseCarModel table with a check flag. The compare detail then requests parameters for the
 * checked cars, newest first. Tests switch the detail among parameters, news, grades and user
 * reviews, and follow the review links. setUp resets the SiteManager singleton and empties the
 * saved-car table, so every test starts with no chosen cars. addCar() and compare() encode the tap
 * order the picker screens need.
 */
package com.ixroro.carcompare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixroro.carcompare.choosecar.ChooseCarStore;
import com.ixroro.carcompare.ui.addcar.CarChooseListActivity;
import com.ixroro.carcompare.ui.compare.CarCompareDetailActivity;
import com.ixroro.carcompare.ui.discuss.DiscussDetailActivity;
import com.ixroro.carcompare.ui.discuss.UserDiscussActivity;
import com.ixroro.mall.core.db.DbHelper;
import com.ixroro.mall.core.db.carcomparedb.ChooseCarModel;
import com.ixroro.mall.core.db.carcomparedb.ChooseCarModel_Table;
import com.ixroro.mall.site.SiteManager;
import com.ixroro.mall.thirdshop.activity.NewCarModelListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

import hxqc.mall.AppTestSupport;
import hxqc.mall.R;

/** Choose cars, list them, compare parameters, grades, news and what users said. */
@RunWith(RobolectricTestRunner.class)
public class CarCompareJobsTest {

    /**
     * Builds one catalogue entry as JSON. The two parameter rows differ between cars only in
     * displacement, so body structure is the shared row that difference mode hides. Each car gets
     * one grade labelled 综合 with value 4.5, one news item titled with the model plus 评测, and one
     * review. For id e1 that review has gradeID ge1, author 车主e1 and average 4.
     */
    private static String car(String id, String model, String displacement, String series) {
        return "{extID:'" + id + "',brand:'大众',model:'" + model + "',series:'" + series + "',"
                + "parameters:[{groupLabel:'基本信息',chileParameter:[{label:'车身结构',value:'三厢',def:1},{label:'排量',value:'" + displacement + "',def:1}]}],"
                + "grade:[{label:'综合',value:'4.5'}],news:[{title:'" + model + "评测',infoID:'n" + id + "'}],"
                + "userGrade:[{gradeID:'g" + id + "',content:'" + model + "很省油',time:'2026-01-01 10.00.00',images:[],"
                + "userInfo:{nickName:'车主" + id + "'},grade:{average:'4'}}]}";
    }

    /** SiteManager is a singleton holding the application (and sites) of the test that made it: start with a new one. */
    @Before
    public void putCars() throws Exception {
        // Reads the private static field by name. If the field is renamed, getDeclaredField throws
        // NoSuchFieldException and every test fails in setUp.
        java.lang.reflect.Field instance = SiteManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // A static field needs no target object, so both arguments are null and the stored
        // instance is cleared.
        instance.set(null, null);
        // extIDs e1 to e3 match the model list seeded by putModels, so a model picked in the app
        // resolves to this compare data.
        AppTestSupport.server().put("compare_cars", "[" + car("e1", "朗逸1.5L", "1.5L", "朗逸") + "," + car("e2", "朗逸2.0T", "2.0T", "朗逸")
                + "," + car("e3", "速腾1.4T", "1.4T", "速腾") + "]");
        // Removes every saved choice, so the check-flag counts asserted later start from zero.
        DbHelper.delete(ChooseCarModel.class);
    }

    private static Activity open(String path, Bundle extras) {
        // Navigates by route path from the application context and returns the activity the test
        // support sees started next.
        ARouter.getInstance().build(path).with(extras).navigation(RuntimeEnvironment.getApplication());
        return AppTestSupport.startNext();
    }

    /** 添加车型 (or the header's add) from the screen, then brand, series and model. */
    private static void addCar(Activity from, String add, String series, String model) {
        AppTestSupport.tap(from, add);
        Activity brands = AppTestSupport.startNext();
        AppTestSupport.tap(brands, "大众");
        // The series is tapped on the same brands screen by its label, the series name followed by
        // 系列车型. Only the model tap starts a new activity.
        AppTestSupport.tap(brands, series + "系列车型");
        Activity models = AppTestSupport.startNext();
        assertTrue(String.valueOf(models), models instanceof NewCarModelListActivity);
        // Picking a model finishes both the model list and the brands screen, so control returns
        // to the screen the add started from.
        AppTestSupport.tap(models, model);
        assertTrue(models.isFinishing());
        assertTrue(brands.isFinishing());
    }

    /**
     * Picker data: one brand, two series S1 and S2, and three models whose extIDs match the
     * catalogue.
     */
    private static void putModels() {
        AppTestSupport.server().put("brands", "[{brandName:'大众',brandInitial:'D'}]");
        AppTestSupport.server().put("series", "[{seriesID:'S1',brand:'大众',seriesName:'朗逸'},{seriesID:'S2',brand:'大众',seriesName:'速腾'}]");
        AppTestSupport.server().put("models", "[{extID:'e1',brand:'大众',series:'朗逸',seriesID:'S1',modelName:'朗逸1.5L',modelGroupTag:'2026款'},"
                + "{extID:'e2',brand:'大众',series:'朗逸',seriesID:'S1',modelName:'朗逸2.0T',modelGroupTag:'2026款'},"
                + "{extID:'e3',brand:'大众',series:'速腾',seriesID:'S2',modelName:'速腾1.4T',modelGroupTag:'2026款'}]");
    }

    /** The compare list with the models chosen in the app (series, model pairs), then 开始对比. */
    private static CarCompareDetailActivity compare(String... seriesAndModels) {
        putModels();
        Activity list = open("/CarCompare/CarCompareListActivity", new Bundle());
        // Arguments are read as series and model pairs. An odd count makes the i + 1 read throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < seriesAndModels.length; i += 2) {
            addCar(list, "添加车型", seriesAndModels[i], seriesAndModels[i + 1]);
        }
        AppTestSupport.tap(list, "开始对比");
        return (CarCompareDetailActivity) AppTestSupport.startNext();
    }

    @Test
    public void carsChosenInTheAppAreCompared() {
        putModels();
        Activity list = open("/CarCompare/CarCompareListActivity", new Bundle());
        addCar(list, "添加车型", "朗逸", "朗逸1.5L");
        addCar(list, "添加车型", "朗逸", "朗逸2.0T");
        List<String> texts = AppTestSupport.texts(list);
        assertTrue(texts.toString(), texts.contains("朗逸1.5L") && texts.contains("朗逸2.0T"));
        // Both added cars are saved with isCheck 1, which is what the compare detail reads.
        assertEquals(2, ChooseCarStore.queryChooseCars(ChooseCarModel_Table.isCheck.eq(1)).size());

        AppTestSupport.tap(list, "开始对比");
        Activity detail = AppTestSupport.startNext();
        assertTrue(String.valueOf(detail), detail instanceof CarCompareDetailActivity);
        // "e2,e1": the car added last comes first.
        assertEquals("e2,e1", AppTestSupport.server().lastRequest("/Compare/parameter").param("extID"));
        // every saved car is compared: the header's add opens the brands
        addCar(detail, "+ 添加车型", "速腾", "速腾1.4T");
        // Adding from the detail's header requests only the new car's parameters, and its
        // displacement then shows.
        assertEquals("e3", AppTestSupport.server().lastRequest("/Compare/parameter").param("extID"));
        assertTrue(AppTestSupport.texts(detail).contains("1.4T"));

        AppTestSupport.tap(detail, "车系口碑");
        texts = AppTestSupport.texts(detail.findViewById(R.id.compare_table));
        // A review line joins the author and the content with a full-width colon.
        assertTrue(texts.toString(), texts.contains("车主e1：朗逸1.5L很省油"));
        // Neither the gradeID ge1 nor a bare "0" may appear as the text of any view.
        assertFalse(texts.toString(), texts.contains("ge1") || texts.contains("0"));
    }

    @Test
    public void detailComparesSideBySideAndDifferencesOnDemand() {
        CarCompareDetailActivity detail = compare("朗逸", "朗逸1.5L", "朗逸", "朗逸2.0T");
        // the chosen cars are compared newest first
        assertEquals("e2,e1", AppTestSupport.server().lastRequest("/Compare/parameter").param("extID"));
        List<String> texts = AppTestSupport.texts(detail);
        assertTrue(texts.toString(), texts.contains("朗逸1.5L"));
        assertTrue(texts.contains("朗逸2.0T"));
        assertTrue(texts.contains("车身结构"));
        assertTrue(texts.contains("1.5L"));
        assertTrue(texts.contains("2.0T"));

        // differences only: the row both cars share goes away
        AppTestSupport.tap(detail, "显示模式");
        // 显示更多不同 hides rows whose values match across cars (body structure) and keeps rows that
        // differ (displacement). 显示全部参数 brings every row back.
        AppTestSupport.tap(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "显示更多不同");
        texts = AppTestSupport.texts(detail);
        assertFalse(texts.toString(), texts.contains("车身结构"));
        assertTrue(texts.contains("排量"));
        AppTestSupport.tap(detail, "显示模式");
        AppTestSupport.tap(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "显示全部参数");
        assertTrue(AppTestSupport.texts(detail).contains("车身结构"));

        AppTestSupport.tap(detail, "车系资讯");
        assertTrue(AppTestSupport.texts(detail).contains("朗逸2.0T评测"));
        AppTestSupport.tap(detail, "车系评级");
        // Grade values are shown with 分 appended: "4.5" becomes "4.5分".
        assertTrue(AppTestSupport.texts(detail).contains("4.5分"));
    }

    /** A grade that only the second column's car has still gets its row under 车系评级. */
    @Test
    public void gradesBeyondTheFirstColumnsAreShown() {
        // Adds a second grade, 油耗 with value 3.5, to e1 only. Because columns run newest first
        // (e2, e1), e1 is the second column.
        AppTestSupport.server().put("compare_cars", "[" + car("e1", "朗逸1.5L", "1.5L", "朗逸").replace("value:'4.5'}]", "value:'4.5'},{label:'油耗',value:'3.5'}]")
                + "," + car("e2", "朗逸2.0T", "2.0T", "朗逸") + "]");
        CarCompareDetailActivity detail = compare("朗逸", "朗逸1.5L", "朗逸", "朗逸2.0T");
        AppTestSupport.tap(detail, "车系评级");
        List<String> texts = AppTestSupport.texts(detail.findViewById(R.id.compare_table));
        assertTrue(texts.toString(), texts.contains("油耗") && texts.contains("3.5分"));
    }

    @Test
    public void chooseListAddsASavedCarToTheComparison() {
        putModels();
        Activity list = open("/CarCompare/CarCompareListActivity", new Bundle());
        addCar(list, "添加车型", "朗逸", "朗逸1.5L");
        addCar(list, "添加车型", "朗逸", "朗逸2.0T");
        addCar(list, "添加车型", "速腾", "速腾1.4T");
        // a saved car left out of the comparison: the unchecked row is kept
        AppTestSupport.tap(list, "速腾1.4T");
        assertEquals(2, ChooseCarStore.queryChooseCars(ChooseCarModel_Table.isCheck.eq(1)).size());
        AppTestSupport.tap(list, "开始对比");
        Activity detail = AppTestSupport.startNext();
        AppTestSupport.tap(detail, "+ 添加车型");
        Activity choose = AppTestSupport.startNext();
        assertTrue(choose instanceof CarChooseListActivity);
        // The choose list offers only saved cars that are not in the comparison, here just the
        // unchecked one.
        assertEquals("[速腾1.4T]", AppTestSupport.texts(((ListView) choose.findViewById(R.id.listview))).toString());
        AppTestSupport.tap(choose, "速腾1.4T");
        assertEquals("e3", AppTestSupport.server().lastRequest("/Compare/parameter").param("extID"));
        assertTrue(AppTestSupport.texts(detail).contains("1.4T"));
    }

    @Test
    public void seriesDiscussListsTheSeriesReviewsAndOneInDetail() {
        // The second pair is added last, so its car heads the comparison. The review link opens
        // that car's series.
        Activity detail = compare("速腾", "速腾1.4T", "朗逸", "朗逸1.5L");
        AppTestSupport.tap(detail, "车系口碑");
        AppTestSupport.tap(detail, "查看全部1条口碑");
        Activity discuss = AppTestSupport.startNext();
        assertTrue(String.valueOf(discuss), discuss instanceof UserDiscussActivity);
        // The review list is requested by series name, the series seeded for e1 and e2.
        assertEquals("朗逸", AppTestSupport.server().lastRequest("/Compare/userDiscuss").param("seriesName"));
        List<String> texts = AppTestSupport.texts(discuss);
        // Both cars of the series show their reviews; the car of the other series does not.
        assertTrue(texts.toString(), texts.contains("朗逸1.5L很省油") && texts.contains("朗逸2.0T很省油"));
        assertFalse(texts.contains("速腾1.4T很省油"));
        AppTestSupport.tap(discuss, "朗逸2.0T很省油");
        Activity one = AppTestSupport.startNext();
        assertTrue(one instanceof DiscussDetailActivity);
        assertTrue(AppTestSupport.texts(one).contains("朗逸2.0T很省油"));
    }
}
