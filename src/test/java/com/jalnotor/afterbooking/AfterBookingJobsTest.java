/*
 * Robolectric tests for after-sales booking. They open BookingActivity and BookingSuccessActivity
 * through ARouter against the stub server. Each test calls login first, and openBooking seeds a
 * shop, two cars of u1 and one time slot, then opens booking for car A1. bookAtTheShop taps the
 * shop, picks the slot in the dialog that appears, then taps 立即预约. The tests then check either a
 * refusal toast with no booking stored, or the created request and the success screen.
 */
package com.jalnotor.afterbooking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalnotor.afterbooking.activity.BookingActivity;
import com.jalnotor.afterbooking.activity.BookingSuccessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import hxqc.mall.AppTestSupport;

/** After-sales booking at a shop and the booking with its score goods. */
@RunWith(RobolectricTestRunner.class)
public class AfterBookingJobsTest {

    /**
     * Logs in u1 with only a token and phone number, seeding the server's user and the cached
     * account with the same JSON.
     */
    private static void login() {
        AppTestSupport.server().put("users", "[{\"userID\":\"u1\",\"token\":\"tk1\",\"phoneNumber\":\"13800000000\"}]");
        RuntimeEnvironment.getApplication().getSharedPreferences("account", Context.MODE_PRIVATE).edit()
                .putString("token", "tk1").putString("user", "{\"userID\":\"u1\",\"token\":\"tk1\",\"phoneNumber\":\"13800000000\"}").commit();
    }

    /**
     * Unlike the order tests' open, this one does not clear earlier activity starts before
     * routing.
     */
    private static Activity open(String path, Bundle extras) {
        ARouter.getInstance().build(path).with(extras).navigation(RuntimeEnvironment.getApplication());
        return AppTestSupport.startNext();
    }

    @Test
    public void bookingListsTheShops() {
        login();
        AppTestSupport.server().put("maintenanceShops", "[{\"shopID\":\"S1\",\"shopTitle\":\"汉口保养店\",\"city\":\"武汉\",\"distance\":\"1\"}]");
        AppTestSupport.server().put("myAutos", "[{\"userID\":\"u1\",\"myAutoID\":\"A1\",\"plateNumber\":\"鄂A12345\",\"VIN\":\"LSVAB2BM8JN123456\"}]");
        Bundle extras = new Bundle();
        extras.putString("myAutoID", "A1");
        Activity activity = open("/AfterBooking/BookingActivity", extras);
        assertTrue(activity instanceof BookingActivity);
        assertTrue(AppTestSupport.texts(activity).toString(), AppTestSupport.texts(activity).contains("汉口保养店"));
    }

    /**
     * A1 has a series and model, shown as 朗逸 1.6L. A2 is the car picked in the change test. The
     * single slot is enabled and can take two bookings.
     */
    private static Activity openBooking() {
        AppTestSupport.server().put("maintenanceShops", "[{\"shopID\":\"S1\",\"shopTitle\":\"汉口保养店\",\"city\":\"武汉\",\"distance\":\"1\"}]");
        AppTestSupport.server().put("myAutos", "[{\"userID\":\"u1\",\"myAutoID\":\"A1\",\"plateNumber\":\"鄂A12345\",\"VIN\":\"LSVAB2BM8JN123456\",\"series\":\"朗逸\",\"autoModel\":\"1.6L\"},"
                + "{\"userID\":\"u1\",\"myAutoID\":\"A2\",\"plateNumber\":\"鄂B54321\",\"series\":\"卡罗拉\",\"autoModel\":\"1.2T\"}]");
        AppTestSupport.server().put("reservationTimes", "[{\"shopID\":\"S1\",\"time\":\"2026-12-20 09:00\",\"enable\":1,\"bookableCount\":2}]");
        Bundle extras = new Bundle();
        extras.putString("myAutoID", "A1");
        return open("/AfterBooking/BookingActivity", extras);
    }

    @Test
    public void bookingWithoutShopIsRefused() {
        login();
        Activity activity = openBooking();
        AppTestSupport.tap(activity, "立即预约");
        assertEquals("请选择要预约的门店", ShadowToast.getTextOfLatestToast());
        assertNull(AppTestSupport.server().lastRequest("/ReservationMaintain/created"));
    }

