/*
 * Order-confirmation screen for an OBD product, taking the OrderPrepare parcelable from the
 * intent. The receiver form (name, phone, area, address) is prefilled from the user profile; the
 * area comes from an AddressPickerFragment in a right-hand drawer. A quantity stepper keeps count
 * between 1 and MAX_COUNT, and every change recomputes the totals shown from price × count. Submit
 * validates the form, creates the order, opens the payment screen with the displayed amount and
 * closes.
 */
package com.ixroro.mall.obd.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.core.account.AccountManager;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.location.ImageLoader;
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.core.model.User;
import com.ixroro.mall.core.refresh.AddressPickerFragment;
import com.ixroro.mall.core.views.ValidatorDrawer;
import com.ixroro.mall.core.views.vedit.EditTextValidatorView;
import com.ixroro.mall.core.views.vedit.ValidatorTech;
import com.ixroro.mall.core.views.vedit.validator.FormValidator;
import com.ixroro.mall.obd.api.ObdApiClient;
import com.ixroro.mall.obd.model.OrderPrepare;
import com.ixroro.mall.obd.util.ObdActivityLauncher;
import com.ixroro.mall.obd.view.OBDFormEdit;
import com.ixroro.mall.obd.view.OBDFormItem;
import com.ixroro.mall.order.model.OrderID;
import com.ixroro.obd.R;
import com.ixroro.util.JsonUtil;
import com.ixroro.util.ScreenUtils;

