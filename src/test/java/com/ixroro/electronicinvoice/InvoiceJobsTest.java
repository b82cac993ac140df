/*
 * Tests electronic invoices, starting from the Mine tab. orders() opens the invoice order list.
 * applyFor() picks an order in the first fragment and moves to the apply form with the company
 * buyer type selected. type() fills HxFormEditText fields, and submit() steps through the two
 * confirmation dialogs. The stub server's invoice_infos, invoice_orders and invoice_companies
 * tables hold rows for two users, so tests can check that only u1's rows appear. Saves and
 * creations are checked through the stub server's last request and stored rows, and title
 * suggestions appear after the form is settled 600 ms.
 */
package com.ixroro.electronicinvoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.ixroro.business.widget.HxFormEditText;
import com.ixroro.electronicinvoice.infodetail.EditInfoDetailActivity;
import com.ixroro.electronicinvoice.infodetail.InvoiceInfoDetailActivity;
import com.ixroro.electronicinvoice.invoiceinfo.InvoiceInfoActivity;
import com.ixroro.electronicinvoice.invoiceinfo.OpenSuccessfulActivity;
import com.ixroro.electronicinvoice.openinvoice.OpenInvoiceActivity;
import com.ixroro.mall.main.MainJobsTest;
import com.ixroro.mall.main.fragment.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import hxqc.mall.AppTestSupport;
import hxqc.mall.R;
import hxqc.mall.stub.StubServer;

