/*
 * Records the customer reading a confirmation sentence as an MP4 of up to 20 seconds, on top of
 * RectCameraActivity's camera preview. The toggleRecording hook starts a recording by naming a
 * timestamped file, creating the output directory, preparing a MediaRecorder and starting a Timer.
 * That Timer feeds ProgressHandler, which updates the progress ring on the main thread. A second
 * toggle after more than 2 seconds, or the recorder's max-duration notice, stops the recording and
 * returns its path as "photo_path" with RESULT_OK. Surface loss, cancel, back and destroy all stop
 * or release the recorder without returning a result.
 */
package com.ixroro.mall.thirdshop.contract.contractcamera;

import android.content.Intent;
import android.graphics.Color;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixroro.mall.camera.RectCameraActivity;
import com.ixroro.mall.core.location.toast.ToastHelper;
import com.ixroro.mall.core.location.common.file.FileHelper;
import com.ixroro.mall.core.cache.rx.SchedulerTransformer;
import com.ixroro.mall.core.views.ProgressView;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.util.DateUtil;
import com.ixroro.util.Logger;
import com.ixroro.util.ScreenUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

/**
 * Description: 拍摄视频
 */
public class TakeVideoActivity extends RectCameraActivity implements MediaRecorder.OnErrorListener,
        MediaRecorder.OnInfoListener, View.OnClickListener {
    /**
     * Used both as the recorder's limit and as the progress maximum, as 20000 ms.
     */
    private static final int maxDurationSeconds = 20;
    /**
     * Chosen by findBestPreviewSize and used as the recorded video's size.
     */
    Camera.Size previewSize;
    private MediaRecorder recorder;
    private String outputFileName = "";
    private String outputDir;
    /**
     * Set by startRecording and cleared by stopRecording; decides whether toggleRecording starts
     * or stops.
     */
    private boolean recording;
    private RelativeLayout containerLayout;
    private ProgressView progressView;
    private long recordStartTime;
    private Timer progressTimer;
    private long progressStartTime;
    /**
     * Created while the activity is constructed, so Timer messages are handled on that thread's
     * looper and can touch progressView.
     */
    private Handler progressHandler = new ProgressHandler();
    /**
     * Recordings land in this directory, which ContractPhotoActivity later deletes as the parent
     * of the file path.
     */
    public static final String signDirName = "android_contract_sign";
    /**
     * Id for the title TextView so the content TextView can be placed BELOW it.
     */
    private static final int hintViewId = 0x3e9;

    private class ProgressHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Progress is the milliseconds elapsed since startProgress, e.g. 5000 of a 20000
            // maximum shows a quarter.
            int deltaScale = (int) (System.currentTimeMillis() - progressStartTime);
            progressView.setProgress(deltaScale, null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // These base-class fields are set before super.onCreate, so they are in place when the
        // base class's onCreate runs.
        videoMode = true;
        orientation = 1;
        previewRatio = 0.8f;
        // Falls back to R.drawable.photo_outline when the caller passes no image_res extra.
        imageResId = getIntent().getIntExtra("image_res", R.drawable.photo_outline);
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void setupViews() {
        super.setupViews();
        // outputDir ends with a separator so a file name can be appended directly.
        outputDir = FileHelper.getDirectory(mContext, signDirName).toString() + File.separator;
        progressView = new ProgressView(mContext);
        ((ViewGroup) findViewById(R.id.play_btn)).addView(progressView);
        ((TextView) findViewById(R.id.function_text)).setText("录像");
        getView(R.id.cancel, this);
        hideShadows();
        addHintText();
    }

    private void hideShadows() {
        findViewById(R.id.shadow_top).setVisibility(View.GONE);
        findViewById(R.id.shadow_bottom).setVisibility(View.GONE);
        findViewById(R.id.shadow_left).setVisibility(View.GONE);
        findViewById(R.id.shadow_right).setVisibility(View.GONE);
    }

    @Override
    protected void toggleRecording() {
        if (!recording) {
            // recordStartTime drives the 2-second minimum below, and the file is named "<current
            // millis>.mp4".
            recordStartTime = System.currentTimeMillis();
            outputFileName = System.currentTimeMillis() + ".mp4";
            // The directory is recreated on every start because it may have been deleted after an
            // earlier recording.
            FileHelper.createDirectory(outputDir);
            startRecording();
            startProgress();
        } else {
            // Taps within 2 seconds of starting are ignored, e.g. a tap at 1.5 s leaves the
            // recording running.
            if (System.currentTimeMillis() - recordStartTime > 2000) {
                stopRecording();
                finishWithResult();
            }
        }
    }

    private void finishWithResult() {
        Intent intent = new Intent();
        // ContractPhotoActivity.onActivityResult reads this "photo_path" extra as the new
        // customerPhoto.
        intent.putExtra("photo_path", outputDir + outputFileName);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void startProgress() {
        progressStartTime = System.currentTimeMillis();
        // With a 20000 ms maximum and an 80 ms tick, a full recording gives about 250 progress
        // updates.
        progressView.setMaxProgress(maxDurationSeconds * 1000);
        // Any earlier Timer is cancelled so only one feeds the handler.
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        progressTimer = new Timer();
        progressTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                progressHandler.sendEmptyMessage(1);
            }
        }, 0, 80);
    }

    public boolean startRecording() {
        try {
            // A recorder is prepared only when none exists; stopRecording nulls it, so each
            // recording gets a fresh one. Failure to prepare or start releases the camera, shows a
            // toast and finishes.
            if (recorder == null && !prepareRecorder()) {
                handleCameraFailure();
                return false;
            }
            // Listeners are attached so onInfo receives the max-duration notice.
            recorder.setOnInfoListener(this);
            recorder.setOnErrorListener(this);
            recorder.start();
            shutterButton.setImageResource(R.drawable.photo_btn_pause_white);
            recording = true;
            return true;
        } catch (final Exception ex) {
            handleCameraFailure();
        }
        return false;
    }

    private boolean prepareRecorder() {
        // The camera is opened here only when the base class has not already opened one.
        if (camera == null) {
            camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
            initCamera();
        }

        // The target is 640x480, a ratio of about 1.333.
        previewSize = findBestPreviewSize(camera.new Size(640, 480));
        // The preview is stopped and the camera unlocked before MediaRecorder.setCamera, as the
        // Camera API requires for recording.
        camera.stopPreview();
        camera.unlock();
        recorder = new MediaRecorder();
        recorder.setCamera(camera);
        // Setters follow MediaRecorder's required order: sources, then output format, then
        // encoders, size and rate, then output file, with prepare last.
        recorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
        recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        // With orientation 1, as set in onCreate, the hint is 270 degrees; otherwise it is 90.
        if (orientation == 1) {
            recorder.setOrientationHint(270);
        } else {
            recorder.setOrientationHint(90);
        }
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        recorder.setVideoSize(previewSize.width, previewSize.height);
        // 728 * 1024 = 745,472 bits per second.
        recorder.setVideoEncodingBitRate(728 * 1024);
        recorder.setVideoFrameRate(15);
        recorder.setOutputFile(outputDir + outputFileName);
        // When 20000 ms is reached, onInfo gets MEDIA_RECORDER_INFO_MAX_DURATION_REACHED.
        recorder.setMaxDuration(maxDurationSeconds * 1000);
        recorder.setPreviewDisplay(previewView.getSurface());
        try {
            recorder.prepare();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public void onError(MediaRecorder mr, int what, int extra) {
    }

    @Override
    public void onInfo(MediaRecorder mr, int what, int extra) {
        // Hitting the limit stops and returns the file exactly like a manual stop.
        if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
            stopRecording();
            finishWithResult();
        }
    }

    /**
     * An exact size match is returned at once. Otherwise a size is kept when its ratio deviation
     * is within 0.01 of the smallest seen so far, and earlier entries outside that range are
     * dropped. For a 1.333 target, 1280x720 (0.444) is dropped once 800x600 (0) is seen.
     */
    private Camera.Size findBestPreviewSize(Camera.Size size) {
        float size2Ratio = (float) size.width / size.height;
        List<Camera.Size> matchedList = new ArrayList<>();
        float ratioDeviation = 100;
        for (Camera.Size s : camera.getParameters().getSupportedPreviewSizes()) {
            float sSizeRatio = (float) s.width / s.height;
            if (s.equals(size)) { //等于最佳大小
                return s;
            }
            float ratioDevValue = Math.abs(sSizeRatio - size2Ratio);
            // A size is kept when its deviation is within 0.01 of the best so far; the first size
            // always passes because the threshold starts at 100.
            if (ratioDevValue < ratioDeviation + 0.01) { //满足比例偏差大小，选取高度与目标高度最小者
                if (ratioDevValue < ratioDeviation) {
                    ratioDeviation = ratioDevValue;
                    // Iterating backwards keeps removals from shifting entries that are not yet
                    // checked.
                    for (int i = matchedList.size() - 1; i >= 0; i--) {
                        Camera.Size m = matchedList.get(i);
                        if (Math.abs((float) m.width / m.height - size2Ratio) >= ratioDeviation + 0.01) {
                            matchedList.remove(i);
                        }
                    }
                }
                // Inserting at the front means later-listed sizes come first, so they win height
                // ties in findClosestHeightSize.
                matchedList.add(0, s);
            }
        }
        if (!matchedList.isEmpty()) {
            return findClosestHeightSize(matchedList, size.height);
        }
        // Reached only when the camera lists no supported preview sizes.
        return null;
    }

    //从距离列表中找到与目标高度最接近者
    private Camera.Size findClosestHeightSize(List<Camera.Size> list, int targetHeight) {
        // An exact height is returned at once; otherwise the first strictly closer height wins,
        // e.g. for 480, 600 and 360 both differ by 120 and the earlier one in the list is kept.
        float deviation = 1000;
        Camera.Size dstSize = null;
        for (Camera.Size s : list) {
            if (s.height == targetHeight) {
                return s;
            }
            float deviationValue = Math.abs(targetHeight - s.height);
            if (deviationValue < deviation) {
                deviation = deviationValue;
                dstSize = s;
            }
        }
        return dstSize;
    }

    private void stopRecording() {
        // releaseRecorder leaves recorder null, so the next start prepares a new one.
        releaseRecorder();
        shutterButton.setImageResource(R.drawable.camera_circle);
        recording = false;
    }

    private void releaseRecorder() {
        try {
            if (recorder != null) {
                recorder.setOnErrorListener(null);
                recorder.setOnInfoListener(null);
                try {
                    // release runs in finally even if stop throws, and the outer finally always
                    // nulls the field.
                    recorder.stop();
                } finally {
                    recorder.release();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            recorder = null;
        }
    }

    /**
     * 存在录像目录时将其删除
     */
    private void checkFileExists(Action1<Boolean> callback) {
        // Deletes the whole outputDir on a background Observable; a missing directory reports
        // false at once.
        if (FileHelper.exists(outputDir)) {
            Logger.log("isFileExist", "存在录像文件");
            Observable.create(new Observable.OnSubscribe<Boolean>() {
                @Override
                public void call(Subscriber<? super Boolean> subscriber) {
                    try {
                        subscriber.onNext(FileHelper.delete(outputDir));
                    } catch (Exception e) {
                        e.printStackTrace();
                        subscriber.onNext(false);
                    }
                }
            }).compose(SchedulerTransformer.<Boolean>ioMain()).subscribe(callback);
        } else {
            callback.call(false);
        }
    }


    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        super.surfaceCreated(holder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        super.surfaceDestroyed(holder);
        // The preview surface used by the recorder is gone, so recording is stopped without
        // returning a result.
        stopRecording();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The recorder is released, pending progress messages are cleared and the Timer is
        // cancelled, so no updates arrive after destruction.
        releaseRecorder();
        progressHandler.removeCallbacksAndMessages(null);
        if (progressTimer != null) {
            progressTimer.cancel();
        }

        if (recording) {
        }
    }

    /**
     * 添加录像提示文本
     */
    private void addHintText() {
        containerLayout = (RelativeLayout) findViewById(R.id.additive);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView titleTv = new TextView(mContext);
        titleTv.setLayoutParams(titleParams);
        titleTv.setText("请点击录像按钮面对镜头朗读下面的文字：");
        titleTv.setTextColor(Color.parseColor("#99FFFFFF"));
        titleTv.setTextSize(14);
        titleTv.setGravity(Gravity.CENTER);
        // The id lets contentParams place the content TextView BELOW this title.
        titleTv.setId(hintViewId);

        TextView contentTv = new TextView(this);
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentParams.topMargin = ScreenUtils.dpToPx(mContext, 8);
        contentParams.addRule(RelativeLayout.BELOW, titleTv.getId());
        contentParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        contentTv.setLayoutParams(contentParams);
        contentTv.setTextColor(Color.parseColor("#EEFFFFFF"));
        contentTv.setText("我确认此合同是本人于\n" + DateUtil.format("yyyy年M月d日H时m分") + "签署");
        contentTv.setGravity(Gravity.CENTER);
        contentTv.setTextSize(16);

        containerLayout.addView(titleTv);
        containerLayout.addView(contentTv);
    }

    private void handleCameraFailure() {
        // The camera is released and nulled so the failure path can run safely when no camera was
        // opened.
        if (camera != null) {
            camera.release();
            camera = null;
        }
        ToastHelper.show("开启相机失败");
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancel) {
            // Cancel stops any recording before the base class handles the same click; no result
            // is set here.
            stopRecording();
        }
        super.onClick(v);
    }

    @Override
    public void onBackPressed() {
        // Back stops the recording before the default back handling, so no result is returned.
        stopRecording();
        super.onBackPressed();
    }
}
