/*
 * Collects a VIN from the input view, checks it, makes sure the user is logged in, and then
 * queries maintenance data for that VIN before moving on to the order confirmation screen.
 * clickToQuery runs the checks in order: the view's own check, then an empty-VIN dialog, then a
 * toast for fewer than 17 characters, then the login test. A logged-in user goes straight to
 * onLoginSuccess. Otherwise a tip dialog's confirm button passes this activity to checkLogin as
 * its LoginCallback. onLoginSuccess sends the current VIN and routes on the parsed result.
 * getAdvantages turns three parallel arrays into display beans.
 */
package com.ixroro.aroundservice.maintenancerecord.activity;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.aroundservice.maintenance.MaintenanceApi;
import com.ixroro.aroundservice.maintenancerecord.model.AdvantageBean;
import com.ixroro.aroundservice.maintenancerecord.navigation.MaintenanceRouter;
import com.ixroro.aroundservice.maintenancerecord.view.VINInputView;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.activity.HXWebActivity;
import com.ixroro.mall.core.account.AccountManager;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.location.OrderListNavigator;
import com.ixroro.mall.core.location.ToastUtil;
import com.ixroro.mall.core.model.MaintenanceQueryResult;
import com.ixroro.util.JsonUtil;
import com.ixroro.util.Logger;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import hxqc.mall.R;

/**
 * Registered with ARouter under this path, so it is opened by path string rather than by class
 * reference.
 */
@Route(path = "/MaintenanceQuery/QueryActivity")
public class MaintenanceHistoryQueryActivity extends BaseActivity2 implements AccountManager.LoginCallback {
    private static final String TAG = MaintenanceHistoryQueryActivity.class.getSimpleName();

    /**
     * One API client per activity instance; in this class only onLoginSuccess uses it.
     */
    private MaintenanceApi maintenanceApi = new MaintenanceApi();
    private boolean vinRequired = true;

    private VINInputView vinInput;

    /**
     * Both dialogs are built on first need and kept in these fields, so later taps reuse the same
     * instance instead of building another.
     */
    private AlertDialog loginTipDialog;
    private AlertDialog vinTipDialog;
    private int queryCount;
    /**
     * Parallel arrays: index i of the images, labels and descriptions describes the same
     * advantage, and all three hold six entries. getAdvantages loops over the image array's
     * length, so the other two must never be shorter.
     */
    private int advantageImages[] = new int[]{
            R.drawable.advantage_brand, R.drawable.advantage_presentation,
            R.drawable.advantage_interpretation, R.drawable.advantage_24hour,
            R.drawable.advantage_refund, R.drawable.advantage_free};
    private String advantageLabels[] = new String[]{
            "品牌全面", "秒出报告", "专业解读", "24小时", "超时退款", "免费更新"};
    private String advantageDescriptions[] = new String[]{
            "107个品牌，覆盖98%主流品牌", "高效查询，最快一秒", "解读式报告，档案、事故、历程分析",
            "支持部分品牌24小时查询", "即时退款，报告免费", "报告有变，免费更新"};
    private int advantageIndexes[];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintenance_history_query);

        // The VIN is always read from this view on demand, both when validating and when sending
        // the query.
        vinInput = (VINInputView) findViewById(R.id.vin_input);
    }

    /**
     * Builds one AdvantageBean per image in array order; a new list is returned on every call.
     */
    public List<AdvantageBean> getAdvantages() {
        List<AdvantageBean> list = new ArrayList<>();
        advantageIndexes = new int[advantageImages.length];
        for (int idx = 0; idx < advantageImages.length; idx++) {
            AdvantageBean bean = new AdvantageBean();
            bean.imageID = advantageImages[idx];
            bean.label = advantageLabels[idx];
            bean.describe = advantageDescriptions[idx];
            list.add(bean);
        }
        return list;
    }

    /**
     * 如何获取VIN码
     */
    public void clickToKnowVIN(final View v) {
        // Options handed to the H5 navigator together with the title and the help-page URL built
        // by MaintenanceApi.
        final Bundle bundle = new Bundle();
        bundle.putBoolean("toHome", false);
        bundle.putBoolean("forbidRefresh", true);

        OrderListNavigator.toH5ActivityBundle(mContext, HXWebActivity.class,
                "帮助中心", MaintenanceApi.buildQueryUrl("whatVin.html"), bundle);
    }

    /**
     * Uses the same router call as the report-tip link on the order confirmation screen, so both
     * open the same query-time page.
     */
    public void clickToKnowQueryTime(View v) {
        MaintenanceRouter.clickToKnowQueryTime(this);
    }

    /**
     * 查询，先判断 VIN 码是否为空，VIN 码是否正确。
     */
    public void clickToQuery(View v) {
        Logger.debug("dev_log", vinInput.getVINString());
        // If the view's own check rejects the input, the method stops here, before any dialog or
        // toast of this class.
        if (!vinInput.checkInput())
            return;

        // Example: an empty VIN shows the tip dialog. A 10-character VIN passes this test but
        // fails the length check below, so the toast shows and no request is sent. Only a VIN of
        // 17 or more characters reaches the login step.
        if (TextUtils.isEmpty(vinInput.getVINString())) {
            if (vinTipDialog == null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_vin_input_login_tip, null);
                TextView content = (TextView) dialogView.findViewById(R.id.dialog_content);
                content.setText("请输入您的VIN码");
                dialogView.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vinTipDialog.dismiss();
                    }
                });
                builder.setView(dialogView);
                vinTipDialog = builder.create();
            }

            // The isShowing guard keeps a second show call off a dialog that is already on screen.
            if (!vinTipDialog.isShowing())
                vinTipDialog.show();

            return;
        } else if (vinInput.getVINString().length() < 17) {
            ToastUtil.showToast(mContext, "请检查VIN码是否填写完整");
            return;
        }

        // 先登录再查询
        if (!AccountManager.getInstance().isLogin(mContext)) {
            if (loginTipDialog == null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_vin_input_login_tip, null);
                dialogView.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The activity itself is the LoginCallback here, the interface whose
                        // onLoginSuccess sends the query.
                        AccountManager.getInstance().checkLogin(MaintenanceHistoryQueryActivity.this.mContext, MaintenanceHistoryQueryActivity.this);
                        loginTipDialog.dismiss();
                    }
                });
                builder.setView(dialogView);
                loginTipDialog = builder.create();
            }

            if (!loginTipDialog.isShowing())
                loginTipDialog.show();
        } else {
            onLoginSuccess();
        }
    }

    @Override
    public void onLoginSuccess() {
        // The VIN is read again from the view at request time rather than carried over from
        // clickToQuery.
        maintenanceApi.queryMaintenance(vinInput.getVINString(), new ApiResponseHandler(mContext, true) {
            @Override
            public void onSuccess(String content) {
                MaintenanceQueryResult result = JsonUtil.fromJson(content, MaintenanceQueryResult.class);
                // A null parse result is reported to the user as a VIN to recheck. A non-null
                // result travels with the VIN to the order confirmation screen.
                if (result != null) {
                    MaintenanceRouter.openOrderConfirm(mContext, vinInput.getVINString(), result);
                } else {
                    ToastUtil.showToast(mContext, "请检查VIN码是否填写正确");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
                super.onFailure(statusCode, headers, content, error);
            }
        });
    }
}
