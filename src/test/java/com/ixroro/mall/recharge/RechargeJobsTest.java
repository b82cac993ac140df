/*
 * Robolectric tests drive the phone recharge screen against a StubServer seeded with JSON tables.
 * openRecharge signs in user u1 on both the server and the device, and seeds the amount config and
 * the "recharge" route module. It then refreshes the routes, waits until the module row is stored
 * and taps through the home screen to the recharge entry. Each test then works the screen's views
 * by id and checks toasts, server requests and stored rows.
 */
package com.ixroro.mall.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixroro.bill.control.RechargeController;
import com.ixroro.conf.router.ModelQueries;
import com.ixroro.conf.router.RouteModule;
import com.ixroro.conf.router.RouteModuleAdapter;
import com.ixroro.conf.router.RouterUpdaterKt;
import com.ixroro.conf.router.Router;
import com.ixroro.mall.core.views.dialog.LoadingDialog;
import com.ixroro.mall.recharge.activity.RechargeActivity;
import com.ixroro.mall.recharge.activity.RechargePayActivity;
import com.ixroro.mall.recharge.activity.RechargeSuccessActivity;
import com.ixroro.mall.recharge.view.ChargeNumberItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import hxqc.mall.AppTestSupport;
import hxqc.mall.LinkStart;
import hxqc.mall.R;
import hxqc.mall.stub.StubServer;

/** Phone recharge, opened from the main screen's 更多 (the route module "recharge"). */
@RunWith(RobolectricTestRunner.class)
public class RechargeJobsTest {

    /** Signs user u1 in and opens 首页 -> 更多 -> 话费充值. */
    private static Activity openRecharge(StubServer server) {
        // With the default config the fixed amounts are 30, 50 and 100, so the 50 the first test
        // taps is the second item of the amount grid.
        return openRecharge(server, "{\"max\":500,\"list\":[30,50,100],\"scoreRate\":2}");
    }

    /**
     * amountConfig goes to the server's rechargeAmountConfig table as given, so a test can pass a
     * body of the wrong shape, such as "[]", to make that load fail.
     */
    private static Activity openRecharge(StubServer server, String amountConfig) {
        // The controller is a per-application singleton, so it is cleared first; without this,
        // data from an earlier test in the same run could reach this screen.
        RechargeController.getInstance(RuntimeEnvironment.getApplication()).clear();
        // The same user JSON and token tk1 are written on the server and in the local "account"
        // preferences, so the session on the device matches a server user.
        server.put("users", "[{\"userID\":\"u1\",\"token\":\"tk1\",\"phoneNumber\":\"13800000000\"}]");
        // commit writes synchronously, unlike apply, so the screens opened below already read the
        // signed-in user.
        RuntimeEnvironment.getApplication().getSharedPreferences("account", Context.MODE_PRIVATE).edit()
                .putString("token", "tk1").putString("user", "{\"userID\":\"u1\",\"token\":\"tk1\",\"phoneNumber\":\"13800000000\"}").commit();
        server.put("rechargeAmountConfig", amountConfig);
        // The 更多 entry tapped below is found by its instruction text 话费充值, and its android_router
        // names RechargeActivity as the screen it starts.
        server.put("routeModules", "[{\"module\":\"recharge\",\"instruction\":\"话费充值\","
                + "\"android_router\":\"com.ixroro.mall.recharge.activity.RechargeActivity\",\"updateTime\":\"1\"}]");
        // the route modules are refreshed from the server, as at every start
        RouterUpdaterKt.updateRouter(RuntimeEnvironment.getApplication(), "1.0");
        // The tap would find no entry while the module is not yet stored, so the local query is
        // polled until the "recharge" row exists.
        AppTestSupport.waitUntil(() -> ModelQueries.querySingle(RouteModule.class, RouteModuleAdapter.MODULE.eq("recharge")) != null);
        return LinkStart.tapEntry(LinkStart.fromHome("首页", "更多"), "话费充值");
    }

