/*
 * A composite search bar that inflates a layout holding an edit text and a "screening" text view,
 * and passes Enter presses and screening clicks to the two listener interfaces. When the edit text
 * gains focus, a full-size overlay is added to the host activity's content below the top bar. A
 * touch-down outside this view's vertical span, a focus loss, a Back key release or a window focus
 * loss removes the overlay, hides the keyboard and clears focus. Several paths cast the context to
 * Activity, so the view is expected to be inflated with an activity context.
 */
package com.ixroro.business.widget

import android.app.Activity
import android.content.Context
import android.support.v7.app.AppCompatActivity
import android.support.v7.app.WindowDecorActionBar
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.ixroro.business.utils.WidgetOtherUtil
import com.ixroro.business.widget.edittext.OnTextChangedListener

class HxListSearchView(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs), View.OnTouchListener {
    private var searchListener: OnSearchClickListener? = null
    private var screenClickListener: OnScreenClickListener? = null
    private lateinit var util: WidgetOtherUtil
    /**
     * Overlay container added to the activity while the edit text has focus; null until the first
     * focus gain, and replaced by a new instance on each later gain.
     */
    private var fakeBackgroundLayout: LinearLayout? = null

    init {
        initView(attrs)
    }

    fun setScreenClickListener(listener: OnScreenClickListener) {
        this.screenClickListener = listener
    }

    fun setSearchClickListener(listener: OnSearchClickListener) {
        searchListener = listener
    }

