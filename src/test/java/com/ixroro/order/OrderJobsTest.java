package com.ixroro.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixroro.order.activity.BaseOrderDetailActivity;
import com.ixroro.order.activity.Maintain4SShopOrderDetailsActivity;
import com.ixroro.order.activity.MyOrderListActivity;
import com.ixroro.order.activity.OrderCancelActivity;
import com.ixroro.order.activity.OrderRefundInfoActivity;
import com.ixroro.order.activity.SeckillOrderDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import hxqc.mall.AppTestSupport;
import hxqc.mall.R;

/** Job 2: the user's orders by type, one order shown, cancelled with a reason, its refund shown. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    private static void login() {
        AppTestSupport.server().put("users", "[{\"userID\":\"u1\",\"token\":\"tk1\"}]");
        RuntimeEnvironment.getApplication().getSharedPreferences("account", Context.MODE_PRIVATE).edit()
                .putString("token", "tk1").putString("user", "{\"userID\":\"u1\",\"token\":\"tk1\"}").commit();
        AppTestSupport.server().put("orders", "["
                + "{\"userID\":\"u1\",\"orderType\":\"20\",\"repair\":{\"orderID\":\"R1\",\"shopName\":\"武汉4S店\",\"serviceType\":\"预约维修\",\"orderStatus\":\"0\",\"orderStatusText\":\"待付款\"}},"
                + "{\"userID\":\"u1\",\"orderType\":\"10\",\"shopSeckillAuto\":{\"orderID\":\"S1\",\"shopTitle\":\"特价车店\",\"itemName\":\"速腾\",\"subscription\":\"5000\",\"orderStatusCode\":\"10\",\"orderStatus\":\"已付款\","
                + "\"refundStatus\":\"30\",\"refundStatusText\":\"已退款\",\"refundAmount\":\"500\",\"refundReason\":\"不想买了\",\"refundTime\":\"2026-12-01\"}},"
                + "{\"userID\":\"u2\",\"orderType\":\"20\",\"repair\":{\"orderID\":\"R9\",\"shopName\":\"别人的店\",\"orderStatus\":\"0\"}}]");
    }

    private static Activity open(String path, Bundle extras) {
        ARouter.getInstance().build(path).with(extras).navigation(RuntimeEnvironment.getApplication());
        return AppTestSupport.startNext();
    }

    private static Bundle order(String orderID) {
        Bundle bundle = new Bundle();
        bundle.putString(BaseOrderDetailActivity.ORDER_ID, orderID);
        return bundle;
    }

    @Test
    public void orderListShowsTheUsersOrders() {
        login();
        Activity activity = open("/OrderDetail/MyOrderListActivity", new Bundle());
        assertTrue(activity instanceof MyOrderListActivity);
        AppTestSupport.settle();
        List<String> texts = AppTestSupport.texts(activity);
        assertTrue(texts.toString(), texts.contains("武汉4S店"));
        assertTrue(texts.contains("特价车店"));
        assertFalse(texts.contains("别人的店"));
    }

    @Test
    public void orderIsShownAndCancelledWithAReason() {
        login();
        Activity detail = open("/OrderDetail/Repair", order("R1"));
        assertTrue(AppTestSupport.texts(detail).toString(), AppTestSupport.texts(detail).contains("待付款"));
        detail.findViewById(R.id.order_detail_cancel).performClick();
        Activity cancel = AppTestSupport.startNext();
        assertTrue(cancel instanceof OrderCancelActivity);

        cancel.findViewById(R.id.order_reason_submit).performClick();
        AppTestSupport.settle();
        assertEquals(null, AppTestSupport.server().lastRequest("/Order/cancelOrder"));

        RadioGroup reasons = (RadioGroup) cancel.findViewById(R.id.order_reason_group);
        ((RadioButton) reasons.getChildAt(0)).setChecked(true);
        ((EditText) cancel.findViewById(R.id.order_reason_remark)).setText("改天再来");
        cancel.findViewById(R.id.order_reason_submit).performClick();
        AppTestSupport.settle();
        assertEquals("不想买了；改天再来", AppTestSupport.server().lastRequest("/Order/cancelOrder").param("reason"));
        assertTrue(cancel.isFinishing());
        assertTrue(AppTestSupport.texts(detail).contains("已取消"));
    }

    @Test
    public void seckillOrderShowsItsRefund() {
        login();
        Activity detail = open("/OrderDetail/SeckillCar", order("S1"));
        assertTrue(detail instanceof SeckillOrderDetailActivity);
        assertTrue(AppTestSupport.texts(detail).contains("已付款"));
        Activity refund = open("/Main/AliOrderRefundInfoActivity", order("S1"));
        assertTrue(refund instanceof OrderRefundInfoActivity);
        List<String> texts = AppTestSupport.texts(refund);
        assertTrue(texts.toString(), texts.contains("已退款"));
        assertTrue(texts.contains("不想买了"));
    }

    @Test
    public void maintenanceOrderShowsItsItems() {
        login();
        AppTestSupport.server().put("orders", "[{\"userID\":\"u1\",\"orderType\":\"20\",\"maintenance4SShop\":{\"orderID\":\"M1\",\"shopName\":\"保养店\","
                + "\"orderStatus\":\"80\",\"orderStatusText\":\"已完成\",\"maintenanceItem\":[{\"name\":\"更换机油\",\"amount\":300,\"workCost\":100,\"goods\":[]}]}}]");
        Activity detail = open("/OrderDetail/Maintain4SShop", order("M1"));
        assertTrue(detail instanceof Maintain4SShopOrderDetailsActivity);
        List<String> texts = AppTestSupport.texts(detail);
        assertTrue(texts.toString(), texts.contains("保养店"));
        assertTrue(texts.contains("1.更换机油"));
    }
}
