/*
 * Builds a form row from an inflated layout holding a title and a FlowRadioGroup, then fills the
 * group with one RadioButton per entry of an Int-to-String map, using each key as the button id.
 * Construction reads the XML attributes once: the type attribute picks the layout and a
 * RadioButtonStyleBuilder whose values are the defaults for padding, margins, size, drawables and
 * text size. setData builds the buttons from those resolved values, so setNonClickValue must run
 * before it, while a selection stored through setCheckedValue is applied again by setData. A user
 * check replaces the contents of selectData with the single chosen pair and hands that map to the
 * registered OnCheckedChangeListener.
 */
package com.ixroro.business.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.support.annotation.DrawableRes
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import com.ixroro.business.utils.WidgetOtherUtil

/**
 * initView is reached through both constructors; the one-argument constructor passes no
 * attributes, so the defaults apply.
 */
class HxFormRadioGroup : LinearLayout {

    /**
     * Key-to-label map last given to setData; the check callback looks up the checked id here to
     * find its label.
     */
    private var mData: LinkedHashMap<Int, String>? = null
    private var view: View? = null
    private lateinit var title: TextView
    private lateinit var radioGroup: FlowRadioGroup
    /**
     * Current selection; setCheckedValue stores the caller's map itself, and the check callback
     * later clears and refills that same object.
     */
    private var selectData: LinkedHashMap<Int, String>? = null
    /**
     * Keys to render disabled; read only inside setData, so setting it afterwards has no effect
     * until setData runs again.
     */
    private var nonClickableData: LinkedHashMap<Int, String>? = null
    private var mListener: OnCheckedChangeListener? = null
    private var mTitle = ""

    /**
     * Style code from widget_rb_type: 1 inflates the first layout, any other value the second one.
     */
    private var type = 1
    /**
     * These initial values last only until initRightView, which reassigns every rb field from
     * attributes or builder defaults; padding and margins then hold pixels and rbTextSize holds
     * sp.
     */
    private var rbPaddingLeft = 0
    private var rbPaddingRight = 0
    private var rbPaddingTop = 5
    private var rbPaddingBottom = 5
    private var rbMarginLeft = 9
    private var rbMarginRight = 9
    private var rbMarginTop = 9
    private var rbMarginBottom = 9
    private var rbWidth = LinearLayout.LayoutParams.WRAP_CONTENT
    private var rbHeight = LinearLayout.LayoutParams.WRAP_CONTENT
    private var rowCount = 3
    private var rbDrawableId = -1
    private var rbTextColor = -1
    private var rbTextDrawable = -1
    private var rbTextSize = 14F
    private var rbIsHideLeftView = false

    private var builder: RadioButtonStyleBuilder? = null

    constructor(context: Context?) : super(context) {
        initView(null)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView(attrs)
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener) {
        mListener = listener
    }

    private fun initView(attrs: AttributeSet?) {
        // With null attrs this still returns an array, so every get call below falls back to its
        // default.
        val array = context.obtainStyledAttributes(attrs, R.styleable.HxFormRadioGroup)
        type = array.getInt(R.styleable.HxFormRadioGroup_widget_rb_type, 1)
        // Must exist before initRightView, which reads its fields as fallbacks.
        builder = RadioButtonStyleBuilder(type)
        // Inflating with this as root attaches the layout to this widget, so the ids below are
        // searched among its new children.
        view = if (type == 1) {
            LayoutInflater.from(context).inflate(R.layout.widget_form_radio_group_layout, this)
        } else {
            LayoutInflater.from(context).inflate(R.layout.widget_form_radio_group_layout2, this)
        }
        title = view!!.findViewById(R.id.title)
        radioGroup = view!!.findViewById(R.id.radio_group)
        // Both readers need the array open, so recycle comes only after they return.
        initTextView(array)
        initRightView(array)
        array.recycle()


    }

