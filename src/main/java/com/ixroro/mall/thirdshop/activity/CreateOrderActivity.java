/*
 * Shows a confirmation form for either a car order or a promotion order and submits it, then opens
 * the payment screen. onCreate reads the order type and its data from the intent, then runs
 * initViews, initData and initListeners in that order, because the later steps use the views found
 * first. initData fills the read-only fields and checks whether the user is logged in, and that
 * result decides how validateAndSubmit ends. A logged-in user creates the order directly once the
 * clause box is ticked. A guest logs in with an SMS or voice captcha, and the order is created in
 * onLoginSuccess. customerName and customerPhone are stored by validateAndSubmit and read later by
 * createOrder, so that validation must run before any order request.
 */
package com.ixroro.mall.thirdshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ixroro.mall.core.account.AccountManager;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.api.RequestFailView;
import com.ixroro.mall.core.location.FormValidationUtils;
import com.ixroro.mall.core.location.LocationHelper;
import com.ixroro.mall.core.location.ToastUtil;
import com.ixroro.mall.core.model.User;
import com.ixroro.mall.core.views.VoiceCaptchaView;
import com.ixroro.mall.core.views.materialedittext.MaterialEditText;
import com.ixroro.mall.launch.activity.LaunchBaseActivity;
import com.ixroro.mall.launch.api.CaptchaApi;
import com.ixroro.mall.launch.status.LaunchHelper;
import com.ixroro.mall.launch.view.CountdownButton;
import com.ixroro.mall.order.model.OrderID;
import com.ixroro.mall.site.SiteManager;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.api.AreaApi;
import com.ixroro.mall.thirdshop.model.promotion.OrderResponse;
import com.ixroro.mall.thirdshop.model.promotion.SalesDetail;
import com.ixroro.mall.thirdshop.navigation.ShopNavigator;
import com.ixroro.mall.thirdshop.views.CallBar;
import com.ixroro.util.JsonUtil;
import com.ixroro.util.Logger;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;

public class CreateOrderActivity extends LaunchBaseActivity implements AccountManager.LoginCallback {

    /**
     * Default order type, used when the intent carries no ORDER_TYPE_EXTRA.
     */
    public static final int ORDER_TYPE_CAR = 0;//车辆订单
    public static final int ORDER_TYPE_PROMOTION = 1;//活动
    public static final String ORDER_TYPE_EXTRA = "order_type";
    /**
     * The extra's type depends on the order type: a serializable HashMap of strings for a car
     * order, a parcelable SalesDetail for a promotion.
     */
    public static final String DATA_EXTRA = "data";
    public static final String SHOP_TEL_EXTRA = "shopTel";
    //UIs
    private TextView label1, label2,
            protocolText;
    /**
     * carNameEdit and shopNameEdit are filled by initData and show the car or promotion title and
     * the shop name; validateAndSubmit refuses to submit if either is empty.
     */
    private MaterialEditText carNameEdit,
            shopNameEdit,
            customerNameEdit,
            customerPhoneEdit,
            verifyCodeEdit;
    private CountdownButton getCodeButton;
    private LinearLayout

            verifyLayout;
    private Button submitButton;
    private CheckBox clauseCheckBox;
    private LinearLayout agreeLayout;
    private VoiceCaptchaView voiceCaptchaView;

    /**
     * Set in initData from AccountManager; decides whether submission uses the clause checkbox or
     * a captcha login.
     */
    public boolean loggedIn = false;

    private CallBar callBar;

    private RequestFailView requestFailView;
    //DATA
    private HashMap<String, String> carOrderData;//车辆订单数据
    private SalesDetail promotionDetail;//活动
    private AreaApi orderService;
    /**
     * Trimmed values stored by validateAndSubmit and reused by createOrder, including the delayed
     * call from onLoginSuccess.
     */
    private String customerName, customerPhone;
    public int orderType;

    /**
     * Makes the field focusable, moves focus to it and sets the window's soft input mode to always
     * visible, so the keyboard opens on the field that failed validation.
     */
    public static void focusEditText(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing extra falls back to a car order, so any value other than ORDER_TYPE_CAR reads
        // the data as a SalesDetail.
        orderType = getIntent().getIntExtra(ORDER_TYPE_EXTRA, ORDER_TYPE_CAR);
        if (orderType == ORDER_TYPE_CAR)
            carOrderData = (HashMap<String, String>) getIntent().getSerializableExtra(DATA_EXTRA);
        else promotionDetail = getIntent().getParcelableExtra(DATA_EXTRA);

        setContentView(R.layout.activity_confirm_special_car_order);

        initViews();
        initData();
        initListeners();
    }

