/*
 * A labelled form row that inflates one of two layouts into itself and holds a left title, an
 * EditText, an optional right icon, a bottom line and an error text underneath. It checks the
 * typed value against four things: whether it is required, a numeric verify type, an optional
 * custom check and an optional regex. initAttrs fills the fields from XML first, then init
 * inflates and configures the views, so every view setter needs init to have run. Text edits are
 * forwarded to an OnTextChangeListener and, after an 800 ms quiet period, trigger verify, which
 * updates the error view and the OnVerifyChangeListener.
 */
package com.ixroro.business.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.Parcelable
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v4.content.res.ResourcesCompat
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.ixroro.business.refresh.internal.util.DimenUtil
import com.ixroro.business.utils.WidgetOtherUtil
import com.ixroro.business.widget.verify.FormLinker
import com.ixroro.business.widget.verify.FormTipHelper
import com.ixroro.business.widget.verify.InputTypeHelper
import com.ixroro.business.widget.verify.InputValidator
import com.ixroro.business.widget.verify.VerifyHelper
import java.util.regex.Pattern

/**
 * Function: 自定义Edittext
 */
open class HxFormEditText : LinearLayout, TextWatcher {
    /*** 仅针对 lines=1时，singleline为false的时候生效，输入就多行了 */
    private var lines: Int = 1
    /*** 验证类型 */
    private var verifyType: Int = 0
    //显示左侧start标志
    private var showStart: Boolean = false
    //空的时候，提示的优先级，1：hint，0：左标题:
    private var emptyErrorType: Int = 0
    /*** 是否单行 */
    private var singleLine: Boolean = false
    /** 最大输入长度 */
    private var maxLength: Int = 0
    //右侧的icon
    private var rightIcon: Drawable? = null
    //右侧的icon的大小 Int
    private var rightIconSize: Int = 17
    /**
     * 设置类型，默认0 可编辑
     * 0 ：可编辑；
     * 1： 点击; #右边显示右箭头
     * 2： 点击; #右边显示右箭头，字体变小
     */
    private var textType: Int = 0
    //显示底部分割线
    private var showBottomLine: Boolean = true
    /**
     * Set in init from the constructor argument with !!, then used for dp conversion and for
     * VerifyHelper.release on detach.
     */
    private lateinit var mContext: Context
    //验证是否成功
    private var verifySuccess = true
    //是否是手机号
    private var isPhoneNum: Boolean = false
    /**
     * Mirrors the last setRightEnable call and is read back through rightEnable; it starts true,
     * matching the editable EditText that setTextType 0 produces.
     */
    private var isRightEnable = true
    /**
     * Valid only inside initAttrs, which recycles it at the end; it must not be read afterwards.
     */
    private lateinit var typedArray: TypedArray
    private lateinit var verifyHelper: VerifyHelper
    /**
     * beforeChangeText and afterChangeText hold the text around the last edit; scheduleVerify
     * posts a check only if at least one of them is non-empty.
     */
    private var beforeChangeText = ""
    private var afterChangeText = ""
    /**
     * Raw attribute value that InputTypeHelper turns into an EditText input type in initView.
     */
    private var inputType = 0
    //输入框内有值
    private var isNotEmpty: Boolean? = null
    /*** 自定义验证规则 */
    private var verifyCustom: OnVerifyCustom? = null
    //文本变换回调
    private var textChangeListener: OnTextChangeListener? = null
    //验证结果回调
    private var verifyChangeListener: OnVerifyChangeListener? = null
    //输入过滤规则
    private val inputFilters = ArrayList<InputFilter>()
    /*** 正则验证规则 */
    private var verifyRule = ""
    /**
     * hintKey is the Bundle key for the text carried by the verify message.
     */
    private val hintKey = "Hint"
    /**
     * Tags the debounced verify message so removeMessages can cancel a pending one.
     */
    private val verifyMessageWhat = 1
    /**
     * Debounce delay for verification, in milliseconds.
     */
    private val delayedSearchTime = 800
    /**
     * A Handler built without a Looper binds to the constructing thread, normally the main thread,
     * so handleMessage may touch views.
     */
    private val mHandler = VerifyHandler()
    /*** 输出提示 */
    private var toastText = ""
    /*** hint中的提示 */
    private var hintMessage: String = ""
    //左侧描述
    private var leftText = ""
    //是否是点击输入框
    private var isClick = false
    //文本监听在分离时被移除
    private var watcherRemoved = false
    /**
     * inflate with this as root returns this view itself, so lookups on rootView search the
     * freshly inflated children.
     */
    private lateinit var rootView: View
    /*** 右边输入框 */
    private lateinit var rightTextView: EditText
    /*** 左边标题 */
    private lateinit var leftTextView: TextView
    /*** 底部提示 */
    private lateinit var verifyTextView: TextView
    private lateinit var startView: TextView
    private lateinit var lineView: View
    private lateinit var rightParent: RelativeLayout
    private lateinit var leftParent: RelativeLayout
    /**
     * rightImageView and rightClickBg are only looked up when lines is 1; in the multi-line layout
     * they stay null, so the members that use them with !! are for single-line rows only.
     */
    private var rightImageView: ImageView? = null
    private var rightClickBg: View? = null
    private lateinit var utils: WidgetOtherUtil