    private fun initTextView(array: TypedArray) {
        // When the attribute is absent the title keeps the text the layout gives it.
        if (array.getString(R.styleable.HxFormRadioGroup_widget_title) != null) {
            mTitle = array.getString(R.styleable.HxFormRadioGroup_widget_title)!!
            title.text = mTitle
        }

    }

    private fun initRightView(array: TypedArray) {
        this.rbTextDrawable = array.getResourceId(R.styleable.HxFormRadioGroup_widget_rb_text_drawable, builder!!.rbTextDrawable)
        // getDimension returns pixels, so the default is scaled up and the result scaled back to
        // sp, the unit the textSize setter takes; e.g. builder 14 at scaledDensity 2 gives 28 px
        // and back to 14, while an attribute of 16sp gives 32 px and 16.
        this.rbTextSize = array.getDimension(R.styleable.HxFormRadioGroup_widget_rb_text_size, builder!!.rbTextSize * resources.displayMetrics.scaledDensity) / resources.displayMetrics.scaledDensity

        // Attribute values arrive in pixels; defaults are the builder's values passed through
        // WidgetOtherUtil.dip2px, and toInt drops any fraction.
        this.rbPaddingBottom = array.getDimension(R.styleable.HxFormRadioGroup_widget_rb_padding_bottom, WidgetOtherUtil.dip2px(context, builder!!.rbPaddingBottom)).toInt()
        this.rbPaddingTop = array.getDimension(R.styleable.HxFormRadioGroup_widget_rb_padding_top, WidgetOtherUtil.dip2px(context, builder!!.rbPaddingTop)).toInt()
        this.rbPaddingLeft = array.getDimension(R.styleable.HxFormRadioGroup_widget_rb_padding_left, WidgetOtherUtil.dip2px(context, builder!!.rbPaddingLeft)).toInt()
        this.rbPaddingRight = array.getDimension(R.styleable.HxFormRadioGroup_widget_rb_padding_right, WidgetOtherUtil.dip2px(context, builder!!.rbPaddingRight)).toInt()

        this.rbMarginBottom = array.getDimension(R.styleable.HxFormRadioGroup_widget_rb_margin_bottom, WidgetOtherUtil.dip2px(context, builder!!.rbMarginBottom)).toInt()
        this.rbMarginTop = array.getDimension(R.styleable.HxFormRadioGroup_widget_rb_margin_top, WidgetOtherUtil.dip2px(context, builder!!.rbMarginTop)).toInt()
        this.rbMarginLeft = array.getDimension(R.styleable.HxFormRadioGroup_widget_rb_margin_left, WidgetOtherUtil.dip2px(context, builder!!.rbMarginLeft)).toInt()
        this.rbMarginRight = array.getDimension(R.styleable.HxFormRadioGroup_widget_rb_margin_right, WidgetOtherUtil.dip2px(context, builder!!.rbMarginRight)).toInt()
        this.rbIsHideLeftView = array.getBoolean(R.styleable.HxFormRadioGroup_widget_hide_left_view, false)

        // Only type 2 uses this, as the divisor in calculationWidthForNum.
        this.rowCount = array.getInt(R.styleable.HxFormRadioGroup_widget_row_count, 3) //默认列数

        this.rbDrawableId = array.getResourceId(R.styleable.HxFormRadioGroup_widget_rb_drawable, builder!!.rbDrawableId)
        // The builder defaults here are the WRAP_CONTENT or MATCH_PARENT constants, which pass
        // through Float and back to Int unchanged.
        this.rbWidth = array.getDimension(R.styleable.HxFormRadioGroup_widget_rb_width, builder!!.rbWidth.toFloat()).toInt()
        this.rbHeight = array.getDimension(R.styleable.HxFormRadioGroup_widget_rb_height, builder!!.rbHeight.toFloat()).toInt()

        rbTextColor = array.getColor(R.styleable.HxFormRadioGroup_widget_rb_text_color, ContextCompat.getColor(context, R.color.widget_font_black_title))

        // Visibility of rl_left is handled only for type 1.
        if (type == 1) {
            val leftLayout = view!!.findViewById<RelativeLayout>(R.id.rl_left)
            if (rbIsHideLeftView) {
                leftLayout.visibility = View.GONE
            } else {
                leftLayout.visibility = View.VISIBLE

            }
        }
        // Ids of -1 and checks before a listener or data exist are skipped; getValue expects the
        // checked id to be a key of mData, and the same selectData instance is handed over each
        // time, so a listener keeping it sees later changes.
        radioGroup.setOnCheckedChangeListener { _, checkedId ->
            if (mListener != null && mData != null && checkedId != -1) {
                val string = mData!!.getValue(checkedId)
                if (selectData == null) selectData = LinkedHashMap()
                selectData!!.clear()
                selectData!![checkedId] = string
                mListener!!.onCheckedChange(this@HxFormRadioGroup, selectData!!)
            }
        }

        // Runs after rbWidth was read, so for type 2 the computed width replaces any
        // widget_rb_width value.
        if (type == 2) {
            calculationWidthForNum(rowCount)
        }

    }

