/*
 * Shows one recorded trip on an AMap map with a panel of trip statistics, and can share a picture
 * of it. onCreate reads the trip id, starts the MapView, finds the views, then requests the trip
 * detail. When that request succeeds, bindTraceDetail fills the statistic items, draws start and
 * end markers and a textured route line, fits the camera to the route and sets the loaded flag.
 * The share menu item acts only once loaded is set. Sharing takes a map screenshot, overlays
 * captures of the address bar and the bottom panel, writes a PNG to external storage and offers it
 * through a send chooser.
 */
package com.ixroro.mall.obd.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolylineOptions;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.obd.api.ObdApiClient;
import com.ixroro.mall.obd.model.HistoryTraceDetail;
import com.ixroro.mall.obd.util.OBDUtil;
import com.ixroro.mall.obd.view.HistoryTraceDetailItem;
import com.ixroro.util.JsonUtil;
import com.ixroro.util.ScreenUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

@Route(path = "/obd/history_trace_detail")
public class HistoryTraceDetailActivity extends BaseActivity2 {
    private ObdApiClient api;
    /**
     * Read from the "drive_cycle_id" intent extra and passed unchanged to the detail request; it
     * is null if the extra is absent.
     */
    private String driveCycleId;
    private MapView mapView;
    private AMap aMap;
    /**
     * Stays null until a response parses; bindTraceDetail reads it without a null check, so it
     * must only run after a successful parse.
     */
    private HistoryTraceDetail traceDetail;
    private TextView startAddressView;
    private TextView endAddressView;
    private ImageView arrowView;
    /**
     * Statistics row that the arrow button shows and hides.
     */
    private LinearLayout firstRow;
    private HistoryTraceDetailItem maxSpeedItem;
    private HistoryTraceDetailItem idleTimeItem;
    private HistoryTraceDetailItem overSpeedItem;
    private HistoryTraceDetailItem rapidAccelerationItem;
    private HistoryTraceDetailItem rapidDecelerationItem;
    private HistoryTraceDetailItem suddenTurnItem;
    private HistoryTraceDetailItem mileageItem;
    private HistoryTraceDetailItem avgSpeedItem;
    private HistoryTraceDetailItem tripDurationItem;
    private HistoryTraceDetailItem oilWearItem;
    private HistoryTraceDetailItem fuelBillsItem;
    private HistoryTraceDetailItem avgOilWearItem;
    /**
     * The start/end address bar, captured as a bitmap when sharing.
     */
    private LinearLayout startEndLayout;
    /**
     * The bottom statistics panel, also captured as a bitmap when sharing.
     */
    private LinearLayout bottomInfo;
    /**
     * Set at the end of bindTraceDetail, so sharing is refused until the route and markers are
     * drawn.
     */
    private boolean loaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.ixroro.obd.R.layout.activity_history_trace_detail);
        driveCycleId = getIntent().getStringExtra("drive_cycle_id");
        api = new ObdApiClient();
        mapView = (MapView) findViewById(com.ixroro.obd.R.id.map);
        // MapView needs the activity lifecycle forwarded to it, beginning here with the saved
        // state, before getMap is used; the overrides further down forward the rest.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        // Views are looked up before the request starts, so the fields already exist when the
        // response callback binds data into them.
        initViews();
        loadTraceDetail();
    }

    private void loadTraceDetail() {
        api.getDriveCycleDetail(driveCycleId, new ApiResponseHandler(this) {
            @Override
            public void onSuccess(String response) {
                traceDetail = JsonUtil.fromJson(response, HistoryTraceDetail.class);
                // A response that parses to null leaves the screen empty and loaded false, so the
                // share action stays inactive.
                if (traceDetail != null)
                    bindTraceDetail();
            }
        });
    }

    private void bindTraceDetail() {
        startAddressView.setText(traceDetail.startAddress);
        endAddressView.setText(traceDetail.endAddress);
        // Maximum speed goes through PriceFormatter; the counts and average values below become
        // text through string concatenation.
        maxSpeedItem.setData("" + PriceFormatter.format(traceDetail.tripSpeedMaximum));
        // Idle time and total trip duration both go through the model's getTimeString.
        idleTimeItem.setData(traceDetail.getTimeString(traceDetail.tripIdleDuration));
        overSpeedItem.setData("" + traceDetail.tripOverSpdTimes);
        rapidAccelerationItem.setData("" + traceDetail.tripAccelerateTimes);
        rapidDecelerationItem.setData("" + traceDetail.tripDecelerateTimes);
        suddenTurnItem.setData("" + traceDetail.tripSharpTurnTimes);
        mileageItem.setData(traceDetail.getTripDistance());
        avgSpeedItem.setData("" + traceDetail.tripSpeedAverage);
        tripDurationItem.setData(traceDetail.getTimeString(traceDetail.tripDurationTotal));
        oilWearItem.setData(traceDetail.getTripFuelConsum());
        fuelBillsItem.setData(traceDetail.getOilCost());
        avgOilWearItem.setData("" + traceDetail.hkFuelConsum);

        aMap.addMarker(traceDetail.getStartMarkerOption(this));
        aMap.addMarker(traceDetail.getEndMarkerOption(this));
        // Kept so the camera bounds below are computed from the same points as the route line.
        ArrayList<LatLng> points = traceDetail.getLatLngs(this);
        PolylineOptions polylineOptions = new PolylineOptions().addAll(traceDetail.getLatLngs(this))
                .width(25).setCustomTexture(BitmapDescriptorFactory.fromResource(com.ixroro.obd.R.mipmap.ic_trace));
        aMap.addPolyline(polylineOptions);
        // Fits the camera so every route point is inside the view, with 16dp of padding converted
        // to pixels for this screen.
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(OBDUtil.boundsOfPoints(points), ScreenUtils.dpToPx(this, 16)));
        loaded = true;
    }

    private void initViews() {
        bottomInfo = (LinearLayout) findViewById(com.ixroro.obd.R.id.bottom_info);
        startEndLayout = (LinearLayout) findViewById(com.ixroro.obd.R.id.start_end);
        startAddressView = (TextView) findViewById(com.ixroro.obd.R.id.start_address);
        endAddressView = (TextView) findViewById(com.ixroro.obd.R.id.end_address);
        arrowView = (ImageView) findViewById(com.ixroro.obd.R.id.arrow);
        firstRow = (LinearLayout) findViewById(com.ixroro.obd.R.id.first_row);
        maxSpeedItem = (HistoryTraceDetailItem) findViewById(com.ixroro.obd.R.id.max_speed);
        idleTimeItem = (HistoryTraceDetailItem) findViewById(com.ixroro.obd.R.id.idle_time);
        overSpeedItem = (HistoryTraceDetailItem) findViewById(com.ixroro.obd.R.id.over_speed);
        rapidAccelerationItem = (HistoryTraceDetailItem) findViewById(com.ixroro.obd.R.id.rapid_acceleration);
        rapidDecelerationItem = (HistoryTraceDetailItem) findViewById(com.ixroro.obd.R.id.rapid_deceleration);
        suddenTurnItem = (HistoryTraceDetailItem) findViewById(com.ixroro.obd.R.id.sudden_turn);
        mileageItem = (HistoryTraceDetailItem) findViewById(com.ixroro.obd.R.id.mileage);
        avgSpeedItem = (HistoryTraceDetailItem) findViewById(com.ixroro.obd.R.id.avg_speed);
        tripDurationItem = (HistoryTraceDetailItem) findViewById(com.ixroro.obd.R.id.trip_duration);
        oilWearItem = (HistoryTraceDetailItem) findViewById(com.ixroro.obd.R.id.oil_wear);
        fuelBillsItem = (HistoryTraceDetailItem) findViewById(com.ixroro.obd.R.id.fuel_bills);
        avgOilWearItem = (HistoryTraceDetailItem) findViewById(com.ixroro.obd.R.id.avg_oil_wear);

        // Toggles the statistics row: the down-arrow icon is set when the row is shown, the
        // up-arrow icon when it is hidden.
        arrowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (firstRow.getVisibility() == View.GONE) {
                    arrowView.setImageResource(com.ixroro.obd.R.mipmap.ic_arrow_down_history);
                    firstRow.setVisibility(View.VISIBLE);
                } else {
                    arrowView.setImageResource(com.ixroro.obd.R.mipmap.ic_arrow_up_history);
                    firstRow.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(com.ixroro.obd.R.menu.menu_history_trace_detail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == com.ixroro.obd.R.id.action_share && loaded) {
            shareScreenshot();
        }
        return false;
    }

    private void shareScreenshot() {
        // The screenshot arrives asynchronously, so composing and saving run inside the listener.
        aMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
            @Override
            public void onMapScreenShot(Bitmap bitmap) {
                // Both views must already be laid out, because Bitmap.createBitmap throws when the
                // width or height is zero.
                Bitmap captureStartView = captureView(startEndLayout);
                Bitmap captureBottomInfo = captureView(bottomInfo);
                Bitmap screenShotBitmap = composeImage(bitmap, captureStartView, captureBottomInfo);
                saveAndShare(screenShotBitmap);
            }

            @Override
            public void onMapScreenShot(Bitmap bitmap, int i) {

            }
        });
    }

    private void saveAndShare(Bitmap bitmap) {
        if (bitmap != null) {
            // The file goes in the external storage root, named "obd_" plus the current time in
            // milliseconds and ".png", so each share writes a new file.
            String savePath = Environment.getExternalStorageDirectory() + "/obd_" + System.currentTimeMillis() + ".png";
            FileOutputStream fos = null;
            try {
                try {
                    // If the file cannot be opened, the trace is printed and the method returns
                    // without sharing anything.
                    fos = new FileOutputStream(savePath);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return;
                }
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                try {
                    assert fos != null;
                    // Flush and close have separate catches, so a flush failure still lets close
                    // run and the share continue.
                    fos.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                Intent intent = new Intent(Intent.ACTION_SEND);
                if (TextUtils.isEmpty(savePath)) {
                    intent.setType("text/plain");// 纯文本
                } else {
                    File f = new File(savePath);
                    // The stream extra and the image/png type are set only when the written file
                    // exists as a regular file.
                    if (f.exists() && f.isFile()) {
                        intent.setType("image/png");
                        Uri u = Uri.fromFile(f);
                        intent.putExtra(Intent.EXTRA_STREAM, u);
                    }
                }
                // The new-task flag is set on the send intent before it is wrapped in a chooser
                // with an empty title.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(Intent.createChooser(intent, ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Renders the view at its current size into a new ARGB_8888 bitmap by drawing it onto a
     * canvas.
     */
    private Bitmap captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    @Override
    protected void onDestroy() {
        // MapView teardown is forwarded after the activity's own onDestroy.
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Forwards the outgoing state so MapView can restore itself through the onCreate call
        // above.
        mapView.onSaveInstanceState(outState);
    }

    // Draws the address bar at the top and the trip summary at the bottom over the map screenshot
    private Bitmap composeImage(Bitmap bitmap, Bitmap captureStartEnd, Bitmap captureBottomInfo) {
        // The output bitmap has the same size as the map screenshot, and the map is drawn first so
        // the two overlays sit on top of it.
        int bwidth = bitmap.getWidth();
        int bheight = bitmap.getHeight();
        Bitmap cs = Bitmap.createBitmap(bwidth, bheight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(cs);
        canvas.drawBitmap(bitmap, 0f, 0f, null);
        canvas.drawBitmap(captureStartEnd, ScreenUtils.dpToPx(this, 8), ScreenUtils.dpToPx(this, 8), null);
        // The bottom panel's top edge is the image height minus the panel height minus 8dp. With a
        // height of 1600px, a panel of 400px and 8dp equal to 24px, it is drawn at y = 1176.
        canvas.drawBitmap(captureBottomInfo, ScreenUtils.dpToPx(this, 8), bheight - captureBottomInfo.getHeight() - ScreenUtils.dpToPx(this, 8), null);
        return cs;
    }
}
