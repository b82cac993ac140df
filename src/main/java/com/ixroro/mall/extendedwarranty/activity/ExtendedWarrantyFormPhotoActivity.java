/*
 * Shows a form where the holder of an extended warranty or quality insurance order enters contact,
 * address and vehicle details and uploads pictures into eight photo slots, then submits or goes on
 * to payment. onCreate runs initViews, loadIntentData and bindListeners in that order. The intent
 * extras set the order id, whether the customs receipt slot is visible, which button shows, and
 * whether the form can be edited, and the listeners read that state. Each slot starts an upload as
 * soon as a picture is chosen, and progress, success and failure come back to that slot through a
 * string key; after a failed upload the slot offers retake and retry actions. Submitting runs
 * validateForm, sends the typed fields through WarrantyApi and then, depending on order status,
 * paid amount and the server's completeness flag, either closes the screen or opens payment.
 */
package com.ixroro.mall.extendedwarranty.activity;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.activity.BaseActivity3;
import com.ixroro.mall.auto.callback.Callbacks;
import com.ixroro.mall.auto.util.DateFormatUtils;
import com.ixroro.mall.core.location.FormValidationUtils;
import com.ixroro.mall.core.location.LocationHelper;
import com.ixroro.mall.core.location.ToastUtil;
import com.ixroro.mall.core.refresh.AddressPickerFragment;
import com.ixroro.mall.extendedwarranty.detail.WarrantyApi;
import com.ixroro.mall.extendedwarranty.model.ExtendedWarrantyInfo;
import com.ixroro.mall.extendedwarranty.model.QualityInsurance;
import com.ixroro.mall.extendedwarranty.navigation.ExtendedWarrantyNavigator;
import com.ixroro.mall.extendedwarranty.view.GetPhotoLayout;
import com.ixroro.mall.extendedwarranty.view.GetPhotoView;
import com.ixroro.mall.usedcar.R;
import com.ixroro.mall.usedcar.common.UsedCarTextUtils;
import com.ixroro.mall.usedcar.databinding.ExtendedWarrantyFormPhotoBinding;
import com.ixroro.util.Logger;
import com.ixroro.util.ScreenUtils;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.Calendar;

/**
 * Reached through this ARouter path; the order data arrives as intent extras, which loadIntentData
 * reads.
 */
@Route(path = "/extendedWarranty/formPhoto")
public class ExtendedWarrantyFormPhotoActivity extends BaseActivity3 {
    /**
     * Tag for every Logger.log call in this activity.
     */
    private final String logTag = "Log.J";
    /**
     * Generated binding for the layout; it is set first in onCreate, so every later method may
     * dereference it.
     */
    private ExtendedWarrantyFormPhotoBinding binding;
    /**
     * Whether the car is imported; here it only decides whether the customs receipt slot is
     * visible. The intent flag sets it first, and an autoKind of 10 or 20 overrides it.
     */
    private boolean isImport = false;
    /**
     * Written into noticeText for both import and non-import cars.
     */
    private static final String uploadNotice = "1.示例平台不会通过任何渠道泄露您的个人信息请放心上传\n" +
            "2.如资料上传有误或资料上传不完整，您随时可以在我的订单中找到该订单进行修改资料\n" +
            "3.请填写您的真实姓名、电话以及住址，延保购买成功后我们会将合同根据您填写的地址邮寄到您手中。";
    private static final String personalInfoNotice =
            "1.示例平台不会通过任何渠道泄露您的个人信息请放心上传\n" +
                    "2.填写个人信息需与上传信息一致";
    private Toolbar toolbar;
    private ConstraintLayout rootLayout;
    private GetPhotoLayout identityPhotoLayout;
    private GetPhotoLayout licensePhotoLayout;
    private GetPhotoLayout certificatePhotoLayout;
    private GetPhotoLayout distancePhotoLayout;
    private GetPhotoLayout receiptPhotoLayout;
    private TextView headerTextView;
    /**
     * Created in loadIntentData on the main thread; the photo listeners from bindListeners post
     * onto it, so it must exist before the first picture comes back.
     */
    private Handler handler;

    public static com.ixroro.mall.extendedwarranty.config.WarrantyConfig.SharedConfig sSharedConfig;
    /**
     * Two possible order sources. warrantyInfo takes precedence, and whenever it is null the pay
     * amount and payment code read insuranceInfo, so at least one of them must arrive in the
     * intent.
     */
    private ExtendedWarrantyInfo warrantyInfo;
    private QualityInsurance insuranceInfo;
    /**
     * Sent with every upload and every submit; it stays empty if neither order extra supplies it.
     */
    private String orderId = "";

    /**
     * Parsed from a string extra; only the value 40 turns on the status-dependent button setup in
     * loadIntentData.
     */
    private int activityFlag;
    /**
     * Latest value for each photo slot: either the value copied from insuranceInfo on load or the
     * path the user picked. showPhotoSlot reads these to restore a preview after a failed upload.
     */
    private String identityFrontPath = "";
    private String identityBackPath = "";
    private String licenseOriginalPath = "";
    private String licenseTranscriptPath = "";
    private String certificateFirstPath = "";
    private String certificateSecondPath = "";
    private String distancePath = "";
    private String receiptPath = "";
    /**
     * Set when any upload starts or when validateForm passes; with no warrantyInfo, leaving the
     * screen afterwards calls notifySubmitSuccess.
     */
    private boolean photoUploaded = false;
    /**
     * Slot keys. Each one is sent as the upload type and is compared with equals in uploadPhoto,
     * onProgress and showPhotoSlot to pick the matching GetPhotoLayout and side.
     */
    private final String identityCardFrontKey = "identityCardFront";
    private final String identityCardBackKey = "identityCardBack";
    private final String drivingLicenseOriginalKey = "drivingLicenseOriginal";
    private final String drivingLicenseTranscriptKey = "drivingLicenseTranscript";
    private final String vehicleCertificateFirstKey = "vehicleCertificateFirst";
    private final String vehicleCertificateSecondKey = "vehicleCertificateSecond";
    private final String vehicleTravelledDistanceKey = "vehicleTravlledDistance";
    private final String customsReceiptKey = "customsReceipt";
    private AddressPickerFragment addressPickerFragment;
    /**
     * Province, city and district names from the address picker or from insuranceInfo;
     * validateForm requires all three to be non-empty.
     */
    private String receivablesProvince = "";
    private String receivablesCity = "";
    private String receivablesRegion = "";
    /**
     * Stays null unless activityFlag is 40; both submit paths treat null as an order that still
     * needs validation and the request.
     */
    private String orderStatus;
    /**
     * Paid amount, parsed from insuranceInfo only when activityFlag is 40, otherwise 0. A value
     * above 0 together with status 20 makes a successful submit close the screen instead of
     * opening payment.
     */
    private Float paidAmount = 0f;
    /**
     * Extra value that only SubmitHandler sends. It is 10 for status 20 with a positive paid
     * amount and empty otherwise.
     */
    private String submitType = "";

