/*
 * Builds the home screen as a data-bound fragment: a top pager of child fragments with a tab
 * indicator, two service grids, a car carousel, an auto-playing image banner and a list of wide
 * advertisements. init() runs the setup steps in a fixed order, filling the service lists in
 * initData() before the grid adapters that read them are built, and ends by requesting banner
 * data. Every onResume reloads the car carousel from the signed-in account, while network
 * callbacks fill the banner and advertisements whenever they arrive. An EventBus subscription
 * keeps the site label current until onDestroy unregisters it.
 */
package com.ixroro.home.ui

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.google.gson.reflect.TypeToken
import com.ixroro.conf.router.Router
import com.ixroro.home.HomeApi
import com.ixroro.home.HomeCategories
import com.ixroro.home.HomeLocationManager
import com.ixroro.home.HomeModuleUtils
import com.ixroro.home.AutoInfoLauncher
import com.ixroro.home.adapter.BannerAdapter
import com.ixroro.home.adapter.CarPagerAdapter
import com.ixroro.home.adapter.HomeModuleAdapter
import com.ixroro.home.adapter.ServiceAdapter
import com.ixroro.home.model.BannerBean
import com.ixroro.home.model.HomePageModel
import com.ixroro.home.model.HxModuleMeta
import com.ixroro.home.touch.RecyclerItemClickListener
import com.ixroro.home.view.BannerImageLoader
import com.ixroro.home.view.ScaleTitleView
import com.ixroro.home.view.ShadowTransformer
import com.ixroro.mall.auto.activity.CenterEditAutoActivity
import com.ixroro.mall.auto.data.AutoManager
import com.ixroro.mall.auto.callback.Callbacks
import com.ixroro.mall.auto.model.MyAuto
import com.ixroro.mall.auto.util.AutoNavigator
import com.ixroro.mall.core.account.AccountManager
import com.ixroro.mall.core.api.ApiResponseHandler
import com.ixroro.mall.core.base.mvvm.DataBindingFragment
import com.ixroro.mall.core.model.SiteChangeEvent
import com.ixroro.mall.main.activity.MainActivity
import com.ixroro.mall.qr.callback.ScanResultListener
import com.ixroro.mall.qr.scanner.QrScanner
import com.ixroro.mall.thirdshop.navigation.ShopNavigator
import com.ixroro.qr.scan.ScanResultHandler
import com.ixroro.util.JsonUtil
import com.ixroro.util.Logger
import hxqc.mall.R
import hxqc.mall.binding.FragmentHomePageBinding
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.TriangularPagerIndicator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomePageFragment : DataBindingFragment<FragmentHomePageBinding, HomePageModel>(), View.OnClickListener {

    /**
     * Stays null until fetchSlideshowWide succeeds, so both the advertisement adapter and its
     * click handler must cope with null.
     */
    private var advertisementImages: ArrayList<BannerBean>? = null

    /**
     * Created once in initMyCarView and reused by every initMyCar refresh; ShadowTransformer also
     * holds it, so replacing it would leave the transformer on the old adapter.
     */
    private lateinit var mCarAdapter: CarPagerAdapter

    private lateinit var mCarShadowTransformer: ShadowTransformer

    /**
     * Both lists are assigned only in initData; reading either before that throws
     * UninitializedPropertyAccessException, which is why initData runs first in init().
     */
    private lateinit var mAutoServiceData: ArrayList<HxModuleMeta>
    private lateinit var myServiceData: ArrayList<HxModuleMeta>
    private lateinit var mAdvertisementAdapter: BannerAdapter

    override fun bindLayout(): Int {
        return R.layout.fragement_home_page
    }

    /**
     * Order matters: data first, then views that read it, then the network calls whose callbacks
     * write into adapters created earlier.
     */
    override fun init() {
        EventBus.getDefault().register(this)
        HomeLocationManager.getInstance().startLocation(activity)
        initData()
        initFragment()
        initIndicator()
        initAutoService()
        initMyService()
        initMyCarView()
        initAdvertisement()
        getData()
    }

    private fun initFragment() {
        val fragmentManager = childFragmentManager
        val list = Fragments.instance

        binding.pagerTop.adapter = PagerAdapter(fragmentManager, list)
        // Keeps every page alive rather than only the neighbours; with five pages the limit is 4,
        // and the empty destroyItem below likewise never tears pages down.
        binding.pagerTop.offscreenPageLimit = list.size - 1

        binding.iconSecondary.setOnClickListener(this)
        binding.layoutTop.setOnClickListener(this)
        binding.textSecondary.setOnClickListener(this)
        binding.iconBottom.setOnClickListener(this)
        binding.iconService.setOnClickListener(this)
        binding.iconTop.setOnClickListener(this)

    }


    /***
     * 我的用车view
     */


    private fun initMyCarView(){
        mCarAdapter = CarPagerAdapter(mContext)
        // The transformer gets both the pager and the adapter so it can style cards while they
        // slide; it is installed by setPageTransformer right after.
        mCarShadowTransformer = ShadowTransformer(binding.pagerBanner, mCarAdapter)
        binding.pagerBanner.adapter = mCarAdapter
        binding.pagerBanner.setPageTransformer(false, mCarShadowTransformer)
    }

    /**
     * Runs on every onResume. Signed out, it shows the title layout and hides the carousel; signed
     * in, the visible layout is decided only when the car list arrives.
     */
    private fun initMyCar(){
        if (AccountManager.getInstance().isLogin(mContext)) {
            AutoManager.getInstance().fetchAuthAutoList(mContext, 1, 99, false.toString() + "", object : Callbacks.ResultCallback<ArrayList<MyAuto>> {
                override fun onSuccess(responseObject: ArrayList<MyAuto>) {
                    Logger.info("requestAuthAutoList", "runOnUiThread==$responseObject")
                    if (responseObject.isEmpty() || responseObject.size <= 0) {
                        binding.layoutBottom.visibility = View.GONE
                        binding.titleLayout.visibility = View.VISIBLE

                    } else {

                        // Arrows show only when there is something to swipe to: 3 cars give
                        // VISIBLE, 1 car gives INVISIBLE, which hides them but keeps their space
                        // so the layout does not shift.
                        if (responseObject.size > 1){
                            binding.iconLeft.visibility = View.VISIBLE
                            binding.iconRight.visibility = View.VISIBLE
                        } else {
                            binding.iconLeft.visibility = View.INVISIBLE
                            binding.iconRight.visibility = View.INVISIBLE
                        }
                        binding.layoutBottom.visibility = View.VISIBLE
                        binding.titleLayout.visibility = View.GONE
                        mCarAdapter.setCars(responseObject)
                        // Setting the adapter again makes the ViewPager rebuild its pages from the
                        // new car list instead of keeping old cards.
                        binding.pagerBanner.adapter = mCarAdapter
                        // Keeps all cards loaded; for 3 cars the limit is 2.
                        binding.pagerBanner.offscreenPageLimit = responseObject.size-1
                    }

                }

                override fun onFailure(isAuthFailure: Boolean) {

                }
            })
        } else {
            binding.layoutBottom.visibility = View.GONE
            binding.titleLayout.visibility = View.VISIBLE

        }
    }


/**
     * banner
     */

    private fun initBanner(bannerImages: ArrayList<BannerBean>) {
        // Called again each time the slideshow request succeeds, so the loader, images and timing
        // are set before start(); slides change every 3000 ms.
        binding.banner.setImageLoader(BannerImageLoader())
        binding.banner.setImages(bannerImages)
        binding.banner.isAutoPlay(true)
        binding.banner.setDelayTime(3000)
        binding.banner.start()
    }


    /***
     * 汽车服务
     */
    private fun initAutoService() {
        // Four columns, so 8 service entries lay out as 2 rows.
        binding.recyclerAutoService.layoutManager = GridLayoutManager(mContext, 4)
        val myService = HomeModuleAdapter(activity, mAutoServiceData, HomeCategories.autoServiceTitle)
        binding.recyclerAutoService.adapter = myService

        binding.recyclerAutoService.addOnItemTouchListener(object : RecyclerItemClickListener(binding.recyclerAutoService) {
            override fun onItemClick(vh: RecyclerView.ViewHolder) {
                // adapterPosition indexes mAutoServiceData directly, so the adapter must show the
                // entries in the same order as this list.
                Router.open(mContext, mAutoServiceData[vh.adapterPosition].moduleName)
            }

            override fun onItemLongPress(vh: RecyclerView.ViewHolder) {

            }
        })
    }


    private fun initMyService() {
        // Five columns match the five entries initData adds, giving a single row.
        binding.recyclerSecond.layoutManager = GridLayoutManager(mContext, 5)
        val myService = ServiceAdapter(activity!!, myServiceData)
        binding.recyclerSecond.adapter = myService

        binding.recyclerSecond.addOnItemTouchListener(object : RecyclerItemClickListener(binding.recyclerSecond) {
            override fun onItemClick(vh: RecyclerView.ViewHolder) {
                // Opens the tapped entry by its moduleName; the index lines up because
                // ServiceAdapter gets the same list.
                Router.open(mContext, myServiceData[vh.adapterPosition].moduleName)
            }

            override fun onItemLongPress(vh: RecyclerView.ViewHolder) {

            }
        })
    }





    private fun initAdvertisement() {
        binding.recyclerBuyMaintain.layoutManager = LinearLayoutManager(mContext)
        // Built while advertisementImages is still null; getData() later hands it the real list
        // through setBanners.
        mAdvertisementAdapter = BannerAdapter(activity, advertisementImages)
        binding.recyclerBuyMaintain.adapter = mAdvertisementAdapter

        binding.recyclerBuyMaintain.addOnItemTouchListener(object : RecyclerItemClickListener(binding.recyclerBuyMaintain) {
            override fun onItemClick(vh: RecyclerView.ViewHolder) {

                // While no advertisement data has arrived, taps do nothing.
                if (advertisementImages != null) {
                    Router.open(mContext, advertisementImages!![vh.adapterPosition].routerUrl, Bundle(), 0, null)
                }
            }

            override fun onItemLongPress(vh: RecyclerView.ViewHolder) {

            }
        })
    }


    override fun onClick(v: View) {
        // Several views share one handler, and the branch is chosen by view id: the car title and
        // add-car layouts both lead to addLayout, and both maintenance views lead to myMaintain.
        when (v.id) {
            R.id.myCarTitleLayout -> addLayout()
            R.id.addCarLayout -> addLayout()
            R.id.selectCity -> selectCity()
            R.id.myMaintain -> myMaintain()
            R.id.bgTop -> myMaintain()
            R.id.buyMaintain -> buyMaintain()
            R.id.scanQR -> scanQR()

        }
    }

    private fun scanQR() {
        // On a result the handler dispatches the decoded payload and then stops the scanner; a
        // cancel is only logged.
        QrScanner.getInstance().startScan(mContext, object : ScanResultListener {
            override fun onResult(title: String?, responseJsonStr: String) {
                Logger.error("scan_code", "扫码请求获取数据成功: " + responseJsonStr)
                ScanResultHandler(title, responseJsonStr, mContext).dispatch()
                QrScanner.getInstance().stopScan()
            }

            override fun onCancel() {
                Logger.error("scan_code", "扫码请求失败")
            }
        })
    }

    private fun addLayout() {
        // A signed-in user goes straight to car info. Otherwise checkLogin runs first, and only
        // after login succeeds does it open the edit-car screen with an empty MyAuto.
        if (AccountManager.getInstance().isLogin(mContext)) {
            AutoInfoLauncher.startAutoInfo(mContext)
        } else {
            AccountManager.getInstance().checkLogin(mContext, object : AccountManager.LoginCallback {
                override fun onLoginSuccess() {
                    AutoNavigator.navigate(mContext, MyAuto(), "", 0, 13, CenterEditAutoActivity::class.java)
                }
            })
        }

    }

    /**
     * 选择城市
     */
    private fun selectCity() {
        // activity is null when the fragment is detached, and then the city picker is not opened;
        // the current label text is passed so the picker starts from the current site.
        val activity = activity as MainActivity?
        if (activity != null) {
            ShopNavigator.navigateForResult(activity, 123, binding.textSecondary.text.toString())
        }
    }

    /**
     * 采购保养套餐
     */
    private fun buyMaintain() {
        Router.open(mContext, "/MaintainPackage/ShopList", Bundle(), 0, null)

    }

    /**
     * 我购买的保养
     */
    private fun myMaintain() {
        Router.open(mContext, "MineMaintainPackage", Bundle(), 0, null)

    }

    private fun initIndicator() {
        // The indicator shows five titles, and a tap sets pagerTop's current item to the same
        // index, so the pager list must have at least as many pages.
        val titles = arrayOf("首页", "售后服务", "新车销售", "会员服务", "二手车")
        val commonNavigator = CommonNavigator(activity)

        // With the pivot at 0.65, the selected title is scrolled to a point a little right of the
        // centre.
        commonNavigator.setScrollPivotX(0.65f)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val title = ScaleTitleView(context)
                title.text = titles[index]
                title.textSize = 15f
                // Unselected titles shrink to 85% of full size while the selected one stays full
                // size.
                title.setMinScale(0.85f)
                title.setNormalColor(Color.parseColor("#dddddd"))
                title.setSelectedColor(Color.parseColor("#ffffff"))
                title.setOnClickListener { binding.pagerTop.currentItem = index }
                return title
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = TriangularPagerIndicator(context)
                indicator.setReverse(false)
                // The triangle is 8dp high, and a line height of 0 means only the triangle is
                // drawn, without a base line.
                val triangleHeight = UIUtil.dip2px(context, 8.0)
                indicator.lineHeight = UIUtil.dip2px(context, 0.0)
                indicator.triangleHeight = triangleHeight.toInt()
                indicator.lineColor = Color.parseColor("#ffffff")
                return indicator
            }

        }

        // Adjust mode spreads the five titles evenly across the width instead of scrolling them.
        commonNavigator.isAdjustMode = true
        binding.magicIndicator.setNavigator(commonNavigator)
        // Links pagerTop's scroll and selection callbacks to the indicator, so swipes move the
        // triangle and the scaled titles.
        ViewPagerHelper.bind(binding.magicIndicator, binding.pagerTop)
    }


    override fun onResume() {
        super.onResume()
        Logger.info("HomePageFragment", "onResume")
        // Reloading here lets cars added or edited on another screen appear when the user comes
        // back.
        initMyCar()

    }

    /**
     * 从网络获取Banner和广告图
     */
    private fun getData() {

        // The two requests run independently and can finish in either order, because each one
        // touches only its own views.
        HomeApi().fetchSlideshow(object : ApiResponseHandler(mContext) {
            override fun onSuccess(response: String) {
                // The banner container appears only after slideshow data has loaded.
                binding.roundLayout.visibility = View.VISIBLE

                val bannerImages = JsonUtil.fromJson<ArrayList<BannerBean>>(response, object : TypeToken<ArrayList<BannerBean>>() {})
                initBanner(bannerImages)
            }
        })
        HomeApi().fetchSlideshowWide(object : ApiResponseHandler(mContext) {
            override fun onSuccess(response: String) {
                // The field and the adapter get the same list, so click positions match the rows
                // that are shown.
                advertisementImages = JsonUtil.fromJson<ArrayList<BannerBean>>(response, object : TypeToken<ArrayList<BannerBean>>() {})
                mAdvertisementAdapter.setBanners(advertisementImages)
            }
        })
    }


    private fun initData() {
        val moduleModel = HomeModuleUtils.loadModuleModel(activity)
        val afterSale = moduleModel.AfterSale
        mAutoServiceData = moduleModel.AutoService//汽车服务
        // Each module is looked up by its title and given a fixed icon name before it is added to
        // the grid data.
        val carUseReminder = HomeModuleUtils.findModuleByTitle(mContext, "用车提醒")
        carUseReminder.icon = "home_icon_yctx"

        val serviceEvaluation = HomeModuleUtils.findModuleByTitle(mContext, "服务评价")
        serviceEvaluation.icon = "home_icon_fwpj"

        val carPeccancy = HomeModuleUtils.findModuleByTitle(mContext, "违章查询")
        carPeccancy.icon = "home_icon_wzcx"


        val qiankeLive = HomeModuleUtils.findModuleByTitle(mContext, "在线客服")
        qiankeLive.icon = "home_icon_zxkf"

        val pointsLottery = HomeModuleUtils.findModuleByTitle(mContext, "积分抽奖")
        pointsLottery.icon = "home_icon_jfcj"

        // The order of the adds below is the order of the cells in the five-column grid.
        myServiceData = ArrayList()
        myServiceData.add(carUseReminder)//用车提醒
        myServiceData.add(serviceEvaluation)//服务评价
        myServiceData.add(carPeccancy)//违章查询
        myServiceData.add(qiankeLive)//在线客服
        myServiceData.add(pointsLottery)//积分抽奖
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in init(), so site-change events stop once the fragment is
        // destroyed.
        EventBus.getDefault().unregister(this)
    }

    /**
     * MAIN delivery lets the handler update the label directly, whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SiteChangeEvent) {
        binding.textSecondary.text = event.siteName
    }

    /**
     * Serves a prebuilt list of fragments, so getItem returns the same instance for a position
     * every time instead of creating a new one.
     */
    inner class PagerAdapter(fm: FragmentManager, private val fragmentArrayList: ArrayList<Fragment>) : FragmentPagerAdapter(fm) {

        override fun getItem(position: Int): Fragment {
            return fragmentArrayList[position]
        }

        override fun getCount(): Int {
            return fragmentArrayList.size
        }

        override fun getItemPosition(obj: Any): Int {
            // The default FragmentPagerAdapter result is POSITION_UNCHANGED, so
            // notifyDataSetChanged never reloads existing pages.
            return super.getItemPosition(obj)
        }

        // Pages are kept alive, so nothing is destroyed here
        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {

        }
    }


}