    /**
     * Picks the 50 amount, sees a short phone refused by toast with no order, then submits a full
     * number. This creates one order, whose pay order is unpaid, and opens the pay screen with the
     * amount and number.
     */
    @Test
    public void rechargeTakesPhoneAndAmountAndCreatesTheOrder() {
        StubServer server = AppTestSupport.server();
        // The history row belongs to u1, so the screen lists it as number and name joined by two
        // spaces.
        server.put("prepaidHistory", "[{\"userID\":\"u1\",\"phoneNumber\":\"13900001111\",\"name\":\"张三\"}]");
        server.put("paymentMethods", "[{\"paymentID\":\"P1\",\"title\":\"支付宝\",\"payChannelCode\":\"alipay\"}]");
        Activity recharge = openRecharge(server);
        assertTrue(recharge instanceof RechargeActivity);
        // History and amount config arrive by separate requests, so the test waits until both
        // texts are on screen before reading the view tree.
        AppTestSupport.waitUntil(() -> AppTestSupport.texts(recharge).contains("13900001111  张三") && AppTestSupport.texts(recharge).contains("50元"));
        List<String> texts = AppTestSupport.texts(recharge);
        assertTrue(texts.toString(), texts.contains("13900001111  张三"));
        assertTrue(texts.contains("50元"));

        // choose_number holds the fixed-amount grid as its first child and the other-amount field
        // as its second; index 1 of the grid is the 50 entry.
        ViewGroup amounts = (ViewGroup) ((ViewGroup) recharge.findViewById(R.id.choose_number)).getChildAt(0);
        ChargeNumberItem fifty = (ChargeNumberItem) amounts.getChildAt(1);
        AppTestSupport.tap(fifty);
        assertTrue(fifty.isChecked());
        // the score is asked for; its text is a hidden string (RechargeActivity.java:177), so the line stays empty
        assertEquals("50.0", server.lastRequest("/Score/score").param("amount"));
        assertEquals("", ((TextView) recharge.findViewById(R.id.send_score)).getText().toString());

        EditText phone = (EditText) ((ViewGroup) recharge.findViewById(R.id.input_view)).getChildAt(0);
        // "1390000" has seven digits, short of an 11-digit mobile number, so submit must stop at
        // the toast and leave rechargeOrders empty.
        phone.setText("1390000");
        AppTestSupport.tap(recharge.findViewById(R.id.commit_charge));
        AppTestSupport.waitUntil(() -> "请输入正确的手机号码".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.list("rechargeOrders").size());

        phone.setText("13900001111");
        AppTestSupport.tap(recharge.findViewById(R.id.commit_charge));
        // startNext can only launch a start that Robolectric has already recorded, so the test
        // waits for it first.
        AppTestSupport.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(1, server.list("rechargeOrders").size());
        // The order id read from rechargeOrders is the key that finds the matching row in
        // payOrders.
        String orderID = server.list("rechargeOrders").get(0).getAsJsonObject().get("orderID").getAsString();
        assertEquals("unpaid", server.where("payOrders", "orderID", orderID).get(0).get("status").getAsString());
        Activity pay = AppTestSupport.startNext();
        assertTrue(pay instanceof RechargePayActivity);
        // The pay screen loads its details on its own, so the test waits for the pay amount, shown
        // with two decimals as ¥50.00.
        AppTestSupport.waitUntil(() -> AppTestSupport.texts(pay).contains("支付金额：¥50.00"));
        texts = AppTestSupport.texts(pay);
        assertTrue(texts.toString(), texts.contains("充值金额：¥50.00"));
        assertTrue(texts.contains("充值号码：13900001111"));
        assertTrue(texts.contains("支付金额：¥50.00"));

    }

    /**
     * A valid phone is entered but no amount remains after 80 is typed and erased, so submit is
     * refused with 请选择充值金额 and no order row is made.
     */
    @Test
    public void anOtherAmountTypedAndDeletedIsNoAmount() {
        StubServer server = AppTestSupport.server();
        Activity recharge = openRecharge(server);
        AppTestSupport.waitUntil(() -> AppTestSupport.texts(recharge).contains("50元"));

        // 其他金额: 80 typed, then deleted again
        EditText other = (EditText) ((ViewGroup) recharge.findViewById(R.id.choose_number)).getChildAt(1);
        other.setText("80");
        // Each setText fires the field's text listeners, so clearing after typing checks that the
        // empty text removes the 80 selection rather than keeping it.
        other.setText("");
        ((EditText) ((ViewGroup) recharge.findViewById(R.id.input_view)).getChildAt(0)).setText("13900001111");
        AppTestSupport.tap(recharge.findViewById(R.id.commit_charge));
        assertEquals("请选择充值金额", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.list("rechargeOrders").size());
    }

    @Test
    public void failedLoadsCloseTheLoadingAndShowThePhoneAndAmountFields() {
        StubServer server = AppTestSupport.server();
        // the server fails both loads (500): its history and amount config are no list and no object
        server.put("prepaidHistory", "{}");
        Activity recharge = openRecharge(server, "[]");
        // settle runs the pending work so both failure callbacks have finished before the dialogs
        // are checked.
        AppTestSupport.settle();
        // A LoadingDialog may be among the shown dialogs, but none may still be showing once both
        // loads have failed.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof LoadingDialog && dialog.isShowing());
        }
        assertEquals(View.VISIBLE, recharge.findViewById(R.id.input_view).getVisibility());
        assertEquals(View.VISIBLE, recharge.findViewById(R.id.choose_number).getVisibility());
    }
}