    constructor(context: Context?) : super(context) {
        init(context)
    }

    /**
     * Attributes must be read before init, because initView picks the layout and configures the
     * views from the fields that initAttrs fills.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initAttrs(attrs)
        init(context)
    }

    /**
     * Returns the live list; adding to it directly reaches the EditText only when a later
     * setEditFilters call reapplies the whole list.
     */
    fun getInputFilters(): ArrayList<InputFilter> {
        return inputFilters
    }

    companion object {
        val DATA_RIGHT_TEXT: String = "bundle_right_text"
        val SAVE_SUPER_DATA: String = "super_data"

        /**
         * 验证一组表单内的字段是否符合规则
         * @param edtTexts 待验证的表单
         * @return 是否合法
         */
        fun verifyEdit(vararg edtTexts: HxFormEditText): Boolean {
            // d.verify() is evaluated before && q, so every row runs verify and shows its own
            // error even after an earlier row failed; for rows failing and passing, both run and
            // the result stays false.
            return edtTexts.fold(true) { q, d -> d.verify() && q }
        }

        /**
         * 验证一组表单内的字段是否符合规则
         * @param context 待验证的窗体
         * @return 是否合法
         */
        fun isVerifySuccess(context: Context): Boolean {
            // Delegates the whole-screen check for this context to VerifyHelper.
            return VerifyHelper.verifyContext(context)
        }

        /**
         * Fragment counterpart of the context check, also delegated to VerifyHelper.
         */
        fun isVerifySuccess(f: Fragment): Boolean {
            return VerifyHelper.verifyFragment(f)
        }

        fun inputOneOnly(vararg edtTexts: HxFormEditText) {
            FormLinker.linkAll(*edtTexts)
        }

        /**
         * 去除字符串中的空格、回车、换行符
         * @param str 待处理的字符串
         * @return  已处理的字符串
         */
        fun removeEmptyChar(str: String): String {
            // Only '\n', '\r' and the ASCII space are removed; tabs and other whitespace stay,
            // e.g. "ab c\n d" becomes "abcd".
            return str.replace("\n", "").replace("\r", "").replace(" ", "")
        }

        /**
         * 集合不能有未填写，格式错误的
         * @param hxFormEditTexts
         * @return 第一个错误提示，全部通过时为"ok"
         */
        fun validEdit(vararg hxFormEditTexts: HxFormEditText): String {
            // Rows are checked in argument order and the first non-empty error text wins;
            // getErrorText may run getVerify again on each call.
            for (editText in hxFormEditTexts) {
                if (!TextUtils.isEmpty(editText.getErrorText())) {
                    return editText.getErrorText()
                }
            }
            // Sentinel meaning every row returned an empty error text; callers compare against
            // this exact string.
            return "ok"
        }
    }

