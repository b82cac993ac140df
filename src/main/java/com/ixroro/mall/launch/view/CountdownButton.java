/*
 * A text view that asks for a verification code and then counts down 60 seconds before it can be
 * tapped again. Each request method sends the phone number through CaptchaApi or H5UrlBuilder with
 * an ApiResponseHandler, and its callback calls startCountdown. startCountdown runs a
 * java.util.Timer that posts MSG_TICK once a second to handler, and handler calls updateCountdown,
 * which changes the text, colour and clickability. The fields counting, remainingSeconds and timer
 * are shared between the request callbacks and the tick handling.
 */
package com.ixroro.mall.launch.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.ixroro.mall.core.R;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.api.H5UrlBuilder;
import com.ixroro.mall.launch.api.CaptchaApi;

import cz.msebera.android.httpclient.Header;

import java.util.Timer;
import java.util.TimerTask;

public class CountdownButton extends AppCompatTextView {
    /**
     * 当前是否在计时
     */
    public boolean counting = false;
    /**
     * 获取验证码模式
     */
    public boolean alternateMode;

    /**
     * The only message the timer posts; handler ignores any other what value.
     */
    private static final int MSG_TICK = 0;
    /**
     * Length of one countdown; with the first tick at delay 0, the first number shown is 59.
     */
    private static final int COUNTDOWN_SECONDS = 60;
    /**
     * 倒计时秒数
     */
    int remainingSeconds = COUNTDOWN_SECONDS;
    /**
     * Null while idle; startCountdown creates a timer only when this is null, so a second request
     * does not stack a second timer.
     */
    Timer timer;
    /**
     * 更新计数
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The Handler was built without a Looper, so it is bound to the thread that created
            // the view, and updateCountdown touches the views there instead of on the Timer
            // thread.
            if (msg.what == MSG_TICK){
                updateCountdown();
            }

            // Returning false lets Handler call its own handleMessage, which does nothing in the
            // base class.
            return false;
        }
    });

    public CountdownButton(Context context) {
        super(context);
    }

    public CountdownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 更新显示文本
     */
    private void updateCountdown() {
        // Decrements before it checks, so 60 becomes 59 on the first tick and 0 is reached on the
        // sixtieth tick.
        remainingSeconds--;

        if (remainingSeconds > 0) {
            counting = true;
            setTextColor(getResources().getColor(R.color.title_and_main_text));
            setClickable(false);
            // Shows the seconds followed by the resource string, for example 59 then the text of
            // me_reget_identifying_code.
            setText(remainingSeconds + getResources().getString(R.string.me_reget_identifying_code));
        } else {
            setTextColor(getResources().getColor(R.color.title_red));
            setClickable(true);
            setText(R.string.me_get_identifying_code_again);
            // Reset so the next startCountdown begins again from 60.
            remainingSeconds = COUNTDOWN_SECONDS;
            // counting is cleared only here, together with stopping the timer; setting timer to
            // null lets startCountdown create a new one.
            if (timer != null) {
                counting = false;
                timer.cancel();
                timer = null;
            }
        }
    }

    /**
     * 请求验证码
     * @param phone 电话号
     */
    public void requestRegisterCode(String phone){
        CaptchaApi captchaApi = new CaptchaApi();
        captchaApi.requestRegisterCaptcha(phone, new ApiResponseHandler(getContext(),getContext().getResources().getString(R.string.me_submitting_launch)) {

            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The countdown starts in onFinish, not onSuccess, whose body is empty.
                startCountdown();
            }
        });
    }

    /**
     * 根据类型请求
     * @param phone     手机号
     * @param requestType  请求类型
     */
    public void requestCodeWithType(String phone,int requestType){
        CaptchaApi captchaApi = new CaptchaApi();
        // Same flow as requestRegisterCode, with requestType passed on to the API unchanged.
        captchaApi.requestCaptchaWithType(phone, requestType, new ApiResponseHandler(getContext(),getContext().getResources().getString(R.string.me_submitting_launch)) {
            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onFinish() {
                super.onFinish();
                startCountdown();
            }
        });
    }



    /**
     * 请求验证码
     * @param phone 电话号码
     */
    public void requestIdentifyingCode(String phone) {
        // alternateMode chooses requestAlternateCaptcha over requestCaptcha; both branches start
        // the countdown in onFinish.
        if (alternateMode) {
            CaptchaApi captchaApi = new CaptchaApi();
            captchaApi.requestAlternateCaptcha(phone, new ApiResponseHandler(getContext(),getContext().getResources().getString(R.string.me_submitting_launch)) {

                @Override
                public void onSuccess(String result) {
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    startCountdown();
                }
            });
        } else {
            CaptchaApi captchaApi = new CaptchaApi();
            captchaApi.requestCaptcha(phone, new ApiResponseHandler(getContext(),getContext().getResources().getString(R.string.me_submitting_launch)) {

                @Override
                public void onSuccess(String result) {
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    startCountdown();
                }
            });
        }
    }


    /**
     * 提交手机号和验证码，成功后开始倒计时
     *
     * @param newPhone    手机号
     * @param captchaCode 验证码
     */
    public void submitPhoneAndCode(String newPhone, String captchaCode) {
        H5UrlBuilder builder = new H5UrlBuilder();
        // Unlike the request methods, here the countdown starts only in onSuccess.
        builder.verifyPhoneCode(newPhone,captchaCode, new ApiResponseHandler(getContext(), getContext().getResources().getString(R.string.me_submitting_launch)) {

            @Override
            public void onSuccess(String result) {
                startCountdown();
            }

            @Override
            public void onFailure(int resultCode, Header[] head, String result, Throwable t) {
                super.onFailure(resultCode, head, result, t);
                // On failure only counting is cleared; timer and remainingSeconds are left as they
                // are.
                counting = false;
            }
        });
    }

    private void startCountdown() {
        // While a timer exists, further calls do nothing, so repeated taps or callbacks do not
        // speed up the ticks.
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The Timer thread only posts a message; all view changes happen in handler.
                    handler.sendEmptyMessage(MSG_TICK);
                }
            }, 0, 1000);
        }
    }
}
