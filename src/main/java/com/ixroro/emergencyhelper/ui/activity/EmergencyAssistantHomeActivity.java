/*
 * Runs the emergency-assistant home screen, with entries for accident photos, the agreement, the
 * traffic-accident guide, more sites and phone settings. It fills a two-column phone grid and a
 * four-column site grid and keeps the toolbar title on the current address. onCreate registers
 * with the event bus, finds the views and builds the adapters before binding listeners, since
 * bindListeners dereferences both adapters. Phone data is reloaded from EmergencyStorage in
 * onResume and on a refresh event. The camera entry passes a permission check that opens the photo
 * screen or a settings dialog.
 */
package com.ixroro.emergencyhelper.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.location.AMapLocation;
import com.ixroro.emergencyhelper.adapter.AccidentSiteAdapter;
import com.ixroro.emergencyhelper.adapter.TelephoneAdapter;
import com.ixroro.emergencyhelper.common.EmergencyDataManager;
import com.ixroro.emergencyhelper.common.EmergencyNavigator;
import com.ixroro.emergencyhelper.common.EmergencyStorage;
import com.ixroro.emergencyhelper.model.EmergencyLocalModel;
import com.ixroro.mall.activity.BaseActivity3;
import com.ixroro.mall.auto.adapter.decoration.GridSpacingDecoration;
import com.ixroro.mall.auto.constants.AutoConstants;
import com.ixroro.mall.auto.util.CameraPermissionUtil;
import com.ixroro.mall.auto.util.DisplayUtils;
import com.ixroro.mall.config.global.GlobalConfig;
import com.ixroro.mall.core.account.LocationManager;
import com.ixroro.mall.core.location.BaseNavigator;
import com.ixroro.mall.core.location.LocationHelper;
import com.ixroro.mall.core.model.Event;
import com.ixroro.util.Logger;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import hxqc.mall.R;

@Route(path = "/EmergencyAssistant/EmergencyAssistantHome")
public class EmergencyAssistantHomeActivity extends BaseActivity3 {

