/*
 * A form row that shows a title and one or two date fields, a start and an end, and opens a
 * single-date picker dialog when either field is tapped. Construction reads the styled attributes,
 * inflates one of two layouts and wires the click handlers. Each dialog works out its initial,
 * minimum and maximum dates from the visible texts and the stored bounds, then writes the picked
 * date back to both the text view and the mirrored string field. Picking a start date also sets
 * the lower bound for later end picks and pulls an earlier end date up to the start. Callers
 * register listeners through the setters and read values back from the text views.
 */
package com.ixroro.business.widget

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * 描述:时间段选择
 */
class HxFormDatePicker : LinearLayout {

    private lateinit var titleTextView: TextView
    private lateinit var dateStartView: TextView
    private lateinit var dateEndView: TextView

    private var titleText: String = ""
    /**
     * Zero means no size attribute was given, and initView then keeps the title size from the
     * layout.
     */
    private var titleTextSize: Float = 0f
    private var titleTextColor: Int = -1

    private var dateStartText: String = ""
    private var dateEndText: String = ""
    private var dateTextSize = 14f
    private var dateTextColor: Int = -1

    private var lineColor: Int = -1
    private var arrowIcon: Drawable? = null
    /**
     * Style 1 hides the end field and the centre text, style 3 selects the alternate layout with
     * arrow drawables, and any other value shows both fields with coloured lines.
     */
    private var styleType = 1

    /**
     * -1 marks a bound as unset, and the dialogs then substitute a default or pass it on.
     * date2TimeStamp also returns -1 when parsing fails, so an unparseable bound string reads as
     * unset.
     */
    private var mMinDate: Long = -1
    /**
     * Lower bound for the end dialog, set by the last start pick, and it takes priority over the
     * start text and mMinDate.
     */
    private var mMinEndDate: Long = -1
    private var mMaxDate: Long = -1

    /**
     * These hold the last picked or set values and are what OnDatePickerClickListener receives,
     * while getStartDate and getEndDate read the text views instead.
     */
    private var startDate: String = ""
    private var endDate: String = ""

    /**
     * inflate with this as root attaches the layout and returns the root, so view refers to this
     * widget itself.
     */
    private var view: View? = null

    private var mStartListener: OnDateClickListener? = null
    private var mEndListener: OnDateClickListener? = null
    private var datePickerListener: OnDatePickerClickListener? = null

    constructor(context: Context?) : super(context) {
        initView(null)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView(attrs)
    }

    interface OnDateClickListener {
        fun onDateClick(view: HxFormDatePicker, date: String)
    }

    interface OnDatePickerClickListener {
        fun onDatePickerClick(startDate: String, endDate: String)
    }

    fun setOnDatePickerClickListener(listener: OnDatePickerClickListener) {
        datePickerListener = listener
    }

    fun setOnStartDateClickListener(listener: OnDateClickListener) {
        mStartListener = listener
    }

    fun setOnEndDateClickListener(listener: OnDateClickListener) {
        mEndListener = listener
    }

