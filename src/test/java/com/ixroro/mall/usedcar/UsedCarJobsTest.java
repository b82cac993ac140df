/*
 * Robolectric tests with native graphics cover used-car buying, search, detail, instalments,
 * selling, taking a car off sale, valuation, exchange and the auction page. Before each test the
 * stub server receives three cars (two in 武汉, one in 北京), the city list and one hot keyword, and
 * tests replace or add lists as they need. Screens are opened by deep-link paths through
 * LinkStart. Forms are filled by view tag, and results are checked through visible texts, the
 * stub's last requests and its stored records. Native graphics let drawWhileSliding render real
 * frames so a sliding drawer can advance.
 */
package com.ixroro.mall.usedcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ixroro.mall.core.api.ApiUrls;
import com.ixroro.mall.core.views.dialog.AbstractModalDialog;
import com.ixroro.mall.usedcar.views.SellCar.SellCarEditText;
import com.ixroro.mall.usedcar.views.SellCar.SellCarItem;
import com.ixroro.mall.usedcar.activity.BaseCarDetailActivity;
import com.ixroro.mall.usedcar.activity.BuyCarActivity;
import com.ixroro.mall.usedcar.activity.ExchangeActivity;
import com.ixroro.mall.usedcar.activity.SellCarInfoActivity;
import com.ixroro.mall.usedcar.activity.UndercarriageActivity;
import com.ixroro.mall.usedcar.activity.UsedCarSearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import java.util.List;

import hxqc.mall.AppTestSupport;
import hxqc.mall.LinkStart;
import hxqc.mall.stub.StubServer;

