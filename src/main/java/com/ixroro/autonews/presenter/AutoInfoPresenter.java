/*
 * Loads the info home page. Categories go to an AutoInfoView. A single home-data request feeds two
 * consumers, the home view and a separate calendar callback, so the calendar makes no request of
 * its own.
 */
package com.ixroro.autonews.presenter;

import com.ixroro.autonews.model.AutoInfoTypeModel;
import com.ixroro.autonews.model.AutoInformationModel;
import com.ixroro.autonews.model.pojos.AutoInfoHomeData;
import com.ixroro.autonews.model.pojos.InfoType;
import com.ixroro.autonews.view.AutoInfoView;
import com.ixroro.autonews.view.HomeDataView;
import com.ixroro.mall.auto.callback.Callbacks;

import java.util.ArrayList;

/**
 * 资讯首页：分类与首页数据
 */
public class AutoInfoPresenter {

    public void loadInfoTypes(final AutoInfoView view, AutoInfoTypeModel model) {
        model.loadInfoTypes(new Callbacks.ResultCallback<ArrayList<InfoType>>() {
            @Override
            public void onSuccess(ArrayList<InfoType> response) {
                // A null or empty category list shows a no-data message, and showResult is not
                // called.
                if (response == null || response.isEmpty()) {
                    view.renderMessage("暂无数据");
                } else {
                    view.showResult(response);
                }
            }

            @Override
            public void onFailure(boolean isConnectFailure) {
                view.renderMessage("加载失败");
            }
        });
    }

    /**
     * 首页数据同时交给资讯列表与新车日历
     */
    public void loadHomeData(final HomeDataView homeView, final Callbacks.ResultCallback<AutoInfoHomeData> calendarCallback, AutoInformationModel model) {
        model.loadHomeData(new Callbacks.ResultCallback<AutoInfoHomeData>() {
            @Override
            public void onSuccess(AutoInfoHomeData response) {
                // The home view is updated before the calendar callback, and both receive the same
                // response object.
                homeView.showHomeData(response);
                calendarCallback.onSuccess(response);
            }

            @Override
            public void onFailure(boolean isConnectFailure) {
                homeView.showError("加载失败");
                // The calendar callback gets the original connection-failure flag, while the home
                // view gets only a generic message.
                calendarCallback.onFailure(isConnectFailure);
            }
        });
    }
}
