/*
 * Drives a license-plate text field from an on-screen KeyboardView found in the hosting activity
 * instead of the system soft keyboard. The caller picks a city or number layout through
 * showKeyboard. It loads that layout once, binds the activity's keyboard view to this field as its
 * listener and shows it. The chosen mode then decides how onKey edits the text. Focus changes show
 * or hide that same view once it has been bound, and the cancel key hides it.
 */
package com.ixroro.mall.auto.view;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.text.Editable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ixroro.mall.core.R;
import com.ixroro.util.Logger;

/**
 * Function: 车牌号输入
 *
 */
@Deprecated
public class PlateNumberTextView2 extends AppCompatAutoCompleteTextView implements KeyboardView.OnKeyboardActionListener,
        View.OnFocusChangeListener {
    public static final String TAG = "PlateNumberTextViewV2";
    private KeyboardView keyboardView;
    private Keyboard cityKeyboard, numberKeyboard;
    private Context context;
    public static final int MODE_CITY = 0;
    public static final int MODE_NUMBER = 1;
    /**
     * Set at the end of showKeyboard and read by onKey to choose between replacing the leading
     * character and inserting at the cursor.
     */
    private int mode;


    public PlateNumberTextView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // TYPE_NULL keeps the system input method from opening for this field, so text only
        // arrives through onKey.
        setInputType(InputType.TYPE_NULL);
        this.setOnFocusChangeListener(this);

    }

    private void initKeyboardView(Activity activity) {

        // Looks up the view by id in the given activity on every showKeyboard call, so that
        // activity's layout must contain this view.
        keyboardView = activity.findViewById(R.id.keyboard_view);
        keyboardView.setEnabled(true);
        keyboardView.setPreviewEnabled(true);
        keyboardView.setOnKeyboardActionListener(this);
    }

    public void showKeyboard(Activity activity, int mode) {

        if (mode == MODE_CITY) {

            // Each layout is built on first use and reused on later calls.
            if (cityKeyboard == null)
                cityKeyboard = new Keyboard(context, R.xml.licence_city);
            initKeyboardView(activity);
            keyboardView.setKeyboard(cityKeyboard);
            // Hiding and then showing sends an already visible view through GONE before it becomes
            // VISIBLE again with the new layout.
            hideKeyboardView();
            showKeyboardView();

        } else if (mode == MODE_NUMBER) {

            if (numberKeyboard == null) {
                numberKeyboard = new Keyboard(context, R.xml.licence_num);
            }
            initKeyboardView(activity);
            keyboardView.setKeyboard(numberKeyboard);
            hideKeyboardView();
            showKeyboardView();
        }
        // Any other mode value changes no keyboard but is still stored, after which onKey ignores
        // character keys.
        this.mode = mode;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        Logger.log(TAG, hasFocus + "");
        if (hasFocus) {
            // Before the first showKeyboard call the view is null, so focus changes do nothing.
            if (keyboardView != null)
                showKeyboardView();
        } else {
            Logger.log(TAG, "hide");
            if (keyboardView != null)
                hideKeyboardView();
        }
    }

    public void hideSoftInput() {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    @Override
    public void swipeUp() {

    }

    @Override
    public void swipeRight() {

    }

    @Override
    public void swipeLeft() {

    }

    @Override
    public void swipeDown() {

    }

    @Override
    public void onText(CharSequence text) {

    }

    @Override
    public void onRelease(int primaryCode) {

    }

    @Override
    public void onPress(int primaryCode) {


    }


    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        Editable editable = getText();
        int start = getSelectionStart();
        if (primaryCode == Keyboard.KEYCODE_CANCEL) {
            hideKeyboardView();
        } else if (primaryCode == Keyboard.KEYCODE_DELETE) {

            if (editable != null && editable.length() > 0) {
                // Deletes the character just before the cursor, and nothing when the cursor is at
                // position 0.
                if (start > 0) {
                    editable.delete(start - 1, start);
                }
            }
        } else {
            // In city mode the key always lands at index 0. With text "A12" and the cursor at 3,
            // it replaces the first character and gives "<key>12". With the cursor at 0, it is
            // inserted before the existing text.
            if (mode == MODE_CITY) {
                if (start > 0) {
                    editable.replace(0, 1, Character.toString((char) primaryCode));
                } else if (start == 0) {
                    editable.insert(start, Character.toString((char) primaryCode));
                }
            } else if (mode == MODE_NUMBER) {
                editable.insert(start, Character.toString((char) primaryCode));
            }
        }
    }


    public void showKeyboardView() {

        int visibility = keyboardView.getVisibility();
        // showKeyboard must have bound keyboardView before this is called.
        if (visibility == GONE || visibility == INVISIBLE) {
            keyboardView.setVisibility(VISIBLE);
        }
    }

    public void hideKeyboardView() {
        if (keyboardView.getVisibility() == VISIBLE) {
            keyboardView.setVisibility(GONE);
        }
    }

    public String unescapeUnicode(String source) {
        StringBuilder builder = new StringBuilder();
        String[] strings = source.split("\\\\u");
        for (int i = 1; i < strings.length; i++)
            builder.append((char) Integer.parseInt(strings[i], 16));
        return builder.toString();
    }
}
