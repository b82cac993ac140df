/*
 * Drives the maintenance home screen for one vehicle. The host hands in the vehicle, search
 * keyword and brand groups, and the fragment fills the vehicle card and loads recommended
 * maintenance items through MaintenanceDataManager into the recommended list. Mileage edits on the
 * vehicle card are debounced through a Handler, then saved through AutoInfoManager and followed by
 * a fresh item load and a card refresh. The vehicle, keyword and shop fields are shared by the
 * host-facing setters, the load callbacks and the delayed handler. setAutoInfo and updateAuto
 * touch the views, so onViewCreated must have run first; onDestroy cancels any pending search and
 * releases the shared managers.
 */
package com.ixroro.mall.thirdshop.maintenance.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixroro.mall.auto.constants.AutoCacheManager;
import com.ixroro.mall.auto.data.AutoDataManager;
import com.ixroro.mall.auto.data.AutoInfoManager;
import com.ixroro.mall.auto.model.BrandGroup;
import com.ixroro.mall.auto.model.MyAuto;
import com.ixroro.mall.core.account.AccountManager;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.maintenance.adapter.OtherMaintenancePackageListAdapter;
import com.ixroro.mall.thirdshop.maintenance.data.MaintenanceDataManager;
import com.ixroro.mall.thirdshop.maintenance.data.MaintenanceSessionManager;
import com.ixroro.mall.thirdshop.maintenance.model.Mechanic;
import com.ixroro.mall.thirdshop.maintenance.model.ServiceAdviser;
import com.ixroro.mall.thirdshop.maintenance.model.maintenance.MaintenanceHome;
import com.ixroro.mall.thirdshop.maintenance.model.maintenance.MaintenanceItemGroup;
import com.ixroro.mall.thirdshop.maintenance.util.MaintenanceOrderLauncher;
import com.ixroro.mall.thirdshop.maintenance.views.AutoDetailView;
import com.ixroro.mall.thirdshop.maintenance.views.PackageListView;
import com.ixroro.mall.thirdshop.maintenance.views.PlatformRecommendedList;
import com.ixroro.mall.thirdshop.maintenance.views.ServiceAdviserListView;
import com.ixroro.mall.thirdshop.maintenance.views.TechnicianListView;
import com.ixroro.mall.thirdshop.model.ShopInfo;

import java.util.ArrayList;

public class MaintenanceFragment extends MaintenanceBaseFragment implements OtherMaintenancePackageListAdapter.OnMoreClickListener, OtherMaintenancePackageListAdapter.OnSeeDetailListener, PackageListView.OnPackageListener {
    private static final String TAG = "MaintenanceFragment";

    private LinearLayoutCompat maintenanceLayout;
    private AutoDetailView autoDetailView;
    private PlatformRecommendedList recommendedList;
    private ServiceAdviserListView adviserListView;
    private TechnicianListView technicianListView;
    private MaintenanceHome maintenanceHome;

    private ArrayList<ServiceAdviser> serviceAdvisers;
    private ArrayList<Mechanic> mechanics;
    /**
     * Starts as an empty vehicle rather than null, so a mileage edit before setAutoInfo still has
     * an object to write drivingDistance into.
     */
    private MyAuto autoInfo = new MyAuto();
    private String queryKey = "";
    /**
     * Starts as an empty object, so initViews hands a non-null shop to the recommended list when
     * setShopInfo has not been called first.
     */
    private ShopInfo shopInfo = new ShopInfo();

    public static MaintenanceFragment newInstance() {

        Bundle args = new Bundle();

        MaintenanceFragment fragment = new MaintenanceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_maintenance_home, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews(view);
        initLists();
        initHandlers();
        bindListeners();
    }

    /**
     * Called by the host once the views exist. It stores the vehicle and keyword here and on the
     * card, with the brand groups joined into one value by AutoInfoManager, then starts a remote
     * item load with that keyword.
     */
    public void setAutoInfo(MyAuto auto, String keyWord, ArrayList<BrandGroup> brandNames) {
        this.autoInfo = auto;
        autoDetailView.setAutoInfo(auto);
        autoDetailView.queryKey = keyWord;
        autoDetailView.brandNames = AutoInfoManager.getInstance().joinBrandNames(brandNames);
        this.queryKey = keyWord;
        loadMaintenanceItems(keyWord);
    }

    public void setShopInfo(ShopInfo shopInfo) {
        // Only stored here; the recommended list picks it up in initViews or at the next
        // successful load, since each onLoaded reassigns it.
        this.shopInfo = shopInfo;
    }

    private void initViews(View container) {
        maintenanceLayout = (LinearLayoutCompat) container.findViewById(R.id.maintenance_layout);

        autoDetailView = (AutoDetailView) container.findViewById(R.id.auto_data_card);
        recommendedList = (PlatformRecommendedList) container.findViewById(R.id.platform_recommended_list);
        recommendedList.shopInfo = shopInfo;
        adviserListView = (ServiceAdviserListView) container.findViewById(R.id.service_advisor_list);
        technicianListView = (TechnicianListView) container.findViewById(R.id.technician_list);
    }

    private void initLists() {
        serviceAdvisers = new ArrayList<>();
        mechanics = new ArrayList<>();
    }

    private void initHandlers() {

    }

