/*
 * Builds a ViewPager of fragments, one per auto, using ScoreManagerFragment pages with
 * FragmentListPagerAdapter when the source flag is 38 and ScoreManagerFragment2 pages with
 * ScoreFragmentStatePagerAdapter otherwise. When the intent carries a non-empty myAutoList string,
 * it is taken as a single auto ID and that one page is set up directly. Otherwise, after a login
 * check, the user's autos are fetched and a fragment is added for each. Event bus posts of
 * key_data_page move the pager to the Integer page they carry.
 */
package com.ixroro.mall.scoremanager.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.auto.callback.Callbacks;
import com.ixroro.mall.auto.data.AutoManager;
import com.ixroro.mall.auto.model.MyAuto;
import com.ixroro.mall.core.account.AccountManager;
import com.ixroro.mall.core.model.Event;
import com.ixroro.mall.scoremanager.adapter.FragmentListPagerAdapter;
import com.ixroro.mall.scoremanager.adapter.ScoreFragmentStatePagerAdapter;
import com.ixroro.mall.scoremanager.fragment.ScoreManagerFragment;
import com.ixroro.mall.scoremanager.fragment.ScoreManagerFragment2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import hxqc.mall.R;

/**
 * 积分管理Activity
 */
@Route(path = "/ScoreManager/score_manager_info")
public class ScoreManagerActivityV2 extends BaseActivity2 {

    private static final String logTag = "Log.J";
    /**
     * Auto ID taken from the myAutoList extra, which here is a String rather than a list.
     */
    String addedAutoId;
    private ViewPager viewPager;
    private int sourceFlag;
    private int pageIndex = 0;
    /**
     * Only one of these two lists is filled, chosen by sourceFlag; setupAdapter reads the same
     * flag to pick the list it pages through.
     */
    private List<ScoreManagerFragment2> scoreList = new ArrayList<>();
    private List<ScoreManagerFragment> fundList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_manager);
        Tool().eventBus.register(this);

        viewPager = (ViewPager) findViewById(R.id.score_manager_view_pager);

        loadAutoList();
    }

    /**
     * 如果传入MyAuto的ID则获取并显示，其他情况则通过AccountManager判断登录，请求我的车辆。
     */
    private void loadAutoList() {
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            if (!TextUtils.isEmpty(bundle.getString("key_data_flag_activity"))) {
                // sourceFlag must be set before addAutoData, because that method puts each
                // fragment into fundList or scoreList according to the flag.
                sourceFlag = Integer.valueOf(bundle.getString("key_data_flag_activity", "0"));
                if (sourceFlag == 33) {
                    getSupportActionBar().setTitle("积分明细");
                } else if (sourceFlag == 34) {
                    getSupportActionBar().setTitle("我的积分管理");
                }else if (sourceFlag == 38){
                    getSupportActionBar().setTitle("维修基金明细");
                }
            }
            if (bundle.containsKey("myAutoList")) {
                addedAutoId = bundle.getString("myAutoList");
                if (!TextUtils.isEmpty(addedAutoId)) {
                    addAutoData(addedAutoId);
                    setupAdapter();
                    // Returns so that no login check or auto fetch runs when a single auto ID was
                    // given.
                    return;
                }
            }
        }
        AccountManager.getInstance().checkLogin(this, new AccountManager.LoginCallback() {

            @Override
            public void onLoginSuccess() {
                AutoManager.getInstance().fetchMyAutoList(ScoreManagerActivityV2.this, 1, 999, "false", new Callbacks.ResultCallback<ArrayList<MyAuto>>() {
                    @Override
                    public void onSuccess(ArrayList<MyAuto> myAutos) {
                        if (myAutos != null && !myAutos.isEmpty()) {
                            for (MyAuto myAuto : myAutos) {
                                addAutoData(myAuto.myAutoID);
                            }
                        }
                        // Called even when no autos arrive, which gives the pager an adapter with
                        // no pages.
                        setupAdapter();
                    }

                    @Override
                    public void onFailure(boolean error) {

                    }
                });
            }
        });
    }

    /**
     * Example: with sourceFlag 38, the ID a1 becomes a ScoreManagerFragment in fundList; any other
     * flag puts a ScoreManagerFragment2 in scoreList.
     */
    private void addAutoData(String autoId) {
        if (sourceFlag == 38) {
            ScoreManagerFragment fragment = ScoreManagerFragment.newInstance(autoId);
            fundList.add(fragment);
        } else {
            ScoreManagerFragment2 fragment = ScoreManagerFragment2.newInstance(autoId);
            scoreList.add(fragment);
        }
    }

    private void setupAdapter(){
        if (sourceFlag == 38) {
            viewPager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), fundList));
        } else {
            viewPager.setAdapter(new ScoreFragmentStatePagerAdapter(getSupportFragmentManager(), scoreList));
        }
        viewPager.setBackgroundColor(getResources().getColor(R.color.toolbar_background));
    }

    @Subscribe
    public void getEventData(Event event) {
        // Car-list refresh events are ignored by this screen.
        if (event.what.equals("refresh_car_list_action")) {
            return;
        }
        if (event.what.equals("key_data_page")) {
            // The event's obj must be an Integer; any other type throws ClassCastException on the
            // cast.
            viewPager.setCurrentItem((Integer) event.obj);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
