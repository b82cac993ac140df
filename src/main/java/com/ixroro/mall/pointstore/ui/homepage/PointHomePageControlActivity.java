/*
 * Sits in front of the points home page as a routing step. It checks login, fetches all of the
 * user's vehicles and opens the points home page through PointStoreRouter with those vehicles and
 * the incoming title. It finishes itself after forwarding, when the vehicle request fails, or when
 * the user is not logged in right after the check.
 */
package com.ixroro.mall.pointstore.ui.homepage;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.auto.callback.Callbacks;
import com.ixroro.mall.auto.data.AutoManager;
import com.ixroro.mall.auto.model.MyAuto;
import com.ixroro.mall.core.account.AccountManager;
import com.ixroro.mall.core.location.BaseNavigator;
import com.ixroro.mall.core.location.PointStoreRouter;

import java.util.ArrayList;

/**
 * Description: 积分商城首页的跳转页
 */
@Route(path = "/PointStore/HomeControl")
public class PointHomePageControlActivity extends BaseActivity2 {
    private final String tag = "Log.J";
    /**
     * Filled by loadAutos and read by openAutoPage, so openAutoPage must only run after a
     * successful request.
     */
    private ArrayList<MyAuto> autos;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // loadAutos runs only through onLoginSuccess, so vehicles are never requested for a user
        // who is not logged in.
        AccountManager.getInstance().checkLogin(this, new AccountManager.LoginCallback() {
            @Override
            public void onLoginSuccess() {
                loadAutos();
            }
        });
        // This check runs as soon as checkLogin returns, so a user who is not yet logged in closes
        // this page at once.
        if (!AccountManager.getInstance().isLogin(this)) {
            finish();
        }
    }

    public void loadAutos() {
        // Page 1 with Integer.MAX_VALUE as the page size fetches the whole list. On failure the
        // page closes without opening anything.
        AutoManager.getInstance().requestMyAutos(mContext, 1, Integer.MAX_VALUE, "false", new Callbacks.ResultCallback<ArrayList<MyAuto>>() {
            @Override
            public void onSuccess(ArrayList<MyAuto> myAutos) {
                autos = myAutos;
                openAutoPage();
            }

            @Override
            public void onFailure(boolean isTokenValid) {
                finish();
            }
        });

    }

    private void openAutoPage() {
        Bundle bundle = BaseNavigator.getBundleExtra(this);
        // The title comes from the launching bundle and is passed on unchanged. getString gives
        // null when the key is absent.
        String title = bundle.getString("title");
        PointStoreRouter.openPointHomePage(this, title, autos);
        // Finishing after the route call takes this step out of the back stack.
        finish();
    }

    private void openTitlePage() {
        Bundle bundle = BaseNavigator.getBundleExtra(this);
        String title = bundle.getString("title");
        PointStoreRouter.openPointHomeWebPage(this, title);
        finish();
    }

}
