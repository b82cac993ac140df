/*
 * Camera screen for accident photos, with example shots grouped by accident type in two horizontal
 * lists: group titles above and the samples of the chosen group below. The shutter calls
 * `CameraView.takePicture`, and the camera callback decodes the bytes, rotates them a quarter turn
 * and passes the bitmap to `savePhoto`. `savePhoto` writes a JPEG on a worker thread into a folder
 * named after the current group and the date, then reports the result through `saveHandler` as a
 * toast. Choosing a title changes that folder, so later photos go to the new group. A long press
 * on a sample shows its large image, and Back closes that preview before leaving.
 */
package com.ixroro.emergencyhelper.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.cameraview.CameraView;
import com.google.gson.reflect.TypeToken;
import com.ixroro.emergencyhelper.common.EmergencyDataManager;
import com.ixroro.emergencyhelper.common.EmergencyStorage;
import com.ixroro.emergencyhelper.model.EmergencyTakePhotoModel;
import com.ixroro.emergencyhelper.model.EmergencyTakePhotoSample;
import com.ixroro.emergencyhelper.ui.adapter.TakePhotoSampleAdapter;
import com.ixroro.emergencyhelper.ui.adapter.TakePhotoTitleAdapter;
import com.ixroro.mall.activity.BaseActivity3;
import com.ixroro.mall.auto.util.DateFormatUtils;
import com.ixroro.mall.core.location.ToastUtil;
import com.ixroro.util.JsonUtil;
import com.ixroro.util.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import hxqc.mall.R;

/**
 * 事故拍照
 */