    private void initViews() {
        TextView tip = (TextView) findViewById(R.id.tip_textview);
        label1 = (TextView) findViewById(R.id.name1);
        label2 = (TextView) findViewById(R.id.name2);
        carNameEdit = (MaterialEditText) findViewById(R.id.value1);
        shopNameEdit = (MaterialEditText) findViewById(R.id.value2);
        customerNameEdit = (MaterialEditText) findViewById(R.id.customer_name);
        customerPhoneEdit = (MaterialEditText) findViewById(R.id.customer_phone);
        getCodeButton = (CountdownButton) findViewById(R.id.get_identifying_code);
        verifyLayout = (LinearLayout) findViewById(R.id.verify_parent_view);
        verifyCodeEdit = (MaterialEditText) findViewById(R.id.customer_verify_code);
        protocolText = (TextView) findViewById(R.id.protocol_text);
        submitButton = (Button) findViewById(R.id.submit);
        agreeLayout = (LinearLayout) findViewById(R.id.agree_parent_view);
        clauseCheckBox = (CheckBox) findViewById(R.id.clause_checkbox);
        voiceCaptchaView = (VoiceCaptchaView) findViewById(R.id.voice_captcha);

        callBar = (CallBar) findViewById(R.id.call_bar);

        {
            SpannableString tipStr = new SpannableString(tip.getText());
            // Only characters from index 15 to the end of the tip text get the gray colour; the
            // first 15 keep the TextView's own colour.
            tipStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.third_tip_gray)), 15, tipStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tip.setText(tipStr);

        }

        requestFailView = (RequestFailView) findViewById(R.id.request_view);
    }

    private void initData() {
        // If the data for the chosen type is absent, the error view is shown and the method
        // returns before orderService is created and before the fields or login state are set up.
        if ((orderType == ORDER_TYPE_CAR && carOrderData == null)
                || (orderType == ORDER_TYPE_PROMOTION && promotionDetail == null)) {
            showLoadError();
            return;
        }

        orderService = new AreaApi();
        if (orderType == ORDER_TYPE_CAR) {
            label1.setText("车辆信息");
            label2.setText("店铺名称");

            // An empty or missing name falls back to a placeholder, so the non-empty check in
            // validateAndSubmit passes for car orders.
            carNameEdit.setText(TextUtils.isEmpty(carOrderData.get("carName")) ? "未知" : carOrderData.get("carName"));
            shopNameEdit.setText(TextUtils.isEmpty(carOrderData.get("shopName")) ? "未知" : carOrderData.get("shopName"));

            // For car orders the call bar number comes from its own intent extra, not from the
            // map.
            callBar.setNumber(getIntent().getStringExtra(SHOP_TEL_EXTRA));
            callBar.setTitle("咨询电话");
        } else {
            label1.setText("活动名称");
            label2.setText("商家名称");

            carNameEdit.setText(promotionDetail.title);
            shopNameEdit.setText(promotionDetail.shopName);

            // A promotion with no shop phone hides the call bar entirely.
            if (TextUtils.isEmpty(promotionDetail.shopTel)) {
                callBar.setVisibility(View.GONE);
            } else {
                callBar.setTitle("咨询电话");
                callBar.setNumber(promotionDetail.shopTel);
            }
        }

        // The assignment stores the login state in loggedIn and tests it in the same step.
        if (loggedIn = AccountManager.getInstance().isLogin(mContext)) {
            fillUserInfo();
        } else {
            protocolText = (TextView) findViewById(R.id.protocol_text);
            initProtocolText();

            // Guests get the code button, the code field and the voice captcha option, and the
            // agreement row is hidden; for logged-in users these views keep their layout state.
            getCodeButton.setVisibility(View.VISIBLE);
            verifyLayout.setVisibility(View.VISIBLE);
            agreeLayout.setVisibility(View.GONE);

            voiceCaptchaView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Pre-fills name and phone from the account and puts the cursor at the end of each. Empty
     * values leave the field untouched, and a load failure is ignored, so the user types the
     * values instead.
     */
    private void fillUserInfo() {
        AccountManager.getInstance().getUserInfo(mContext, new AccountManager.UserCallback() {
            @Override
            public void onUserLoadFailed() {

            }

            @Override
            public void onUserLoaded(User user) {
                if (user != null) {
                    if (!TextUtils.isEmpty(user.getFullname())) {
                        customerNameEdit.setText(user.getFullname());
                        customerNameEdit.setSelection(user.getFullname().length());
                    }
                    if (!TextUtils.isEmpty(user.getPhoneNumber())) {
                        customerPhoneEdit.setText(user.getPhoneNumber());
                        customerPhoneEdit.setSelection(user.getPhoneNumber().length());
                    }

                }
            }
        }, true);
    }

    /**
     * Builds the consent sentence from a plain prefix, a clickable link to the user agreement web
     * page, a joining word and a clickable link to the clause detail screen. Each link is blue
     * with no underline.
     */
    private void initProtocolText() {
        SpannableString spStr = new SpannableString("《用户协议》");
        ClickableSpan userProtocolSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#2196f3"));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                LaunchHelper.openWebPage(mContext, CaptchaApi.getUserAgreementUrl());
            }
        };

        spStr.setSpan(userProtocolSpan, 0, "《用户协议》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString dlPhone = new SpannableString("《个人信息保护声明》");

        ClickableSpan dlDeclarationSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#2196f3"));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                ShopNavigator.toClauseDetail(mContext);
            }
        };
        dlPhone.setSpan(dlDeclarationSpan, 0, "《个人信息保护声明》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        protocolText.setText("未注册的手机号登录时将自动完成注册，且代表您已阅读并同意");
        // A transparent highlight stops the TextView from drawing a coloured box when a link is
        // tapped.
        protocolText.setHighlightColor(Color.TRANSPARENT);
        protocolText.append(spStr);
        protocolText.append("及");
        protocolText.append(dlPhone);
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        protocolText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void initListeners() {
        getCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code treats a result of 0 as a valid phone number, and only then is a code
                // requested. This check uses the untrimmed text, while the voice captcha uses the
                // trimmed text.
                if (FormValidationUtils.checkPhoneNumber(customerPhoneEdit.getText().toString(), mContext) == 0) {
                    getCodeButton.requestRegisterCode(customerPhoneEdit.getText().toString());
                }
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateAndSubmit();
            }
        });

        voiceCaptchaView.setVoiceCaptchaListener(new VoiceCaptchaView.VoiceCaptchaListener() {
            @Override
            public void onRequestVoiceCaptcha() {
                // The reply to the voice captcha request goes to the view's own response handler.
                new CaptchaApi().requestVoiceCaptcha(customerPhoneEdit.getText().toString().trim(), voiceCaptchaView.getVoiceCaptchaResponseHandler());
            }

            @Override
            public String getPhoneNumber() {
                return customerPhoneEdit.getText().toString().trim();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When a result arrives with request code 1 and result code 1, this activity finishes too
        // and passes result 1 on to its caller.
        if (requestCode == 1 && resultCode == 1) {
            finishWithResult();
        }
    }

    /**
     * The back key always finishes with result 1 rather than the default back handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    private void finishWithResult() {
        setResult(1, new Intent());
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        // The toolbar home button leaves the same way as the back key.
        if (item.getItemId() == android.R.id.home) {
            finishWithResult();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    // 提交订单
    private void validateAndSubmit() {
        // Checks run in this order: both display fields are non-empty, the name, the phone, then
        // the login branch. The first failure shows a message and stops.
        if (!(TextUtils.isEmpty(carNameEdit.getText()) || TextUtils.isEmpty(shopNameEdit.getText()))) {//数据存在异常，请稍后重试
            // 验证姓名
            customerName = customerNameEdit.getText().toString().trim();
            // Accepts 2 to 6 characters, each an ASCII letter, a digit, a hyphen or a character in
            // the CJK range. For example, a two-character Chinese name passes, a single letter
            // fails, and a name with an inner space fails because only the ends are trimmed.
            if (!customerName.matches("^[A-Za-z0-9\\-\\u4e00-\\u9fa5]{2,6}$")) {
                ToastUtil.showWarning(mContext, "请检查姓名格式：2~6个字,可由中英文,字母,数字组成");
                focusEditText(CreateOrderActivity.this, customerNameEdit);
                return;
            }
            // 验证手机号
            customerPhone = customerPhoneEdit.getText().toString().trim();
            if (FormValidationUtils.checkPhoneNumber(customerPhone, mContext) != 0) {
                focusEditText(CreateOrderActivity.this, customerPhoneEdit);
                return;
            }

            // Only logged-in users must tick the clause box. Guests accept the terms through the
            // protocol text, and their order is created in onLoginSuccess once the captcha login
            // succeeds.
            if (loggedIn) {
                // For a logged-in user an unticked box blocks the order with a toast; nothing is
                // sent.
                if (clauseCheckBox.isChecked())
                    createOrder();
                else ToastUtil.showToast(mContext, "请勾选个人信息保护声明");
            } else {
                // The code is only checked for being non-empty here; loginWithCaptcha receives it
                // and reports back through onLoginSuccess.
                String veriCode = verifyCodeEdit.getText().toString();
                if (TextUtils.isEmpty(veriCode)) {
                    ToastUtil.showWarning(mContext, "请填写验证码");
                    focusEditText(CreateOrderActivity.this, verifyCodeEdit);
                } else
                    AccountManager.getInstance().loginWithCaptcha(mContext, customerPhone, veriCode, false, CreateOrderActivity.this);
            }
        } else {
            ToastUtil.showToast(mContext, "数据存在异常，请稍后重试");
        }
    }

    /**
     * Sends the order with the current site code and name. It runs only after validateAndSubmit
     * has set customerName and customerPhone.
     */
    private void createOrder() {
        String siteCode = SiteManager.getInstance(mContext).getSiteCode();
        String siteName = SiteManager.getInstance(mContext).getCurrentSite();

        if (orderType == ORDER_TYPE_CAR) {
            orderService.createCarOrder(carOrderData, customerName, customerPhone, siteCode, siteName, new ApiResponseHandler(mContext) {
                @Override
                public void onSuccess(String response) {
                    Logger.d("Log.J", "response: " + response);
                    OrderID orderID = JsonUtil.fromJson(response, new TypeToken<OrderID>() {
                    });
                    // A missing or empty order ID counts as failure, so no payment screen opens
                    // and a generic error toast is shown instead.
                    if (orderID != null && !TextUtils.isEmpty(orderID.orderID)) {

                        // The payment screen gets the amount and shop phone from the car data map;
                        // this activity stays open after the car branch.
                        ShopNavigator.toPayOrder(carOrderData.get("amount"), orderID.orderID, carOrderData.get("shopTel"), CreateOrderActivity.this);

                        // Sets a refresh flag on a new LocationHelper after a car order succeeds.
                        new LocationHelper(CreateOrderActivity.this).setNeedRefresh(true);

                    } else {
                        ToastUtil.showToast(CreateOrderActivity.this, "未知错误");
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String response, Throwable error) {
                    super.onFailure(statusCode, headers, response, error);
                    ToastUtil.showToast(mContext, "信息提交失败");
                }
            });
        } else {
            orderService.createPromotionOrder(siteCode, siteName, promotionDetail.promotionID, promotionDetail.shopID, customerName, customerPhone, new ApiResponseHandler(this, true) {
                @Override
                public void onSuccess(String response) {
                    Logger.d("test_order", response);
                    OrderResponse orderResponse = JsonUtil.fromJson(response, new TypeToken<OrderResponse>() {
                    });

                    // The promotion's subscription value is turned into a string for the amount,
                    // and this activity finishes right after the payment screen opens.
                    ShopNavigator.toPayOrder(promotionDetail.subscription + "", orderResponse.orderID, promotionDetail.shopTel, mContext);

                    finish();
                }
            }.setSingleClick(submitButton));
        }
    }

    /**
     * Public and taking a View, so it fits the signature of a layout onClick handler; it opens the
     * same clause detail screen as the second consent link.
     */
    public void GotoClauseDetail(View view) {
        ShopNavigator.toClauseDetail(this);
    }

    @Override
    public void onLoginSuccess() {
        createOrder();
    }

    /**
     * Used when the intent had no order data; shows the request-fail view with a failure message.
     */
    private void showLoadError() {
        requestFailView.setEmptyDescription("获取数据失败");
        requestFailView.setRequestViewType(RequestFailView.RequestViewType.fail);
        requestFailView.setVisibility(View.VISIBLE);
    }
}