    private static final int MSG_SEARCH = 1;
    private static final String HINT_KEY = "Hint";
    private static final int SEARCH_DELAY_MS = 500;
    /**
     * Built on the thread that creates the fragment, so delayed searches run on that thread's
     * Looper; only MSG_SEARCH messages do any work.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_SEARCH) {
                // The text of the mileage field becomes the vehicle's driving distance as is, with
                // no parsing.
                autoInfo.drivingDistance = msg.getData().getString(HINT_KEY);// 刷新车辆信息【用户切换或者更改里程】
                // Logged-in users get the vehicle stored under "switch_auto_json" and others under
                // "local_auto_info_json"; in both cases it is also stored under "local_auto_data".
                if (AccountManager.getInstance().isLogin(getContext())) {
                    AutoInfoManager.getInstance().save(getContext(), autoInfo, "switch_auto_json");
                } else {
                    AutoInfoManager.getInstance().save(getContext(), autoInfo, "local_auto_info_json");
                }
                AutoInfoManager.getInstance().save(hostActivity, autoInfo, "local_auto_data");

                // Same request setup as loadMaintenanceItems, but this path also refreshes the
                // vehicle card once items arrive.
                MaintenanceDataManager.getInstance().setAutoInfo(autoInfo);// 配保项目信息获取[切换车辆和更改里程]
                MaintenanceDataManager.getInstance().setSource("3");
                MaintenanceDataManager.getInstance().setQueryKey(queryKey);
                MaintenanceDataManager.getInstance().loadItems(hostActivity, new MaintenanceDataManager.MaintenanceDataCallback() {

                    @Override
                    public void onLoaded(ArrayList<MaintenanceItemGroup> commons, ArrayList<MaintenanceItemGroup> recommendations) {
                    }

                    @Override
                    public void onLoaded(ArrayList<MaintenanceItemGroup> recommendations, int amount) {
                        recommendedList.shopInfo = shopInfo;
                        recommendedList.setItems(recommendations, amount);
                        autoDetailView.refresh();
                    }

                    @Override
                    public void onFailed() {
                        recommendedList.setVisibility(View.GONE);
                    }
                });
            }
            // Returning false lets the Handler's own handleMessage run afterwards as well.
            return false;
        }
    });

    /**
     * The listener field is set by its initializer when the fragment is constructed, so it is
     * non-null by the time onViewCreated calls this.
     */
    private void bindListeners() {
        // 里程变换监听
        autoDetailView.setdrivenDistanceChangeListener(drivenDistanceListener);
    }

    @Override
    public void onDestroy() {
        // Dropping a queued search first keeps a delayed reload from running after the managers
        // below are released.
        handler.removeMessages(MSG_SEARCH);
        super.onDestroy();
        // These shared managers are released and cleared when the fragment itself is destroyed,
        // not merely when its view goes away.
        AutoDataManager.getInstance().release();
        MaintenanceSessionManager.getInstance(hostActivity).release();
        AutoInfoManager.getInstance().clear(hostActivity);
        AutoCacheManager.clearCache();
    }

    /**
     * 远程查询保养相关项目
     */
    private void loadMaintenanceItems(String keyWord) {
        // The vehicle, source and keyword are set on MaintenanceDataManager before loadItems,
        // which takes only the activity and the callback.
        autoDetailView.setAutoInfo(autoInfo);
        MaintenanceDataManager.getInstance().setAutoInfo(autoInfo);
        MaintenanceDataManager.getInstance().setSource("3");
        MaintenanceDataManager.getInstance().setQueryKey(keyWord);
        MaintenanceDataManager.getInstance().loadItems(hostActivity, new MaintenanceDataManager.MaintenanceDataCallback() {

            @Override
            public void onLoaded(ArrayList<MaintenanceItemGroup> commons, ArrayList<MaintenanceItemGroup> recommendations) {
            }

            @Override
            public void onLoaded(ArrayList<MaintenanceItemGroup> recommendations, int amount) {
                recommendedList.shopInfo = shopInfo;
                recommendedList.setItems(recommendations, amount);
            }

            @Override
            public void onFailed() {
                recommendedList.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onViewClick(View view) {
        view.getId();
    }

    @Override
    public void onSeeDetail(int position, OtherMaintenancePackageListAdapter.Type type) {
    }

    @Override
    public void onMoreClick(OtherMaintenancePackageListAdapter.Type type) {
        // Opens the order flow for the tapped package type with the current keyword and vehicle,
        // so values from the latest setAutoInfo or updateAuto apply.
        MaintenanceOrderLauncher.launch(hostActivity, queryKey, type, autoInfo);
    }

    /**
     * Swaps the vehicle and reloads items with the keyword kept from setAutoInfo, which is empty
     * if that was never called.
     */
    public void updateAuto(MyAuto autoInfo) {
        this.autoInfo = autoInfo;
        loadMaintenanceItems(queryKey);
        autoDetailView.setAutoInfo(autoInfo);
    }

    /**
     * 里程数变化
     */
    private AutoDetailView.OnDrivenDistanceChangeListener drivenDistanceListener = new AutoDetailView.OnDrivenDistanceChangeListener() {
        @Override
        public void onDrivenDistanceChanged(Editable s) {
            // Each change cancels the pending search and schedules a new one. For example, typing
            // "1", "12", "120" within 500 ms leaves a single message carrying "120", handled 500
            // ms after the last keystroke.
            handler.removeMessages(MSG_SEARCH);
            Message msg = new Message();
            msg.what = MSG_SEARCH;
            // getData creates the message's Bundle on first use, so the text can be put straight
            // into it.
            msg.getData().putString(HINT_KEY, s.toString());
            handler.sendMessageDelayed(msg, SEARCH_DELAY_MS);
        }
    };
}
