/*
 * Lists maintenance packages page by page for the selected site. An optional brand filter is
 * chosen in a side drawer, and location coordinates are added when the user is in the selected
 * city. Query parameters live in the shared CarSelector's extraParams map: site, brand and
 * location changes edit that map and call refreshList, which restarts at the first page. Results
 * arrive in onLoaded or onError, which adjust currentPage and hasMore. The scroll listener
 * consults canLoadMore before calling onLoadMore for the next page. Location results are applied
 * on the main thread through a Handler.
 */
package com.ixroro.mall.thirdshop.maintainpackage.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.location.AMapLocation;
import com.ixroro.mall.auto.model.Brand;
import com.ixroro.mall.core.account.AccountManager;
import com.ixroro.mall.core.account.LocationManager;
import com.ixroro.mall.core.api.RequestFailView;
import com.ixroro.mall.core.location.CityNameUtils;
import com.ixroro.mall.core.location.LocationHelper;
import com.ixroro.mall.core.location.MapCoordinateConverter;
import com.ixroro.mall.core.location.ToastUtil;
import com.ixroro.mall.core.views.FilterFactorView;
import com.ixroro.mall.thirdshop.views.LoadMoreScrollListener;
import com.ixroro.mall.core.views.refresh.RefreshListener;
import com.ixroro.mall.site.BaseSiteActivity;
import com.ixroro.mall.site.SiteManager;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.activity.auto.activity.LoadMoreListener;
import com.ixroro.mall.thirdshop.activity.auto.carselect.CarSelector;
import com.ixroro.mall.thirdshop.activity.auto.carselect.SiteCarSelector;
import com.ixroro.mall.thirdshop.activity.auto.fragment.FilterBrandFragment;
import com.ixroro.mall.thirdshop.maintainpackage.a.MaintenancePackageAdapter;
import com.ixroro.mall.thirdshop.maintainpackage.model.MaintenancePackage;
import com.ixroro.mall.thirdshop.maintainpackage.navigation.MaintainPackageNavigator;
import com.ixroro.util.Logger;

import java.util.ArrayList;

import net.simonvt.menudrawer.OverlayDrawer;

