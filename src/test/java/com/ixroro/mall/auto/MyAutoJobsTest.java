/*
 * Covers the 我的爱车 flows: listing and deleting cars, paging past the first ten, adding a car with
 * or without a chosen brand and model, editing a plate, refusing a bad plate and filtering repair
 * records by type. Screens are opened by ARouter path with extras through open(), which returns
 * the screen that started. Tests seed server tables and log in as u1 where the car list is
 * involved. They then check the request the screen sent, the server's stored rows and the texts
 * the screens show.
 */
package com.ixroro.mall.auto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixroro.mall.auto.activity.AutoDetailActivity;
import com.ixroro.mall.auto.activity.AutoInfoActivityV3;
import com.ixroro.mall.auto.activity.CenterEditAutoActivity;
import com.ixroro.mall.auto.activity.MaintainEditAutoActivity;
import com.ixroro.mall.auto.activity.RepairRecordActivity;
import com.ixroro.mall.core.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import hxqc.mall.AppTestSupport;

/** My cars, adding a car with its brand and model, records. */
@RunWith(RobolectricTestRunner.class)
public class MyAutoJobsTest {

    private static void login() {
        // u1 and token tk1 go into both the server and the "account" preferences; rows belonging
        // to other users, such as u2, must not appear in u1's list.
        AppTestSupport.server().put("users", "[{\"userID\":\"u1\",\"token\":\"tk1\",\"phoneNumber\":\"13800000000\"}]");
        RuntimeEnvironment.getApplication().getSharedPreferences("account", Context.MODE_PRIVATE).edit()
                .putString("token", "tk1").putString("user", "{\"userID\":\"u1\",\"token\":\"tk1\",\"phoneNumber\":\"13800000000\"}").commit();
    }

    private static Activity open(String path, Bundle extras) {
        // ARouter navigates from the application context; startNext() then hands back the screen
        // that navigation started.
        ARouter.getInstance().build(path).with(extras).navigation(RuntimeEnvironment.getApplication());
        return AppTestSupport.startNext();
    }

    /** 我的爱车 lists the user's cars; 左滑一辆车的行 → 删除 → 确定 deletes it */
    @Test
    public void autoListShowsTheUsersCarsAndAFlungOneIsDeleted() {
        login();
        // Three rows, one of them belonging to u2: the list must show A1 and A3 but not A2.
        AppTestSupport.server().put("myAutos", "[{\"userID\":\"u1\",\"myAutoID\":\"A1\",\"plateNumber\":\"鄂A12345\",\"brand\":\"大众\",\"series\":\"朗逸\",\"autoModel\":\"1.6L\"},"
                + "{\"userID\":\"u2\",\"myAutoID\":\"A2\",\"plateNumber\":\"鄂B00000\"},"
                + "{\"userID\":\"u1\",\"myAutoID\":\"A3\",\"plateNumber\":\"鄂B54321\"}]");
        Bundle extras = new Bundle();
        extras.putInt("flagActivity", -1);
        Activity list = open("/MyAuto/auto_list_Info", extras);
        assertTrue(list instanceof AutoInfoActivityV3);
        assertTrue(AppTestSupport.texts(list).toString(), AppTestSupport.texts(list).contains("鄂A12345"));
        assertFalse(AppTestSupport.texts(list).contains("鄂B00000"));
        // A fling on A1's row starts no screen (startNext() returns null) and brings up 删除;
        // confirming with the dialog's 确定 sends /MyAuto/delete for A1.
        AppTestSupport.fling(AppTestSupport.clickableFor(AppTestSupport.find(list.getWindow().getDecorView(), "鄂A12345")));
        assertNull(AppTestSupport.startNext());
        AppTestSupport.tap(list, "删除");
        AppTestSupport.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals("A1", AppTestSupport.server().lastRequest("/MyAuto/delete").param("myAutoID"));
        // After the delete, the server has dropped A1, and the list has dropped its plate while
        // A3's remains.
        assertTrue(AppTestSupport.server().where("myAutos", "myAutoID", "A1").isEmpty());
        List<String> texts = AppTestSupport.texts(list);
        assertFalse(texts.toString(), texts.contains("鄂A12345"));
        assertTrue(texts.contains("鄂B54321"));
    }

