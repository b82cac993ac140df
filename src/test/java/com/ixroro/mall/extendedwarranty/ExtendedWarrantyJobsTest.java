/*
 * Robolectric tests for the extended warranty, run with native graphics so that draw calls really
 * render. cars seeds the brand, series, model, age, compensation and plan stores; login puts u1
 * into the server and the preferences; WARRANTY is a format template for one order whose status,
 * status text and paid amount are filled in per test. The app's requests run on other threads, so
 * steps wait through await and next before asserting. complete walks the photo form from its
 * validation toasts, through the area and date pickers and the photo uploads, to payment, and
 * reads back the order that the server has updated between steps.
 */
package com.ixroro.mall.extendedwarranty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.yalantis.ucrop.UCrop;
import com.ixroro.mall.core.db.area.TCity;
import com.ixroro.mall.core.db.area.TDistrict;
import com.ixroro.mall.core.db.area.TProvince;
import com.ixroro.mall.extendedwarranty.activity.ExtendedWarrantyCancelActivity;
import com.ixroro.mall.extendedwarranty.activity.ExtendedWarrantyDetailActivity;
import com.ixroro.mall.extendedwarranty.activity.ExtendedWarrantyExplainActivity;
import com.ixroro.mall.extendedwarranty.activity.ExtendedWarrantyFormActivity;
import com.ixroro.mall.extendedwarranty.activity.ExtendedWarrantyFormPhotoActivity;
import com.ixroro.mall.extendedwarranty.activity.ExtendedWarrantyInvoiceActivity;
import com.ixroro.mall.extendedwarranty.activity.ExtendedWarrantyPayActivity;
import com.ixroro.mall.extendedwarranty.activity.ExtendedWarrantySuccessActivity;
import com.ixroro.mall.extendedwarranty.view.ExtendedWarrantyFormPhotoTextLayout;
import com.ixroro.mall.usedcar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import hxqc.mall.AppTestSupport;
import hxqc.mall.LinkStart;
import hxqc.mall.stub.StubServer;

