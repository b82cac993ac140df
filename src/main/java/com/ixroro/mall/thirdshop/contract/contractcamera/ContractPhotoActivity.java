/*
 * Lets the user check the customer's captured photo or recorded video for a contract, confirm that
 * it is theirs, retake it or submit it. initData reads the ContractItem from the intent and picks
 * a video or photo preview by its signatureType. The sign button runs confirmSignature, then
 * resolveFileName, then submitContract. resolveFileName uploads a video once and caches the
 * server's file name in uploadedFileName, or passes on the local photo path. submitContract sends
 * the face-match request and opens the result screen. A retake returns a new path through
 * onActivityResult, and a sign-success event on the event bus deletes the recording directory and
 * closes the screen.
 */
package com.ixroro.mall.thirdshop.contract.contractcamera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.base.mvp.BaseMvpActivity;
import com.ixroro.mall.core.base.mvp.PresenterHost;
import com.ixroro.mall.core.location.ImageLoader;
import com.ixroro.mall.core.location.ToastUtil;
import com.ixroro.mall.core.location.common.file.FileHelper;
import com.ixroro.mall.core.cache.rx.SchedulerTransformer;
import com.ixroro.mall.core.model.Event;
import com.ixroro.mall.core.views.dialog.LoadingDialog2;
import com.ixroro.mall.core.views.customtoolbar.CustomToolBar;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.api.SignatureApi;
import com.ixroro.mall.thirdshop.constants.ContractEvents;
import com.ixroro.mall.thirdshop.constants.ContractKeys;
import com.ixroro.mall.thirdshop.constants.SignatureTypes;
import com.ixroro.mall.thirdshop.navigation.ContractNavigation;
import com.ixroro.mall.thirdshop.model.ContractItem;
import com.ixroro.util.Logger;

import cz.msebera.android.httpclient.Header;

import lombok.SneakyThrows;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

/**
 * Description: 电子合同拍照"请签名"界面
 */
@Route(path = "/4S/ContractPhotoActivity")
public class ContractPhotoActivity extends BaseMvpActivity implements View.OnClickListener, PresenterHost {
    private CustomToolBar toolbar;
    private ImageView photoView, playButton;
    private VideoView videoView;
    private CheckBox signCheckBox;
    /**
     * Shared mutable state: customerPhoto holds the local path of the photo or video and is
     * replaced on retake, and videoPath is filled after a successful face match.
     */
    private ContractItem contractItem;
    private LoadingDialog2 loadingDialog;
    private SignatureApi contractService;

