/*
 * Scans codes through the home page's scan button. scan() shows a generated QR bitmap to
 * PreviewCamera and waits for CaptureActivity to finish; each test then checks where the content
 * led. The server's qrCodes rows map content to a valueType: 10 leads to the offline pay confirm
 * and charge screens, and 20 leads to the transfer screen. Content with no row gives a toast and
 * opens no screen.
 */
package com.ixroro.mall.qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;

import com.ixroro.mall.core.R;
import com.ixroro.mall.qr.android.CaptureActivity;
import com.ixroro.mall.qr.android.QRTransferActivity;
import com.ixroro.mall.qr.camera.PreviewCamera;
import com.ixroro.mall.qr.transfer.QrCodeUtil;
import com.ixroro.qr.offlinepay.HomeQRPayChargeActivity;
import com.ixroro.qr.offlinepay.HomeQRPayConfirmActivity;

import com.ixroro.mall.main.MainJobsTest;
import com.ixroro.mall.main.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import hxqc.mall.AppTestSupport;

/** A code from the camera stand-in's frame routes by its content. */
@RunWith(RobolectricTestRunner.class)
public class QrScanJobsTest {

    @After
    public void clearFrame() {
        // Removes the shown frame after each test so a code cannot carry over into the next scan.
        PreviewCamera.clearFrame();
    }

    /** The home page's scan button, then the code shown to the camera. */
    private static Activity scan(String content) {
        // A one-element array so the polling lambda can read the activity.
        final Activity[] capture = new Activity[1];
        MainActivity main = MainJobsTest.startApp();
        AppTestSupport.tap(main.findViewById(R.id.scanQR));
        capture[0] = AppTestSupport.startNext();
        assertTrue(capture[0] instanceof CaptureActivity);
        // Encodes the content into a 240 by 240 QR bitmap for the capture screen to decode.
        Bitmap code = QrCodeUtil.createQrBitmap(content, 240, 240);
        PreviewCamera.showFrame(code);
        // Each poll lets 100 ms pass, giving the preview time to deliver frames and the decode
        // time to finish the capture screen.
        AppTestSupport.waitUntil(() -> {
            AppTestSupport.settle(Duration.ofMillis(100));
            return capture[0].isFinishing();
        });
        // Settles once more so the screen the result starts is queued for startNext.
        AppTestSupport.settle();
        return capture[0];
    }

    @Test
    public void offlinePayCodeOpensConfirmThenCharge() {
        // valueType 10 with an offline work order of 268 leads the scan to the pay confirm screen.
        AppTestSupport.server().put("qrCodes", "[{\"content\":\"PAY-001\",\"valueType\":\"10\",\"offlineWorkOrder\":"
                + "{\"orderID\":\"W1\",\"workOrderID\":\"WO1\",\"shopName\":\"汉口店\",\"plateNumber\":\"鄂A12345\",\"amount\":\"268\"}}]");
        AppTestSupport.server().put("payOrders", "[{\"orderID\":\"W1\",\"amount\":\"268\",\"status\":\"unpaid\"}]");
        AppTestSupport.server().put("paymentMethods", "[{\"paymentID\":\"1\",\"title\":\"支付宝\",\"payChannelCode\":\"alipay\"}]");
        scan("PAY-001");
        // The scan request sends the decoded content.
        assertEquals("PAY-001", AppTestSupport.server().lastRequest("/QRCode/scan").param("content"));
        Activity confirm = AppTestSupport.startNext();
        assertTrue(confirm instanceof HomeQRPayConfirmActivity);
        assertTrue(AppTestSupport.texts(confirm).contains("汉口店"));
        AppTestSupport.tap(confirm.findViewById(R.id.qr_pay_confirm));
        Activity charge = AppTestSupport.startNext();
        assertTrue(charge instanceof HomeQRPayChargeActivity);
        assertTrue(AppTestSupport.texts(charge).toString(), AppTestSupport.texts(charge).contains("支付金额：¥268"));
        assertTrue(AppTestSupport.texts(charge).contains("支付宝"));

        // the pay stand-in answers unpaid: the charge screen stays, the finish screen does not open
        AppTestSupport.tap(charge, "支付宝");
        AppTestSupport.waitUntil(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        // The pay request names order W1, and the stored payment stays unpaid, so no further
        // screen is queued.
        assertEquals("W1", AppTestSupport.server().lastRequest("/Payment/payWithType").param("orderID"));
        assertEquals("unpaid", AppTestSupport.server().where("payments", "orderID", "W1").get(0).get("status").getAsString());
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        assertNull(AppTestSupport.startNext());
    }

    @Test
    public void transferCodeOpensTransferScreen() {
        // valueType 20 routes to the transfer screen, which shows the value after 收到：.
        AppTestSupport.server().put("qrCodes", "[{\"content\":\"HX-T-1\",\"valueType\":\"20\",\"value\":\"车辆资料\"}]");
        scan("HX-T-1");
        Activity transfer = AppTestSupport.startNext();
        assertTrue(transfer instanceof QRTransferActivity);
        assertTrue(AppTestSupport.texts(transfer).contains("收到：车辆资料"));
    }

    @Test
    public void unknownCodeIsReported() {
        // No qrCodes row matches this content, so the capture screen closes with a toast and
        // nothing starts.
        scan("SOMETHING-ELSE");
        assertEquals("无法识别的二维码", ShadowToast.getTextOfLatestToast());
        assertNull(AppTestSupport.startNext());
    }
}
