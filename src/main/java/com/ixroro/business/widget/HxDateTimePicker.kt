/*
 * Wraps the date and time dialogs from the material date/time picker library behind a chainable
 * builder, and reports the user's choice to one listener as a formatted string. A create method
 * must run first: it builds the dialog, stores it in a field and records the activity, and only
 * then can the range setters and show methods use that dialog. In the date-plus-time flow, the
 * date callback pads and stores year, month and day in fields and opens a time dialog. The time
 * callback then joins those fields with the padded hour and minute. Every default selection and
 * range is measured from the single moment captured in now.
 */
package com.ixroro.business.widget

import android.app.Activity
import android.app.DialogFragment
import android.support.v4.app.FragmentActivity
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import java.text.SimpleDateFormat
import java.util.Calendar

class HxDateTimePicker {
    /**
     * Listener that receives the final string; the time callback in the first createPicker
     * dereferences it, while every other callback skips the call when it is null.
     */
    private var listener: OnDateTimePickerClickListener? = null
    private lateinit var pickerInstance: HxDateTimePicker

    private lateinit var activity: Activity
    private lateinit var datePickerDialog: DatePickerDialog
    private var timePickerDialog: TimePickerDialog? = null
    /**
     * These three fields are written by the date callbacks and read later by the time callbacks,
     * so they stay empty until a date has been chosen.
     */
    private var year: String = ""
    private var month: String = ""
    private var day: String = ""
    /**
     * Stays -1 until a setter runs; the dialog itself gets the limit as a Calendar, not this
     * field.
     */
    private var maxDate: Long = -1
    private var minDate: Long = -1

    /**
     * Captured once when the object is constructed, so the default selections and ranges use that
     * moment, not the moment the dialog is shown.
     */
    private var now = Calendar.getInstance()

    /**
     * 初始化实例
     */
    fun builder(): HxDateTimePicker {
        // The new instance is stored on the receiver but returned for chaining, so later calls
        // configure the new object, not the receiver.
        pickerInstance = HxDateTimePicker()
        return pickerInstance
    }

