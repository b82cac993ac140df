/*
 * Shows one agreement sample image full screen and can save it to external storage. The launching
 * screen passes an int under "code", initViews maps it to an asset file name, and both the display
 * and saveImage read that same name. Saving decodes the asset and writes it as a JPEG into an hxqc
 * folder on external storage. It then asks the media scanner to index the file and confirms with a
 * toast.
 */
package com.ixroro.emergencyhelper.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.emergencyhelper.common.EmergencyNavigator;
import com.ixroro.emergencyhelper.common.EmergencyStorage;
import com.ixroro.mall.activity.BaseActivity3;
import com.ixroro.mall.core.location.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import hxqc.mall.R;

@Route(path = "/EmergencyAssistant/EmergencyImageInfo")
public class EmergencyImageInfoActivity extends BaseActivity3 implements View.OnClickListener {
    private ImageView imageView;
    private TextView closeButton;
    private TextView downloadButton;
    private int imageCode;
    private static String imageFileName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emergency_image_info);
        // -1 marks a missing extra and matches neither known code.
        imageCode = getIntent().getIntExtra("code", -1);
        initViews();
    }

    private void initViews() {
        imageView = (ImageView) findViewById(R.id.image);
        closeButton = (TextView) findViewById(R.id.close);
        downloadButton = (TextView) findViewById(R.id.down);
        // For any other code, including -1, imageFileName keeps the value it already had; the
        // field is static, so that value may come from an earlier instance.
        if (imageCode == EmergencyNavigator.SECOND_CODE) {
            imageFileName = "emergency_helper_hand_writing.jpg";
        } else if (imageCode == EmergencyNavigator.FIRST_CODE) {
            imageFileName = "emergency_helper_official.jpg";
        }

        imageView.setImageDrawable(EmergencyStorage.loadAssetDrawable(this, imageFileName));
        closeButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.down:
                saveImage();
                break;

            default:
                break;
        }

    }

    private void saveImage() {
        Bitmap bitmap = null;
        try {
            InputStream is = EmergencyImageInfoActivity.this.getAssets().open(imageFileName);
            try {
                bitmap = BitmapFactory.decodeStream(is);
            } finally {
                // The asset stream is closed even if decoding throws; once decoded, the bitmap
                // already holds the pixels.
                is.close();
            }
            File path = new File(Environment.getExternalStorageDirectory(), "hxqc");
            // mkdir creates only this one level, directly under the external storage root.
            if (!path.exists()) {
                path.mkdir();
            }
            File file = new File(path, imageFileName);
            FileOutputStream fos = null;
            try {
                // FileOutputStream truncates an existing file, so saving the same image twice
                // overwrites it; quality 100 asks for the least lossy JPEG re-encoding.
                fos = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
                // On a write failure the method returns before the toasts and the scan broadcast.
                return;
            } finally {
                if (fos != null) {
                    fos.close();
                }
            }
            ToastUtil.showToast(EmergencyImageInfoActivity.this, "下载成功");

            // The scan broadcast makes the new file show up in gallery apps without waiting for a
            // full media rescan.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
            Toast.makeText(EmergencyImageInfoActivity.this, "下载成功", Toast.LENGTH_SHORT).show();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
