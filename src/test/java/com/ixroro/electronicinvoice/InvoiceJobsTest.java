package com.ixroro.electronicinvoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;

import com.ixroro.business.widget.HxFormEditText;
import com.ixroro.electronicinvoice.bean.InvoiceInfoBean;
import com.ixroro.electronicinvoice.bean.OpenInvoiceBean;
import com.ixroro.electronicinvoice.infodetail.EditInfoDetailActivity;
import com.ixroro.electronicinvoice.infodetail.InvoiceInfoDetailActivity;
import com.ixroro.electronicinvoice.invoiceinfo.InvoiceInfoActivity;
import com.ixroro.electronicinvoice.invoiceinfo.OpenSuccessfulActivity;
import com.ixroro.electronicinvoice.openinvoice.OpenInvoiceDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import hxqc.mall.AppTestSupport;
import hxqc.mall.R;
import hxqc.mall.stub.StubServer;

/** Job 3: invoice titles (list, edit), opening an invoice for an order, its detail and success screen. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceJobsTest {

    private static <T extends Activity> T start(Class<T> type, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtras(extras);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        AppTestSupport.settle();
        return activity;
    }

    private static OpenInvoiceBean order() {
        OpenInvoiceBean bean = new OpenInvoiceBean();
        bean.setOrderNo("O1");
        bean.setEntityCode("E1");
        bean.setBillAmount(120.0);
        return bean;
    }

    @Test
    public void titlesAreListedAndEditedWithTheirChecks() {
        StubServer server = AppTestSupport.server();
        server.put("invoice_infos", "[{\"invoiceInfoID\":\"I1\",\"buyerType\":\"10\",\"buyerName\":\"张三\",\"invoiceType\":\"10\"}]");
        Activity list = start(InvoiceInfoDetailActivity.class, new Bundle());
        assertTrue(AppTestSupport.texts(list).toString(), AppTestSupport.texts(list).contains("张三"));

        InvoiceInfoBean info = new InvoiceInfoBean();
        info.setInvoiceInfoID("I1");
        info.setBuyerType("20");
        info.setBuyerName("张三");
        Bundle extras = new Bundle();
        extras.putString(InvoiceConstants.keyName, InvoiceConstants.editInfoAction);
        extras.putSerializable(InvoiceConstants.dateType, info);
        Activity edit = start(EditInfoDetailActivity.class, extras);
        HxFormEditText name = (HxFormEditText) edit.findViewById(R.id.buyerName);
        HxFormEditText taxCode = (HxFormEditText) edit.findViewById(R.id.buyerTaxCode);
        name.setRightText("武汉某公司");
        taxCode.setRightText("1234");                       // too short for a company
        edit.findViewById(R.id.button).performClick();
        AppTestSupport.settle();
        assertNull(server.lastRequest("/Invoice/saveInvoiceInfo"));
        name.setRightText("");                              // empty title
        taxCode.setRightText("914201001234567890");
        edit.findViewById(R.id.button).performClick();
        AppTestSupport.settle();
        assertNull(server.lastRequest("/Invoice/saveInvoiceInfo"));

        name.setRightText("武汉某公司");
        edit.findViewById(R.id.button).performClick();
        AppTestSupport.settle();
        StubServer.Request save = server.lastRequest("/Invoice/saveInvoiceInfo");
        assertEquals("武汉某公司", save.param("buyerName"));
        assertEquals("914201001234567890", save.param("buyerTaxCode"));
        assertEquals("武汉某公司", server.list("invoice_infos").get(0).getAsJsonObject().get("buyerName").getAsString());
    }

    @Test
    public void invoiceIsOpenedForAnOrderWithACompanyLookedUp() {
        StubServer server = AppTestSupport.server();
        server.put("invoice_orders", "[{\"orderNo\":\"O1\",\"entityCode\":\"E1\",\"billStatus\":\"10\",\"billAmount\":120.0,"
                + "\"invoiceType\":\"10\",\"invoiceTypeText\":\"增值税电子普通发票\",\"remark\":\"维修费\",\"carOwnerName\":\"张三\"}]");
        server.put("invoice_companies", "[{\"name\":\"武汉某汽车公司\",\"taxCode\":\"914201001234567890\"}]");
        Bundle extras = new Bundle();
        extras.putParcelable(InvoiceConstants.dateType, order());
        Activity info = start(InvoiceInfoActivity.class, extras);
        assertTrue(AppTestSupport.texts(info).toString(), AppTestSupport.texts(info).contains("请添加发票信息"));

        info.findViewById(R.id.rb_dw).performClick();
        HxFormEditText name = (HxFormEditText) info.findViewById(R.id.buyerName);
        name.getEditView().setText("武汉");
        AppTestSupport.settle(Duration.ofMillis(600));
        assertEquals("武汉", server.lastRequest("/Invoice/searchTitleList").param("title"));

        name.setRightText("武汉某汽车公司");
        ((HxFormEditText) info.findViewById(R.id.buyerTaxCode)).setRightText("914201001234567890");
        ((HxFormEditText) info.findViewById(R.id.notifyEmail)).setRightText("a@b.com");
        info.findViewById(R.id.button).performClick();
        AppTestSupport.settle();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.confirm).performClick();
        AppTestSupport.settle();
        DialogFragment confirm = (DialogFragment) info.getFragmentManager().findFragmentByTag("InvoiceDialogFragment");
        confirm.getDialog().findViewById(R.id.confirm).performClick();
        AppTestSupport.settle();

        StubServer.Request create = server.lastRequest("/Invoice/createInvoice");
        assertEquals("O1", create.param("orderNo"));
        assertEquals("武汉某汽车公司", create.param("buyerName"));
        assertEquals("914201001234567890", create.param("buyerTaxCode"));
        assertEquals("20", server.list("invoice_orders").get(0).getAsJsonObject().get("billStatus").getAsString());
        assertTrue(AppTestSupport.startNext() instanceof OpenSuccessfulActivity);

        Activity detail = start(OpenInvoiceDetailActivity.class, extras);
        assertTrue(AppTestSupport.texts(detail).toString(), AppTestSupport.texts(detail).contains("武汉某汽车公司"));
    }
}