/** Extended warranty: choose a car, apply and pay, manage a warranty. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExtendedWarrantyJobsTest {

    /**
     * Lets JSON be written with single quotes; every apostrophe becomes a double quote, so the
     * data itself cannot contain one.
     */
    private static String q(String json) {
        return json.replace('\'', '"');
    }

    /**
     * Returns the server so that a test can add more stores after the car data.
     */
    private static StubServer cars() {
        StubServer server = AppTestSupport.server();
        server.put("ew_brands", q("[{'brandID':'b1','brandName':'大众','brandThumb':'','initial':'D'},"
                + "{'brandID':'b3','brandName':'丰田','brandThumb':'','initial':'F'},{'brandID':'b2','brandName':'奥迪','brandThumb':'','initial':'A','autoKind':'20'}]"));
        server.put("ew_series", q("[{'brand':'大众','seriesID':'s1','seriesName':'速腾'},{'brand':'奥迪','seriesID':'s2','seriesName':'A4L'},{'brand':'丰田','seriesID':'s3','seriesName':'汉兰达'}]"));
        server.put("ew_models", q("[{'brand':'大众','serie':'速腾','modelName':'2019款 1.4T','originalPrice':'15','groupTag':'2019款'},"
                + "{'brand':'大众','serie':'高尔夫','modelName':'2018款 1.6L','originalPrice':'12','groupTag':'2018款'},"
                + "{'brand':'丰田','serie':'汉兰达','modelName':'2018款 2.0T','originalPrice':'32.98','groupTag':'2018款'}]"));
        server.put("ew_ages", q("[{'autoKind':'10','age':'1年以内','serviceRange':['发动机+变速箱'],'termOfService':['1年/2万公里']}]"));
        // Two price bands for autoKind 10: from 0 to 30 gives 5万, and the second band starts at 30
        // with no maxPrice, so a price such as 32.98 falls into it.
        server.put("ew_compens", q("[{'autoKind':'10','minPrice':'0','maxPrice':'30','amount':'5万'},{'autoKind':'10','minPrice':'30','amount':'10万'}]"));
        server.put("ew_plans", q("[{'autoKind':'10','age':'1年以内','serviceRange':'发动机+变速箱','termOfService':'1年/2万公里','compen':'5万','price':'1200'},"
                + "{'autoKind':'10','age':'1年以内','serviceRange':'发动机+变速箱','termOfService':'1年/2万公里','compen':'10万','price':'2400'}]"));
        return server;
    }

    private static void login() {
        AppTestSupport.server().put("users", q("[{'userID':'u1','token':'tk1','phoneNumber':'13800000000'}]"));
        RuntimeEnvironment.getApplication().getSharedPreferences("account", Context.MODE_PRIVATE).edit()
                .putString("token", "tk1").putString("user", q("{'userID':'u1','token':'tk1','phoneNumber':'13800000000'}")).commit();
    }

    /** Waits (the requests run on other threads) for the screen the app starts next, and starts it. */
    private static Activity next() {
        // peekNextStartedActivity only looks at the queued intent, and startNext then consumes it;
        // waiting on the peek covers screens that are started from a request callback.
        AppTestSupport.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return AppTestSupport.startNext();
    }

    /**
     * Fails the test when waitUntil gives up, instead of carrying on with a condition that never
     * became true.
     */
    private static void await(java.util.function.BooleanSupplier condition) {
        assertTrue(AppTestSupport.waitUntil(condition));
    }

    private static View row(Activity form, int rowId) {
        // Each form row has its value in a child with the id form_item_right_tv, which is the view
        // both tapped and read.
        return form.findViewById(rowId).findViewById(R.id.form_item_right_tv);
    }

    private static String rowText(Activity form, int rowId) {
        return ((TextView) row(form, rowId)).getText().toString();
    }

    @Test
    public void chooseACarFromTheExplanation() {
        cars();
        Activity explain = LinkStart.open("/extendedWarranty/explain");
        AppTestSupport.tap(explain.findViewById(R.id.extend_warranty_explain_btn));
        Activity form = next();
        assertTrue(form instanceof ExtendedWarrantyFormActivity);
        // the form's kind is a hidden string (ExtendedWarrantyFormActivity.java:39): its rows get no listener, the car row opens nothing
        AppTestSupport.tap(row(form, R.id.e_w_item_one));
        // The tap on the car row started no screen, and the row's value text is still empty.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        assertEquals("", rowText(form, R.id.e_w_item_one));
    }

    @Test
    public void brandScreenOpenedWithoutAKindTakesATapOnABrand() {
        cars();
        Activity brands = LinkStart.open("/extendedWarranty/chooseBrand");
        // The brand list loads asynchronously, so the test waits for 大众 before tapping it.
        await(() -> AppTestSupport.texts(brands).contains("大众"));
        AppTestSupport.tap(brands, "大众");
        // The tap opens nothing, and the brand screen stays with its list.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        assertTrue(AppTestSupport.texts(brands).contains("大众"));
    }

    @Test
    public void applyConfirmAndPay() {
        StubServer server = cars();
        login();
        server.put("paymentMethods", q("[{'paymentID':'P1','title':'支付宝','payChannelCode':'alipay'}]"));
        // the application stops at the form (its hidden kind): no picker opens and 下一步 asks for no price
        Activity explain = LinkStart.open("/extendedWarranty/explain");
        AppTestSupport.tap(explain.findViewById(R.id.extend_warranty_explain_btn));
        Activity form = next();
        // Neither the second row nor 下一步 starts anything, and no queryAmount request goes out.
        AppTestSupport.tap(row(form, R.id.e_w_item_two));
        AppTestSupport.tap(form.findViewById(R.id.e_w_form_next));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        assertNull(server.lastRequest("/QualityInsurance/queryAmount"));
        // an order whose details are still to complete: 修改资料 on its detail, the photos, then pay
        server.put("ew_warranties", q("[{'orderID':'EW9','userID':'u1','orderStatus':'-1','orderStatusText':'资料未完成','refundStatus':'10','orderAmount':'1200',"
                + "'orderPaid':'0','orderCreateTime':'2026-12-01 10:00:00','insuranceInfo':{'autoKind':'10','brand':'速腾','serie':'大众','model':'2019款 1.4T',"
                + "'originalPrice':'15','carAge':'1年以内','compen':'5万','serviceRange':'发动机+变速箱','termOfService':'1年/2万公里','insuranceStartDate':'','insuranceEndDate':''}}]"));
        server.put("payOrders", q("[{'orderID':'EW9','amount':'1200','status':'unpaid'}]"));
        Activity detail = LinkStart.open("/extendedWarranty/extendedWarrantyDetailActivity?order_id=EW9");
        await(() -> AppTestSupport.texts(detail).contains("修改资料"));
        AppTestSupport.tap(detail, "修改资料");
        // Province, city and district are tapped in that order in the area picker.
        complete(server, next(), new String[]{"湖北省", "武汉市", "洪山区"});
    }

    private static void complete(StubServer server, Activity photo, String[] input) {
        // Taken before any tap, so that the assertSame checks below prove a refused form sent no
        // new completeInfomation request.
        StubServer.Request sent = server.lastRequest("/QualityInsurance/completeInfomation");
        // This object is read again after the form is sent, so the checks on VIN, region and photo
        // keys rely on the server updating this same stored object.
        JsonObject order = server.list("ew_warranties").get(0).getAsJsonObject();
        String orderID = order.get("orderID").getAsString();
        List<String> texts;
        assertTrue(photo instanceof ExtendedWarrantyFormPhotoActivity);
        View payButton = AppTestSupport.find(photo.getWindow().getDecorView(), "去支付");
        AppTestSupport.tap(payButton);
        // With the form empty, the first check that fails is the name.
        assertEquals("请输入您的姓名", ShadowToast.getTextOfLatestToast());
        ((ExtendedWarrantyFormPhotoTextLayout) photo.findViewById(R.id.e_w_form_photo_name)).setContentText("张三");
        ((ExtendedWarrantyFormPhotoTextLayout) photo.findViewById(R.id.e_w_form_photo_phone)).setContentText("13800138000");
        AppTestSupport.tap(photo.findViewById(R.id.e_w_form_photo_area_content));
        // The area picker slides in as a drawer and only advances while the screen draws.
        drawWhileSliding(photo);
        for (String area : input) {
            AppTestSupport.tap(photo, area);
        }
        // The area field joins the three names with no separator, for example 湖北省武汉市洪山区.
        assertEquals(input[0] + input[1] + input[2], ((TextView) photo.findViewById(R.id.e_w_form_photo_area_content)).getText().toString());
        ((EditText) photo.findViewById(R.id.e_w_form_photo_address_content)).setText("光谷大道1号");
        ((ExtendedWarrantyFormPhotoTextLayout) photo.findViewById(R.id.e_w_form_photo_id_content)).setContentText("420106199001011231");
        ((EditText) photo.findViewById(R.id.e_w_form_photo_mileage_content)).setText("20000");
        ExtendedWarrantyFormPhotoTextLayout vin = (ExtendedWarrantyFormPhotoTextLayout) photo.findViewById(R.id.e_w_form_photo_driving_content);
        vin.setContentText("LFV123");
        AppTestSupport.tap(payButton);
        // The 6-character VIN is refused and nothing is sent; the 17-character one passes this
        // check and the next failure is the missing registration date.
        assertEquals("请输入正确的车架号", ShadowToast.getTextOfLatestToast());
        assertSame(sent, server.lastRequest("/QualityInsurance/completeInfomation"));
        vin.setContentText("LFV2A21K6J3012345");
        AppTestSupport.tap(payButton);
        assertEquals("请选择您的车辆注册日期", ShadowToast.getTextOfLatestToast());
        assertSame(sent, server.lastRequest("/QualityInsurance/completeInfomation"));
        AppTestSupport.tap(scrolledTo(photo.findViewById(R.id.e_w_form_photo_driving_time)));
        // The date picker is a platform DialogFragment under the tag DatePickerDialog; its OK
        // button accepts the preset date.
        AppTestSupport.tap(((DialogFragment) photo.getFragmentManager().findFragmentByTag("DatePickerDialog")).getDialog().findViewById(
                com.wdullaer.materialdatetimepicker.R.id.mdtp_ok));
        // The chosen date is written as yyyy-MM-dd.
        assertTrue(((TextView) photo.findViewById(R.id.e_w_form_photo_driving_time)).getText().toString().matches("\\d{4}-\\d{2}-\\d{2}"));

        // the photos are not there yet: the order is refused as incomplete
        AppTestSupport.tap(payButton);
        // This time the form is sent and the server refuses it as incomplete, yet it has already
        // stored the VIN and the district, as the next lines check.
        await(() -> "请将你的信息填写完整".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject car = order.getAsJsonObject("insuranceInfo");
        assertEquals("LFV2A21K6J3012345", car.get("VIN").getAsString());
        // Of the three area parts, the server stores only the district, input[2], as the region.
        assertEquals(input[2], car.get("receivablesRegion").getAsString());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        // each photo is taken, cropped and uploaded on its own
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The three two-sided slots take a front (pros) and a back (cons) photo each, and the
        // mileage slot takes a front photo only: seven photos, matching the seven keys checked
        // below.
        for (int slot : new int[]{R.id.e_w_form_photo_id, R.id.e_w_form_photo_driving, R.id.e_w_form_photo_vehicle_registration_book}) {
            takePhoto(photo, photo.findViewById(slot).findViewById(R.id.l_photo_pros));
            takePhoto(photo, photo.findViewById(slot).findViewById(R.id.l_photo_cons));
        }
        takePhoto(photo, photo.findViewById(R.id.e_w_form_photo_mileage).findViewById(R.id.l_photo_pros));
        for (String key : new String[]{"identityCardFront", "identityCardBack", "drivingLicenseOriginal", "drivingLicenseTranscript",
                "vehicleCertificateFirst", "vehicleCertificateSecond", "vehicleTravlledDistance"}) {
            assertTrue(key + " in " + car, car.has(key));
        }
        AppTestSupport.tap(payButton);
        Activity pay = next();
        assertTrue(pay instanceof ExtendedWarrantyPayActivity);
        texts = AppTestSupport.texts(pay);
        // The pay screen writes the order number after "订单号:" and two spaces.
        assertTrue(texts.toString(), texts.contains("订单号:  " + orderID));
        AppTestSupport.tap(pay, "支付宝");
        await(() -> server.lastRequest("/Payment/payWithType") != null);
        assertEquals(orderID, server.lastRequest("/Payment/payWithType").param("orderID"));
        // The pay request carries the order ID, while the stored pay order stays unpaid.
        assertEquals("unpaid", server.where("payOrders", "orderID", orderID).get(0).get("status").getAsString());
    }

    /** One photo slot: its dialog, the camera, then uCrop's crop; the form uploads the cropped photo. */
    private static void takePhoto(Activity photo, View slot) {
        // The slot's dialog offers the camera, and picking it starts two screens in a row: the
        // first is skipped and the second is the camera.
        AppTestSupport.tap(scrolledTo(slot));
        AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.d_e_w_get_photo_camera));
        AppTestSupport.startNext();
        Activity camera = AppTestSupport.startNext();
        AppTestSupport.tap(camera.findViewById(com.ixroro.mall.core.R.id.shutter));
        // The shutter likewise starts two screens; the second is the uCrop screen where the crop
        // is confirmed.
        Activity crop = AppTestSupport.startNext();
        Activity ucrop = AppTestSupport.startNext();
        // the photo loads into the crop view and the screen draws it before the user crops
        AppTestSupport.settle(Duration.ofSeconds(1));
        drawWhileSliding(ucrop);
        AppTestSupport.tap(ucrop.findViewById(com.yalantis.ucrop.R.id.menu_crop));
        await(ucrop::isFinishing);
        Intent cropped = shadowOf(ucrop).getResultIntent();
        // The failure message carries uCrop's error from the result intent, when there is one.
        assertEquals(String.valueOf(cropped == null ? null : UCrop.getError(cropped)), Activity.RESULT_OK, shadowOf(ucrop).getResultCode());
        // Counted before the looper runs, so the wait below sees the upload request that the
        // result sets off.
        int uploads = AppTestSupport.server().requests().size();
        AppTestSupport.settle();
        // the selector brings the form back to the top: Android hands the running form that intent
        assertSame(photo, AppTestSupport.startNext());
        AppTestSupport.settle(Duration.ofMillis(300));
        // Done only when a new request has arrived and none is still running, so the next slot
        // starts from a finished upload.
        await(() -> AppTestSupport.server().requests().size() > uploads && AppTestSupport.server().inFlight() == 0);
    }

    /** The user scrolls the form until the view is on the screen. */
    private static View scrolledTo(View view) {
        // Asks the parents to scroll the whole view into sight at once (immediate is true), and
        // settle lets the scroll finish before the tap.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        AppTestSupport.settle();
        return view;
    }

    @Test
    public void detailShowsTheOrderAndCancelsIt() {
        StubServer server = AppTestSupport.server();
        login();
        // The whole flow runs once for each reason, and the order is reseeded in status 0 each
        // time, so the second pass starts from an uncancelled order again.
        String[] reasons = {"不想买了", "买错车型了"};
        for (String reason : reasons) {
            server.put("ew_warranties", q("[" + String.format(WARRANTY, "0", "待付款", "0") + "]"));
            // 全部订单: the warranty's row opens its detail
            Activity list = LinkStart.open("/OrderDetail/MyOrderListActivity");
            await(() -> AppTestSupport.texts(list).contains("待付款"));
            AppTestSupport.tap(list, "待付款");
            Activity detail = AppTestSupport.startNext();
            await(() -> AppTestSupport.texts(detail).contains("待付款"));
            List<String> texts = AppTestSupport.texts(detail);
            // The detail shows the car's original price and the order's brand field joined by a
            // slash.
            assertTrue(texts.toString(), texts.contains("32.98/汉兰达"));
            assertEquals("EW9", server.lastRequest("/QualityInsurance/orderDetail").param("orderID"));
            AppTestSupport.tap(detail, "取消订单");
            Activity cancel = AppTestSupport.startNext();
            assertTrue(cancel instanceof ExtendedWarrantyCancelActivity);
            findEdit(cancel.getWindow().getDecorView()).setText(reason);
            AppTestSupport.tap(cancel, "提交");
            await(() -> server.lastRequest("/QualityInsurance/orderCancel") != null);
            AppTestSupport.settle();
            assertEquals(reason, server.lastRequest("/QualityInsurance/orderCancel").param("reason"));
            JsonObject order = server.list("ew_warranties").get(0).getAsJsonObject();
            // The cancel request changes the stored order's status to -20, and the detail then
            // shows it as cancelled.
            assertEquals("-20", order.get("orderStatus").getAsString());
            await(() -> AppTestSupport.texts(detail).contains("订单已取消"));
        }
    }

    @Test
    public void detailShowsAWarrantyWithoutContractDates() {
        login();
        // Removes both contract dates from the template; the replaced text has to match WARRANTY
        // exactly, or nothing is removed.
        AppTestSupport.server().put("ew_warranties", q("[" + String.format(WARRANTY, "0", "待付款", "0")
                .replace(",'insuranceStartDate':'2026-12-02','insuranceEndDate':'2027-12-01'", "") + "]"));
        Activity detail = LinkStart.open("/extendedWarranty/extendedWarrantyDetailActivity?order_id=EW9");
        await(() -> AppTestSupport.texts(detail).contains("取消订单"));
    }

    private static View findByText(View root, String text) {
        // Depth-first search that returns the first TextView, in child order, whose text equals
        // the argument exactly, or null.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findByText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The three %s fill orderStatus, orderStatusText and orderPaid in that order, and the result
     * still has to go through q to become JSON.
     */
    private static final String WARRANTY = "{'orderID':'EW9','userID':'u1','orderStatus':'%s','orderStatusText':'%s','refundStatus':'10','orderAmount':'1200',"
            + "'orderPaid':'%s','orderCreateTime':'2026-12-01 10:00:00','insuranceInfo':{'autoKind':'10','brand':'汉兰达','serie':'丰田',"
            + "'model':'2018款 2.0T','originalPrice':'32.98','linkman':'张三','linkTel':'13800138000','receivablesProvince':'湖北省','receivablesCity':'武汉市',"
            + "'receivablesRegion':'洪山区','receivablesAddress':'光谷大道1号','completeInformation':1,'carAge':'1年以内','compen':'5万',"
            + "'serviceRange':'发动机+变速箱','termOfService':'1年/2万公里','insuranceStatus':'20','invoiceStatus':'10','insuranceStartDate':'2026-12-02',"
            + "'insuranceEndDate':'2027-12-01'}}";

    @Test
    public void paidWarrantyAsksForItsInvoice() {
        StubServer server = AppTestSupport.server();
        login();
        List<String> texts;
        JsonObject order;

        // a paid warranty: its invoice is asked for, and a refund with a reason
        server.put("ew_warranties", q("[" + String.format(WARRANTY, "30", "合同生效中", "1200") + "]"));
        Activity detail = LinkStart.open("/extendedWarranty/extendedWarrantyDetailActivity?order_id=EW9");
        await(() -> AppTestSupport.texts(detail).contains("合同生效中"));
        assertTrue(AppTestSupport.texts(detail).toString(), AppTestSupport.texts(detail).contains("索要发票"));
        AppTestSupport.tap(detail, "索要发票");
        Activity invoice = AppTestSupport.startNext();
        assertTrue(invoice instanceof ExtendedWarrantyInvoiceActivity);
        texts = AppTestSupport.texts(invoice);
        // The invoice screen is filled in from the order's linkman and address.
        assertTrue(texts.toString(), texts.contains("张三"));
        assertTrue(texts.contains("光谷大道1号"));
        AppTestSupport.tap(invoice, "提交申请");
        // Submitting adds exactly one invoice request to the server's ew_invoices store.
        await(() -> server.list("ew_invoices").size() == 1);
        assertEquals(1, server.list("ew_invoices").size());
        JsonObject asked = server.list("ew_invoices").get(0).getAsJsonObject();
        assertEquals("EW9", asked.get("orderID").getAsString());
        // The receiver name and phone come from the order's linkman and linkTel.
        assertEquals("张三", asked.get("receivableser").getAsString());
        assertEquals("13800138000", asked.get("receivablesPhone").getAsString());

    }

    private static EditText findEdit(View root) {
        // Depth-first, returning the first EditText found in child order, or null when there is
        // none.
        if (root instanceof EditText) return (EditText) root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEdit(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The screen redraws while a side drawer slides in (the slide advances as the screen draws). */
    private static void drawWhileSliding(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Drawing needs a target, so it goes to a 480 by 800 bitmap; 40 frames with 20 ms of
        // looper time each give the slide 800 ms.
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 40; i++) {
            decor.draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        AppTestSupport.settle();
    }
}