@Route(path = "/MaintainPackage/ShopList")
public class MaintenancePackageListActivity extends BaseSiteActivity implements View.OnClickListener,
		LocationManager.LocationCallback, RefreshListener, CarSelector.MaintenancePackageCallback, LoadMoreListener,
		FilterBrandFragment.OnBrandSelectListener
{
	private static final String logTag = MaintenancePackageListActivity.class.getSimpleName();
	private Toolbar toolbar;
	private OverlayDrawer drawer;
	private FilterFactorView brandFilter;
	private FilterFactorView fakeBrandFilter;
	private RecyclerView recyclerView;
	private LoadMoreScrollListener scrollListener;
	private RequestFailView requestFailView;

	/**
	 * 列表适配器
	 */
	private MaintenancePackageAdapter adapter;
	private FilterBrandFragment brandFragment;
	private CarSelector listPresenter;
	private MyScroll scrollView;
	private View topBar;
	private LocationHelper locationHelper;

	@Override
	public void onSiteSelected(Bundle bundle) {
		// Coordinates are sent only when the located city matches the site shown in siteView.
		// Picking another site drops them, and returning to the located site puts back the last
		// known coordinates. The brand fragment also reloads its brands.
		listPresenter.extraParams.put("siteID", bundle.getString("siteID"));
		if (!currentCity.equals(siteView.getText().toString())) {
			listPresenter.extraParams.remove("latitude");
			listPresenter.extraParams.remove("longitude");
		} else if (currentLocation != null) {
			listPresenter.extraParams.put("latitude", Double.toString(currentLocation.latitude));
			listPresenter.extraParams.put("longitude", Double.toString(currentLocation.longitude));
		}
		refreshList();
		brandFragment.reloadBrands();
	}

	/**
	 * Paging state: pageSize items are requested per page, and currentPage is the page last
	 * requested. hasMore allows a further load only after a full page arrives.
	 */
	protected int pageSize = 20;
	protected int currentPage = 1;
	protected int firstPage = 1;
	protected boolean hasMore = false;
	private SiteManager cityManager;
	/**
	 * Site name of the located city. It stays empty until the first location result is applied,
	 * which affects whether refreshList shows distance.
	 */
	private String currentCity = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		cityManager = SiteManager.getInstance(this);
		setContentView(R.layout.activity_maintenance_package_list);
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		toolbar.setNavigationIcon(R.drawable.ic_back);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		locationHelper = new LocationHelper(this);
		scrollListener = new LoadMoreScrollListener(this);
		siteView = (TextView) findViewById(R.id.change_city);
		drawer = (OverlayDrawer) findViewById(R.id.drawer);
		recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
		recyclerView.addOnScrollListener(scrollListener);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		adapter = new MaintenancePackageAdapter(this);
		recyclerView.setNestedScrollingEnabled(false);
		recyclerView.setAdapter(adapter);


		requestFailView = (RequestFailView) findViewById(R.id.request_view);
		// The presenter is set up before anything can call refreshList, since every load reads
		// listPresenter.extraParams. Location is requested last, so its callback finds the
		// presenter, adapter and views ready.
		initPresenter();
		initBrandFilter();
		initViews();
		LocationManager.getInstance(this).startLocation(this, this);
	}

	private void initViews() {
		scrollView = (MyScroll) findViewById(R.id.scroll_view);
		brandFilter = (FilterFactorView) findViewById(R.id.filter_brand);
		topBar = scrollView.findViewById(R.id.top_bar_maintain_root);

		// A pinned second copy of the filter bar, holding its own brand filter view with the same
		// id.
		final ViewGroup fakerView = (ViewGroup) findViewById(R.id.faker_view);
		fakeBrandFilter = (FilterFactorView) fakerView.findViewById(R.id.filter_brand);

		brandFilter.setOnClickListener(this);
		fakeBrandFilter.setOnClickListener(this);

		// show the pinned copy of the filter bar once the real one scrolls out of view
		scrollView.setScrollListener(new MyScroll.ScrollListener() {
			@Override
			public void onScrolled(View view, int l, int t, int oldl, int oldt) {
				Logger.log(logTag, "" + topBar.getTop());
				// t is the scroll view's vertical offset. Once it reaches the top bar's position,
				// e.g. t 480 with the top bar at 450, the pinned copy is shown; scrolling back
				// above it hides the copy. The visibility checks skip redundant calls on each
				// scroll event.
				if (t >= topBar.getTop()) {
					if (fakerView.getVisibility() != View.VISIBLE)
						fakerView.setVisibility(View.VISIBLE);
				} else {
					if (fakerView.getVisibility() != View.GONE)
						fakerView.setVisibility(View.GONE);
				}

			}
		});
	}

	private void initBrandFilter() {
		android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		brandFragment = new FilterBrandFragment();
		brandFragment.setOnBrandSelectListener(this);
		transaction.add(R.id.mdMenu, brandFragment);
		transaction.commit();
	}

	private void refreshList() {
		// Distance and the location icon are shown only when the displayed site name equals the
		// located city. Resetting to firstPage makes onLoaded clear the adapter instead of
		// appending.
		updateLocationIcon(currentCity.equals(siteView.getText().toString()));
		adapter.setShowDistance(currentCity.equals(siteView.getText().toString()));
		currentPage = firstPage;
		listPresenter.loadMaintenancePackages(MaintenancePackageListActivity.this, currentPage, pageSize,
				listPresenter.extraParams, MaintenancePackageListActivity.this);
	}

	@Override
	public void onClick(View v) {
		// Both brand filter views share this id, so either one opens the drawer. The fragment is
		// created again if it is missing.
		if (v.getId() == R.id.filter_brand) {
			if (brandFragment == null) {
				initBrandFilter();
			}
			drawer.openMenu();
		}
	}

	@Override
	public void onBrandSelected(Brand brand) {
		drawer.closeMenu();
		// A null brand means no brand limit. The filter is cleared and the list refreshed only if
		// a brand was set, so choosing it again does nothing.
		if (brand == null) {
			if (listPresenter.extraParams.containsKey("brand")) {
				listPresenter.extraParams.remove("brand");
				refreshList();
				brandFilter.setValue("不限", false);
				fakeBrandFilter.setValue("不限", false);
				listPresenter.setBrand((Brand) null);
			}
			return;
		}
		// A brand without a name is rejected with a toast and leaves the current filter unchanged.
		if (brand.brandName == null) {
			ToastUtil.show(this, "该品牌不存在");
			drawer.closeMenu();
			return;
		}
		brandFilter.setValue(brand.brandName, true);
		fakeBrandFilter.setValue(brand.brandName, true);
		// Both labels update every time, but a reload happens only when the name differs from the
		// current parameter.
		if (!brand.brandName.equals(listPresenter.extraParams.get("brand"))) {
			listPresenter.extraParams.put("brand", brand.brandName);
			refreshList();
		}
		listPresenter.setBrand(brand);
	}

	public void initPresenter() {
		// Uses the site-wide selector instance and seeds it with the site group id.
		listPresenter = SiteCarSelector.getSiteInstance();
		listPresenter.extraParams.put("siteID", super.siteGroupId);
	}

	public CarSelector getPresenter() {
		return listPresenter;
	}

	/**
	 * Called from onDestroy. It resets the presenter and releases the site manager, skipping
	 * either one when it is null.
	 */
	public void releaseResources() {
		if (listPresenter != null) {
			listPresenter.reset();
		}
		if (cityManager != null) {
			cityManager.release();
		}
	}


	private void showEmptyResult() {
		requestFailView.setEmptyDescription("未找到结果");
		requestFailView.setRequestViewType(RequestFailView.RequestViewType.empty);
		requestFailView.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		releaseResources();
	}

	@Override
	public boolean canLoadMore() {
		return hasMore;
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		// Cleared before the request so that canLoadMore reports false and the scroll listener
		// cannot start a second load of the same page; onLoaded sets it again. The page number is
		// advanced before the call.
		hasMore = false;
		listPresenter.loadMaintenancePackages(MaintenancePackageListActivity.this, ++currentPage, pageSize,
				listPresenter.extraParams, MaintenancePackageListActivity.this);
	}

	@Override
	public void onLoaded(ArrayList<MaintenancePackage> maintain4CProducts) {
		// An empty result on the first page shows the empty view. In every empty case currentPage
		// steps back by one, floored at 1: an empty page 3 leaves it at 2, and an empty page 1
		// stays at 1.
		if (maintain4CProducts == null || maintain4CProducts.size() < 1) {
			if (currentPage == firstPage) {
				showEmptyResult();
			}
			currentPage = --currentPage < 1 ? 1 : currentPage;
			return;
		}
		// A full page means there may be more data. With pageSize 20, receiving 20 items sets
		// hasMore to true, while 15 items set it to false.
		hasMore = maintain4CProducts.size() >= pageSize;
		// The first page replaces the list and scrolls to the top; later pages are appended.
		if (currentPage == firstPage) {
			adapter.clearPackages();
			recyclerView.scrollToPosition(0);
		}
		adapter.addPackages(maintain4CProducts);
		if (requestFailView.getVisibility() == View.VISIBLE) {
			requestFailView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onError() {
		// A failure rolls the page counter back the same way, floored at 1, and shows the empty
		// view.
		currentPage = --currentPage < 1 ? 1 : currentPage;
		showEmptyResult();
	}

	public void toMyMaintenancePackage(View view) {
		// The user's own packages open only after the login check succeeds.
		AccountManager.getInstance().checkLogin(mContext, new AccountManager.LoginCallback() {
			@Override
			public void onLoginSuccess() {
				MaintainPackageNavigator.startMyMaintainPackage(mContext);
			}
		});
	}

	private Handler handler = new Handler();

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		Logger.log("AMapLocationControl", "Activity onRequestPermissionResult");
		// location permission request
		if (requestCode == LocationManager.REQUEST_PERMISSION_CODE)
			LocationManager.getInstance(this).onRequestPermissionResult(requestCode, permissions, grantResults);
	}

	@Override
	public void onLocationSuccess(AMapLocation aMapLocation) {
		// Coordinates are passed as strings, matching the string values that the error path
		// supplies from LocationHelper.
		applyLocation(aMapLocation.getLatitude() + "", aMapLocation.getLongitude() + "",
				CityNameUtils.getCityOrDistrict(aMapLocation));
	}

	@Override
	public void onLocationError(AMapLocation aMapLocation) {
		// On a location error, the values stored by LocationHelper are used instead.
		applyLocation(locationHelper.getLatitude(), locationHelper.getLongitude(), locationHelper.getCity());
	}

	private void applyLocation(final String latitude, final String longitude, final String city) {
		// Posted to a handler created with the activity, so the update and refresh run on that
		// thread whatever thread the callback came from.
		handler.post(new Runnable() {
			@Override
			public void run() {
				try {
					// Converts from GCJ-02 to BD-09. A parse failure is only logged and leaves
					// currentLocation as it was, so older coordinates, if there are any, are still
					// sent.
					currentLocation = MapCoordinateConverter.gcj02ToBd09(Double.parseDouble(latitude),
							Double.parseDouble(longitude));
				} catch (Exception e) {
					Logger.log(MaintenancePackageListActivity.class.getSimpleName(), e.getMessage());
				}
				if (currentLocation != null) {
					listPresenter.extraParams.put("latitude", Double.toString(currentLocation.latitude));
					listPresenter.extraParams.put("longitude", Double.toString(currentLocation.longitude));
				}
				// The city is mapped to a site name. refreshList then compares it with siteView's
				// text to decide whether distances are shown.
				currentCity = cityManager.getSiteName(city);
				checkSiteChange();
				refreshList();
			}
		});
	}
}
