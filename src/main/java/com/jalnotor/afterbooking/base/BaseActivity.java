/*
 * Base activity that shows an up arrow in the action bar, closes itself when that arrow is
 * pressed, and hands setup to subclasses through initBinding right after the platform onCreate. It
 * implements BaseView, and getViewModel passes this activity to attachView. That lets view models
 * check login, finish the screen, show a toast or open one- and two-button dialogs. Subclasses
 * must implement initBinding, which runs once per onCreate after super.onCreate, so the window and
 * action bar already exist.
 */
package com.jalnotor.afterbooking.base;

import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ixroro.business.dialog.AlertDialogFragment;
import com.ixroro.business.dialog.CommonDialogFragment;
import com.ixroro.mall.core.account.AccountManager;
import com.ixroro.util.Logger;
import com.jalnotor.afterbooking.base.inter.BaseView;
import com.jalnotor.afterbooking.base.notification.ToastUtils;
import com.jalnotor.afterbooking.base.vm.BaseVM;

/**
 * description : base class for activities
 */
public abstract class BaseActivity extends com.ixroro.mall.core.base.BaseActivity implements BaseView {
    @Override
    public boolean onSupportNavigateUp() {
        // Finishes the activity first, then returns whatever the superclass handler reports.
        finish();
        return super.onSupportNavigateUp();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The action bar is null when the theme provides none, so the up arrow is enabled only
        // when one exists.
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Runs last, so subclass setup sees a created activity with its action bar already
        // configured.
        initBinding(savedInstanceState);
    }

    /**
     * 初始化绑定与数据加载的入口
     *
     * @param savedInstanceState the bundle from {@link BaseActivity#onCreate(Bundle)}
     */
    protected abstract void initBinding(Bundle savedInstanceState);

    /**
     * 通过一个viewModelClass参数（{@link BaseVM}类型）获取对应的viewModel，并绑定当前视图。
     * 如果传入的activity已经包含目标viewModel则不会重新创建
     *
     * @param activity       需要获取的ViewModelProviders
     * @param viewModelClass 需要获取的ViewModel
     * @return 对应的viewModel
     */
    protected <A extends BaseActivity, B extends BaseVM> B getViewModel(
            A activity, Class viewModelClass) {
        // ViewModelProviders keys the instance by class in this activity's store, so repeated
        // calls return the same object. The unchecked cast throws ClassCastException if
        // viewModelClass is not a BaseVM.
        BaseVM vm = (BaseVM) ViewModelProviders.of(activity).get(viewModelClass);
        // attachView runs on every call, which points the view model at the current activity again
        // after the activity is recreated.
        vm.attachView(activity);
        return (B) vm;
    }

    /**
     * 将一个生命周期观察者（{@link LifecycleObserver}）与当前Lifecycle绑定
     *
     * @param observer 生命周期观察者
     * @param <L>      泛型
     */
    protected <L extends LifecycleObserver> void addLifecycleObserver(L observer) {
        Logger.log("t_arch", "onCreate 1 : " + getClass().toString());
        // A null observer is ignored, and only the two log lines run.
        if (observer != null) {
            getLifecycle().addObserver(observer);
        }
        Logger.log("t_arch", "onCreate 2 : " + getClass().toString());
    }

    @Override
    public boolean checkLogin() {
        // Delegates to the shared account manager, passing this activity as the context.
        return AccountManager.getInstance().isLogin(this);
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showMessage(message);
    }

    /**
     * @param positiveListener 右边按钮的点击链接
     */
    @Override
    public void showDialog(String title, String positiveName, String negativeName, DialogInterface.OnClickListener positiveListener) {
        // isDestroyed exists only from API 17, so older devices skip it and rely on isFinishing
        // alone; either state skips the dialog.
        if (Build.VERSION.SDK_INT < 17 || !isDestroyed()) {
            if (!this.isFinishing()) {
                AlertDialogFragment.AlertBuilder builder = new AlertDialogFragment.AlertBuilder();
                // A null or empty title or button text falls back to a fixed default. positiveName
                // becomes the message body and negativeName labels the single right button. A null
                // listener is replaced by one that only dismisses the dialog.
                builder.setTitle(TextUtils.isEmpty(title) ? "提示" : title)
                        .setMessage(positiveName)
                        .setRightButton(TextUtils.isEmpty(negativeName) ? "确定" : negativeName, positiveListener == null ? new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        } : positiveListener)
                        .setTouchCancel(true)
                        .build()
                        .showForActivity(this);
            }
        }
    }

    /**
     * @param positiveListener 左边按钮的点击链接
     * @param negativeListener 右边按钮的点击链接
     */
    @Override
    public void showDialogWithTwoButtons(String title, String positiveName, String negativeName, String rightName, View.OnClickListener positiveListener, View.OnClickListener negativeListener) {
        if (Build.VERSION.SDK_INT < 17 || !isDestroyed()) {
            if (!this.isFinishing()) {
                CommonDialogFragment.CommonBuilder builder = new CommonDialogFragment.CommonBuilder();
                // Same fallbacks as showDialog: positiveName is the message, negativeName labels
                // the left button and rightName the right one. positiveListener goes to the left
                // button and negativeListener to the right; null listeners are passed through
                // unchanged.
                builder.setTitle(TextUtils.isEmpty(title) ? "提示" : title)
                        .setMessage(positiveName)
                        .setLeftButton(TextUtils.isEmpty(negativeName) ? "确定" : negativeName, positiveListener)
                        .setRightButton(TextUtils.isEmpty(rightName) ? "确定" : rightName, negativeListener)
                        .setTouchCancel(true)
                        .build()
                        .showForActivity(this);
            }
        }
    }
}
