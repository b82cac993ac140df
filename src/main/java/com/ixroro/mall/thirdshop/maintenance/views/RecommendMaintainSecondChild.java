/*
 * Renders one replacement-goods row in the smart-maintenance list with a photo, a name with
 * quantity, a signed price, a count, a radio-style button and a dashed separator. bindGoods must
 * run before the user taps, because both click handlers read the stored goods, position and
 * programId. A tap on the button area reports the bound position to OnButtonClickListener. A tap
 * elsewhere on the row fetches the goods introduction through MaintenanceApi and shows it in a
 * GoodsIntroduceDialog. The selected look is set from outside through showSelected and
 * showUnselected, and the view keeps no selection state itself.
 */
package com.ixroro.mall.thirdshop.maintenance.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.location.ImageLoader;
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.maintenance.api.MaintenanceApi;
import com.ixroro.mall.thirdshop.maintenance.model.maintenance.GoodsIntroduce;
import com.ixroro.mall.thirdshop.maintenance.model.maintenance.MaintenanceReplaceGoods;
import com.ixroro.util.JsonUtil;
import com.ixroro.util.Logger;

public class RecommendMaintainSecondChild extends LinearLayout {
    private ImageView goodsPhoto;
    private TextView goodsName, goodsPrice, goodsCount;
    private RelativeLayout buttonLayout, parentView;
    private ImageView buttonIcon;
    private View dashedLine;
    private MaintenanceReplaceGoods goods;
    private Context context;
    private MaintenanceApi maintenanceApi;
    private String programId;
    private int position;
    private OnButtonClickListener buttonClickListener;

    /**
     * Shares its setup with the two-argument constructor: each instance gets its own
     * MaintenanceApi, and initViews must run after inflation so that findViewById finds the
     * children.
     */
    public RecommendMaintainSecondChild(Context context) {
        super(context);
        this.context = context;
        maintenanceApi = new MaintenanceApi();
        LayoutInflater.from(context).inflate(R.layout.item_smart_maintain_third_layer_item, this);
        initViews();
        setListeners();
    }

    /**
     * Inflates the layout, finds the views and sets the listeners.
     */
    public RecommendMaintainSecondChild(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        maintenanceApi = new MaintenanceApi();
        LayoutInflater.from(context).inflate(R.layout.item_smart_maintain_third_layer_item, this);
        initViews();
        setListeners();
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.buttonClickListener = listener;
    }

    private void setListeners() {
        buttonLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // There is no null check here, so setOnButtonClickListener must be called before
                // the button can be tapped.
                buttonClickListener.onButtonClick(position);
            }
        });
        parentView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request is keyed by the programId and goods.goodsID stored in bindGoods.
                // Only a successful response is parsed and shown, and each tap sends a new
                // request.
                maintenanceApi.fetchGoodsIntroduce(programId, goods.goodsID, new ApiResponseHandler(context) {
                    @Override
                    public void onSuccess(String response) {
                        GoodsIntroduce introduce = JsonUtil.fromJson(response, new TypeToken<GoodsIntroduce>() {
                        });
                        showIntroduce(introduce);
                    }
                });
            }
        });
    }

    public void bindGoods(MaintenanceReplaceGoods goods, int position, String programId) {
        this.goods = goods;
        this.position = position;
        this.programId = programId;
        // Name and quantity are joined with an asterisk, so name "Oil filter" with count 2 gives
        // "Oil filter*2". The count is also shown on its own in goodsCount.
        goodsName.setText(goods.name + "*" + goods.count);
        goodsPrice.setText(PriceFormatter.formatWithSign(goods.price, true));
        goodsCount.setText(goods.count + "");
        ImageLoader.display(context, goodsPhoto, goods.thumb);
    }

    private void initViews() {
        goodsPhoto = (ImageView) findViewById(R.id.goods_photo);
        goodsName = (TextView) findViewById(R.id.goods_name);
        goodsPrice = (TextView) findViewById(R.id.goods_price);
        buttonLayout = (RelativeLayout) findViewById(R.id.rl_button);
        buttonIcon = (ImageView) findViewById(R.id.iv_button);
        dashedLine = findViewById(R.id.dashed);
        dashedLine.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        parentView = (RelativeLayout) findViewById(R.id.parent_view);
        goodsCount = (TextView) findViewById(R.id.goods_count);
        // The button area takes a fifth of the measured width, aligned to the right
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getMeasuredWidth() / 5, getMeasuredHeight());
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        Logger.debug("TAG", getMeasuredWidth() + "  " + getMeasuredHeight());
        buttonLayout.setLayoutParams(params);
    }

    public void hideDashedLine() {
        dashedLine.setVisibility(GONE);
    }

    public void resetBackground() {
        parentView.setBackgroundResource(R.color.white);
    }

    /**
     * Only the icon changes, so the caller must switch the previously selected row back with
     * showUnselected.
     */
    public void showSelected() {
        buttonIcon.setImageResource(R.drawable.radiobutton_selected);
    }

    public void showUnselected() {
        buttonIcon.setImageResource(R.drawable.radiobutton_normal);
    }

    private void showIntroduce(GoodsIntroduce introduce) {
        // A new dialog is created for every successful fetch.
        GoodsIntroduceDialog dialog = new GoodsIntroduceDialog(context, introduce);
        dialog.show();
    }

    public interface OnButtonClickListener {
        void onButtonClick(int position);
    }
}
