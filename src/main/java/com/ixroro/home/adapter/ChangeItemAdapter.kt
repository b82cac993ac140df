/*
 * Shows home module entries from a list as grid cells, each with a title, an icon drawable looked
 * up from the entry's icon name, and a message count badge. An edit mode, switched by
 * isStartAnimation, makes cells shake with one shared animation and shows a delete icon on entries
 * flagged isDelete. Taps on that icon go to the registered listener with the cell's position. The
 * mode is only read in bindItem, so cells change only when they are bound again after the flag is
 * set.
 */
package com.ixroro.home.adapter

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.ixroro.home.HomeModuleUtils
import com.ixroro.home.model.HxModuleMeta
import hxqc.mall.R

class ChangeItemAdapter(var datas: ArrayList<HxModuleMeta>, var mContext: Context?) : RecyclerView.Adapter<ChangeItemAdapter.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bindItem(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return createItemViewHolder(parent, viewType)
    }


    /**
     * Looks up the child views once per inflated cell so each bind can reuse them.
     */
    inner class ViewHolder constructor(view: View) : RecyclerView.ViewHolder(view) {
        var tvTitle: TextView
        var tvPoint: TextView
        var ivIcon: ImageView
        var ivDelete: ImageView
        var rlAnim: RelativeLayout

        init {

            tvTitle = view.findViewById(R.id.tv_name)
            tvPoint = view.findViewById(R.id.tv_point)
            ivIcon = view.findViewById(R.id.iv_icon)
            ivDelete = view.findViewById(R.id.iv_delete)
            rlAnim = view.findViewById(R.id.rl_anim)

        }
    }

    private lateinit var grayColorFilter: ColorMatrixColorFilter

    private fun createItemViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val cm = ColorMatrix()
        cm.setSaturation(0f)
        grayColorFilter = ColorMatrixColorFilter(cm)
        val view = mLiLayoutInflater.inflate(R.layout.app_item_home_grid, parent, false)
        return ViewHolder(view)
    }

    private fun bindItem(holder: ViewHolder, position: Int) {
        holder.tvTitle.text = datas[position].title
        holder.ivIcon.setImageResource(HomeModuleUtils.getDrawableId(datas[position].icon, mContext))

        //消息数
        if (datas[position].msgNum > 0) {
            // Counts above 99 are capped at two digits, so 150 shows "99" while 7 shows "7"; zero
            // or negative counts hide the badge.
            val s = if (datas[position].msgNum > 99) "99" else datas[position].msgNum.toString() + ""
            holder.tvPoint.text = s
            holder.tvPoint.visibility = View.VISIBLE
        } else {
            holder.tvPoint.visibility = View.GONE
        }

        if (startAnimation) {
            // All cells share one Animation instance, so reset restarts it and fillAfter keeps the
            // shaken transform once it ends.
            shake.reset()
            shake.fillAfter = true
            holder.rlAnim.startAnimation(shake)

            if (datas[position].isDelete) {
                holder.ivDelete.visibility = View.VISIBLE
            } else {
                holder.ivDelete.visibility = View.GONE
            }

        } else {
            // A recycled holder may still carry the shake from an earlier bind, so it is cleared
            // here.
            holder.rlAnim.clearAnimation()
            holder.ivDelete.visibility = View.GONE
        }

        // setOnItemClickListener must be called before a delete icon is tapped. The position is
        // the one from this bind, so list changes need a rebind to keep it current.
        holder.ivDelete.setOnClickListener {
            listener?.onItemClick(position)
        }
    }


    override fun getItemCount(): Int {
        return datas.size
    }


    private var startAnimation = false

    /**
     * Edit mode switch read by bindItem.
     */
    fun isStartAnimation(startAnimation: Boolean) {
        this.startAnimation = startAnimation
    }

    private var shake: Animation = AnimationUtils.loadAnimation(mContext, R.anim.app_item_shake)

    private var mLiLayoutInflater: LayoutInflater = LayoutInflater.from(mContext)

    private lateinit var listener: OnItemClickListener

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

}