/** Buy, sell, valuation, exchange and auction of used cars. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UsedCarJobsTest {

    @Before
    public void putCars() {
        // A1 has one image, a new-car price and purchase tax, and is opened through the platform
        // detail path. A2 is the only car with seller_name and mobile and is opened through the
        // personal detail path. A3 is the only car in 北京.
        AppTestSupport.server().put("used_cars", "[{car_source_no:'A1',car_name:'宝马3系 2018款',city:'武汉',price:'12.5',new_car_price:'30',purchase_tax:'2.5',"
                + "first_on_card:'2018-05',range:'3.2',gearbox:'自动',brand_id:'b1',publish_from:'2',check_status:'2',product_status:'3',"
                + "publish_time:'2020-01-01 10:00:00',image:[{title:'正面',small_path:'p1'}],description:'一手车'},"
                + "{car_source_no:'A2',car_name:'大众朗逸 2012款',city:'武汉',price:'6',first_on_card:'2012-01',range:'9',gearbox:'手动',brand_id:'b2',"
                + "publish_from:'1',check_status:'2',product_status:'3',publish_time:'2020-01-01 10:00:00',image:[],mobile:'13800000000',seller_name:'张先生'},"
                + "{car_source_no:'A3',car_name:'奥迪A4 2016款',city:'北京',price:'18',first_on_card:'2016-01',range:'5',gearbox:'自动',brand_id:'b3',"
                + "publish_from:'2',check_status:'2',product_status:'3',publish_time:'2020-01-01 10:00:00',image:[]}]");
        AppTestSupport.server().put("used_car_cities", "[{city_name:'武汉',initial:'W'},{city_name:'北京',initial:'B'}]");
        AppTestSupport.server().put("used_car_hot_keywords", "[{keyword:'宝马'}]");
    }

    /** A car's screen, opened by its link with the car's number. */
    private static Activity openCar(String path, String no) {
        // Appends the car number as a query parameter named by
        // BaseCarDetailActivity.CAR_SOURCE_NO, so the detail screens read it the way a link would
        // deliver it.
        return LinkStart.open(path + "?" + BaseCarDetailActivity.CAR_SOURCE_NO + "=" + no);
    }

    /**
     * The tag is looked up only inside R.id.parent_ll. A missing tag throws a
     * NullPointerException, and a tagged view that is not an EditText throws a ClassCastException.
     */
    private static void fill(Activity activity, String key, String text) {
        ((EditText) activity.findViewById(R.id.parent_ll).findViewWithTag(key)).setText(text);
    }

    @Test
    public void buyListsTheCarsOfTheChosenCity() {
        // Picking 北京 must close the picker, and the next buy list must ask for and show only 北京's
        // car.
        Activity cities = LinkStart.open("/used_car/choose_city");
        assertTrue(AppTestSupport.texts(cities).contains("北京"));
        AppTestSupport.tap(cities, "北京");
        assertTrue(cities.isFinishing());

        Activity buy = LinkStart.open("/used_car/buy_car");
        List<String> texts = AppTestSupport.texts(buy);
        assertTrue(texts.toString(), texts.contains("奥迪A4 2016款"));
        assertFalse(texts.contains("宝马3系 2018款"));
        assertEquals("北京", AppTestSupport.server().lastRequest("/UsedCar/carList").param("city"));
    }

    @Test
    public void filterAndSearchNarrowTheList() {
        Activity buy = LinkStart.open("/used_car/buy_car");
        // Automatic gearbox plus the 10-20万 band keeps A1 (12.5) and A3 (18) and drops A2, which
        // is manual and priced at 6. The band reaches the request as "10-20".
        AppTestSupport.tap(buy, "变速箱");
        AppTestSupport.tap(buy, "自动");
        AppTestSupport.tap(buy, "价格");
        AppTestSupport.tap(buy, "10-20万");
        List<String> texts = AppTestSupport.texts(buy);
        assertTrue(texts.toString(), texts.contains("宝马3系 2018款"));
        assertTrue(texts.contains("奥迪A4 2016款"));
        assertFalse(texts.contains("大众朗逸 2012款"));
        assertEquals("10-20", AppTestSupport.server().lastRequest("/UsedCar/carList").param("price"));
        // the removed conditions no longer narrow the list
        AppTestSupport.tap(buy, "变速箱");
        AppTestSupport.tap(buy, "不限");
        AppTestSupport.tap(buy, "价格");
        AppTestSupport.tap(buy, "不限");
        assertTrue(AppTestSupport.texts(buy).toString(), AppTestSupport.texts(buy).contains("大众朗逸 2012款"));

        // The search page lists the hot keyword. Submitting 朗逸 through the IME search action
        // starts a buy list that contains only A2.
        UsedCarSearchActivity search = (UsedCarSearchActivity) LinkStart.open("/used_car/used_car_search");
        assertTrue(AppTestSupport.texts(search).contains("宝马"));
        EditText input = (EditText) search.findViewById(R.id.search_edit);
        input.setText("朗逸");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity result = AppTestSupport.startNext();
        AppTestSupport.settle();
        assertTrue(result instanceof BuyCarActivity);
        assertTrue(AppTestSupport.texts(result).contains("大众朗逸 2012款"));
        assertFalse(AppTestSupport.texts(result).contains("宝马3系 2018款"));
    }

    @Test
    public void carDetailShowsTheCarAndItsInstalments() {
        Activity detail = openCar("/used_car/platform_car_detail", "A1");
        // The detail loads asynchronously, so the test waits for the car name first. "1张" matches
        // A1's single image.
        AppTestSupport.waitUntil(() -> AppTestSupport.texts(detail).contains("宝马3系 2018款"));
        List<String> texts = AppTestSupport.texts(detail);
        assertTrue(texts.toString(), texts.contains("宝马3系 2018款"));
        assertTrue(texts.contains("车源编号: A1"));
        assertTrue(texts.contains("1张"));
        // the warranty items offered for this car only
        AppTestSupport.server().put("used_car_qa", "[{car_source_no:'A1',item_id:'1',item_name:'发动机质保',item_price:'800',item_detail:[]},"
                + "{car_source_no:'A2',item_id:'2',item_name:'变速箱质保',item_price:'600',item_detail:[]}]");
        // Warranty items are seeded after the detail is shown; the QA page must keep A1's item and
        // drop A2's.
        AppTestSupport.tap(detail, "质保");
        Activity qa = AppTestSupport.startNext();
        assertTrue(AppTestSupport.texts(qa).toString(), AppTestSupport.texts(qa).contains("发动机质保"));
        assertFalse(AppTestSupport.texts(qa).contains("变速箱质保"));

        Activity personal = openCar("/used_car/personal_car_detail", "A2");
        assertTrue(AppTestSupport.texts(personal).contains("卖家: 张先生"));

        Activity instalment = openCar("/used_car/instalment", "A1");
        // 12.5万, 30% down, 5% a year on 8.75万 over 12 months
        assertTrue(AppTestSupport.texts(instalment).toString(), AppTestSupport.texts(instalment).contains("首付3.75万  12期  月供0.7656万"));
    }

    @Test
    public void aCarWhoseDetailFailedTakesShareAndSellerTapsWithoutCrashing() {
        // A9 is not in the store, so the detail load fails. Tapping share and the seller name must
        // then neither finish the screen nor start any activity.
        Activity personal = openCar("/used_car/personal_car_detail", "A9");
        AppTestSupport.tap(personal, "分享");
        AppTestSupport.tap(personal.findViewById(R.id.seller_name));
        assertFalse(personal.isFinishing());
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void listedPricesAndMileageLoseOnlyTheirTrailingZeros() {
        // 8.100 must show as 8.1 and 3.500 as 3.5: only the zeros after the last non-zero digit
        // are dropped.
        AppTestSupport.server().put("used_cars", "[{car_source_no:'A4',car_name:'丰田凯美瑞 2019款',city:'武汉',price:'8.100',"
                + "first_on_card:'2019-01',range:'3.500',gearbox:'自动',brand_id:'b4',publish_from:'2',check_status:'2',product_status:'3',"
                + "publish_time:'2020-01-01 10:00:00',image:[]}]");
        List<String> texts = AppTestSupport.texts(LinkStart.open("/used_car/buy_car"));
        assertTrue(texts.toString(), texts.contains("¥8.1万"));
        assertTrue(texts.toString(), texts.contains("2019-01/3.5万公里"));
    }

    @Test
    public void soldCarIsListedAndTakenOffSale() {
        Activity sell = LinkStart.open("/used_car/sell_car");
        // Submitting the empty form reports the first required field, the brand and model.
        AppTestSupport.tap(sell.findViewById(R.id.submit));
        assertEquals("请填写品牌车型", ShadowToast.getTextOfLatestToast());
        fill(sell, "car_name", "本田雅阁");
        fill(sell, "first_on_card", "2019-03");
        fill(sell, "range", "2");
        fill(sell, "price", "13");
        fill(sell, "city", "武汉");
        fill(sell, "name", "李女士");
        // A seven-digit mobile is rejected locally, and no sellCar request is made.
        fill(sell, "mobile", "1390000");
        AppTestSupport.tap(sell.findViewById(R.id.submit));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertEquals(null, AppTestSupport.server().lastRequest("/UsedCar/sellCar"));
        fill(sell, "mobile", "13900000000");
        AppTestSupport.tap(sell.findViewById(R.id.submit));
        AppTestSupport.settle();
        // The corrected submission is stored as a new used_cars record that carries the mobile
        // number.
        assertEquals("13900000000", AppTestSupport.server().where("used_cars", "car_name", "本田雅阁").get(0).get("mobile").getAsString());

        // After selling, the seller's car page opens and shows the new car as 待审核.
        Activity mine = AppTestSupport.startNext();
        AppTestSupport.settle();
        assertTrue(mine instanceof SellCarInfoActivity);
        assertTrue(AppTestSupport.texts(mine).toString(), AppTestSupport.texts(mine).contains("本田雅阁"));
        assertTrue(AppTestSupport.texts(mine).contains("待审核"));

        AppTestSupport.server().put("used_car_offsale_reasons", "[{id:'1',content:'已售出'},{id:'3',content:'不想卖了'}]");
        UndercarriageActivity off = (UndercarriageActivity) openCar("/used_car/undercarriage", "UC000004");
        // Submitting without a reason only shows a toast. Choosing 不想卖了 sends its id "3" as
        // reason.
        AppTestSupport.tap(off.findViewById(R.id.submit));
        assertEquals("请选择下架原因", ShadowToast.getTextOfLatestToast());
        AppTestSupport.tap(off, "不想卖了");
        AppTestSupport.tap(off.findViewById(R.id.submit));
        AppTestSupport.settle();
        assertEquals("3", AppTestSupport.server().lastRequest("/UsedCar/offsale").param("reason"));
    }

    @Test
    public void valuationRefusesAnEmptyFormAndValuesTheChosenCar() {
        AppTestSupport.server().put("used_car_brands", "[{brand_id:'b1',brand_name:'宝马',initial:'B'},{brand_id:'b2',brand_name:'大众',initial:'D'}]");
        AppTestSupport.server().put("used_car_series", "[{serie_id:'s1',serie_name:'3系',brand_id:'b1',brand_name:'宝马',model:[{model_id:'m1',model_name:'320i',valuation_model_id:'v1'}]},"
                + "{serie_id:'s2',serie_name:'朗逸',brand_id:'b2',brand_name:'大众',model:[{model_id:'m2',model_name:'1.6L',valuation_model_id:'v2'}]}]");
        AppTestSupport.server().put("used_car_models", "[{model_id:'m1',valuation_model_id:'v1',new_car_price:'30',brand_logo:'logo'},"
                + "{model_id:'m2',valuation_model_id:'v2',new_car_price:'12',brand_logo:'logo'}]");
        // Each row holds brand, series, model, city, mileage and the valuation_model_id the
        // request must carry. Each pass opens a fresh form.
        String[][] inputs = {{"宝马", "3系", "320i", "武汉", "3", "v1"}, {"大众", "朗逸", "1.6L", "北京", "8", "v2"}};
        for (String[] input : inputs) {
            Activity form = LinkStart.open("/used_car/auto_valuation");
            // An empty form must start nothing and send nothing: the last valuation request object
            // stays the same one. On the first pass it is null both before and after.
            StubServer.Request last = AppTestSupport.server().lastRequest("/UsedCar/valuation");
            AppTestSupport.tap(form, "开始估价");
            assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
            assertSame(last, AppTestSupport.server().lastRequest("/UsedCar/valuation"));

            // The brand choice slides in as a drawer, so frames are drawn until it is open before
            // its rows are tapped.
            AppTestSupport.tap(((SellCarItem) form.findViewById(R.id.brand_model)).getChooseResultView());
            drawWhileSliding(form);
            AppTestSupport.tap(form, input[0]);
            AppTestSupport.tap(form, input[1]);
            AppTestSupport.tap(form, input[2]);
            // The item shows series and model joined by a space, e.g. "3系 320i". The result page
            // shows them without the space.
            assertEquals(input[1] + " " + input[2], ((SellCarItem) form.findViewById(R.id.brand_model)).getResult());
            AppTestSupport.tap(((SellCarItem) form.findViewById(R.id.licensing_date)).getChooseResultView());
            AbstractModalDialog picker = (AbstractModalDialog) ShadowDialog.getLatestDialog();
            // Whatever month is preselected, picking 2020年 makes first_on_card start with "2020-".
            AppTestSupport.tap(picker.getWindow().getDecorView(), "2020年");
            AppTestSupport.tap(picker.okButton);
            ((SellCarEditText) form.findViewById(R.id.range)).getInputView().setText(input[4]);
            AppTestSupport.tap(((SellCarItem) form.findViewById(R.id.city)).getChooseResultView());
            Activity cities = AppTestSupport.startNext();
            AppTestSupport.tap(cities, input[3]);
            AppTestSupport.tap(form, "开始估价");

            Activity result = AppTestSupport.startNext();
            List<String> texts = AppTestSupport.texts(result);
            assertTrue(texts.toString(), texts.contains(input[1] + input[2]));
            StubServer.Request asked = AppTestSupport.server().lastRequest("/UsedCar/valuation");
            assertEquals(input[4], asked.param("range"));
            assertEquals(input[5], asked.param("valuation_model_id"));
            assertTrue(asked.param("first_on_card").startsWith("2020-"));
            // The result lists five future-price rows.
            assertEquals(5, ((LinearLayout) result.findViewById(R.id.future_price)).getChildCount());
        }
    }

    @Test
    public void exchangeRequestIsSent() {
        Activity entrance = LinkStart.open("/used_car/exchange_entrance");
        // The entrance's submit button opens the exchange form, and a filled submission is stored
        // in used_car_exchanges.
        AppTestSupport.tap(entrance.findViewById(R.id.submit));
        Activity exchange = AppTestSupport.startNext();
        assertTrue(exchange instanceof ExchangeActivity);
        fill(exchange, "car_name", "丰田卡罗拉");
        fill(exchange, "first_on_card", "2015-06");
        fill(exchange, "range", "8");
        fill(exchange, "city", "武汉");
        fill(exchange, "name", "王先生");
        fill(exchange, "mobile", "13700000000");
        AppTestSupport.tap(exchange.findViewById(R.id.submit));
        AppTestSupport.settle();
        assertEquals("丰田卡罗拉", AppTestSupport.server().list("used_car_exchanges").get(0).getAsJsonObject().get("car_name").getAsString());
    }

    @Test
    public void auctionPageOpensTheAuctionList() {
        Activity auction = LinkStart.open("/used_car/AuctionUsedCarActivity");
        WebView web = (WebView) auction.findViewById(R.id.web_view);
        assertNotNull(web);
        // The web view must have loaded exactly the auction URL from ApiUrls.
        assertEquals(ApiUrls.getUsedCarAuctionUrl(), Shadows.shadowOf(web).getLastLoadedUrl());
    }

    /** The screen redraws while a side drawer slides in (the slide advances as the screen draws). */
    private static void drawWhileSliding(Activity activity) {
        // Forty passes each draw one 480×800 ARGB frame and then advance the main looper by 20 ms,
        // which gives the slide 800 ms of frames before pending work is settled.
        View decor = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 40; i++) {
            decor.draw(canvas);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        AppTestSupport.settle();
    }
}
