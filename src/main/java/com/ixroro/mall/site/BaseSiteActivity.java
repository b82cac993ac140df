/*
 * Keeps the current site name and group id for a screen, shows the name in siteView, and hands
 * each change to subclasses through onSiteSelected. onCreate takes the group id from the first
 * stored site, or from the default site when none is stored. onResume makes siteView open the site
 * chooser with request code 1, and onActivityResult applies that chooser's answer. checkSiteChange
 * runs a SiteChangeHelper whose overrides update this activity's fields, storage and view.
 * Subclasses must assign siteView before onResume and before checkSiteChange, because the helper
 * overrides call setText on it without a null check.
 */
package com.ixroro.mall.site;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.ixroro.mall.activity.BaseActivity3;
import com.ixroro.mall.core.location.BaseNavigator;
import com.ixroro.mall.core.location.SharedPrefsHelper;
import com.ixroro.mall.core.location.ToastUtil;
import com.ixroro.util.Logger;

public abstract class BaseSiteActivity extends BaseActivity3 {
    private static final String TAG = BaseSiteActivity.class.getSimpleName();
    /**
     * Bundle keys used by buildSiteBundle; subclasses read the name and id with these keys in
     * onSiteSelected.
     */
    protected static final String SITE_NAME_KEY = "siteName";
    protected static final String SITE_ID_KEY = "siteID";
    protected TextView siteView;
    /**
     * siteGroupId always comes from siteManager.getSiteId and is reassigned whenever the shown
     * site changes.
     */
    protected String siteName, siteGroupId;
    protected LatLng currentLocation;
    protected SharedPrefsHelper siteStorage;
    protected SiteManager siteManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        siteStorage = new SharedPrefsHelper(this);
        siteManager = SiteManager.getInstance(this);
        // The first stored entry counts as the most recent site; an empty list or an empty first
        // entry falls back to the default site's group id.
        if (siteStorage.getSiteList().size() > 0 && !TextUtils.isEmpty(siteStorage.getSiteList().getFirst())) {
            siteGroupId = siteManager.getSiteId(siteStorage.getSiteList().getFirst());
        } else {

            siteGroupId = siteStorage.getDefaultSite().siteGroupID;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The hasOnClickListeners check keeps each resume from registering the listener again;
        // with a null siteView nothing is wired.
        if (siteView != null && !siteView.hasOnClickListeners()) {
            siteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Request code 1 matches the check in onActivityResult, and the currently
                    // shown name is passed as the preselected site.
                    BaseNavigator.toChooseSite(mContext, 1, ((TextView) v).getText().toString());
                }
            });
        }
    }

    /**
     * Neither override calls super, so the helper's EventBus post and its setSiteId write are
     * replaced by direct updates to this activity.
     */
    protected void checkSiteChange() {
        // 检查分站变动
        SiteChangeHelper helper = new SiteChangeHelper(this) {
            @Override
            public void switchSite(String siteName) {
                // The argument is a city name that is mapped to its site; unknown cities fall back
                // to the default site and its stored area name.
                if (siteManager.hasSite(siteName)) {
                    BaseSiteActivity.this.siteName = siteManager.getSiteName(siteName);
                    siteStorage.setSiteAreaName(siteName);
                    siteStorage.setSiteProvinceName(siteManager.getProvinceName(siteName));
                } else {
                    BaseSiteActivity.this.siteName = siteManager.getDefaultSiteName();
                    siteStorage.setSiteAreaName(siteStorage.getDefaultSite().siteAreaName);
                    siteStorage.setSiteProvinceName(siteManager.getProvinceName(""));
                }
                // The group id is looked up only after siteName is settled, so both branches store
                // a matching name and id.
                siteGroupId = siteManager.getSiteId(BaseSiteActivity.this.siteName);
                siteView.setText(BaseSiteActivity.this.siteName);

                siteStorage.setSiteName(BaseSiteActivity.this.siteName);

                // Subclasses hear of the change only on this dialog-confirmed path, not from
                // notifySiteChanged.
                BaseSiteActivity.this.onSiteSelected(buildSiteBundle(BaseSiteActivity.this.siteName, siteGroupId));
            }

            @Override
            public void notifySiteChanged(boolean usingLocalData, String siteName) {
                // With local data, siteName is the saved first list entry; only the view and group
                // id change, and the siteName field is left as it was.
                if (usingLocalData) {
                    siteView.setText(siteName);
                    siteGroupId = siteManager.getSiteId(siteName);
                } else {
                    //使用默认的站点数据
                    BaseSiteActivity.this.siteName = siteManager.getDefaultSiteName();
                    siteView.setText(siteManager.getDefaultSiteName());
                    siteGroupId = siteManager.getSiteId(BaseSiteActivity.this.siteName);
                    siteStorage.setSiteName(BaseSiteActivity.this.siteName);
                }
            }
        };
        // checkCurrentSite calls notifySiteChanged at once and may then show the switch dialog.
        helper.checkCurrentSite();
    }

    /**
     * 城市选择回调接口，有子类继承后实现
     */
    protected abstract void onSiteSelected(Bundle bundle);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 选择城市之后的回调
        if (requestCode == 1 && resultCode == RESULT_FIRST_USER) {
            String positionCityName = data.getStringExtra("position");
            if (TextUtils.isEmpty(positionCityName)) {
                return;
            }
            // A pick from the located-city entry is a city name that must map to an opened site;
            // an unknown city shows a toast and changes nothing.
            if (data.getBooleanExtra("clickFromPositionCity", false)) {
                if (!siteManager.hasSite(positionCityName)) {
                    ToastUtil.showToast(this, "抱歉，当前城市暂且未开通该功能，敬请期待");
                    return;
                }
                positionCityName = siteManager.getSiteName(positionCityName);
            }

            // Picking the site already shown returns early, so onSiteSelected is not fired for a
            // non-change.
            if (positionCityName.equals(siteView.getText().toString())) return;

            siteView.setText(positionCityName);
            siteName = positionCityName;
            siteGroupId = siteManager.getSiteId(siteName);
            Logger.log("tag", " siteID : " + siteGroupId);
            onSiteSelected(buildSiteBundle(siteName, siteGroupId));
        }
    }

    private Bundle buildSiteBundle(String siteName, String siteID) {
        Bundle bundle = new Bundle();
        bundle.putString(SITE_NAME_KEY, siteName);
        bundle.putString(SITE_ID_KEY, siteID);
        return bundle;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the SiteManager instance obtained in onCreate; the helper also releases it
        // after a switch or a cancel.
        siteManager.release();
    }

    /**
     * 设置左侧图标为GPS状态
     *
     * @param gpsOpening 定位服务是否开启
     */
    public void updateLocationIcon(boolean gpsOpening) {
        // Index 0 of getCompoundDrawables is the left drawable; the location icon is added only
        // when none is set.
        if (siteView != null) {
            if (gpsOpening) {
                if (siteView.getCompoundDrawables()[0] == null) {
                    siteView.setCompoundDrawablesWithIntrinsicBounds(
                            getResources().getDrawable(com.ixroro.mall.core.R.drawable.t_icon_button_location), null, null, null
                    );
                }
            } else {
                if (siteView.getCompoundDrawables()[0] != null) {
                }
            }
        }
    }

    public String getSiteGroupId() {
        return siteGroupId;
    }
}
