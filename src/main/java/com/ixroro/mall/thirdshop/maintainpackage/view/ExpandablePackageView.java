/*
 * Shows one maintenance package as a card whose title row, when tapped, expands or collapses a
 * detail section with a height animation and a rotating arrow icon. initViews inflates the card
 * and, at the first pre-draw, hides the content and builds the expand animator from the height
 * measured then. bindPackage fills the title and detail from a GoodsInfo and wires the pay button.
 * The pay button opens a car list for goods type "20", otherwise shows an effective-date picker
 * when options exist, otherwise goes straight to order preparation.
 */
package com.ixroro.mall.thirdshop.maintainpackage.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.ixroro.mall.auto.util.AutoNavigator;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.maintainpackage.model.EffectiveDate;
import com.ixroro.mall.thirdshop.maintainpackage.model.GoodsInfo;
import com.ixroro.mall.thirdshop.maintainpackage.navigation.MaintainPackageNavigator;
import com.ixroro.mall.thirdshop.model.ShopInfo;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;

public class ExpandablePackageView extends RelativeLayout {

    private static final String TAG = ExpandablePackageView.class.getSimpleName();
    /**
     * Shared length in milliseconds of the icon rotation and both height animations.
     */
    private static final int ANIMATION_DURATION = 400;

    protected LinearLayout titleClickableLayout;
    protected RelativeLayout titleContentView;
    protected ImageView expandIcon;
    protected LinearLayout contentLayout;
    /**
     * Built once at the first pre-draw, from 0 up to the content's measured height at that moment,
     * and reused on every expand; it is null before that pre-draw.
     */
    private ValueAnimator expandAnimator;

    //图标旋转
    private RotateAnimation rotateAnimation;

    /**
     * Icon angle in degrees when expanded; expand rotates from 0 to this value and collapse
     * rotates back to 0.
     */
    private float expandedRotation = 180.0f;

    /**
     * Set by bindPackage from the detail layout, so getPackagePay returns null until bindPackage
     * has run.
     */
    private Button packagePay;

    /**
     * Rebuilt on each pay click that has options; kept in a field so the confirm handler inside
     * the custom layout can reach it.
     */
    private OptionsPickerView pickerView;

    private Context context;

    /**
     * Written by the picker's select callback and read at confirm when starting order preparation.
     */
    private EffectiveDate selectedDate;

    /**
     * Code-only constructor; builds the child views at once.
     */
    public ExpandablePackageView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    /**
     * Constructor used when inflating from XML; same setup as the one above.
     */
    public ExpandablePackageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public Button getPackagePay() {
        return packagePay;
    }

