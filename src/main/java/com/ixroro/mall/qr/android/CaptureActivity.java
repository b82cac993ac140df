/*
 * QR scan screen whose camera and decoding exist only between onResume and onPause. Each resume
 * opens the camera, starts a DecodeThread and a main-thread handler, begins preview and asks for
 * one frame. The handler acts on decode_succeeded and decode_failed messages, and a failure just
 * asks for the next frame. Decoded text either goes back to the launching screen as a result or is
 * handed to QrScanner, and the screen then finishes.
 */
package com.ixroro.mall.qr.android;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.TextView;

import com.google.zxing.Result;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.core.R;
import com.ixroro.mall.qr.camera.CameraManager;
import com.ixroro.mall.qr.decode.DecodeThread;
import com.ixroro.mall.qr.scanner.QrScanner;
import com.ixroro.mall.qr.transfer.QrTransferLauncher;

/**
 * 扫码页：摄像头预览帧交给解码线程，解码成功后按启动方式返回结果
 */
public class CaptureActivity extends BaseActivity2 {
    private CameraManager cameraManager;
    private DecodeThread decodeThread;
    /**
     * Null while paused, so getHandler returns null for anything arriving after onPause.
     */
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        setTitle("扫一扫");
        String reminder = getIntent().getStringExtra(QrTransferLauncher.USE_TAG);
        if (!TextUtils.isEmpty(reminder)) ((TextView) findViewById(R.id.capture_hint)).setText(reminder);
    }

    @Override
    protected void onResume() {
        super.onResume();
        cameraManager = new CameraManager(getApplication());
        cameraManager.openDriver();
        decodeThread = new DecodeThread(this);
        decodeThread.start();
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (message.what == R.id.decode_succeeded) {
                    handleDecode(((Result) message.obj).getText());
                } else if (message.what == R.id.decode_failed) {
                    // Keeps scanning: each failure asks for exactly one more preview frame,
                    // because the camera callback is one-shot.
                    requestDecode();
                }
            }
        };
        cameraManager.startPreview();
        requestDecode();
    }

    @Override
    protected void onPause() {
        // The handler is cleared first, then the decode looper is told to quit, and only then does
        // the camera stop and get released.
        handler = null;
        Message.obtain(decodeThread.getHandler(), R.id.quit).sendToTarget();
        cameraManager.stopPreview();
        cameraManager.closeDriver();
        super.onPause();
    }

    private void requestDecode() {
        cameraManager.requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
    }

    /**
     * 其他界面发起的扫描返回结果；首页扫码交给QrScanner处理
     */
    private void handleDecode(String content) {
        Intent intent = getIntent();
        // An intent carrying TAG_MSG_UP, even with an empty value, means another screen started
        // this one for a result. The text then goes back under CODED_CONTENT, and also under that
        // key when the key is non-empty.
        if (intent.hasExtra(QrTransferLauncher.TAG_MSG_UP)) {
            Intent data = new Intent();
            data.putExtra(QrTransferLauncher.CODED_CONTENT, content);
            String resultKey = intent.getStringExtra(QrTransferLauncher.TAG_MSG_UP);
            if (!TextUtils.isEmpty(resultKey)) data.putExtra(resultKey, content);
            data.putExtra(QrTransferLauncher.TAG_MSG_DOWN, intent.getStringExtra(QrTransferLauncher.TAG_MSG_DOWN));
            setResult(RESULT_OK, data);
        } else {
            // Application context is passed, so QrScanner can still start screens after this
            // activity finishes.
            QrScanner.getInstance().onDecoded(getApplicationContext(), content);
        }
        finish();
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    public Handler getHandler() {
        return handler;
    }
}
