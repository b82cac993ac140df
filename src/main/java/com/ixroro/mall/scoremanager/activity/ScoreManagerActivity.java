/*
 * Shows score details for a user's autos, one ViewPager page per auto. The auto list comes from
 * the launching intent's extras or, when those hold none, from AutoManager, where only autos with
 * authenticated equal to 1 are kept. Either path inflates the page views, binds the pager adapter,
 * shows the current page and asks for the first page of bills. Selecting a page resets paging and
 * rebinds that page's widgets into shared fields, so the list, adapter and fail view fields always
 * point at the most recently shown page. Scrolling the bill list to its end raises pageNumber and
 * requests the next page.
 */
package com.ixroro.mall.scoremanager.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixroro.bill.model.ScoreBill;
import com.ixroro.bill.model.ScoreBillList;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.auto.data.AutoManager;
import com.ixroro.mall.auto.callback.Callbacks;
import com.ixroro.mall.auto.model.MyAuto;
import com.ixroro.mall.core.api.RequestFailView;
import com.ixroro.mall.core.api.H5UrlBuilder;
import com.ixroro.mall.core.location.BaseNavigator;
import com.ixroro.mall.core.location.ImageLoader;
import com.ixroro.mall.core.model.Event;
import com.ixroro.mall.pointstore.util.AutoEventHelper;
import com.ixroro.mall.scoremanager.adapter.ScoreBillExpandableAdapter;
import com.ixroro.mall.scoremanager.adapter.ScorePagerAdapter;
import com.ixroro.util.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import hxqc.mall.R;

@Deprecated

public class ScoreManagerActivity extends BaseActivity2 {
	private static final String logTag = "Log.J";
	
	/**
	 * Parsed from the key_data_flag_activity extra; 33 and 34 choose the action bar title in
	 * showPage, and any other value leaves the title unchanged.
	 */
	private int sourceFlag;

	private ExpandableListView billListView;
	
	private Button useScoreButton;
	private TabLayout tabLayout;
	
	private ViewPager viewPager;
	private ScorePagerAdapter pagerAdapter;
	private List<View> pageViews;
	
	/**
	 * These widget fields are reassigned by every showPage call to the views of the page being
	 * shown; they are not kept per page.
	 */
	private TextView obtainScoreText;
	private TextView consumeScoreText;
	private TextView autoScoreText;
	private RequestFailView failView;
	
	private ScoreBillExpandableAdapter billAdapter;
	
	/**
	 * Holds the autos shown, index-aligned with pageViews, so pager position i displays
	 * autoList.get(i).
	 */
	private ArrayList<MyAuto> autoList;
	private Map<Integer, ArrayList<ScoreBillList>> billListMap;
	private ArrayList<ScoreBill> scoreBills;
	private ScoreBill scoreBill;
	/**
	 * Labels for the three tabs added to each page's TabLayout, in the order all, obtained,
	 * consumed.
	 */
	private String[] tabTitles = {"全部积分", "获得积分", "消费积分"};
	
