/*
 * Shows one coupon's details and the footer actions for it. onCreate binds the views with the root
 * hidden, then takes the coupon from the intent extras, either as a parcel or by fetching it by ID
 * through CouponManager. It then attaches the button listeners. updateViews fills the text fields
 * and reveals the root, and it decides footer visibility from actiFlag, statusCode and couponType.
 * Buy opens a shop, while use loads the user's auto through AutoManager and checks its brand
 * against the coupon's brands before navigating.
 */
package com.ixroro.mall.coupon.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.auto.callback.Callbacks;
import com.ixroro.mall.auto.data.AutoDialog;
import com.ixroro.mall.auto.data.AutoManager;
import com.ixroro.mall.auto.model.MyAuto;
import com.ixroro.mall.auto.util.AutoNavigator;
import com.ixroro.mall.core.R;
import com.ixroro.mall.core.model.coupon.CashVolumeCoupon;
import com.ixroro.mall.coupon.manager.CouponManager;
import com.ixroro.util.Logger;

@Route(path = "/Coupon/detail")
public class CouponDetailActivity extends BaseActivity2 {
	private static final String TAG="Log.J";

	private TextView explainView;
	private TextView detailView;
	private TextView dateView;
	private TextView dateTitleView;
	private TextView numberView;
	private TextView rangeView;
	private TextView shopView;
	private TextView fromView;
	private TextView vinView;
	private TextView explainTitleView;



	private RelativeLayout footerBar;
	private RelativeLayout rootLayout;
	private RelativeLayout rangeLayout;

	private RelativeLayout titleLayout;
	private TextView titleView;


	private Button buyButton;
	private Button useButton;