@Route(path = "/obd/obd_confirm_order")
public class OBDConfirmOrderActivity extends BaseActivity2 implements View.OnClickListener
        , AddressPickerFragment.OnAddressPickedListener, OBDFormItem.ItemClickListener {
    /**
     * Upper limit of the quantity; the add button is disabled once count reaches it, and 1 is the
     * lower limit.
     */
    private static final int MAX_COUNT = 99;
    private ValidatorDrawer drawerLayout;
    private OBDFormItem receiveAreaItem;
    private Button submitButton;
    private TextView payText;

    private OBDFormEdit receiverNameEdit, phoneNumberEdit, addressEdit;
    private ImageView photoView, minusView, addView;
    private TextView nameView, priceView, countView, sumView, orderSumView, paySumView;

    private AddressPickerFragment drawerFragment;
    private ObdApiClient api;
    /**
     * Read from the "ORDER_PREPARE" extra; bindOrderData and refreshPrice dereference it, so the
     * intent must carry it.
     */
    private OrderPrepare orderPrepare;
    private FormValidator validator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_obd_confirm_order);
        api = new ObdApiClient();

        // Views must be looked up before bindOrderData, which writes into them and into the total
        // text views via refreshPrice.
        bindViews();

        orderPrepare = getIntent().getParcelableExtra("ORDER_PREPARE");

        bindOrderData();
    }

    /**
     * Shows photo, name and unit price, then fills the totals for the starting count of 1.
     */
    private void bindOrderData() {
        ImageLoader.display(this, photoView, orderPrepare.photo);
        nameView.setText(orderPrepare.name);
        priceView.setText(PriceFormatter.formatPrice(orderPrepare.price, true));

        refreshPrice();
    }

    private void bindViews() {
        drawerLayout = (ValidatorDrawer) findViewById(R.id.drawer_layout);
        payText = (TextView) findViewById(R.id.pay);
        submitButton = (Button) findViewById(R.id.submit_order);
        receiverNameEdit = (OBDFormEdit) findViewById(R.id.receiver_name);
        phoneNumberEdit = (OBDFormEdit) findViewById(R.id.phone_number);
        receiveAreaItem = (OBDFormItem) findViewById(R.id.receive_area);
        addressEdit = (OBDFormEdit) findViewById(R.id.address);
        photoView = (ImageView) findViewById(R.id.photo);
        nameView = (TextView) findViewById(R.id.name);
        priceView = (TextView) findViewById(R.id.price);
        minusView = (ImageView) findViewById(R.id.minus);
        countView = (TextView) findViewById(R.id.count);
        addView = (ImageView) findViewById(R.id.add);
        sumView = (TextView) findViewById(R.id.sum);
        orderSumView = (TextView) findViewById(R.id.order_sum);
        paySumView = (TextView) findViewById(R.id.pay_sum);

        drawerFragment = new AddressPickerFragment();

        setupDrawer();
        drawerFragment.setOnAddressPickedListener(this);
        submitButton.setOnClickListener(this);
        receiveAreaItem.setOBDFormItemListener(this);
        minusView.setOnClickListener(this);
        // Comes after setOnClickListener, which makes a view clickable again; minus starts
        // disabled because count starts at 1.
        minusView.setClickable(false);
        addView.setOnClickListener(this);
        receiverNameEdit.addValidator(ValidatorTech.RealName);
        phoneNumberEdit.addValidator(ValidatorTech.PhoneNumber);

        validator = new FormValidator(this);
        // The area's result view is registered with the text inputs, so submission also requires
        // an area to be chosen.
        validator.registerAll(new EditTextValidatorView[]{
                receiverNameEdit.getInputView(),
                phoneNumberEdit.getInputView(),
                receiveAreaItem.getChooseResultView(),
                addressEdit.getInputView()});

        AccountManager.getInstance().getUserInfo(this, new AccountManager.UserCallback() {
            @Override
            public void onUserLoaded(User user) {
                if (user != null) {
                    if (!TextUtils.isEmpty(user.getFullname())) {
                        receiverNameEdit.setText(user.getFullname());
                    }
                    if (!TextUtils.isEmpty(user.getPhoneNumber())) {
                        phoneNumberEdit.setText(user.getPhoneNumber());
                    }
                    // The area is prefilled only when province, city and district are all
                    // non-empty, and the detailed address only inside that case. The province,
                    // city and district fields used by submitOrder are set here as well.
                    if (!TextUtils.isEmpty(user.getProvince())
                            && !TextUtils.isEmpty(user.getCity())
                            && !TextUtils.isEmpty(user.getDistrict())) {

                        receiveAreaItem.setResult(user.getProvince() + user.getCity() + user.getDistrict());
                        province = user.getProvince();
                        city = user.getCity();
                        district = user.getDistrict();
                        if (!TextUtils.isEmpty(user.getDetailedAddress())) {
                            addressEdit.setText(user.getDetailedAddress());
                        }
                    }
                }
            }

            @Override
            public void onUserLoadFailed() {

            }
        }, false);
    }

    private void setupDrawer() {
        // Sizes the right-hand drawer to 4/5 of the screen width; Gravity.RIGHT is the same
        // edge used by closeDrawer and isDrawerOpen below.
        findViewById(R.id.right).setLayoutParams(
                new android.support.v4.widget.DrawerLayout.LayoutParams(
                        ScreenUtils.getScreenWidth((Context) this) * 4 / 5,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        Gravity.RIGHT
                )
        );
        // Places the address picker in the drawer's right container.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.right, drawerFragment);
        transaction.commit();
    }

    /**
     * Area names, not IDs, sent with the order; set either from the user profile or by
     * onAreaSelected.
     */
    private String province, city, district;

    @Override
    public void onAreaSelected(String provinceN, String cityN, String districtN, String provinceID, String cityID, String districtID) {
        receiveAreaItem.setResult(provinceN + cityN + districtN);
        province = provinceN;
        city = cityN;
        district = districtN;

        drawerLayout.closeDrawer(Gravity.RIGHT);
    }

    @Override
    public void obdFormItemClick(View view) {
        drawerLayout.openDrawerFor(receiveAreaItem.getChooseResultView());
    }

    @Override
    public void onClick(View v) {
        // minus and add do not range-check count themselves; the clickable states set in
        // refreshCount keep it within 1..MAX_COUNT.
        int id = v.getId();
        if (id == R.id.submit_order) {
            submitOrder();
        } else if (id == R.id.minus) {
            count--;
            refreshCount();
        } else if (id == R.id.add) {
            count++;
            refreshCount();
        }
    }

    /**
     * Starts at 1, matching the unclickable minus button set in bindViews.
     */
    private int count = 1;


    /**
     * Example: count 98, then add gives 99 = MAX_COUNT, so add becomes unclickable with its
     * disabled icon and minus stays enabled. Dropping back to 1 disables minus the same way.
     */
    private void refreshCount() {
        countView.setText("" + count);
        addView.setClickable(count != MAX_COUNT);
        minusView.setClickable(count != 1);
        if (count == MAX_COUNT) {
            addView.setImageResource(R.mipmap.ic_add_disable);
        } else {
            addView.setImageResource(R.mipmap.ic_add);
        }
        if (count == 1) {
            minusView.setImageResource(R.mipmap.ic_minus_disable);
        } else {
            minusView.setImageResource(R.mipmap.ic_minus);
        }

        refreshPrice();
    }

    private void refreshPrice() {
        // Float product of unit price and quantity, for example 199.0 × 3 = 597.0; the same sum
        // feeds all three total labels and payText.
        float sum = orderPrepare.price * count;
        sumView.setText(PriceFormatter.highlightText("共\t" + count + "\t件商品", 2, 4, "#e02c36"));
        orderSumView.setText(PriceFormatter.highlightText("订单总额：" + PriceFormatter.formatPrice(sum, true), 0, 5, "#de000000"));
        paySumView.setText(PriceFormatter.highlightText("实付总额：" + PriceFormatter.formatPrice(sum, true), 0, 5, "#de000000"));
        payText.setText("实付：" + PriceFormatter.formatPrice(sum, true));
    }

    private void submitOrder() {
        if (validator.validate()) {
            api.createOrder(receiverNameEdit.getResult(),
                    phoneNumberEdit.getResult(),
                    province, city, district,
                    addressEdit.getResult(),
                    count,
                    new ApiResponseHandler(this) {
                        @Override
                        public void onSuccess(String content) {
                            OrderID orderID = JsonUtil.fromJson(content, OrderID.class);
                            if (orderID != null && !TextUtils.isEmpty(orderID.orderID)) {
                                // The amount passed on is payText with its "实付：¥" prefix removed
                                // and trimmed, so it depends on the format written by
                                // refreshPrice. The activity closes only when a non-empty order ID
                                // came back; otherwise it stays open.
                                ObdActivityLauncher.toMaintenanceQueryPayActivity(payText.getText().toString().replace("实付：¥", "").trim(), orderID.orderID, OBDConfirmOrderActivity.this);
                                OBDConfirmOrderActivity.this.finish();
                            }
                        }
                    }.setSingleClick(submitButton));
        }
    }


    /**
     * drawer action
     */
    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and leaves the screen only when the drawer is closed.
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }
}
