/*
 * Shows one saved vehicle's detail screen. It reads the vehicle id from the launching intent, asks
 * AutoManager for that vehicle, then fills the header, identity rows, benefit rows and date rows
 * from the returned MyAuto. Click listeners are attached only after that load succeeds, because
 * every handler reads the shared myAuto field and navigates through BaseNavigator or AutoNavigator
 * to H5 pages or other screens. The activity also receives updated MyAuto objects from the default
 * EventBus and redraws the header from them. It registers on the bus in onCreate and unregisters
 * in onDestroy.
 */
package com.ixroro.mall.auto.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.activity.BaseActivity3;
import com.ixroro.mall.auto.api.AutoH5Urls;
import com.ixroro.mall.auto.callback.Callbacks;
import com.ixroro.mall.auto.data.AutoManager;
import com.ixroro.mall.auto.model.MyAuto;
import com.ixroro.mall.auto.util.AutoNavigator;
import com.ixroro.mall.auto.util.DateFormatUtils;
import com.ixroro.mall.auto.view.AutoDetailProjectItemView;
import com.ixroro.mall.auto.view.CommonRelativeTextView;
import com.ixroro.mall.core.R;
import com.ixroro.mall.core.api.H5UrlBuilder;
import com.ixroro.mall.core.location.BaseNavigator;
import com.ixroro.mall.core.location.ImageLoader;
import com.ixroro.util.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Reachable through this ARouter path; callers must supply the vehicle id as the string extra
 * myAutoID, which loadAuto reads.
 */
@Route(path = "/MyAuto/auto_detail")
public class AutoDetailActivity extends BaseActivity3 {

    private final String tag = "Log.J";
    private Toolbar toolbar;
    private ImageView autoBgImage;
    private TextView autoModelText;
    private CommonRelativeTextView travelMileageView;
    private CommonRelativeTextView plateNumberView;
    private TextView plateNumberTopView;
    private CommonRelativeTextView engineNumberView;
    private CommonRelativeTextView vehicleNumberView;
    private LinearLayout maintenanceRecordLayout;
    private LinearLayout queryIllegalLayout;
    private LinearLayout annualVehicleLayout;
    private LinearLayout maintainRecordLayout;
    private ImageView illegalIcon;
    private TextView illegalTitle;
    private RelativeLayout infoLayout;
    private LinearLayout completeInfoLayout;
    private Button completeInfoButton;
    private LinearLayout changeModelLayout;
    private ImageView autoLevelImage;
    private TextView autoLevelText;
    private LinearLayout timeParentLayout;
    private CommonRelativeTextView expirationView;
    private CommonRelativeTextView examineDateView;
    private CommonRelativeTextView nextMaintenanceDateView;
    private CommonRelativeTextView nextMaintenanceDistanceView;

    /**
     * Five benefit rows share one view type; each gets its data in refreshViews and its rule,
     * detail and left-area listeners in initEvent.
     */
    private AutoDetailProjectItemView scoreItem;
    private AutoDetailProjectItemView maintainPackageItem;
    private AutoDetailProjectItemView couponProjectItem;
    private AutoDetailProjectItemView couponCashItem;
    private AutoDetailProjectItemView repairFundItem;

    /**
     * Vehicle shown on screen; null until getAutoDetail succeeds, and replaced by
     * onEventMainThread when an update carries a non-empty model.
     */
    private MyAuto myAuto;

    /**
     * Id taken from the intent extra; the package agreement link is built from this value rather
     * than from myAuto.myAutoID.
     */
    String myAutoId;

