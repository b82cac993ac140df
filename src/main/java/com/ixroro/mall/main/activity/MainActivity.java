/*
 * Main screen that builds one bottom tab per HomeTabElement and switches content with showTab.
 * showTab adds each tab's fragment on first use under the enum name as tag, and later only shows
 * or hides it. The first tab comes from saved state, else the intent extra, else index 0; later
 * intents with the extra switch tabs too. It also forwards location permission results and turns
 * the city-picker result into a SiteChangeEvent posted on EventBus.
 */
package com.ixroro.mall.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixroro.conf.version.VersionManager;
import com.ixroro.mall.activity.BaseActivity3;
import com.ixroro.mall.core.account.LocationManager;
import com.ixroro.mall.core.location.ToastUtil;
import com.ixroro.mall.core.model.SiteChangeEvent;
import com.ixroro.mall.main.HomeTabElement;
import com.ixroro.mall.site.SiteManager;

import org.greenrobot.eventbus.EventBus;

import hxqc.mall.R;

/**
 * 主页：底部四个标签（HomeTabElement），切换对应的Fragment
 */
public class MainActivity extends BaseActivity3 implements View.OnClickListener {
    public static final String TAG = "MainActivity";
    /** 要打开的标签序号，启动参数或保存的状态中读取 */
    public static final String TAB_INDEX = "tab_index";

    LinearLayout tabBar;
    HomeTabElement currentTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabBar = (LinearLayout) findViewById(R.id.main_tabs);
        // Tabs are added in enum order with weight 1, so each gets an equal share of the bar; the
        // view tag holds its element for onClick and for the selection check in showTab.
        for (HomeTabElement element : HomeTabElement.values()) {
            TextView tab = (TextView) getLayoutInflater().inflate(R.layout.item_main_tab, tabBar, false);
            tab.setText(element.getTabLabel());
            tab.setCompoundDrawablesWithIntrinsicBounds(0, element.getTabRes(), 0, 0);
            tab.setTag(element);
            tab.setOnClickListener(this);
            tabBar.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        // After recreation the saved index wins over the launch extra; either source falls back to
        // 0 when missing.
        int index = savedInstanceState != null ? savedInstanceState.getInt(TAB_INDEX) : getIntent().getIntExtra(TAB_INDEX, 0);
        showTab(HomeTabElement.parseIndex(index));
        // Runs only on first creation, so rotation or process restore does not check again.
        if (savedInstanceState == null) {
            // 检查新版本，有新版本时弹出更新提示
            new VersionManager(this).checkVersion();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent without the extra leaves the current tab unchanged.
        if (intent.hasExtra(TAB_INDEX)) {
            showTab(HomeTabElement.parseIndex(intent.getIntExtra(TAB_INDEX, 0)));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // currentTab is null only if showTab has not yet run.
        if (currentTab != null) outState.putInt(TAB_INDEX, currentTab.getIndex());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 首页定位的权限结果交给LocationManager，授权后开始定位
        LocationManager.getInstance(this).onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 首页选择城市之后的回调，通知首页更换站点
        if (requestCode == 123 && resultCode == RESULT_FIRST_USER) {
            String siteName = data.getStringExtra("position");
            if (TextUtils.isEmpty(siteName)) return;
            SiteManager siteManager = SiteManager.getInstance(this);
            // A city from location must be one SiteManager knows and is mapped to its site name; a
            // picked name is used directly.
            if (data.getBooleanExtra("clickFromPositionCity", false)) {
                if (!siteManager.hasSite(siteName)) {
                    ToastUtil.showToast(this, "抱歉，当前城市暂且未开通该功能，敬请期待");
                    return;
                }
                siteName = siteManager.getSiteName(siteName);
            }
            // The site id is looked up from the final name, so the mapped name and its id stay
            // consistent.
            EventBus.getDefault().post(new SiteChangeEvent(siteName, siteManager.getSiteId(siteName)));
        }
    }

    @Override
    public void onClick(View view) {
        showTab((HomeTabElement) view.getTag());
    }

    /**
     * 显示标签页，已创建的Fragment隐藏保留
     */
    public void showTab(HomeTabElement element) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (HomeTabElement e : HomeTabElement.values()) {
            // Tags are enum names, so fragments restored by the FragmentManager after recreation
            // are found and reused instead of added twice.
            Fragment fragment = manager.findFragmentByTag(e.name());
            if (e == element) {
                if (fragment == null) {
                    // Created by class name through reflection, so each tab fragment needs a
                    // public no-argument constructor.
                    transaction.add(R.id.main_content, Fragment.instantiate(this, e.getFragmentClass().getName()), e.name());
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        // Allows state loss so a call after state is saved does not throw; the switch may then be
        // lost.
        transaction.commitAllowingStateLoss();
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            View tab = tabBar.getChildAt(i);
            // Reference comparison is enough because each enum constant has one instance.
            tab.setSelected(tab.getTag() == element);
        }
        currentTab = element;
    }
}