    private fun initAttrs(attrs: AttributeSet?) {
        if (attrs != null) {
            // Reads the HxFormEditText styleable set; the array is recycled at the end of this
            // method.
            typedArray = context.obtainStyledAttributes(attrs, R.styleable.HxFormEditText)
            lines = typedArray.getInt(R.styleable.HxFormEditText_widget_edttext_lines, 1)
            showBottomLine = typedArray.getBoolean(R.styleable.HxFormEditText_widget_show_bottom_line, true)
            showStart = typedArray.getBoolean(R.styleable.HxFormEditText_widget_show_start, false)

            // getString returns null for an absent attribute; the check keeps the empty default
            // instead.
            if (typedArray.getString(R.styleable.HxFormEditText_widget_left_text) != null) {
                leftText = typedArray.getString(R.styleable.HxFormEditText_widget_left_text)
            }
            // When both icon attributes are set, widget_right_icon replaces
            // widget_edttext_rightIcon; otherwise the first one stays.
            rightIcon = typedArray.getDrawable(R.styleable.HxFormEditText_widget_edttext_rightIcon)
            if (typedArray.getDrawable(R.styleable.HxFormEditText_widget_right_icon) != null) {
                rightIcon = typedArray.getDrawable(R.styleable.HxFormEditText_widget_right_icon)
            }

            // Falls back to 19 when the attribute is absent, the same size the one-argument
            // setRightIcon uses.
            rightIconSize = typedArray.getInt(R.styleable.HxFormEditText_widget_edttext_rightIconSize, 19)

            // getText is used only to test whether the attribute is present; when it is absent
            // isNotEmpty stays null and verify falls back to showStart.
            if (typedArray.getText(R.styleable.HxFormEditText_widget_notEmpty) != null) {
                isNotEmpty = typedArray.getBoolean(R.styleable.HxFormEditText_widget_notEmpty, false)
            }
            if (typedArray.getString(R.styleable.HxFormEditText_widget_edit_errorText) != null) {
                toastText = typedArray.getString(R.styleable.HxFormEditText_widget_edit_errorText)
            }

            // Read after widget_edit_errorText, so widget_verify_text wins when both are set.
            if (typedArray.getString(R.styleable.HxFormEditText_widget_verify_text) != null) {
                toastText = typedArray.getString(R.styleable.HxFormEditText_widget_verify_text)
            }

            emptyErrorType = typedArray.getInt(R.styleable.HxFormEditText_widget_edit_emptyErrType, 0)
            verifyType = typedArray.getInt(R.styleable.HxFormEditText_widget_verify_type, 0)
            isPhoneNum = typedArray.getBoolean(R.styleable.HxFormEditText_widget_is_phone, false)
            if (typedArray.getString(R.styleable.HxFormEditText_widget_edttext_hint) != null) {
                hintMessage = typedArray.getString(R.styleable.HxFormEditText_widget_edttext_hint)
            }

            maxLength = typedArray.getInt(R.styleable.HxFormEditText_widget_edttext_maxLength, 0)
            textType = typedArray.getInt(R.styleable.HxFormEditText_widget_edttext_textType, 0)

            if (typedArray.getString(R.styleable.HxFormEditText_widget_verify_rule) != null) {
                verifyRule = typedArray.getString(R.styleable.HxFormEditText_widget_verify_rule)
            }
            // The single-line default is true only when lines is 1 and textType is not 1, and an
            // explicit attribute overrides it. For example, lines=1 with textType 2 defaults to
            // true, and with textType 1 it defaults to false.
            singleLine = if (lines == 1 && textType != 1) {
                typedArray.getBoolean(R.styleable.HxFormEditText_widget_edttext_singeLine, true)
            } else {
                typedArray.getBoolean(R.styleable.HxFormEditText_widget_edttext_singeLine, false)
            }

            inputType = typedArray.getInt(R.styleable.HxFormEditText_widget_input_type, 0)

            typedArray.recycle()
        }
    }

    private fun init(context: Context?) {
        // A null context fails here with !!.
        mContext = context!!
        // The helper is bound to this row; the handler calls its onValidate before each debounced
        // verify, and detach releases it.
        verifyHelper = VerifyHelper(this)
        utils = WidgetOtherUtil
        initView()
    }

