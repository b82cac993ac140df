/*
 * Builds the 4S-store home page: a top carousel of up to five slide ads above a pull-to-refresh,
 * paged list of news for the current city. bindViews wires the views and calls refresh, which
 * requests the slides and the current news page independently. pageIndex and hasMore drive paging:
 * a page of exactly 20 items allows another load, a shorter or empty page ends paging, and a
 * failed later page rolls pageIndex back. The first page replaces the shared news list and
 * reattaches the adapter, while later pages append and notify it. A failure or an empty result on
 * the first page swaps the refresh frame for failView.
 */
package com.ixroro.mall.thirdshop.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.google.gson.reflect.TypeToken;
import com.ixroro.conf.router.Router;
import com.ixroro.mall.core.adapter.BaseRecyclerAdapter;
import com.ixroro.mall.core.adapter.BaseViewHolder2;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.api.RequestFailView;
import com.ixroro.mall.core.base.BaseFragment;
import com.ixroro.mall.core.model.HomeSlideADModel;
import com.ixroro.mall.core.views.refresh.RefreshHelper;
import com.ixroro.mall.core.views.refresh.RefreshListener;
import com.ixroro.mall.site.SiteManager;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.api.AreaApi;
import com.ixroro.mall.thirdshop.model.FourSNews;
import com.ixroro.mall.thirdshop.views.FourSMallLayout;
import com.ixroro.mall.thirdshop.views.FourSNewsItem;
import com.ixroro.mall.thirdshop.views.FourSSliderLayout;
import com.ixroro.util.JsonUtil;

import cz.msebera.android.httpclient.Header;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

public class MallHomeFragment extends BaseFragment implements BaseSliderView.OnSliderClickListener, RefreshListener {

    /** 四s 首页 轮播图 */
    FourSSliderLayout sliderLayout;

    /** 单页面广告图 */
    ImageView bannerImage;

    /**
     * Handed the RecyclerView in bindViews.
     */
    FourSMallLayout rootLayout;

    LinearLayout topLayout;

    SiteManager cityManager;

    protected RecyclerView recyclerView;
    protected RecyclerView.Adapter recommendAdapter;
    protected RecyclerView.LayoutManager layoutManager;
    protected PtrFrameLayout refreshFrame;
    protected RefreshHelper refreshHelper;

    protected RequestFailView failView;
    /** 接口 */
    AreaApi api;

    /**
     * Cleared when a page comes back with other than 20 items or empty; read by canLoadMore and
     * onLoadMore.
     */
    boolean hasMore = true;


    public static MallHomeFragment newInstance() {
        Bundle args = new Bundle();
        MallHomeFragment fragment = new MallHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_4s_mall, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        cityManager = SiteManager.getInstance(hostActivity);
        api = new AreaApi();
        bindViews(view);
    }

