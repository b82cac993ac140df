/*
 * Robolectric tests for the member Activity tab, its search screen, and the member pay and refund
 * screens, all run against the stub server. activityTab seeds memberActivities, starts
 * MainActivity, switches to the 活动 tab and returns the fragment tagged "Activity". That fragment's
 * own RecyclerView is the tag bar, and the activity list sits in its first child fragment. Tapping
 * a bar item or searching issues /memberActivities/activitiesList with a tag or keyword, and the
 * tests check both that request and the list that results. The pay and refund screens are opened
 * by link and check the toasts and the order status the server ends with.
 */
package com.ixroro.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ixroro.mall.main.MainJobsTest;
import com.ixroro.mall.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import hxqc.mall.AppTestSupport;
import hxqc.mall.LinkStart;
import hxqc.mall.R;

/** The Activity tab lists member activities from the server, filtered by bar and by search. */
@RunWith(RobolectricTestRunner.class)
public class VipJobsTest {

    /**
     * Three activities: one tagged 保养 and two tagged 洗车, so the 洗车 filter should leave 2 of the 3.
     */
    private static final String ACTIVITIES = "[{\"activityID\":\"A1\",\"title\":\"会员保养五折\",\"introduce\":\"保养套餐\",\"tag\":\"保养\",\"priceText\":\"¥300\"},"
            + "{\"activityID\":\"A2\",\"title\":\"免费洗车\",\"introduce\":\"每月一次\",\"tag\":\"洗车\",\"priceText\":\"¥0\"},"
            + "{\"activityID\":\"A3\",\"title\":\"洗车年卡\",\"introduce\":\"全年洗车\",\"tag\":\"洗车\",\"priceText\":\"¥99\"}]";

    private static Fragment activityTab() {
        return activityTab(ACTIVITIES);
    }

    /**
     * The activities are seeded before the app starts, so the tab's first request returns them.
     */
    private static Fragment activityTab(String activities) {
        AppTestSupport.server().put("memberActivities", activities);
        MainActivity main = MainJobsTest.startApp();
        AppTestSupport.tap(MainJobsTest.tab(main, "活动"));
        return main.getSupportFragmentManager().findFragmentByTag("Activity");
    }

