/*
 * Shows an introductory web page about the device, with a buy button that opens order
 * confirmation. It also replaces the parent's share action with fixed share content.
 */
package com.ixroro.mall.obd.activity;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.activity.HXWebActivity;
import com.ixroro.mall.core.api.ApiUrls;
import com.ixroro.mall.obd.util.ObdActivityLauncher;
import com.ixroro.obd.R;
import com.ixroro.socialshare.helper.ShareHelper;
import com.ixroro.socialshare.pojo.ShareContent;

@Route(path = "/obd/know_obd")
public class KnowOBDActivity extends HXWebActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_know_obd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same built URL is recorded as the current URL and then loaded.
        setCurrentUrl(ApiUrls.buildUrl("/Html"));
        webView.loadUrl(ApiUrls.buildUrl("/Html"));
        findViewById(R.id.to_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ObdActivityLauncher.toConfirmOrder(KnowOBDActivity.this);
            }
        });
    }

    @Override
    protected void share() {
        // The title, description, page address and image address are all fixed strings.
        new ShareHelper().share(this, new ShareContent(this, "车载神器智能盒子", "车况检测、养车提醒神器，有了它，每年就能省下几千块！", "http://m.shop.example/User/Obd/obdInfo.html", "http://www.shop.example/img/logo.png"));
    }
}