    /**
     * 计算每隔rb的宽度
     */
    private fun calculationWidthForNum(count: Int) {
        // Example: a screen width of 360 and count 3 give (360 - 4 * 18) / 3 = 96, which dip2px
        // then converts for the button width.
        val relWidth = (WidgetOtherUtil.getScreenWidthDp(context) - (count + 1) * 18) / count
        rbWidth = WidgetOtherUtil.dip2px(context, relWidth.toFloat()).toInt()
    }

    fun setData(data: LinkedHashMap<Int, String>?) {
        mData = data
        // Old buttons go first, so each call rebuilds the group; a null or empty map leaves it
        // empty.
        radioGroup.removeAllViews()
        if (mData == null)
            return
        if (mData!!.size <= 0)
            return
        for ((key, value) in mData!!) {
            val radioButton = RadioButton(context)
            radioButton.text = value
            // The key becomes the view id that check and the callback rely on.
            radioButton.id = key
            radioButton.textSize = rbTextSize
            radioButton.setTextColor(rbTextColor)
            radioButton.gravity = Gravity.CENTER
            radioButton.setPadding(rbPaddingLeft, rbPaddingTop, rbPaddingRight, rbPaddingBottom)
            radioButton.setButtonDrawable(null as Drawable?)
            radioButton.setTextColor(ContextCompat.getColorStateList(context, rbTextDrawable))
            radioButton.setBackgroundResource(rbDrawableId)
            // A key found in nonClickableData overrides the enabled state, background and text
            // colours set just above.
            if (nonClickableData != null) {
                for (k in nonClickableData!!.keys) {
                    if (k == key) {
                        radioButton.isEnabled = false
                        radioButton.setBackgroundResource(R.drawable.widget_rb_bg_type1_false)
                        radioButton.setTextColor(ContextCompat.getColorStateList(context, R.color.widget_font_gray))
                    }
                }
            }
            // Size goes on the params before addView; margins are then set on the params the
            // button holds and assigned back so they take effect.
            radioButton.layoutParams = LinearLayout.LayoutParams(rbWidth, rbHeight)
            radioGroup.addView(radioButton)
            val params = radioButton.layoutParams as LinearLayout.LayoutParams
            params.setMargins(rbMarginLeft, rbMarginTop, rbMarginRight, rbMarginBottom)
            radioButton.layoutParams = params
        }
        // A selection stored earlier, even before any buttons existed, is applied now that buttons
        // with matching ids are present.
        if (selectData != null) {
            val keys = selectData!!.keys
            for (k in keys) {
                radioGroup.check(k)
            }
        }
    }

    fun setTitle(value: String?) {
        // A null value becomes the text "null"; mTitle is not updated.
        title.text = value.toString()
    }

