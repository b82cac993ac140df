/*
 * Tests, under Robolectric, how images are viewed, picked from the device, photographed and
 * cropped across several app screens. DeviceImages is registered as the provider for
 * MediaStore.AUTHORITY and lists whatever files its static list holds, so each pick flow first
 * clears that list and fills it. The comment screen also keeps its chosen images in a static list,
 * which commentImages clears before it opens the screen. Tests then follow each started activity
 * in turn and check adapters, result intents and the records the stub server holds.
 */
package com.ixroro.mall.photolibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.app.Activity;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.gson.JsonObject;
import com.ixroro.mall.camera.RectCameraActivity;
import com.ixroro.mall.photolibrary.activity.ImagePagerActivity;
import com.ixroro.mall.photolibrary.activity.ImageZoomActivity;
import com.ixroro.mall.thirdshop.activity.SendCommentActivity;
import com.ixroro.multi_image_selector.CropResultActivity;
import com.yalantis.ucrop.UCrop;
import com.ixroro.multi_image_selector.MultiImageSelectorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import hxqc.mall.AppTestSupport;
import hxqc.mall.DeviceImages;
import hxqc.mall.LinkStart;
import hxqc.mall.R;

/** The image pager, picking (and cropping) from the device's images, taking a photo. */
@RunWith(RobolectricTestRunner.class)
public class ImageJobsTest {