	/**
	 * Launch mode read from the "key_data_flag_activity" extra. It is -1 when the extra is absent,
	 * and the values 35 and 36 select their own footer rules in updateViews.
	 */
	private int actiFlag;
	/**
	 * Set by loadIntentData, either straight from the extras or later in the CouponManager
	 * callback. Both button handlers read it when clicked.
	 */
	private CashVolumeCoupon coupon;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coupon_detail_activity);
		bindViews();
		loadIntentData();
		bindListeners();
	}


	/**
	 * Bind listeners
	 */
	private void bindListeners() {
		buyButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the first listed shop when the coupon names any, otherwise the shop list.
				if (!coupon.shopID.isEmpty()) {
					AutoNavigator.navigateToShop(CouponDetailActivity.this, coupon.shopID.get(0));
				} else {
					AutoNavigator.navigateToShopList(CouponDetailActivity.this);
				}
			}
		});
		useButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Loads the auto with the coupon's myAutoID, and every later check runs inside the
				// success callback.
				AutoManager.getInstance().loadAutoDetail(CouponDetailActivity.this, coupon.myAutoID, new Callbacks.ResultCallback<MyAuto>() {
					@Override
					public void onSuccess(final MyAuto myAuto) {
						// Brand, series and model must all be non-empty. If any is missing, a
						// dialog instead offers to open the auto info screen.
						if(!TextUtils.isEmpty(myAuto.brand)&&!TextUtils.isEmpty(myAuto.series)&&!TextUtils.isEmpty(myAuto.autoModel)) {
							if (myAuto != null && !coupon.brand.isEmpty()) {
								boolean isAutomatched = false;
								// The flag is set when any coupon brand equals the auto's brand
								// exactly, since equals is case-sensitive. For example, brands [A,
								// B] with auto brand B match.
								for (int i = 0; i < coupon.brand.size(); i++) {
									if (coupon.brand.get(i).equals(myAuto.brand)) {
										isAutomatched = true;
									}
								}
								if (isAutomatched) {
									if (coupon.shopID != null && !coupon.shopID.isEmpty()) {
										if (coupon.statusCode.equals("10")) {
										}
									} else {
										// A matching brand with no shop list opens the coupon-shop
										// screen, passing the whole coupon.
										AutoNavigator.navigateToCouponShop(mContext, coupon);
									}
								} else {
									// No coupon brand matched the auto's brand, so a mismatch
									// dialog is shown and nothing is navigated.
									AutoDialog.create(CouponDetailActivity.this, R.style.MaterialDialog).showBrandMismatch();
								}
							}
						}else{
							// The positive button opens the auto info editor for this auto. The
							// negative button has no listener, so it only dismisses the dialog.
							new AlertDialog.Builder(mContext, R.style.MaterialDialog).setMessage("完善车型信息后平台才能为您推荐更精确的保养方案，是否现在完善？").setPositiveButton("", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									AutoNavigator.navigateToAutoInfo(mContext,myAuto);
								}
							}).setNegativeButton("", null).create().show();
						}
					}

					// On a failed auto load the screen is left unchanged.
					@Override
					public void onFailure(boolean stopLoading) {

					}
				});
			}
		});
	}

	/**
	 * Load information from intent.
	 */
	private void loadIntentData() {
		// Without extras, coupon stays null and updateViews never runs, so the root stays hidden.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			coupon = bundle.getParcelable("key_data_coupon");
			String couponId = bundle.getString("key_data_coupon_id");
			// The flag arrives as a String extra, so a missing extra gives "-1" and then -1. A
			// non-numeric value makes Integer.valueOf throw NumberFormatException.
			actiFlag = Integer.valueOf(bundle.getString("key_data_flag_activity", "-1"));

			if (coupon == null) {
				// When no parcel was passed, the coupon is fetched by ID. Success fills the views,
				// and failure closes the activity.
				CouponManager.getInstance().loadCouponDetail(this, couponId, new Callbacks.ResultCallback<CashVolumeCoupon>() {
					@Override
					public void onSuccess(CashVolumeCoupon object) {
						coupon = object;
						updateViews();
					}

					@Override
					public void onFailure(boolean errorResponse) {
						finish();
					}
				});
			} else {
				Logger.debug(TAG, "coupon: " + coupon.toString());
				updateViews();
			}
		}
	}

	/**
	 * Bind views
	 */
	private void bindViews() {
		rootLayout = (RelativeLayout) findViewById(R.id.item_coupon_detail_root);
		// Hidden until updateViews has a coupon, so an unfilled layout is never shown.
		rootLayout.setVisibility(View.GONE);
		explainView = (TextView) findViewById(R.id.coupon_detail_header_explain);
		dateTitleView = (TextView) findViewById(R.id.coupon_detail_header_date_title);
		dateView = (TextView) findViewById(R.id.coupon_detail_header_date);
		shopView = (TextView) findViewById(R.id.coupon_detail_header_shop);
		rangeView = (TextView) findViewById(R.id.coupon_detail_header_range);
		numberView = (TextView) findViewById(R.id.coupon_detail_header_number);
		detailView = (TextView) findViewById(R.id.coupon_detail_header_detail);
		fromView = (TextView) findViewById(R.id.coupon_detail_header_from);
		vinView = (TextView) findViewById(R.id.coupon_detail_header_vin);
		explainTitleView = (TextView) findViewById(R.id.coupon_detail_header_explain_title);
		titleView = (TextView) findViewById(R.id.coupon_title);
		rangeLayout = (RelativeLayout) findViewById(R.id.coupon_detail_header_range_layout);
		titleLayout = (RelativeLayout) findViewById(R.id.coupon_detail_title_layout);


		footerBar = (RelativeLayout) findViewById(R.id.item_coupon_detail_footerbar);
		buyButton = (Button) findViewById(R.id.item_coupon_detail_buy);
		useButton = (Button) findViewById(R.id.item_coupon_detail_use);

		// Lets a long description scroll inside its TextView.
		detailView.setMovementMethod(ScrollingMovementMethod.getInstance());
	}

	/**
	 * Update views.
	 */
	private void updateViews() {
		// Types "10" and "2001" show the title bar with the coupon title, and every other type
		// hides it.
		if("10".equals(coupon.couponType) || "2001".equals(coupon.couponType)){
			explainTitleView.setText("");
			titleView.setText(coupon.title);
			titleLayout.setVisibility(View.VISIBLE);
		}else{
			explainTitleView.setText("");
			titleLayout.setVisibility(View.GONE);
		}
		rootLayout.setVisibility(View.VISIBLE);
		if (!TextUtils.isEmpty(coupon.name)) {
			explainView.setText(coupon.name);
		} else {
			explainView.setText("");
		}
		if (!TextUtils.isEmpty(coupon.plateNumber)) {
			rangeView.setText(coupon.plateNumber);
		} else {
			rangeView.setText("");
		}
		// The range row is hidden for type "10" and shown for other types. An empty couponType
		// leaves the row's visibility as the layout set it.
		if(!TextUtils.isEmpty(coupon.couponType)){
			if("10".equals(coupon.couponType)){
				rangeLayout.setVisibility(View.GONE);
			}else {
				rangeLayout.setVisibility(View.VISIBLE);
			}
		}

		if (!TextUtils.isEmpty(coupon.VIN)) {
			vinView.setText(coupon.VIN);
		} else {
			vinView.setText("");
		}

		if (!TextUtils.isEmpty(coupon.couponID)) {
			numberView.setText(coupon.couponID);
		} else {
			numberView.setText("");
		}

		// Status "10" with activated 0 blanks the shop and date fields. Otherwise the use date and
		// shop name are shown, the same as for every other status.
		if (coupon.statusCode.equals("10")) {
			if (coupon.activated == 0) {
				shopView.setText("");
				dateTitleView.setText("");
				dateView.setText("");
			} else {
				if (!TextUtils.isEmpty(coupon.useDate)) {
					dateView.setText(coupon.useDate);
				} else {
					dateView.setText("");
				}

				if (!TextUtils.isEmpty(coupon.shopName)) {
					shopView.setText(formatShopName(coupon.shopName));
				} else {
					shopView.setText("");
				}
			}
		} else {
			if (!TextUtils.isEmpty(coupon.useDate)) {
				dateView.setText(coupon.useDate);
			} else {
				dateView.setText("");
			}
			if (!TextUtils.isEmpty(coupon.shopName)) {
				shopView.setText(formatShopName(coupon.shopName));
			} else {
				shopView.setText("");
			}
		}

		if (!TextUtils.isEmpty(coupon.description)) {
			detailView.setText(coupon.description);
		} else {
			detailView.setText("");
		}

		if (!TextUtils.isEmpty(coupon.from)) {
			fromView.setText(coupon.from);
		} else {
			fromView.setText("");
		}

		// Footer rules: for flag 35 the footer is visible only when status is not "10" and type is
		// "30". Flag 36 always hides it. For any other flag it is visible only for status "20" or
		// "30" with type "30". Whenever the footer shows, the use button is hidden, so only buy
		// remains. For example, flag -1, status "20" and type "30" show the footer with buy alone.
		if (actiFlag == 35) {
			if (coupon.statusCode.equals("10")) {
				footerBar.setVisibility(View.GONE);
			} else if (coupon.couponType.equals("30")) {
				footerBar.setVisibility(View.VISIBLE);
				useButton.setVisibility(View.GONE);
				// The hidden use button gets full width, wrap-content height and 7-pixel top and
				// bottom margins, since setMargins takes pixels.
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				params.setMargins(0, 7, 0, 7);
				useButton.setLayoutParams(params);
			} else {
				footerBar.setVisibility(View.GONE);
			}

		} else if (actiFlag == 36) {
			if (coupon.statusCode.equals("10")) {
				footerBar.setVisibility(View.GONE);
				// The buy button is hidden here as well as the whole footer bar.
				buyButton.setVisibility(View.GONE);
			} else {
				footerBar.setVisibility(View.GONE);
			}
		} else {
			if (coupon.statusCode.equals("20") || coupon.statusCode.equals("30")) {
				if (coupon.couponType.equals("30")) {
					footerBar.setVisibility(View.VISIBLE);
					useButton.setVisibility(View.GONE);
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					params.setMargins(0, 7, 0, 7);
					useButton.setLayoutParams(params);
				} else {
					footerBar.setVisibility(View.GONE);
				}
			} else {
				footerBar.setVisibility(View.GONE);
			}
		}
	}


	/**
	 * Format shop name
	 *
	 * @param shopName Shop name
	 * @return Formatted shop name
	 */
	private String formatShopName(String shopName) {
		// Each comma becomes a line break, so "A,B" displays as "A" above "B".
		String string = shopName.replace(",", "\n");
		Logger.info(getClass().getSimpleName(), string);
		return string;
	}
}
