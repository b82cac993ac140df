/*
 * Collects two handwritten signatures, a name and then a date, and submits them with the contract.
 * Each save press captures the drawing pad as a scaled bitmap. The first capture fills nameBitmap,
 * and clearSign then resets the pad and changes the save button text, so the next capture fills
 * dateBitmap and starts submitSign. submitSign builds a form map through an Rx Observable, calls
 * SignatureApi.signContract, then posts a success event and finishes. A portrait-only tip with a
 * looping phone rotation, and pad sizing that depends on orientation, run alongside.
 */
package com.ixroro.mall.thirdshop.contract.sign;

import android.animation.ObjectAnimator;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.base.mvp.BaseMvpActivity;
import com.ixroro.mall.core.cache.rx.SchedulerTransformer;
import com.ixroro.mall.core.location.ToastUtil;
import com.ixroro.mall.core.model.Error;
import com.ixroro.mall.core.model.Event;
import com.ixroro.mall.core.views.customtoolbar.CustomToolBar;
import com.ixroro.mall.core.views.dialog.LoadingDialog2;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.api.SignatureApi;
import com.ixroro.mall.thirdshop.model.ContractItem;
import com.ixroro.mall.thirdshop.navigation.Base64Codec;
import com.ixroro.mall.thirdshop.navigation.DateUtil;
import com.ixroro.mall.thirdshop.views.LinePathView;
import com.ixroro.util.Logger;
import com.ixroro.util.ScreenUtils;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

@Route(path = "/4S/ESignActivity")
public class ESignActivity extends BaseMvpActivity implements View.OnClickListener, LinePathView.OnLinePathTouchListener {

    private CustomToolBar toolbar;
    private LinePathView signView;
    private TextView sampleName;
    private TextView hintText;
    private TextView saveButton;

    private ContractItem contractItem;
    private SignatureApi signApi;
    private LoadingDialog2 progressDialog;

