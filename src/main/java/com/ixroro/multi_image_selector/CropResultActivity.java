/*
 * Runs a uCrop crop on the image whose path arrives in the fromPath extra, writing the result to a
 * new JPEG in the app's external Pictures folder. The output path is kept in imagePath and saved
 * across recreation. After a successful crop, the path is passed to the shared MultiImageSelector
 * options as the selection and the result is delivered. The activity finishes whatever the
 * outcome.
 */
package com.ixroro.multi_image_selector;

import com.ixroro.mall.core.R;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;

public class CropResultActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_result);

        // The crop is started only on first creation; after recreation only the output path is
        // restored, so onActivityResult can still name the file.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            startCrop(this,intent.getStringExtra("fromPath"));
        } else {
            imagePath = savedInstanceState.getString("imagePath");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("imagePath", imagePath);
    }


    void startCrop(Activity context,String srcPath) {
        // The aspect ratio comes from the selector options, and createImageUri sets imagePath as a
        // side effect.
        UCrop uCrop = UCrop.of(Uri.parse("file://"+srcPath), createImageUri(context))
                .withAspectRatio(MultiImageSelector.options.getAspectX(),MultiImageSelector.options.getAspectY());
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(90);
        options.setHideBottomControls(false);
        options.setFreeStyleCropEnabled(false);
        options.setToolbarColor(ContextCompat.getColor(this, R.color.mis_actionbar_color));
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);

        uCrop.withOptions(options);
        uCrop.start(context);
    }

    String imagePath;

    private Uri createImageUri(Activity context) {
        File folderDCIM = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // A millisecond timestamp gives each crop its own file name.
        String fileName = "crop_" + System.currentTimeMillis() + ".jpg";
        File file = new File(folderDCIM, fileName);
        imagePath = file.getPath();
        return Uri.fromFile(file);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful crop reaches the selector; a failure or cancel just closes this
        // screen.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            UCrop.getOutput(data);
            MultiImageSelector.options.select(CropResultActivity.this,imagePath);
            MultiImageSelector.options.deliverResult();

        } else if (resultCode == UCrop.RESULT_ERROR) {
            UCrop.getError(data);
        }
        finish();
    }
}
