/*
 * Compares the locally saved site with the site of the current city and shows a dialog when
 * nothing is saved or the two differ. checkCurrentSite is the entry point: it calls
 * notifySiteChanged first and then showSwitchDialog. The dialog's positive button calls
 * switchSite, which writes the chosen site to SharedPrefsHelper, posts a SiteChangeEvent on
 * EventBus and releases SiteManager. switchSite, notifySiteChanged and onCancel are meant to be
 * overridden. The switch dialog appears at most once while the stored switch-dialog-shown flag
 * stays true.
 */
package com.ixroro.mall.site;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.ixroro.mall.core.R;
import com.ixroro.mall.core.location.SharedPrefsHelper;
import com.ixroro.mall.core.model.SiteChangeEvent;
import com.ixroro.util.Logger;

import org.greenrobot.eventbus.EventBus;

import java.util.LinkedList;

public class SiteChangeHelper {
    private static final String TAG = SiteChangeHelper.class.getSimpleName();
    private Context context;
    private SharedPrefsHelper siteStorage;
    private SiteManager siteManager;
    /**
     * Set inside checkCurrentSite's condition to the first stored site entry.
     */
    private String savedSiteId;
    private String selectedSiteName;
    // 本地没有已保存的站点时为 true
    private boolean usingDefaultSite;

    public SiteChangeHelper(Context context) {
        this.context = context;
        this.siteStorage = new SharedPrefsHelper(context);
        this.siteManager = SiteManager.getInstance(context);
    }

    public void reload() {
        checkCurrentSite();
    }

    /**
     * 定位失败
     */
    public void showLocationError() {
        AlertDialog dialog = new AlertDialog
                .Builder(context, R.style.MaterialDialog)
                .setTitle("")
                .setMessage("无法获取您所在的准确位置，请确保已开启网络和GPS，软件将暂时使用武汉数据")
                .setPositiveButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Only when still no site is saved does it clear the list, reset the
                        // using-default flag and check again; otherwise the dialog just closes.
                        if (siteStorage.getSiteList().isEmpty()) {
                            siteStorage.clearSiteList();
                            siteStorage.setUsingDefault(false);
                            checkCurrentSite();
                        }
                    }
                })
                .setCancelable(false)
                .create();

        // The dialog is shown only for a non-finishing Activity context; otherwise it is dropped
        // without notice.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            dialog.show();
        }
    }

    public void checkCurrentSite() {
        String currentCityName = siteStorage.getCurrentCityName();
        Logger.log(TAG, currentCityName);
        LinkedList<String> list = siteStorage.getSiteList();
        // The assignment inside the condition stores savedSiteId; with an empty list the
        // short-circuit leaves its previous value in place.
        if (list.isEmpty() || TextUtils.isEmpty(savedSiteId = list.getFirst())) {
            usingDefaultSite = true;

            // 本地无数据
            notifySiteChanged(false, "");
            // usingDefaultSite must be set before this call, because it selects the dialog's
            // wording.
            showSwitchDialog(currentCityName);
        } else {

            // 本地有最近一次的数据
            notifySiteChanged(true, savedSiteId);

            // 根据城市名称找出对应的站点名称
            String currentSiteName = siteManager.getSiteName(currentCityName);

            // The saved entry is compared with the site mapped from the current city; a saved A
            // with a city mapping to B shows the dialog, while equal values show nothing.
            if (!savedSiteId.equals(currentSiteName)) {
                showSwitchDialog(currentCityName);
            }
        }
    }

    /**
     * 显示对话框
     */
    public void showSwitchDialog(final String siteName) {
        // 防止多次弹出
        if (TextUtils.isEmpty(siteName) || siteStorage.isSwitchDialogShown()) {
            // An empty city name or an already-set flag returns without any dialog.
            return;
        }
        // The flag is set before the dialog is built, so a dialog skipped for a finishing activity
        // still counts as shown.
        siteStorage.setSwitchDialogShown(true);

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MaterialDialog);
        // Despite its name, this gates a negative cancel button, added only when the user is asked
        // rather than told.
        boolean needNeutral = false;

        builder.setTitle("");
        if (siteManager.hasSite(siteName)) {
            // With default data the switch is announced as already done; with saved data the user
            // is asked, and the dialog cannot be dismissed by back.
            if (usingDefaultSite) {
                builder.setMessage("您当前城市属于【" + formatSiteName(siteManager.getSiteName(siteName)) + "】,已自动切换为站内数据");
            } else {
                builder.setMessage("您当前城市属于【" + formatSiteName(siteManager.getSiteName(siteName)) + "】,是否需要进行数据切换?");
                builder.setCancelable(false);
                needNeutral = true;
            }
        } else {
            builder.setMessage("您当前城市是【" + siteName + "】,不在分站列表中，已自动切换为【" + formatSiteName(siteManager.getDefaultSiteName()) + "");
        }

        builder.setPositiveButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // switchSite receives the city name, not the site name, and does the mapping
                // itself.
                switchSite(siteName);
            }
        });
        if (needNeutral) {
            builder.setNegativeButton("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    onCancel();
                }
            });

        }

        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            builder.create().show();
        }
    }

    /**
     * 请重写此方法，切换站点
     *
     * @param currentCityName 当前城市名称
     */
    public void switchSite(String currentCityName) {
        // A known city gives its mapped site and province; otherwise the default site's stored
        // area and province are used.
        if (siteManager.hasSite(currentCityName)) {
            // 切换到此站点
            selectedSiteName = siteManager.getSiteName(currentCityName);

            siteStorage.setSiteAreaName(currentCityName);

            // 找到所属省市
            String siteProvince = siteManager.getProvinceName(currentCityName);
            siteStorage.setSiteProvinceName(siteProvince);
        } else {

            // 切换到默认站点
            selectedSiteName = siteManager.getDefaultSiteName();
            siteStorage.setSiteAreaName(siteStorage.getDefaultSite().siteAreaName);
            siteStorage.setSiteProvinceName(siteStorage.getDefaultSite().siteProvinceName);
        }

        // The id is looked up from the final site name, so both branches store a matching pair.
        siteStorage.setSiteId(siteManager.getSiteId(selectedSiteName));
        siteStorage.setSiteName(selectedSiteName);

        // The id argument here is a literal, not the id just stored.
        postSiteChange(selectedSiteName, "");

        siteManager.release();
    }

    /**
     * 通知更换站点
     */

    protected void postSiteChange(String siteName, String siteID) {
        SiteChangeEvent siteChangeEvent = new SiteChangeEvent(siteName);
        siteChangeEvent.siteID = siteID;
        EventBus.getDefault().post(siteChangeEvent);
    }

    /**
     * 取消按钮事件，请根据需求重写此方法
     */
    public void onCancel() {
        siteManager.release();
    }

    /**
     * 通知分站变动
     *
     * @param usingLocalData 是否使用本地数据
     */
    public void notifySiteChanged(boolean usingLocalData, String siteName) {
        // By default this only posts the event; subclasses override it to react directly.
        postSiteChange(siteName, "");
    }

    /**
     * 格式化站点名称
     */
    public static String formatSiteName(String siteName) {
        // Null or empty names yield an empty string.
        return TextUtils.isEmpty(siteName) ? "" :
                (siteName.endsWith("") ? siteName : siteName + "");
    }
}