    /**
     * Each call inflates new children into both the title and the content areas, so binding twice
     * on one view adds a second set rather than replacing the first.
     */
    public void bindPackage(final GoodsInfo goodsInfo, final ShopInfo shopInfo) {
        //Title
        View titleItemView = inflate(context, R.layout.merge_maintenance_package_title, titleContentView);
        // With a root given, inflate returns that root, so these lookups search all of
        // titleContentView.
        TextView nameView = (TextView) titleItemView.findViewById(R.id.package_name);
        TextView priceView = (TextView) titleItemView.findViewById(R.id.package_price);
        TextView oldPriceView = (TextView) titleItemView.findViewById(R.id.old_price);

        nameView.setText(goodsInfo.name);
        // price and preferentialPrice must be non-null since trim is called on them; e.g. " 88.00
        // " shows as "¥88.00".
        oldPriceView.setText(String.format("¥%s", goodsInfo.price.trim()));
        priceView.setText(String.format("¥%s", goodsInfo.preferentialPrice.trim()));
        //Title end

        //Detail
        View detailView = inflate(context, R.layout.merge_maintenance_package_detail, contentLayout);
        // Here too inflate returns contentLayout itself, so the lookups search the whole content
        // area.
        LinearLayout detailContentLayout = (LinearLayout) detailView.findViewById(R.id.package_detail_content);
        TextView describeView = (TextView) detailView.findViewById(R.id.package_describe);
        packagePay = (Button) detailView.findViewById(R.id.package_pay_btn);
        // A null map adds no rows; otherwise one key/value row per entry, in the map's iteration
        // order, which for the LinkedHashMap is insertion order.
        if (goodsInfo.parameter != null) {
            for (String key : goodsInfo.parameter.keySet()) {
                // Each row is inflated into detailContentLayout and inflate returns that layout,
                // so a lookup would find the first row that still carries the ids.
                View itemView = inflate(context, R.layout.merge_maintenance_package_detail_item, detailContentLayout);
                TextView keyView = (TextView) itemView.findViewById(R.id.key);
                // Clearing the id (-1 is View.NO_ID) means the next row's findViewById reaches
                // that row's new key view instead of this one; the value view below is cleared for
                // the same reason.
                keyView.setId(-1);
                TextView valueView = (TextView) itemView.findViewById(R.id.value);
                valueView.setId(-1);
                // Key shown with a full-width colon, e.g. key "oil" shows as "oil：".
                keyView.setText(String.format("%s：", key));
                valueView.setText(goodsInfo.parameter.get(key));
            }
        }
        describeView.setText(goodsInfo.description);
        packagePay.setVisibility(VISIBLE);
        packagePay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null or empty type, or any value other than "20", falls through to the
                // date-picker or direct order-preparation branch.
                if (!TextUtils.isEmpty(goodsInfo.goodsType) && goodsInfo.goodsType.equals("20")) {
                    // shopInfo and its shop location must be non-null on this path, as both are
                    // dereferenced.
                    AutoNavigator.toAutoList(context,
                            shopInfo.getShopID(),
                            goodsInfo.groupGoodsID,
                            shopInfo.getBrandThumb(),
                            shopInfo.getShopName(),
                            shopInfo.getShopLocation().address,
                            41);
                } else {
                    // Only a non-empty option list opens the picker; null or empty goes straight
                    // to order preparation without a date.
                    if (goodsInfo.option != null && goodsInfo.option.size() > 0) {
                        // A new picker is built on every click and stored in the field so the
                        // confirm handler below can call it.
                        pickerView = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                // options1 is the position on the single wheel, which matches the
                                // index in goodsInfo.option passed to setPicker below.
                                selectedDate = goodsInfo.option.get(options1);
                            }
                        })
                                .setLayoutRes(R.layout.dialog_effective_date, new com.bigkoo.pickerview.listener.CustomListener() {
                                    @Override
                                    public void customLayout(View v) {
                                        ((TextView) v.findViewById(R.id.time_title)).setText("套餐生效日期");
                                        ((TextView) v.findViewById(R.id.tv_confirm)).setOnClickListener(new OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // returnData comes first so the select callback
                                                // updates selectedDate with the current wheel choice
                                                // before navigation reads it.
                                                pickerView.returnData();
                                                pickerView.dismiss();
                                                MaintainPackageNavigator.startOrderPrepareWithDate(context, shopInfo, goodsInfo, selectedDate);
                                            }
                                        });
                                    }
                                }).setSelectOptions(0).isDialog(true).build();
                        // Each option is shown by its getPickerViewText, i.e. the EffectiveDate
                        // title.
                        pickerView.setPicker(goodsInfo.option);
                        pickerView.show();
                    } else {
                        MaintainPackageNavigator.startOrderPrepare(context, shopInfo, goodsInfo);
                    }
                }
            }
        });
        //Detail end

    }

    /**
     * Inflates the card layout into this view, binds its parts, and sets up the tap toggle and the
     * one-time height measurement.
     */
    private void initViews() {
        //get the top view from the xml
        inflate(getContext(), R.layout.view_maintenance_package_expand, this);
        titleClickableLayout = (LinearLayout) findViewById(R.id.title_clickable_layout);
        titleContentView = (RelativeLayout) findViewById(R.id.title_content_view);
        expandIcon = (ImageView) findViewById(R.id.expandable_view_right_icon);
        contentLayout = (LinearLayout) findViewById(R.id.expandable_view_content_layout);
        titleClickableLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 判断展开收缩
                if (contentLayout.isShown()) {
                    collapse();
                } else {
                    expand();
                }
            }
        });

        //get content height
        contentLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed at once so the hide and the measurement happen only on the first
                // pre-draw.
                contentLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                // hide the content view firstly
                contentLayout.setVisibility(View.GONE);
                // calculate the height
                expandAnimator = createHeightAnimator(0, contentLayout.getMeasuredHeight());
                // Returning true lets the current frame draw.
                return true;
            }
        });
    }

    /**
     * Views added here after the first pre-draw do not change the height expand animates to.
     */
    public void addContentView(View view) {
        contentLayout.addView(view);
    }

    public void addTitleView(View view) {
        titleContentView.addView(view);
    }

    /**
     * Shows the content, rotates the icon from 0 to 180 degrees about its centre, and grows the
     * content height from 0 with the prebuilt animator.
     */
    public void expand() {
        //show the content
        contentLayout.setVisibility(View.VISIBLE);
        //set rotation icon
        int pivotX = expandIcon.getMeasuredWidth() / 2;
        int pivotY = expandIcon.getMeasuredHeight() / 2;
        rotateAnimation = new RotateAnimation(0.0f, expandedRotation, pivotX, pivotY);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(0);
        // Keeps the icon at its end angle once the rotation finishes instead of snapping back.
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(ANIMATION_DURATION);
        expandIcon.startAnimation(rotateAnimation);
        //animation
        expandAnimator.start();
    }

    /**
     * Shrinks the content from its current height to 0, rotates the icon back to 0 degrees, and
     * hides the content only when the shrink ends, so it keeps its space while animating.
     */
    public void collapse() {
        // The current laid-out height, which after an expand is the height the expand animator
        // last set.
        int finalHeight = contentLayout.getHeight();
        //set rotation icon
        int pivotX = expandIcon.getMeasuredWidth() / 2;
        int pivotY = expandIcon.getMeasuredHeight() / 2;
        rotateAnimation = new RotateAnimation(expandedRotation, 0.0f, pivotX, pivotY);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(0);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(ANIMATION_DURATION);
        expandIcon.startAnimation(rotateAnimation);
        // A fresh animator each call, since the start height is read at collapse time.
        ValueAnimator animator = createHeightAnimator(finalHeight, 0);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                //hide content if the animation is end
                contentLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animator.start();
    }

    /**
     * Every frame writes the animated int into the content's layout height; e.g. 0 to 300 over 400
     * ms raises the height step by step from 0 to 300 px.
     */
    private ValueAnimator createHeightAnimator(final int startValue, final int endValue) {
        ValueAnimator animator = ValueAnimator.ofInt(startValue, endValue);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int updateValue = (Integer) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams params = contentLayout.getLayoutParams();
                params.height = updateValue;
                // Setting the params again requests a new layout so the changed height takes
                // effect.
                contentLayout.setLayoutParams(params);
                contentLayout.invalidate();
            }
        });
        return animator;
    }

}
