/*
 * A form row that shows a title beside a flow of selectable tags and keeps a caller-supplied map
 * of chosen key/label pairs in step with the selection. setCheckBoxKey must run before any
 * selection callback or getCheckValue, since it fills the lateinit maps and lists. It copies
 * keyMap's keys and labels into two parallel lists by position. Each selection change then
 * rebuilds the shared selected map from those positions and hands it to the listener.
 */
package com.ixroro.business.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

class CheckBoxFormItem : LinearLayout, TagFlowLayout.OnSelectListener {

	private var hideTitle = false
	private lateinit var mValues: ArrayList<String>
	private lateinit var mKeys: ArrayList<String>
	private lateinit var mKeyMap: LinkedHashMap<String, String>
	private lateinit var mValueMap: LinkedHashMap<String, String>
	private var mListener: OnCheckBoxClickListener? = null
	
	//标签样式：1 或 2，决定使用的标签布局
	private var type = 1

	private var mLeftText = ""

	constructor (context: Context?, attrs: AttributeSet?) : super(context, attrs) {
		initView(attrs)
	}

	private fun initView(attrs: AttributeSet?) {
		val a = context.obtainStyledAttributes(attrs, R.styleable.HxCheckBox)

		LayoutInflater.from(context).inflate(R.layout.widget_checkbox_layout, this)

		findViewById<TagFlowLayout>(R.id.tagFlowLayout).setOnSelectListener(this)

		if (a.getString(R.styleable.HxCheckBox_widget_left_text) != null) {
			mLeftText = a.getString(R.styleable.HxCheckBox_widget_left_text)
			findViewById<TextView>(R.id.left_text).text = mLeftText
		}
		
		type = a.getInt(R.styleable.HxCheckBox_widget_type, 1)

		if (a.getBoolean(R.styleable.HxCheckBox_widget_hide_title, false))
			findViewById<TextView>(R.id.left_text).visibility = View.GONE
		
		a.recycle()
	}

	/**
	 * @param keyMap   全部选项，key 为带回的值，value 为显示文本
	 * @param valueMap 已选中的选项，选择变化时被更新
	 */
	fun setCheckBoxKey(keyMap: LinkedHashMap<String, String>, valueMap: LinkedHashMap<String, String>) {

		mKeyMap = keyMap
		// valueMap is kept by reference, so the changes made in onSelected show up in the caller's
		// own map.
		mValueMap = valueMap

		mValues = ArrayList<String>()
		mKeys = ArrayList<String>()

		val init = LinkedHashSet<Int>()
		var index = 0

		keyMap.entries.forEach {
			//遍历key
			mKeys.add(it.key)
			mValues.add(it.value)

			// A tag is preselected only when valueMap holds the same key with the same label; for
			// example, keyMap {a:A, b:B} with valueMap {b:B} gives init {1}.
			for (entry in valueMap.entries) {
				//遍历value
				if (entry.key == it.key && entry.value == it.value) {
					//判断value的key和it的key是否相等
					init.add(index)
				}
			}
			index++
		}

		findViewById<TagFlowLayout>(R.id.tagFlowLayout).adapter = object : TagAdapter<String>(mValues) {

			override fun getView(holder: TagViewHolder?, position: Int, item: String?): View {

				lateinit var tv: TextView

				// A type other than 1 or 2 leaves tv unset, so reading it below throws.
				when (type) {

					1 -> tv = LayoutInflater.from(context)
							.inflate(R.layout.widget_checkbox_tv,
									findViewById<TagFlowLayout>(R.id.tagFlowLayout),
									false) as TextView

					2 -> tv = LayoutInflater.from(context)
							.inflate(R.layout.widget_checkbox_tv_v2,
									findViewById<TagFlowLayout>(R.id.tagFlowLayout),
									false) as TextView
				}
				tv.text = item
				return tv
			}
		}

		findViewById<TagFlowLayout>(R.id.tagFlowLayout).adapter.setSelectedPositions(init)
	}

	override fun onSelected(selectPosSet: MutableSet<Int>?) {
		// Clearing first makes the map hold exactly the current selection; a null set leaves it
		// empty and skips the listener.
		mValueMap.clear()

		if (selectPosSet == null) return
		for (index in selectPosSet) {
			// Positions index the parallel lists, so position 1 maps back to keyMap's second key
			// and its label.
			mValueMap.put(mKeys[index], mValues[index])
		}

		if (mListener != null) mListener!!.onCheck(mValueMap)
	}

	fun setCheckboxLeftText(string: String) {
		findViewById<TextView>(R.id.left_text).text = string
	}

	fun setCheckBoxListener(listener: OnCheckBoxClickListener) {
		this.mListener = listener
	}

	fun getCheckValue(): LinkedHashMap<String, String>? {
		return this.mValueMap
	}

	interface OnCheckBoxClickListener {
		fun onCheck(values: LinkedHashMap<String, String>)
	}
}
