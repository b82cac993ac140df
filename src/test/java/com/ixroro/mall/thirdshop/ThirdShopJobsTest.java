/*
 * Robolectric tests of the new-car mall: each opens a screen by its ARouter path with Bundle
 * extras and walks the screens that follow. Helpers seed state: login stores user u1 on the server
 * and in preferences, and sites stores the AREAS list with 武汉 current. The JSON constants fill
 * StubServer tables whose rows carry shopID and siteID. Most tests assert that a screen shows only
 * the rows of its own shop, site, brand or user, and that requests carry the right ids. The
 * SiteManager singleton is reset through reflection before and after each test.
 */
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
import com.ixroro.mall.application.InitializeService;
import com.ixroro.mall.camera.RectCameraActivity;
import com.ixroro.mall.main.MainJobsTest;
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
import com.ixroro.mall.thirdshop.activity.CreateOrderActivity;
import com.ixroro.mall.thirdshop.activity.shop.ModelsOfferActivity;
import com.ixroro.vip.MemberPayActivity;
import com.ixroro.mall.thirdshop.activity.shop.ShopHomeActivity;
import com.ixroro.mall.thirdshop.contract.contractcamera.ContractPhotoActivity;
import com.ixroro.mall.thirdshop.contract.contractdetail.ContractDetailActivity;
import com.ixroro.mall.thirdshop.contract.contractlist.ContractListActivity;
import com.ixroro.mall.thirdshop.installment.activity.InstallmentBuyingModelActivity;
import com.ixroro.mall.thirdshop.contract.sign.ESignActivity;
import com.ixroro.mall.thirdshop.installment.activity.InstallmentBuyingSeriesActivity;
import com.ixroro.mall.site.SiteManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import hxqc.mall.AppTestSupport;

/** Jobs of the new-car mall (4S shops), each started by its route. */
@RunWith(RobolectricTestRunner.class)
public class ThirdShopJobsTest {

    /**
     * Two sites: s1 for 湖北省/武汉市 and s2 for 北京. Each areaGroup ties a province and city to its
     * siteID.
     */
    private static final String AREAS = "[{\"areaName\":\"武汉\",\"pinyin\":\"wuhan\",\"siteID\":\"s1\",\"areaGroup\":[{\"province\":\"湖北省\",\"city\":\"武汉市\"}]},"
            + "{\"areaName\":\"北京\",\"pinyin\":\"beijing\",\"siteID\":\"s2\",\"areaGroup\":[{\"province\":\"北京\",\"city\":\"北京市\"}]}]";
    /**
     * Shop P1 is in site s1 and P2 in s2, each with one brand and one series, so any list filtered
     * by site, brand or series should show exactly one of them.
     */
    private static final String SHOPS = "[{\"shopID\":\"P1\",\"shopTitle\":\"汉口大众4S店\",\"shopName\":\"汉口大众4S店\",\"siteID\":\"s1\",\"recommend\":\"1\","
            + "\"shopTel\":\"02788880001\",\"serviceHotline\":\"4008001\",\"brands\":[\"大众\"],\"series\":[\"朗逸\"],\"shopLocation\":{\"address\":\"汉口解放大道1号\"}},"
            + "{\"shopID\":\"P2\",\"shopTitle\":\"北京丰田4S店\",\"shopName\":\"北京丰田4S店\",\"siteID\":\"s2\",\"recommend\":\"1\","
            + "\"shopTel\":\"01088880002\",\"brands\":[\"丰田\"],\"series\":[\"卡罗拉\"],\"shopLocation\":{\"address\":\"北京东三环2号\"}}]";