    /**
     * 仅创建[日期 + 时间]类型日期和时间选择器
     */
    fun createPicker(mActivity: Activity): HxDateTimePicker {
        activity = mActivity
        val timeListener = object : TimePickerDialog.OnTimeSetListener {
            override fun onTimeSet(view: TimePickerDialog, hourOfDay: Int, minute: Int, second: Int) {
                // Pads single digits to two characters, so 7 becomes "07" and 14 stays "14".
                val mHour = if (hourOfDay < 10) "0$hourOfDay" else hourOfDay.toString()
                val mMinute = if (minute < 10) "0$minute" else minute.toString()
                listener!!.onDateTimePickerClick("$year-$month-$day $mHour:$mMinute")
            }
        }

        val dateListener = object : DatePickerDialog.OnDateSetListener {
            override fun onDateSet(view: DatePickerDialog, year: Int, monthOfYear: Int, dayOfMonth: Int) {
                // Opens at the hour and minute held in now, in 24-hour mode; this dialog is local,
                // so the timePickerDialog field is not set here.
                val timePickerDialog = TimePickerDialog.newInstance(timeListener, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true)
                // The date fields are assigned below within the same callback, before the user can
                // pick a time, so the time callback sees them filled.
                show(mActivity, timePickerDialog)
                this@HxDateTimePicker.year = year.toString()
                // monthOfYear is 0-based, so a value of 2 gives "03".
                this@HxDateTimePicker.month = if (monthOfYear + 1 < 10) "0${monthOfYear + 1}" else "" + (monthOfYear + 1)
                this@HxDateTimePicker.day = if (dayOfMonth < 10) "0$dayOfMonth" else "" + dayOfMonth
            }
        }

        // Calendar.MONTH is already 0-based, as the dialog expects, so no adjustment is made.
        datePickerDialog = DatePickerDialog.newInstance(dateListener, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH))
        return this
    }


    fun createPicker(mActivity: Activity, pickerYear: Int, pickerMonth: Int, pickerDay: Int): HxDateTimePicker {
        activity = mActivity
        val timeListener = object : TimePickerDialog.OnTimeSetListener {
            override fun onTimeSet(view: TimePickerDialog, hourOfDay: Int, minute: Int, second: Int) {
                val mHour = if (hourOfDay < 10) "0$hourOfDay" else hourOfDay.toString()
                val mMinute = if (minute < 10) "0$minute" else minute.toString()
                listener?.onDateTimePickerClick("$year-$month-$day $mHour:$mMinute")
            }
        }

        val dateListener = object : DatePickerDialog.OnDateSetListener {
            override fun onDateSet(view: DatePickerDialog, year: Int, monthOfYear: Int, dayOfMonth: Int) {
                // Unlike the one-argument overload, this keeps the time dialog in the field, so
                // showTimePicker can reopen it.
                timePickerDialog = TimePickerDialog.newInstance(timeListener, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true)
                show(mActivity, timePickerDialog!!)
                this@HxDateTimePicker.year = year.toString()
                this@HxDateTimePicker.month = if (monthOfYear + 1 < 10) "0${monthOfYear + 1}" else "" + (monthOfYear + 1)
                this@HxDateTimePicker.day = if (dayOfMonth < 10) "0$dayOfMonth" else "" + dayOfMonth
            }
        }

        // month is 1-based here, the dialog expects a 0-based month
        datePickerDialog = DatePickerDialog.newInstance(dateListener, pickerYear, pickerMonth - 1, pickerDay)
        return this
    }

    /**
     * 仅创建[日期]类型日期选择器
     */
    fun createSingleDatePicker(mActivity: Activity): HxDateTimePicker {
        activity = mActivity
        val dateListener = object : DatePickerDialog.OnDateSetListener {
            override fun onDateSet(view: DatePickerDialog, year: Int, monthOfYear: Int, dayOfMonth: Int) {
                this@HxDateTimePicker.year = year.toString()
                this@HxDateTimePicker.month = if (monthOfYear + 1 < 10) "0${monthOfYear + 1}" else "" + (monthOfYear + 1)
                this@HxDateTimePicker.day = if (dayOfMonth < 10) "0$dayOfMonth" else "" + dayOfMonth
                // Sends the date as yyyy-MM-dd with month and day padded to two digits; no time
                // part is added.
                listener?.onDateTimePickerClick("$year-$month-$day")
            }
        }
        datePickerDialog = DatePickerDialog.newInstance(dateListener, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH))
        return this
    }


    fun createSingleDatePicker(mActivity: Activity, pickerYear: Int, pickerMonth: Int, pickerDay: Int): HxDateTimePicker {
        activity = mActivity
        val dateListener = object : DatePickerDialog.OnDateSetListener {

            override fun onDateSet(view: DatePickerDialog, year: Int, monthOfYear: Int, dayOfMonth: Int) {
                this@HxDateTimePicker.year = year.toString()
                this@HxDateTimePicker.month = if (monthOfYear + 1 < 10) "0${monthOfYear + 1}" else "" + (monthOfYear + 1)
                this@HxDateTimePicker.day = if (dayOfMonth < 10) "0$dayOfMonth" else "" + dayOfMonth
                listener?.onDateTimePickerClick("$year-$month-$day")
            }
        }

        // pickerMonth is taken as 1-based, so 12 is passed as 11.
        datePickerDialog = DatePickerDialog.newInstance(dateListener, pickerYear, pickerMonth - 1, pickerDay)
        return this
    }

    /**
     * 仅创建[日期]类型日期选择器
     */
    fun createSingleDatePicker(mActivity: Activity, calendar: Calendar): HxDateTimePicker {
        activity = mActivity
        val dateListener = object : DatePickerDialog.OnDateSetListener {
            override fun onDateSet(view: DatePickerDialog, year: Int, monthOfYear: Int, dayOfMonth: Int) {
                this@HxDateTimePicker.year = year.toString()
                this@HxDateTimePicker.month = if (monthOfYear + 1 < 10) "0${monthOfYear + 1}" else "" + (monthOfYear + 1)
                this@HxDateTimePicker.day = if (dayOfMonth < 10) "0$dayOfMonth" else "" + dayOfMonth
                listener?.onDateTimePickerClick("$year-$month-$day")
            }
        }
        // The calendar's month is read as it stands, already 0-based, so there is no minus one
        // here, unlike the Int overload.
        datePickerDialog = DatePickerDialog.newInstance(dateListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        return this
    }


    /**
     * 仅创建[时间]类型时间选择器
     */
    fun createSingleTimePicker(mActivity: Activity): HxDateTimePicker {
        activity = mActivity
        val timeListener = object : TimePickerDialog.OnTimeSetListener {
            override fun onTimeSet(view: TimePickerDialog, hourOfDay: Int, minute: Int, second: Int) {
                val mHour = if (hourOfDay < 10) "0$hourOfDay" else hourOfDay.toString()
                val mMinute = if (minute < 10) "0$minute" else minute.toString()
                listener?.onDateTimePickerClick("$mHour:$mMinute")
            }
        }
        // Only the time dialog is built, so datePickerDialog stays uninitialized; show() and the
        // range setters would then throw UninitializedPropertyAccessException, and showTimePicker
        // is the call to use.
        timePickerDialog = TimePickerDialog.newInstance(timeListener, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true)
        return this
    }

    /**
     * 设置选择器日期或日期时间点击响应回调
     */
    fun setOnDateTimePickerClickListener(listener: OnDateTimePickerClickListener): HxDateTimePicker {
        this.listener = listener
        return this
    }

    /**
     * 设置可选范围的最大值（日期类型）
     * [strDate] yyyy-MM-dd
     */
    fun setMaxDate(strDate: String): HxDateTimePicker {
        // Appending 23:59 lets the whole last day be selected; if parsing fails, the limit becomes
        // -1 ms.
        this.maxDate = date2TimeStamp("$strDate 23:59")
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = this.maxDate
        // Needs a date-type create method to have run first.
        datePickerDialog.setMaxDate(calendar)
        return this
    }

    /**
     * 设置可选范围的最大值（日期类型）
     * [timeStamp] 时间戳（毫秒）
     */
    fun setMaxDate(timeStamp: Long): HxDateTimePicker {
        this.maxDate = timeStamp
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = this.maxDate
        datePickerDialog.setMaxDate(calendar)
        return this
    }

    /**
     * 设置可选范围的最小值（日期类型）
     * [strDate] yyyy-MM-dd
     */
    fun setMinDate(strDate: String): HxDateTimePicker {
        // Starting at 00:00 lets the whole first day be selected.
        this.minDate = date2TimeStamp("$strDate 00:00")
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = this.minDate
        datePickerDialog.setMinDate(calendar)
        return this
    }

    /**
     * 设置可选范围的最小值（日期类型）
     * [timeStamp] 时间戳（毫秒）
     */
    fun setMinDate(timeStamp: Long): HxDateTimePicker {
        this.minDate = timeStamp
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = this.minDate
        datePickerDialog.setMinDate(calendar)
        return this
    }

    /**
     * 设置可选范围（天数）
     * [days] 距离现在的几天
     */
    fun setRangeForDays(days: Int): HxDateTimePicker {
        // Works in seconds, in Int arithmetic for the day span; for example, 7 days subtracts
        // 604,800 s. Dividing by 1000 drops the milliseconds of now.
        val timeStamp = now.timeInMillis / 1000 - days * 24 * 60 * 60
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timeStamp * 1000
        datePickerDialog.setMinDate(calendar)
        // The upper bound is the captured now, so dates after it cannot be chosen.
        datePickerDialog.setMaxDate(now)
        return this
    }

    /**
     * 设置可选范围（年）
     * [years] 距离现在的几年
     */
    fun setRangeForYears(years: Int): HxDateTimePicker {
        // A year counts as 365 days with no leap days, so 1 year is 31,536,000 s. The product is
        // computed in Long seconds.
        val timeStamp = now.timeInMillis / 1000 - years.toLong() * 365 * 24 * 60 * 60
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timeStamp * 1000
        datePickerDialog.setMinDate(calendar)
        datePickerDialog.setMaxDate(now)
        return this
    }

    /**
     * Activity是否可用
     */
    private fun isActivityRun(activity: Activity?): Boolean {
        // A null activity, or one that is finishing, counts as not running.
        return activity != null && !activity.isFinishing
    }

    /**
     * 显示选择器
     */
    private fun show(activity: Activity, pickerDialog: DialogFragment) {
        // Stays false for activities that are not FragmentActivity, whose saved state is not
        // checked.
        var isSaved = false
        if (activity is FragmentActivity) {
            val fragmentManager = activity.supportFragmentManager
            isSaved = fragmentManager.isStateSaved
        }

        // Skips showing when the dialog is already added, visible or being removed, or when state
        // is saved, since a fragment transaction committed after onSaveInstanceState throws
        // IllegalStateException.
        if (isActivityRun(activity)
                && !pickerDialog.isAdded
                && !pickerDialog.isVisible
                && !pickerDialog.isRemoving
                && !isSaved) {
            // Uses the framework fragment manager because these dialogs are
            // android.app.DialogFragment; both dialogs share the tag "tag".
            pickerDialog.show(activity.fragmentManager, "tag")
        }
    }

    /**
     * 显示日期时间选择器
     */
    fun show() {
        // Requires datePickerDialog, so it fails after createSingleTimePicker alone.
        show(activity, datePickerDialog)
    }

    fun showTimePicker() {
        // The field is null until createSingleTimePicker runs, or until a date is chosen in the
        // four-argument createPicker.
        if (timePickerDialog != null)
            show(activity, timePickerDialog!!)
    }

    fun getDatePickerDialog(): DatePickerDialog {
        return datePickerDialog
    }

    fun getTimePickerDialog(): TimePickerDialog? {
        return timePickerDialog
    }

    /**
     * 获取时间戳（毫秒），解析失败返回 -1
     * [date] yyyy-MM-dd HH:mm
     */
    private fun date2TimeStamp(date: String): Long {
        return try {
            // Parses with the default locale and time zone; any failure is caught and turned into
            // -1.
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm")
            format.parse(date).time
        } catch (e: Exception) {
            e.printStackTrace()
            -1
        }
    }

    /**
     * Depending on the create method used, the callback gets "yyyy-MM-dd HH:mm", "yyyy-MM-dd" or
     * "HH:mm", with every field except the year padded to two digits.
     */
    interface OnDateTimePickerClickListener {
        /**
         * 选择器点击响应回调
         * [date] 选择的日期或日期时间
         */
        fun onDateTimePickerClick(date: String)
    }
}