    fun getCheckedValue(): LinkedHashMap<Int, String> {
        // Returns the live selection map, not a copy, or a fresh empty map when none is set.
        return selectData ?: LinkedHashMap()
    }

    /**
     * Only keys matching a current child's id are checked now; the map is kept either way, so a
     * later setData applies it.
     */
    fun setCheckedValue(value: LinkedHashMap<Int, String>?) {
        selectData = value
        if (selectData != null) {
            if (radioGroup != null) {
                val keys = selectData!!.keys
                for (k in keys) {
                    for (i in 0 until radioGroup.childCount) {
                        val childAt = radioGroup.getChildAt(i)
                        val id = childAt.id
                        if (k == id) {
                            radioGroup.check(k)
                        }

                    }
                }
            }
        }
    }

    fun setNonClickValue(value: LinkedHashMap<Int, String>?) {
        nonClickableData = value
    }

    /**
     * Empties selectData in place, so a map obtained earlier from getCheckedValue is emptied too.
     */
    fun clearCheckedValue() {
        selectData?.clear()
        radioGroup.clearCheck()
    }

    /**
     * Receives this widget and the shared selectData map holding the checked key and label.
     */
    interface OnCheckedChangeListener {
        fun onCheckedChange(view: HxFormRadioGroup, value: LinkedHashMap<Int, String>)
    }

    /**
     * Holds default style values for the given code; init overwrites the field defaults for 1 and
     * 2, and any other code keeps them.
     */
    data class RadioButtonStyleBuilder(var style: Int) {

        /**
         * 填充
         */
        var rbPaddingLeft = 0F
        var rbPaddingRight = 0F
        var rbPaddingTop = 5F
        var rbPaddingBottom = 5F

        /**
         * 外边距
         */
        var rbMarginLeft = 9F
        var rbMarginRight = 9F
        var rbMarginTop = 9F
        var rbMarginBottom = 9F

        @DrawableRes var rbDrawableId = -1

        var rbTextSize = 14F

        @DrawableRes var rbTextDrawable = -1

        var rbWidth = LinearLayout.LayoutParams.WRAP_CONTENT
        var rbHeight = LinearLayout.LayoutParams.WRAP_CONTENT

        init {
            when (style) {
                1 -> {
                    rbDrawableId = R.drawable.widget_radio_button_bg_type1
                    rbTextDrawable = R.drawable.widget_radio_button_text_color1

                    this.rbPaddingLeft = 27F
                    this.rbPaddingRight = 27F
                    this.rbPaddingTop = 0F
                    this.rbPaddingBottom = 0F

                    this.rbMarginLeft = 0F
                    this.rbMarginRight = 20F
                    this.rbMarginTop = 10F
                    this.rbMarginBottom = 10F

                    this.rbTextSize = 14F
                    this.rbWidth = LinearLayout.LayoutParams.WRAP_CONTENT
                    this.rbHeight = ViewGroup.LayoutParams.MATCH_PARENT
                }
                2 -> {
                    rbDrawableId = R.drawable.widget_radio_button_bg_type2
                    rbTextDrawable = R.drawable.widget_radio_button_text_color2

                    this.rbPaddingLeft = 0F
                    this.rbPaddingRight = 0F
                    this.rbPaddingTop = 0F
                    this.rbPaddingBottom = 0F

                    this.rbMarginLeft = 9F
                    this.rbMarginRight = 9F
                    this.rbMarginTop = 5F
                    this.rbMarginBottom = 5F

                    this.rbTextSize = 15F
                    this.rbWidth = LinearLayout.LayoutParams.WRAP_CONTENT
                    this.rbHeight = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }
        }

        /**
         * Names for the style codes 1 and 2 that init and the type field compare as literals.
         */
        companion object {
            const val CIRCLE = 1
            const val RECT = 2
        }
    }

}