@Route(path = "/EmergencyAssistant/EmergencyTakePhoto")
public class EmergencyTakePhotoActivity extends BaseActivity3 implements
        View.OnClickListener, TakePhotoSampleAdapter.OnSampleClickListener, TakePhotoTitleAdapter.OnTitleClickListener {

    // flash modes passed to CameraView.setFlash
    private static final int[] FLASH_MODES = new int[]{3, 0, 1};

    /**
     * `msg.what` codes set by `savePhoto`; `saveHandler` treats any value other than `MSG_SAVED`
     * as a failure.
     */
    private static int MSG_SAVED = 0;

    private static int MSG_SAVE_FAILED = 1;
    protected boolean photoTaken = false;
    Camera.Parameters cameraParams;
    boolean flashOn = false;
    Camera camera = null;
    Bitmap bp = null;
    String pendingInfo;
    /**
     * Created during construction on the main thread, so it is bound to the main looper and its
     * toasts run on the UI thread even though `savePhoto` sends from a worker thread.
     */
    Handler saveHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_SAVED) {
                // On success `obj` carries the full message text built in `savePhoto`, which
                // includes the saved path.
                String path = (String) msg.obj;
                ToastUtil.show(EmergencyTakePhotoActivity.this, path);
            } else {
                ToastUtil.show(EmergencyTakePhotoActivity.this, "保存失败");
            }

            return false;
        }
    });
    private TextView cancelText;
    private ImageView takePhotoButton;
    private ImageView previewImage;
    private CameraView cameraView;
    private TextView descriptionText;
    private ImageView flashButton;
    private RecyclerView titleListView;
    private RecyclerView sampleListView;

    /**
     * Parsed from the asset in `initData`; both list adapters and `saveFolder` index into it by
     * group position.
     */
    private ArrayList<EmergencyTakePhotoModel> sampleGroups;
    private TakePhotoTitleAdapter titleAdapter;
    private TakePhotoSampleAdapter sampleAdapter;

    /**
     * Folder name under the external storage root, in the form `<group accdient>-yyyy-MM-dd`; set
     * for group 0 at start and replaced in `onTitleClick`.
     */
    private String saveFolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emergency_take_photo);

        // Views are looked up first because `initData` and `initListeners` use them.
        initViews();
        initData();
        initListeners();
    }

    private void initData() {

        sampleGroups = JsonUtil.fromJson(EmergencyStorage.readAsset(this, "AccidentSamples.json"), new TypeToken<ArrayList<EmergencyTakePhotoModel>>() {
        });
        Logger.debug("TAG", sampleGroups.toString());
        titleAdapter = new TakePhotoTitleAdapter(this, sampleGroups);
        titleAdapter.setOnTitleClickListener(this);
        titleListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        titleListView.setAdapter(titleAdapter);

        // The asset must hold at least one group with at least one sample, or these `get(0)` calls
        // throw.
        descriptionText.setText(sampleGroups.get(0).samples.get(0).imageDescription);

        sampleAdapter = new TakePhotoSampleAdapter(this, (ArrayList<EmergencyTakePhotoSample>) sampleGroups.get(0).samples);
        sampleAdapter.setOnSampleClickListener(this);
        sampleListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        sampleListView.setAdapter(sampleAdapter);

        // Photos taken before any title tap go into the first group's folder for today.
        saveFolder = sampleGroups.get(0).accdient + "-" + DateFormatUtils.format(System.currentTimeMillis(), "yyyy-MM-dd");
    }

    private void initListeners() {
        cancelText.setOnClickListener(this);
        takePhotoButton.setOnClickListener(this);
        previewImage.setOnClickListener(this);
        flashButton.setOnClickListener(this);

        cameraView.addCallback(new CameraView.Callback() {

            @Override
            public void onCameraOpened(CameraView cameraView) {
                super.onCameraOpened(cameraView);
            }

            @Override
            public void onCameraClosed(CameraView cameraView) {
                super.onCameraClosed(cameraView);
            }

            @Override
            public void onPictureTaken(CameraView cameraView, final byte[] data) {
                super.onPictureTaken(cameraView, data);

                bp = null;
                if (data != null) {
                    // `decodeByteArray` returns null for data it cannot decode; the early return
                    // then skips saving, so no toast appears.
                    bp = BitmapFactory.decodeByteArray(data, 0, data.length);
                }
                if (bp == null) {
                    return;
                }
                Matrix matrix = new Matrix();
                matrix.postRotate(90);
                // The quarter-turn rotation swaps the dimensions, so a 4000x3000 capture is saved
                // as 3000x4000.
                Bitmap rotateBitmap = Bitmap.createBitmap(bp, 0, 0, bp.getWidth(), bp.getHeight(), matrix, false);
                if (rotateBitmap != null) {
                    savePhoto(rotateBitmap);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with `stop` in `onStop` so the camera is held only while the screen is in use.
        cameraView.start();
    }

    @Override
    protected void onStop() {
        cameraView.stop();
        super.onStop();
    }

    private void initViews() {
        titleListView = (RecyclerView) findViewById(R.id.title_list_view);
        cameraView = (CameraView) findViewById(R.id.camera_view);
        // Index 1 is the mode used when `flashOn` is false, so the initial camera state matches
        // the flag's default.
        cameraView.setFlash(FLASH_MODES[1]);
        descriptionText = (TextView) findViewById(R.id.imageDescription);
        sampleListView = (RecyclerView) findViewById(R.id.list_view);
        cancelText = (TextView) findViewById(R.id.cancel);
        takePhotoButton = (ImageView) findViewById(R.id.take_photo);
        previewImage = (ImageView) findViewById(R.id.image);
        flashButton = (ImageView) findViewById(R.id.flash);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancel) {
            finish();
        } else if (id == R.id.flash) {
            // Toggles between the modes at index 1 and index 2, and changes the button icon to
            // match.
            if (flashOn) {
                cameraView.setFlash(FLASH_MODES[1]);
                flashOn = false;
                flashButton.setImageResource(R.drawable.flash);
            } else {
                cameraView.setFlash(FLASH_MODES[2]);
                flashOn = true;
                flashButton.setImageResource(R.drawable.flash_lamp);
            }

        } else if (id == R.id.image) {
            // Tapping the enlarged sample hides it, the same as Back does.
            previewImage.setVisibility(View.GONE);
        } else if (id == R.id.take_photo) {
            cameraView.takePicture();
        }
    }

    public void savePhoto(final Bitmap bitmap) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // `saveFolder` is read when the thread runs, so it reflects the group selected at
                // that moment.
                String path = Environment.getExternalStorageDirectory().getPath() + "/" + saveFolder + "/";
                Logger.info("Log.J", "path: " + path);
                File appDir = new File(path);
                // `mkdir` creates only the last directory, which is enough because its parent is
                // the storage root; if it fails, opening the stream throws `FileNotFoundException`
                // and the failure code is sent.
                if (!appDir.exists()) {
                    appDir.mkdir();
                }
                // The name is the current epoch milliseconds, so photos in the same folder get
                // different names unless two are saved in the same millisecond.
                String fileName = System.currentTimeMillis() + ".jpg";
                File file = new File(appDir, fileName);
                Message msg = new Message();
                try {
                    FileOutputStream fos = new FileOutputStream(file);
                    try {
                        // Quality 100 is the highest JPEG setting.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        msg.what = MSG_SAVED;
                        msg.obj = "文件保存至" + path + fileName;
                        // The success code is set before `flush` and `close`; if either throws,
                        // the catch below overwrites it with `MSG_SAVE_FAILED`.
                        fos.flush();
                    } finally {
                        fos.close();
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    msg.what = MSG_SAVE_FAILED;
                } catch (IOException e) {
                    e.printStackTrace();
                    msg.what = MSG_SAVE_FAILED;
                }
                saveHandler.sendMessage(msg);
                //更新相册
                try {
                    // The gallery insert and the scan broadcast run whatever the save outcome; a
                    // missing file makes `insertImage` throw `FileNotFoundException`, which is
                    // only logged.
                    MediaStore.Images.Media.insertImage(getContentResolver(),
                            file.getAbsolutePath(), fileName, null);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                // 最后通知图库更新
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            }
        }).start();
    }

    @Override
    public void onTitleClick(int position) {
        Logger.debug("TAG", sampleGroups.get(position).samples.toString());
        // The bottom list is switched to the chosen group's samples, and the folder name is
        // rebuilt so later photos land under that group and today's date.
        sampleAdapter.setSamples((ArrayList<EmergencyTakePhotoSample>) sampleGroups.get(position).samples);
        saveFolder = sampleGroups.get(position).accdient + "-" + DateFormatUtils.format(System.currentTimeMillis(), "yyyy-MM-dd");

        for (EmergencyTakePhotoSample sample : sampleGroups.get(position).samples) {
            // If several samples are flagged, the last one's description wins; if none is, the
            // previous text stays.
            if (sample.isSelect == 1) {
                descriptionText.setText(sample.imageDescription);
            }
        }
    }

    @Override
    public void onSampleClick(EmergencyTakePhotoSample sample, boolean isLong) {
        if (isLong) {
            previewImage.setVisibility(View.VISIBLE);
            // The drawable is looked up by the sample's `bigImageName`, so that name must match a
            // drawable resource.
            int resourceId = EmergencyDataManager.getResourceId(this, sample.bigImageName, "drawable");
            previewImage.setImageResource(resourceId);
        } else {
            descriptionText.setText(sample.imageDescription);
            // Redraws the sample list so it reflects the tapped sample.
            sampleAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open preview and only leaves the screen when none is showing.
        if (previewImage.getVisibility() == View.VISIBLE) {
            previewImage.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }
}