    private fun initView() {
        // lines picks the layout: 1 uses the layout with the right icon and click background, and
        // any other value uses the multi-line input layout.
        rootView = if (lines == 1) {
            LayoutInflater.from(context).inflate(R.layout.widget_form_edittext_layout, this)
        } else {
            LayoutInflater.from(context).inflate(R.layout.widget_form_input_edittext_layout, this)
        }
        rightParent = rootView.findViewById(R.id.right_parent)
        leftParent = rootView.findViewById(R.id.left_parent)
        rightTextView = rootView.findViewById(R.id.right_text)
        leftTextView = rootView.findViewById(R.id.left_text)
        verifyTextView = rootView.findViewById(R.id.verify_text)
        startView = rootView.findViewById(R.id.start)
        lineView = rootView.findViewById(R.id.line_view)
        lineView.visibility = if (showBottomLine) View.VISIBLE else View.GONE
        setInputType(InputTypeHelper.getInputType(inputType, this))

        // The icon and click background exist only in the single-line layout.
        if (lines == 1) {
            rightImageView = rootView.findViewById(R.id.right_icon)
            rightClickBg = rootView.findViewById(R.id.item_click_bg)
        }
        // setTextType runs before initRightView; type 0 fills an empty hintMessage with a default
        // that initRightView then applies again as the hint.
        setTextType(textType)
        initLeftView()
        initRightView()
    }

    private fun initRightView() {
        // Multi-line rows get left gravity and a fixed line count, and their bottom line is hidden
        // even if the attribute asked for it.
        if (lines != 1) {
            rightTextView.gravity = Gravity.LEFT
            rightTextView.setLines(lines)
            setLineVisible(false)
        }
        // A maxLength of 0 means no length filter is added.
        if (maxLength != 0) {
            setEditFilters(InputFilter.LengthFilter(maxLength))
        }
        if (!TextUtils.isEmpty(hintMessage)) rightTextView.hint = hintMessage
        updateRightIcon()
    }

    fun setEditFilters(filter: InputFilter) {
        // Filters accumulate, and each call reapplies the whole list; with two LengthFilters of 10
        // and 5, input stops at 5 characters.
        inputFilters.add(filter)
        rightTextView.filters = inputFilters.toTypedArray()
    }

    /**
     * 这个类型要在初始化之后使用
     * @param textType 类型
     */
    fun setTextType(textType: Int) {
        // Any value other than 0, 1 or 2 leaves the EditText as inflated; types 1 and 2 use
        // rightClickBg!! and so need the single-line layout.
        when (textType) {
            0 -> {
                // The default hint "请填写" is also stored in hintMessage, so setRightEnable(true)
                // restores it later.
                if (TextUtils.isEmpty(hintMessage)) rightTextView.hint = "请填写".also { hintMessage = it }
                rightTextView.isFocusable = true
                rightTextView.isFocusableInTouchMode = true
                rightTextView.isEnabled = true
                rightTextView.setSingleLine(singleLine)
            }
            1 -> {
                // Types 1 and 2 turn the EditText into a read-only display; taps land on the click
                // background made visible here.
                rightTextView.isFocusable = false
                rightTextView.isFocusableInTouchMode = false
                rightTextView.isEnabled = false
                rightClickBg!!.visibility = View.VISIBLE
                rightTextView.setSingleLine(singleLine)
                rightTextView.setEllipsize(if (singleLine) TextUtils.TruncateAt.END else null)
            }
            2 -> {
                rightTextView.isFocusable = false
                rightTextView.isFocusableInTouchMode = false
                rightTextView.isEnabled = false
                rightClickBg!!.visibility = View.VISIBLE
                rightTextView.setSingleLine(singleLine)
                rightTextView.setEllipsize(if (singleLine) TextUtils.TruncateAt.END else null)
                // setTextSize(float) takes sp units.
                rightTextView.setTextSize(12.5f)
                findViewById<TextView>(R.id.sub_right_text).visibility = View.VISIBLE
                // Adds 6 dp of top and bottom padding around the text area, which now also shows
                // the sub text line.
                findViewById<RelativeLayout>(R.id.text_bg).setPadding(0, WidgetOtherUtil.dp2px(mContext, 6f).toInt(), 0, WidgetOtherUtil.dp2px(mContext, 6f).toInt())
            }
        }
    }

    fun setSubRightText(text: String) {
        // Looks the view up on every call; it is only made visible by setTextType(2).
        findViewById<TextView>(R.id.sub_right_text).text = text
    }

