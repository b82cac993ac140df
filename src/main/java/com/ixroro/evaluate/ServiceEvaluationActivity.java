/*
 * Shows two ServiceEvaluationListFragment pages, one per status code, in a ViewPager tied to a
 * TabLayout. After setup it requests each status's count and appends it to that tab's title.
 * statusCodes and statusTitles are paired by index, and titles is both handed to
 * EvaluationPagerAdapter and updated in place when counts arrive.
 */
package com.ixroro.evaluate;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.evaluate.model.ServiceListCount;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.util.JsonUtil;

import java.util.ArrayList;

import hxqc.mall.R;

/**
 * 服务评价：待评价 / 已评价 两个列表
 */
@Route(path = "/Main/ServiceEvaluationActivity")
public class ServiceEvaluationActivity extends BaseActivity2 {
    // 10：待评价，20：已评价
    private final String[] statusCodes = {"10", "20"};
    /**
     * Index-paired with statusCodes; titles are built from these, so both arrays must keep the
     * same length and order.
     */
    private final String[] statusTitles = {"待评价", "已评价"};
    private ArrayList<String> titles = new ArrayList<>();
    private EvaluationPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_evaluation);
        setTitle("服务评价");
        ArrayList<ServiceEvaluationListFragment> fragments = new ArrayList<>();
        for (int i = 0; i < statusCodes.length; i++) {
            titles.add(statusTitles[i]);
            fragments.add(ServiceEvaluationListFragment.newInstance(statusCodes[i]));
        }
        ViewPager viewPager = (ViewPager) findViewById(R.id.evaluation_pager);
        adapter = new EvaluationPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        final TabLayout tabLayout = (TabLayout) findViewById(R.id.evaluation_tabs);
        tabLayout.setupWithViewPager(viewPager);
        // Runs after setupWithViewPager so the tabs exist when a response arrives; each request
        // captures its own index.
        for (int i = 0; i < statusCodes.length; i++) {
            final int index = i;
            new EvaluationApi().getOrderListCount(statusCodes[i], new ApiResponseHandler(this, false, false) {
                @Override
                public void onSuccess(String content) {
                    ServiceListCount count = JsonUtil.fromJson(content, ServiceListCount.class);
                    // If the count can't be parsed, the tab keeps its plain title.
                    if (count == null) return;
                    // e.g. count 3 for index 0 gives "待评价(3)"; the base title comes from
                    // statusTitles, so repeated responses don't stack counts.
                    titles.set(index, statusTitles[index] + "(" + count.count + ")");
                    TabLayout.Tab tab = tabLayout.getTabAt(index);
                    // The tab text is set directly as well as in the list, and an index with no
                    // tab is skipped.
                    if (tab != null) tab.setText(titles.get(index));
                }
            });
        }
    }
}
