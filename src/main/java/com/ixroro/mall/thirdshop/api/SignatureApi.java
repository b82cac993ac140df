/*
 * Client for the contract-signing endpoints, all resolved against the signature base URL. The list
 * and detail calls are plain GETs, and signContract posts the signature, date, photo and video
 * values as form fields. uploadVideo posts a video file as multipart after passing soNo through
 * getDESRequestParams. uploadFaceMatch builds its parameters inside an RxJava Observable,
 * embedding an image as a base64 data URI or passing a video path, then posts them. Both upload
 * paths report setup failures to the handler through onFinish and a toast.
 */
package com.ixroro.mall.thirdshop.api;

import android.text.TextUtils;

import com.ixroro.mall.core.api.ApiUrls;
import com.ixroro.mall.core.api.BaseApi;
import com.ixroro.mall.core.location.toast.ToastHelper;
import com.ixroro.mall.core.cache.rx.SchedulerTransformer;
import com.ixroro.mall.thirdshop.navigation.Base64Codec;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;

import rx.Observable;
import rx.Subscriber;

public class SignatureApi extends BaseApi {

    @Override
    protected String completeUrl(String relativeUrl) {
        return ApiUrls.getSignatureUrl(relativeUrl);
    }

    /**
     * 签字列表
     *
     * @param page     page
     * @param count    count
     * @param soStatus soStatus 签字状态
     * @param handler  handler
     */
    public void getSignatureList(String page, String count, String soStatus, AsyncHttpResponseHandler handler) {
        String url = completeUrl("/Signature/mobsolist");
        RequestParams params = new RequestParams();
        // Page, count and status are sent as strings exactly as passed.
        params.put("page", page);
        params.put("count", count);
        params.put("soStatus", soStatus);
        gGetUrl(url, params, handler);
    }

    /**
     * 合同详情
     *
     * @param soNo       soNo
     * @param entityCode entityCode
     * @param soType     soType
     * @param handler    handler
     */
    public void getSignatureDetail(String soNo, String entityCode, String soType, AsyncHttpResponseHandler handler) {
        String url = completeUrl("/Signature/detail");
        RequestParams params = new RequestParams();
        params.put("soNo", soNo);
        params.put("entityCode", entityCode);
        params.put("soType", soType);
        gGetUrl(url, params, handler);
    }

    /**
     * 签字图片及视频
     *
     * @param soNo       soNo
     * @param entityCode entityCode
     * @param soType     soType
     * @param signImg    签字图片
     * @param dateImg    日期图片
     * @param myselfImg  本人照片
     * @param videoPath  视频路径
     * @param handler    handler
     */
    public void signContract(String soNo, String entityCode, String soType, String signImg, String dateImg, String myselfImg, String videoPath, AsyncHttpResponseHandler handler) {
        String url = completeUrl("/Signature/signContract");
        RequestParams params = new RequestParams();
        params.put("soNo", soNo);
        params.put("entityCode", entityCode);
        params.put("soType", soType);
        // The image and video arguments are sent as string form values, not as files.
        params.put("signImg", signImg);
        params.put("dateImg", dateImg);
        params.put("myselfImg", myselfImg);
        params.put("videoPath", videoPath);
        gPostUrl(url, params, handler);
    }

    /**
     * 上传视频
     * @param soNo orderNo
     * @param filePath videoFile.path
     * @param handler handler
     */
    public void uploadVideo(String soNo, String filePath, AsyncHttpResponseHandler handler) {
        try {
            String url = completeUrl("/Signature/uploadVideo");
            RequestParams params = new RequestParams();
            params.put("soNo", soNo);
            // The DES step covers only soNo. The video File is added afterwards so it goes as a
            // file part.
            params = getDESRequestParams(url, params);
            params.put("video", new File(filePath));
            client.postMultipart(url, params, handler);
        } catch (Exception e) {
            e.printStackTrace();
            handler.onFinish();
            ToastHelper.showToast("上传文件失败");
        }
    }

    /**
     * 人脸比对,支持mp4,或者图片
     *
     * @param soNo       soNo
     * @param entityCode entityCode
     * @param filePath   videoFile.path
     * @param handler    handler
     */
    public void uploadFaceMatch(final String soNo, final String entityCode, final String filePath, final AsyncHttpResponseHandler handler) {
        Observable.create(new Observable.OnSubscribe<RequestParams>() {
            @Override
            public void call(final Subscriber<? super RequestParams> subscriber) {
                String videoPath = "";
                String imagePath = "";
                // The file extension decides the mode. A path ending in mp4 is sent as videoPath;
                // anything else is read and embedded as an image. For example, a.jpg gives an
                // empty videoPath and a base64 experiment value.
                if (filePath.endsWith("mp4")) {
                    videoPath = filePath;
                } else {
                    imagePath = filePath;
                }

                try {
                    RequestParams params = new RequestParams();
                    params.put("soNo", soNo);
                    params.put("entityCode", entityCode);
                    params.put("videoPath", videoPath);
                    //是否是图片
                    params.put("experiment", TextUtils.isEmpty(imagePath) ? "" : "data:image/jpeg;base64," + Base64Codec.encode(Base64Codec.readFile(imagePath)));
                    subscriber.onNext(params);
                } catch (Exception err) {
                    err.printStackTrace();
                    // Read or encode errors go to onError; onCompleted is never signalled, so the
                    // subscriber acts only on onNext and onError.
                    subscriber.onError(err);
                }
            }
        }).compose(SchedulerTransformer.ioMain()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Ends the caller's progress and shows the upload-failed toast, as uploadVideo
                // does.
                handler.onFinish();
                ToastHelper.showToast("上传文件失败");
            }

            @Override
            public void onNext(Object params) {
                requestFaceMatch((RequestParams) params);
            }

            /**
             * 请求人脸识别
             * @param params 请求参数
             */
            public void requestFaceMatch(RequestParams params) {
                // Posts the built parameters to faceMatch with the caller's handler, which
                // receives the server response.
                String url = completeUrl("/Signature/faceMatch");
                gPostUrl(url, params, handler);
            }
        });
    }





}