    /**
     * 左标题初始化
     */
    private fun initLeftView() {
        leftTextView.text = leftText
        startView.visibility = if (showStart) View.VISIBLE else View.GONE
    }

    /**
     * 更新右侧箭头
     */
    private fun updateRightIcon() {
        // rightImageView is null for multi-line rows, so no icon is set for them.
        if (rightImageView != null) {
            setRightIconDrawable(rightIcon, rightIconSize)
        }
    }

    private fun setRightIconDrawable(rightIcon: Drawable?, rightIconSize: Int) {
        if (rightIcon != null) {
            // The drawable must be a BitmapDrawable because its bitmap height drives the sizing;
            // any other drawable type fails this cast.
            val bitmap = (rightIcon as BitmapDrawable).bitmap
            val width = bitmap.width
            val height = (rightIcon as BitmapDrawable).bitmap.height
            // rightIconSize is taken as dp and converted to pixels for the height cap.
            val maxIconHeight = DimenUtil.dp2px(context, rightIconSize)
            // 根据View(主要是ImageView)的宽和高来获取对应LayoutParams
            val layoutParams = rightImageView!!.layoutParams
            // The height is capped at the converted size: with maxIconHeight = 57, a 60 px bitmap gets
            // 57 and a 40 px one keeps 40.
            layoutParams.height = if (height >= maxIconHeight) maxIconHeight else height
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            rightImageView!!.layoutParams = layoutParams //完成布局
            rightImageView!!.visibility = View.VISIBLE
            rightImageView!!.setImageDrawable(rightIcon)
        }
    }

    fun setRightIcon(resId: Int, rightIconSize: Int) {
        // Loads the drawable without a theme and sizes it with the given dp cap.
        setRightIconDrawable(ResourcesCompat.getDrawable(context.resources, resId, null), rightIconSize)
    }

    fun setRightIcon(resId: Int) {
        setRightIconDrawable(ResourcesCompat.getDrawable(context.resources, resId, null), 19)
    }

    fun setTextChangeListener(listener: OnTextChangeListener) {
        textChangeListener = listener
    }

    /**
     * The property and setVerifyChangeListener write the same field, so whichever is set last
     * wins.
     */
    var mVerifyListener: OnVerifyChangeListener?
        get() = verifyChangeListener
        set(verifyListener) {
            verifyChangeListener = verifyListener
        }

    fun setVerifyChangeListener(verifyListener: OnVerifyChangeListener) {
        verifyChangeListener = verifyListener
    }

    fun verify(): Boolean {
        val verify =
                //1 输入是否不为空
                when {
                    // An explicit notEmpty setting decides for empty input; without it, a row
                    // showing the start marker counts as required. For example, with showStart
                    // true, no notEmpty attribute and empty text, verify returns false and shows
                    // the error.
                    getRightText().isEmpty() -> if (isNotEmpty == null) !showStart else !isNotEmpty!!  //2.1 如果输入为空，按是否必填判断
                    else -> getVerify()     //2.2 不为空，验证规则
                }
        // Always refreshes the error view and notifies the listener, even when the result has not
        // changed.
        showVerifyErrorView(!verify, getErrorText())
        return verify
    }

    fun getVerify(): Boolean {
        // A verifyType of 0 means no type check.
        val typeValid = if (verifyType == 0) true else InputValidator.validate(verifyType, this)   //按验证类型验证
        val customValid = if (verifyCustom != null) verifyCustom!!.isVerify(this) else true    //自定义验证器
        // The regex is compiled on every call, and matches() must cover the whole text after
        // getRightText removed spaces and line breaks. For example, the rule \d{3} accepts "1 23".
        val ruleValid = if (!TextUtils.isEmpty(verifyRule)) Pattern.compile(verifyRule).matcher(getRightText()).matches() else true
        // The non-short-circuit and means all three checks run every time, so the custom validator
        // is called even when the type check fails.
        return typeValid and customValid and ruleValid
    }

    @JvmOverloads
    fun showVerifyErrorView(isShow: Boolean, s: String = "") {
        if (!isShow) {
            verifyTextView.visibility = View.GONE
            verifySuccess = true
            verifyChangeListener?.onVerifyChange(true)
        } else {
            verifyTextView.visibility = View.VISIBLE
            verifySuccess = false
            // An empty message falls back to a generic format error.
            verifyTextView.text = if (!TextUtils.isEmpty(s)) s else "!格式不正确"
            verifyChangeListener?.onVerifyChange(false)
        }
    }

