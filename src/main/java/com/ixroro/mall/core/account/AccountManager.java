/*
 * Keeps the signed-in user as JSON and the token in a private "account" SharedPreferences file,
 * through one lazily created shared instance. Login posts the phone, the password or code, and the
 * method to the user API. A reply that has a token is saved, and a callback left by checkLogin or
 * loginWithCaptcha runs once and is cleared. Logged-in state means only that a non-empty token is
 * stored, so clear signs the user out while the last phone number survives. getUserInfo refreshes
 * the saved user from the server, and bindAlias registers the user id as a push alias.
 */
package com.ixroro.mall.core.account;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.api.ApiUrls;
import com.ixroro.mall.core.api.BaseApi;
import com.ixroro.mall.core.model.User;
import com.ixroro.mall.launch.status.LaunchHelper;
import com.ixroro.util.JsonUtil;
import com.ixroro.util.Logger;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import cz.msebera.android.httpclient.Header;

/**
 * 账户：登录、用户信息与 token 的保存（SharedPreferences）
 */
public class AccountManager {
    private static final String PREFS = "account";
    private static final String KEY_USER = "user";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_LAST_PHONE = "last_phone";
    /**
     * Created on the first getInstance call; the synchronized method keeps concurrent first calls
     * from creating two instances.
     */
    private static AccountManager instance;
    /** 等待登录完成的回调 */
    private LoginCallback pendingCallback;
    private final UserApi api = new UserApi();

    public interface LoginCallback {
        void onLoginSuccess();
    }

    /**
     * Only onUserLoaded must be implemented; the other two hooks do nothing by default.
     */
    public abstract static class UserCallback {
        /** 用户信息 */
        public abstract void onUserLoaded(User user);

        /** 未登录或请求用户信息失败 */
        public void onUserLoadFailed() {
        }

        /** 请求结束（成功、失败或未登录） */
        public void onLoadFinished() {
        }
    }

    public interface StartupCallback {
        void onStartup(Context context);
    }

