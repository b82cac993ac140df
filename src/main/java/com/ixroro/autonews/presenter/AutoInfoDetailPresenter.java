/*
 * Turns model callbacks into view calls for four loads: categories, home data, an info detail and
 * the new-car calendar. Each method receives both the view and the model as arguments, and the
 * class keeps no fields, so one instance can serve several screens. Home-data loading is handed
 * unchanged to AutoInfoPresenter.
 */
package com.ixroro.autonews.presenter;

import com.ixroro.autonews.model.AutoCalendarModel;
import com.ixroro.autonews.model.AutoInfoDetailModel;
import com.ixroro.autonews.model.AutoInfoTypeModel;
import com.ixroro.autonews.model.AutoInformationModel;
import com.ixroro.autonews.model.pojos.AutoCalendar;
import com.ixroro.autonews.model.pojos.AutoInfoDetail;
import com.ixroro.autonews.model.pojos.AutoInfoHomeData;
import com.ixroro.autonews.model.pojos.InfoType;
import com.ixroro.autonews.view.AutoInfoLoadView;
import com.ixroro.autonews.view.HomeDataView;
import com.ixroro.autonews.view.TextResultView;
import com.ixroro.mall.auto.callback.Callbacks;

import java.util.ArrayList;

/**
 * 资讯分类、首页、详情与新车日历的加载
 */
public class AutoInfoDetailPresenter {

    /**
     * A null list and an empty list show the same no-data message. Any failure shows one
     * load-failed message, whether or not it was a connection failure.
     */
    public void loadInfoTypes(final AutoInfoLoadView view, AutoInfoTypeModel model) {
        model.loadInfoTypes(new Callbacks.ResultCallback<ArrayList<InfoType>>() {
            @Override
            public void onSuccess(ArrayList<InfoType> response) {
                if (response == null || response.isEmpty()) {
                    view.renderMessage("暂无数据");
                } else {
                    view.renderData(response);
                }
            }

            @Override
            public void onFailure(boolean isConnectFailure) {
                view.renderMessage("加载失败");
            }
        });
    }

    public void loadHomeData(HomeDataView homeView, Callbacks.ResultCallback<AutoInfoHomeData> calendarCallback, AutoInformationModel model) {
        // A new AutoInfoPresenter does the work, and it also forwards the result to
        // calendarCallback.
        new AutoInfoPresenter().loadHomeData(homeView, calendarCallback, model);
    }

    public void requestDetail(String infoID, final AutoInfoLoadView<AutoInfoDetail> view, AutoInfoDetailModel model) {
        model.loadDetail(infoID, new Callbacks.ResultCallback<AutoInfoDetail>() {
            @Override
            public void onSuccess(AutoInfoDetail response) {
                // The detail is rendered first, and the loading state is hidden afterwards.
                view.renderData(response);
                view.hideLoading();
            }

            @Override
            public void onFailure(boolean isConnectFailure) {
                // isConnectFailure is ignored; every failure gets the same message.
                view.renderMessage("加载失败");
            }
        });
    }

    public void loadAutoCalendar(String year, final TextResultView<ArrayList<AutoCalendar>> view, AutoCalendarModel model) {
        model.loadCalendar(year, new Callbacks.ResultCallback<ArrayList<AutoCalendar>>() {
            @Override
            public void onSuccess(ArrayList<AutoCalendar> response) {
                // Null is turned into an empty list, so the view always receives a list.
                view.setResult(response == null ? new ArrayList<AutoCalendar>() : response);
            }

            @Override
            public void onFailure(boolean isConnectFailure) {
                view.showWarning("加载失败");
            }
        });
    }
}