    /** Eleven cars: 我的爱车 shows the first ten; swiping up to the end of the list brings the eleventh. */
    @Test
    public void carsBeyondTheFirstTenComeAtTheEndOfTheList() {
        login();
        StringBuilder autos = new StringBuilder("[");
        // Builds eleven cars, A10 through A20, with plates 鄂A00010 through 鄂A00020; a comma goes
        // before every entry after the first (i > 10).
        for (int i = 10; i <= 20; i++) {
            autos.append(i > 10 ? "," : "").append("{\"userID\":\"u1\",\"myAutoID\":\"A" + i + "\",\"plateNumber\":\"鄂A000" + i + "\"}");
        }
        AppTestSupport.server().put("myAutos", autos + "]");
        Bundle extras = new Bundle();
        extras.putInt("flagActivity", -1);
        Activity list = open("/MyAuto/auto_list_Info", extras);
        ListView rows = list.findViewById(R.id.auto_info_list);
        // The first page holds ten rows.
        assertEquals(10, rows.getCount());
        // Three upward swipes move toward the end of the list; this requests page 2 and adds the
        // eleventh car, so 10 + 1 = 11 rows.
        for (int i = 0; i < 3; i++) {
            AppTestSupport.swipeUp(rows);
        }
        assertEquals("2", AppTestSupport.server().lastRequest("/MyAuto/autoList").param("page"));
        assertEquals(11, rows.getCount());
    }

    /** 我的爱车（还没有车）→ 添加车辆 → 填车牌、车架号（可选品牌车型）→ 保存 */
    private static Activity addCar(String plateNumber, String vin, boolean chooseModel) {
        login();
        Bundle extras = new Bundle();
        extras.putInt("flagActivity", -1);
        Activity list = open("/MyAuto/auto_list_Info", extras);
        assertTrue(AppTestSupport.texts(list).contains("您还没有添加车辆"));
        AppTestSupport.tap(list, "添加车辆");
        Activity form = AppTestSupport.startNext();
        assertTrue(form instanceof MaintainEditAutoActivity);
        ((EditText) form.findViewById(R.id.edit_auto_plate_number)).setText(plateNumber);
        ((EditText) form.findViewById(R.id.edit_auto_vin)).setText(vin);
        if (chooseModel) {
            // Brand, series and model tables are linked by brandID B1 and seriesID SE1; after the
            // picks, the form shows the three names joined by spaces.
            AppTestSupport.server().put("autoBrands", "[{\"groupTag\":\"D\",\"group\":[{\"brandID\":\"B1\",\"brandName\":\"大众\"}]}]");
            AppTestSupport.server().put("autoSeries", "[{\"brandID\":\"B1\",\"brandName\":\"大众\",\"series\":[{\"seriesID\":\"SE1\",\"seriesName\":\"朗逸\"}]}]");
            AppTestSupport.server().put("autoModels", "[{\"seriesID\":\"SE1\",\"year\":\"2018款\",\"autoModel\":[{\"autoModelID\":\"M1\",\"autoModel\":\"1.6L 自动\"}]}]");
            AppTestSupport.tap(form, "选择品牌车型");
            Activity brands = AppTestSupport.startNext();
            AppTestSupport.tap(brands, "大众");
            Activity models = AppTestSupport.startNext();
            // Series and model are both picked on the screen that the brand tap started.
            AppTestSupport.tap(models, "朗逸");
            AppTestSupport.tap(models, "1.6L 自动");
            assertTrue(AppTestSupport.texts(form).toString(), AppTestSupport.texts(form).contains("大众 朗逸 1.6L 自动"));
        } else {
            assertTrue(AppTestSupport.texts(form).contains("选择品牌车型"));
        }
        AppTestSupport.tap(form, "保存");
        return list;
    }