    /** SiteManager is a singleton holding the application and site of the test that made it: each test starts and leaves without one. */
    @Before
    @After
    public void newSiteManager() throws Exception {
        // The reflection depends on SiteManager's static field being named exactly "instance";
        // renaming it makes getDeclaredField throw NoSuchFieldException and fails every test here.
        java.lang.reflect.Field instance = SiteManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static Activity open(String path, Bundle extras) {
        // with copies the extras into the route's intent, and navigation from the application
        // context makes Robolectric record the start rather than run it.
        ARouter.getInstance().build(path).with(extras).navigation(RuntimeEnvironment.getApplication());
        // interceptors (when the app registers any) run off the main thread before the start
        AppTestSupport.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // startNext creates and resumes the recorded activity, so the returned screen is ready to
        // inspect.
        return AppTestSupport.startNext();
    }

    private static Bundle extras(String... keyValues) {
        Bundle b = new Bundle();
        // Arguments are taken as key, value pairs, and a trailing key without a value is dropped
        // by the i + 1 check: extras("a", "1", "b") holds only a=1.
        for (int i = 0; i + 1 < keyValues.length; i += 2) b.putString(keyValues[i], keyValues[i + 1]);
        return b;
    }

    /**
     * The session must match on both sides: the server row for u1 and the "account" preferences
     * use the same token tk1. commit writes before the next screen reads.
     */
    private static void login() {
        AppTestSupport.server().put("users", "[{\"userID\":\"u1\",\"token\":\"tk1\",\"phoneNumber\":\"13800000000\"}]");
        RuntimeEnvironment.getApplication().getSharedPreferences("account", Context.MODE_PRIVATE).edit()
                .putString("token", "tk1").putString("user", "{\"userID\":\"u1\",\"token\":\"tk1\",\"phoneNumber\":\"13800000000\"}").commit();
    }

    /** The areas ChooseSiteActivity keeps after loading them; the current site is 武汉 (s1). */
    private static void sites() {
        // commit writes synchronously, so a screen opened right after finds the areas already
        // stored.
        RuntimeEnvironment.getApplication().getSharedPreferences("hx_site", Context.MODE_PRIVATE).edit().putString("areas", AREAS).commit();
    }

    /** Types into the field that the screen shows. */
    private static void type(Activity activity, int id, String text) {
        EditText field = (EditText) activity.findViewById(id);
        // Checking isShown first makes a test fail at once if the field it types into is hidden.
        assertTrue(field.isShown());
        field.setText(text);
    }

    private static void tap(Activity activity, String text) {
        // Checking for the text first makes a missing label fail with the list of shown texts
        // rather than somewhere inside the tap helper.
        assertNotNull(text + " not in " + texts(activity), AppTestSupport.find(activity.getWindow().getDecorView(), text));
        AppTestSupport.tap(activity, text);
    }

    private static void tap(Activity activity, int id) {
        AppTestSupport.tap(activity.findViewById(id));
    }

    /** A finger's tap on the shown text, for lists that read the touches themselves (the shop's 车型报价). */
    private static void touch(Activity activity, String text) {
        View view = AppTestSupport.find(activity.getWindow().getDecorView(), text);
        assertNotNull(text + " not in " + texts(activity), view);
        // getLocationInWindow gives the view's top left in window coordinates, which are also the
        // decor view's. A view at (0, 100) that is 200 by 40 is touched at (100, 120).
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same point, 50 ms apart, reach the list through the decor view
        // the way a finger's tap would. settle then runs any clicks posted to the main looper.
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppTestSupport.settle();
    }

    private static List<String> texts(Activity activity) {
        return AppTestSupport.texts(activity);
    }

    private static List<String> texts(View view) {
        return AppTestSupport.texts(view);
    }

    /** A finger's stroke across the view, from (x0, y0) to (x1, y1). */
    private static void stroke(View view, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        // Ten MOVE events step evenly along the line at 10 ms intervals: from (100, 600) to (100,
        // 20), step 5 is at y = 600 - 580 * 5 / 10 = 310. The UP follows at 200 ms.
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    // ---- 1. 4S mall and shops ----

    private static final String CARS = "[{\"itemID\":\"C1\",\"shopID\":\"P1\",\"itemName\":\"朗逸 1.5L 自动舒适版\",\"itemPrice\":\"115000\",\"itemOrigPrice\":\"129900\",\"itemTotalPrice\":\"125000\"},"
            + "{\"itemID\":\"C2\",\"shopID\":\"P2\",\"itemName\":\"卡罗拉 1.2T 先锋版\",\"itemPrice\":\"118000\",\"itemOrigPrice\":\"130800\"}]";

    /**
     * Choosing 北京 in the chooser returns it as the "position" result. The recommended list that
     * opens next asks for site s2, so it shows only P2, and tapping P2 opens its shop home.
     */
    @Test
    public void recommendedShopsOfTheChosenSiteAreListed() {
        AppTestSupport.server().put("areas", AREAS);
        AppTestSupport.server().put("shops", SHOPS);
        Activity chooser = open("/4S/ChooseSiteActivity", new Bundle());
        assertTrue(chooser instanceof ChooseSiteActivity);
        tap(chooser, "北京");
        // Tapping a site finishes the chooser at once, handing the city name back in the result
        // intent.
        assertTrue(chooser.isFinishing());
        assertEquals("北京", shadowOf(chooser).getResultIntent().getStringExtra("position"));

        Activity shops = open("/4S/RecommendShopListActivity", new Bundle());
        assertTrue(shops instanceof RecommendShopListActivity);
        List<String> texts = texts(shops);
        assertTrue(texts.toString(), texts.contains("北京丰田4S店"));
        assertFalse(texts.contains("汉口大众4S店"));
        // The later list asks for s2, so the site chosen above is still in effect when the next
        // screen opens.
        assertEquals("s2", AppTestSupport.server().lastRequest("/Shop/list").param("siteID"));

        tap(shops, "北京丰田4S店");
        Activity home = AppTestSupport.startNext();
        assertTrue(home instanceof ShopHomeActivity);
        assertTrue(texts(home).toString(), texts(home).contains("北京丰田4S店"));
    }

    /** 4S店 tab → a shop → its 车型报价 and 店铺评价 tabs; the other shop shows its own cars. */
    @Test
    public void shopOfTheSiteShowsItsModelsAndComments() {
        AppTestSupport.server().put("shops", SHOPS);
        AppTestSupport.server().put("shop_cars", CARS);
        AppTestSupport.server().put("shop_comments", "[{\"commentID\":\"C1\",\"shopID\":\"P1\",\"content\":\"服务很好，推荐\",\"userNickname\":\"小明\",\"userAvatar\":\"\",\"score\":5,\"images\":[]},"
                + "{\"commentID\":\"C2\",\"shopID\":\"P2\",\"content\":\"别家的评价\",\"userNickname\":\"小红\",\"userAvatar\":\"\",\"score\":4,\"images\":[]}]");
        sites();
        // tab_4S "2" opens the mall on its 4S店 tab. The shop request sends s1, the current site
        // stored by sites().
        Activity mall = open("/4S/index", extras("tab_4S", "2"));
        assertTrue(mall instanceof FourSMallActivity);
        assertFalse(texts(mall).contains("北京丰田4S店"));
        assertEquals("s1", AppTestSupport.server().lastRequest("/Shop/list").param("siteID"));
        tap(mall, "汉口大众4S店");
        Activity home = AppTestSupport.startNext();
        assertTrue(home instanceof ShopHomeActivity);
        // Each tab tap on the shop home starts a new activity; the shop home stays open, so the
        // test taps it again for 店铺评价.
        tap(home, "车型报价");
        Activity models = AppTestSupport.startNext();
        assertTrue(models instanceof ModelsOfferActivity);
        assertEquals("P1", AppTestSupport.server().lastRequest("/Shop/models").param("shopID"));
        assertTrue(texts(models).toString(), texts(models).contains("朗逸 1.5L 自动舒适版"));
        assertFalse(texts(models).contains("卡罗拉 1.2T 先锋版"));
        tap(home, "店铺评价");
        Activity comments = AppTestSupport.startNext();
        assertTrue(comments instanceof FourSonShopCommentActivity);
        assertTrue(texts(comments).toString(), texts(comments).contains("服务很好，推荐"));
        assertFalse(texts(comments).contains("别家的评价"));

        // Opening P2's home directly checks that the models screen asks by the shop it was opened
        // from, not by the shop seen earlier.
        Activity other = open("/4S/ShopHome", extras("shopID", "P2"));
        tap(other, "车型报价");
        Activity otherModels = AppTestSupport.startNext();
        assertTrue(texts(otherModels).toString(), texts(otherModels).contains("卡罗拉 1.2T 先锋版"));
        assertFalse(texts(otherModels).contains("朗逸 1.5L 自动舒适版"));
    }

    /** The 团购 tab loads the group-buy page of the current site. */
    @Test
    public void groupBuyTabLoadsThePageOfTheSite() {
        sites();
        Activity mall = open("/4S/index", extras("tab_4S", "0"));
        tap(mall, "团购");
        // The tab's page sits in a web view somewhere inside the layout, so the helper searches
        // the view tree for the shown one.
        android.webkit.WebView page = webView(mall.getWindow().getDecorView());
        assertNotNull(page);
        // The group-buy URL carries the current site as its siteID parameter, s1 here.
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().endsWith("/GroupBuy/list?siteID=s1"));
    }

    /** 团购汇 loads the page of the city the user picks. */
    @Test
    public void groupBuyPageFollowsTheChosenCity() {
        AppTestSupport.server().put("areas", AREAS);
        sites();
        Activity page = open("/4S/GroupBuy", new Bundle());
        tap(page, R.id.change_city);
        // The chooser is the screen change_city starts; tapping 北京 there reloads the page behind
        // it.
        tap(AppTestSupport.startNext(), "北京");
        String url = shadowOf(webView(page.getWindow().getDecorView())).getLastLoadedUrl();
        // This page's URL takes the city name itself, not the siteID.
        assertTrue(url, url.endsWith("/GroupBuy/index?city=北京"));
    }

    /**
     * Searches depth first and returns the first shown WebView. A WebView that is not shown is not
     * returned, but its children are still searched; the result is null when no match is found.
     */
    private static android.webkit.WebView webView(View root) {
        if (root instanceof android.webkit.WebView && root.isShown()) return (android.webkit.WebView) root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            android.webkit.WebView found = webView(((ViewGroup) root).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void shopListsAreNarrowedBySiteAndBrand() {
        AppTestSupport.server().put("shops", SHOPS);
        sites();
        // The site_id extra narrows the shop list to one site, and the brand extra on the other
        // route narrows it to the shops whose brands include that brand.
        List<String> bySite = texts(open("/4S/four_s_shop_list", extras("site_id", "s2")));
        assertTrue(bySite.toString(), bySite.contains("北京丰田4S店"));
        assertFalse(bySite.contains("汉口大众4S店"));
        List<String> byBrand = texts(open("/4S/BrandListWithShop", extras("brand", "大众")));
        assertTrue(byBrand.toString(), byBrand.contains("汉口大众4S店"));
        assertFalse(byBrand.contains("北京丰田4S店"));
    }

    /** Scrolling down the shop list: a shop without promotions shows none, not those of a shop scrolled away. */
    @Test
    public void scrolledShopListShowsEachShopsOwnPromotions() {
        // Builds shops P1 to P12 in site s1, and only the first six carry a promotion. For i = 3
        // the row is
        // {"shopID":"P3","shopTitle":"门店3","siteID":"s1","promotionList":[{"title":"门店3优惠"}]}.
        StringBuilder shops = new StringBuilder("[");
        for (int i = 1; i <= 12; i++) {
            shops.append(i > 1 ? "," : "").append("{\"shopID\":\"P").append(i).append("\",\"shopTitle\":\"门店").append(i).append("\",\"siteID\":\"s1\"")
                    .append(i <= 6 ? ",\"promotionList\":[{\"title\":\"门店" + i + "优惠\"}]}" : "}");
        }
        AppTestSupport.server().put("shops", shops.append("]").toString());
        sites();
        Activity list = open("/4S/four_s_shop_list", extras("site_id", "s1"));
        assertTrue(texts(list).toString(), texts(list).contains("门店1优惠"));
        // An upward stroke of 580 px scrolls the list down toward 门店12, and the one-second settle
        // lets the scroll come to rest.
        stroke(list.findViewById(R.id.recycler_view), 100, 600, 100, 20);
        AppTestSupport.settle(java.time.Duration.ofSeconds(1));
        List<String> texts = texts(list);
        assertTrue(texts.toString(), texts.contains("门店12"));
        // Each promotion shown must sit beside its own shop: 门店3优惠 counts only if 门店3 is also
        // shown, and a row for a shop without promotions shows none.
        for (String text : texts) {
            if (text.endsWith("优惠")) assertTrue(texts.toString(), texts.contains(text.replace("优惠", "")));
        }
    }

    @Test
    public void shopHomeShowsTheShopAndItsPromotions() {
        AppTestSupport.server().put("shops", SHOPS);
        AppTestSupport.server().put("promotions", "[{\"promotionID\":\"A1\",\"shopID\":\"P1\",\"title\":\"朗逸购车送保养\"},"
                + "{\"promotionID\":\"A2\",\"shopID\":\"P2\",\"title\":\"卡罗拉特惠\"}]");
        Activity home = open("/4S/ShopHome", extras("shopID", "P1"));
        assertTrue(home instanceof ShopHomeActivity);
        List<String> texts = texts(home);
        assertTrue(texts.toString(), texts.contains("汉口大众4S店"));
        // The shop home shows the phone as 电话： followed by shopTel, here P1's number.
        assertTrue(texts.toString(), texts.contains("电话：02788880001"));
        assertTrue(texts.toString(), texts.contains("朗逸购车送保养"));
        assertFalse(texts.contains("卡罗拉特惠"));
    }

    // ---- 2. new cars ----

    private static final String MODELS = "[{\"extID\":\"E1\",\"brand\":\"大众\",\"series\":\"朗逸\",\"seriesID\":\"X1\",\"modelName\":\"2019款 1.5L 舒适版\","
            + "\"modelGroupTag\":\"2019款\",\"priceRange\":\"120000\",\"itemOrigPrice\":\"129900\","
            + "\"parameters\":[{\"groupLabel\":\"基本参数\",\"chileParameter\":[{\"label\":\"最高车速\",\"value\":\"190km/h\"}]}]}]";

    @Test
    public void brandSeriesModelsAndModelDetail() {
        AppTestSupport.server().put("shops", SHOPS);
        AppTestSupport.server().put("brands", "[{\"brandName\":\"大众\",\"brandInitial\":\"D\"},{\"brandName\":\"丰田\",\"brandInitial\":\"F\"}]");
        // X4 is a series of P1's brand, but no shop in s1 lists it among its series, so the series
        // list must leave it out.
        AppTestSupport.server().put("series", "[{\"seriesID\":\"X1\",\"brand\":\"大众\",\"seriesName\":\"朗逸\",\"priceRange\":\"100000-150000\"},"
                + "{\"seriesID\":\"X4\",\"brand\":\"大众\",\"seriesName\":\"辉昂\",\"priceRange\":\"350000-500000\"},"
                + "{\"seriesID\":\"X2\",\"brand\":\"丰田\",\"seriesName\":\"卡罗拉\",\"priceRange\":\"110000-160000\"}]");
        AppTestSupport.server().put("models", MODELS);
        sites();
        Activity brands = open("/4S/BrandChooseCarActivity", new Bundle());
        assertTrue(brands instanceof BrandChooseCarActivity);
        tap(brands, "大众");
        List<String> series = texts(brands);
        assertTrue(series.toString(), series.contains("朗逸系列车型"));
        // A priceRange of 100000-150000 is shown in units of ten thousand with two decimals:
        // 10.00-15.00万.
        assertTrue(series.contains("10.00-15.00万"));
        // no shop of the site (武汉) sells the 辉昂
        assertFalse(series.contains("辉昂系列车型"));
        assertEquals("s1", AppTestSupport.server().lastRequest("/Auto/series").param("siteID"));
        // Tapping a series opens the model list, then the model detail (requested by extID E1),
        // then the parameters screen showing E1's top speed.
        tap(brands, "朗逸系列车型");
        Activity models = AppTestSupport.startNext();
        assertTrue(models instanceof NewCarModelListActivity);
        tap(models, "2019款 1.5L 舒适版");
        Activity detail = AppTestSupport.startNext();
        assertTrue(detail instanceof NewCarModelDetailActivity);
        assertEquals("E1", AppTestSupport.server().lastRequest("/Auto/modelDetail").param("extID"));
        assertTrue(texts(detail).toString(), texts(detail).contains("经销商报价"));
        tap(detail, "参数配置");
        Activity parameters = AppTestSupport.startNext();
        assertTrue(parameters instanceof ParameterActivity);
        assertTrue(texts(parameters).toString(), texts(parameters).contains("190km/h"));
    }

    /** The filter's series lead to the shops that sell that series (brand and series reach the shop list). */
    @Test
    public void newCarFilterNarrowsTheSeriesAndLeadsToTheirShops() {
        // The first replace adds the X3 series to P1's series list.
        AppTestSupport.server().put("shops", SHOPS.replace("\"series\":[\"朗逸\"]", "\"series\":[\"朗逸\",\"途昂\"]")
                .replace("]}]", "]},{\"shopID\":\"P3\",\"shopTitle\":\"武昌大众4S店\",\"siteID\":\"s1\",\"brands\":[\"大众\"],\"series\":[\"途昂\"]}]"));
        AppTestSupport.server().put("series", "[{\"seriesID\":\"X1\",\"brand\":\"大众\",\"seriesName\":\"朗逸\",\"minPrice\":\"12\",\"priceRange\":\"120000-150000\"},"
                + "{\"seriesID\":\"X3\",\"brand\":\"大众\",\"seriesName\":\"途昂\",\"minPrice\":\"31\",\"priceRange\":\"310000-400000\"},"
                + "{\"seriesID\":\"X2\",\"brand\":\"丰田\",\"seriesName\":\"卡罗拉\",\"minPrice\":\"11\",\"priceRange\":\"110000-160000\"}]");
        sites();
        Activity filter = open("/4S/ThirdShopFilterForNewAuto", new Bundle());
        // The option under R.id.text2 is the one the filter request reports as price "10-20".
        // Series X1 (minPrice 12) and X2 (11) fall inside that range and X3 (31) does not.
        tap(filter, R.id.text2);
        tap(filter, R.id.confirm);
        Activity result = AppTestSupport.startNext();
        assertEquals("10-20", AppTestSupport.server().lastRequest("/Auto/filterSeries").param("price"));
        assertTrue(texts(result).toString(), texts(result).contains("朗逸系列车型"));
        assertFalse(texts(result).contains("途昂系列车型"));
        // the 卡罗拉 is in the price range, but no shop of the site (武汉) sells it
        assertFalse(texts(result).contains("卡罗拉系列车型"));
        tap(result, "朗逸系列车型");
        Activity shops = AppTestSupport.startNext();
        // Tapping a series sends its name as the series parameter of the shop list request, and
        // only shops selling that series are shown.
        assertEquals("朗逸", AppTestSupport.server().lastRequest("/Shop/list").param("series"));
        assertTrue(texts(shops).toString(), texts(shops).contains("汉口大众4S店"));
        assertFalse(texts(shops).contains("武昌大众4S店"));
    }

    // ---- 3. ask the lowest price, test drive ----

    /** From the model detail: 询底价 refuses a bad phone, then sends the model's extID as the model list does. */
    @Test
    public void askLowestPriceFromTheModelDetail() {
        AppTestSupport.server().put("models", MODELS);
        AppTestSupport.server().put("series", "[{\"seriesID\":\"X1\",\"brand\":\"大众\",\"seriesName\":\"朗逸\",\"priceRange\":\"100000-150000\"}]");
        sites();
        // The model list is opened with a shop, brand and series already chosen, so it lists E1
        // without the brand screens first.
        Activity models = open("/4S/NewCarModelListActivity", extras("shopID", "P1", "brand", "大众", "seriesName", "朗逸"));
        tap(models, "2019款 1.5L 舒适版");
        Activity detail = AppTestSupport.startNext();
        tap(detail, "询底价");
        Activity ask = AppTestSupport.startNext();
        assertTrue(ask instanceof AskLeastMoneyActivity);
        // Checks run in order: an empty name is refused first, then a five-digit phone. No
        // askPrice request is sent until both pass.
        tap(ask, R.id.submit);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        type(ask, R.id.customer_name, "张三");
        type(ask, R.id.customer_phone, "12345");
        tap(ask, R.id.submit);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertNull(AppTestSupport.server().lastRequest("/Shop/askPrice"));
        type(ask, R.id.customer_phone, "13912345678");
        tap(ask, R.id.submit);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("E1", AppTestSupport.server().lastRequest("/Shop/askPrice").param("extID"));
        // The server records the model's name with the request, which shows the extID was resolved
        // to model E1.
        assertEquals("2019款 1.5L 舒适版", AppTestSupport.server().list("price_asks").get(0).getAsJsonObject().get("modelName").getAsString());
    }

    /** 预约试驾 from a shop's car: each car's booking names that car. */
    @Test
    public void testDriveIsBookedForEachCar() {
        AppTestSupport.server().put("shops", SHOPS);
        AppTestSupport.server().put("shop_cars", CARS);
        // Each pass opens its own shop's models and books that shop's car, so the shopID sent
        // changes with the shop.
        for (String shop : new String[]{"P1", "P2"}) {
            Activity home = open("/4S/ShopHome", extras("shopID", shop));
            tap(home, "车型报价");
            Activity models = AppTestSupport.startNext();
            touch(models, "P1".equals(shop) ? "朗逸 1.5L 自动舒适版" : "卡罗拉 1.2T 先锋版");
            Activity car = AppTestSupport.startNext();
            tap(car, "预约试驾");
            Activity drive = AppTestSupport.startNext();
            assertTrue(drive instanceof TestDriveActivity);
            type(drive, R.id.customer_name, "李四");
            type(drive, R.id.customer_phone, "13912345678");
            tap(drive, R.id.submit);
            assertEquals(shop, AppTestSupport.server().lastRequest("/Shop/testDrive").param("shopID"));
        }
        // Bookings are stored in order, so index 1 is the second pass, P2's car C2.
        assertEquals("卡罗拉 1.2T 先锋版", AppTestSupport.server().list("test_drives").get(1).getAsJsonObject().get("modelName").getAsString());
    }

    // ---- 4. special cars and orders ----

    private static final String SECKILL = "[{\"itemID\":\"K1\",\"shopID\":\"P1\",\"siteID\":\"s1\",\"itemName\":\"朗逸特价车\",\"itemPrice\":\"99800\","
            + "\"itemOrigPrice\":\"129900\",\"subscription\":\"1000\",\"startTime\":\"2020-01-01 00:00:00\",\"endTime\":\"2099-01-01 00:00:00\"},"
            + "{\"itemID\":\"K2\",\"shopID\":\"P2\",\"siteID\":\"s2\",\"itemName\":\"卡罗拉特价车\",\"itemPrice\":\"101800\","
            + "\"itemOrigPrice\":\"130800\",\"subscription\":\"2000\",\"startTime\":\"2020-01-01 00:00:00\",\"endTime\":\"2099-01-01 00:00:00\"}]";

    /** 限时特价 list → car → order (a bad phone, an unticked clause refused) → order detail, unpaid → its pay button opens the payment. */
    @Test
    public void flashSaleCarIsOrderedAndReachesThePayment() {
        AppTestSupport.server().put("shops", SHOPS);
        // K1 is sold in site s1 and K2 in s2, so with s1 current only K1 is listed.
        AppTestSupport.server().put("seckill", SECKILL);
        AppTestSupport.server().put("paymentMethods", "[{\"paymentID\":\"P01\",\"title\":\"支付宝\",\"payChannelCode\":\"alipay\"}]");
        sites();
        Activity list = open("/4S/FlashSaleListActivity", new Bundle());
        assertFalse(texts(list).contains("卡罗拉特价车"));
        tap(list, "朗逸特价车");
        Activity detail = AppTestSupport.startNext();
        assertTrue(detail instanceof SpecialCarDetailMainActivity);
        assertTrue(texts(detail).toString(), texts(detail).contains("汉口大众4S店"));
        tap(detail, R.id.confirm);
        Activity confirm = AppTestSupport.startNext();
        assertTrue(confirm instanceof ConfirmSpecialCarOrderActivity);
        type(confirm, R.id.customer_name, "王五");
        // A seven-digit phone is refused before any request; the asserts check that no order was
        // created.
        type(confirm, R.id.customer_phone, "1391234");
        tap(confirm, R.id.submit);
        assertNull(AppTestSupport.server().lastRequest("/Order/create"));
        type(confirm, R.id.customer_phone, "13912345678");
        tap(confirm, R.id.submit);
        // With a valid phone the unticked 个人信息保护声明 is the next check, and it too stops the
        // request.
        assertEquals("请勾选个人信息保护声明", ShadowToast.getTextOfLatestToast());
        assertNull(AppTestSupport.server().lastRequest("/Order/create"));
        tap(confirm, R.id.clause_checkbox);
        tap(confirm, R.id.submit);
        assertEquals("K1", AppTestSupport.server().lastRequest("/Order/create").param("itemID"));
        Activity order = AppTestSupport.startNext();
        assertTrue(order instanceof ThirdShopOrderDetailActivity);
        List<String> texts = texts(order);
        assertTrue(texts.toString(), texts.contains("汉口大众4S店"));
        assertTrue(texts.contains("王五"));
        assertTrue(texts.contains("未支付"));
        tap(order, "去支付");
        Activity pay = AppTestSupport.startNext();
        assertTrue(String.valueOf(pay), pay instanceof MemberPayActivity);
        // The pay screen shows the order id that the order detail screen received as its orderID
        // extra.
        assertTrue(texts(pay).toString(), texts(pay).toString().contains(order.getIntent().getStringExtra("orderID")));
        assertTrue(texts(pay).toString(), texts(pay).contains("支付宝"));
    }

    /** A guest orders a shop's car by 立即订购 (a bad name and a wrong code refused; the new phone registered by its code) → order detail → payment. */
    @Test
    public void shopCarIsOrderedAndReachesThePayment() {
        AppTestSupport.server().put("shops", SHOPS);
        AppTestSupport.server().put("shop_cars", CARS);
        Activity home = open("/4S/ShopHome", extras("shopID", "P2"));
        tap(home, "车型报价");
        touch(AppTestSupport.startNext(), "卡罗拉 1.2T 先锋版");
        Activity car = AppTestSupport.startNext();
        tap(car, "立即订购");
        Activity create = AppTestSupport.startNext();
        assertTrue(create instanceof CreateOrderActivity);
        assertTrue(texts(create).toString(), texts(create).contains("卡罗拉 1.2T 先锋版"));
        // A one-letter name is refused before any request is sent.
        type(create, R.id.customer_name, "A");
        tap(create, "提交订单");
        assertNull(AppTestSupport.server().lastRequest("/Order/create"));
        type(create, R.id.customer_name, "赵六");
        type(create, R.id.customer_phone, "13912345678");
        tap(create, "获取验证码");
        // Reads the code the server stored for the phone and types a different six-digit one:
        // "000001" when the code is "000000", otherwise "000000", so the first try is always
        // wrong.
        String code = AppTestSupport.server().where("captchas", "phone", "13912345678").get(0).get("code").getAsString();
        type(create, R.id.customer_verify_code, "000000".equals(code) ? "000001" : "000000");
        tap(create, "提交订单");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        type(create, R.id.customer_verify_code, code);
        tap(create, "提交订单");
        assertEquals("C2", AppTestSupport.server().lastRequest("/Order/create").param("itemID"));
        Activity order = AppTestSupport.startNext();
        assertTrue(texts(order).toString(), texts(order).contains("北京丰田4S店"));
        // Exactly one user row holds the new phone, so ordering with the code registered the guest
        // once.
        assertEquals(1, AppTestSupport.server().where("users", "phoneNumber", "13912345678").size());
        tap(order, "去支付");
        assertTrue(AppTestSupport.startNext() instanceof MemberPayActivity);
    }

    /** A group-buy promotion from the 4S mall's 推荐活动: 立即报名 → order of the promotion with its deposit. */
    @Test
    public void groupBuyPromotionIsJoinedAndItsOrderShown() {
        login();
        AppTestSupport.server().put("shops", SHOPS);
        // The promotion and the mall's news item share the id A1 and the title, so tapping the
        // news in 推荐活动 opens this promotion.
        AppTestSupport.server().put("promotions", "[{\"promotionID\":\"A1\",\"shopID\":\"P1\",\"title\":\"朗逸团购会\",\"subscription\":\"500\",\"endDate\":\"2099-01-01 00:00:00\"}]");
        AppTestSupport.server().put("four_s_news", "[{\"newsID\":\"A1\",\"title\":\"朗逸团购会\",\"summary\":\"到店立享团购价\"}]");
        sites();
        Activity home = open("/4S/index", extras("tab_4S", "0"));
        tap(home, "朗逸团购会");
        Activity promotion = AppTestSupport.startNext();
        tap(promotion, "立即报名");
        Activity create = AppTestSupport.startNext();
        assertTrue(create instanceof CreateOrderActivity);
        tap(create, R.id.clause_checkbox);
        type(create, R.id.customer_name, "钱七");
        type(create, R.id.customer_phone, "13912345678");
        tap(create, "提交订单");
        assertEquals("A1", AppTestSupport.server().lastRequest("/Order/createPromotion").param("promotionID"));
        Activity order = AppTestSupport.startNext();
        assertTrue(texts(order).toString(), texts(order).contains("钱七"));
        // The promotion's deposit of 500 is stored on the new shop order as its subscription.
        assertEquals("500", AppTestSupport.server().list("shop_orders").get(0).getAsJsonObject().get("subscription").getAsString());
        tap(order, "去支付");
        assertTrue(AppTestSupport.startNext() instanceof MemberPayActivity);
    }

    // ---- 5. installment ----

    private static final String PLAN = "[{\"installmentID\":\"L1\",\"name\":\"工行车贷\",\"isDefault\":1,\"installmentKind\":["
            + "{\"detailID\":\"D1\",\"price\":\"119900\",\"downPaymentScale\":\"30\",\"month\":\"12\",\"downPayment\":\"35970\",\"monthlyPayment\":\"7000\",\"rateOfInterest\":\"0.5\",\"installmentType\":\"10\",\"dataDirectoryType\":\"T1\"}],"
            + "\"dataDirectory\":[{\"dataDirectoryType\":\"T1\",\"directory\":[{\"headline\":\"身份证\",\"mainBody\":\"本人身份证原件\"}]}]}]";

    /** 分期购车: series (price filter) → models → a car with a loan plan (stops at its hidden string) and one without, its viewing booked. */
    @Test
    public void installmentViewingIsBookedForCarsWithAndWithoutPlans() {
        AppTestSupport.server().put("shops", SHOPS);
        // Three installment cars priced 12, 13 and 32 in the price field; the 10-20万 filter keeps
        // the first two, whose series is the one tapped below, and drops I3's series.
        AppTestSupport.server().put("installment_cars", "[{\"itemID\":\"I1\",\"shopID\":\"P1\",\"shopTitle\":\"汉口大众4S店\",\"siteID\":\"s1\",\"brand\":\"大众\","
                + "\"series\":\"朗逸\",\"installment\":{\"downPaymentScale\":\"30\",\"month\":\"12\",\"downPayment\":\"35970\",\"monthlyPayment\":\"7000\"},\"modelName\":\"朗逸 1.5L 分期版\",\"itemOrigPrice\":\"129900\",\"shopPrice\":\"119900\",\"shopPriceRange\":\"119900\",\"price\":\"12\"},"
                + "{\"itemID\":\"I2\",\"shopID\":\"P1\",\"shopTitle\":\"汉口大众4S店\",\"siteID\":\"s1\",\"brand\":\"大众\","
                + "\"series\":\"朗逸\",\"installment\":{\"downPaymentScale\":\"30\",\"month\":\"12\",\"downPayment\":\"35970\",\"monthlyPayment\":\"7000\"},\"modelName\":\"朗逸 1.2T 全款版\",\"itemOrigPrice\":\"139900\",\"shopPrice\":\"129900\",\"shopPriceRange\":\"129900\",\"price\":\"13\"},"
                + "{\"itemID\":\"I3\",\"shopID\":\"P1\",\"shopTitle\":\"汉口大众4S店\",\"siteID\":\"s1\",\"brand\":\"大众\","
                + "\"series\":\"途昂\",\"installment\":{\"downPaymentScale\":\"30\",\"month\":\"12\",\"downPayment\":\"35970\",\"monthlyPayment\":\"7000\"},\"modelName\":\"途昂 2.0T\",\"itemOrigPrice\":\"329900\",\"shopPrice\":\"319900\",\"shopPriceRange\":\"319900\",\"price\":\"32\"}]");
        // Only I1 carries the PLAN as its installment; I2 has none.
        AppTestSupport.server().put("shop_cars", "[{\"itemID\":\"I1\",\"shopID\":\"P1\",\"itemName\":\"朗逸 1.5L 分期版\",\"itemPrice\":\"119900\",\"itemOrigPrice\":\"129900\",\"itemTotalPrice\":\"125000\","
                + "\"installment\":" + PLAN + "},"
                + "{\"itemID\":\"I2\",\"shopID\":\"P1\",\"itemName\":\"朗逸 1.2T 全款版\",\"itemPrice\":\"129900\",\"itemOrigPrice\":\"139900\",\"itemTotalPrice\":\"135000\"}]");
        sites();
        Activity series = open("/Installment/InstallmentAutoSeries", new Bundle());
        assertTrue(series instanceof InstallmentBuyingSeriesActivity);
        tap(series, R.id.instalment_buying_series);
        AppTestSupport.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "10-20万");
        // The upper bound of 10-20万 is sent in yuan, 20 × 10000 = 200000.
        assertEquals("200000", AppTestSupport.server().lastRequest("/Site/searchAutoSericesInstallmentList").param("maxPrice"));
        assertFalse(texts(series).contains("途昂"));
        AppTestSupport.server().put("brands", "[{\"brandName\":\"大众\",\"brandInitial\":\"D\"}]");
        tap(series, R.id.instalment_buying_series_brand);
        AppTestSupport.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "大众");
        assertEquals("大众", AppTestSupport.server().lastRequest("/Site/searchAutoSericesInstallmentList").param("brand"));
        // Choosing a brand sends it together with the price bound chosen before, so the filters
        // add up rather than replace each other.
        assertEquals("200000", AppTestSupport.server().lastRequest("/Site/searchAutoSericesInstallmentList").param("maxPrice"));
        tap(series, "朗逸");
        Activity models = AppTestSupport.startNext();
        assertTrue(models instanceof InstallmentBuyingModelActivity);
        // Both passes book I2, the car without a plan: first as a guest, then signed in as u1.
        String[][] cars = {{"朗逸 1.2T 全款版", "周八", "13912345678"}, {"朗逸 1.2T 全款版", "吴九", "13812345678"}};
        for (String[] car : cars) {
            // a guest books the car without a plan; then a user without a gender on record, the form filled with their phone
            if (car == cars[1]) login();
            tap(models, car[0]);
            Activity detail = AppTestSupport.startNext();
            assertTrue(detail instanceof InstallmentCarDetailActivity1);
            tap(detail, "预约看车");
            View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            EditText phone = (EditText) dialog.findViewById(R.id.user_phone);
            // Signed in, the dialog fills the phone with u1's 13800000000; as a guest it starts
            // empty.
            assertEquals(car == cars[1] ? "13800000000" : "", phone.getText().toString());
            ((EditText) dialog.findViewById(R.id.user_name)).setText(car[1]);
            // A ten-digit phone is refused without a new booking, so the count stays at 0 on the
            // first pass and at 1 on the second.
            phone.setText("1391234567");
            AppTestSupport.tap(dialog, "提交");
            assertEquals(car == cars[0] ? 0 : 1, AppTestSupport.server().list("installment_appointments").size());
            phone.setText(car[2]);
            AppTestSupport.tap(dialog, "提交");
            assertEquals(car[2], AppTestSupport.server().lastRequest("/Installment/appointment").param("phone"));
        }
        assertEquals(2, AppTestSupport.server().list("installment_appointments").size());
        // a car with a loan plan: its monthly sum reads the hidden "" as a number and throws (InstallmentCarDetailActivity1.java:707)
        tap(models, "朗逸 1.5L 分期版");
        NumberFormatException thrown = AppTestSupport.crashes(NumberFormatException.class, AppTestSupport::startNext);
        assertTrue(Arrays.toString(thrown.getStackTrace()), Arrays.toString(thrown.getStackTrace()).contains("InstallmentCarDetailActivity1.java:707"));
    }

    // ---- 6. contracts ----

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void contractIsListedPhotographedAndSigned() {
        login();
        // SO2 belongs to user u2, so the signed-in u1 sees only SO1.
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
        tap(detail, R.id.sign_view);
        // Choosing 去拍摄 asks for the CAMERA permission before the camera screen opens.
        AppTestSupport.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去拍摄");
        assertEquals(Manifest.permission.CAMERA, shadowOf(detail).getLastRequestedPermission().requestedPermissions[0]);
        // the user allows it: the camera opens
        Activity camera = AppTestSupport.startNext();
        assertTrue(camera instanceof RectCameraActivity);
        tap(camera, R.id.shutter);
        Activity photo = AppTestSupport.startNext();
        assertTrue(photo instanceof ContractPhotoActivity);
        // Going on to sign is refused until the photo is confirmed with the check box.
        tap(photo, R.id.to_sign);
        assertEquals("请确认照片是否为本人", ShadowToast.getTextOfLatestToast());
        tap(photo, R.id.check);
        tap(photo, R.id.to_sign);
        // The face match sends the photo as a JPEG data URI in its experiment parameter.
        assertTrue(AppTestSupport.server().lastRequest("/Signature/faceMatch").param("experiment").startsWith("data:image/jpeg;base64,"));

        // the name, then the date, written by hand; an empty pad is refused
        Activity sign = AppTestSupport.startNext();
        assertTrue(sign instanceof ESignActivity);
        View pad = sign.findViewById(R.id.sign_view);
        // Saving an empty pad is refused with a toast.
        tap(sign, R.id.save);
        assertEquals("请在此处签", ShadowToast.getTextOfLatestToast());
        // Two stroke and save rounds on the same pad: the first is saved as the name, the second
        // as the date, and only then is signContract sent with dateImg.
        stroke(pad, 20, 40, 300, 200);
        tap(sign, R.id.save);
        stroke(pad, 20, 40, 300, 200);
        tap(sign, R.id.save);
        assertFalse(AppTestSupport.server().lastRequest("/Signature/signContract").param("dateImg").isEmpty());
        // Signing changes the server's contract status text to 已签署.
        assertEquals("已签署", AppTestSupport.server().list("contracts").get(0).getAsJsonObject().get("soStatusText").getAsString());
        assertEquals("签名成功", ShadowToast.getTextOfLatestToast());
        // After signing, the signing screen and the photo screen are both finishing.
        assertTrue(sign.isFinishing());
        assertTrue(photo.isFinishing());
    }

    /** Scrolling down the contract list: an unsigned contract shows no status, not that of a signed one scrolled away. */
    @Test
    public void scrolledContractListShowsEachContractsOwnStatus() {
        login();
        StringBuilder contracts = new StringBuilder("[");
        // Fifteen contracts of u1, where the first four are signed (soStatus 20) and the rest
        // unsigned: i = 2 gives SO2, titled 合同2 and 已签署.
        for (int i = 1; i <= 15; i++) {
            contracts.append(i > 1 ? "," : "").append("{\"soNo\":\"SO").append(i).append("\",\"userID\":\"u1\",\"title\":\"合同").append(i)
                    .append(i <= 4 ? "\",\"soStatus\":\"20\",\"soStatusText\":\"已签署\"}" : "\",\"soStatus\":\"10\",\"soStatusText\":\"待签署\"}");
        }
        AppTestSupport.server().put("contracts", contracts.append("]").toString());
        Activity list = open("/4S/ContractListActivity", new Bundle());
        // Walks three parents up from the 合同1 text to the view holding the rows, so that text
        // reads and the stroke stay inside the list.
        View rows = (View) AppTestSupport.find(list.getWindow().getDecorView(), "合同1").getParent().getParent().getParent();
        assertTrue(texts(rows).toString(), texts(rows).contains("已签署"));
        stroke(rows, 100, 600, 100, 20);
        AppTestSupport.settle(java.time.Duration.ofSeconds(1));
        assertTrue(texts(rows).toString(), texts(rows).contains("合同15"));
        // With 合同15 in view the signed rows have scrolled away, so any 已签署 left would be a status
        // a reused row failed to clear.
        assertFalse(texts(rows).toString(), texts(rows).contains("已签署"));
    }

    // ---- 7. car grades ----

    @Test
    public void emptyGradeIsRefusedAndAGradeIsSent() {
        login();
        // The grade screen is opened with a model's extID, brand, series and an empty image.
        Activity send = open("/4S/SendCommentActivity", extras("extID", "E1", "brand", "大众", "serie", "朗逸", "image", ""));
        assertTrue(send instanceof SendCommentActivity);
        // An empty grade fails the length check and is not sent.
        tap(send, "发表评价");
        assertEquals("评价长度不符", ShadowToast.getTextOfLatestToast());
        assertNull(AppTestSupport.server().lastRequest("/AutoGrade/send"));
        // Star index 2 is the third star, and the screen shows that rating as 3.0分.
        tap(send.findViewById(R.id.comment_star_power), 2);
        type(send, R.id.comment_edit, "车开起来很稳，油耗也低，很满意");
        tap(send, "发表评价");
        assertEquals(1, AppTestSupport.server().list("auto_grades").size());
        assertEquals("车开起来很稳，油耗也低，很满意", AppTestSupport.server().list("auto_grades").get(0).getAsJsonObject().get("content").getAsString());
        assertTrue(texts(send).contains("3.0分"));
    }

    /** Taps the star at the index of a rating bar. */
    private static void tap(View bar, int star) {
        // The rating bar's children are its stars in order, so the index picks a star directly.
        AppTestSupport.tap(((ViewGroup) bar).getChildAt(star));
    }

    /** First start, no site list stored: the app's start fetches it, so the 4S店 tab and 保养套餐 list 武汉's shops. */
    @Test
    public void firstStartListsTheShopsOfTheDefaultSite() {
        AppTestSupport.server().put("areas", AREAS);
        AppTestSupport.server().put("shops", SHOPS);
        // One maintenance shop per site, so the 保养套餐 list shows whether the default site reached
        // that screen too.
        AppTestSupport.server().put("maintainPackageShops", "[{\"shopID\":\"S1\",\"siteID\":\"s1\",\"shopTitle\":\"汉口保养店\"},{\"shopID\":\"S2\",\"siteID\":\"s2\",\"shopTitle\":\"北京保养店\"}]");
        InitializeService.initAll(RuntimeEnvironment.getApplication()); // the app's start, now with the sites on the server
        // The 4S店 tab lists only s1's shops, so the site list fetched at start made 武汉 the
        // default.
        Activity main = MainJobsTest.startApp();
        AppTestSupport.tap(main.findViewById(R.id.main_tabs), "4S店");
        assertTrue(texts(main).toString(), texts(main).contains("汉口大众4S店"));
        assertFalse(texts(main).contains("北京丰田4S店"));
        AppTestSupport.tap(main.findViewById(R.id.main_tabs), "首页");
        tap(main, "保养套餐");
        Activity packages = AppTestSupport.startNext();
        assertTrue(texts(packages).toString(), texts(packages).contains("汉口保养店"));
        assertFalse(texts(packages).contains("北京保养店"));
    }
}
