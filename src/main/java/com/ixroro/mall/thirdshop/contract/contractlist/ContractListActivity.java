/*
 * Hosts two paged tabs of contract lists. A FragmentStatePagerAdapter creates one
 * ContractListFragment per tab, and the TabLayout takes its tabs from that adapter. initView
 * subscribes the activity to its event bus. getEvent then rewrites one tab title from an incoming
 * event and notifies the adapter so the tabs refresh.
 */
package com.ixroro.mall.thirdshop.contract.contractlist;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.core.base.binding.DataBindingActivity;
import com.ixroro.mall.core.base.binding.DataBindingViewModel;
import com.ixroro.mall.core.model.Event;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.databinding.ActivityContractListBinding;

import org.greenrobot.eventbus.Subscribe;

@Route(path = "/4S/ContractListActivity")
public class ContractListActivity extends DataBindingActivity<ActivityContractListBinding, ContractListActivity.ContractListPresenter> {

    private FragmentStatePagerAdapter pagerAdapter;

    /**
     * Its length sets the page count and its entries are the tab titles; getEvent overwrites them
     * in place, so the array must keep two entries.
     */
    private String[] tabTitles = {"", ""};

    @Override
    public int getLayoutId() {
        return R.layout.activity_contract_list;
    }

    @Override
    public void initView() {
        Tool().eventBus.register(this);
        pagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public Fragment getItem(int position) {
                // The adapter calls this only when a page's fragment has to be created; the
                // position picks the status string passed to that fragment.
                return ContractListFragment.newInstance(position == 0 ? "" : "");
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles[position];
            }
        };
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.setCurrentItem(0);

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Must come after setAdapter: setupWithViewPager builds the tabs from the adapter's page
        // titles and rebuilds them when notifyDataSetChanged is called.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    @Subscribe
    public void getEvent(Event event) {
        // An event whose what is "10" retitles the second tab and "20" the first. The new title is
        // event.obj with ")" appended; any other what is ignored.
        if (event.what.equals("10")) {
            tabTitles[1] = "" + event.obj + ")";
            pagerAdapter.notifyDataSetChanged();
        } else if (event.what.equals("20")) {
            tabTitles[0] = "" + event.obj + ")";
            pagerAdapter.notifyDataSetChanged();
        }
    }

    public class ContractListPresenter extends DataBindingViewModel<ActivityContractListBinding> {

        @Override
        public void bind(ActivityContractListBinding binding) {
        }

    }
}