    /** 点门店，在弹出的时段中选一个，立即预约 */
    private static void bookAtTheShop(Activity activity) {
        AppTestSupport.tap(activity, "汉口保养店");
        // The time slots are shown in a dialog, so the slot is looked up in the latest dialog's
        // window, not in the activity.
        AppTestSupport.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "2026-12-20 09:00");
        AppTestSupport.tap(activity, "立即预约");
    }

    @Test
    public void bookingIsSentForTheChosenShopAndCar() {
        login();
        Activity activity = openBooking();
        assertTrue(AppTestSupport.texts(activity).toString(), AppTestSupport.texts(activity).contains("朗逸 1.6L"));
        bookAtTheShop(activity);
        assertEquals("S1", AppTestSupport.server().lastRequest("/ReservationMaintain/created").param("shopID"));
        assertEquals("A1", AppTestSupport.server().lastRequest("/ReservationMaintain/created").param("myAutoID"));
        // The latest toast is the failure message, so a refused booking explains why no record was
        // stored.
        assertEquals(ShadowToast.getTextOfLatestToast(), 1, AppTestSupport.server().list("bookings").size());
        Activity success = AppTestSupport.startNext();
        assertTrue(success instanceof BookingSuccessActivity);
        assertTrue(AppTestSupport.texts(success).toString(), AppTestSupport.texts(success).contains("车  牌  号：鄂A12345"));
    }

    @Test
    public void bookingGoesOutWithTheChangedCar() {
        login();
        Activity activity = openBooking();
        AppTestSupport.tap(activity, "更换车辆");
        Activity cars = AppTestSupport.startNext();
        AppTestSupport.tap(cars, "鄂B54321");
        // Picking a car finishes the car list, and the booking header switches to A2's series and
        // model.
        assertTrue(cars.isFinishing());
        assertTrue(AppTestSupport.texts(activity).toString(), AppTestSupport.texts(activity).contains("卡罗拉 1.2T"));
        bookAtTheShop(activity);
        assertEquals("A2", AppTestSupport.server().lastRequest("/ReservationMaintain/created").param("myAutoID"));
    }

    @Test
    public void bookingWithoutTimeIsRefused() {
        login();
        Activity activity = openBooking();
        AppTestSupport.tap(activity, "汉口保养店");
        // Dismissing the slot dialog leaves the shop chosen but no time.
        ShadowDialog.getLatestDialog().dismiss();
        AppTestSupport.tap(activity, "立即预约");
        assertEquals("请选择预约时间", ShadowToast.getTextOfLatestToast());
        assertEquals(0, AppTestSupport.server().list("bookings").size());
    }

    @Test
    public void bookingWithShortPlateIsRefused() {
        login();
        Activity activity = openBooking();
        ((EditText) ((ViewGroup) activity.findViewById(R.id.a_booking_header_plate_number)).getChildAt(0)).setText("鄂A1234");
        bookAtTheShop(activity);
        assertEquals("请输入正确的车牌号", ShadowToast.getTextOfLatestToast());
        assertEquals(0, AppTestSupport.server().list("bookings").size());
    }

    @Test
    public void bookingSuccessShowsTheBooking() {
        login();
        // The success screen requests the booking's detail by the orderID extra, then shows the
        // seeded plate.
        AppTestSupport.server().put("bookings", "[{\"orderID\":\"B1\",\"userID\":\"u1\",\"plateNumber\":\"鄂A12345\",\"name\":\"张三\",\"phone\":\"13800000000\","
                + "\"apppintmentDate\":\"2026-12-20 09:00\",\"shopPoint\":{\"shopName\":\"汉口保养店\"}}]");
        Bundle extras = new Bundle();
        extras.putString("myAutoID", "A1");
        extras.putString("orderID", "B1");
        Activity activity = open("/AfterBooking/BookingSuccessActivity", extras);
        assertTrue(activity instanceof BookingSuccessActivity);
        assertEquals("B1", AppTestSupport.server().lastRequest("/Order/reservationMaintainDetail").param("orderID"));
        String texts = AppTestSupport.texts(activity).toString();
        assertTrue(texts, texts.contains("鄂A12345"));
    }
}