    /**
     * Reports the flag left by the last showVerifyErrorView or setVerify call; it does not run a
     * new check.
     */
    val verifyStatus: Boolean
        get() = verifySuccess

    /**
     * Overrides both the notEmpty attribute and the showStart fallback in verify.
     */
    fun notEmpty(b: Boolean) {
        isNotEmpty = b
    }

    /*** 延迟添加文本监听 */
    override fun onFinishInflate() {
        super.onFinishInflate()
        // Runs only for rows inflated from XML; the watcher is attached 5 ms later, so text set
        // before then does not schedule a verify.
        postDelayed({ rightTextView.addTextChangedListener(this@HxFormEditText) }, 5)
    }

    override fun afterTextChanged(s: Editable?) {
        // Verification is debounced instead of running on every keystroke.
        scheduleVerify(s.toString())
        textChangeListener?.afterTextChanged(s)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Stored for the emptiness test in scheduleVerify.
        beforeChangeText = s.toString()
        textChangeListener?.beforeTextChanged(s, start, count, after)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // The listener receives the full displayed text, before spaces are stripped.
        afterChangeText = s.toString()
        textChangeListener?.onTextChange(this, s.toString())
    }

    /**
     * 延迟更新验证信息
     * @param s 传入的字符串
     */
    private fun scheduleVerify(s: String) {
        // Cancelling the pending message restarts the timer; edits at 0, 300 and 600 ms produce a
        // single check at 1400 ms.
        mHandler.removeMessages(verifyMessageWhat)
        val message = Message()
        message.what = verifyMessageWhat
        message.data.putString(hintKey, s)
        // No check is posted when the text was empty both before and after the change.
        if (!TextUtils.isEmpty(beforeChangeText) || !TextUtils.isEmpty(afterChangeText))
            mHandler.sendMessageDelayed(message, delayedSearchTime.toLong())
    }

    /**
     * Empties the text, drops focus, resets beforeChangeText and hides the error, which also
     * reports success to the verify listener.
     */
    fun clear() {
        setRightText("")
        setRightText("")
        getEditView().clearFocus()
        beforeChangeText = ""
        showVerifyErrorView(false)
    }