    private fun initView(attrs: AttributeSet?) {
        // With null attrs, as from the one-argument constructor, every read below falls back to
        // its default.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.HxFormDatePicker)
        styleType = typedArray.getInt(R.styleable.HxFormDatePicker_style_type, 1)
        if (typedArray.getString(R.styleable.HxFormDatePicker_title_text) != null) {
            titleText = typedArray.getString(R.styleable.HxFormDatePicker_title_text)
        }
        titleTextSize = typedArray.getDimension(R.styleable.HxFormDatePicker_title_size, 0f)
        titleTextColor = typedArray.getColor(R.styleable.HxFormDatePicker_title_color, ContextCompat.getColor(context, R.color.widget_font_black_title))
        dateTextSize = typedArray.getDimension(R.styleable.HxFormDatePicker_date_size, 14f)
        dateTextColor = typedArray.getColor(R.styleable.HxFormDatePicker_date_color, ContextCompat.getColor(context, R.color.widget_divider))
        lineColor = typedArray.getColor(R.styleable.HxFormDatePicker_line_color, ContextCompat.getColor(context, R.color.widget_divider))
        arrowIcon = typedArray.getDrawable(R.styleable.HxFormDatePicker_arrow_icon)
        typedArray.recycle()

        //初始化view
        view = if (styleType == 3) LayoutInflater.from(context).inflate(R.layout.widget_form_date_picker_, this) else LayoutInflater.from(context).inflate(R.layout.widget_form_date_picker, this)
        //initView
        titleTextView = findViewById(R.id.title_text) as TextView
        dateStartView = findViewById(R.id.date_start) as TextView
        dateEndView = findViewById(R.id.date_end) as TextView
        // setCompoundDrawables needs the drawable's bounds already set, so they are set to the
        // icon's minimum size first, and the same drawable instance is shared by both fields.
        if (styleType == 3) {
            if (arrowIcon != null) {
                arrowIcon!!.setBounds(0, 0, arrowIcon!!.minimumWidth, arrowIcon!!.minimumHeight)
                dateStartView.setCompoundDrawables(null, null, arrowIcon, null)
                dateEndView.setCompoundDrawables(null, null, arrowIcon, null)
            }
        } else {
            if (styleType == 1) {
                findViewById<RelativeLayout>(R.id.rl_end).visibility = View.GONE
                findViewById<TextView>(R.id.tv_center).visibility = View.GONE
            }

            view!!.findViewById<View>(R.id.start_line).setBackgroundColor(lineColor)
            view!!.findViewById<View>(R.id.end_line).setBackgroundColor(lineColor)

        }
        //set property
        titleTextView.text = titleText
        titleTextView.setTextColor(titleTextColor)
        if (titleTextSize != 0f) {
            titleTextView.textSize = titleTextSize
        }
        dateStartView.text = dateStartText
        dateStartView.setTextColor(dateTextColor)
        dateStartView.textSize = dateTextSize
        dateEndView.text = dateEndText
        dateEndView.setTextColor(dateTextColor)
        dateEndView.textSize = dateTextSize
        //set listener
        dateStartView.setOnClickListener({
            // The field stays disabled while the dialog is built and is re-enabled in the dialog
            // method once show() returns.
            dateStartView.isEnabled = false
            showStartDatePickerDialog(mStartListener)
        })
        dateEndView.setOnClickListener({
            dateEndView.isEnabled = false
            showEndDatePickerDialog(mEndListener)
        })
    }

    private fun showStartDatePickerDialog(listener: OnDateClickListener?) {
        val c = Calendar.getInstance()
        // Only strict yyyy-MM-dd text seeds the dialog, with " 00:00" appended to match the
        // pattern date2TimeStamp parses. Otherwise the dialog opens at the current time.
        if (isValidDate(dateStartView.text.toString())) {
            c.timeInMillis = date2TimeStamp(dateStartView.text.toString() + " 00:00")
        }
        // An unset bound defaults to exactly one year before now, and the max below to one year
        // after now, keeping the current day and time.
        var min = mMinDate
        if (min == -1L) {
            val minCalendar = Calendar.getInstance()
            minCalendar.set(Calendar.YEAR, Calendar.getInstance().get(Calendar.YEAR) - 1)
            min = minCalendar.timeInMillis
        }
        var max = mMaxDate
        if (max == -1L) {
            val maxCalendar = Calendar.getInstance()
            maxCalendar.set(Calendar.YEAR, Calendar.getInstance().get(Calendar.YEAR) + 1)
            max = maxCalendar.timeInMillis
        }

        HxDateTimePicker().builder().createSingleDatePicker(context as Activity, c).setMaxDate(max).setMinDate(min).setOnDateTimePickerClickListener(object : HxDateTimePicker.OnDateTimePickerClickListener {
            override fun onDateTimePickerClick(date: String) {
                dateStartView.text = date
                // Stored as the end dialog's lower bound for every later end pick.
                mMinEndDate = date2TimeStamp(date)
                startDate = date
                // If the new start parses later than the stored end, the end is moved onto the
                // start, so picking a start past the end leaves a range of that single day.
                if (endDate != "") {
                    val endDateTimeStamp = date2TimeStamp(endDate.toString() + "")
                    val startDateTimeStamp = date2TimeStamp(startDate.toString() + "")
                    if (startDateTimeStamp > endDateTimeStamp) {
                        endDate = startDate
                        dateEndView.text = endDate
                    }
                }
                // The per-field listener fires first, then the range listener with both strings,
                // and endDate may still be empty there.
                if (listener != null) {
                    listener.onDateClick(this@HxFormDatePicker, startDate)
                }
                datePickerListener?.onDatePickerClick(startDate, endDate)
            }

        }).show()
        dateStartView.isEnabled = true

    }

