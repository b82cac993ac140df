package com.ixroro.mall.usedcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$used_car;
import com.ixroro.mall.core.api.ApiUrls;
import com.ixroro.mall.usedcar.activity.BaseCarDetailActivity;
import com.ixroro.mall.usedcar.activity.BuyCarActivity;
import com.ixroro.mall.usedcar.activity.ChooseCityActivity;
import com.ixroro.mall.usedcar.activity.ExchangeActivity;
import com.ixroro.mall.usedcar.activity.SellCarInfoActivity;
import com.ixroro.mall.usedcar.activity.UndercarriageActivity;
import com.ixroro.mall.usedcar.activity.UsedCarSearchActivity;
import com.ixroro.mall.usedcar.model.IdAndValue;
import com.ixroro.mall.usedcar.model.ValuationArgument;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import hxqc.mall.AppTestSupport;

/** Issue 7: buy, sell, valuation, exchange and auction of used cars. */
@RunWith(RobolectricTestRunner.class)
public class UsedCarJobsTest {

    @Before
    public void putCars() {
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

    private static Activity open(String path, Bundle extras) {
        ARouter.getInstance().build(path).with(extras).navigation(RuntimeEnvironment.getApplication());
        // ARouter starts the activity after its interceptors, off the calling turn
        AppTestSupport.settle();
        Activity activity = AppTestSupport.startNext();
        if (activity == null) {
            // the usedcar Root also names the extended-warranty group: until it compiles, start the route's class
            Map<String, RouteMeta> atlas = new HashMap<>();
            new ARouter$$Group$$used_car().loadInto(atlas);
            RuntimeEnvironment.getApplication().startActivity(new Intent(RuntimeEnvironment.getApplication(), atlas.get(path).getDestination())
                    .putExtras(extras).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            activity = AppTestSupport.startNext();
        }
        AppTestSupport.settle();
        return activity;
    }

    private static Activity openCar(String path, String no) {
        Bundle extras = new Bundle();
        extras.putString(BaseCarDetailActivity.CAR_SOURCE_NO, no);
        return open(path, extras);
    }

    private static void fill(Activity activity, String key, String text) {
        ((EditText) activity.findViewById(R.id.parent_ll).findViewWithTag(key)).setText(text);
    }

    @Test
    public void buyListsTheCarsOfTheChosenCity() {
        ChooseCityActivity cities = (ChooseCityActivity) open("/used_car/choose_city", new Bundle());
        assertTrue(AppTestSupport.texts(cities).contains("北京"));
        // 北京 is group B, the first group
        cities.onChildClick(null, null, 0, 0, 0);
        assertTrue(cities.isFinishing());

        Activity buy = open("/used_car/buy_car", new Bundle());
        List<String> texts = AppTestSupport.texts(buy);
        assertTrue(texts.toString(), texts.contains("奥迪A4 2016款"));
        assertFalse(texts.contains("宝马3系 2018款"));
        assertEquals("北京", AppTestSupport.server().lastRequest("/UsedCar/carList").param("city"));
    }

    @Test
    public void filterAndSearchNarrowTheList() {
        BuyCarActivity buy = (BuyCarActivity) open("/used_car/buy_car", new Bundle());
        buy.onConditionChanged(false, "gearbox", new IdAndValue("自动", "自动"));
        buy.onConditionChanged(false, "price", new IdAndValue("10-15", "10-15万"));
        AppTestSupport.settle();
        List<String> texts = AppTestSupport.texts(buy);
        assertTrue(texts.toString(), texts.contains("宝马3系 2018款"));
        assertFalse(texts.contains("奥迪A4 2016款"));
        assertFalse(texts.contains("大众朗逸 2012款"));
        // the removed condition no longer narrows the list
        buy.onConditionChanged(true, "price", null);
        AppTestSupport.settle();
        assertTrue(AppTestSupport.texts(buy).contains("奥迪A4 2016款"));

        UsedCarSearchActivity search = (UsedCarSearchActivity) open("/used_car/used_car_search", new Bundle());
        assertTrue(AppTestSupport.texts(search).contains("宝马"));
        EditText input = (EditText) search.findViewById(R.id.search_edit);
        input.setText("朗逸");
        search.onEditorAction(input, EditorInfo.IME_ACTION_SEARCH, null);
        Activity result = AppTestSupport.startNext();
        AppTestSupport.settle();
        assertTrue(result instanceof BuyCarActivity);
        assertTrue(AppTestSupport.texts(result).contains("大众朗逸 2012款"));
        assertFalse(AppTestSupport.texts(result).contains("宝马3系 2018款"));
    }

    @Test
    public void carDetailShowsTheCarAndItsInstalments() {
        Activity detail = openCar("/used_car/platform_car_detail", "A1");
        List<String> texts = AppTestSupport.texts(detail);
        assertTrue(texts.toString(), texts.contains("宝马3系 2018款"));
        assertTrue(texts.contains("车源编号: A1"));
        assertTrue(texts.contains("1张"));

        Activity personal = openCar("/used_car/personal_car_detail", "A2");
        assertTrue(AppTestSupport.texts(personal).contains("卖家: 张先生"));

        Activity instalment = openCar("/used_car/instalment", "A1");
        // 12.5万, 30% down, 5% a year on 8.75万 over 12 months
        assertTrue(AppTestSupport.texts(instalment).toString(), AppTestSupport.texts(instalment).contains("首付3.75万  12期  月供0.7656万"));
    }

    @Test
    public void soldCarIsListedAndTakenOffSale() {
        Activity sell = open("/used_car/sell_car", new Bundle());
        sell.findViewById(R.id.submit).performClick();
        assertEquals("请填写品牌车型", ShadowToast.getTextOfLatestToast());
        fill(sell, "car_name", "本田雅阁");
        fill(sell, "first_on_card", "2019-03");
        fill(sell, "range", "2");
        fill(sell, "price", "13");
        fill(sell, "city", "武汉");
        fill(sell, "name", "李女士");
        fill(sell, "mobile", "1390000");
        sell.findViewById(R.id.submit).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertEquals(null, AppTestSupport.server().lastRequest("/UsedCar/sellCar"));
        fill(sell, "mobile", "13900000000");
        sell.findViewById(R.id.submit).performClick();
        AppTestSupport.settle();
        assertEquals("13900000000", AppTestSupport.server().where("used_cars", "car_name", "本田雅阁").get(0).get("mobile").getAsString());

        Activity mine = AppTestSupport.startNext();
        AppTestSupport.settle();
        assertTrue(mine instanceof SellCarInfoActivity);
        assertTrue(AppTestSupport.texts(mine).toString(), AppTestSupport.texts(mine).contains("本田雅阁"));
        assertTrue(AppTestSupport.texts(mine).contains("待审核"));

        AppTestSupport.server().put("used_car_offsale_reasons", "[{id:'1',content:'已售出'},{id:'3',content:'不想卖了'}]");
        UndercarriageActivity off = (UndercarriageActivity) openCar("/used_car/undercarriage", "UC000004");
        off.findViewById(R.id.submit).performClick();
        assertEquals("请选择下架原因", ShadowToast.getTextOfLatestToast());
        off.onItemClick(null, null, 1, 1);
        off.findViewById(R.id.submit).performClick();
        AppTestSupport.settle();
        assertEquals("3", AppTestSupport.server().lastRequest("/UsedCar/offsale").param("reason"));
    }

    @Test
    public void valuationShowsTheComputedValueAndFuturePrices() {
        AppTestSupport.server().put("used_car_models", "[{model_id:'m1',valuation_model_id:'v1',new_car_price:'30',brand_logo:'logo'}]");
        Bundle extras = new Bundle();
        extras.putParcelable("valuation_argument", new ValuationArgument("b1", "武汉", "2024-01", "m1", "3", "s1", "宝马", "3系", "320i", "v1"));
        Activity result = open("/used_car/valuation_result", extras);
        List<String> texts = AppTestSupport.texts(result);
        assertTrue(texts.toString(), texts.contains("3系320i"));
        assertEquals("3", AppTestSupport.server().lastRequest("/UsedCar/valuation").param("range"));
        assertEquals("2024-01-01", AppTestSupport.server().lastRequest("/UsedCar/valuation").param("first_on_card"));
        LinearLayout chart = (LinearLayout) result.findViewById(R.id.future_price);
        assertEquals(5, chart.getChildCount());
    }

    @Test
    public void exchangeRequestIsSent() {
        Activity entrance = open("/used_car/exchange_entrance", new Bundle());
        entrance.findViewById(R.id.submit).performClick();
        Activity exchange = AppTestSupport.startNext();
        assertTrue(exchange instanceof ExchangeActivity);
        fill(exchange, "car_name", "丰田卡罗拉");
        fill(exchange, "first_on_card", "2015-06");
        fill(exchange, "range", "8");
        fill(exchange, "city", "武汉");
        fill(exchange, "name", "王先生");
        fill(exchange, "mobile", "13700000000");
        exchange.findViewById(R.id.submit).performClick();
        AppTestSupport.settle();
        assertEquals("丰田卡罗拉", AppTestSupport.server().list("used_car_exchanges").get(0).getAsJsonObject().get("car_name").getAsString());
    }

    @Test
    public void auctionPageOpensTheAuctionList() {
        Activity auction = open("/used_car/AuctionUsedCarActivity", new Bundle());
        WebView web = (WebView) auction.findViewById(R.id.web_view);
        assertNotNull(web);
        assertEquals(ApiUrls.getUsedCarAuctionUrl(), Shadows.shadowOf(web).getLastLoadedUrl());
    }
}