    /**
     * Writes three bytes into a file in the cache dir under the given name. That is no decodable
     * picture, just a file the selector grid can list.
     */
    private static File image(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[]{1, 2, 3});
        out.close();
        return file;
    }

    @Test
    public void pagerPagesThroughTheGoodsImages() {
        AppTestSupport.server().put("scoreGoods", "[{\"sGoodsID\":\"G1\",\"name\":\"机油滤芯\",\"score\":\"300\",\"priceText\":\"300积分\","
                + "\"effective\":\"1\",\"goodsType\":\"20\",\"goodsPic\":[\"http://127.0.0.1/a.jpg\",\"http://127.0.0.1/b.jpg\",\"http://127.0.0.1/c.jpg\"],"
                + "\"shopInfo\":{\"shopID\":\"S1\",\"shopName\":\"汉口店\"}}]");
        Activity detail = LinkStart.open("/PointStore/PointGoodsDetailActivity?point_goodsID_intent_key=G1&ShopID_key=S1");
        AppTestSupport.waitUntil(() -> AppTestSupport.texts(detail).contains("机油滤芯"));
        ViewPager banner = (ViewPager) ((ViewGroup) detail.findViewById(R.id.convenientBanner)).getChildAt(0);
        AppTestSupport.tap(banner.getChildAt(0));
        Activity pager = AppTestSupport.startNext();
        assertTrue(String.valueOf(pager), pager instanceof ImagePagerActivity);
        ViewPager viewPager = (ViewPager) pager.findViewById(R.id.pager);
        assertEquals("1/3", ((TextView) pager.findViewById(R.id.indicator)).getText().toString());
        // a swipe to the last image
        viewPager.setCurrentItem(2);
        assertEquals("3/3", ((TextView) pager.findViewById(R.id.indicator)).getText().toString());
        AppTestSupport.settle();
        // After settling, the last attached child of the pager is searched for its PhotoView.
        PhotoView photo = findPhoto(viewPager.getChildAt(viewPager.getChildCount() - 1));
        // Two taps 100 ms apart make a double tap, which must zoom the photo to a scale of 2.
        tap(photo, 0);
        tap(photo, 100);
        assertEquals(2f, photo.getScaleX(), 0.01f);
    }

    /**
     * A depth-first search that returns the first PhotoView found, or null when the tree holds
     * none. The instanceof check in the loop condition ends the loop at once for views that are
     * not groups.
     */
    private static PhotoView findPhoto(View view) {
        if (view instanceof PhotoView) {
            return (PhotoView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            PhotoView found = findPhoto(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void tap(View view, long at) {
        // DOWN at time `at` and UP 20 ms later, both at (10, 10) with the same down time, so the
        // pair reads as one short tap.
        view.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(at, at + 20, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    /** The 4S comment screen's add-image cell: the image selector over the device's images (camera cell first). */
    private static Activity selector(GridView comment) throws IOException {
        // Two three-byte files become the device's images, and the provider is registered before
        // the selector queries it.
        DeviceImages.files.clear();
        DeviceImages.files.add(image("one.jpg"));
        DeviceImages.files.add(image("two.jpg"));
        Robolectric.setupContentProvider(DeviceImages.class, MediaStore.AUTHORITY);
        // The last cell of the comment grid is the add-image cell.
        AppTestSupport.tap(comment.getChildAt(comment.getChildCount() - 1));
        Activity selector = AppTestSupport.startNext();
        assertTrue(String.valueOf(selector), selector instanceof MultiImageSelectorActivity);
        final GridView grid = (GridView) selector.findViewById(R.id.mis_grid);
        // Three cells are expected: the camera cell and the two images.
        assertTrue(AppTestSupport.waitUntil(() -> grid.getChildCount() == 3));
        return selector;
    }

    private static GridView commentImages() {
        // the screen keeps its images in a static list: a new process starts with none
        SendCommentActivity.selectedImages.clear();
        // The route carries the comment's extID, brand and series, with an empty image parameter.
        Activity send = LinkStart.open("/4S/SendCommentActivity?extID=E1&brand=大众&serie=朗逸&image=");
        assertTrue(String.valueOf(send), send instanceof SendCommentActivity);
        return (GridView) send.findViewById(R.id.comment_grid);
    }

    @Test
    public void pickedImagesStayAfterViewingAndAreSentWithTheComment() throws IOException {
        // Publishing needs a logged-in user, so u1 with token tk1 is put on the server and in the
        // "account" preferences.
        AppTestSupport.server().put("users", "[{\"userID\":\"u1\",\"token\":\"tk1\"}]");
        RuntimeEnvironment.getApplication().getSharedPreferences("account", Context.MODE_PRIVATE).edit()
                .putString("token", "tk1").putString("user", "{\"userID\":\"u1\",\"token\":\"tk1\"}").commit();
        GridView comment = commentImages();
        Activity send = AppTestSupport.top();
        Activity selector = selector(comment);
        GridView grid = (GridView) selector.findViewById(R.id.mis_grid);
        // Cells 1 and 2 are the two images; cell 0 is the camera cell.
        AppTestSupport.tap(grid.getChildAt(1));
        AppTestSupport.tap(grid.getChildAt(2));
        AppTestSupport.tap(selector.findViewById(R.id.mis_commit));
        // the selector brings the comment screen back to the top: Android hands the open screen that intent
        assertSame(send, AppTestSupport.startNext());
        // two images, then the add-image cell
        assertEquals(3, comment.getAdapter().getCount());
        // an image viewed, then back: the viewer had its own copy of the list
        AppTestSupport.tap(comment.getChildAt(0));
        Activity zoom = AppTestSupport.startNext();
        assertTrue(String.valueOf(zoom), zoom instanceof ImageZoomActivity);
        zoom.onBackPressed();
        AppTestSupport.settle();
        assertSame(send, AppTestSupport.top());
        assertEquals(3, comment.getAdapter().getCount());
        ((TextView) send.findViewById(R.id.comment_edit)).setText("车开起来很稳，油耗也低，很满意");
        AppTestSupport.tap(send, "发表评价");
        // the grade is stored with both images, by the names of the files the app sent
        JsonObject grade = AppTestSupport.server().list("auto_grades").get(0).getAsJsonObject();
        // Only two images were picked, so image1 and image2 are set and image3 is absent.
        assertTrue(grade.get("image1").getAsString().endsWith(".jpg") && grade.get("image2").getAsString().endsWith(".jpg") && !grade.has("image3"));
    }

    @Test
    public void pickedImagesStayWhenThePhoneIsTurned() throws IOException {
        // One image is picked, then the screen is rebuilt in landscape. The grid must still hold
        // that image and the add cell.
        AppTestSupport.server();
        Activity selector = selector(commentImages());
        AppTestSupport.tap(((GridView) selector.findViewById(R.id.mis_grid)).getChildAt(1));
        AppTestSupport.tap(selector.findViewById(R.id.mis_commit));
        AppTestSupport.startNext();
        RuntimeEnvironment.setQualifiers("+land");
        AppTestSupport.top().recreate();
        AppTestSupport.settle();
        // the image, then the add-image cell
        assertEquals(2, ((GridView) AppTestSupport.top().findViewById(R.id.comment_grid)).getAdapter().getCount());
    }

    @Test
    public void cameraTakesAPhoto() throws IOException {
        AppTestSupport.server();
        GridView comment = commentImages();
        Activity selector = selector(comment);
        AppTestSupport.tap(selector, "拍摄照片");
        // the screen asks for the camera and the user allows it
        AppTestSupport.startNext();
        Activity camera = AppTestSupport.startNext();
        assertTrue(String.valueOf(camera), camera instanceof RectCameraActivity);
        AppTestSupport.tap(camera.findViewById(R.id.shutter));
        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        File photo = new File(shadowOf(camera).getResultIntent().getStringExtra("photo_path"));
        assertTrue(photo.exists() && photo.length() > 0);
        assertEquals(2, comment.getAdapter().getCount());
    }

    /** A real picture of the given size, as a camera leaves it in the library. */
    private static File picture(String name) throws IOException {
        // A 400×300 blue JPEG at quality 90: unlike the three-byte files, uCrop can decode it.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void warrantyPhotoIsPickedAndCropped() throws IOException {
        AppTestSupport.server().put("users", "[{\"userID\":\"u1\",\"token\":\"tk1\"}]");
        RuntimeEnvironment.getApplication().getSharedPreferences("account", Context.MODE_PRIVATE).edit()
                .putString("token", "tk1").putString("user", "{\"userID\":\"u1\",\"token\":\"tk1\"}").commit();
        // The JSON is written with single quotes and turned into double quotes before it is
        // stored, so no value here may contain an apostrophe.
        AppTestSupport.server().put("ew_warranties", ("[{'orderID':'EW9','orderStatus':'0','orderStatusText':'待付款','refundStatus':'10','orderAmount':'1200',"
                + "'orderPaid':'0','orderCreateTime':'2026-12-01 10:00:00','insuranceInfo':{'autoKind':'10','brand':'汉兰达','serie':'丰田',"
                + "'model':'2018款 2.0T','originalPrice':'32.98','linkman':'张三','linkTel':'13800138000','completeInformation':0,'carAge':'1年以内',"
                + "'compen':'5万','serviceRange':'发动机+变速箱','termOfService':'1年/2万公里','insuranceStatus':'20','invoiceStatus':'10',"
                + "'insuranceStartDate':'2026-12-02','insuranceEndDate':'2027-12-01'}}]").replace('\'', '"'));
        // Only the one picture is on the device, so the selector grid in this flow holds one cell.
        DeviceImages.files.clear();
        DeviceImages.files.add(picture("card.jpg"));
        Robolectric.setupContentProvider(DeviceImages.class, MediaStore.AUTHORITY);
        Activity detail = LinkStart.open("/extendedWarranty/extendedWarrantyDetailActivity?order_id=EW9");
        AppTestSupport.waitUntil(() -> AppTestSupport.texts(detail).contains("修改资料"));
        AppTestSupport.tap(detail, "修改资料");
        Activity form = AppTestSupport.startNext();
        // The front photo slot of the warranty form; a tap opens a dialog that offers picking from
        // the library.
        View front = form.findViewById(R.id.e_w_form_photo_id).findViewById(R.id.l_photo_pros);
        AppTestSupport.tap(front);
        AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.d_e_w_get_photo_pic));
        Activity selector = AppTestSupport.startNext();
        GridView grid = (GridView) selector.findViewById(R.id.mis_grid);
        assertTrue(AppTestSupport.waitUntil(() -> grid.getChildCount() == 1));
        // Picking the image starts CropResultActivity, which in turn starts the uCrop screen.
        AppTestSupport.tap(grid.getChildAt(0));
        Activity crop = AppTestSupport.startNext();
        assertTrue(String.valueOf(crop), crop instanceof CropResultActivity);
        Activity ucrop = AppTestSupport.startNext();
        // uCrop loads the picture, then its 裁剪 button crops it
        AppTestSupport.settle(Duration.ofSeconds(1));
        AppTestSupport.tap(ucrop.findViewById(com.yalantis.ucrop.R.id.menu_crop));
        assertTrue(AppTestSupport.waitUntil(ucrop::isFinishing));
        AppTestSupport.settle(Duration.ofSeconds(1));
        // The cropped file comes from the output URI in uCrop's result intent. Its name starts
        // with crop_ and it is not empty.
        File cropped = new File(UCrop.getOutput(shadowOf(ucrop).getResultIntent()).getPath());
        assertTrue(cropped.getName().startsWith("crop_") && cropped.length() > 0);
        assertSame(form, AppTestSupport.startNext());
        // the cropped picture takes the place of the 正面 slot and is sent with the order
        assertEquals(View.GONE, front.findViewById(R.id.photo_title).getVisibility());
        assertNotNull(AppTestSupport.server().lastRequest("/QualityInsurance/completeInfomation"));
    }
}