    /**
     * 延迟验证
     */
    @SuppressLint("HandlerLeak")
    private inner class VerifyHandler : Handler() {
        /**
         * Runs on the handler's thread after the debounce; it lets VerifyHelper react first and
         * then runs verify.
         */
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                verifyMessageWhat -> {
                    verifyHelper.onValidate(this@HxFormEditText)
                    verify()
                }
            }
        }
    }

    fun setLeftText(s: String?) {
        // Null or empty input becomes "".
        val mStr = if (TextUtils.isEmpty(s)) "" else s
        leftTextView.text = mStr
    }

    /**
     * 设置右侧文字，手机号时先格式化
     * @param value
     */
    fun setRightText(value: String) {
        val rightText = if (TextUtils.isEmpty(value)) "" else value
        // Phone rows are shown formatted by WidgetOtherUtil.formatPhone; getRightText strips
        // spaces and line breaks from that result again.
        rightTextView.setText(if (isPhoneNum) WidgetOtherUtil.formatPhone(rightText) else rightText)
    }

    fun getRightText(): String {
        // Checks use this stripped value, while the EditText keeps the displayed form.
        return removeEmptyChar(rightTextView.text.toString())
    }

    val hint: String
        get() = rightTextView.hint.toString()

    fun getEditView(): EditText {
        return rightTextView
    }

    /**
     * Throws for multi-line rows, where the icon view was never looked up.
     */
    fun getRightIcon(): ImageView {
        return rightImageView!!
    }

    fun setLeftShow(boolean: Boolean) {
        leftParent.visibility = if (boolean) View.VISIBLE else View.GONE
    }

    fun setInputType(type: Int) {
        rightTextView.inputType = type
    }

    fun setVerifyRule(mVerifyRule: String) {
        verifyRule = mVerifyRule
    }

    /**
     * 设置验证状态
     * @param isVerifySuccess*/
    fun setVerify(isVerifySuccess: Boolean) {
        // Changes only the flag read by verifyStatus; the view and listener are left untouched.
        verifySuccess = isVerifySuccess
    }

    /**
     * 自定义验证器
     * @param cus 验证方法
     */
    fun setVerifyCus(cus: OnVerifyCustom) {
        verifyCustom = cus
    }

    fun setOnRightClickListener(b: View.OnClickListener?) {
        // The click background is visible only for text types 1 and 2; clicks go through
        // handleItemClick.
        if (b == null) rightClickBg!!.setOnClickListener(null)
        else {
            rightClickBg!!.setOnClickListener { handleItemClick(b) }
        }
    }

    fun setOnItemClickListener(b: View.OnClickListener?) {
        // A null listener hides the click background and clears the left title's listener. A
        // non-null one shows the background and routes both views through handleItemClick.
        findViewById<View>(R.id.item_click_bg).visibility = if (b == null) View.GONE else View.VISIBLE
        if (b == null) leftParent.setOnClickListener(null)
        else {
            findViewById<View>(R.id.item_click_bg).setOnClickListener { handleItemClick(b) }
            leftParent.setOnClickListener { handleItemClick(b) }
        }
    }

    private fun handleItemClick(b: View.OnClickListener?) {
        // The first tap sets the guard, and each call clears it 50 ms later. If
        // FormTipHelper.checkEmpty returns true for this row, the listener is not called.
        if (!isClick) {
            isClick = true
            if (!FormTipHelper.checkEmpty(this)) b?.onClick(this)
        }
        postDelayed({ isClick = false }, 50)
    }

    override fun setOnClickListener(l: View.OnClickListener?) {
        // Routes any click listener set on the row through the guarded item handling.
        setOnItemClickListener(l)
    }

    fun setToastText(text: String) {
        // Same field as setErrorText; a non-empty value becomes the error text for any row with
        // input.
        toastText = text
    }

    fun setErrorText(text: String) {
        toastText = text
    }

    /**
     * Disabling greys both texts, clears the hint and stops focus; enabling restores hintMessage
     * and black text.
     */
    fun setRightEnable(rEnable: Boolean) {
        isRightEnable = rEnable
        if (rEnable) {
            rightTextView.isEnabled = true
            rightTextView.isFocusable = true
            rightTextView.isFocusableInTouchMode = true
            rightTextView.hint = hintMessage
            leftTextView.setTextColor(ContextCompat.getColor(context, R.color.widget_font_black))
            rightTextView.setTextColor(ContextCompat.getColor(context, R.color.widget_font_black))
        } else {
            rightTextView.isEnabled = false
            rightTextView.isFocusable = false
            rightTextView.isFocusableInTouchMode = false
            rightTextView.hint = ""
            leftTextView.setTextColor(ContextCompat.getColor(context, R.color.widget_font_gray))
            rightTextView.setTextColor(ContextCompat.getColor(context, R.color.widget_font_gray))
        }
    }

    val rightEnable: Boolean
        get() = isRightEnable

    fun setLineViewColor(color: Int) {
        // Expects a color resource id, not an ARGB value.
        lineView.setBackgroundColor(ContextCompat.getColor(context, color))
    }

    fun setRightTextColor(color: Int) {
        rightTextView.setTextColor(ContextCompat.getColor(context, color))
    }

    fun setLineVisible(show: Boolean) {
        // Also updates the flag, so it overrides both the attribute and the multi-line default.
        showBottomLine = show
        lineView.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun getBottomLine(): View {
        return lineView
    }

    fun setVerifyTextView(message: String) {
        // Shows the message and keeps it as toastText for later getErrorText calls; it neither
        // changes verifySuccess nor notifies the listener.
        verifyTextView.visibility = View.VISIBLE
        toastText = message
        verifyTextView.text = toastText
    }

    /*** 获取左侧的文字，并且 去掉冒号*/
    fun getLeftText(): String {
        // Strips both ASCII and full-width colons so the title can be joined into error messages.
        return leftTextView.text.toString().replace(":", "").replace("：", "")
    }

    /**
     * 设置验证类型
     * @param type 验证类型
     */
    fun setVerifyType(type: Int) {
        verifyType = type
    }

    fun getErrorText(): String {
        // Non-empty input gives toastText if it is set, a format message if getVerify fails, and
        // otherwise "". Empty input with type 1 gives the hint, or "请填写" plus the title. With type
        // 0 it gives the hint plus the title when both exist, e.g. hint "请填写" and title "姓名：" give
        // "请填写姓名"; other types give "".
        return if (!TextUtils.isEmpty(getRightText())) {
            when {
                !TextUtils.isEmpty(toastText) -> toastText
                !getVerify() -> "！格式不正确"
                else -> ""
            }
        } else {
            when {
                emptyErrorType == 1 -> {
                    when {
                        !TextUtils.isEmpty(rightTextView.hint) -> rightTextView.hint.toString()
                        else -> "请填写" + getLeftText()
                    }
                }
                emptyErrorType == 0 ->

                    when {
                        !TextUtils.isEmpty(rightTextView.hint) -> when {
                            !TextUtils.isEmpty(leftTextView.text) -> rightTextView.hint!!.toString() + getLeftText()
                            else -> ""
                        }
                        else -> ""
                    }
                else -> ""
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Releases the helper, drops pending checks and removes the watcher, then marks it removed
        // so attach can restore it.
        verifyHelper.release(mContext, this)
        mHandler.removeCallbacksAndMessages(null)
        rightTextView.removeTextChangedListener(this)
        watcherRemoved = true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Re-adds the watcher only after a detach, so it is not added twice alongside the one from
        // onFinishInflate.
        if (watcherRemoved) {
            watcherRemoved = false
            rightTextView.addTextChangedListener(this)
        }
    }


    /**
     * Receives every watcher callback of the inner EditText; onTextChange also carries this row.
     */
    interface OnTextChangeListener {
        fun afterTextChanged(s: Editable?)
        fun beforeTextChanged(s: CharSequence?, start: Int, count: Int,
                              after: Int)

        fun onTextChange(view: HxFormEditText, value: String)
    }


    /**
     * 自定义验证
     */
    interface OnVerifyCustom {
        /**
         * 自定义校验规则
         * @param editText 当前对象
         * @return 校验结果
         */
        fun isVerify(editText: HxFormEditText): Boolean
    }

    /**
     * Called on every showVerifyErrorView call, for both passing and failing results.
     */
    interface OnVerifyChangeListener {
        /**
         * 校验结果
         * @param isVerify 校验结果
         */
        fun onVerifyChange(isVerify: Boolean)
    }

    /**
     * Passes the other row first and this row second to FormLinker.link.
     */
    fun canEmptyRequire(e: HxFormEditText) {
        FormLinker.link(e, this)
    }

    /**
     * Passes this row first and the other row second to FormTipHelper.link.
     */
    fun require(e2: HxFormEditText) {
        FormTipHelper.link(this, e2)
    }

    /**
     * 显示提示信息，1800毫秒后隐藏
     * @param text 提示信息
     */
    fun showToast(text: String) {
        showVerifyErrorView(true, text)
        // Uses the view's own handler, so the row must be attached; the delayed hide reports
        // success to the verify listener.
        handler.postDelayed({ showVerifyErrorView(false) }, 1800)
    }

    /**
     * 保存值
     * @return 数据
     */
    override fun onSaveInstanceState(): Parcelable? {
        // Wraps the superclass state and the displayed text in one Bundle.
        val bundle = Bundle()
        val parcelable = super.onSaveInstanceState()
        bundle.putParcelable(SAVE_SUPER_DATA, parcelable)
        bundle.putString(DATA_RIGHT_TEXT, rightTextView.text.toString())
        return bundle
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // Expects the Bundle built by onSaveInstanceState.
        val bundle = state as Bundle
        //得到传递过来的数据
        val superData = bundle.getParcelable<Parcelable>(SAVE_SUPER_DATA)
        //取出数据
        val rightText = bundle.getString(DATA_RIGHT_TEXT, "")
        super.onRestoreInstanceState(superData)
        // The text is set after restore completes; phone rows are formatted again, and an attached
        // watcher sees the change.
        postDelayed({ setRightText(rightText) }, 0)
    }
}