    /**
     * Set by updatePlateInfo from the plate prefix; keeps its previous value when the plate is
     * empty.
     */
    private boolean isLocalPlate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_detail);
        // The layout must be inflated before initViews looks up its children, and the views must
        // be bound before loadAuto's callback writes to them.
        initViews();
        loadAuto(savedInstanceState);
        // Registration pairs with the unregister in onDestroy, so the default bus stops delivering
        // to this activity once it is destroyed.
        EventBus.getDefault().register(this);
    }

    /**
     * Attaches click handlers only once myAuto is loaded; every handler below dereferences myAuto,
     * so wiring them earlier would let a tap run against a null vehicle. On each benefit row the
     * detail tap and the left-area tap share one handler, and completeInfoButton and
     * changeModelLayout share one as well.
     */
    private void initEvent() {
        Logger.debug("Tag", "initEvent  ");
        if (this.myAuto != null) {
            Logger.debug("Tag", "initEvent2222  " + myAuto.myAutoID);
            scoreItem.setOnRuleClickListener(scoreRuleListener);
            scoreItem.setOnDetailClickListener(scoreDetailListener);
            scoreItem.setOnLeftAreaClickListener(scoreDetailListener);
            maintainPackageItem.setOnRuleClickListener(maintainPackageRuleListener);
            maintainPackageItem.setOnDetailClickListener(maintainPackageListener);
            maintainPackageItem.setOnLeftAreaClickListener(maintainPackageListener);
            couponProjectItem.setOnRuleClickListener(usageRuleListener);
            couponProjectItem.setOnDetailClickListener(couponProjectListener);
            couponProjectItem.setOnLeftAreaClickListener(couponProjectListener);
            couponCashItem.setOnRuleClickListener(usageRuleListener);
            couponCashItem.setOnDetailClickListener(couponCashListener);
            couponCashItem.setOnLeftAreaClickListener(couponCashListener);
            repairFundItem.setOnRuleClickListener(repairFundRuleListener);
            repairFundItem.setOnDetailClickListener(repairFundListener);
            repairFundItem.setOnLeftAreaClickListener(repairFundListener);
            maintenanceRecordLayout.setOnClickListener(maintenanceRecordListener);
            // The query-illegal row is wired to editAutoListener and the annual-vehicle row to
            // repairBookingListener.
            queryIllegalLayout.setOnClickListener(editAutoListener);
            annualVehicleLayout.setOnClickListener(repairBookingListener);
            maintainRecordLayout.setOnClickListener(maintainRecordListener);
            completeInfoButton.setOnClickListener(completeInfoListener);
            changeModelLayout.setOnClickListener(completeInfoListener);

        }

    }

    /**
     * Reads the id from the intent extras and requests the vehicle; on success the result is
     * stored, drawn, and only then made clickable. On failure nothing changes, so the screen keeps
     * its inflated defaults and no listeners are attached. The saved-state bundle is accepted but
     * not read here.
     */
    private void loadAuto(Bundle savedInstanceState) {
        myAutoId = getIntent().getExtras().getString("myAutoID");
        Logger.debug("Tag", "1111  " + myAutoId);
        AutoManager.getInstance().getAutoDetail(mContext, myAutoId, new Callbacks.ResultCallback<MyAuto>() {
            @Override
            public void onSuccess(MyAuto autoModel) {
                myAuto = autoModel;
                refreshViews();
                initEvent();
            }

            @Override
            public void onFailure(boolean throwable) {
            }
        });
    }

    /**
     * Copies each displayed field from myAuto into the bound views; a null myAuto leaves the
     * screen untouched.
     */
    private void refreshViews() {
        if (myAuto != null) {
            // An empty model shows the complete-info prompt in place of the model header and brand
            // image.
            if (TextUtils.isEmpty(this.myAuto.autoModel)) {
                completeInfoLayout.setVisibility(View.VISIBLE);
                infoLayout.setVisibility(View.GONE);
            } else {
                completeInfoLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.VISIBLE);
                // ic_question_mark is passed as the placeholder image for the brand thumbnail.
                ImageLoader.loadImageWithPlaceholder(this.mContext, autoBgImage, this.myAuto.brandThumb, R.drawable.ic_question_mark);
                autoModelText.setText(this.myAuto.autoModel);
            }
            // Mileage gets a km suffix, so 12000 is shown as 12000km.
            travelMileageView.setTwoText(this.myAuto.drivingDistance + "km");
            plateNumberTopView.setText(this.myAuto.plateNumber);
            plateNumberView.setTwoText(this.myAuto.plateNumber);
            updatePlateInfo(this.myAuto);

            if (TextUtils.isEmpty(this.myAuto.engineNum)) {
                engineNumberView.setTwoText("");
            } else {
                engineNumberView.setTwoText(this.myAuto.engineNum);
                // Ids of five or more characters are masked to three asterisks plus their last
                // five characters: AB12345678 shows as ***45678, while a four-character id is
                // shown in full.
                if (this.myAuto.engineNum.length() >= 5) {
                    engineNumberView.setTwoText("***" + this.myAuto.engineNum.substring(this.myAuto.engineNum.length() - 5));
                }
            }

            if (TextUtils.isEmpty(this.myAuto.VIN)) {
                vehicleNumberView.setTwoText("");
            } else {
                vehicleNumberView.setTwoText(this.myAuto.VIN);
                if (this.myAuto.VIN.length() >= 5) {
                    vehicleNumberView.setTwoText("***" + this.myAuto.VIN.substring(this.myAuto.VIN.length() - 5));
                }
            }

            // An authenticated value of 0 hides the maintenance history row and blanks both ids,
            // overriding the masked values set just above.
            if (this.myAuto.authenticated == 0) {
                maintenanceRecordLayout.setVisibility(View.GONE);
                engineNumberView.setTwoText("");
                vehicleNumberView.setTwoText("");
            }
            if (TextUtils.isEmpty(this.myAuto.Level)) {
                autoLevelImage.setVisibility(View.GONE);
                autoLevelText.setVisibility(View.GONE);
            } else {
                autoLevelText.setVisibility(View.GONE);
                autoLevelImage.setVisibility(View.GONE);
            }
            // Each benefit row renders its own part of the vehicle: score, maintenance package,
            // project coupons, cash coupons and fund.
            scoreItem.setScoreData(myAuto.scoreDetail);
            maintainPackageItem.setMaintainPackageData(myAuto.groupMaintenanceDetail);
            couponProjectItem.setCouponProjectData(myAuto.couponMaintenanceDetail);
            couponCashItem.setCouponCashData(myAuto.couponMoneyDetail);
            repairFundItem.setRepairFundData(myAuto.fund);

            //到期日、验车时间、质保期、下次保养日、下次保养km数 任一不为空时显示整个view
            if (!(TextUtils.isEmpty(this.myAuto.expirationOfPolicy) && TextUtils.isEmpty(this.myAuto.examineDate) && TextUtils.isEmpty(this.myAuto.guaranteePeriod)
                    && TextUtils.isEmpty(this.myAuto.nextMaintenanceDate) && (TextUtils.isEmpty(this.myAuto.nextMaintenanceDistance + "") || myAuto.nextMaintenanceDistance == 0))) {
                // The date section is only ever made visible here and never hidden, so the
                // layout's initial visibility applies when all five values are empty and the
                // distance is 0.
                timeParentLayout.setVisibility(View.VISIBLE);
            }

            // Each date row below is shown only when its own value is present; the guarantee
            // period counts toward showing the section but has no row of its own here.
            if (!TextUtils.isEmpty(this.myAuto.expirationOfPolicy) && !this.myAuto.expirationOfPolicy.equals("")) {
                expirationView.setVisibility(View.VISIBLE);
                String yearDateFormat = "yyyy-MM-dd";
                String monthDateFormat = "yyyy.MM.dd";
                // The policy expiry is passed through DateFormatUtils together with the
                // dash-separated and dot-separated day patterns.
                String expiration = DateFormatUtils.formatDate(this.myAuto.expirationOfPolicy, yearDateFormat, monthDateFormat);
                expirationView.setTwoText(expiration);
            }

            if (!TextUtils.isEmpty(this.myAuto.examineDate) && !this.myAuto.examineDate.equals("")) {
                examineDateView.setVisibility(View.VISIBLE);
                // The examine date is split on dashes and only the first two parts are kept,
                // joined by a dot, so a year-month-day value displays as year.month.
                String[] array = this.myAuto.examineDate.split("-");
                examineDateView.setTwoText(array[0] + "." + array[1]);
            }

            if (!TextUtils.isEmpty(this.myAuto.nextMaintenanceDate) && !this.myAuto.nextMaintenanceDate.equals("")) {
                nextMaintenanceDateView.setVisibility(View.VISIBLE);
                String[] array = this.myAuto.nextMaintenanceDate.split("-");
                // Same year.month display as the examine date above.
                nextMaintenanceDateView.setTwoText(array[0] + "." + array[1]);
            }
            // A distance of 0 counts as absent; a value such as 5000 shows as 5000km.
            if (!TextUtils.isEmpty(this.myAuto.nextMaintenanceDistance + "") && this.myAuto.nextMaintenanceDistance != 0) {
                nextMaintenanceDistanceView.setVisibility(View.VISIBLE);
                nextMaintenanceDistanceView.setTwoText(this.myAuto.nextMaintenanceDistance + "km");
            }
        }
    }

    /**
     * Compares the first two characters of the plate with a fixed prefix. A mismatch sets the
     * query title text and clears isLocalPlate; a match sets isLocalPlate and leaves the title as
     * the layout gave it.
     */
    private void updatePlateInfo(MyAuto myAuto) {
        if (!TextUtils.isEmpty(myAuto.plateNumber)) {
            String start = myAuto.plateNumber.substring(0, 2);
            if (!start.equals("鄂A")) {
                illegalTitle.setText("违章查询");
                isLocalPlate = false;
            } else {
                isLocalPlate = true;
            }
        }
    }

    /**
     * Binds every view field by id and sets up the toolbar; it must run after setContentView,
     * since findViewById searches the inflated layout.
     */
    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.auto_detail_toolbar);
        autoBgImage = (ImageView) findViewById(R.id.auto_detail_auto_bg);
        autoModelText = (TextView) findViewById(R.id.auto_detail_auto_model);
        travelMileageView = (CommonRelativeTextView) findViewById(R.id.auto_detail_travel_mileage);
        plateNumberView = (CommonRelativeTextView) findViewById(R.id.auto_detail_plate_number);
        engineNumberView = (CommonRelativeTextView) findViewById(R.id.auto_detail_engine_number);
        vehicleNumberView = (CommonRelativeTextView) findViewById(R.id.auto_detail_vehicle_number);
        maintenanceRecordLayout = (LinearLayout) findViewById(R.id.auto_detail_maintenance_record);
        queryIllegalLayout = (LinearLayout) findViewById(R.id.auto_detail_query_illegal);
        annualVehicleLayout = (LinearLayout) findViewById(R.id.auto_detail_annual_vehicle);
        maintainRecordLayout = (LinearLayout) findViewById(R.id.auto_detail_maintain_record);
        illegalIcon = (ImageView) findViewById(R.id.auto_detail_query_illegal_icon);
        illegalTitle = (TextView) findViewById(R.id.auto_detail_query_illegal_title);
        infoLayout = (RelativeLayout) findViewById(R.id.auto_detail_info);
        completeInfoLayout = (LinearLayout) findViewById(R.id.auto_detail_complete_info);
        completeInfoButton = (Button) findViewById(R.id.auto_detail_complete_info_btn);
        changeModelLayout = (LinearLayout) findViewById(R.id.auto_detail_change_model);
        //Toolbar处理
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitle("车辆详情");
        this.setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(this.getResources().getDrawable(R.drawable.ic_back));
        // Tapping the navigation icon finishes the activity and returns to the previous screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        autoLevelImage = (ImageView) findViewById(R.id.auto_detail_auto_level_img);
        autoLevelText = (TextView) findViewById(R.id.auto_detail_auto_level);
        timeParentLayout = (LinearLayout) findViewById(R.id.auto_detail_time_parent);
        expirationView = (CommonRelativeTextView) findViewById(R.id.auto_detail_expirationofpolicy);
        examineDateView = (CommonRelativeTextView) findViewById(R.id.auto_detail_examinedate);
        nextMaintenanceDateView = (CommonRelativeTextView) findViewById(R.id.auto_detail_nextmaintenancedate);
        nextMaintenanceDistanceView = (CommonRelativeTextView) findViewById(R.id.auto_detail_next_maintenance_distance);
        plateNumberTopView = (TextView) findViewById(R.id.auto_detail_plate_number_top);
        scoreItem = (AutoDetailProjectItemView) findViewById(R.id.auto_detail_score);
        maintainPackageItem = (AutoDetailProjectItemView) findViewById(R.id.auto_detail_maintain_package);
        couponProjectItem = (AutoDetailProjectItemView) findViewById(R.id.auto_detail_coupon_project);
        couponCashItem = (AutoDetailProjectItemView) findViewById(R.id.auto_detail_coupon_cash);
        repairFundItem = (AutoDetailProjectItemView) findViewById(R.id.auto_detail_repair_fund);
    }

    ///////////////////////////////////////////////////////////////////////////
    //    Listener Define
    ///////////////////////////////////////////////////////////////////////////
    //积分
    private View.OnClickListener scoreRuleListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Opens the score rule page in the H5 container, with the URL taken from H5UrlBuilder.
            BaseNavigator.toH5Activity(AutoDetailActivity.this, "积分规则", new H5UrlBuilder().getScoreRuleUrl());
        }
    };
    private View.OnClickListener scoreDetailListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Logger.debug("Tag", "TO  /ScoreManager/score_manager_info");
            // Score detail opens the project detail screen with the fixed code 33;
            // repairFundListener uses the same screen with 38.
            AutoNavigator.toProjectDetail(AutoDetailActivity.this, myAuto.myAutoID, 33);
        }
    };
    //保养优惠规则,保养优惠详情,保养项目详情公用
    private View.OnClickListener usageRuleListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Shared by the project coupon row and the cash coupon row; the URL comes from
            // AutoManager.
            BaseNavigator.toH5Activity(AutoDetailActivity.this, "使用规则", AutoManager.getInstance().getUsageRuleUrl());
        }
    };
    private View.OnClickListener couponCashListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Cash coupons and project coupons open the same list screen and are told apart by the
            // codes 10 and 20.
            AutoNavigator.toCouponList(AutoDetailActivity.this, myAuto.myAutoID, 10, true);
        }
    };
    private View.OnClickListener couponProjectListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            AutoNavigator.toCouponList(AutoDetailActivity.this, myAuto.myAutoID, 20, true);
        }
    };
    //维修历史
    private View.OnClickListener maintenanceRecordListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens the maintenance history screen for the loaded vehicle's id.
            AutoNavigator.toMaintenanceHistory(AutoDetailActivity.this, myAuto.myAutoID);
        }
    };
    //编辑车辆
    private View.OnClickListener editAutoListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            AutoNavigator.toEditAuto(AutoDetailActivity.this, myAuto);
        }
    };
    //修车预约
    private View.OnClickListener repairBookingListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Logger.debug("Log.J", "修车预约");
            // An empty string is passed as the second argument, followed by the vehicle id read
            // through its getter.
            AutoNavigator.toRepairBooking(AutoDetailActivity.this, "", myAuto.getMyAutoID());
        }
    };
    //维修记录
    private View.OnClickListener maintainRecordListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Goes to the maintain record only when brand, series and model each have both an id
            // and a name. If any of the six is empty, the user is first sent to edit the vehicle
            // info with code 7.
            if (!TextUtils.isEmpty(myAuto.brandID) && !TextUtils.isEmpty(myAuto.brand)
                    && !TextUtils.isEmpty(myAuto.seriesID) && !TextUtils.isEmpty(myAuto.series)
                    && !TextUtils.isEmpty(myAuto.autoModelID) && !TextUtils.isEmpty(myAuto.autoModel)) {
                AutoNavigator.toMaintainRecord(AutoDetailActivity.this, myAuto);
            } else {
                AutoNavigator.toEditAutoInfo(AutoDetailActivity.this, myAuto, 7, false);
            }
        }
    };
    //完善车辆信息
    private View.OnClickListener completeInfoListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Vehicles with authenticated equal to 1 go straight to model selection; any other
            // value opens CenterEditAutoActivity through the generic editor with an empty string
            // and codes 14 and 14.
            if (myAuto.authenticated == 1) {
                AutoNavigator.toSelectModel(AutoDetailActivity.this, myAuto);
            } else {
                AutoNavigator.toEditAutoActivity(AutoDetailActivity.this, myAuto, "", 14, 14, CenterEditAutoActivity.class);
            }
        }
    };
    //保养套餐规则,保养套餐详情,保养套餐使用情况
    private View.OnClickListener maintainPackageRuleListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Builds the agreement link from myAutoId read from the intent, not from the loaded
            // vehicle.
            BaseNavigator.toH5Activity(AutoDetailActivity.this, "保养套餐销售协议", AutoH5Urls.getMaintainPackageAgreementUrl(myAutoId));

        }
    };
    private View.OnClickListener maintainPackageListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // With no vehicle id, or a package count of zero or less, the generic package list
            // opens; otherwise the packages of this vehicle are shown.
            if (TextUtils.isEmpty(myAuto.myAutoID) || myAuto.groupMaintenanceCount <= 0) {
                AutoNavigator.toMaintainPackageList(AutoDetailActivity.this);
            } else {
                AutoNavigator.toMaintainPackage(AutoDetailActivity.this, myAuto);
            }
        }
    };
    //剩余资金
    private View.OnClickListener repairFundRuleListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Fund rules use their own URL from AutoH5Urls rather than the AutoManager URL used by
            // the coupon rows.
            BaseNavigator.toH5Activity(AutoDetailActivity.this, "使用规则", AutoH5Urls.getRepairFundRuleUrl());
        }
    };
    private View.OnClickListener repairFundListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AutoNavigator.toProjectDetail(AutoDetailActivity.this, myAuto.myAutoID, 38);
        }
    };

    /**
     * Receives any MyAuto object posted on the default EventBus and redraws the header from it.
     * Plate, mileage and plate prefix are refreshed only when the update has authenticated equal
     * to 0. The field myAuto is replaced only when the update has a model, so after an update
     * without one the prompt is shown but the listeners keep using the previous vehicle.
     */
    @Subscribe
    public void onEventMainThread(MyAuto myAuto) {
        Logger.debug("Log.J", "修改车辆成功");
        Logger.debug("Log.J", myAuto.toString());
        if (TextUtils.isEmpty(myAuto.autoModel)) {
            completeInfoLayout.setVisibility(View.VISIBLE);
            infoLayout.setVisibility(View.GONE);
        } else {
            infoLayout.setVisibility(View.VISIBLE);
            completeInfoLayout.setVisibility(View.GONE);
            // Uses loadImage without the placeholder that refreshViews passes.
            ImageLoader.loadImage(this, autoBgImage, myAuto.brandThumb);
            autoModelText.setText(myAuto.autoModel);
            if (myAuto.authenticated == 0) {
                plateNumberTopView.setText(myAuto.plateNumber);
                plateNumberView.setTwoText(myAuto.plateNumber);
                travelMileageView.setTwoText(myAuto.drivingDistance + "km");
                updatePlateInfo(myAuto);
            }

            this.myAuto = myAuto;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Puts the given drawable at the start of the level text. setBounds is required because
     * setCompoundDrawables draws using the drawable's existing bounds, which are sized here to its
     * minimum width and height.
     */
    private void setLevelIcon(int iconId) {
        Drawable drawable = getResources().getDrawable(iconId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        autoLevelText.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the current vehicle under the key myAuto; the stored value is null if the load
        // has not succeeded yet.
        outState.putParcelable("myAuto", myAuto);
    }

}