    /**
     * 已上传视频的文件名，再次提交时直接使用
     */
    private String uploadedFileName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_contract_photo;
    }

    @Override
    public void initViews() {
        photoView = getView(R.id.img);
        signCheckBox = getView(R.id.check);
        toolbar = getView(R.id.toolbar);
        // The ids registered with this are exactly the ones onClick handles: play, to_sign and
        // retake.
        playButton = getView(R.id.play, this);
        videoView = getView(R.id.video);
        getView(R.id.to_sign, this);
        getView(R.id.retake, this);
    }

    @Override
    public void initData() {
        bindPresenter(this);
        // getEvent closes this screen once the contract is signed.
        Tool().eventBus.register(this);
        // The extra must be present, because isVideoSignature and the preview methods read
        // contractItem's fields directly.
        contractItem = getIntent().getParcelableExtra(ContractKeys.contractItemKey);
        toolbar.setTitle(isVideoSignature() ? "视频确认" : "照片确认");
        contractService = new SignatureApi();
        loadingDialog = LoadingDialog2.create();
        loadingDialog.setStyle(3);
        ((TextView) getView(R.id.check_txt)).setText(getString(R.string.sign_tip2, isVideoSignature() ? "视频" : "照片"));
        ((TextView) getView(R.id.tip)).setText(getString(R.string.sign_tip, isVideoSignature() ? "视频" : "照片"));
        if (isVideoSignature()) {
            showVideoPreview();
        } else {
            showPhotoPreview();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // For video signatures the play button is shown again every time the screen resumes, so
        // playback can be restarted after leaving the screen.
        if (SignatureTypes.remoteVideoType.equals(contractItem.signatureType)) {
            playButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 是否为视频确认
     */
    private boolean isVideoSignature() {
        // Compares against the server-side code, so "20" here means video even though the local
        // videoType is "10".
        return SignatureTypes.remoteVideoType.equals(contractItem.signatureType);
    }

    /**
     * SneakyThrows lets checked exceptions from the body propagate without a throws clause.
     */
    @SneakyThrows
    private void showVideoPreview() {
        videoView.setVisibility(View.GONE);
        playButton.setVisibility(View.VISIBLE);
        // A frame of the video, darkened with a grey multiply filter, becomes the play button's
        // background as a thumbnail; if extraction fails it is only logged and playback setup
        // still continues.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(contractItem.customerPhoto);
            BitmapDrawable bd = new BitmapDrawable(mContext.getResources(), retriever.getFrameAtTime());
            bd.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            playButton.setBackground(bd);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Releasing in finally frees the retriever even when setDataSource or frame extraction
            // throws.
            retriever.release();
        }
        // The VideoView stays GONE until onPrepared makes it visible, so the thumbnail button
        // shows first.
        videoView.setVideoPath(contractItem.customerPhoto);
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Logger.log("video", what + " " + extra);
                // Returning false leaves the error to VideoView's default handling after logging
                // the codes.
                return false;
            }
        });
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                Logger.log("video", mp + "");
                videoView.setVisibility(View.VISIBLE);
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Logger.log("video", mp + "");
                // When playback ends the play button reappears so the video can be replayed.
                playButton.setVisibility(View.VISIBLE);
            }
        });
    }

    private void showPhotoPreview() {
        videoView.setVisibility(View.GONE);
        if (contractItem != null && contractItem.customerPhoto != null) {
            ImageLoader.display(this, photoView, "file://" + contractItem.customerPhoto);
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.to_sign) {
            confirmSignature();
        } else if (v.getId() == R.id.retake) {
            // The camera screen's result arrives in onActivityResult, which swaps in the new path.
            ContractNavigation.retake(mContext, contractItem);
        } else if (v.getId() == R.id.play) {
            videoView.start();
            playButton.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 上传到服务器
     */
    private void confirmSignature() {
        // Submission is blocked until the user ticks the checkbox confirming the photo or video
        // shows the customer.
        if (!signCheckBox.isChecked()) {
            ToastUtil.show(mContext, isVideoSignature() ? "请确认视频是否为本人" : "请确认照片是否为本人");
            return;
        }
        // The callback receives either the server's file name for a video or the local photo path,
        // and submitContract runs only after that is known.
        resolveFileName(new Action1<String>() {
            @Override
            public void call(String fileName) {
                submitContract(fileName);
            }
        });
    }

    /**
     * 提交至服务器
     */
    private void submitContract(final String fileName) {
        // onFinish dismisses the loading dialog that resolveFileName showed, so the dialog closes
        // once this request ends.
        contractService.uploadFaceMatch(contractItem.soNo, contractItem.entityCode, fileName,
                new ApiResponseHandler(mContext, false) {
                    @Override
                    public void onSuccess(String content) {
                        // For photo signatures fileName is the local photo path, so videoPath ends
                        // up holding that path.
                        contractItem.videoPath = fileName;
                        ContractNavigation.openSignResult(mContext, contractItem);
                    }

                    @Override
                    public void onOtherFailure(int rawJsonResponse, Header[] headers, String responseString,
                                               com.ixroro.mall.core.model.Error error) {
                        super.onOtherFailure(rawJsonResponse, headers, responseString, error);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * 上传视频
     */
    private void resolveFileName(final Action1<String> callback) {
        // The dialog is shown before either branch, so every path must end in submitContract's
        // onFinish, showUploadError or onFailure to dismiss it.
        loadingDialog.show(mContext);
        if (isVideoSignature()) {
            // A name from an earlier successful upload is reused, so submitting again after a
            // failed face match does not upload the video twice; onActivityResult clears it after
            // a re-recording.
            if (!TextUtils.isEmpty(uploadedFileName)) {
                callback.call(uploadedFileName);
            } else {
                contractService.uploadVideo(contractItem.soNo, contractItem.customerPhoto,
                        new ApiResponseHandler(mContext, true) {
                            @Override
                            public void onSuccess(String content) {
                                try {
                                    // The response must be a JSON array whose first object has
                                    // fileName, e.g. [{"fileName":"a.mp4"}] gives "a.mp4"; any
                                    // parse failure or missing key reports an upload error and
                                    // dismisses the dialog.
                                    JSONArray array = new JSONArray(content);
                                    JSONObject object = new JSONObject(array.get(0).toString());
                                    uploadedFileName = object.get("fileName").toString();
                                    // The cached name is set before the callback, so a retry after
                                    // a failed face match skips the upload.
                                    callback.call(uploadedFileName);
                                    Logger.log("onSuccess", "" + content);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    showUploadError();
                                }
                            }

                            @Override
                            public void onOtherFailure(int rawJsonResponse, Header[] headers, String responseString,
                                                       com.ixroro.mall.core.model.Error error) {
                                super.onOtherFailure(rawJsonResponse, headers, responseString, error);
                                showUploadError();
                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                                super.onFailure(statusCode, headers, responseString, throwable);
                                // A transport failure only dismisses the dialog here and leaves
                                // the message to the parent handler.
                                loadingDialog.dismiss();
                            }
                        }.setSingleClick(getView(R.id.to_sign)));
            }
        } else {
            // Photos are not uploaded separately; the local path goes straight to the face-match
            // request.
            callback.call(contractItem.customerPhoto);
        }
    }


    private void showUploadError() {
        ToastUtil.show(mContext, "上传视频失败,请重新拍摄");
        loadingDialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A photo result is applied whenever data is returned; a video result needs RESULT_OK and
        // resets uploadedFileName so the new recording gets uploaded.
        if (requestCode == ContractNavigation.REQUEST_PHOTO_CODE) {
            if (data != null) {
                // "photo_path" is the same extra key that TakeVideoActivity.finishWithResult
                // writes.
                contractItem.customerPhoto = data.getStringExtra("photo_path");
                showPhotoPreview();
            }
        } else if (requestCode == ContractNavigation.REQUEST_VIDEO_CODE && resultCode == Activity.RESULT_OK) {
            contractItem.customerPhoto = data.getStringExtra("photo_path");
            uploadedFileName = "";
            showVideoPreview();
        }
    }

    @Subscribe
    public void getEvent(Event event) {
        // Only the sign-success event is handled; other events on the bus are ignored.
        if (event.what.equals(ContractEvents.signSuccessEvent)) {
            if (isVideoSignature()) {
                // The recording is removed before closing, and the callback only logs the outcome.
                deleteRecordFile(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean deleted) {
                        Logger.log("isFileExist", "删除录像成功");
                    }
                });
            }
            finish();
        }
    }

    /**
     * 删除录像文件
     */
    private void deleteRecordFile(Action1<Boolean> callback) {
        // The whole parent directory of the recording is deleted, not just the file, e.g.
        // "/x/android_contract_sign/1.mp4" gives "/x/android_contract_sign".
        final String dirPath = contractItem.customerPhoto.substring(0, contractItem.customerPhoto.lastIndexOf("/"));
        if (FileHelper.exists(dirPath)) {
            Logger.log("isFileExist", "存在录像文件");
            // Deletion runs in an Observable composed with SchedulerTransformer.ioMain(); an
            // exception is reported as false instead of an error.
            Observable.create(new Observable.OnSubscribe<Boolean>() {
                @Override
                public void call(Subscriber<? super Boolean> subscriber) {
                    try {
                        subscriber.onNext(FileHelper.delete(dirPath));
                    } catch (Exception e) {
                        e.printStackTrace();
                        subscriber.onNext(false);
                    }
                }
            }).compose(SchedulerTransformer.<Boolean>ioMain()).subscribe(callback);
        } else {
            // When the directory is missing, the callback is told false at once.
            callback.call(false);
        }
    }
}
