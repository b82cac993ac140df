/*
 * Shows one coupon passed through the launching Intent. Its status code decides whether a QR code
 * of the coupon ID or the expired view is visible, and which state text appears. The remaining
 * text views are then copied straight from the coupon's fields.
 */
package com.ixroro.mall.coupon.activity

import android.os.Bundle
import android.view.View
import com.ixroro.mall.core.R
import com.ixroro.mall.core.base.BaseActivity
import com.ixroro.mall.core.model.coupon.CashVolumeCoupon
import com.ixroro.mall.qr.transfer.QrCodeUtil
import android.support.v7.widget.Toolbar
import android.widget.ImageView
import android.widget.TextView

class HomeMyCouponDetailActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_home_coupon_detail)
        // Must follow setContentView, since every findViewById in showCouponDetail searches the
        // inflated layout.
        this.showCouponDetail()
    }

    private fun showCouponDetail() {
        // A missing extra gives null, which every later access absorbs through ?.; an extra of
        // another type throws ClassCastException.
        val couponDetail = intent.getSerializableExtra("couponDetail") as CashVolumeCoupon?
        val toolbar = findViewById<Toolbar>(R.id.toolbar); val qr = findViewById<ImageView>(R.id.qr); val expired = findViewById<View>(R.id.expired)
        val couponState = findViewById<TextView>(R.id.couponState); val name = findViewById<TextView>(R.id.name); val usdTime = findViewById<TextView>(R.id.usdTime)
        val door = findViewById<TextView>(R.id.door); val source = findViewById<TextView>(R.id.source); val usdRound = findViewById<TextView>(R.id.usdRound); val info = findViewById<TextView>(R.id.info)
        toolbar.setTitle("购车优惠券")
        // Only codes 10, 20 and 30 change the QR, expired view and state text; a null coupon or
        // any other code leaves them as the layout declares.
        if (couponDetail?.statusCode == "10") {
            qr.visibility = View.VISIBLE
            expired.visibility = View.GONE
            couponState.text = "券码：${couponDetail?.couponID}"
            // The QR encodes the same coupon ID that the state text shows.
            qr.setImageBitmap(QrCodeUtil.createQrBitmap(couponDetail?.couponID, 280, 280))
        } else if (couponDetail?.statusCode == "20") {
            // Codes 20 and 30 set identical visibility and differ only in the state text.
            qr.visibility = View.GONE
            expired.visibility = View.VISIBLE
            couponState.text = "已过期"
        } else if (couponDetail?.statusCode == "30") {
            qr.visibility = View.GONE
            expired.visibility = View.VISIBLE
            couponState.text = "已使用"
        }
        name.text = couponDetail?.name
        // String templates print null as "null", so missing dates read "null - null".
        usdTime.text = "${couponDetail?.startDate} - ${couponDetail?.endDate}"
        door.text = couponDetail?.shopName
        source.text = couponDetail?.from
        usdRound.text = couponDetail?.kind
        info.text = couponDetail?.description
    }
}
