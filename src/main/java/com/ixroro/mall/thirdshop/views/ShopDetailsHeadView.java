/*
 * Header for the shop detail pages: a data-bound block that shows the ShopInfo, followed by a tab
 * row. One inner Actions object receives both the bound layout's clicks and the tab clicks, and
 * either opens shop pages with the current shop ID and ShopInfo or dials the hotline or shop
 * phone. setShopInfo must come first, because open and the phone handlers do nothing while
 * shopInfo is null. setTabCheck highlights a tab by one of the TabState ids, or clears the row for
 * -1.
 */
package com.ixroro.mall.thirdshop.views;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.activity.FourSonShopCommentActivity;
import com.ixroro.mall.thirdshop.activity.shop.ModelsOfferActivity;
import com.ixroro.mall.thirdshop.activity.shop.ShopHomeActivity;
import com.ixroro.mall.thirdshop.activity.shop.ShopPromotionActivity;
import com.ixroro.mall.thirdshop.activity.shop.ShopSalesPromotionActivity;
import com.ixroro.mall.thirdshop.databinding.ShopDetailsHeadBinding;
import com.ixroro.mall.thirdshop.model.ShopInfo;

/**
 * 店铺详情页头部: 店铺信息与店铺各页面的标签
 */
public class ShopDetailsHeadView extends LinearLayout {

    /**
     * 头部信息的点击
     */
    public interface HeadActionListener {
        void onHotlineClick(View v);

        void onLogoClick(View v);

        void onAddressClick(View v);

        void onPhoneClick(View v);

        void onShopInfoClick(View v);
    }

    /**
     * 标签的点击
     */
    public interface TabChickListener {
        void onTab1Click(View v);

        void onTab2Click(View v);

        void onTab3Click(View v);

        void onTab4Click(View v);

        void onTab5Click(View v);

        void onTab6Click(View v);

        void onTab7Click(View v);

        void onTab8Click(View v);

        void onTab9Click(View v);

        void onTab10Click(View v);
    }

    /**
     * 各页面对应的标签ID
     */
    public static class TabState {
        /**
         * Each id is a button in the tab row and is passed to setTabCheck to highlight the page
         * being shown.
         */
        public static int shopHomeTab() {
            return R.id.tab_button_1;
        }

        public static int modelsQuoteTab() {
            return R.id.tab_button_2;
        }

        public static int promotionTab() {
            return R.id.tab_button_3;
        }

        public static int salesPromotionTab() {
            return R.id.tab_button_4;
        }

        public static int installmentTab() {
            return R.id.tab_button_5;
        }

        /**
         * 不选中任何标签
         */
        public static int checked() {
            // -1 is the value setTabCheck treats as clearing every tab.
            return -1;
        }
    }

    /**
     * The generated binding for the header layout; its presenter and shopInfo variables are set in
     * init and setShopInfo.
     */
    private ShopDetailsHeadBinding binding;
    private ShopDetailsTabView tabView;
    /**
     * Null until setShopInfo is called; open and the phone handlers check it.
     */
    private ShopInfo shopInfo;

    public ShopDetailsHeadView(Context context) {
        super(context);
        init();
    }

    public ShopDetailsHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        // Inflating with attachToParent set to true puts the bound layout first, so the tab view
        // added below sits under it in this vertical layout.
        binding = ShopDetailsHeadBinding.inflate(LayoutInflater.from(getContext()), this, true);
        Actions actions = new Actions();
        // The same Actions instance serves as both binding presenter and tab listener, so both
        // read this view's current shopInfo.
        binding.setPresenter(actions);
        tabView = new ShopDetailsTabView(getContext());
        tabView.setTabChick(actions);
        addView(tabView);
    }

    public void setShopInfo(ShopInfo shopInfo) {
        this.shopInfo = shopInfo;
        binding.setShopInfo(shopInfo);
        // Bindings normally apply on the next frame; running them now makes the header show the
        // new shop immediately.
        binding.executePendingBindings();
    }

    /**
     * Alias of setShopInfo.
     */
    public void bindShopInfo(ShopInfo shopInfo) {
        setShopInfo(shopInfo);
    }

    public void setTabCheck(int tabId) {
        // Any id other than -1 is passed to the tab view as a button id to check.
        if (tabId == -1) tabView.cleanTabCheck();
        else tabView.check(tabId);
    }

    private void open(Class<?> target) {
        // Without a shop there is no ID to send, so the tap is ignored.
        if (shopInfo == null || getContext() == null) return;
        Intent intent = new Intent(getContext(), target);
        // Sends the ID under shopID and the whole ShopInfo under key_shop_info; that putExtra call
        // compiles only because ShopInfo is Serializable or Parcelable.
        intent.putExtra("shopID", shopInfo.getShopID());
        intent.putExtra("key_shop_info", shopInfo);
        getContext().startActivity(intent);
    }

    private void dial(String number) {
        // Null or empty numbers are ignored; ACTION_DIAL only fills in the dialer.
        if (TextUtils.isEmpty(number)) return;
        getContext().startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }

    /**
     * The logo click, the shop info click and tab 1 open the shop home page. Tabs 2, 3, 4 and 6
     * open the model offers, promotions, sales promotions and comments pages.
     */
    private class Actions implements HeadActionListener, TabChickListener {
        @Override
        public void onHotlineClick(View v) {
            // The hotline and shop phone both go through dial, which skips empty numbers.
            if (shopInfo != null) dial(shopInfo.getServiceHotline());
        }

        @Override
        public void onLogoClick(View v) {
            open(ShopHomeActivity.class);
        }

        @Override
        public void onAddressClick(View v) {
        }

        @Override
        public void onPhoneClick(View v) {
            if (shopInfo != null) dial(shopInfo.getShopTel());
        }

        @Override
        public void onShopInfoClick(View v) {
            open(ShopHomeActivity.class);
        }

        @Override
        public void onTab1Click(View v) {
            open(ShopHomeActivity.class);
        }

        @Override
        public void onTab2Click(View v) {
            open(ModelsOfferActivity.class);
        }

        @Override
        public void onTab3Click(View v) {
            open(ShopPromotionActivity.class);
        }

        @Override
        public void onTab4Click(View v) {
            open(ShopSalesPromotionActivity.class);
        }

        @Override
        public void onTab5Click(View v) {
        }

        @Override
        public void onTab6Click(View v) {
            open(FourSonShopCommentActivity.class);
        }

        @Override
        public void onTab7Click(View v) {
        }

        @Override
        public void onTab8Click(View v) {
        }

        @Override
        public void onTab9Click(View v) {
        }

        @Override
        public void onTab10Click(View v) {
        }
    }
}
