/*
 * Shows the points home as a web page with a toolbar and two bottom-bar buttons. onCreate finds
 * the buttons, sets the toolbar title and the rules menu item, loads the choose-car page, and then
 * attaches click listeners. Clicks on the buttons go to onClick, which opens the maintenance
 * screens. getLayoutId returns the bottom-bar layout, and that is where findViewById finds the two
 * buttons.
 */
package com.ixroro.mall.pointstore.ui.homepage;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.activity.HXWebActivity;
import com.ixroro.mall.auto.util.AutoNavigator;
import com.ixroro.mall.core.api.ApiUrls;
import com.ixroro.mall.core.location.ViewSizeUtils;
import com.ixroro.mall.core.views.customtoolbar.CustomToolBar;
import com.ixroro.mall.pointstore.R;
import com.ixroro.mall.pointstore.helper.PointNavigator;

@Route(path = "/PointStore/PointHomeWebPageActivity")
public class PointHomeWebPageActivity extends HXWebActivity implements View.OnClickListener {
    private static final String CHOOSE_CAR_PATH = "/Shop/Article/Index/Choosecar";
    /**
     * Only assigned by addBottomBar, which inflates its own copy of the bottom-bar layout.
     */
    View bottomBarView;
    private CustomToolBar toolBar;
    private TextView baoyangButton;
    private TextView repairButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters. findBottomBarButtons finds the two buttons that setBottomBarListeners
        // sets listeners on, so swapping them throws a NullPointerException.
        // initToolbarAndLoadPage needs toolBar from createToolbar.
        findBottomBarButtons();
        initToolbarAndLoadPage();
        setBottomBarListeners();
    }

    private void setBottomBarListeners() {
        baoyangButton.setOnClickListener(this);
        repairButton.setOnClickListener(this);
    }

    private void initToolbarAndLoadPage() {
        // title is inherited from the base activity. toolBar is set by createToolbar during
        // super.onCreate.
        toolBar.setTitle(title);
        toolBar.addMenuItem("积分规则").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PointNavigator.toPointRules(mContext);
            }
        });
        // Loads the choose-car page under ApiUrls.host.
        webView.loadUrl(ApiUrls.host + CHOOSE_CAR_PATH);

    }

    private void findBottomBarButtons() {
        // Both lookups depend on the layout from getLayoutId already being in the activity's view
        // tree once super.onCreate has returned.
        baoyangButton = (TextView) findViewById(R.id.baoyang);
        repairButton = (TextView) findViewById(R.id.repair);
    }

    private void addBottomBar() {
        refreshFrame.setVisibility(View.VISIBLE);
        bottomBarView = getLayoutInflater().inflate(R.layout.view_point_homepage_bottombar, parentLayout, false);
        RelativeLayout relativeLayout = new RelativeLayout(this);
        relativeLayout.setVerticalGravity(Gravity.BOTTOM);
        parentLayout.removeView(refreshFrame);
        parentLayout.addView(relativeLayout);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        relativeLayout.addView(bottomBarView, layoutParams);

        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams2.bottomMargin = ViewSizeUtils.getViewHeight(bottomBarView);

        relativeLayout.addView(refreshFrame, layoutParams2);
        getView(bottomBarView, R.id.baoyang).setOnClickListener(this);
        getView(bottomBarView, R.id.repair).setOnClickListener(this);
    }

    @Override
    protected void initActionBar() {

    }

    @Override
    protected Toolbar createToolbar() {
        // Inflated without being attached and kept in toolBar for initToolbarAndLoadPage.
        toolBar = (CustomToolBar) getLayoutInflater().inflate(R.layout.toolbar_point_homepage, parentLayout, false);
        return toolBar;
    }

    @Override
    public void onClick(View view) {
        // Routes by view id. baoyang opens maintenance, repair opens the maintenance tab with 22
        // passed on as given, and any other id does nothing.
        int id = view.getId();
        if (id == R.id.baoyang) {
            AutoNavigator.toMaintenance(mContext);
        } else if (id == R.id.repair) {
            AutoNavigator.toMaintenanceTab(mContext, 22);
        }
    }

    @Override
    protected int getLayoutId() {
        // This layout supplies the baoyang and repair views that findBottomBarButtons looks up.
        return R.layout.view_point_homepage_bottombar;
    }
}
