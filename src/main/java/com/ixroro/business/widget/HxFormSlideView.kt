/*
 * Shows rows of strings in a horizontal RecyclerView and pads the list with blank entries until
 * the content is about as wide as the screen. setDate stores the list, installs a horizontal
 * layout manager and a FormSildeAdapter built on that same list, then calls addView. addView
 * measures the list and, while it is narrower than the screen, appends a blank entry, notifies the
 * adapter and measures again. addView needs setDate to have run first, because it reads strings
 * and the adapter.
 */
package com.ixroro.business.widget

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.ixroro.business.adapter.FormSildeAdapter

class HxFormSlideView : LinearLayout {
    lateinit var recyclerView: RecyclerView
    lateinit var strings: ArrayList<ArrayList<String>>
    var adapter: FormSildeAdapter? = null

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView(attrs)
    }


    private fun initView(attrs: AttributeSet?) {
        recyclerView = LayoutInflater.from(context).inflate(R.layout.widget_form_slide_layout, this).findViewById<View>(R.id.recycle_view) as RecyclerView
    }

    /**
     * Each call replaces the layout manager and adapter.
     */
    fun setDate(data: ArrayList<ArrayList<String>>) {
        strings = data
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        recyclerView.layoutManager = layoutManager
        adapter = FormSildeAdapter(context, strings)
        recyclerView.adapter = adapter
      addView()
    }

    /**
     * 如果内容过少，添加空列填满全屏
     */
    fun addView() {
        // Unspecified specs measure the list at its natural width with no limit from the parent.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val measuredWidth = recyclerView.measuredWidth
        // The margin is 16 raw pixels; with a 1080-pixel screen, padding continues while the
        // measured width is under 1064.
        if (strings.isNotEmpty() && measuredWidth < context.resources.displayMetrics.widthPixels-16) {
            val mutableList = arrayListOf<String>()
            // Each blank entry matches the first entry's size; nothing is added while strings
            // is empty.
            for (index in strings[0].indices) {
                mutableList.add("")
            }
            // This appends to the caller's list, which the adapter also holds.
            strings.add(mutableList)
            Log.i("tag","strings="+strings.toArray())
            adapter!!.notifyDataSetChanged()
            // The recursion repeats the check until the measured width reaches the limit.
            addView()
        }

    }

}