/** Invoice titles (list, edit), opening an invoice for an order, its detail and success screen. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceJobsTest {

    private static void login() {
        // Only u1 exists. The preferences hold the same token and user, so requests run as u1.
        AppTestSupport.server().put("users", "[{userID:'u1',token:'tk1',phoneNumber:'13800000000'}]");
        RuntimeEnvironment.getApplication().getSharedPreferences("account", Context.MODE_PRIVATE).edit()
                .putString("token", "tk1").putString("user", "{\"userID\":\"u1\",\"token\":\"tk1\"}").commit();
    }

    /** 我的 → 发票: the order list. */
    private static Activity orders() {
        // Starts the app, takes its Mine tab fragment and taps its 发票 entry.
        MineFragment me = MainJobsTest.meTab(MainJobsTest.startApp());
        AppTestSupport.tap(me.getView(), "发票");
        Activity orders = AppTestSupport.startNext();
        assertTrue(String.valueOf(orders), orders instanceof OpenInvoiceActivity);
        return orders;
    }

    @Test
    public void titlesAreListedAndEditedWithTheirChecks() {
        StubServer server = AppTestSupport.server();
        login();
        // I9 belongs to u2 and must not be listed for u1.
        server.put("invoice_infos", "[{userID:'u1',invoiceInfoID:'I1',buyerType:'10',buyerName:'张三',invoiceType:'10'},"
                + "{userID:'u2',invoiceInfoID:'I9',buyerType:'10',buyerName:'别人的抬头',invoiceType:'10'}]");
        // One unbilled order (billStatus 10) for u1, needed so applyFor can reach the form.
        server.put("invoice_orders", "[{userID:'u1',orderNo:'O1',entityCode:'E1',billStatus:'10',billAmount:120.0,invoiceType:'10',"
                + "invoiceTypeText:'增值税电子普通发票',remark:'维修费',carOwnerName:'张三'}]");
        Activity form = applyFor(orders(), "O1");
        AppTestSupport.tap(form, "请选择发票信息");
        Activity list = AppTestSupport.startNext();
        assertTrue(String.valueOf(list), list instanceof InvoiceInfoDetailActivity);
        assertTrue(AppTestSupport.texts(list).toString(), AppTestSupport.texts(list).contains("张三"));
        assertFalse(AppTestSupport.texts(list).contains("别人的抬头"));

        AppTestSupport.tap(list.findViewById(R.id.edit));
        Activity edit = AppTestSupport.startNext();
        assertTrue(String.valueOf(edit), edit instanceof EditInfoDetailActivity);
        // 单位 selects the company buyer type; with it selected, a 4-character tax code is refused.
        AppTestSupport.tap(edit, "单位");
        type(edit, R.id.buyerName, "武汉某公司");
        type(edit, R.id.buyerTaxCode, "1234");                  // too short for a company
        AppTestSupport.tap(edit, "保存");
        // A refused form sends no save at all, so the last save request is still null.
        assertNull(server.lastRequest("/Invoice/saveInvoiceInfo"));
        type(edit, R.id.buyerName, "");                         // empty title
        // An 18-character tax code passes; the save is then held back only by the empty title.
        type(edit, R.id.buyerTaxCode, "914201001234567890");
        AppTestSupport.tap(edit, "保存");
        assertNull(server.lastRequest("/Invoice/saveInvoiceInfo"));

        type(edit, R.id.buyerName, "武汉某公司");
        AppTestSupport.tap(edit, "保存");
        StubServer.Request save = server.lastRequest("/Invoice/saveInvoiceInfo");
        assertEquals("武汉某公司", save.param("buyerName"));
        assertEquals("914201001234567890", save.param("buyerTaxCode"));
        // The save changes the existing row I1 instead of adding a new one.
        assertEquals("武汉某公司", server.where("invoice_infos", "invoiceInfoID", "I1").get(0).get("buyerName").getAsString());
    }

    /** After a company is picked from the suggestions, the next typed title is searched for. */
    @Test
    public void titleTypedAfterAPickedCompanyIsSearched() {
        StubServer server = AppTestSupport.server();
        login();
        server.put("invoice_orders", "[{userID:'u1',orderNo:'O1',entityCode:'E1',billStatus:'10',billAmount:120.0,invoiceType:'10',carOwnerName:'张三'}]");
        server.put("invoice_companies", "[{name:'武汉某汽车公司',taxCode:'914201001234567890'}]");
        Activity form = applyFor(orders(), "O1");
        type(form, R.id.buyerName, "武汉");
        // Advancing time 600 ms lets the search started by typing run. Its suggestions then appear
        // in the latest PopupWindow.
        AppTestSupport.settle(Duration.ofMillis(600));
        AppTestSupport.tap(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "武汉某汽车公司");
        // After a suggestion is picked, new typing still triggers a search, with the new text.
        type(form, R.id.buyerName, "武汉另");
        AppTestSupport.settle(Duration.ofMillis(600));
        assertEquals("武汉另", server.lastRequest("/Invoice/searchTitleList").param("title"));
    }

    /** The order's row in the 未开票 tab, then 下一步: the apply form. */
    private static Activity applyFor(Activity orders, String orderNo) {
        // The first fragment in the activity is the 未开票 tab; the order row is found by its number.
        View tab = ((FragmentActivity) orders).getSupportFragmentManager().getFragments().get(0).getView();
        AppTestSupport.tap(AppTestSupport.find(tab, orderNo));
        AppTestSupport.tap(tab, "下一步");
        Activity form = AppTestSupport.startNext();
        assertTrue(String.valueOf(form), form instanceof InvoiceInfoActivity);
        // Selecting 单位 puts the form in company mode, where the tax code field is checked.
        AppTestSupport.tap(form, "单位");
        return form;
    }

    private static void type(Activity screen, int field, String text) {
        ((HxFormEditText) screen.findViewById(field)).getEditView().setText(text);
    }

    /** 提交, 确定 (save the title), 确认开票. */
    private static void submit(Activity form) {
        AppTestSupport.tap(form, "提交");
        // 提交 opens a platform Dialog whose 确定 saves the title.
        AppTestSupport.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // The confirm dialog is a framework DialogFragment, so it is looked up in
        // getFragmentManager, not the support manager.
        DialogFragment confirm = (DialogFragment) form.getFragmentManager().findFragmentByTag("InvoiceDialogFragment");
        // 确认开票 is what sends the createInvoice request.
        AppTestSupport.tap(confirm.getDialog().getWindow().getDecorView(), "确认开票");
    }

    @Test
    public void invoicesAreAppliedForFromTheOrderList() {
        StubServer server = AppTestSupport.server();
        login();
        server.put("invoice_orders", "[{userID:'u1',orderNo:'O1',entityCode:'E1',billStatus:'10',billAmount:120.0,invoiceType:'10',invoiceTypeText:'增值税电子普通发票',remark:'维修费',orderTypeName:'维修保养',orderCreateDate:'2026-12-01',sellerName:'汉口4S店',carOwnerName:'张三'},"
                + "{userID:'u1',orderNo:'O2',entityCode:'E1',billStatus:'10',billAmount:80.0,invoiceType:'10',invoiceTypeText:'增值税电子普通发票',remark:'保养费',orderTypeName:'保养',orderCreateDate:'2026-12-05',sellerName:'汉口4S店',carOwnerName:'张三'},"
                + "{userID:'u2',orderNo:'O9',entityCode:'E1',billStatus:'10',billAmount:50.0,remark:'别人的订单'}]");
        server.put("invoice_companies", "[{name:'武汉某汽车公司',taxCode:'914201001234567890'}]");
        Activity orders = orders();
        List<String> texts = AppTestSupport.texts(orders);
        assertTrue(texts.toString(), texts.contains("O1") && texts.contains("O2"));
        // O9 is u2's order and is not listed.
        assertFalse(texts.contains("O9"));

        // a company picked from the suggestions
        Activity form = applyFor(orders, "O1");
        type(form, R.id.buyerName, "武汉");
        AppTestSupport.settle(Duration.ofMillis(600));
        // Typing in the title field searches titles with the typed text.
        assertEquals("武汉", server.lastRequest("/Invoice/searchTitleList").param("title"));
        AppTestSupport.tap(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "武汉某汽车公司");
        type(form, R.id.notifyEmail, "a@b.com");
        submit(form);
        StubServer.Request create = server.lastRequest("/Invoice/createInvoice");
        assertEquals("O1", create.param("orderNo"));
        assertEquals("武汉某汽车公司", create.param("buyerName"));
        // Picking a suggestion fills both the title and the company's tax code.
        assertEquals("914201001234567890", create.param("buyerTaxCode"));
        assertTrue(AppTestSupport.startNext() instanceof OpenSuccessfulActivity);

        // an empty title is refused
        form = applyFor(orders, "O2");
        type(form, R.id.buyerName, "");
        type(form, R.id.buyerTaxCode, "914201009876543210");
        type(form, R.id.notifyEmail, "c@d.com");
        AppTestSupport.tap(form, "提交");
        // An empty title stops 提交 before the confirm dialog, and the last createInvoice is still
        // O1's.
        assertNull(form.getFragmentManager().findFragmentByTag("InvoiceDialogFragment"));
        assertEquals("O1", server.lastRequest("/Invoice/createInvoice").param("orderNo"));

        // another company, typed in full
        type(form, R.id.buyerName, "武汉另一家公司");
        submit(form);
        create = server.lastRequest("/Invoice/createInvoice");
        assertEquals("O2", create.param("orderNo"));
        assertEquals("武汉另一家公司", create.param("buyerName"));
        // After creation, the stored O2 order moves from billStatus 10 to 20.
        assertEquals("20", server.where("invoice_orders", "orderNo", "O2").get(0).get("billStatus").getAsString());
    }
}