	private int autoCount = 0;
	/**
	 * Index of the shown pager page, also used as the index into autoList and pageViews.
	 */
	private int currentPage = 0;
	/**
	 * Flat position of the last visible list row, updated by onScroll and compared with the bill
	 * count when scrolling stops.
	 */
	private int lastVisibleItem;
	private View.OnClickListener nextClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Logger.debug(logTag, "Next: " + currentPage);
			// Bounded by autoList.size(), so on the last page this does nothing; with three autos
			// and currentPage 2, the test 3 < 3 fails.
			if (currentPage + 1 < autoList.size()) {
				viewPager.setCurrentItem(currentPage + 1);
			}
		}
	};
	
	private View.OnClickListener previousClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Logger.debug(logTag, "Last: " + currentPage);
			if (currentPage - 1 >= 0) {
				viewPager.setCurrentItem(currentPage - 1);
			}
		}
	};
	private int pageNumber = 1;
	private int pageSize = 15;
	/**
	 * Gates loadNextPage in the scroll listener; it is reset to true together with pageNumber when
	 * another auto's page is selected.
	 */
	private boolean hasMore = true;
	
	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}
		
		@Override
		public void onPageSelected(int position) {
			Logger.debug(logTag, "onPageSelectedposition: " + position);
			currentPage = position;
			// Paging restarts for the newly selected auto because pageNumber and hasMore are
			// shared by all pages.
			pageNumber = 1;
			hasMore = true;
			showPage(currentPage);
			requestBills(position, "1", "15");
		}
		
		@Override
		public void onPageScrollStateChanged(int state) {
			
		}
	};
	
	/**
	 * Handles autos fetched by AutoManager when the intent carried none. A null or empty result,
	 * or one with no authenticated auto, returns before any adapter is bound, which leaves the
	 * pager empty.
	 */
	private Callbacks.ResultCallback<ArrayList<MyAuto>> autoListCallback = new Callbacks.ResultCallback<ArrayList<MyAuto>>() {
		@Override
		public void onSuccess(ArrayList<MyAuto> autos) {
			if (autos == null || autos.isEmpty()) {
				return;
			}
			if (pageViews == null) {
				pageViews = new ArrayList<>();
			}
			autoList = new ArrayList<>();
			// One page view is inflated per authenticated auto, matching the filter below.
			for (int i = 0; i < autos.size(); i++) {
				if (autos.get(i).authenticated != 1) {
					continue;
				}
				View pageView = getLayoutInflater().inflate(R.layout.item_score_manager, null);
				pageViews.add(pageView);
			}
			// only authenticated autos are shown
			for (int i = 0; i < autos.size(); i++) {
				if (autos.get(i).authenticated == 1) {
					autoList.add(autos.get(i));
				}
			}
			if (autoList.isEmpty()) {
				return;
			}
			// Order matters: the adapter must hold pageViews before showPage, which indexes
			// pageViews and autoList by currentPage.
			bindPagerAdapter();
			showPage(currentPage);
			viewPager.setBackgroundColor(getResources().getColor(R.color.toolbar_background));
			requestBills(currentPage, "1", "15");
			// Counts every auto received, including the unauthenticated ones skipped above.
			autoCount = autos.size();
		}
		
		@Override
		public void onFailure(boolean error) {
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_score_manager);
		// Registration lets refreshCarInfo receive Event posts.
		Tool().eventBus.register(this);

		// findViewPager must run before loadAutos, which may bind the adapter and call showPage
		// right away.
		findViewPager();
		
		loadAutos();
		
		initState();
	}
	
	private void initState() {
	}
	
	private void loadAutos() {
		if (getIntent() != null) {
			Bundle bundle = getIntent().getExtras();
			// A missing bundle yields null, which sends loading to AutoManager below.
			autoList = bundle == null ? null : bundle.<MyAuto>getParcelableArrayList("myAutoList");
			if (bundle != null && !TextUtils.isEmpty(bundle.getString("key_data_flag_activity"))) {
				// Integer.valueOf throws NumberFormatException if the non-empty extra is not a
				// decimal integer.
				sourceFlag = Integer.valueOf(bundle.getString("key_data_flag_activity", "0"));
			}
			if (autoList == null || autoList.isEmpty()) {
				// Requests page 1 with size 999; the result is delivered to autoListCallback.
				AutoManager.getInstance().getMyAutoList(this, 1, 999, "false", autoListCallback);
			} else {
				if (pageViews == null) {
					pageViews = new ArrayList<>();
				}
				// Unlike the callback path, no authenticated filter applies here, so every passed
				// auto gets a page.
				for (int i = 0; i < autoList.size(); i++) {
					View pageView = getLayoutInflater().inflate(R.layout.item_score_manager, null);
					pageViews.add(pageView);
				}
				bindPagerAdapter();
				showPage(currentPage);
				viewPager.setBackgroundColor(getResources().getColor(R.color.toolbar_background));
				requestBills(currentPage, "1", "15");
				autoCount = autoList.size();
			}
		}
	}

	/**
	 * Reuses the adapter across calls and only swaps its views; the page-change listener is
	 * attached on every call.
	 */
	private void bindPagerAdapter() {
		if (pagerAdapter == null) {
			pagerAdapter = new ScorePagerAdapter(this);
			pagerAdapter.setViews(pageViews);
		} else {
			pagerAdapter.setViews(pageViews);
		}
		viewPager.setAdapter(pagerAdapter);
		viewPager.addOnPageChangeListener(pageChangeListener);
	}

	private void findViewPager() {
		viewPager = (ViewPager) findViewById(R.id.score_manager_view_pager);
	}
	
	/**
	 * Binds the data of the auto at position into its page view. A new ScoreBillExpandableAdapter
	 * replaces the list adapter on every call, so earlier bill data for that page is not kept. A
	 * position outside pageViews throws IndexOutOfBoundsException.
	 */
	private void showPage(int position) {
		viewPager.setCurrentItem(position);
		View pageView = pageViews.get(position);

		TextView nextText = (TextView) pageView.findViewById(R.id.score_manager_next);
		TextView lastText = (TextView) pageView.findViewById(R.id.score_manager_last);
		ImageView autoIcon = (ImageView) pageView.findViewById(R.id.score_manager_auto_icon);

		TextView autoPlateNumber = (TextView) pageView.findViewById(R.id.score_manager_plate_number);
		TextView vinText = (TextView) pageView.findViewById(R.id.score_manager_vin);
		obtainScoreText = (TextView) pageView.findViewById(R.id.score_manager_score_obtain);
		consumeScoreText = (TextView) pageView.findViewById(R.id.score_manager_score_consume);
		autoScoreText = (TextView) pageView.findViewById(R.id.score_manager_score_auto);
		
		Button ruleButton = (Button) pageView.findViewById(R.id.score_manager_score_rule);
		useScoreButton = (Button) pageView.findViewById(R.id.score_manager_score_use);
		
		tabLayout = (TabLayout) pageView.findViewById(R.id.score_manager_tab_layout);
		
		billListView = (ExpandableListView) pageView.findViewById(R.id.score_manager_list);
		failView = (RequestFailView) pageView.findViewById(R.id.score_manager_fail_view);
		
		billAdapter = new ScoreBillExpandableAdapter(this);
		billListView.setAdapter(billAdapter);
		
		// The check keeps tabs from doubling when the same page view is shown again.
		if (tabLayout.getTabCount() == 0) {
			tabLayout.addTab(tabLayout.newTab().setText(tabTitles[0]));
			tabLayout.addTab(tabLayout.newTab().setText(tabTitles[1]));
			tabLayout.addTab(tabLayout.newTab().setText(tabTitles[2]));
		}
		
		ImageLoader.loadImage(this, autoIcon, autoList.get(position).brandThumb);
		
		autoPlateNumber.setText("车牌号：" + autoList.get(position).plateNumber);
		if (TextUtils.isEmpty(autoList.get(position).VIN)) {
			vinText.setText("车架号：--");
		} else {
			vinText.setText("车架号：" + autoList.get(position).VIN);
			// mask the VIN, showing only its last five characters
			if (autoList.get(position).VIN.length() >= 5) {
				// Example: the VIN ABCDEFGHJKLMNPRST is shown as ***NPRST; a VIN shorter than five
				// characters keeps the unmasked text set just above.
				vinText.setText("车架号：***" + autoList.get(position).VIN.substring(autoList.get(position).VIN.length() - 5));
			}
		}
		
		nextText.setOnClickListener(nextClickListener);
		lastText.setOnClickListener(previousClickListener);
		
		if (sourceFlag == 33) {
			getSupportActionBar().setTitle("积分明细");
		} else if (sourceFlag == 34) {
			getSupportActionBar().setTitle("我的积分管理");
		}
		
		// With several autos the first page shows only next, the last page only previous, and
		// middle pages both; a single auto hides both.
		if (autoList != null && autoList.size() > 1) {
			if (position == 0) {
				nextText.setVisibility(View.VISIBLE);
				lastText.setVisibility(View.GONE);
			} else if (position == autoList.size() - 1) {
				nextText.setVisibility(View.GONE);
				lastText.setVisibility(View.VISIBLE);
			} else {
				nextText.setVisibility(View.VISIBLE);
				lastText.setVisibility(View.VISIBLE);
			}
		} else {
			nextText.setVisibility(View.GONE);
			lastText.setVisibility(View.GONE);
		}

		ruleButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BaseNavigator.toH5Activity(mContext, "积分规则", new H5UrlBuilder().getScoreRuleUrl());
			}
		});

		billListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Nothing happens until scoreBill is set, since this callback reads its billList.
				if (scoreBill == null) {
					return;
				}
				Logger.debug(logTag, "size: " + scoreBill.billList.size());
				// load the next page once the list comes to rest on its last item
				if (lastVisibleItem == scoreBill.billList.size() && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && hasMore) {
					loadNextPage();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
				Logger.debug(logTag, "lastItem: " + lastVisibleItem);
			}
		});
	}
	
	/**
	 * pageNumber is shared by all autos; it is reset to 1 when another auto's page is selected.
	 */
	private void loadNextPage() {
		// Example: after the first page, pageNumber becomes 2 and the request asks for page "2" of
		// size "15" for the current auto.
		pageNumber += 1;
		requestBills(currentPage, pageNumber + "", "15");
	}
	
	private void requestBills(final int position, String pageNumber, String pageSize) {
	}

	/**
	 * Keeps only the entries with a positive number (keepPositive true) or a negative number (keepPositive false),
	 * then drops the groups left without entries.
	 */
	private ArrayList<ScoreBillList> filterBills(ArrayList<ScoreBillList> scoreBillLists, boolean keepPositive) {
		// Scratch list reused per group: it is filled with that group's matches, cloned into the
		// group, then cleared.
		ArrayList filteredBills = new ArrayList<>();
		if (scoreBillLists != null) {
			for (int i = 0; i < scoreBillLists.size(); i++) {
				if (scoreBillLists.get(i) != null) {
					for (int j = 0; j < scoreBillLists.get(i).matter.size(); j++) {
						// Example: a group with numbers 5, -3 and 0 keeps [5] when keepPositive is
						// true and [-3] when it is false; a group holding only 0 ends empty and is
						// removed below.
						if (keepPositive) {
							if (scoreBillLists.get(i).matter.get(j).number > 0) {
								filteredBills.add(scoreBillLists.get(i).matter.get(j));
							}
						} else {
							if (scoreBillLists.get(i).matter.get(j).number < 0) {
								filteredBills.add(scoreBillLists.get(i).matter.get(j));
							}
						}
					}
					// The input groups are changed in place and the same list object is returned;
					// a null input returns null.
					scoreBillLists.get(i).matter = (ArrayList) filteredBills.clone();
					filteredBills.clear();
				}
			}
			for (int i = 0; i < scoreBillLists.size(); i++) {
				if (scoreBillLists.get(i).matter.isEmpty()) {
					scoreBillLists.remove(i);
					// Step back after remove so the element shifted into index i is checked too;
					// removing index 1 of [A, B, C] moves C to index 1, which the next pass reads.
					i--;
				}
			}
		}
		return scoreBillLists;
	}

	/**
	 * Shows the empty state on the fail view of the page most recently bound by showPage.
	 */
	private void showEmptyView() {
		failView.setVisibility(View.VISIBLE);
		failView.setEmptyDescription(mContext.getResources().getString(R.string.empty_score), R.drawable.ic_integration);
		failView.setRequestViewType(RequestFailView.RequestViewType.empty);
	}

	@Subscribe
	public void refreshCarInfo(Event event) {
		// Replaces the current auto with the one AutoEventHelper builds from the event for the
		// same myAutoID. The guards skip the update when the list is unset, the index is out of
		// range or the entry is null, and the page is not re-rendered here.
		if (event.what.equals("refresh_car_list_action") && autoList != null && currentPage < autoList.size() && autoList.get(currentPage) != null) {
			autoList.set(currentPage, AutoEventHelper.getAutoFromEvent(event, autoList.get(currentPage).myAutoID));
		}
	}
}
