/*
 * Collects car and contact details from EditTexts found by tag inside the form, plus photos from a
 * five-cell grid, and publishes them for review. onClick reads every key in KEYS, checks the keys
 * from requiredKeys, validates the mobile number, adds publish_from and then hands the map to
 * submit. Subclasses change the title, the required keys, the source flag or the submit call. When
 * the screen is launched from a valuation result, the car fields are prefilled.
 */
package com.ixroro.mall.usedcar.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.activity.BaseActivity3;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.location.ToastUtil;
import com.ixroro.mall.photolibrary.model.ImageItem;
import com.ixroro.mall.usedcar.R;
import com.ixroro.mall.usedcar.adapter.UploadPhotoAdapter;
import com.ixroro.mall.usedcar.api.UsedCarApi;
import com.ixroro.mall.usedcar.model.ValuationArgument;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 个人卖车：填写车辆及联系人信息后发布，等待审核
 */
@Route(path = "/used_car/sell_car")
public class SellCarActivity extends BaseActivity3 implements View.OnClickListener {

    /**
     * Each key is both the tag of an EditText in the layout and the field name sent to the server,
     * and a key with no tagged view makes input return null.
     */
    private static final String[] KEYS = {"car_name", "first_on_card", "range", "price", "city", "name", "mobile", "description"};
    // 编辑已发布车辆时不重新标记首图
    public static boolean isEditing = false;
    // 首图位置
    public int figureIndex;
    private LinearLayout form;
    /**
     * This list is shared with UploadPhotoAdapter and later sent along with the form.
     */
    private ArrayList<ImageItem> photos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sell_car);
        setTitle("我要卖车");
        form = (LinearLayout) findViewById(R.id.parent_ll);
        photos = new ArrayList<>();
        // Five slots are added up front, each an ImageItem built from an empty string, so the grid
        // has five cells to fill.
        for (int i = 0; i < 5; i++) photos.add(new ImageItem(""));
        UploadPhotoAdapter photoAdapter = new UploadPhotoAdapter();
        photoAdapter.setContextAndPhotos(this, photos);
        ((GridView) findViewById(R.id.month_grid)).setAdapter(photoAdapter);
        findViewById(R.id.submit).setOnClickListener(this);
        // 从估价结果进入时带入车辆信息
        ValuationArgument argument = getIntent().getParcelableExtra("valuation_argument");
        // Only the car fields are prefilled, and the car name joins brand, series and model with
        // spaces. Price and contact fields stay empty.
        if (argument != null) {
            input("car_name").setText(argument.brand + " " + argument.series + " " + argument.model);
            input("first_on_card").setText(argument.licensing_date);
            input("range").setText(argument.range);
            input("city").setText(argument.city);
        }
    }

    /**
     * Looks up the EditText whose tag equals the key among the form's views.
     */
    private EditText input(String key) {
        return (EditText) form.findViewWithTag(key);
    }

    /**
     * 必填项
     */
    protected String[] requiredKeys() {
        // Price is required here, and subclasses may return a different list.
        return new String[]{"car_name", "first_on_card", "range", "price", "city", "name", "mobile"};
    }

    /**
     * 1 个人 2 平台收车
     */
    protected String publishFrom() {
        // This value is sent as publish_from, and PlatformSellCarActivity returns 2.
        return "1";
    }

    @Override
    public void onClick(View v) {
        Map<String, String> info = new HashMap<>();
        // Every value is trimmed, so input made only of spaces counts as empty in the check below.
        for (String key : KEYS) info.put(key, input(key).getText().toString().trim());
        // Checking stops at the first empty required field in array order, and that field's hint
        // names it in the toast.
        for (String key : requiredKeys()) {
            if (TextUtils.isEmpty(info.get(key))) {
                ToastUtil.showToast(this, "请填写" + input(key).getHint());
                return;
            }
        }
        // Accepts exactly 11 digits beginning with 1, so 10 digits or a leading 0 fails.
        if (!info.get("mobile").matches("^1\\d{10}$")) {
            ToastUtil.showToast(this, "请输入正确的手机号");
            return;
        }
        // This is added after validation, so it is never checked as user input.
        info.put("publish_from", publishFrom());
        submit(info);
    }

    protected void submit(final Map<String, String> info) {
        new UsedCarApi().sellCar(info, photos, new ApiResponseHandler(this) {
            @Override
            public void onSuccess(String response) {
                // After a successful publish, the mobile number is kept in the used_car
                // preferences.
                getSharedPreferences("used_car", Context.MODE_PRIVATE).edit().putString("mobile", info.get("mobile")).apply();
                ToastUtil.showToast(SellCarActivity.this, "发布成功，请等待审核");
                // Opens the user's listing screen and closes the form, so pressing back does not
                // return to it.
                startActivity(new Intent(SellCarActivity.this, SellCarInfoActivity.class));
                finish();
            }
        });
    }
}
