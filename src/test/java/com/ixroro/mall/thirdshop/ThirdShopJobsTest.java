package com.ixroro.mall.thirdshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixroro.mall.camera.RectCameraActivity;
import com.ixroro.mall.thirdshop.activity.AskLeastMoneyActivity;
import com.ixroro.mall.thirdshop.activity.ChooseSiteActivity;
import com.ixroro.mall.thirdshop.activity.RecommendShopListActivity;
import com.ixroro.mall.thirdshop.activity.FourSonShopCommentActivity;
import com.ixroro.mall.thirdshop.activity.NewCarModelDetailActivity;
import com.ixroro.mall.thirdshop.activity.NewCarModelListActivity;
import com.ixroro.mall.thirdshop.activity.ParameterActivity;
import com.ixroro.mall.thirdshop.activity.SendCommentActivity;
import com.ixroro.mall.thirdshop.activity.SpecialCarDetailMainActivity;
import com.ixroro.mall.thirdshop.activity.TestDriveActivity;
import com.ixroro.mall.thirdshop.activity.ThirdShopOrderDetailActivity;
import com.ixroro.mall.thirdshop.activity.BrandChooseCarActivity;
import com.ixroro.mall.thirdshop.activity.ConfirmSpecialCarOrderActivity;
import com.ixroro.mall.thirdshop.activity.FourSMallActivity;
import com.ixroro.mall.thirdshop.activity.InstallmentCarDetailActivity1;
import com.ixroro.mall.thirdshop.activity.shop.ShopHomeActivity;
import com.ixroro.mall.thirdshop.contract.contractcamera.ContractPhotoActivity;
import com.ixroro.mall.thirdshop.contract.contractdetail.ContractDetailActivity;
import com.ixroro.mall.thirdshop.contract.contractlist.ContractListActivity;
import com.ixroro.mall.thirdshop.installment.activity.InstallmentBuyingModelActivity;
import com.ixroro.mall.thirdshop.contract.sign.ESignActivity;
import com.ixroro.mall.thirdshop.installment.activity.InstallmentBuyingSeriesActivity;
import com.ixroro.mall.site.SiteManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import hxqc.mall.AppTestSupport;

/** Jobs of the new-car mall (4S shops), each started by its route. */
@RunWith(RobolectricTestRunner.class)
public class ThirdShopJobsTest {

    private static final String AREAS = "[{\"areaName\":\"武汉\",\"pinyin\":\"wuhan\",\"siteID\":\"s1\",\"areaGroup\":[{\"province\":\"湖北省\",\"city\":\"武汉市\"}]},"
            + "{\"areaName\":\"北京\",\"pinyin\":\"beijing\",\"siteID\":\"s2\",\"areaGroup\":[{\"province\":\"北京\",\"city\":\"北京市\"}]}]";
    private static final String SHOPS = "[{\"shopID\":\"P1\",\"shopTitle\":\"汉口大众4S店\",\"shopName\":\"汉口大众4S店\",\"siteID\":\"s1\",\"recommend\":\"1\","
            + "\"shopTel\":\"02788880001\",\"serviceHotline\":\"4008001\",\"brands\":[\"大众\"],\"series\":[\"朗逸\"],\"shopLocation\":{\"address\":\"汉口解放大道1号\"}},"
            + "{\"shopID\":\"P2\",\"shopTitle\":\"北京丰田4S店\",\"shopName\":\"北京丰田4S店\",\"siteID\":\"s2\",\"recommend\":\"1\","
            + "\"shopTel\":\"01088880002\",\"brands\":[\"丰田\"],\"series\":[\"卡罗拉\"],\"shopLocation\":{\"address\":\"北京东三环2号\"}}]";