    private void bindViews(View view) {
        topLayout = (LinearLayout) view.findViewById(R.id.top);
        bannerImage = (ImageView) view.findViewById(R.id.banner_image);
        sliderLayout = (FourSSliderLayout) view.findViewById(R.id.slider);

        rootLayout = (FourSMallLayout) view.findViewById(R.id.root);
        refreshFrame = (PtrFrameLayout) view.findViewById(R.id.refresh_frame);
        // The fragment is both the refresh source and the listener, so pulls reach onRefresh and
        // scrolls reach onLoadMore.
        refreshHelper = new RefreshHelper(getActivity(), refreshFrame, this);
        refreshHelper.setRefreshListener(this);
        failView = (RequestFailView) view.findViewById(R.id.fail_view);
        failView.setEmptyDescription("暂无数据");
        // Initial action only; showFailView replaces it with a reload button that also hides the
        // fail view.
        failView.setActionButton("刷新", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fetchNews();
            }
        });
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // Wraps the shared news list, so showNews changes the same list the adapter renders.
        recommendAdapter = new BaseRecyclerAdapter<FourSNews>(getActivity(), news) {
            @Override
            protected void bindItem(BaseViewHolder2 baseViewHolder2, int position, FourSNews item) {
                FourSNewsItem recommendItem = (FourSNewsItem) baseViewHolder2.getView(R.id.recommend_item);
                recommendItem.bindNews(item);
            }

            @Override
            protected int getItemLayoutId(int viewType) {
                return R.layout.item_4s_recommend;
            }
        };
        rootLayout.setRecyclerView(recyclerView);
        // Loads data as soon as the views are bound, using pageIndex as it stands, which is
        // FIRST_PAGE on a new instance.
        refresh();
    }


    @Override
    public String getPageTitle() {
        return "4s店首页推荐活动";
    }

    public void refresh() {
        // The two requests are independent; a slide failure only hides the carousel and leaves
        // news untouched.
        loadBanners(cityManager.getCity());
        fetchNews();
    }

    private void loadBanners(final String city) {
        api.requestSlides(city, new ApiResponseHandler(hostActivity) {
            @Override
            public void onSuccess(String content) {
                ArrayList<HomeSlideADModel> list = JsonUtil.fromJson(content, new TypeToken<ArrayList<HomeSlideADModel>>() {
                });

                if (list != null && list.size() > 0) {

                    int limitCount = 5; // 大于5个只取前5个
                    if (list.size()>limitCount){
                        // Copies the sublist so the kept list no longer depends on the full
                        // response; e.g. 8 slides become the first 5.
                        list = new ArrayList<>(list.subList(0,limitCount));
                    }

                    // bannerImage is hidden on every path here; only the carousel is ever shown.
                    bannerImage.setVisibility(View.GONE);
                    sliderLayout.setVisibility(View.VISIBLE);
                    showBanners(list);
                } else {
                    sliderLayout.setVisibility(View.GONE);
                    bannerImage.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                sliderLayout.setVisibility(View.GONE);
                bannerImage.setVisibility(View.GONE);
            }

        });
    }

    /**
     * 顶部轮播图
     */
    private void showBanners(ArrayList<HomeSlideADModel> adModels) {

        sliderLayout.removeAllSliders();
        // A single slide is shown as one static view with touches and the indicator disabled, so
        // nothing pages or auto-cycles.
        if (adModels.size() == 1) {
            final HomeSlideADModel model = adModels.get(0);
            sliderLayout.setSliderOnlyOneView(model.slide);
            sliderLayout.setEnabled(false);
            sliderLayout.setFocusableInTouchMode(false);
            sliderLayout.setFilterTouchesWhenObscured(false);
            sliderLayout.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);
            // The lone view needs its own click listener because it is not a slider item and never
            // reaches onSliderClick.
            sliderLayout.sliderOnlyOneView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBannerClick(model);
                }
            });
        } else {
            for (int i = 0; i < adModels.size(); i++) {
                final HomeSlideADModel model = adModels.get(i);
                DefaultSliderView defaultSliderView = new DefaultSliderView(hostActivity);
                // Uses the same placeholder drawable while loading and on failure.
                defaultSliderView.empty(R.drawable.sliderimage_pic_normal_slider)
                        .error(R.drawable.sliderimage_pic_normal_slider);
                defaultSliderView
                        .description("" + i)
                        .image(model.slide)
                        .setScaleType(BaseSliderView.ScaleType.Fit)
                        .setOnSliderClickListener(this);
                // Each slider carries its ad model in a bundle under "extra", which onSliderClick
                // reads back to find the tapped ad.
                defaultSliderView.bundle(new Bundle());
                defaultSliderView.getBundle().putParcelable("extra", model);
                sliderLayout.addSlider(defaultSliderView);
            }
            sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
            sliderLayout.setCustomAnimation(new DescriptionAnimation());
            // Auto-advance interval in milliseconds, i.e. 5 seconds per slide.
            sliderLayout.setDuration(5000);
        }

    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        HomeSlideADModel homeSlideADModel = slider.getBundle().getParcelable("extra");
        onBannerClick(homeSlideADModel);
    }

    /**
     * Opens the ad's routerUrl through the app router.
     */
    private void onBannerClick(HomeSlideADModel homeSlideADModel) {
        // 广告跳转 详情
        Router.open(hostActivity, homeSlideADModel.routerUrl);

    }


    // 新闻部分 数据
    protected  static final int FIRST_PAGE = 1;

    /**
     * The page currently requested or last loaded; onRefresh resets it to FIRST_PAGE and
     * onLoadMore advances it.
     */
    public int pageIndex = FIRST_PAGE;
    ArrayList<FourSNews> news = new ArrayList<>();

    /**
     * Called only when the first page fails; failures on later pages keep the loaded list visible.
     */
    public void showFailView() {
        refreshFrame.setVisibility(View.GONE);
        failView.setVisibility(View.VISIBLE);
        failView.setActionButton("重新加载", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                failView.setVisibility(View.GONE);
                fetchNews();
            }
        });
        failView.setRequestViewType(RequestFailView.RequestViewType.fail);
    }

    @Override
    public boolean canLoadMore() {
        return hasMore;
    }

    @Override
    public void onRefresh() {
        // Resetting before fetching makes showNews replace the list rather than append to it.
        pageIndex = FIRST_PAGE;
        fetchNews();
    }

    @Override
    public void onLoadMore() {
        // Repeats the canLoadMore check so a stray call does not advance past the last page.
        if (hasMore) {
            pageIndex += 1;
            fetchNews();
        }
    }

    /**
     * Acts only for the first page; an empty later page just ends paging.
     */
    protected void showEmptyState() {
        if (pageIndex == FIRST_PAGE) {
            refreshFrame.setVisibility(View.GONE);
            failView.setVisibility(View.VISIBLE);
            failView.setRequestViewType(RequestFailView.RequestViewType.empty);
        }
    }

    public void showNews(ArrayList<FourSNews> data) {
        if (pageIndex == FIRST_PAGE) {
            news.clear();
            news.addAll(data);
            // Setting the adapter again rather than notifying makes the RecyclerView rebind from
            // the cleared and refilled list.
            recyclerView.setAdapter(recommendAdapter);
        } else {
            news.addAll(data);
            recommendAdapter.notifyDataSetChanged();
        }


        refreshFrame.setVisibility(View.VISIBLE);
        failView.setVisibility(View.GONE);
    }

    public void fetchNews() {
        // Creates the API and city manager on demand if fetchNews runs before onViewCreated has
        // set them.
        if (api == null) api = new AreaApi();
        if (cityManager == null) cityManager = SiteManager.getInstance(hostActivity);
        api.requestNews(cityManager.getCity(), pageIndex, new ApiResponseHandler(hostActivity) {
            @Override
            public void onSuccess(String content) {
                ArrayList<FourSNews> newsList = JsonUtil.fromJson(content, new TypeToken<ArrayList<FourSNews>>() {
                });
                if (newsList == null || newsList.size() == 0) {
                    if (pageIndex == FIRST_PAGE) {
                        showEmptyState();
                    } else {
                        hasMore = false;
                    }
                } else {
                    showNews(newsList);
                    // Treats 20 items as a full page: e.g. 20 returned keeps hasMore true, while
                    // 13 returned sets it false.
                    hasMore = newsList.size() == 20;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ends the pull-to-refresh or load-more animation on success and failure alike.
                refreshHelper.refreshComplete(refreshFrame);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                if (pageIndex == FIRST_PAGE) {
                    showFailView();
                } else {
                    // Undoes the increment from onLoadMore, so the next load-more retries the same
                    // page.
                    pageIndex -= 1;
                }
            }
        });
    }



}