    private fun initView(attrs: AttributeSet?) {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.widget_list_search_layout, this);
        val ta = getContext().obtainStyledAttributes(attrs,
                R.styleable.HxListSearchView)
        // The attribute defaults to true, so the screening view is hidden only when the layout
        // sets it to false.
        if (!ta.getBoolean(R.styleable.HxListSearchView_widget_show_search, true)) {
            val screeningView = findViewById(R.id.screening) as TextView
            screeningView.visibility = View.GONE
        }
        util = WidgetOtherUtil
        if (ta.getString(R.styleable.HxListSearchView_widget_edttext_hint) != null) {
            (findViewById(R.id.edit_text) as ClearEditText).setHint(ta.getString(R.styleable.HxListSearchView_widget_edttext_hint));
        }
        // Recycled only after the last styled attribute read; the later lines use views, not the
        // typed array.
        ta.recycle()
        (findViewById(R.id.screening) as TextView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (screenClickListener != null) {
                    screenClickListener!!.onScreenClick(view)
                }
            }
        })
        (findViewById(R.id.edit_text) as ClearEditText).setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
                // Only the down event of Enter searches, so the matching up event does not fire a
                // second search; the query is the edit text's content with surrounding whitespace
                // trimmed.
                if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (searchListener != null) {
                        Log.d("tag", "KEYCODE_ENTER KEYCODE_ENTER KEYCODE_ENTER");
                        searchListener!!.onSearchClick((findViewById(R.id.edit_text) as ClearEditText).text.toString().trim())
                        // The keyboard is hidden only after a search was delivered, and only if it
                        // is showing.
                        if (util.isKeyboardShown(getContext() as Activity)) {
                            util.hideKeyboard(findViewById(R.id.edit_text) as ClearEditText, getContext());
                        }
                    }
                    // Returning false leaves the Enter event unconsumed, so other key handling on
                    // the edit text still runs.
                    return false;
                } else if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    Log.d("tag", "KEYCODE_BACK");
                    removeFakeTouchBackground()
                }
                return false

            }
        })
        (findViewById(R.id.edit_text) as ClearEditText).setOnClearEditTextFocusChange(object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View, hasFocus: Boolean) {
                if (hasFocus) {
                    addFakeTouchBackground()
                } else {
                    removeFakeTouchBackground()
                }
                Log.d("focus", "" + hasFocus)
            }
        })
    }

    // Overlays the content below the action bar so touches outside the search view can dismiss it
    private fun addFakeTouchBackground() {
        fakeBackgroundLayout = LinearLayout(context)
        val preferredLayoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The top margin from getTopHeight keeps the action bar area uncovered, so it still
        // receives touches.
        preferredLayoutParams.topMargin = getTopHeight()
        val fakeBackground = LinearLayout(context)
        val fakeBackgroundParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        fakeBackground.layoutParams = fakeBackgroundParams
        fakeBackgroundLayout!!.addView(fakeBackground, fakeBackgroundParams)
        (context as Activity).addContentView(fakeBackgroundLayout, preferredLayoutParams)
        // Touches landing on the overlay are routed to onTouch of this view.
        fakeBackground.setOnTouchListener(this)
    }

    /**
     * Compares the touch's raw Y with this view's window Y span. With the view at y 100 and height
     * 48, a down at 120 returns false, while a down at 300 removes the overlay. Every other event
     * returns true, so the overlay consumes them.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val location = IntArray(2)
        getLocationInWindow(location)
        val yStart = location[1]
        val yEnd = location[1] + getHeight()
        val y = event.rawY.toInt()
        if (event.action == MotionEvent.ACTION_DOWN) {
            // Bounds are exclusive: a down at exactly 100 or 148 counts as outside and removes the
            // overlay.
            if (y > yStart && y < yEnd) {
                return false
            }
            removeFakeTouchBackground()
        }
        return true
    }

    /**
     * Can run repeatedly, for example from both Back and the resulting focus loss. The parent
     * check skips removal when the overlay is absent or already detached, but hiding the keyboard
     * and clearing focus run on every call.
     */
    private fun removeFakeTouchBackground() {
        util.hideKeyboard(findViewById(R.id.edit_text) as ClearEditText, context)
        (findViewById(R.id.edit_text) as ClearEditText).clearFocus()
        if (fakeBackgroundLayout != null && fakeBackgroundLayout!!.parent != null) {
            (fakeBackgroundLayout!!.parent as ViewGroup).removeView(fakeBackgroundLayout)
        }
    }

    public override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        if (!hasWindowFocus) {
            // Removal waits 500 ms after the window loses focus, rather than running at once.
            postDelayed(object : Runnable {
                override fun run() {
                    removeFakeTouchBackground()
                }
            }, 500)
        }
    }

    public fun getEditView(): ClearEditText {
        return findViewById(R.id.edit_text) as ClearEditText
    }

    public fun setOnTextChangedListener(watcher: OnTextChangedListener) {
        (findViewById(R.id.edit_text) as ClearEditText).setOnTextChangedListener(watcher)
    }

    private fun getTopHeight(): Int {
        var topHeight: Int
        // 56 dp is kept when the context is not an AppCompatActivity, when it has no support
        // action bar, or when the theme's actionBarSize does not resolve.
        topHeight = dip2px(context, 56f)
        if (context is AppCompatActivity) {
            val actionBar = (context as AppCompatActivity).getSupportActionBar()
            if (actionBar != null) {
                // A WindowDecorActionBar gives 0, so the overlay starts at the top of the content.
                // Any other action bar type uses the theme's actionBarSize, converted to pixels.
                if (actionBar !is WindowDecorActionBar) {
                    val value = TypedValue()
                    if (getContext().getTheme().resolveAttribute(android.support.v7.appcompat.R.attr.actionBarSize, value, true)) {
                        topHeight = TypedValue.complexToDimensionPixelSize(value.data, getContext().getResources().getDisplayMetrics())
                    }
                } else {
                    topHeight = 0
                }
            }
        }
        return topHeight
    }

    private fun dip2px(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel: 56 dp at density 2.75 gives
        // 154.5, which becomes 154.
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * Receives the trimmed edit text content when Enter is pressed.
     */
    public interface OnSearchClickListener {
        fun onSearchClick(string: String)
    }

    public interface OnScreenClickListener {
        fun onScreenClick(view: View)
    }

}