    private fun showEndDatePickerDialog(listener: OnDateClickListener?) {
        val c = Calendar.getInstance()
        // Unlike the start dialog, any non-empty text is parsed here without the strict check.
        if (dateEndView.text.toString() != "") {
            c.timeInMillis = date2TimeStamp(dateEndView.text.toString() + " 00:00")
        }
        // The lower bound comes from the last start pick, then the visible start text, then
        // mMinDate. No one-year default is applied here, so with none of these set the bound
        // passed on is -1.
        val min = if (mMinEndDate == -1L) {
            if (dateStartView.text.toString() != "") {
                date2TimeStamp(dateStartView.text.toString() + " 00:00")
            } else {
                mMinDate
            }
        } else {
            mMinEndDate
        }

        var max = mMaxDate
        if (max == -1L) {
            val maxCalendar = Calendar.getInstance()
            maxCalendar.set(Calendar.YEAR, Calendar.getInstance().get(Calendar.YEAR) + 1)
            max = maxCalendar.timeInMillis
        }

        HxDateTimePicker().builder().createSingleDatePicker(context as Activity, c).setMaxDate(max).setMinDate(min).setOnDateTimePickerClickListener(object : HxDateTimePicker.OnDateTimePickerClickListener {
            override fun onDateTimePickerClick(date: String) {
                dateEndView.text = date
                // The per-field listener runs before endDate is updated, but getEndDate already
                // returns the new value because the view text was set first.
                if (listener != null) {
                    listener.onDateClick(this@HxFormDatePicker, date)
                }
                endDate = date
                datePickerListener?.onDatePickerClick(startDate, endDate)
            }

        }).show()
        dateEndView.isEnabled = true
    }

    /**
     * Parses with a lenient SimpleDateFormat in the default locale and time zone. Any exception is
     * printed and yields -1.
     */
    private fun date2TimeStamp(date_str: String): Long {
        try {
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
            return sdf.parse(date_str).time
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return -1
    }

    /**
     * Only the text and the field change, not mMinEndDate. The end dialog's lower bound therefore
     * follows this text only while no start has been picked through the dialog.
     */
    fun setStartDate(date: String) {
        dateStartView.text = date
        startDate = date
    }

    fun setEndDate(date: String) {
        dateEndView.text = date
        endDate = date
    }

    /**
     * Reads the view text, so the result reflects setStartDate, dialog picks and any direct change
     * made through startTextView.
     */
    fun getStartDate(): String {
        return dateStartView.text.toString()
    }

    fun getEndDate(): String {
        return dateEndView.text.toString()
    }

    val startTextView: TextView
        get() = dateStartView

    val endTextView: TextView
        get() = dateEndView

    /**
     * The date must be in yyyy-MM-dd HH:mm form. Any other string parses to -1 and is treated as
     * unset.
     */
    fun setMaxDate(date: String) {
        val dateStr = date + ""
        mMaxDate = date2TimeStamp(dateStr)
    }

    fun setMinDate(date: String) {
        val dateStr = date + ""
        mMinDate = date2TimeStamp(dateStr)
    }

    fun setTitle(title: String) {
        titleTextView.text = title
    }

    fun hideTitle() {
        titleTextView.visibility = View.GONE
    }

    /**
     * parse(String) stops after the matched prefix, so text with a trailing time still passes.
     * Only the date part must be a real calendar date.
     */
    private fun isValidDate(str: String): Boolean {
        var convertSuccess = true
        // 指定日期格式为四位年-两位月份-两位日期，注意yyyy-MM-dd区分大小写；
        val format = SimpleDateFormat("yyyy-MM-dd")
        try {
            // 设置lenient为false.
            // 否则SimpleDateFormat会比较宽松地验证日期，比如2007/02/29会被接受，并转换成2007/03/01
            format.isLenient = false
            format.parse(str)
        } catch (e: ParseException) {
            convertSuccess = false
        }

        return convertSuccess
    }

}
