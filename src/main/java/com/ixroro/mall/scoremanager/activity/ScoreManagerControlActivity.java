/*
 * Routes the user to a score screen and closes itself without setting any layout. After a login
 * check it fetches the user's autos: with none it opens the point home web page, otherwise it
 * starts the score manager. It finishes in both cases and also when the fetch fails.
 */
package com.ixroro.mall.scoremanager.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.auto.data.AutoManager;
import com.ixroro.mall.auto.callback.Callbacks;
import com.ixroro.mall.auto.model.MyAuto;
import com.ixroro.mall.core.account.AccountManager;
import com.ixroro.mall.core.location.PointStoreRouter;
import com.ixroro.mall.scoremanager.router.ScoreManagerLauncher;

import java.util.ArrayList;

/**
 * 控制积分的显示
 */
@Route(path = "/ScoreManager/Control")
public class ScoreManagerControlActivity extends BaseActivity2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AccountManager.getInstance().checkLogin(this, new AccountManager.LoginCallback() {

            @Override
            public void onLoginSuccess() {
                AutoManager.getInstance().queryMyAutoList(ScoreManagerControlActivity.this, 1, 999, "false", new Callbacks.ResultCallback<ArrayList<MyAuto>>() {
                    @Override
                    public void onSuccess(ArrayList<MyAuto> autos) {
                        if (autos == null || autos.isEmpty()) {
                            PointStoreRouter.openPointHomeWebPage(ScoreManagerControlActivity.this, "积分管理");
                            finish();
                        } else {
                            ScoreManagerLauncher.startScoreManager(ScoreManagerControlActivity.this);
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(boolean error) {
                        finish();
                    }
                });
            }
        });
        // Runs right after checkLogin is requested; when isLogin reports no user, the activity
        // finishes instead of staying open with no content.
        if (!AccountManager.getInstance().isLogin(this)) {
            finish();
        }
    }

}
