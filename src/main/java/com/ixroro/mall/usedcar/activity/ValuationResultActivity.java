/*
 * Shows a used-car valuation. onCreate reads a ValuationArgument from the "valuation_argument"
 * extra, builds the views, starts the valuation request and fills the header from the argument
 * right away, without waiting for the response. On success the JSON is parsed into result, and
 * showResult fills the brand logo, the estimate, the buy and sell price rows and two five-point
 * future charts. Scrolling fades the toolbar background through onScroll. The buy and sell buttons
 * open other screens, and the sell route depends on the parsed match value.
 */
package com.ixroro.mall.usedcar.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.activity.BaseActivity3;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.location.ImageLoader;
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.core.views.MonitorScrollView;
import com.ixroro.mall.usedcar.R;
import com.ixroro.mall.usedcar.api.UsedCarApi;
import com.ixroro.mall.usedcar.common.UsedCarNavigator;
import com.ixroro.mall.usedcar.common.UsedCarTextUtils;
import com.ixroro.mall.usedcar.model.ValuationArgument;
import com.ixroro.mall.usedcar.model.ValuationResult;
import com.ixroro.mall.usedcar.views.FuturePriceView;
import com.ixroro.mall.usedcar.views.ValuationPriceDetailView;
import com.ixroro.util.JsonUtil;
import com.ixroro.util.ScreenUtils;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Description 估值结果
 */
@Route(path = "/used_car/valuation_result")
public class ValuationResultActivity extends BaseActivity3 implements View.OnClickListener, MonitorScrollView.OnScrollListener {

    private ValuationArgument argument;
    private ValuationResult result;
    private Toolbar toolbar;
    private LinearLayout resultLayout;
    private CircleImageView brandLogo;
    private TextView carName;
    private TextView cityRangeAge;
    private TextView valuationPrice;
    private ValuationPriceDetailView priceDetailView;
    private FuturePriceView futurePriceView;
    private FuturePriceView futureSalvageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        argument = getIntent().getParcelableExtra("valuation_argument");
        setContentView(R.layout.activity_valuation_result);
        initViews();
        loadValuation();
        updateHeader();
    }

    private void updateHeader() {
        // Series and model are joined with no separator between them.
        carName.setText(argument.series + argument.model);
        // Only the first four characters of licensing_date (the "yyyy" part) are shown, after the
        // mileage, which is passed through trimTrailingZeros and labelled in units of ten thousand
        // kilometres.
        cityRangeAge.setText(argument.city + "\n" + UsedCarTextUtils.trimTrailingZeros(argument.range)
                + "万公里" + "/" + argument.licensing_date.substring(0, "yyyy".length()));
    }

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitle(R.string.title_activity_valuation_result);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);

        MonitorScrollView scrollView = (MonitorScrollView) findViewById(R.id.scroll_view);
        resultLayout = (LinearLayout) findViewById(R.id.result);
        brandLogo = (CircleImageView) findViewById(R.id.brand_logo);
        carName = (TextView) findViewById(R.id.car_name);
        cityRangeAge = (TextView) findViewById(R.id.city_range_age);
        valuationPrice = (TextView) findViewById(R.id.valuation_price);
        priceDetailView = (ValuationPriceDetailView) findViewById(R.id.valuation_price_detail);
        futurePriceView = (FuturePriceView) findViewById(R.id.future_price);
        futureSalvageView = (FuturePriceView) findViewById(R.id.future_salvage);

        scrollView.setHeight(ScreenUtils.dpToPx(this, 214.0F));
        scrollView.bindToolbar(toolbar, this);

        findViewById(R.id.buy_car).setOnClickListener(this);
        findViewById(R.id.sell_car).setOnClickListener(this);
    }

    private void loadValuation() {
        // The date sent is licensing_date with "-1" appended and then passed through padDateParts;
        // for example, a "yyyy-m" value becomes "yyyy-m-1" before padding.
        new UsedCarApi().requestValuation(argument.brandId, argument.seriesId, argument.modelId, argument.city,
                UsedCarTextUtils.padDateParts(argument.licensing_date + "-" + "1"), argument.range, argument.valuationModelId,
                new ApiResponseHandler(this) {
                    @Override
                    public void onSuccess(String response) {
                        result = JsonUtil.fromJson(response, ValuationResult.class);
                        // If parsing gives null, the result section is left untouched and result
                        // stays null, which the sell button treats the same as a "0" match.
                        if (result != null) showResult();
                    }
                });
    }

    private void showResult() {
        resultLayout.setVisibility(View.VISIBLE);
        ImageLoader.loadImage(this, brandLogo, result.brand_logo);
        valuationPrice.setText(PriceFormatter.formatPrice(result.estimate_price, true) + "万");
        // buy_price and sell_price must each hold at least four comma-separated parts, and each of
        // the first four gets the 万 suffix; for example, "12.5,13,14,15" becomes
        // {"12.5万","13万","14万","15万"}.
        String[] buys = result.buy_price.split(",");
        buys = new String[]{buys[0] + "万", buys[1] + "万", buys[2] + "万", buys[3] + "万"};
        String[] sells = result.sell_price.split(",");
        // The fourth raw sell value, taken before the suffix is added, is stored in
        // argument.new_car_price, so the prefilled sell route carries it.
        argument.new_car_price = sells[3];
        sells = new String[]{sells[0] + "万", sells[1] + "万", sells[2] + "万", sells[3] + "万"};
        priceDetailView.setPrices(buys, sells);
        // future_price and future_salvage must each hold at least five comma-separated numbers,
        // and every one of them must parse as a float.
        String[] futurePrices = result.future_price.split(",");
        float[] prices = new float[]{Float.parseFloat(futurePrices[0]), Float.parseFloat(futurePrices[1]), Float.parseFloat(futurePrices[2]), Float.parseFloat(futurePrices[3]), Float.parseFloat(futurePrices[4])};
        // Each chart's upper bound is derived from its first point only.
        futurePriceView.setValues(prices, calcUpperBound(prices[0]));
        String[] futureSalvages = result.future_salvage.split(",");
        float[] salvages = new float[]{Float.parseFloat(futureSalvages[0]), Float.parseFloat(futureSalvages[1]), Float.parseFloat(futureSalvages[2]), Float.parseFloat(futureSalvages[3]), Float.parseFloat(futureSalvages[4])};
        futureSalvageView.setValues(salvages, calcUpperBound(salvages[0]));
    }

    private float calcUpperBound(float price) {
        // Rounds up, then adds 10%; for example, 12.3 becomes 13 and then about 14.3, leaving
        // headroom above the first value.
        return (float) (Math.ceil(price) * 1.1);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.buy_car) {
            UsedCarNavigator.toBuyCar(this);
        } else if (id == R.id.sell_car) {
            // A match of "0", or no result yet, opens the plain sell page. Any other value opens it
            // prefilled with this valuation's argument.
            if (result == null || result.match.equals("0"))
                UsedCarNavigator.toSellCar(this);
            else
                UsedCarNavigator.toSellCarWithValuation(this, argument);
        }
    }

    @Override
    public void onScroll(float ratio) {
        // mutate gives this background its own drawable state, so the alpha change does not spread
        // to other views sharing the drawable; for example, a ratio of 0.5 gives alpha (int) 127.5
        // = 127.
        toolbar.getBackground().mutate().setAlpha((int) (255 * ratio));
    }

    @Override
    public void onScrollStart() {
    }

    @Override
    public void onScrollEnd() {
    }
}
