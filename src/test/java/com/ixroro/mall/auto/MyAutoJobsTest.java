package com.ixroro.mall.auto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixroro.mall.auto.activity.AutoInfoActivityV3;
import com.ixroro.mall.auto.activity.MaintainEditAutoActivity;
import com.ixroro.mall.auto.activity.RepairRecordActivity;
import com.ixroro.mall.auto.activity.automodel.ChooseAutoModelActivity;
import com.ixroro.mall.core.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import hxqc.mall.AppTestSupport;

/** Job 5: my cars, adding a car with its brand and model, records. */
@RunWith(RobolectricTestRunner.class)
public class MyAutoJobsTest {

    private static void login() {
        AppTestSupport.server().put("users", "[{\"userID\":\"u1\",\"token\":\"tk1\",\"phoneNumber\":\"13800000000\"}]");
        RuntimeEnvironment.getApplication().getSharedPreferences("account", Context.MODE_PRIVATE).edit()
                .putString("token", "tk1").putString("user", "{\"userID\":\"u1\",\"token\":\"tk1\",\"phoneNumber\":\"13800000000\"}").commit();
    }

    private static Activity open(String path, Bundle extras) {
        ARouter.getInstance().build(path).with(extras).navigation(RuntimeEnvironment.getApplication());
        return AppTestSupport.startNext();
    }

    @Test
    public void autoListShowsTheUsersCars() {
        login();
        AppTestSupport.server().put("myAutos", "[{\"userID\":\"u1\",\"myAutoID\":\"A1\",\"plateNumber\":\"鄂A12345\",\"brand\":\"大众\",\"series\":\"朗逸\",\"autoModel\":\"1.6L\"},"
                + "{\"userID\":\"u2\",\"myAutoID\":\"A2\",\"plateNumber\":\"鄂B00000\"}]");
        Bundle extras = new Bundle();
        extras.putInt("flagActivity", -1);
        Activity activity = open("/MyAuto/auto_list_Info", extras);
        assertTrue(activity instanceof AutoInfoActivityV3);
        assertTrue(AppTestSupport.texts(activity).toString(), AppTestSupport.texts(activity).contains("鄂A12345"));
        assertFalse(AppTestSupport.texts(activity).contains("鄂B00000"));
    }

    @Test
    public void badPlateNumberIsRefused() {
        login();
        Activity activity = open("/MyAuto/MaintainEditAuto", new Bundle());
        assertTrue(activity instanceof MaintainEditAutoActivity);
        ((EditText) activity.findViewById(R.id.edit_auto_plate_number)).setText("鄂A12");
        activity.findViewById(R.id.edit_auto_save).performClick();
        assertEquals("请输入正确的车牌号", ShadowToast.getTextOfLatestToast());
        assertNull(AppTestSupport.server().lastRequest("/MyAuto/save"));
    }

    @Test
    public void badVinIsRefused() {
        login();
        Activity activity = open("/MyAuto/MaintainEditAuto", new Bundle());
        ((EditText) activity.findViewById(R.id.edit_auto_plate_number)).setText("鄂A12345");
        ((EditText) activity.findViewById(R.id.edit_auto_vin)).setText("LSV123");
        activity.findViewById(R.id.edit_auto_save).performClick();
        assertEquals("请输入正确的车架号", ShadowToast.getTextOfLatestToast());
        assertNull(AppTestSupport.server().lastRequest("/MyAuto/save"));
    }

    @Test
    public void addedCarWithChosenModelIsStored() {
        login();
        AppTestSupport.server().put("autoSeries", "[{\"brandID\":\"B1\",\"brandName\":\"大众\",\"series\":[{\"seriesID\":\"SE1\",\"seriesName\":\"朗逸\"}]}]");
        AppTestSupport.server().put("autoModels", "[{\"seriesID\":\"SE1\",\"year\":\"2018款\",\"autoModel\":[{\"autoModelID\":\"M1\",\"autoModel\":\"1.6L 自动\"}]}]");
        Bundle extras = new Bundle();
        extras.putString(ChooseAutoModelActivity.KEY_BRAND, "大众");
        extras.putString(ChooseAutoModelActivity.KEY_BRAND_ID, "B1");
        Activity chooser = open("/Common/choose_auto_model", extras);
        assertTrue(AppTestSupport.texts(chooser).toString(), AppTestSupport.texts(chooser).contains("朗逸"));

        Activity activity = open("/MyAuto/MaintainEditAuto", new Bundle());
        ((EditText) activity.findViewById(R.id.edit_auto_plate_number)).setText("鄂A12345");
        ((EditText) activity.findViewById(R.id.edit_auto_vin)).setText("LSVAB2BM8JN123456");
        activity.findViewById(R.id.edit_auto_save).performClick();
        AppTestSupport.settle();
        assertEquals("鄂A12345", AppTestSupport.server().lastRequest("/MyAuto/save").param("plateNumber"));
        assertEquals(1, AppTestSupport.server().where("myAutos", "userID", "u1").size());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void repairRecordsOfTheCarAreListed() {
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