    /**
     * Order matters here: initViews needs the binding, and loadIntentData creates the handler and
     * fills the state that bindListeners reads to decide whether the form is locked and to wire
     * the photo listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_extended_warranty_form_photo);
        initViews();
        loadIntentData();
        bindListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.log(logTag, "onResume-----" + System.currentTimeMillis());
    }

    /**
     * Given to the layout through setPresenter. onSubmit follows the same flow as the
     * confirmButton listener, except that it passes submitType as the last text value where the
     * listener passes an empty string.
     */
    public class SubmitHandler {
        public void onSubmit(View view) {
            // An order in status -10, -20, -30, -40, 10 or 30 skips validation and the request:
            // the screen reports success and closes.
            if (orderStatus != null && (orderStatus.equals("-10") || orderStatus.equals("-20")
                    || orderStatus.equals("-30") || orderStatus.equals("-40") || orderStatus.equals("10") || orderStatus.equals("30"))) {
                notifySubmitSuccess();
                finish();
            } else {
                // validateForm returns false only when every check passes, so the request is sent
                // only then. On a failed check, validateForm has already shown a toast or handed
                // the message to a helper.
                if (!validateForm()) {
                    // Sends the trimmed typed fields and the selected region names; eight empty
                    // strings fill the later text parameters, then submitType follows.
                    WarrantyApi.getInstance().getCompleteOrderInfo(ExtendedWarrantyFormPhotoActivity.this, orderId,
                            binding.nameInput.getContentText().trim(), binding.phoneInput.getContentText().trim(),
                            binding.mileageText.getText().toString().trim().trim(),
                            binding.registDateText.getText().toString().trim(),
                            binding.vinInput.getContentText().trim(),
                            binding.cardNoInput.getContentText().trim(), receivablesProvince,
                            receivablesCity, receivablesRegion,
                            binding.addressText.getText().toString().trim(),
                            "", "", "",
                            "", "", "",
                            "", "",
                            submitType, new Callbacks.ResultCallback<ExtendedWarrantyInfo>() {

                                @Override
                                public void onSuccess(final ExtendedWarrantyInfo response) {
                                    // With status 20 and a positive paid amount the flow ends
                                    // here: report success and close without opening payment.
                                    if (orderStatus != null && orderStatus.equals("20") && paidAmount > 0.00) {
                                        notifySubmitSuccess();
                                        finish();
                                    } else {
                                        // Otherwise the server's completeInformation must be "1".
                                        // Any other value, or a null response, shows a toast
                                        // asking the user to fill in everything.
                                        if (response != null && "1".equals(response.completeInformation)) {
                                            Logger.log(logTag, "response: " + response.toString());
                                            // Payment uses the order id and amount of whichever
                                            // order object came in. Only the insurance branch also
                                            // calls notifySubmitSuccess, and neither branch closes
                                            // this screen.
                                            if (warrantyInfo != null) {
                                                ExtendedWarrantyNavigator.openPay(ExtendedWarrantyFormPhotoActivity.this, warrantyInfo.orderID,
                                                        warrantyInfo.omoney);
                                            } else {
                                                ExtendedWarrantyNavigator.openPay(ExtendedWarrantyFormPhotoActivity.this, insuranceInfo.orderID,
                                                        insuranceInfo.orderAmount);
                                                notifySubmitSuccess();
                                            }
                                        } else {
                                            ToastUtil.showToast(com.ixroro.mall.extendedwarranty.activity.ExtendedWarrantyFormPhotoActivity.this, "请将你的信息填写完整");
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(boolean isPreGenerated) {

                                }
                            });
                }
            }
        }
    }

    /**
     * Wires the confirm button and the toolbar back arrow. Unless the insurance order is locked,
     * it also wires the region drawer, the date picker and the photo slots. It must run after
     * loadIntentData, which sets insuranceInfo, orderStatus and the handler.
     */
    private void bindListeners() {
        // Same flow as SubmitHandler.onSubmit, but the last text parameter is always empty, so
        // submitType never reaches the server from this button.
        binding.confirmButton.setOnClickListener(v -> {
            if (orderStatus != null && (orderStatus.equals("-10") || orderStatus.equals("-20")
                    || orderStatus.equals("-30") || orderStatus.equals("-40") || orderStatus.equals("10") || orderStatus.equals("30"))) {
                notifySubmitSuccess();
                finish();
            } else {
                if (!validateForm()) {
                    WarrantyApi.getInstance().getCompleteOrderInfo(ExtendedWarrantyFormPhotoActivity.this, orderId,
                            binding.nameInput.getContentText().trim(), binding.phoneInput.getContentText().trim(),
                            binding.mileageText.getText().toString().trim().trim(),
                            binding.registDateText.getText().toString().trim(),
                            binding.vinInput.getContentText().trim(),
                            binding.cardNoInput.getContentText().trim(), receivablesProvince,
                            receivablesCity, receivablesRegion,
                            binding.addressText.getText().toString().trim(),
                            "", "", "",
                            "", "", "",
                            "", "", "",
                            new Callbacks.ResultCallback<ExtendedWarrantyInfo>() {
                                @Override
                                public void onSuccess(final ExtendedWarrantyInfo response) {

                                    // Same early close as in SubmitHandler: status 20 with a
                                    // positive paid amount reports success without payment.
                                    if (orderStatus != null && orderStatus.equals("20") && paidAmount > 0.00) {
                                        notifySubmitSuccess();
                                        finish();
                                    } else {
                                        if (response != null && "1".equals(response.completeInformation)) {
                                            Logger.log(logTag, "response: " + response.toString());
                                            if (warrantyInfo != null) {
                                                ExtendedWarrantyNavigator.openPay(ExtendedWarrantyFormPhotoActivity.this, warrantyInfo.orderID,
                                                        warrantyInfo.omoney);
                                            } else {
                                                ExtendedWarrantyNavigator.openPay(ExtendedWarrantyFormPhotoActivity.this, insuranceInfo.orderID,
                                                        insuranceInfo.orderAmount);
                                                notifySubmitSuccess();
                                            }
                                        } else {
                                            ToastUtil.showToast(com.ixroro.mall.extendedwarranty.activity.ExtendedWarrantyFormPhotoActivity.this, "请将你的信息填写完整");
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(boolean isPreGenerated) {

                                }
                            });
                }
            }
        });
        // Back arrow: if there is no warrantyInfo order and any upload has started or validation
        // has passed, notifySubmitSuccess runs before the screen closes.
        binding.formToolbar.setNavigationOnClickListener(v -> {
            if (warrantyInfo == null && photoUploaded) {
                notifySubmitSuccess();
            }
            finish();
        });
        //订单状态为10或30时表单不可编辑
        if (insuranceInfo != null && ("10".equals(insuranceInfo.orderStatus) || "30".equals(insuranceInfo.orderStatus))) {
            binding.nameInput.setFocusState(false);
            binding.phoneInput.setFocusState(false);
            binding.cardNoInput.setFocusState(false);
            binding.vinInput.setFocusState(false);
            binding.registDateText.setClickable(false);
            binding.mileageText.setFocusable(false);
        } else {
            binding.regionText.setOnClickListener(v -> {
                // The region text opens the right drawer holding the address picker; the chosen
                // names come back through addressSelectListener.
                binding.drawerLayout.openDrawer(Gravity.RIGHT);
            });
            binding.registDateText.setOnClickListener(v -> showDatePicker());
            // TYPE_NULL keeps the soft keyboard away, so the date can be set only through the
            // picker dialog.
            binding.registDateText.setInputType(InputType.TYPE_NULL);
            // Each slot listener gets a sample drawable for the empty slot. Once a path arrives,
            // it waits 200 ms on the main handler before storing the path, showing the preview and
            // starting the upload.
            binding.identityCardPhotos.setProsPhotoListener(R.drawable.ic_sample_identity_front, new GetPhotoView.OnPhotoSelectedListener() {
                @Override
                public void onPhotoSelected(final String s) {
                    Logger.log(logTag, "cardfrontpath: " + s + "-----" + System.currentTimeMillis());
                    // postDelayed runs the Runnable on the main thread 200 ms later; s is final so
                    // the Runnable can capture it.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            identityFrontPath = s;
                            binding.identityCardPhotos.setProsImg(s);
                            uploadPhoto(identityCardFrontKey, s);
                        }
                    }, 200);
                }
            });
            // Second side of the identity card. The setCons calls here match the false side
            // argument that uploadPhoto and showPhotoSlot use for identityCardBackKey.
            binding.identityCardPhotos.setConsPhotoListener(R.drawable.ic_sample_identity_back, new GetPhotoView.OnPhotoSelectedListener() {
                @Override
                public void onPhotoSelected(final String s) {
                    Logger.log(logTag, "cardbackpath: " + s);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            identityBackPath = s;
                            binding.identityCardPhotos.setConsImg(s);
                            uploadPhoto(identityCardBackKey, s);
                        }

                    }, 200);
                }
            });
            // The driving license pair follows the same pattern: setPros with the original key and
            // setCons with the transcript key.
            binding.drivingLicensePhotos.setProsPhotoListener(R.drawable.bg_driving_license_original, new GetPhotoView.OnPhotoSelectedListener() {
                @Override
                public void onPhotoSelected(final String s) {
                    Logger.log(logTag, "licenseoriginalpath: " + s);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            licenseOriginalPath = s;
                            binding.drivingLicensePhotos.setProsImg(s);
                            uploadPhoto(drivingLicenseOriginalKey, s);
                        }
                    }, 200);
                }
            });
            binding.drivingLicensePhotos.setConsPhotoListener(R.drawable.bg_driving_license_transcript, new GetPhotoView.OnPhotoSelectedListener() {
                @Override
                public void onPhotoSelected(final String s) {
                    Logger.log(logTag, "licensetranscriptpath: " + s);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            licenseTranscriptPath = s;
                            binding.drivingLicensePhotos.setConsImg(s);
                            uploadPhoto(drivingLicenseTranscriptKey, s);
                        }
                    }, 200);
                }
            });
            // The vehicle certificate pair uses the first-side calls for the first key and the
            // second-side calls for the second key.
            binding.vehicleCertificatePhotos.setProsPhotoListener(R.drawable.bg_vehicle_certificate_first, new GetPhotoView.OnPhotoSelectedListener() {
                @Override
                public void onPhotoSelected(final String s) {
                    Logger.log(logTag, "certificatefirstpath: " + s);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            certificateFirstPath = s;
                            binding.vehicleCertificatePhotos.setProsImg(s);
                            uploadPhoto(vehicleCertificateFirstKey, s);
                        }
                    }, 200);
                }
            });
            binding.vehicleCertificatePhotos.setConsPhotoListener(R.drawable.bg_vehicle_certificate_second, new GetPhotoView.OnPhotoSelectedListener() {
                @Override
                public void onPhotoSelected(final String s) {
                    Logger.log(logTag, "certificatesecondpath: " + s);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            certificateSecondPath = s;
                            binding.vehicleCertificatePhotos.setConsImg(s);
                            uploadPhoto(vehicleCertificateSecondKey, s);
                        }
                    }, 200);
                }
            });
            // The distance and receipt layouts use only the first side, so uploadPhoto and
            // showPhotoSlot always pass true for them.
            binding.distancePhotos.setProsPhotoListener(R.drawable.bg_vehicle_travlled_distance, new GetPhotoView.OnPhotoSelectedListener() {
                @Override
                public void onPhotoSelected(final String s) {
                    Logger.log(logTag, "distancepath: " + s);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            distancePath = s;
                            binding.distancePhotos.setProsImg(s);
                            uploadPhoto(vehicleTravelledDistanceKey, s);
                        }
                    }, 200);
                }
            });
            // The receipt slot gets a listener even for non-import cars; loadIntentData hides that
            // view when isImport is false.
            binding.receiptPhotos.setProsPhotoListener(R.drawable.bg_customs_receipt, new GetPhotoView.OnPhotoSelectedListener() {
                @Override
                public void onPhotoSelected(final String s) {
                    Logger.log(logTag, "receiptpath: " + s);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            receiptPath = s;
                            binding.receiptPhotos.setProsImg(s);
                            uploadPhoto(customsReceiptKey, s);
                        }
                    }, 200);
                }
            });
        }
    }

    /**
     * Copies the intent extras into fields, creates the handler and presenter, chooses button
     * labels and visibility, and pre-fills the form from insuranceInfo. warrantyInfo contributes
     * only the order id, the import kind and the pay amount.
     */
    private void loadIntentData() {
        if (getIntent() != null) {
            // The explicit import flag is only a default; autoKind below overrides it when it is
            // 10 or 20.
            isImport = getIntent().getBooleanExtra("key_is_import", false);
            warrantyInfo = getIntent().getParcelableExtra("key_extended_warranty_info");
            insuranceInfo = getIntent().getParcelableExtra("key_data_insurance_info");
            // The flag arrives as a string: empty or absent gives 0, otherwise Integer.valueOf
            // parses it, e.g. "40" becomes 40.
            if (TextUtils.isEmpty(getIntent().getStringExtra("key_data_flag_activity"))) {
                activityFlag = 0;
            } else {
                activityFlag = Integer.valueOf(getIntent().getStringExtra("key_data_flag_activity"));
            }
            // warrantyInfo wins. insuranceInfo is used only when warrantyInfo is null and the
            // insurance order also carries its nested insuranceInfo record.
            if (warrantyInfo != null) {
                orderId = warrantyInfo.orderID;
                // autoKind is an int on warrantyInfo but a string on the insurance record; any
                // value other than 10 or 20 leaves the intent flag in place.
                if (warrantyInfo.autoKind == 10) {
                    isImport = false;
                } else if (warrantyInfo.autoKind == 20) {
                    isImport = true;
                }
            } else if (insuranceInfo != null && insuranceInfo.insuranceInfo != null) {
                orderId = insuranceInfo.orderID;
                if ("10".equals(insuranceInfo.insuranceInfo.autoKind)) {
                    isImport = false;
                } else if ("20".equals(insuranceInfo.insuranceInfo.autoKind)) {
                    isImport = true;
                }

                // Only flag 40 reads status and paid amount; with any other flag, orderStatus
                // stays null and paidAmount stays 0.
                if (activityFlag == 40) {
                    orderStatus = insuranceInfo.getOrderStatus();
                    // getOrderPaid is parsed with Float.valueOf, so it has to be a decimal number
                    // string.
                    paidAmount = Float.valueOf(insuranceInfo.getOrderPaid());
                    // Status 0 or -1 relabels the pay button for payment. Status 10 or 30 enables
                    // it as a confirm button. Status 20 with a positive paid amount enables it as
                    // a submit button and sets submitType to 10. Status 20 with nothing paid
                    // leaves the button as the layout defines it.
                    if (orderStatus.equals("0") || orderStatus.equals("-1")) {
                        binding.payButton.setText("去支付");
                        submitType = "";
                    } else if (orderStatus.equals("10") || orderStatus.equals("30")) {
                        binding.payButton.setEnabled(true);
                        binding.payButton.setClickable(true);
                        binding.payButton.setText("确定");
                        submitType = "";
                    } else if (orderStatus.equals("20")) {
                        if (paidAmount > 0.00) {
                            binding.payButton.setEnabled(true);
                            binding.payButton.setClickable(true);
                            binding.payButton.setText("提交");
                            submitType = "10";
                        }
                    }
                    //订单已支付金额
                    if (paidAmount > 0.00) {
                        binding.confirmButton.setVisibility(View.VISIBLE);
                        binding.payAmountText.setVisibility(View.GONE);
                    } else {
                        binding.payAmountText.setVisibility(View.VISIBLE);
                        binding.confirmButton.setVisibility(View.GONE);
                    }
                }
            }
        }
        // Created here, which is still before bindListeners attaches the photo listeners that post
        // onto it.
        handler = new Handler();
        // Makes SubmitHandler available to the layout's binding expressions.
        binding.setPresenter(new SubmitHandler());
        // Both branches set the same notice text and hide extraTipView; only the customs receipt
        // slot differs, and it is visible for imported cars.
        if (isImport) {
            binding.noticeText.setText(uploadNotice);
            binding.extraTipView.setVisibility(View.GONE);
            binding.receiptPhotos.setVisibility(View.VISIBLE);
        } else {
            binding.noticeText.setText(uploadNotice);
            binding.extraTipView.setVisibility(View.GONE);
            binding.receiptPhotos.setVisibility(View.GONE);
        }
        // Pre-fill: each non-empty value replaces the field's default, and empty values leave the
        // field blank.
        if (insuranceInfo != null && insuranceInfo.insuranceInfo != null) {
            if (!TextUtils.isEmpty(insuranceInfo.insuranceInfo.linkman)) {
                binding.nameInput.setContentText(insuranceInfo.insuranceInfo.linkman);
            }
            if (!TextUtils.isEmpty(insuranceInfo.insuranceInfo.linkTel)) {
                binding.phoneInput.setContentText(insuranceInfo.insuranceInfo.linkTel);
            }
            if (!TextUtils.isEmpty(insuranceInfo.insuranceInfo.receivablesProvince)) {
                receivablesProvince = insuranceInfo.insuranceInfo.receivablesProvince;
            }
            if (!TextUtils.isEmpty(insuranceInfo.insuranceInfo.receivablesCity)) {
                receivablesCity = insuranceInfo.insuranceInfo.receivablesCity;
            }
            if (!TextUtils.isEmpty(insuranceInfo.insuranceInfo.receivablesRegion)) {
                receivablesRegion = insuranceInfo.insuranceInfo.receivablesRegion;
            }
            // The region text is the three names joined with no separator, and it is set even when
            // some of them are empty.
            binding.regionText.setText(receivablesProvince + receivablesCity + receivablesRegion);
            if (!TextUtils.isEmpty(insuranceInfo.insuranceInfo.receivablesAddress)) {
                binding.addressText.setText(insuranceInfo.insuranceInfo.receivablesAddress);
            }
            if (!TextUtils.isEmpty(insuranceInfo.insuranceInfo.cardNo)) {
                binding.cardNoInput.setContentText(insuranceInfo.insuranceInfo.cardNo);
            }
            if (!TextUtils.isEmpty(insuranceInfo.insuranceInfo.VIN)) {
                binding.vinInput.setContentText(insuranceInfo.insuranceInfo.VIN);
            }
            if (!TextUtils.isEmpty(insuranceInfo.insuranceInfo.registTime)) {
                // Converted by DateFormatUtils from the pattern yyyy-MM-dd HH:mm:ss to yyyy-MM-dd,
                // the same shape that dateSetListener writes.
                String registTime = DateFormatUtils.convertFormat(insuranceInfo.insuranceInfo.registTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
                binding.registDateText.setText(registTime);
            }
            if (!TextUtils.isEmpty(insuranceInfo.insuranceInfo.mileage)) {
                binding.mileageText.setText(insuranceInfo.insuranceInfo.mileage);
            }
            // For a photo already on the order, the stored value goes into the path field, so
            // showPhotoSlot can restore it, and into the slot preview; no upload starts.
            if (!TextUtils.isEmpty(insuranceInfo.insuranceInfo.identityCardFront)) {
                identityFrontPath = insuranceInfo.insuranceInfo.identityCardFront;
                binding.identityCardPhotos.setProsImg(insuranceInfo.insuranceInfo.identityCardFront);
            }
            if (!TextUtils.isEmpty(insuranceInfo.insuranceInfo.identityCardBack)) {
                identityBackPath = insuranceInfo.insuranceInfo.identityCardBack;
                binding.identityCardPhotos.setConsImg(insuranceInfo.insuranceInfo.identityCardBack);
            }
            if (!TextUtils.isEmpty(insuranceInfo.insuranceInfo.drivingLicenseOriginal)) {
                licenseOriginalPath = insuranceInfo.insuranceInfo.drivingLicenseOriginal;
                binding.drivingLicensePhotos.setProsImg(insuranceInfo.insuranceInfo.drivingLicenseOriginal);
            }
            if (!TextUtils.isEmpty(insuranceInfo.insuranceInfo.drivingLicenseTranscript)) {
                licenseTranscriptPath = insuranceInfo.insuranceInfo.drivingLicenseTranscript;
                binding.drivingLicensePhotos.setConsImg(insuranceInfo.insuranceInfo.drivingLicenseTranscript);
            }
            if (!TextUtils.isEmpty(insuranceInfo.insuranceInfo.vehicleCertificateFirst)) {
                certificateFirstPath = insuranceInfo.insuranceInfo.vehicleCertificateFirst;
                binding.vehicleCertificatePhotos.setProsImg(insuranceInfo.insuranceInfo.vehicleCertificateFirst);
            }
            if (!TextUtils.isEmpty(insuranceInfo.insuranceInfo.vehicleCertificateSecond)) {
                certificateSecondPath = insuranceInfo.insuranceInfo.vehicleCertificateSecond;
                binding.vehicleCertificatePhotos.setConsImg(insuranceInfo.insuranceInfo.vehicleCertificateSecond);
            }
            if (!TextUtils.isEmpty(insuranceInfo.insuranceInfo.vehicleTravlledDistance)) {
                distancePath = insuranceInfo.insuranceInfo.vehicleTravlledDistance;
                binding.distancePhotos.setProsImg(insuranceInfo.insuranceInfo.vehicleTravlledDistance);
            }
            if (!TextUtils.isEmpty(insuranceInfo.insuranceInfo.customsReceipt)) {
                receiptPath = insuranceInfo.insuranceInfo.customsReceipt;
                binding.receiptPhotos.setProsImg(insuranceInfo.insuranceInfo.customsReceipt);
            }
        }
        // The amount shown is omoney or, with no warrantyInfo, insuranceInfo.orderAmount.
        if (warrantyInfo != null) {
            binding.payAmountText.setText("支付金额: ￥" + warrantyInfo.omoney);
        } else {
            binding.payAmountText.setText("支付金额: ￥" + insuranceInfo.orderAmount);
        }
    }

    /**
     * Sets up the right-hand drawer with the address picker and installs the toolbar as the action
     * bar; none of it depends on intent data.
     */
    private void initViews() {
        UsedCarTextUtils.setupDrawer(binding.drawerLayout);
        // The drawer is four fifths of the screen width, computed in integer steps: 1080 px gives
        // 1080 / 5 * 4 = 864. Dividing first drops the remainder, so 1084 px also gives 864.
        binding.drawerContent.setLayoutParams(new DrawerLayout.LayoutParams(ScreenUtils.getScreenWidth((Context) this) / 5 * 4,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.RIGHT));
        addressPickerFragment = new AddressPickerFragment();
        // addressSelectListener is set by a field initializer during construction, so it is
        // already non-null when this runs.
        addressPickerFragment.setOnAddressPickedListener(addressSelectListener);
        // replace leaves only this picker in the drawer container; commit schedules the
        // transaction instead of running it at once.
        getSupportFragmentManager().beginTransaction().replace(R.id.e_w_form_photo_right, addressPickerFragment).commit();
        binding.formToolbar.setNavigationIcon(R.drawable.ic_back);
        setSupportActionBar(binding.formToolbar);
    }

    /**
     * Marks the slot as loading, uploads the file for the given key with progress reports, and on
     * success clears the slot's loading state and retry actions; on failure it hands off to
     * showPhotoSlot. A key outside the eight changes no view but still sends the request.
     */
    private void uploadPhoto(final String type, final String path) {
        // Set before the request, so leaving the screen counts an upload even if that upload later
        // fails.
        photoUploaded = true;
        // The boolean picks the side in a two-picture layout: true for the first (pros) picture,
        // false for the second (cons).
        if (type.equals(identityCardFrontKey)) {
            binding.identityCardPhotos.setImageLoaded(true, true);
        } else if (type.equals(identityCardBackKey)) {
            binding.identityCardPhotos.setImageLoaded(false, true);
        } else if (type.equals(drivingLicenseOriginalKey)) {
            binding.drivingLicensePhotos.setImageLoaded(true, true);
        } else if (type.equals(drivingLicenseTranscriptKey)) {
            binding.drivingLicensePhotos.setImageLoaded(false, true);
        } else if (type.equals(vehicleCertificateFirstKey)) {
            binding.vehicleCertificatePhotos.setImageLoaded(true, true);
        } else if (type.equals(vehicleCertificateSecondKey)) {
            binding.vehicleCertificatePhotos.setImageLoaded(false, true);
        } else if (type.equals(vehicleTravelledDistanceKey)) {
            binding.distancePhotos.setImageLoaded(true, true);
        } else if (type.equals(customsReceiptKey)) {
            binding.receiptPhotos.setImageLoaded(true, true);
        }
        // orderId, the key and the path go out together. The callbacks capture type and path, so a
        // retry from showPhotoSlot resends the same pair.
        WarrantyApi.getInstance().getWarrantyInfoWithProgress(this, orderId, type,
                path, new Callbacks.LoadCallback<ExtendedWarrantyInfo>() {
                    @Override
                    public void onSuccess(final ExtendedWarrantyInfo response) {
                        Logger.log(logTag, "response: " + response.toString());
                        // Success makes the slot clickable, turns its loading flag off and clears
                        // the retake and retry listeners that showPhotoSlot may have attached.
                        if (type.equals(identityCardFrontKey)) {
                            binding.identityCardPhotos.setClickableState(true, true);
                            binding.identityCardPhotos.setImageLoaded(true, false);
                            binding.identityCardPhotos.setProsClickListeners(false, null, null);
                        } else if (type.equals(identityCardBackKey)) {
                            binding.identityCardPhotos.setClickableState(false, true);
                            binding.identityCardPhotos.setImageLoaded(false, false);
                            binding.identityCardPhotos.setConsClickListeners(false, null, null);
                        } else if (type.equals(drivingLicenseOriginalKey)) {
                            binding.drivingLicensePhotos.setClickableState(true, true);
                            binding.drivingLicensePhotos.setImageLoaded(true, false);
                            binding.drivingLicensePhotos.setProsClickListeners(false, null, null);
                        } else if (type.equals(drivingLicenseTranscriptKey)) {
                            binding.drivingLicensePhotos.setClickableState(false, true);
                            binding.drivingLicensePhotos.setImageLoaded(false, false);
                            binding.drivingLicensePhotos.setConsClickListeners(false, null, null);
                        } else if (type.equals(vehicleCertificateFirstKey)) {
                            binding.vehicleCertificatePhotos.setClickableState(true, true);
                            binding.vehicleCertificatePhotos.setImageLoaded(true, false);
                            binding.vehicleCertificatePhotos.setProsClickListeners(false, null, null);
                        } else if (type.equals(vehicleCertificateSecondKey)) {
                            binding.vehicleCertificatePhotos.setClickableState(false, true);
                            binding.vehicleCertificatePhotos.setImageLoaded(false, false);
                            binding.vehicleCertificatePhotos.setConsClickListeners(false, null, null);
                        } else if (type.equals(vehicleTravelledDistanceKey)) {
                            binding.distancePhotos.setClickableState(true, true);
                            binding.distancePhotos.setImageLoaded(true, false);
                            binding.distancePhotos.setProsClickListeners(false, null, null);
                        } else if (type.equals(customsReceiptKey)) {
                            binding.receiptPhotos.setClickableState(true, true);
                            binding.receiptPhotos.setImageLoaded(true, false);
                            binding.receiptPhotos.setProsClickListeners(false, null, null);
                        }
                    }

                    @Override
                    public void onProgress(long currentBytes, long totalBytes) {
                        if (type.equals(identityCardFrontKey)) {
                            binding.identityCardPhotos.setAnimator(true, currentBytes * 1.0 / totalBytes);
                        } else if (type.equals(identityCardBackKey)) {
                            binding.identityCardPhotos.setAnimator(false, currentBytes * 1.0 / totalBytes);
                        } else if (type.equals(drivingLicenseOriginalKey)) {
                            binding.drivingLicensePhotos.setAnimator(true, currentBytes * 1.0 / totalBytes);
                        } else if (type.equals(drivingLicenseTranscriptKey)) {
                            binding.drivingLicensePhotos.setAnimator(false, currentBytes * 1.0 / totalBytes);
                        } else if (type.equals(vehicleCertificateFirstKey)) {
                            binding.vehicleCertificatePhotos.setAnimator(true, currentBytes * 1.0 / totalBytes);
                        } else if (type.equals(vehicleCertificateSecondKey)) {
                            binding.vehicleCertificatePhotos.setAnimator(false, currentBytes * 1.0 / totalBytes);
                        } else if (type.equals(vehicleTravelledDistanceKey)) {
                            binding.distancePhotos.setAnimator(true, currentBytes * 1.0 / totalBytes);
                        } else if (type.equals(customsReceiptKey)) {
                            binding.receiptPhotos.setAnimator(true, currentBytes * 1.0 / totalBytes);
                        }
                    }

                    @Override
                    public void onFailure(boolean isPreGenerated) {
                        showPhotoSlot(type, path);
                    }
                });
    }

    // 上传失败后恢复预览，并提供重新拍照与重试上传
    private void showPhotoSlot(final String type, final String path) {
        // Each branch shows the stored path for its slot, sets the same loading flag that
        // uploadPhoto sets on start, and sets the clickable state opposite to what success sets.
        // It then attaches two actions: the first reopens the picker and uploads the new picture
        // immediately with no 200 ms delay, and the second resends the original type and path.
        if (type.equals(identityCardFrontKey)) {
            binding.identityCardPhotos.setProsImg(identityFrontPath);
            binding.identityCardPhotos.setImageLoaded(true, true);
            binding.identityCardPhotos.setClickableState(true, false);
            binding.identityCardPhotos.setProsClickListeners(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger.log(logTag, "takephoto");
                    // Before the picker opens, the slot's clickable state goes back to what a
                    // successful upload sets.
                    binding.identityCardPhotos.setClickableState(true, true);
                    binding.identityCardPhotos.addPhotoAt(true, R.drawable.ic_sample_identity_front, new GetPhotoView.OnPhotoSelectedListener() {
                        @Override
                        public void onPhotoSelected(String s) {
                            identityFrontPath = s;
                            binding.identityCardPhotos.setProsImg(s);
                            uploadPhoto(identityCardFrontKey, s);
                        }
                    });
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry uses the path captured when the upload failed rather than the field;
                    // the two stay equal unless a retake has since replaced the field.
                    uploadPhoto(type, path);
                }
            });
        } else if (type.equals(identityCardBackKey)) {
            // Second identity side: the same steps, with false as the side argument.
            binding.identityCardPhotos.setConsImg(identityBackPath);
            binding.identityCardPhotos.setImageLoaded(false, true);
            binding.identityCardPhotos.setClickableState(false, false);
            binding.identityCardPhotos.setConsClickListeners(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    binding.identityCardPhotos.setClickableState(false, true);
                    binding.identityCardPhotos.addPhotoAt(false, R.drawable.ic_sample_identity_back, new GetPhotoView.OnPhotoSelectedListener() {
                        @Override
                        public void onPhotoSelected(String s) {
                            identityBackPath = s;
                            binding.identityCardPhotos.setConsImg(s);
                            uploadPhoto(identityCardBackKey, s);
                        }
                    });
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    uploadPhoto(type, path);
                }
            });
        } else if (type.equals(drivingLicenseOriginalKey)) {
            // Driving license original: first side, restored from licenseOriginalPath.
            binding.drivingLicensePhotos.setProsImg(licenseOriginalPath);
            binding.drivingLicensePhotos.setImageLoaded(true, true);
            binding.drivingLicensePhotos.setClickableState(true, false);
            binding.drivingLicensePhotos.setProsClickListeners(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    binding.drivingLicensePhotos.setClickableState(true, true);
                    binding.drivingLicensePhotos.addPhotoAt(true, R.drawable.bg_driving_license_original, new GetPhotoView.OnPhotoSelectedListener() {
                        @Override
                        public void onPhotoSelected(String s) {
                            licenseOriginalPath = s;
                            binding.drivingLicensePhotos.setProsImg(s);
                            uploadPhoto(drivingLicenseOriginalKey, s);
                        }
                    });
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    uploadPhoto(type, path);
                }
            });
        } else if (type.equals(drivingLicenseTranscriptKey)) {
            // Driving license transcript: second side, restored from licenseTranscriptPath.
            binding.drivingLicensePhotos.setConsImg(licenseTranscriptPath);
            binding.drivingLicensePhotos.setImageLoaded(false, true);
            binding.drivingLicensePhotos.setClickableState(false, false);
            binding.drivingLicensePhotos.setConsClickListeners(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    binding.drivingLicensePhotos.setClickableState(false, true);
                    binding.drivingLicensePhotos.addPhotoAt(false, R.drawable.bg_driving_license_transcript, new GetPhotoView.OnPhotoSelectedListener() {
                        @Override
                        public void onPhotoSelected(String s) {
                            licenseTranscriptPath = s;
                            binding.drivingLicensePhotos.setConsImg(s);
                            uploadPhoto(drivingLicenseTranscriptKey, s);
                        }
                    });
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    uploadPhoto(type, path);
                }
            });
        } else if (type.equals(vehicleCertificateFirstKey)) {
            // Vehicle certificate first page, restored from certificateFirstPath on the first
            // side.
            binding.vehicleCertificatePhotos.setProsImg(certificateFirstPath);
            binding.vehicleCertificatePhotos.setImageLoaded(true, true);
            binding.vehicleCertificatePhotos.setClickableState(true, false);
            binding.vehicleCertificatePhotos.setProsClickListeners(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    binding.vehicleCertificatePhotos.setClickableState(true, true);
                    binding.vehicleCertificatePhotos.addPhotoAt(true, R.drawable.bg_vehicle_certificate_first, new GetPhotoView.OnPhotoSelectedListener() {
                        @Override
                        public void onPhotoSelected(String s) {
                            certificateFirstPath = s;
                            binding.vehicleCertificatePhotos.setProsImg(s);
                            uploadPhoto(vehicleCertificateFirstKey, s);
                        }
                    });
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    uploadPhoto(type, path);
                }
            });
        } else if (type.equals(vehicleCertificateSecondKey)) {
            // Vehicle certificate second page, restored from certificateSecondPath on the second
            // side.
            binding.vehicleCertificatePhotos.setConsImg(certificateSecondPath);
            binding.vehicleCertificatePhotos.setImageLoaded(false, true);
            binding.vehicleCertificatePhotos.setClickableState(false, false);
            binding.vehicleCertificatePhotos.setConsClickListeners(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    binding.vehicleCertificatePhotos.setClickableState(false, true);
                    binding.vehicleCertificatePhotos.addPhotoAt(false, R.drawable.bg_vehicle_certificate_second, new GetPhotoView.OnPhotoSelectedListener() {
                        @Override
                        public void onPhotoSelected(String s) {
                            certificateSecondPath = s;
                            binding.vehicleCertificatePhotos.setConsImg(s);
                            uploadPhoto(vehicleCertificateSecondKey, s);
                        }
                    });
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    uploadPhoto(type, path);
                }
            });
        } else if (type.equals(vehicleTravelledDistanceKey)) {
            // The distance slot has a single picture, so its side argument is always true.
            binding.distancePhotos.setProsImg(distancePath);
            binding.distancePhotos.setImageLoaded(true, true);
            binding.distancePhotos.setClickableState(true, false);
            binding.distancePhotos.setProsClickListeners(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    binding.distancePhotos.setClickableState(true, true);
                    binding.distancePhotos.addPhotoAt(true, R.drawable.bg_vehicle_travlled_distance, new GetPhotoView.OnPhotoSelectedListener() {
                        @Override
                        public void onPhotoSelected(String s) {
                            distancePath = s;
                            binding.distancePhotos.setProsImg(s);
                            uploadPhoto(vehicleTravelledDistanceKey, s);
                        }
                    });
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    uploadPhoto(type, path);
                }
            });
        } else if (type.equals(customsReceiptKey)) {
            // The customs receipt slot also has a single picture, restored from receiptPath.
            binding.receiptPhotos.setProsImg(receiptPath);
            binding.receiptPhotos.setImageLoaded(true, true);
            binding.receiptPhotos.setClickableState(true, false);
            binding.receiptPhotos.setProsClickListeners(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    binding.receiptPhotos.setClickableState(true, true);
                    binding.receiptPhotos.addPhotoAt(true, R.drawable.bg_customs_receipt, new GetPhotoView.OnPhotoSelectedListener() {
                        @Override
                        public void onPhotoSelected(String s) {
                            receiptPath = s;
                            binding.receiptPhotos.setProsImg(s);
                            uploadPhoto(customsReceiptKey, s);
                        }
                    });
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    uploadPhoto(type, path);
                }
            });
        }
    }

    /**
     * Applies the same rule as the toolbar arrow. The default back handling already finishes the
     * activity; the photoUploaded check after it still runs in the same call.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (warrantyInfo == null && photoUploaded) {
            notifySubmitSuccess();
        }
        finish();
    }

    /**
     * Posts a plain String event on the default EventBus, so only subscribers that take a String
     * receive it, and sets the refresh flag through a new LocationHelper bound to this activity.
     */
    private void notifySubmitSuccess() {
        EventBus.getDefault().post("提交成功");
        LocationHelper locationHelper = new LocationHelper(this);
        locationHelper.setNeedRefresh(true);
    }

    /**
     * Only the three names are kept and the codes are ignored. Closing the drawer returns to the
     * form with the joined region text updated.
     */
    private AddressPickerFragment.OnAddressPickedListener addressSelectListener = new AddressPickerFragment.OnAddressPickedListener() {
        @Override
        public void onAreaSelected(String provinceName, String cityName, String districtName, String provinceCode,
                                    String cityCode, String districtCode) {
            receivablesProvince = provinceName;
            receivablesCity = cityName;
            receivablesRegion = districtName;
            binding.regionText.setText(receivablesProvince + receivablesCity + receivablesRegion);
            binding.drawerLayout.closeDrawer(Gravity.RIGHT);
        }
    };

    /**
     * -1 means no date has been picked yet; after a pick, the dialog reopens on the last choice
     * instead of today.
     */
    private int pickerYear = -1;
    private int pickerMonth = -1;
    private int pickerDay = -1;

    /**
     * Opens the date dialog on the last picked date, using today's value for any part still at -1.
     * The month is zero-based, as Calendar.MONTH is.
     */
    private void showDatePicker() {
        final Calendar calendar = Calendar.getInstance();//获取系统的日期
        DatePickerDialog dialog = DatePickerDialog.newInstance(dateSetListener,
                pickerYear != -1 ? pickerYear : calendar.get(Calendar.YEAR),
                pickerMonth != -1 ? pickerMonth : calendar.get(Calendar.MONTH),
                pickerDay != -1 ? pickerDay : calendar.get(Calendar.DAY_OF_MONTH));
        dialog.setThemeDark(true);
        dialog.vibrate(true);
        // dismissOnPause(false) keeps the dialog open while the activity is paused, for example
        // when the user switches apps.
        dialog.dismissOnPause(false);
        dialog.showYearPickerFirst(false);
        dialog.setAccentColor(ContextCompat.getColor(this, R.color.cursor_orange));
        dialog.show(getFragmentManager(), "DatePickerDialog");
    }

    /**
     * Stores the choice and writes it as yyyy-MM-dd with zero padding. monthOfYear is zero-based,
     * so values below 9 mean months 1 to 9 and need a leading 0: monthOfYear 2 with day 5 gives 03
     * and 05, and monthOfYear 10 with day 21 gives 11 and 21.
     */
    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
            pickerYear = year;
            pickerMonth = monthOfYear;
            pickerDay = dayOfMonth;
            if (monthOfYear < 9) {
                if (dayOfMonth < 10) {
                    binding.registDateText.setText(year + "-" + "0" + (monthOfYear + 1) + "-" + "0" + dayOfMonth);
                } else {
                    binding.registDateText.setText(year + "-" + "0" + (monthOfYear + 1) + "-" + dayOfMonth);
                }
            } else {
                if (dayOfMonth < 10) {
                    binding.registDateText.setText(year + "-" + (monthOfYear + 1) + "-" + "0" + dayOfMonth);
                } else {
                    binding.registDateText.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                }
            }
        }
    };


    /**
     * Checks the fields in a fixed order and stops at the first failure: name, phone present,
     * phone format, region, then address, id number and VIN, registration date, mileage. It
     * returns true when a check fails and false only when all pass, so callers send the request on
     * false.
     */
    private boolean validateForm() {
        //姓名
        if (TextUtils.isEmpty(binding.nameInput.getContentText().trim())) {
            ToastUtil.showToast(com.ixroro.mall.extendedwarranty.activity.ExtendedWarrantyFormPhotoActivity.this, "请输入您的姓名");
        } else if (!FormValidationUtils.checkName(binding.nameInput.getContentText(), ExtendedWarrantyFormPhotoActivity.this)) {

        }
        //联系电话
        else if (TextUtils.isEmpty(binding.phoneInput.getContentText().trim())) {
            ToastUtil.showToast(com.ixroro.mall.extendedwarranty.activity.ExtendedWarrantyFormPhotoActivity.this, "请输入您的联系电话");
        } else if (!FormValidationUtils.isPhoneNumber(binding.phoneInput.getContentText().trim())) {
            ToastUtil.showToast(com.ixroro.mall.extendedwarranty.activity.ExtendedWarrantyFormPhotoActivity.this, "请输入正确的联系电话");
        }
        //收件地址
        else if (TextUtils.isEmpty(receivablesProvince) || TextUtils.isEmpty(receivablesCity) || TextUtils.isEmpty(receivablesRegion)) {
            ToastUtil.showToast(com.ixroro.mall.extendedwarranty.activity.ExtendedWarrantyFormPhotoActivity.this, "请选择省市区");
        }
        //详细地址 身份证号 车架号
        else if (!FormValidationUtils.checkAddress(ExtendedWarrantyFormPhotoActivity.this, binding.addressText.getText().toString().trim()) ||
                !FormValidationUtils.checkIdCard(ExtendedWarrantyFormPhotoActivity.this, binding.cardNoInput.getContentText().trim()) ||
                !FormValidationUtils.checkVin(ExtendedWarrantyFormPhotoActivity.this, binding.vinInput.getContentText().trim())) {

        }
        //注册日期
        else if (TextUtils.isEmpty(binding.registDateText.getText().toString().trim())) {
            ToastUtil.showToast(com.ixroro.mall.extendedwarranty.activity.ExtendedWarrantyFormPhotoActivity.this, "请选择您的车辆注册日期");
        }
        //车辆行驶里程
        else if (!FormValidationUtils.checkMileage(ExtendedWarrantyFormPhotoActivity.this, binding.mileageText.getText().toString().trim())) {

        } else {
            // Passing validation also sets photoUploaded, so leaving the screen without a
            // warrantyInfo order then calls notifySubmitSuccess even if no photo was sent.
            photoUploaded = true;
            return false;
        }
        return true;
    }
}