    /** SiteManager is a singleton holding the application of the test that made it: start each test with a new one. */
    @Before
    public void newSiteManager() throws Exception {
        java.lang.reflect.Field instance = SiteManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static Activity open(String path, Bundle extras) {
        ARouter.getInstance().build(path).with(extras).navigation(RuntimeEnvironment.getApplication());
        // interceptors (when the app registers any) run off the main thread before the start
        AppTestSupport.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return AppTestSupport.startNext();
    }

    private static Bundle extras(String... keyValues) {
        Bundle b = new Bundle();
        for (int i = 0; i + 1 < keyValues.length; i += 2) b.putString(keyValues[i], keyValues[i + 1]);
        return b;
    }

    private static void login() {
        AppTestSupport.server().put("users", "[{\"userID\":\"u1\",\"token\":\"tk1\",\"phoneNumber\":\"13800000000\"}]");
        RuntimeEnvironment.getApplication().getSharedPreferences("account", Context.MODE_PRIVATE).edit()
                .putString("token", "tk1").putString("user", "{\"userID\":\"u1\",\"token\":\"tk1\",\"phoneNumber\":\"13800000000\"}").commit();
    }

    /** The areas ChooseSiteActivity keeps after loading them; the current site is 武汉 (s1). */
    private static void sites() {
        RuntimeEnvironment.getApplication().getSharedPreferences("hx_site", Context.MODE_PRIVATE).edit().putString("areas", AREAS).commit();
    }

    private static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the list row (or clickable view) that shows the text, as a finger would. */
    private static void tap(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull(text + " not in " + AppTestSupport.texts(activity), view);
        while (view != null) {
            if (view.hasOnClickListeners()) {
                view.performClick();
                break;
            }
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                break;
            }
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        AppTestSupport.settle();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** A finger's stroke across the view, from (x0, y0) to (x1, y1). */
    private static void stroke(View view, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    // ---- 1. 4S mall and shops ----

    @Test
    public void recommendedShopsOfTheChosenSiteAreListed() {
        AppTestSupport.server().put("areas", AREAS);
        AppTestSupport.server().put("shops", SHOPS);
        Activity chooser = open("/4S/ChooseSiteActivity", new Bundle());
        assertTrue(chooser instanceof ChooseSiteActivity);
        tap(chooser, "北京");
        assertTrue(chooser.isFinishing());
        assertEquals("北京", shadowOf(chooser).getResultIntent().getStringExtra("position"));

        Activity shops = open("/4S/RecommendShopListActivity", new Bundle());
        assertTrue(shops instanceof RecommendShopListActivity);
        List<String> texts = AppTestSupport.texts(shops);
        assertTrue(texts.toString(), texts.contains("北京丰田4S店"));
        assertFalse(texts.contains("汉口大众4S店"));
        assertEquals("s2", AppTestSupport.server().lastRequest("/Shop/list").param("siteID"));

        tap(shops, "北京丰田4S店");
        Activity home = AppTestSupport.startNext();
        assertTrue(home instanceof ShopHomeActivity);
        assertTrue(AppTestSupport.texts(home).toString(), AppTestSupport.texts(home).contains("北京丰田4S店"));
    }

    @Test
    public void fourSMallTabListsTheShopsOfTheSite() {
        AppTestSupport.server().put("shops", SHOPS);
        sites();
        Activity mall = open("/4S/index", extras("tab_4S", "2"));
        assertTrue(mall instanceof FourSMallActivity);
        List<String> texts = AppTestSupport.texts(mall);
        assertTrue(texts.toString(), texts.contains("汉口大众4S店"));
        assertFalse(texts.contains("北京丰田4S店"));
        assertEquals("s1", AppTestSupport.server().lastRequest("/Shop/list").param("siteID"));
    }

    @Test
    public void shopListsAreNarrowedBySiteAndBrand() {
        AppTestSupport.server().put("shops", SHOPS);
        sites();
        List<String> bySite = AppTestSupport.texts(open("/4S/four_s_shop_list", extras("site_id", "s2")));
        assertTrue(bySite.toString(), bySite.contains("北京丰田4S店"));
        assertFalse(bySite.contains("汉口大众4S店"));
        List<String> byBrand = AppTestSupport.texts(open("/4S/BrandListWithShop", extras("brand", "大众")));
        assertTrue(byBrand.toString(), byBrand.contains("汉口大众4S店"));
        assertFalse(byBrand.contains("北京丰田4S店"));
    }

    @Test
    public void shopHomeShowsTheShopAndItsPromotions() {
        AppTestSupport.server().put("shops", SHOPS);
        AppTestSupport.server().put("promotions", "[{\"promotionID\":\"A1\",\"shopID\":\"P1\",\"title\":\"朗逸购车送保养\"},"
                + "{\"promotionID\":\"A2\",\"shopID\":\"P2\",\"title\":\"卡罗拉特惠\"}]");
        Activity home = open("/4S/ShopHome", extras("shopID", "P1"));
        assertTrue(home instanceof ShopHomeActivity);
        List<String> texts = AppTestSupport.texts(home);
        assertTrue(texts.toString(), texts.contains("汉口大众4S店"));
        assertTrue(texts.toString(), texts.contains("电话：02788880001"));
        assertTrue(texts.toString(), texts.contains("朗逸购车送保养"));
        assertFalse(texts.contains("卡罗拉特惠"));
    }

    // ---- 2. new cars ----

    @Test
    public void brandSeriesModelsAndModelDetail() {
        AppTestSupport.server().put("shops", SHOPS);
        AppTestSupport.server().put("brands", "[{\"brandName\":\"大众\",\"brandInitial\":\"D\"},{\"brandName\":\"丰田\",\"brandInitial\":\"F\"}]");
        AppTestSupport.server().put("series", "[{\"seriesID\":\"X1\",\"brand\":\"大众\",\"seriesName\":\"朗逸\",\"priceRange\":\"100000-150000\"},"
                + "{\"seriesID\":\"X2\",\"brand\":\"丰田\",\"seriesName\":\"卡罗拉\",\"priceRange\":\"110000-160000\"}]");
        AppTestSupport.server().put("models", "[{\"extID\":\"E1\",\"brand\":\"大众\",\"series\":\"朗逸\",\"seriesID\":\"X1\",\"modelName\":\"2019款 1.5L 舒适版\","
                + "\"modelGroupTag\":\"2019款\",\"priceRange\":\"120000\",\"itemOrigPrice\":\"129900\","
                + "\"parameters\":[{\"groupLabel\":\"基本参数\",\"chileParameter\":[{\"label\":\"最高车速\",\"value\":\"190km/h\"}]}]}]");
        sites();
        Activity brands = open("/4S/BrandChooseCarActivity", new Bundle());
        assertTrue(brands instanceof BrandChooseCarActivity);
        tap(brands, "大众");
        List<String> series = AppTestSupport.texts(brands);
        assertTrue(series.toString(), series.contains("朗逸系列车型"));
        assertTrue(series.contains("10.00-15.00万"));
        assertFalse(series.contains("卡罗拉系列车型"));
        tap(brands, "朗逸系列车型");
        Activity models = AppTestSupport.startNext();
        assertTrue(models instanceof NewCarModelListActivity);
        tap(models, "2019款 1.5L 舒适版");
        Activity detail = AppTestSupport.startNext();
        assertTrue(detail instanceof NewCarModelDetailActivity);
        assertEquals("E1", AppTestSupport.server().lastRequest("/Auto/modelDetail").param("extID"));
        assertTrue(AppTestSupport.texts(detail).toString(), AppTestSupport.texts(detail).contains("厂商指导价"));
        tap(detail, "参数配置");
        Activity parameters = AppTestSupport.startNext();
        assertTrue(parameters instanceof ParameterActivity);
        assertTrue(AppTestSupport.texts(parameters).toString(), AppTestSupport.texts(parameters).contains("190km/h"));
    }

    @Test
    public void newCarFilterNarrowsTheSeriesByPrice() {
        AppTestSupport.server().put("series", "[{\"seriesID\":\"X1\",\"brand\":\"大众\",\"seriesName\":\"朗逸\",\"minPrice\":\"12\",\"priceRange\":\"120000-150000\"},"
                + "{\"seriesID\":\"X3\",\"brand\":\"大众\",\"seriesName\":\"途昂\",\"minPrice\":\"31\",\"priceRange\":\"310000-400000\"}]");
        sites();
        Activity filter = open("/4S/ThirdShopFilterForNewAuto", new Bundle());
        ((RadioButton) filter.findViewById(R.id.text2)).setChecked(true);
        filter.findViewById(R.id.confirm).performClick();
        AppTestSupport.settle();
        Activity result = AppTestSupport.startNext();
        assertEquals("10-20", AppTestSupport.server().lastRequest("/Auto/filterSeries").param("price"));
        String texts = AppTestSupport.texts(result).toString();
        assertTrue(texts, texts.contains("朗逸"));
        assertFalse(texts.contains("途昂"));
    }

    // ---- 3. ask the lowest price, test drive ----

    @Test
    public void askLowestPriceRefusesEmptyNameAndBadPhoneThenSends() {
        Activity ask = open("/4S/AskLeastMoneyActivity", extras("shopID", "P1", "seriesName", "朗逸", "modelName", "2019款 1.5L 舒适版"));
        assertTrue(ask instanceof AskLeastMoneyActivity);
        ask.findViewById(R.id.submit).performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        type(ask, R.id.customer_name, "张三");
        type(ask, R.id.customer_phone, "12345");
        ask.findViewById(R.id.submit).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertNull(AppTestSupport.server().lastRequest("/Shop/askPrice"));
        type(ask, R.id.customer_phone, "13912345678");
        ask.findViewById(R.id.submit).performClick();
        AppTestSupport.settle();
        assertEquals("张三", AppTestSupport.server().lastRequest("/Shop/askPrice").param("fullname"));
        assertEquals("P1", AppTestSupport.server().list("price_asks").get(0).getAsJsonObject().get("shopID").getAsString());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void testDriveIsBooked() {
        Activity drive = open("/4S/TestDriveActivity", extras("shopID", "P1", "seriesName", "朗逸"));
        assertTrue(drive instanceof TestDriveActivity);
        type(drive, R.id.customer_name, "李四");
        type(drive, R.id.customer_phone, "13912345678");
        drive.findViewById(R.id.submit).performClick();
        AppTestSupport.settle();
        assertEquals(1, AppTestSupport.server().list("test_drives").size());
        assertEquals("13912345678", AppTestSupport.server().lastRequest("/Shop/testDrive").param("phone"));
    }

    // ---- 4. special cars and orders ----

    @Test
    public void seckillCarIsOrderedAndTheOrderShowsUnpaid() {
        AppTestSupport.server().put("shops", SHOPS);
        AppTestSupport.server().put("seckill", "[{\"itemID\":\"K1\",\"shopID\":\"P1\",\"siteID\":\"s1\",\"itemName\":\"朗逸特价车\",\"itemPrice\":\"99800\","
                + "\"itemOrigPrice\":\"129900\",\"subscription\":\"1000\",\"startTime\":\"2020-01-01 00:00:00\",\"endTime\":\"2099-01-01 00:00:00\"}]");
        Activity detail = open("/4S/SeckillCarDetail", extras("itemID", "K1"));
        assertTrue(detail instanceof SpecialCarDetailMainActivity);
        assertTrue(AppTestSupport.texts(detail).toString(), AppTestSupport.texts(detail).contains("汉口大众4S店"));
        detail.findViewById(R.id.confirm).performClick();
        Activity confirm = AppTestSupport.startNext();
        assertTrue(confirm instanceof ConfirmSpecialCarOrderActivity);
        type(confirm, R.id.customer_name, "王五");
        type(confirm, R.id.customer_phone, "13912345678");
        confirm.findViewById(R.id.confirm_order).performClick();
        AppTestSupport.settle();
        assertEquals("K1", AppTestSupport.server().lastRequest("/Order/create").param("itemID"));
        Activity order = AppTestSupport.startNext();
        assertTrue(order instanceof ThirdShopOrderDetailActivity);
        List<String> texts = AppTestSupport.texts(order);
        assertTrue(texts.toString(), texts.contains("汉口大众4S店"));
        assertTrue(texts.contains("王五"));
        assertTrue(texts.contains("未支付"));
    }

    // ---- 5. installment ----

    @Test
    public void installmentSeriesModelsAndCarDetail() {
        AppTestSupport.server().put("shops", SHOPS);
        AppTestSupport.server().put("installment_cars", "[{\"itemID\":\"I1\",\"shopID\":\"P1\",\"shopTitle\":\"汉口大众4S店\",\"siteID\":\"s1\",\"brand\":\"大众\","
                + "\"series\":\"朗逸\",\"modelName\":\"朗逸 1.5L 分期版\",\"itemOrigPrice\":\"129900\",\"shopPrice\":\"119900\",\"shopPriceRange\":\"119900\",\"price\":\"12\","
                + "\"installment\":{\"downPaymentScale\":\"30\",\"month\":\"12\",\"downPayment\":\"35970\",\"monthlyPayment\":\"7000\"}}]");
        AppTestSupport.server().put("shop_cars", "[{\"itemID\":\"I1\",\"shopID\":\"P1\",\"itemName\":\"朗逸 1.5L 分期版\",\"itemPrice\":\"119900\",\"itemOrigPrice\":\"129900\",\"itemTotalPrice\":\"125000\"}]");
        sites();
        Activity series = open("/Installment/InstallmentAutoSeries", new Bundle());
        assertTrue(series instanceof InstallmentBuyingSeriesActivity);
        List<String> texts = AppTestSupport.texts(series);
        tap(series, "朗逸");
        Activity models = AppTestSupport.startNext();
        assertTrue(texts.toString(), models instanceof InstallmentBuyingModelActivity);
        tap(models, "朗逸 1.5L 分期版");
        Activity detail = AppTestSupport.startNext();
        assertTrue(detail instanceof InstallmentCarDetailActivity1);
        assertEquals("I1", AppTestSupport.server().lastRequest("/Shop/carDetail").param("itemID"));
        assertTrue(AppTestSupport.texts(detail).toString(), AppTestSupport.texts(detail).contains("朗逸 1.5L 分期版"));
    }

    // ---- 6. contracts ----

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void contractIsListedPhotographedAndSigned() {
        login();
        AppTestSupport.server().put("contracts", "[{\"soNo\":\"SO1\",\"userID\":\"u1\",\"entityCode\":\"EC1\",\"soType\":\"1\",\"soStatus\":\"10\",\"soStatusText\":\"待签署\","
                + "\"title\":\"朗逸购车合同\",\"subhead\":\"2019款 1.5L\",\"customerName\":\"张三\",\"signatureType\":\"10\",\"list\":[]},"
                + "{\"soNo\":\"SO2\",\"userID\":\"u2\",\"soStatus\":\"10\",\"title\":\"别人的合同\",\"list\":[]}]");
        Activity list = open("/4S/ContractListActivity", new Bundle());
        assertTrue(list instanceof ContractListActivity);
        List<String> texts = AppTestSupport.texts(list);
        assertTrue(texts.toString(), texts.contains("朗逸购车合同"));
        assertFalse(texts.contains("别人的合同"));
        tap(list, "朗逸购车合同");
        Activity detail = AppTestSupport.startNext();
        assertTrue(detail instanceof ContractDetailActivity);

        // a photo of the customer with the sales consultant, taken by the camera screen
        detail.findViewById(R.id.sign_view).performClick();
        AppTestSupport.settle();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去拍摄").performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(detail).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        detail.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult shot = shadowOf(detail).getNextStartedActivityForResult();
        Activity camera = Robolectric.buildActivity(RectCameraActivity.class, shot.intent).setup().get();
        camera.findViewById(R.id.shutter).performClick();
        shadowOf(detail).receiveResult(shot.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        Activity photo = AppTestSupport.startNext();
        assertTrue(photo instanceof ContractPhotoActivity);
        photo.findViewById(R.id.to_sign).performClick();
        assertEquals("请确认照片是否为本人", ShadowToast.getTextOfLatestToast());
        ((CheckBox) photo.findViewById(R.id.check)).setChecked(true);
        photo.findViewById(R.id.to_sign).performClick();
        AppTestSupport.settle();
        assertTrue(AppTestSupport.server().lastRequest("/Signature/faceMatch").param("experiment").startsWith("data:image/jpeg;base64,"));

        // the name, then the date, written by hand; an empty pad is refused
        Activity sign = AppTestSupport.startNext();
        assertTrue(sign instanceof ESignActivity);
        View pad = sign.findViewById(R.id.sign_view);
        sign.findViewById(R.id.save).performClick();
        assertEquals("请在此处签", ShadowToast.getTextOfLatestToast());
        stroke(pad, 20, 40, 300, 200);
        sign.findViewById(R.id.save).performClick();
        stroke(pad, 20, 40, 300, 200);
        sign.findViewById(R.id.save).performClick();
        AppTestSupport.settle();
        assertFalse(AppTestSupport.server().lastRequest("/Signature/signContract").param("dateImg").isEmpty());
        assertEquals("已签署", AppTestSupport.server().list("contracts").get(0).getAsJsonObject().get("soStatusText").getAsString());
        assertEquals("签名成功", ShadowToast.getTextOfLatestToast());
        assertTrue(sign.isFinishing());
        assertTrue(photo.isFinishing());
    }

    // ---- 7. shop comments ----

    @Test
    public void shopCommentsAreListed() {
        AppTestSupport.server().put("shop_comments", "[{\"commentID\":\"C1\",\"shopID\":\"P1\",\"content\":\"服务很好，推荐\",\"userNickname\":\"小明\",\"userAvatar\":\"\",\"score\":5,\"images\":[]},"
                + "{\"commentID\":\"C2\",\"shopID\":\"P2\",\"content\":\"别家的评价\",\"userNickname\":\"小红\",\"userAvatar\":\"\",\"score\":4,\"images\":[]}]");
        Activity comments = open("/4S/ShopComment", extras("shopID", "P1"));
        assertTrue(comments instanceof FourSonShopCommentActivity);
        List<String> texts = AppTestSupport.texts(comments);
        assertTrue(texts.toString(), texts.contains("服务很好，推荐"));
        assertFalse(texts.contains("别家的评价"));
    }

    @Test
    public void emptyCommentIsRefusedAndACommentIsSent() {
        login();
        Activity send = open("/4S/SendCommentActivity", extras("extID", "E1", "brand", "大众", "serie", "朗逸", "image", ""));
        assertTrue(send instanceof SendCommentActivity);
        send.findViewById(R.id.comment_submit).performClick();
        assertEquals("评价长度不符", ShadowToast.getTextOfLatestToast());
        assertNull(AppTestSupport.server().lastRequest("/AutoGrade/send"));
        type(send, R.id.comment_edit, "车开起来很稳，油耗也低，很满意");
        send.findViewById(R.id.comment_submit).performClick();
        AppTestSupport.settle();
        assertEquals(1, AppTestSupport.server().list("auto_grades").size());
        assertEquals("车开起来很稳，油耗也低，很满意", AppTestSupport.server().list("auto_grades").get(0).getAsJsonObject().get("content").getAsString());
    }
}
