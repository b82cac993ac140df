/*
 * Lets the user capture or pick photos of a driver licence, a driving licence and an ID card and
 * shows each in its own preview. Six buttons share one click handler, which opens the camera, a
 * picker or a rectangle-framed capture screen, each tagged with a request code. Picked or captured
 * photos arrive in showPhoto, where the request code picks the preview. The framed capture first
 * needs the camera permission, and its result comes back through onActivityResult.
 */
package com.ixroro.mall.camera;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixroro.mall.core.R;
import com.ixroro.mall.core.location.ImageLoader;
import com.ixroro.mall.core.location.NavigationCenter;
import com.ixroro.mall.core.location.ToastUtil;

public class DemoCameraActivity extends BaseCameraActivity implements View.OnClickListener {
    /**
     * The three previews are filled only by showPhoto and onActivityResult, so they must be bound
     * in onCreate before any photo result can arrive.
     */
    ImageView driverLicence;
    ImageView drivingLicence;
    ImageView idCard;
    TextView addDriver1;
    TextView addDriver2;
    TextView addDriving1;
    TextView addDriving2;
    TextView addId1;
    TextView addId2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo_camera);
        addDriver1 = (TextView) findViewById(R.id.add_driver1);
        addDriver2 = (TextView) findViewById(R.id.add_driver2);
        addDriving1 = (TextView) findViewById(R.id.add_driving1);
        addDriving2 = (TextView) findViewById(R.id.add_driving2);
        addId1 = (TextView) findViewById(R.id.add_id1);
        addId2 = (TextView) findViewById(R.id.add_id2);
        driverLicence = (ImageView) findViewById(R.id.driver_licence);
        drivingLicence = (ImageView) findViewById(R.id.driving_licence);
        idCard = (ImageView) findViewById(R.id.id_card);

        // Every button shares this activity as its listener, so onClick tells them apart by view
        // id.
        addDriver1.setOnClickListener(this);
        addDriver2.setOnClickListener(this);
        addDriving1.setOnClickListener(this);
        addDriving2.setOnClickListener(this);
        addId1.setOnClickListener(this);
        addId2.setOnClickListener(this);
    }

    /**
     * Marked for API 23 because it calls the activity's own requestPermissions, which older
     * platforms lack.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.add_driver1) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // Code 1 must match the check in handlePermissionResult, or granting the
                // permission would not go on to the capture screen.
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
            } else {
                NavigationCenter.toTakeRectPhoto(this, 0, R.drawable.photo_area, R.layout.item_city_input, 0.85f, 0, true);
            }
        } else if (v.getId() == R.id.add_driver2) {
            // The codes passed here and to takePhoto come back unchanged to showPhoto. For
            // example, 202 from pickPhoto is shown in the driving licence preview.
            pickPhoto(102);
        } else if (v.getId() == R.id.add_driving1) {
            takePhoto(201);
        } else if (v.getId() == R.id.add_driving2) {
            pickPhoto(202);
        } else if (v.getId() == R.id.add_id1) {
            takePhoto(301);
        } else if (v.getId() == R.id.add_id2) {
            pickPhoto(302);
        }
    }

    @Override
    protected void showPhoto(String photoPath, int requestCode) {
        photoPath = "file://" + photoPath;
        // request codes 1xx, 2xx and 3xx belong to the driver licence, driving licence and ID card
        switch (requestCode) {
            case 101:
            case 102:
            case 103:
                ImageLoader.loadImage(this, driverLicence, photoPath);
                break;
            case 201:
            case 202:
            case 203:
                ImageLoader.loadImage(this, drivingLicence, photoPath);
                break;
            case 301:
            case 302:
            case 303:
                ImageLoader.loadImage(this, idCard, photoPath);
                break;
            // Codes 103, 203 and 303 are accepted above although onClick never issues them. Any
            // code outside the listed cases shows nothing.
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every successful result, whatever its request code, reads the "photo_path" extra and
        // fills the driver licence preview.
        if (resultCode == RESULT_OK) {
            String photoPath = data.getStringExtra("photo_path");
            photoPath = "file://" + photoPath;
            ImageLoader.loadImage(this, driverLicence, photoPath);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code and grant results are passed on to handlePermissionResult.
        handlePermissionResult(requestCode, grantResults);
    }

    private void handlePermissionResult(int requestCode, int[] grantResults) {
        if (requestCode == 1) {
            // The length check guards against an empty results array, which Android returns when
            // the permission request is interrupted.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                NavigationCenter.toTakeRectPhoto(this, 0, R.drawable.photo_area, "房东说发送到", 0.0f, 1, true);
            } else {
                ToastUtil.showToast(this, "请在应用管理中打开“相机”访问权限！");
            }
        }
    }
}
