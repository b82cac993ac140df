/*
 * Lets the user pick a fuel grade and enter an actual fuel price, then returns the choice to the
 * caller as an OilPrice result. The screen first asks for a location. The province from that fix,
 * or one chosen on the province screen, is used to query reference prices, which fill both the
 * popup list of grades and the price fields. Picking a grade in the popup copies its reference and
 * actual prices into the fields. Confirm packs the grade label and the parsed input into the
 * result intent. The city field and the oilPrices list are shared by the location callback, the
 * province result and the popup.
 */
package com.ixroro.mall.obd.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.joanzapata.android.QuickAdapter;
import com.joanzapata.android.BaseAdapterHelper;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.location.AMapLocation;
import com.google.gson.reflect.TypeToken;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.core.account.LocationManager;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.location.ToastUtil;
import com.ixroro.mall.obd.api.ObdApiClient;
import com.ixroro.mall.obd.model.OilPrice;
import com.ixroro.mall.obd.util.ObdActivityLauncher;
import com.ixroro.obd.R;
import com.ixroro.util.JsonUtil;
import com.ixroro.util.ScreenUtils;

import java.util.ArrayList;

@Route(path = "/obd/oil_price_setting")
public class OilPriceSettingActivity extends BaseActivity2 implements View.OnClickListener,
        AdapterView.OnItemClickListener, PopupWindow.OnDismissListener, LocationManager.LocationCallback {
    /**
     * The same key is used for the incoming preselected price and for the outgoing result.
     */
    public static final String OIL_PRICE_EXTRA = "oil_price";

    private RelativeLayout chooseOilView;//选择油标号
    private ImageView arrowImage;//箭头
    private TextView oilGradeText;//选择油标号文本
    private TextView locationText;//选择省份/全国
    private TextView referencePriceText;//参考油价
    private TextView updateTimeText;//更新时间
    private EditText realPriceInput;//实际油价
    //弹窗
    private PopupWindow oilPopup;
    private ListView oilListView;
    private QuickAdapter<OilPrice> oilAdapter;
    private View popupView;

    private OilPrice selectedPrice;//从上个页面选择的油品
    private ArrayList<OilPrice> oilPrices = new ArrayList<>();

    private ObdApiClient oilPriceApi;
    private LocationManager locationHelper;
    private String city;//存储已选择的省份

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oil_price_setting);
        oilPriceApi = new ObdApiClient();
        // selectedPrice is null when the caller passes no extra, and initViews checks for that.
        selectedPrice = getIntent().getParcelableExtra(OIL_PRICE_EXTRA);
        initViews();
        initLocation();
    }

    private void initLocation() {
        //获取位置，再去设置地址
        locationHelper = LocationManager.getInstance(this);
        locationHelper.startLocation(this, this);
    }

    private void initViews() {
        chooseOilView = (RelativeLayout) findViewById(R.id.choose_oil);
        arrowImage = (ImageView) findViewById(R.id.arrow);
        oilGradeText = (TextView) findViewById(R.id.oil_grade);
        locationText = (TextView) findViewById(R.id.location);
        referencePriceText = (TextView) findViewById(R.id.reference_oil_price);
        updateTimeText = (TextView) findViewById(R.id.update_time);
        realPriceInput = (EditText) findViewById(R.id.real_oil_price);
        chooseOilView.setOnClickListener(this);
        locationText.setOnClickListener(this);
        findViewById(R.id.confirm).setOnClickListener(this);
        realPriceInput.setOnClickListener(this);

        initPopup();
        // Only a positive previous actual price is prefilled; 0 or less leaves the fields as they
        // are. A later successful price load overwrites these fields with the first grade.
        if (selectedPrice != null && selectedPrice.actualPrice > 0) {
            //显示已经选择过的实际价格
            realPriceInput.setText(selectedPrice.actualPrice + "");
            oilGradeText.setText(selectedPrice.oilType);
        }
    }

    /**
     * 初始化弹窗
     */
    private void initPopup() {
        // The popup content view and its list are built once, and showPopup wraps them in a new
        // PopupWindow on each open. The list gets its adapter only once prices arrive.
        popupView = View.inflate(this, R.layout.layout_choose_oil_pop, null);
        oilListView = (ListView) popupView.findViewById(R.id.list_view);
        oilListView.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.choose_oil) {
            showPopup();
        } else if (id == R.id.location) {
            // city is still null here if neither a location fix nor a province result has arrived.
            ObdActivityLauncher.toChooseProvince(this, city);
        } else if (id == R.id.confirm) {
            // Empty input and unparsable input such as "1.2.3" get the same toast, and the screen
            // stays open. Input "7.35" is returned as 7.35f.
            if (TextUtils.isEmpty(realPriceInput.getText().toString())) {
                ToastUtil.showToast(this, "请输入实际油价");
            } else {
                float price;
                try {
                    price = Float.parseFloat(realPriceInput.getText().toString());
                } catch (NumberFormatException e) {
                    ToastUtil.showToast(this, "请输入实际油价");
                    return;
                }
                Intent intent = new Intent();
                // The grade comes from the label, so it is whatever the label shows: a picked
                // grade, the prefilled one, or the layout's own text.
                intent.putExtra(OIL_PRICE_EXTRA, new OilPrice(oilGradeText.getText().toString(),
                        price));
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    /**
     * 展示油标号选择弹窗
     */
    private void showPopup() {
        oilPopup = new PopupWindow(popupView);
        oilPopup.setOnDismissListener(this);
        //用来解决弹出不能点击外部自动关闭的问题
        oilPopup.setBackgroundDrawable(new BitmapDrawable());
        // Width is the screen width less 148 dp. Height is dpToPx(32) per grade plus 1, so with 4
        // grades and dpToPx(32) = 64 the popup is 4*64+1 = 257 px tall, and with no grades it is 1
        // px.
        oilPopup.setWidth(ScreenUtils.getScreenWidth(this) - ScreenUtils.dpToPx(this, 20 + 128));
        oilPopup.setHeight(oilPrices.size() * ScreenUtils.dpToPx(this, 32) + 1);
        oilPopup.setFocusable(true);
        oilPopup.setOutsideTouchable(true);
        oilPopup.showAsDropDown(chooseOilView, 0, 0);
        // The arrow points up while the popup is open, and onDismiss turns it back down.
        arrowImage.setImageResource(R.mipmap.ic_oil_choose_arrow_up);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes oilPrices, the same list the current adapter was built from.
        oilPopup.dismiss();
        showOilPrice(oilPrices.get(position));
    }

    private void showOilPrice(OilPrice price) {
        oilGradeText.setText(price.oilType);
        updateTimeText.setText(price.getUpdateDate());
        referencePriceText.setText(price.referencePrice + "");
        // Showing a grade overwrites the actual price input with that grade's stored actual price,
        // replacing anything typed or prefilled.
        realPriceInput.setText(price.actualPrice + "");
    }

    @Override
    public void onLocationSuccess(AMapLocation aMapLocation) {
        // The province, not the city, is stored in city, and that is what loadOilPrices and the
        // province picker receive.
        city = aMapLocation.getProvince();
        locationText.setText(city);
        loadOilPrices();
    }

    private void loadOilPrices() {
        // The two suffix characters are stripped before the query, so "广东省" is sent as "广东" and
        // "上海市" as "上海". city must be non-null here.
        oilPriceApi.queryOilPrice(city.replace("省", "").replace("市", ""),
                new ApiResponseHandler(this) {
                    @Override
                    public void onSuccess(String content) {
                        // The list is replaced on each load that parses. The first grade is shown
                        // by default, and an empty list leaves the fields as they were.
                        ArrayList<OilPrice> parsed = JsonUtil.fromJson(content, new TypeToken<ArrayList<OilPrice>>() {
                        });
                        oilPrices = parsed != null ? parsed : oilPrices;
                        if (oilPrices != null) {
                            if (oilPrices.size() > 0) {
                                showOilPrice(oilPrices.get(0));
                            }
                            // A new adapter is built on each load so that the popup list matches
                            // the replaced oilPrices.
                            oilAdapter = new QuickAdapter<OilPrice>(OilPriceSettingActivity.this, R.layout.item_choose_oil, oilPrices) {
                                @Override
                                protected void convert(BaseAdapterHelper holder, OilPrice baseModel) {
                                    holder.setText(R.id.grade, baseModel.oilType);
                                }
                            };
                            oilListView.setAdapter(oilAdapter);
                        }
                    }
                });
    }

    @Override
    public void onLocationError(AMapLocation aMapLocation) {
        // After a location failure no prices are loaded; the user has to tap the label and pick a
        // province.
        locationText.setText("点击选择");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Location updates stop on pause, and the manager is released on destroy; both calls are
        // guarded against a null manager.
        if (locationHelper != null) {
            locationHelper.stopLocation();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (locationHelper != null) {
            locationHelper.destroy();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are forwarded so that the shared LocationManager instance can act on
        // them.
        LocationManager.getInstance(this).onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onDismiss() {
        arrowImage.setImageResource(R.mipmap.ic_oil_choose_arrow_down);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选择到位置
        if (requestCode == 103 && resultCode == RESULT_OK) {
            // With request code 103 and RESULT_OK, the picked name arrives under choose_province,
            // replaces city and triggers a fresh price query.
            city = data.getStringExtra("choose_province");
            locationText.setText(city);
            //根据城市查询实际油价信息
            loadOilPrices();
        }
    }
}
