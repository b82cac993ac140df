/*
 * Base screen for shop pages. On creation it copies the shop ID and the "from" mode from the
 * launching intent into the shared ShopDetailsController singleton and increments that
 * controller's page counter; onDestroy decrements it again. Subclasses read the shop data and the
 * mode back from the same controller. The options menu has two actions: home, which zeroes the
 * counter and goes to the main screen, and share, which hands the controller's share content to a
 * ShareHelper. Activity and permission results are forwarded to the share library so its flows can
 * complete.
 */
package com.ixroro.mall.thirdshop.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Menu;
import android.view.MenuItem;

import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.control.ShopDetailsController;
import com.ixroro.mall.thirdshop.navigation.ShopNavigator;
import com.ixroro.mall.thirdshop.views.ShopDetailsHeadView;
import com.ixroro.socialshare.helper.ShareHelper;
import com.ixroro.socialshare.pojo.ShareContent;

public class ShopBaseActivity extends BaseActivity2 {

    /**
     * Singleton instance, so every shop activity in the stack sees the same shop ID, mode and page
     * count.
     */
    public ShopDetailsController controller;

    protected ShopDetailsHeadView headView;

    //分享插件
    ShareHelper shareHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        controller = ShopDetailsController.getInstance();
        // Mode defaults to 0 and is written whenever an intent exists. A launch without the extra
        // therefore resets the mode to 0 instead of keeping the previous page's value.
        int from = 0;
        if(getIntent()!=null){
            // The shop ID is only overwritten when supplied, so a page opened without it keeps the
            // ID set by an earlier shop page.
            if(getIntent().getStringExtra("shopID")!=null){
                controller.setShopID(getIntent().getStringExtra("shopID"));
            }
            if(getIntent().hasExtra("from")){
                from = getIntent().getIntExtra("from",0);
            }
            controller.setFrom(from);
        }
        // Counts open shop pages; paired with the decrement in onDestroy.
        controller.page++;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.t_menu_to_share_home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        if (item.getItemId() == R.id.action_to_home) {
            // Zeroes the open-page counter before jumping to the main screen, then runs the
            // controller's teardown.
            controller.page = 0;
            ShopNavigator.toMain(ShopBaseActivity.this, 0);
            controller.onDestroy();
        } else if (item.getItemId() == R.id.action_to_share) {
            shareShop();
        }
        return false;
    }


    public void shareShop() {
        // Returns without doing anything until the controller holds shop data that carries share
        // content.
        if (controller.getThirdPartShop() == null || controller.getThirdPartShop().getShare() == null)
            return;
        ShareContent shareContent = controller.getThirdPartShop().getShare();
        // A new helper is made for each share. The field keeps the latest one so that permission
        // results and the release in onDestroy reach it.
        shareHelper = new ShareHelper();
        shareHelper.share(ShopBaseActivity.this,shareContent);
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Exceptions from the share library's result handling are printed and swallowed, so they
        // cannot crash the activity.
        try {
            ShareHelper.Companion.onActivityResult(this, requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // shareHelper stays null until the first share, so permission results before then are not
        // forwarded.
        if (shareHelper != null)
            shareHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the increment made in onCreate.
        controller.page --;
        controller.onDestroy();
        if(shareHelper!=null)
            shareHelper.release(ShopBaseActivity.this);
    }
}