    private Bitmap nameBitmap;
    private Bitmap dateBitmap;
    /**
     * Cleared when a submission starts and set again in onFinish, so save taps during a request
     * are ignored.
     */
    private boolean canSave = true;
    private String videoPath;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign;
    }

    @Override
    public void initViews() {
        toolbar = (CustomToolBar) getView(R.id.toolbar);
        signView = (LinePathView) getView(R.id.sign_view);
        signView.setPaintWidth(13);
        signView.setOnLinePathTouchListener(this);
        getView(R.id.clean).setOnClickListener(this);
        saveButton = (TextView) getView(R.id.save, this);
        sampleName = (TextView) getView(R.id.sample_name);
        hintText = (TextView) getView(R.id.tv1);
    }

    @Override
    public void initData() {
        // The screen needs this extra: customerName, soNo, signatureType and other fields are read
        // from it throughout.
        contractItem = getIntent().getParcelableExtra("key_data_contract_item");
        signApi = new SignatureApi();
        sampleName.setText(contractItem.customerName);
        hintText.setText(getString(R.string.sign_text, ""));
        progressDialog = LoadingDialog2.create();
        progressDialog.setStyle(3);
        adjustSignViewSize();
        showTip();
    }

    private void submitSign() {
        progressDialog.show(mContext);
        buildSignData().subscribe(new Action1<HashMap<String, String>>() {
            @Override
            public void call(final HashMap<String, String> formData) {
                signApi.signContract(contractItem.soNo,
                        contractItem.entityCode,
                        contractItem.soType,
                        formData.get("name"),
                        formData.get("date"),
                        formData.get("photo"),
                        videoPath,
                        new ApiResponseHandler(mContext, false) {
                            @Override
                            public void onSuccess(String data) {
                                // The tag matches the one that the contract list fragment's
                                // getEvent checks before it reloads page 1 and scrolls to the top.
                                EventBus.getDefault().post(new Event(formData, "bus_contract_sign_success"));
                                finish();
                            }

                            @Override
                            public void onOtherFailure(int status, Header[] headers, String msg, Error error) {
                                super.onOtherFailure(status, headers, msg, error);
                                showError(error);
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                // Re-enables save and closes the dialog that submitSign opened at
                                // its start.
                                canSave = true;
                                progressDialog.dismiss();
                            }
                        });
            }
        });
    }

    private void showError(Error error) {
        ToastUtil.show(mContext, error != null && !TextUtils.isEmpty(error.message) ? error.message : "");
    }

    /**
     * 将签名转成 base64
     */
    private Observable<HashMap<String, String>> buildSignData() {
        return Observable.create(new Observable.OnSubscribe<HashMap<String, String>>() {
            @Override
            public void call(Subscriber<? super HashMap<String, String>> subscriber) {
                String nameStr = "" + Base64Codec.encodeBitmap(nameBitmap);
                String dateStr = "" + Base64Codec.encodeBitmap(dateBitmap);
                String photoStr = "";
                // Only for this signature type is the stored customer photo decoded and re-encoded
                // behind a JPEG data URI prefix; for any other type the photo entry keeps its
                // initial value.
                if ("".equals(contractItem.signatureType)) {
                    photoStr = "data:image/jpeg;base64,"
                            + Base64Codec.encodeBitmap(Base64Codec.decodeBitmap(contractItem.customerPhoto));
                }
                // The fixed keys name, date and photo are the ones submitSign reads back.
                HashMap<String, String> params = new HashMap<>();
                params.put("name", nameStr);
                params.put("date", dateStr);
                params.put("photo", photoStr);
                subscriber.onNext(params);
            }
        }).compose(SchedulerTransformer.<HashMap<String, String>>ioMain());
    }

    private void clearSign() {
        signView.clear();
        // Resets the pad and texts for the second signature. Changing the save button text is what
        // makes the next onSaveClick take the date branch.
        toolbar.setTitle("");
        hintText.setText(getString(R.string.sign_text, ""));
        sampleName.setText(DateUtil.format("yyyy.MM.dd"));
        saveButton.setText("");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.clean) {
            signView.clear();
        } else if (v.getId() == R.id.save) {
            if (canSave)
                onSaveClick();
        }
    }

    private void onSaveClick() {
        // Branches on the button text, which clearSign changes: before clearSign runs the capture
        // is the name, after it the capture is the date.
        if (!"".equals(saveButton.getText().toString())) {
            nameBitmap = getSignBitmap(150);
            if (nameBitmap != null) {
                clearSign();
            }
        } else {
            dateBitmap = getSignBitmap(150);
            if (dateBitmap != null) {
                canSave = false;
                // For signatureType "10" the item's video path is not used.
                videoPath = "10".equals(contractItem.signatureType) ? "" : contractItem.videoPath;
                submitSign();
            }
        }
    }

    private Bitmap getSignBitmap(int size) {
        Bitmap bitmap = signView.getBitmap(true, ScreenUtils.dpToPx(mContext, 1));
        int dstWidth = ScreenUtils.dpToPx(mContext, 85);
        // A capture narrower than size pixels (150 from onSaveClick) is rejected. The hint text
        // without its last character is shown as a toast, and null tells the caller to stay on the
        // current step.
        if (bitmap.getWidth() < size) {
            ToastUtil.show(mContext, hintText.getText().toString().substring(0, hintText.getText().toString().length() - 1));
            return null;
        }
        // The height keeps the aspect ratio at a width of 85 dp. For a 600×300 capture with
        // dstWidth 255 px, 300 / (600 / 255) = 127.5, truncated to 127.
        return Base64Codec.scaleBitmap(bitmap, dstWidth, (int) (bitmap.getHeight() / (bitmap.getWidth() * 1.0f / dstWidth)));
    }

    @Override
    public void onDrawing() {
        // LinePathView calls these through the listener set in initViews: drawing enables save and
        // clear disables it.
        saveButton.setEnabled(true);
    }

    @Override
    public void clear() {
        saveButton.setEnabled(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the rotateRunnable loop, which otherwise keeps reposting itself after the activity
        // is gone.
        handler.removeCallbacksAndMessages(null);
    }

    Handler handler = new Handler();

    private void showTip() {
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT)
            return;

        // The flag defaults to true and hideTip stores false, so once the tip is dismissed it is
        // not shown again.
        boolean canShow = Tool().preferences.get("", true);

        if (!canShow) return;

        getView(R.id.tip).setVisibility(View.VISIBLE);
        getView(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideTip();
            }
        });
        // Starts the phone animation at once; rotateRunnable then reposts itself every 2000 ms.
        handler.postDelayed(rotateRunnable, 0);
    }

    private void hideTip() {
        getView(R.id.tip).setVisibility(View.GONE);
        Tool().preferences.put("", false);
    }

    Runnable rotateRunnable = new Runnable() {
        @Override
        public void run() {
            // Each pass rotates from 0 to 90 degrees over 1300 ms, which leaves 700 ms before the
            // next pass restarts at 0.
            ObjectAnimator animator = ObjectAnimator.ofFloat((ImageView) getView(R.id.phone), "rotation", 0, 90);
            animator.setDuration(1300);
            animator.start();
            handler.postDelayed(rotateRunnable, 2000);
        }
    };

    private void adjustSignViewSize() {
        ViewGroup.LayoutParams layoutParams = signView.getLayoutParams();
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // -1 is MATCH_PARENT, so in portrait the pad spans the full width and takes a third of
            // the screen height.
            layoutParams.width = -1;
            layoutParams.height = ScreenUtils.getScreenHeight(mContext) /3;

        } else {
            int paddingTop = 60;
            int paddingRight = 60;
            // Three times 60 dp is subtracted from each dimension. At 2 px per dp on a screen
            // reported as 1080 px high and 1920 px wide, that gives 1080 − 360 = 720 by 1920 − 360
            // = 1560.
            int height = ScreenUtils.getScreenHeight(mContext) - ScreenUtils.dpToPx(mContext, paddingTop) * 3;
            int width = ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dpToPx(mContext, paddingRight) * 3;
            layoutParams.height = height;
            layoutParams.width = width;
        }
        signView.setLayoutParams(layoutParams);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger.d("onConfigurationChanged", "" + newConfig.orientation);
        // Turning to landscape dismisses the tip for good through hideTip. The pad is resized for
        // the new orientation in either case.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            hideTip();
        }
        adjustSignViewSize();
    }
}