    @Test
    public void activityTabListsActivitiesAndFiltersByBar() {
        Fragment tab = activityTab();
        List<String> texts = AppTestSupport.texts(tab.getView());
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("全部", "保养", "洗车", "会员保养五折")));
        // The list and the bar share the ID recycle_view, so each is looked up from its own root:
        // the first child fragment for the list, the tab's view for the bar.
        RecyclerView list = tab.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycle_view);
        assertEquals(3, list.getAdapter().getItemCount());
        RecyclerView bar = tab.getView().findViewById(R.id.recycle_view);
        // The bar's third child is the 洗车 tag, as the next assertion confirms through the
        // request's tag.
        AppTestSupport.tap(bar.getChildAt(2));
        assertEquals("洗车", AppTestSupport.server().lastRequest("/memberActivities/activitiesList").param("tag"));
        assertEquals(2, list.getAdapter().getItemCount());
        texts = AppTestSupport.texts(list);
        assertTrue(texts.toString(), texts.contains("免费洗车"));
        assertFalse(texts.contains("会员保养五折"));
    }

    /** Scrolled to 全部's second page, then 洗车 picked in the bar: scrolling 洗车 to its end brings its eleventh activity. */
    @Test
    public void anotherTagPagesFromItsFirstPage() {
        // Builds 22 activities: A1 to A11 tagged 保养 and A12 to A22 tagged 洗车.
        StringBuilder activities = new StringBuilder("[");
        for (int i = 1; i <= 22; i++) {
            activities.append(i > 1 ? "," : "").append("{\"activityID\":\"A" + i + "\",\"title\":\"活动" + i
                    + "\",\"tag\":\"" + (i <= 11 ? "保养" : "洗车") + "\",\"priceText\":\"¥" + i + "\"}");
        }
        Fragment tab = activityTab(activities + "]");
        RecyclerView list = tab.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycle_view);
        // Eight swipes scroll 全部 far enough that its second page is requested.
        for (int i = 0; i < 8; i++) {
            AppTestSupport.swipeUp(list);
        }
        assertEquals("2", AppTestSupport.server().lastRequest("/memberActivities/activitiesList").param("page"));
        // Picking 洗车 resets paging: the list shows that tag's first page of ten, not items carried
        // over from 全部.
        AppTestSupport.tap(((RecyclerView) tab.getView().findViewById(R.id.recycle_view)).getChildAt(2));
        assertEquals(10, list.getAdapter().getItemCount());
        for (int i = 0; i < 8; i++) {
            AppTestSupport.swipeUp(list);
        }
        assertEquals("洗车", AppTestSupport.server().lastRequest("/memberActivities/activitiesList").param("tag"));
        // Scrolling 洗车 to its end fetches its second page, which holds one item, so the count
        // becomes 10 + 1 = 11.
        assertEquals(11, list.getAdapter().getItemCount());
    }

    @Test
    public void searchFindsActivitiesAndKeepsHistory() {
        Fragment tab = activityTab();
        AppTestSupport.tap(tab.getView().findViewById(R.id.searchLayout));
        Activity search = AppTestSupport.startNext();
        assertTrue(search instanceof VipActivitySearchActivity);
        EditText edit = search.findViewById(R.id.edit);
        edit.setText("年卡");
        // A key-down of Enter alone runs the search with the typed keyword.
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        AppTestSupport.settle();
        assertEquals("年卡", AppTestSupport.server().lastRequest("/memberActivities/activitiesList").param("keyword"));
        List<String> results = AppTestSupport.texts(search.findViewById(R.id.recycle_result));
        // The first three texts of a result are the title, the introduction and the price text of
        // A3.
        assertEquals("[洗车年卡, 全年洗车, ¥99]", results.subList(0, 3).toString());
        assertEquals(View.GONE, search.findViewById(R.id.searchView).getVisibility());
        // Tapping delete brings back the search history, where the keyword just searched now
        // appears.
        AppTestSupport.tap(search.findViewById(R.id.delete));
        assertTrue(AppTestSupport.texts(search.findViewById(R.id.flowLayout)).contains("年卡"));
    }

    @Test
    public void enterKeySearchesOnce() {
        Fragment tab = activityTab();
        AppTestSupport.tap(tab.getView().findViewById(R.id.searchLayout));
        Activity search = AppTestSupport.startNext();
        EditText edit = search.findViewById(R.id.edit);
        edit.setText("洗车");
        // a key press: the key goes down, then up
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        AppTestSupport.settle();
        // A full Enter press sends a down and then an up event, and exactly one request with this
        // keyword must follow.
        assertEquals(1, AppTestSupport.server().requests().stream()
                .filter(r -> r.path.equals("/memberActivities/activitiesList") && "洗车".equals(r.param("keyword"))).count());
    }

    @Test
    public void memberPayListsPaymentMethodsAndTheStandInAnswersUnpaid() {
        // Order MO1 is unpaid, and its ID and amount come from the link's query.
        AppTestSupport.server().put("payOrders", "[{\"orderID\":\"MO1\",\"amount\":\"99\",\"status\":\"unpaid\"}]");
        AppTestSupport.server().put("paymentMethods", "[{\"paymentID\":\"P1\",\"title\":\"支付宝\",\"payChannelCode\":\"alipay\"}]");
        MemberPayActivity pay = (MemberPayActivity) LinkStart.open("/member/MemberPayActivity?orderID=MO1&amount=99");
        List<String> texts = AppTestSupport.texts(pay);
        assertTrue(texts.toString(), texts.contains("订单号:  MO1") && texts.contains("支付宝"));
        // The first payment-method button has view ID 1, and its parent is the RadioGroup of
        // methods.
        RadioGroup methods = (RadioGroup) pay.findViewById(1).getParent();
        assertEquals("支付宝", ((RadioButton) methods.getChildAt(0)).getText().toString());
        AppTestSupport.tap(methods.getChildAt(0));
        // The chosen method's payChannelCode is sent as payType.
        assertEquals("alipay", AppTestSupport.server().lastRequest("/Payment/payWithType").param("payType"));
        AppTestSupport.waitUntil(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        // After the attempt, both the payment record and the order are still unpaid, which matches
        // the 支付未完成 toast.
        assertEquals("unpaid", AppTestSupport.server().list("payments").get(0).getAsJsonObject().get("status").getAsString());
        assertEquals("unpaid", AppTestSupport.server().where("payOrders", "orderID", "MO1").get(0).get("status").getAsString());
    }

    @Test
    public void refundIsAskedForAPaidMemberOrderOnly() {
        // MO1 is paid and MO2 is not, and only MO1 may be refunded.
        AppTestSupport.server().put("payOrders", "[{\"orderID\":\"MO1\",\"amount\":\"99\",\"status\":\"paid\"},"
                + "{\"orderID\":\"MO2\",\"amount\":\"50\",\"status\":\"unpaid\"}]");
        Activity refund = LinkStart.open("/member/MemberActivityRefundActivity?orderID=MO2");
        RadioGroup reasons = refund.findViewById(R.id.order_reason_group);
        AppTestSupport.tap(reasons.getChildAt(0));
        AppTestSupport.tap(refund, "提交");
        // Refunding the unpaid order is refused with a toast, even though a reason was picked.
        assertEquals("订单未支付，不能退款", ShadowToast.getTextOfLatestToast());

        refund = LinkStart.open("/member/MemberActivityRefundActivity?orderID=MO1");
        reasons = refund.findViewById(R.id.order_reason_group);
        AppTestSupport.tap(reasons.getChildAt(0));
        AppTestSupport.tap(refund, "提交");
        assertEquals("退款申请成功", ShadowToast.getTextOfLatestToast());
        // A successful refund moves the order to refunding and sends the picked reason's text.
        assertEquals("refunding", AppTestSupport.server().where("payOrders", "orderID", "MO1").get(0).get("status").getAsString());
        assertEquals(((RadioButton) reasons.getChildAt(0)).getText().toString(),
                AppTestSupport.server().lastRequest("/Payment/applyForRefund").param("reason"));
    }
}
