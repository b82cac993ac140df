/*
 * Renders one of the user's vehicles with its plate, masked VIN and available score.
 * FilterUtils.isAutoComplete switches the row between a locked and an unlocked state. An
 * incomplete vehicle shows the lock overlay and a placeholder logo, and its car area cannot be
 * clicked; its complete button starts the completion flow for that vehicle. A complete vehicle
 * shows its brand logo, and its clickable car area opens the points goods list filtered by that
 * vehicle.
 */
package com.ixroro.mall.pointstore.ui.homepage;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixroro.mall.auto.model.MyAuto;
import com.ixroro.mall.auto.util.AutoNavigator;
import com.ixroro.mall.core.location.ImageLoader;
import com.ixroro.mall.core.location.PointStoreRouter;
import com.ixroro.mall.core.views.adapter.BaseListItem;
import com.ixroro.mall.pointstore.R;
import com.ixroro.mall.pointstore.helper.TextSpanUtil;
import com.ixroro.mall.pointstore.util.FilterUtils;
import com.ixroro.util.Logger;

public class MyAutoItemHolder extends BaseListItem {

    private RelativeLayout mainLayout, carLayout, lockLayout;
    private TextView plateText, vinText, scoreText;
    private TextView completeButton;
    private ImageView logoImage;

    @Override
    protected void bindData(Object o, int i) {
        bindAuto((MyAuto) o, i);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_my_point_auto;
    }

    @Override
    public void initViews(View convertView) {
        mainLayout = (RelativeLayout) findView(R.id.main);
        carLayout = (RelativeLayout) findView(R.id.lay1);
        lockLayout = (RelativeLayout) findView(R.id.lay2);
        plateText = (TextView) findView(R.id.car_no);
        vinText = (TextView) findView(R.id.car_no2);
        scoreText = (TextView) findView(R.id.point);
        completeButton = (TextView) findView(R.id.to_complete);
        logoImage = (ImageView) findView(R.id.car_logo_img);
    }

    @Override
    public void bindListeners(View convertView) {
        completeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Casts the holder's data at click time, so the button acts on whichever vehicle
                // is bound when it is pressed.
                AutoNavigator.toCompleteAuto(context, (MyAuto) data);
            }
        });
        carLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the bound item before opening the goods list for it.
                Logger.log("onClick", data + "");
                PointStoreRouter.openPointGoodsListWithAuto(context, (MyAuto) data);
            }
        });
    }

    protected void bindAuto(MyAuto myAuto, int index) {
        plateText.setText("车牌号：" + myAuto.plateNumber);
        vinText.setText("车架号：" + TextSpanUtil.maskAccount(myAuto.VIN));
        scoreText.setText("可用积分：" + myAuto.effectiveScore);
        // The VIN row is hidden when maskAccount gives null or an empty string, which leaves only
        // the plate and the score.
        vinText.setVisibility(TextUtils.isEmpty(TextSpanUtil.maskAccount(myAuto.VIN)) ? View.GONE : View.VISIBLE);

        // Each branch sets the lock overlay, the clickability and the logo, so a row bound again
        // for another vehicle does not keep the previous vehicle's state.
        if (!FilterUtils.isAutoComplete(myAuto)) {
            lockLayout.setVisibility(View.VISIBLE);
            // Turning clickability off stops the car area from opening the goods list until the
            // vehicle is complete.
            carLayout.setClickable(false);
            ImageLoader.loadImageRes(context, logoImage, R.drawable.ic_wenhao);
        } else {
            lockLayout.setVisibility(View.GONE);
            carLayout.setClickable(true);
            ImageLoader.loadImage(context, logoImage, myAuto.brandThumb);
        }

    }
}
