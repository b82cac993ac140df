package com.ixroro.mall.extendedwarranty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixroro.mall.core.db.area.TCity;
import com.ixroro.mall.core.db.area.TDistrict;
import com.ixroro.mall.core.db.area.TProvince;
import com.ixroro.mall.extendedwarranty.activity.ExtendedWarrantyCancelActivity;
import com.ixroro.mall.extendedwarranty.activity.ExtendedWarrantyChooseBrandActivity;
import com.ixroro.mall.extendedwarranty.activity.ExtendedWarrantyChooseModelActivity;
import com.ixroro.mall.extendedwarranty.activity.ExtendedWarrantyConfirmActivity;
import com.ixroro.mall.extendedwarranty.activity.ExtendedWarrantyDetailActivity;
import com.ixroro.mall.extendedwarranty.activity.ExtendedWarrantyExplainActivity;
import com.ixroro.mall.extendedwarranty.activity.ExtendedWarrantyFormActivity;
import com.ixroro.mall.extendedwarranty.activity.ExtendedWarrantyFormPhotoActivity;
import com.ixroro.mall.extendedwarranty.activity.ExtendedWarrantyInvoiceActivity;
import com.ixroro.mall.extendedwarranty.activity.ExtendedWarrantyPayActivity;
import com.ixroro.mall.extendedwarranty.activity.ExtendedWarrantyRefundActivity;
import com.ixroro.mall.extendedwarranty.activity.ExtendedWarrantySuccessActivity;
import com.ixroro.mall.extendedwarranty.model.QualityInsurance;
import com.ixroro.mall.extendedwarranty.view.ExtendedWarrantyFormPhotoTextLayout;
import com.ixroro.mall.usedcar.R;
import com.ixroro.util.JsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import hxqc.mall.AppTestSupport;
import hxqc.mall.stub.StubServer;

/** Extended warranty: choose a car, apply and pay, manage a warranty (issue 9). */
@RunWith(RobolectricTestRunner.class)
public class ExtendedWarrantyJobsTest {

    private static String q(String json) {
        return json.replace('\'', '"');
    }

    private static StubServer cars() {
        StubServer server = AppTestSupport.server();
        server.put("ew_brands", q("[{'brandID':'b1','brandName':'大众','brandThumb':'','initial':'D'},"
                + "{'brandID':'b2','brandName':'奥迪','brandThumb':'','initial':'A','autoKind':'20'}]"));
        server.put("ew_series", q("[{'brand':'大众','seriesID':'s1','seriesName':'速腾'},{'brand':'奥迪','seriesID':'s2','seriesName':'A4L'}]"));
        server.put("ew_models", q("[{'brand':'大众','serie':'速腾','modelName':'2019款 1.4T','originalPrice':'15','groupTag':'2019款'},"
                + "{'brand':'大众','serie':'高尔夫','modelName':'2018款 1.6L','originalPrice':'12','groupTag':'2018款'}]"));
        server.put("ew_ages", q("[{'autoKind':'10','age':'1年以内','serviceRange':['发动机+变速箱'],'termOfService':['1年/2万公里']}]"));
        server.put("ew_compens", q("[{'autoKind':'10','minPrice':'0','maxPrice':'30','amount':'5万'},{'autoKind':'10','minPrice':'30','amount':'10万'}]"));
        server.put("ew_plans", q("[{'autoKind':'10','age':'1年以内','serviceRange':'发动机+变速箱','termOfService':'1年/2万公里','compen':'5万','price':'1200'}]"));
        return server;
    }

    private static void login() {
        AppTestSupport.server().put("users", q("[{'userID':'u1','token':'tk1','phoneNumber':'13800000000'}]"));
        RuntimeEnvironment.getApplication().getSharedPreferences("account", Context.MODE_PRIVATE).edit()
                .putString("token", "tk1").putString("user", q("{'userID':'u1','token':'tk1','phoneNumber':'13800000000'}")).commit();
    }

    /** Starts the screen of a route the way its caller does: an Intent to the route's class. */
    private static Activity open(Class<? extends Activity> type, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (extras != null) intent.putExtras(extras);
        RuntimeEnvironment.getApplication().startActivity(intent);
        return AppTestSupport.startNext();
    }

    /** Waits (the requests run on other threads) for the screen the app starts next, and starts it. */
    private static Activity next() {
        AppTestSupport.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return AppTestSupport.startNext();
    }

    private static void await(java.util.function.BooleanSupplier condition) {
        assertTrue(AppTestSupport.waitUntil(condition));
    }

    private static View fragmentView(Activity activity, int id) {
        Fragment fragment = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(id);
        return fragment.getView();
    }