    private static final String logTag = "Log.J";
    private Toolbar toolbar;
    private TextView titleText;
    private RelativeLayout photosLayout;
    private RelativeLayout agreementLayout;
    private RelativeLayout trafficAccidentLayout;
    private RecyclerView telephoneList;
    private RecyclerView siteList;
    private TextView seeMoreButton;
    private TelephoneAdapter telephoneAdapter;
    private AccidentSiteAdapter siteAdapter;
    private ImageView telephoneButton;
    /**
     * Request code given to requestPermissions; onRequestPermissionsResult ignores results that
     * carry any other code.
     */
    private static final int PERMISSION_REQUEST_CODE = 10000;
    private static final int REQUEST_CODE = 111;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emergency_assistant_home);
        // Registers this activity so that its @Subscribe method getEventData receives refresh
        // events.
        Tool().eventBus.register(this);
        initViews();
        initLists();
        bindListeners();
        // Started last because the callback writes to titleText, which initViews assigns. Success
        // replaces the title with the full address and failure with a placeholder text.
        LocationManager.getInstance(this).startLocation(this, locationCallback);
    }

    private void bindListeners() {
        seeMoreButton.setOnClickListener(seeMoreClickListener);
        photosLayout.setOnClickListener(cameraClickListener);
        agreementLayout.setOnClickListener(agreementClickListener);
        trafficAccidentLayout.setOnClickListener(trafficClickListener);
        telephoneButton.setOnClickListener(telephoneClickListener);

        telephoneAdapter.setItemClickListener(telephoneCallback);
        siteAdapter.setItemClickListener(siteCallback);
    }

    private void initLists() {
        telephoneAdapter = new TelephoneAdapter(this);
        // Two columns with 12dp gaps; this grid uses the spacing decoration without a colour,
        // unlike the site grid below.
        telephoneList.setLayoutManager(new GridLayoutManager(this, 2));
        int horizontalSpacing = DisplayUtils.dpToPx(this, 12.0F);
        int verticalSpacing = DisplayUtils.dpToPx(this, 12.0F);
        telephoneList.addItemDecoration(new GridSpacingDecoration(horizontalSpacing, verticalSpacing));
        telephoneList.setAdapter(telephoneAdapter);


        // Four columns with 1dp gaps drawn in gray_yjf, the same layout as the full site screen,
        // which passes true where this passes false.
        siteAdapter = new AccidentSiteAdapter(this, false);
        siteList.setLayoutManager(new GridLayoutManager(this, 4));
        int horizontalSpacing1 = DisplayUtils.dpToPx(this, 1.0F);
        int verticalSpacing1 = DisplayUtils.dpToPx(this, 1.0F);
        siteList.addItemDecoration(new GridSpacingDecoration(horizontalSpacing1, verticalSpacing1, getResources().getColor(R.color.gray_yjf)));
        siteList.setAdapter(siteAdapter);
    }

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.emergency_assistant_home_toolbar);
        titleText = (TextView) toolbar.findViewById(R.id.emergency_assistant_home_title);
        // The toolbar becomes the action bar before its navigation icon and click handler are set.
        setSupportActionBar(toolbar);
        LocationHelper locationHelper = new LocationHelper(GlobalConfig.context);
        // The cached region is shown only if at least one of province, city and district is
        // non-empty. The three parts are joined in that order with no separator, and otherwise the
        // title is left unchanged until the location callback fires.
        if (!TextUtils.isEmpty(locationHelper.getProvince()) || !TextUtils.isEmpty(locationHelper.getCity()) || !TextUtils.isEmpty(locationHelper.getDistrict())) {
            titleText.setText(locationHelper.getProvince() + locationHelper.getCity() + locationHelper.getDistrict());
        }
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow just closes this screen.
                finish();
            }
        });
        photosLayout = (RelativeLayout) findViewById(R.id.flag_accident_photos);
        agreementLayout = (RelativeLayout) findViewById(R.id.flag_accident_agreement);
        trafficAccidentLayout = (RelativeLayout) findViewById(R.id.flag_traffic_accident);
        telephoneButton = (ImageView) findViewById(R.id.emergency_telephone_btn);
        telephoneList = (RecyclerView) findViewById(R.id.emergency_assistant_emergency_telephone_list);
        seeMoreButton = (TextView) findViewById(R.id.see_more_btn);
        siteList = (RecyclerView) findViewById(R.id.accident_site_list);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume, not only at creation, makes the grid reflect storage each
        // time the screen returns to the foreground; a null result leaves the adapter's current
        // data in place.
        HashMap<Integer, EmergencyLocalModel> allTelephones = EmergencyStorage.loadAllTelephones();
        if (allTelephones != null) {
            telephoneAdapter.setEmergencyData(allTelephones);
        }
    }


    private View.OnClickListener cameraClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Runtime permissions only exist from Android 6.0 on
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestCameraPermission();
            } else {
                // Below 6.0 there is no system prompt, so a failed check goes straight to the
                // settings dialog; the check result is logged under logTag first.
                Logger.log(logTag, "permission: " + CameraPermissionUtil.hasCameraPermission());
                if (CameraPermissionUtil.hasCameraPermission()) {
                    openCamera();
                } else {
                    showPermissionDialog();
                }
            }
        }
    };

    private View.OnClickListener agreementClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            EmergencyNavigator.startAccidentProtocol(EmergencyAssistantHomeActivity.this);
        }
    };
    private View.OnClickListener trafficClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens the traffic-accident guide as a web page titled with this literal, at the URL
            // that EmergencyDataManager supplies.
            BaseNavigator.toH5Activity(EmergencyAssistantHomeActivity.this, "交通事故", EmergencyDataManager.getGuideUrl());
        }
    };
    private View.OnClickListener telephoneClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            EmergencyNavigator.startPhoneSetting(EmergencyAssistantHomeActivity.this);
        }
    };
    private View.OnClickListener seeMoreClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            EmergencyNavigator.startAccidentSite(EmergencyAssistantHomeActivity.this);
        }
    };

    private void requestCameraPermission() {
        // If the permission is already granted, the camera opens at once and no prompt or result
        // callback follows.
        if (checkPermissions(new String[]{Manifest.permission.CAMERA})) {
            openCamera();
        } else {
            // The request code PERMISSION_REQUEST_CODE here must equal the one checked in
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, PERMISSION_REQUEST_CODE);
        }
    }

    private void openCamera() {
        EmergencyNavigator.startTakePhoto(this);
    }

    private boolean checkPermissions(String[] neededPermissions) {
        // Returns false at the first permission that is not granted and true only when every one
        // is; an empty array yields true.
        for (String neededPermission : neededPermissions) {
            if (ContextCompat.checkSelfPermission(this, neededPermission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results for any other request code are ignored, so they never reach the camera or the
        // dialog.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            boolean allGranted = true;
            for (int grantResult : grantResults) {
                // &= folds every result into one flag, so a single denial sends the user to the
                // dialog; an empty grantResults array leaves the flag true.
                allGranted &= grantResult == PackageManager.PERMISSION_GRANTED;
            }
            if (allGranted) {
                openCamera();
            } else {
                showPermissionDialog();
            }
        }
    }

    private void showPermissionDialog() {
        // Shown whenever the camera permission is missing after a check or a denied request. The
        // positive button opens this app's details page in system settings, and the negative one
        // only dismisses the dialog.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage("事故拍照需要访问 “照相机”，请到 “应用信息 -> 权限” 中授予！");
        dialog.setPositiveButton("去手动授权", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // The package: URI selects this app's own details page rather than the list of all
                // apps.
                intent.setData(Uri.parse("package:" + getPackageName()));
                // NEW_TASK opens settings in its own task, and NO_HISTORY and EXCLUDE_FROM_RECENTS
                // keep that page out of the back stack and the recents list once the user leaves
                // it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                EmergencyAssistantHomeActivity.this.startActivity(intent);
            }
        });
        dialog.setNegativeButton("取消", null);
        dialog.show();
    }


    private TelephoneAdapter.OnItemClickListener telephoneCallback = new TelephoneAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
        }
    };
    private AccidentSiteAdapter.OnItemClickListener siteCallback = new AccidentSiteAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
        }
    };

    private LocationManager.LocationCallback locationCallback = new LocationManager.LocationCallback() {
        @Override
        public void onLocationSuccess(AMapLocation aMapLocation) {
            // The AMap fix's full address replaces the cached region text set in initViews.
            titleText.setText(aMapLocation.getAddress());
        }

        @Override
        public void onLocationError(AMapLocation aMapLocation) {
            titleText.setText("定位中...");
        }
    };

    @Subscribe
    public void getEventData(Event event) {
        // Only the refresh action is handled, and other events on the bus pass with no effect. The
        // reload mirrors onResume, including skipping a null result.
        if (event.what.equals(AutoConstants.EMERGENCY_ASSISTANT_REFRESH_ACTION)) {
            HashMap<Integer, EmergencyLocalModel> allTelephones = EmergencyStorage.loadAllTelephones();
            if (allTelephones != null) {
                telephoneAdapter.setEmergencyData(allTelephones);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