    public static synchronized AccountManager getInstance() {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    private SharedPreferences prefs(Context context) {
        // The application context is used, so every method reads the same preferences file
        // whichever context is passed in.
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public String getToken(Context context) {
        // Returns "" rather than null when no token is stored.
        return prefs(context).getString(KEY_TOKEN, "");
    }

    public boolean isLogin(Context context) {
        return !TextUtils.isEmpty(getToken(context));
    }

    /** 保存的用户，未登录为 null */
    private User getSavedUser(Context context) {
        // With no token, the saved user entry is ignored and null is returned, even if a user
        // entry exists.
        return isLogin(context) ? JsonUtil.fromJson(prefs(context).getString(KEY_USER, null), User.class) : null;
    }

    public String getUserId(Context context) {
        User user = getSavedUser(context);
        return user == null ? "" : user.userID;
    }

    public String getPhoneNumber(Context context) {
        User user = getSavedUser(context);
        return user == null ? "" : user.phoneNumber;
    }

    /** 最近一次登录用的手机号（退出后仍保留） */
    public String getLastPhoneNumber(Context context) {
        return prefs(context).getString(KEY_LAST_PHONE, "");
    }

    /**
     * 已登录直接回调；未登录打开登录页，登录成功后回调
     */
    public void checkLogin(Context context, LoginCallback callback) {
        // When logged in, the callback runs synchronously before this method returns.
        if (isLogin(context)) {
            callback.onLoginSuccess();
        } else {
            // Only one pending callback is kept; a second checkLogin while one is waiting replaces
            // the first.
            pendingCallback = callback;
            // The callback runs later, from a successful login; until then it stays pending unless
            // cancelLogin clears it or another call replaces it.
            LaunchHelper.toLogin(context);
        }
    }

    /** 未登录时打开登录页；返回是否已登录 */
    public boolean checkLogin(Context context) {
        if (isLogin(context)) {
            return true;
        }
        LaunchHelper.toLogin(context);
        return false;
    }

    /** 放弃等待中的登录回调 */
    public void cancelLogin() {
        pendingCallback = null;
    }

    /**
     * 登录
     *
     * @param identifyWhere 1 密码登录 2 验证码登录
     * @param finish        登录成功后关闭登录页
     */
    public void login(final Context context, String phone, String password, int identifyWhere, final boolean finish) {
        // The phone number is stored before the request is sent, so it is kept even when login
        // fails.
        prefs(context).edit().putString(KEY_LAST_PHONE, phone).apply();
        api.login(phone, password, identifyWhere, new ApiResponseHandler(context, "正在登录...") {
            @Override
            public void onSuccess(String content) {
                User user = JsonUtil.fromJson(content, User.class);
                // A reply without a user or a token is sent down the handler's failure path with
                // status 200 and the raw body, and nothing is saved.
                if (user == null || TextUtils.isEmpty(user.token)) {
                    onOtherFailure(200, null, content, null);
                    return;
                }
                saveUser(context, user);
                // The callback is taken and cleared before it runs, so it fires only once, and a
                // callback that itself calls checkLogin can leave a new one.
                LoginCallback callback = pendingCallback;
                pendingCallback = null;
                if (callback != null) {
                    callback.onLoginSuccess();
                }
                // The screen closes only when the context is an Activity.
                if (finish && context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
    }

    /** 验证码登录，成功后回调 callback */
    public void loginWithCaptcha(Context context, String phone, String code, boolean finish, LoginCallback callback) {
        // Replaces any callback left by checkLogin, so this one runs on success instead.
        pendingCallback = callback;
        // Method 2 selects code login, and the code travels in the password field.
        login(context, phone, code, 2, finish);
    }

    /**
     * 从服务器获取用户信息并保存；未登录时回调 onUserLoadFailed
     */
    public void getUserInfo(final Context context, final UserCallback callback, boolean showLoading) {
        if (!isLogin(context)) {
            // When not logged in, both hooks fire at once and no request is sent.
            callback.onUserLoadFailed();
            callback.onLoadFinished();
            return;
        }
        api.userInfo(new ApiResponseHandler(context, showLoading) {
            @Override
            public void onSuccess(String content) {
                User user = JsonUtil.fromJson(content, User.class);
                if (user == null) {
                    // An unparseable reply reports failure, and onLoadFinished still follows from
                    // onFinish.
                    callback.onUserLoadFailed();
                    return;
                }
                // The reply may omit the token; the stored one is kept, because saving an empty
                // token would make isLogin false.
                if (TextUtils.isEmpty(user.token)) {
                    user.token = getToken(context);
                }
                saveUser(context, user);
                callback.onUserLoaded(user);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // super keeps the handler's own failure handling before the caller is told.
                super.onFailure(statusCode, headers, responseString, throwable);
                callback.onUserLoadFailed();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after either success or failure, so onLoadFinished fires once per
                // request.
                callback.onLoadFinished();
            }
        });
    }

    private void saveUser(Context context, User user) {
        // The user JSON and the token are written in one edit so they change together; apply
        // writes to disk later, but reads in this process see the new values at once.
        prefs(context).edit().putString(KEY_USER, JsonUtil.toJson(user)).putString(KEY_TOKEN, user.token).apply();
    }

    /** 退出：清除用户与 token */
    public void clear(Context context) {
        // The last phone number is not removed, so getLastPhoneNumber still returns it after
        // sign-out.
        prefs(context).edit().remove(KEY_USER).remove(KEY_TOKEN).apply();
    }

    /**
     * 已登录时把推送别名（用户 id，类型 aliasType）绑定到本机
     */
    public void bindAlias(Context context, String aliasType) {
        // Uses the saved user's id; when not logged in or when the id is empty, nothing is bound.
        String userId = getUserId(context);
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        PushAgent.getInstance(context).addAlias(userId, aliasType, new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean success, String message) {
                // The result is only logged, and a failure is not retried.
                Logger.debug("AccountManager", "bindAlias " + success + " " + message);
            }
        });
    }

    private static class UserApi extends BaseApi {
        @Override
        protected String completeUrl(String url) {
            // Relative paths such as "/User/login" become full user-service URLs here.
            return ApiUrls.buildUserUrl(url);
        }

        void login(String phone, String password, int identifyWhere, AsyncHttpResponseHandler handler) {
            RequestParams params = new RequestParams();
            params.put("phone", phone);
            params.put("password", password);
            params.put("identifyWhere", identifyWhere);
            gPostUrl(completeUrl("/User/login"), params, handler);
        }

        void userInfo(AsyncHttpResponseHandler handler) {
            gGetUrl(completeUrl("/User/userInfo"), handler);
        }
    }
}