    /**
     * Checks the plate in the save request, exactly one stored car for u1, and the plate taking
     * the place of the empty-list text.
     */
    private static void addedCarIsListed(String plateNumber, String vin, boolean chooseModel) {
        Activity list = addCar(plateNumber, vin, chooseModel);
        assertEquals(plateNumber, AppTestSupport.server().lastRequest("/MyAuto/save").param("plateNumber"));
        assertEquals(1, AppTestSupport.server().where("myAutos", "userID", "u1").size());
        List<String> texts = AppTestSupport.texts(list);
        assertTrue(texts.toString(), texts.contains(plateNumber));
        assertFalse(texts.contains("您还没有添加车辆"));
    }

    @Test
    public void addedCarIsListed() {
        addedCarIsListed("鄂A12345", "LSVAB2BM8JN123456", false);
    }

    @Test
    public void addedCarWithItsChosenModelIsListed() {
        // An empty VIN with a chosen model is still saved, and the save carries autoModelID M1.
        addedCarIsListed("鄂B54321", "", true);
        assertEquals("M1", AppTestSupport.server().lastRequest("/MyAuto/save").param("autoModelID"));
    }

    @Test
    public void editedCarShowsItsNewPlateInTheDetail() {
        login();
        // The seeded car has authenticated 0, and its detail offers 修改车型, which opens the edit
        // form filled with the current plate.
        AppTestSupport.server().put("myAutos", "[{\"userID\":\"u1\",\"myAutoID\":\"A1\",\"plateNumber\":\"鄂A12345\",\"brand\":\"大众\",\"series\":\"朗逸\",\"autoModel\":\"1.6L\",\"authenticated\":0}]");
        Bundle extras = new Bundle();
        extras.putInt("flagActivity", -1);
        Activity list = open("/MyAuto/auto_list_Info", extras);
        AppTestSupport.tap(list, "鄂A12345");
        Activity detail = AppTestSupport.startNext();
        assertTrue(detail instanceof AutoDetailActivity);
        AppTestSupport.tap(detail, "修改车型");
        Activity form = AppTestSupport.startNext();
        assertTrue(form instanceof CenterEditAutoActivity);
        EditText plate = form.findViewById(R.id.edit_auto_plate_number);
        assertEquals("鄂A12345", plate.getText().toString());
        plate.setText("鄂A54321");
        AppTestSupport.tap(form, "保存");
        // Saving finishes the form; the new plate is stored on A1 and shows in both the detail and
        // the list, which are still open underneath.
        assertTrue(form.isFinishing());
        assertEquals("鄂A54321", AppTestSupport.server().where("myAutos", "myAutoID", "A1").get(0).get("plateNumber").getAsString());
        assertTrue(AppTestSupport.texts(detail).toString(), AppTestSupport.texts(detail).contains("鄂A54321"));
        assertTrue(AppTestSupport.texts(list).toString(), AppTestSupport.texts(list).contains("鄂A54321"));
    }

    @Test
    public void badPlateNumberIsRefused() {
        // 鄂A12 is refused with a toast, and no save request reaches the server.
        addCar("鄂A12", "", false);
        assertEquals("请输入正确的车牌号", ShadowToast.getTextOfLatestToast());
        assertNull(AppTestSupport.server().lastRequest("/MyAuto/save"));
    }

    @Test
    public void repairRecordsOfTheCarAreListed() {
        // Two records of car A1, one with type repair and one with type maintenance: the screen
        // requests type repair and shows only the repair record's content.
        AppTestSupport.server().put("repairRecords", "[{\"myAutoID\":\"A1\",\"type\":\"repair\",\"date\":\"2026-10-01\",\"shopName\":\"武昌维修店\",\"content\":\"更换刹车片\",\"amount\":\"400\"},"
                + "{\"myAutoID\":\"A1\",\"type\":\"maintenance\",\"date\":\"2026-09-01\",\"shopName\":\"汉口保养店\",\"content\":\"更换机油\",\"amount\":\"300\"}]");
        Bundle extras = new Bundle();
        extras.putString("myAutoID", "A1");
        Activity activity = open("/MyAuto/repair_order", extras);
        assertTrue(activity instanceof RepairRecordActivity);
        String texts = AppTestSupport.texts(activity).toString();
        assertTrue(texts, texts.contains("更换刹车片"));
        assertFalse(texts.contains("更换机油"));
        assertEquals("repair", AppTestSupport.server().lastRequest("/MyAuto/repairRecord").param("type"));
    }
}
