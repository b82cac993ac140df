/*
 * Fills a coupon detail page from the coupon passed in the Intent. The coupon type decides whether
 * the title block is shown and which label heads the name field. Every other field is copied as it
 * is. A null coupon therefore leaves those views with null text.
 */
package com.ixroro.mall.coupon.activity

import android.os.Bundle
import android.view.View
import com.ixroro.mall.core.R
import com.ixroro.mall.core.base.BaseActivity
import com.ixroro.mall.core.model.coupon.CashVolumeCoupon
import android.widget.TextView

class HomeNormalDetailActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_normal_detail)
        this.showCouponDetail()
    }

    private fun showCouponDetail() {
        // Absent extra yields null; an extra of another Serializable type throws
        // ClassCastException here.
        val couponDetail = intent.getSerializableExtra("couponDetail") as CashVolumeCoupon?
        val couponType = couponDetail?.couponType
        val coupon_detail_title_layout = findViewById<View>(R.id.coupon_detail_title_layout); val coupon_title = findViewById<TextView>(R.id.coupon_title)
        val coupon_detail_header_explain_title = findViewById<TextView>(R.id.coupon_detail_header_explain_title); val coupon_detail_header_explain = findViewById<TextView>(R.id.coupon_detail_header_explain)
        val coupon_detail_header_from = findViewById<TextView>(R.id.coupon_detail_header_from); val coupon_detail_header_range = findViewById<TextView>(R.id.coupon_detail_header_range)
        val coupon_detail_header_vin = findViewById<TextView>(R.id.coupon_detail_header_vin); val coupon_detail_header_shop = findViewById<TextView>(R.id.coupon_detail_header_shop)
        val coupon_detail_header_number = findViewById<TextView>(R.id.coupon_detail_header_number); val coupon_detail_header_date = findViewById<TextView>(R.id.coupon_detail_header_date)
        val coupon_detail_header_detail = findViewById<TextView>(R.id.coupon_detail_header_detail)
        // Types 10 and 2001 show the title layout with the coupon title and label the name 优惠券面额;
        // e.g. type "3000" or a null type hides it and uses 优惠券名称.
        if (couponType == "10" || couponType == "2001") {
            coupon_detail_title_layout.visibility = View.VISIBLE
            coupon_title.text = couponDetail?.title
            coupon_detail_header_explain_title.text = "优惠券面额"
        } else {
            // coupon_title is not written here, so it keeps its layout text but stays hidden.
            coupon_detail_title_layout.visibility = View.GONE
            coupon_detail_header_explain_title.text = "优惠券名称"
        }
        coupon_detail_header_explain.text = couponDetail?.name
        coupon_detail_header_from.text = couponDetail?.from
        // The view named range is filled with plateNumber.
        coupon_detail_header_range.text = couponDetail?.plateNumber
        coupon_detail_header_vin.text = couponDetail?.VIN
        coupon_detail_header_shop.text = couponDetail?.shopName
        coupon_detail_header_number.text = couponDetail?.couponID
        // Null dates print as "null" through the string template, giving "null - null".
        coupon_detail_header_date.text = "${couponDetail?.startDate} - ${couponDetail?.endDate}"
        coupon_detail_header_detail.text = couponDetail?.description
    }
}
