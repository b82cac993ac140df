/*
 * Loads a web group-buy page for the current city inside an HXWebActivity, with a city picker in
 * its own toolbar. onCreate resolves the site group from saved site history or site info, lets
 * SiteChangeHelper reconcile the stored site, and then parseIntent builds the city URL and loads
 * it with the account token header. Choosing a city through switchSite or the picker result
 * updates cityName and siteGroupId, can set clearHistoryPending, and reloads through parseIntent.
 * SharedPrefsHelper keeps the chosen site name, IDs and city name.
 */
package com.ixroro.mall.thirdshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.activity.HXWebActivity;
import com.ixroro.mall.core.account.AccountManager;
import com.ixroro.mall.core.api.ApiUrls;
import com.ixroro.mall.core.location.LocationHelper;
import com.ixroro.mall.core.location.SharedPrefsHelper;
import com.ixroro.mall.core.location.ToastUtil;
import com.ixroro.mall.site.SiteChangeHelper;
import com.ixroro.mall.site.SiteManager;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.api.AreaApi;
import com.ixroro.mall.thirdshop.navigation.ShopNavigator;
import com.ixroro.util.Logger;

import java.util.HashMap;

/**
 * 团购汇合并
 */
@Route(path = "/4S/GroupBuy")
public class GroupBuyMergeActivity extends HXWebActivity {

    public static final String TO_HOME = "toHome";
    private TextView cityView;
    private static final String TAG = GroupBuyMergeActivity.class.getSimpleName();
    private SharedPrefsHelper sitePresenter;
    private String cityName;
    private String siteGroupId;
    private SiteManager siteManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        cityView = (TextView) findViewById(R.id.change_city);
        cityView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopNavigator.openCityPicker(GroupBuyMergeActivity.this, 1, ((TextView) v).getText().toString());
            }
        });
        // toHomeEnabled comes from HXWebActivity; when it is set, the city picker is hidden.
        if (toHomeEnabled) cityView.setVisibility(View.GONE);

        // Must run before the SiteChangeHelper below, which uses the sitePresenter and siteManager
        // created here.
        initSiteGroup();
        new SiteChangeHelper(this) {
            @Override
            public void switchSite(String siteName) {
                // A known site becomes the city and is saved as the site, with clearHistoryPending
                // set. An unknown one falls back to the default site name and to the site ID of a
                // fixed site name.
                if (siteManager.hasSite(siteName)) {
                    cityName = siteManager.getSiteName(siteName);
                    sitePresenter.setSiteName(siteName);
                    sitePresenter.setSiteId(siteManager.getSiteId(siteName));
                    clearHistoryPending = true;
                } else {
                    cityName = siteManager.getDefaultSiteName();
                    sitePresenter.setSiteName(sitePresenter.getSiteInfo().siteAreaName);
                    sitePresenter.setSiteId(siteManager.getSiteId("湖北省"));
                }
                // The area ID and siteGroupId are both looked up from the resolved city name.
                sitePresenter.setAreaId(siteManager.getSiteId(cityName));
                siteGroupId = siteManager.getSiteId(cityName);
                cityView.setText(cityName);
                sitePresenter.setCityName(cityName);
                parseIntent();
            }

            @Override
            public void notifySiteChanged(boolean siteChanged, String newSite) {
                // When the site changed, only the label and siteGroupId follow newSite; otherwise
                // the label resets to the default site name, which is also saved as the city.
                // Neither branch reloads the page.
                if (siteChanged) {
                    cityView.setText(newSite);
                    siteGroupId = siteManager.getSiteId(newSite);
                } else {
                    cityView.setText(cityName = siteManager.getDefaultSiteName());
                    sitePresenter.setCityName(cityName);
                }
            }
        }.checkCurrentSite();
        // Runs after the helper is set up, so a page loads whether or not switchSite is called.
        parseIntent();
    }

    @Override
    protected void initActionBar() {

    }

    @Override
    protected Toolbar createToolbar() {
        // The root of the activity_groupbuy layout must be a Toolbar for this cast to succeed.
        return (Toolbar) getLayoutInflater().inflate(R.layout.activity_groupbuy, parentLayout, false);
    }

    protected void initSiteGroup() {
        this.sitePresenter = new SharedPrefsHelper(this);
        this.siteManager = SiteManager.getInstance(this);
        // Uses the first history entry when there is one and it is not empty; otherwise uses the
        // group ID saved in site info.
        if (sitePresenter.getSiteHistory().size() > 0 &&
                !TextUtils.isEmpty((CharSequence) sitePresenter.getSiteHistory().getFirst())) {
            this.siteGroupId = siteManager.getSiteId(sitePresenter.getSiteHistory().getFirst());
        } else {
            this.siteGroupId = sitePresenter.getSiteInfo().siteGroupID;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the picker opened from cityView, and data is read without a null
        // check.
        if (requestCode == 1 && resultCode == 1) {
            String position = data.getStringExtra("position");
            if (!TextUtils.isEmpty(position)) {
                //选择了定位城市
                if (data.getBooleanExtra("clickFromPositionCity", false)) {
                    if (!siteManager.hasSite(position)) {
                        ToastUtil.show(this, "抱歉，当前城市暂且未开通该功能，敬请期待");
                        return;
                    } else {
                        position = siteManager.getSiteName(position);
                    }
                }
                // Reloads only when the picked city differs from the label, so picking the current
                // city again keeps the page and its history.
                if (!position.equals(cityView.getText().toString())) {
                    cityView.setText(position);
                    clearHistoryPending = true;
                    this.cityName = position;
                    this.siteGroupId = siteManager.getSiteId(cityName);
                    parseIntent();
                }
            }
        }
    }

    @Override
    public void parseIntent() {
        LocationHelper helper = new LocationHelper(this);
        // The URL follows the chosen city, or the city from LocationHelper when none is set yet.
        String cityName = TextUtils.isEmpty(this.cityName) ? helper.getCityName() : this.cityName;
        currentUrl = new AreaApi().getUrlForCity(cityName);
        setTitle("团购汇");

        // When AreaApi has no URL for the city, nothing is loaded and the current page stays.
        if (!TextUtils.isEmpty(currentUrl)) {
            Logger.log(getClass().getName(), currentUrl);
            HashMap<String, String> additionalHttpHeaders = new HashMap<>();
            // The account token goes out as a "token" header on every load.
            additionalHttpHeaders.put("token", AccountManager.getInstance().getToken(this));
            // A relative path is prefixed with ApiUrls.host; a full URL is loaded as it is.
            if (currentUrl.startsWith("/")){
                webView.loadUrl(ApiUrls.host + currentUrl, additionalHttpHeaders);
            } else {
                webView.loadUrl(currentUrl, additionalHttpHeaders);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // siteManager is null if onCreate ended before initSiteGroup ran.
        if (siteManager != null) {
            siteManager.release();
        }
    }
}