    /** Taps child (group, child) of the brand-style list shown by the fragment with that id. */
    private static void tapChild(Activity activity, int fragmentId, int group, int child) {
        ExpandableListView list = (ExpandableListView) fragmentView(activity, fragmentId).findViewById(R.id.brand_list);
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        list.performItemClick(null, flat, 0);
        AppTestSupport.settle();
    }

    private static View row(Activity form, int rowId) {
        return form.findViewById(rowId).findViewById(R.id.form_item_right_tv);
    }

    private static String rowText(Activity form, int rowId) {
        return ((TextView) row(form, rowId)).getText().toString();
    }

    /** Taps a form row and takes the first choice of the picker dialog it opens. */
    private static void pick(Activity form, int rowId) {
        Dialog before = ShadowDialog.getLatestDialog();
        row(form, rowId).performClick();
        await(() -> ShadowDialog.getLatestDialog() != before);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.d_e_w_form_ok).performClick();
        AppTestSupport.settle();
    }

    /** From the form: the 中规车 tab, then brand (side drawer of series) and model; returns the form. */
    private static Activity chooseCar(Activity form) {
        TabLayout tabs = (TabLayout) form.findViewById(R.id.e_w_form_tablayout);
        tabs.getTabAt(1).select();
        tabs.getTabAt(0).select();
        row(form, R.id.e_w_item_one).performClick();
        Activity brands = AppTestSupport.startNext();
        assertTrue(brands instanceof ExtendedWarrantyChooseBrandActivity);
        await(() -> AppTestSupport.texts(fragmentView(brands, R.id.extended_warranty_brand)).contains("大众"));
        List<String> texts = AppTestSupport.texts(fragmentView(brands, R.id.extended_warranty_brand));
        assertTrue(texts.toString(), texts.contains("大众"));
        assertFalse(texts.contains("奥迪"));

        tapChild(brands, R.id.extended_warranty_brand, 0, 0);
        await(() -> AppTestSupport.texts(fragmentView(brands, R.id.extended_warranty_series)).contains("速腾"));
        assertEquals("大众", AppTestSupport.server().lastRequest("/QualityInsurance/autoSeries").param("brand"));
        texts = AppTestSupport.texts(fragmentView(brands, R.id.extended_warranty_series));
        assertTrue(texts.toString(), texts.contains("速腾"));
        assertFalse(texts.contains("A4L"));

        tapChild(brands, R.id.extended_warranty_series, 0, 0);
        Activity models = next();
        assertTrue(models instanceof ExtendedWarrantyChooseModelActivity);
        await(() -> AppTestSupport.texts(fragmentView(models, R.id.extended_warranty_auto_model)).contains("2019款 1.4T"));
        texts = AppTestSupport.texts(fragmentView(models, R.id.extended_warranty_auto_model));
        assertTrue(texts.toString(), texts.contains("2019款 1.4T"));
        assertFalse(texts.contains("2018款 1.6L"));
        tapChild(models, R.id.extended_warranty_auto_model, 0, 0);
        assertTrue(models.isFinishing());
        return form;
    }

    @Test
    public void chooseACarFromTheExplanation() {
        cars();
        Activity explain = open(ExtendedWarrantyExplainActivity.class, null);
        explain.findViewById(R.id.extend_warranty_explain_btn).performClick();
        Activity form = next();
        assertTrue(form instanceof ExtendedWarrantyFormActivity);
        chooseCar(form);
        assertEquals("15/速腾", rowText(form, R.id.e_w_item_one));
    }

    @Test
    public void applyConfirmAndPay() {
        StubServer server = cars();
        login();
        server.put("paymentMethods", q("[{'paymentID':'P1','title':'支付宝','payChannelCode':'alipay'}]"));
        TProvince province = new TProvince();
        province.pid = "42";
        province.title = "湖北省";
        province.save();
        TCity city = new TCity();
        city.pid = "42";
        city.cid = "4201";
        city.title = "武汉市";
        city.save();
        TDistrict district = new TDistrict();
        district.cid = "4201";
        district.did = "420111";
        district.title = "洪山区";
        district.save();

        Activity form = chooseCar(open(ExtendedWarrantyFormActivity.class, null));
        pick(form, R.id.e_w_item_two);
        pick(form, R.id.e_w_item_three);
        pick(form, R.id.e_w_item_four);
        assertEquals("15", server.lastRequest("/QualityInsurance/compen").param("originalPrice"));
        pick(form, R.id.e_w_item_five);
        assertEquals("5万", rowText(form, R.id.e_w_item_four));
        form.findViewById(R.id.e_w_form_next).performClick();
        Activity confirm = next();
        StubServer.Request quote = server.lastRequest("/QualityInsurance/queryAmount");
        assertEquals("大众", quote.param("brand"));
        assertEquals("速腾", quote.param("serie"));

        assertTrue(confirm instanceof ExtendedWarrantyConfirmActivity);
        assertTrue(AppTestSupport.texts(confirm).toString(), AppTestSupport.texts(confirm).contains("延保价格: ￥1200"));
        ((CheckBox) confirm.findViewById(R.id.e_w_contract_checkbox)).setChecked(true);
        AppTestSupport.settle();
        findByText(confirm.getWindow().getDecorView(), "提交订单").performClick();
        Activity photo = next();
        assertEquals(1, server.list("ew_warranties").size());
        JsonObject order = server.list("ew_warranties").get(0).getAsJsonObject();
        String orderID = order.get("orderID").getAsString();

        assertTrue(photo instanceof ExtendedWarrantyFormPhotoActivity);
        View payButton = findByText(photo.getWindow().getDecorView(), "去支付");
        payButton.performClick();
        assertEquals("请输入您的姓名", ShadowToast.getTextOfLatestToast());
        ((ExtendedWarrantyFormPhotoTextLayout) photo.findViewById(R.id.e_w_form_photo_name)).setContentText("张三");
        ((ExtendedWarrantyFormPhotoTextLayout) photo.findViewById(R.id.e_w_form_photo_phone)).setContentText("13800138000");
        photo.findViewById(R.id.e_w_form_photo_area_content).performClick();
        ListView areas = (ListView) fragmentView(photo, R.id.e_w_form_photo_right);
        for (int i = 0; i < 3; i++) {
            areas.performItemClick(null, 0, 0);
        }
        assertEquals("湖北省武汉市洪山区", ((TextView) photo.findViewById(R.id.e_w_form_photo_area_content)).getText().toString());
        ((EditText) photo.findViewById(R.id.e_w_form_photo_address_content)).setText("光谷大道1号");
        ((ExtendedWarrantyFormPhotoTextLayout) photo.findViewById(R.id.e_w_form_photo_id_content)).setContentText("420106199001011231");
        ((TextView) photo.findViewById(R.id.e_w_form_photo_driving_time)).setText("2019-05-01");
        ((EditText) photo.findViewById(R.id.e_w_form_photo_mileage_content)).setText("20000");
        ExtendedWarrantyFormPhotoTextLayout vin = (ExtendedWarrantyFormPhotoTextLayout) photo.findViewById(R.id.e_w_form_photo_driving_content);

        vin.setContentText("LFV123");
        payButton.performClick();
        AppTestSupport.settle();
        assertEquals("请输入正确的车架号", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastRequest("/QualityInsurance/completeInfomation"));

        // the photos are not there yet: the order is refused as incomplete
        vin.setContentText("LFV2A21K6J3012345");
        payButton.performClick();
        await(() -> "请将你的信息填写完整".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject car = order.getAsJsonObject("insuranceInfo");
        assertEquals("LFV2A21K6J3012345", car.get("VIN").getAsString());
        assertEquals("洪山区", car.get("receivablesRegion").getAsString());
        assertNull(AppTestSupport.startNext());

        // each photo was uploaded on its own before the form is sent again
        for (String key : new String[]{"identityCardFront", "identityCardBack", "drivingLicenseOriginal", "drivingLicenseTranscript",
                "vehicleCertificateFirst", "vehicleCertificateSecond", "vehicleTravlledDistance"}) {
            car.addProperty(key, key + ".jpg");
        }
        payButton.performClick();
        Activity pay = next();
        assertTrue(pay instanceof ExtendedWarrantyPayActivity);
        List<String> texts = AppTestSupport.texts(pay);
        assertTrue(texts.toString(), texts.contains("订单号:  " + orderID));
        assertTrue(texts.toString(), texts.contains("支付宝"));
        pay.findViewById(com.ixroro.mall.core.R.id.pay_button).performClick();
        await(() -> server.lastRequest("/Payment/pay") != null);
        assertEquals(orderID, server.lastRequest("/Payment/pay").param("orderID"));
        assertEquals("unpaid", server.where("payOrders", "orderID", orderID).get(0).get("status").getAsString());

        Activity success = open(ExtendedWarrantySuccessActivity.class, null);
        assertTrue(AppTestSupport.texts(success).toString(), AppTestSupport.texts(success).contains("提交成功"));
    }

    private static View findByText(View root, String text) {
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

    private static final String WARRANTY = "{'orderID':'EW9','orderStatus':'%s','orderStatusText':'%s','refundStatus':'10','orderAmount':'1200',"
            + "'orderPaid':'%s','orderCreateTime':'2026-12-01 10:00:00','insuranceInfo':{'autoKind':'10','brand':'大众','serie':'速腾',"
            + "'model':'2019款 1.4T','linkman':'张三','linkTel':'13800138000','receivablesProvince':'湖北省','receivablesCity':'武汉市',"
            + "'receivablesRegion':'洪山区','receivablesAddress':'光谷大道1号','completeInformation':1,'carAge':'1年以内','compen':'5万',"
            + "'serviceRange':'发动机+变速箱','termOfService':'1年/2万公里','insuranceStatus':'20','insuranceStartDate':'2026-12-02',"
            + "'insuranceEndDate':'2027-12-01'}}";

    private static Bundle orderExtra(String key) {
        Bundle extras = new Bundle();
        extras.putString(key, "EW9");
        return extras;
    }

    @Test
    public void manageAWarranty() {
        StubServer server = AppTestSupport.server();
        login();
        server.put("ew_warranties", q("[" + String.format(WARRANTY, "0", "待付款", "0") + "]"));

        Activity detail = open(ExtendedWarrantyDetailActivity.class, orderExtra(ExtendedWarrantyDetailActivity.ORDER_ID_EXTRA));
        await(() -> AppTestSupport.texts(detail).contains("待付款"));
        List<String> texts = AppTestSupport.texts(detail);
        assertTrue(texts.toString(), texts.contains("待付款"));
        assertEquals("EW9", server.lastRequest("/QualityInsurance/orderDetail").param("orderID"));

        Activity cancel = open(ExtendedWarrantyCancelActivity.class, orderExtra(ExtendedWarrantyCancelActivity.ORDER_ID_EXTRA));
        findEdit(cancel.getWindow().getDecorView()).setText("不想买了");
        findByText(cancel.getWindow().getDecorView(), "提交").performClick();
        await(() -> server.lastRequest("/QualityInsurance/orderCancel") != null);
        AppTestSupport.settle();
        assertEquals("不想买了", server.lastRequest("/QualityInsurance/orderCancel").param("reason"));
        JsonObject order = server.list("ew_warranties").get(0).getAsJsonObject();
        assertEquals("-20", order.get("orderStatus").getAsString());
        assertEquals("不想买了", order.get("cancelReason").getAsString());
        await(() -> AppTestSupport.texts(detail).contains("订单已取消"));

        // a paid warranty: its invoice is asked for, and a refund with a reason
        server.put("ew_warranties", q("[" + String.format(WARRANTY, "30", "合同生效中", "1200") + "]"));
        QualityInsurance insurance = JsonUtil.fromJson(server.list("ew_warranties").get(0).toString(), QualityInsurance.class);
        Bundle extras = new Bundle();
        extras.putParcelable(ExtendedWarrantyInvoiceActivity.QUALITY_INSURANCE, insurance);
        Activity invoice = open(ExtendedWarrantyInvoiceActivity.class, extras);
        assertTrue(invoice instanceof ExtendedWarrantyInvoiceActivity);
        AppTestSupport.settle();
        texts = AppTestSupport.texts(invoice);
        assertTrue(texts.toString(), texts.contains("张三"));
        assertTrue(texts.contains("光谷大道1号"));
        findByText(invoice.getWindow().getDecorView(), "提交申请").performClick();
        await(() -> server.list("ew_invoices").size() == 1);
        assertEquals(1, server.list("ew_invoices").size());
        JsonObject asked = server.list("ew_invoices").get(0).getAsJsonObject();
        assertEquals("EW9", asked.get("orderID").getAsString());
        assertEquals("张三", asked.get("receivableser").getAsString());
        assertEquals("13800138000", asked.get("receivablesPhone").getAsString());

        Activity refund = open(ExtendedWarrantyRefundActivity.class, orderExtra(ExtendedWarrantyRefundActivity.ORDER_ID_KEY));
        ((EditText) refund.findViewById(R.id.order_reason_remark)).setText("车已卖了");
        refund.findViewById(R.id.order_reason_submit).performClick();
        await(() -> server.lastRequest("/QualityInsurance/orderRefundApply") != null);
        AppTestSupport.settle();
        order = server.list("ew_warranties").get(0).getAsJsonObject();
        assertEquals("20", order.get("refundStatus").getAsString());
        assertEquals("车已卖了", order.get("refundReason").getAsString());
    }

    private static EditText findEdit(View root) {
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
}
