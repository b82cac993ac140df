/*
 * Shows a centered dialog holding a single message and a confirm button that dismisses it. The
 * message-only constructor chains to the theme constructor, which always applies the
 * ShowOflineCheckCarDialog style, and then stores the text. onCreate inflates the layout, measures
 * the display width, sets the window width to 80% of it and then fills the text view.
 */
package com.ixroro.mall.extendedwarranty.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixroro.mall.usedcar.R;

/**
 * 线下验车结果提示
 */

public class OfflineCheckCarDialog extends Dialog {
    public Context context;
    private String message;
    /**
     * Display width in pixels, set by initScreenWidth during onCreate; it stays 0 until then.
     */
    private int screenWidth;


    public OfflineCheckCarDialog(@NonNull Context context, String message) {
        this(context, 0);
        this.message = message;
    }


    /**
     * @param context           活动
     * @param theme             主题（未使用，始终使用 ShowOflineCheckCarDialog）
     */
    public OfflineCheckCarDialog(@NonNull Context context, @StyleRes int theme) {
        super(context, R.style.ShowOflineCheckCarDialog);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ofline_check_car);
        initScreenWidth();

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        // For example, a 1080 px wide display gives a window width of (int) (1080 * 0.8) = 864 px.
        params.width = (int) (screenWidth * 0.8);

        TextView centerTextView = (TextView) findViewById(R.id.center_text);
        findViewById(R.id.confirm_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {// 确定
                dismiss();
            }
        });

        // With no message, the layout's own text is kept and aligned only vertically; a supplied
        // message is centered both ways.
        if (message != null) {
            centerTextView.setText(message);
            centerTextView.setGravity(Gravity.CENTER);
        } else {
            centerTextView.setGravity(Gravity.CENTER_VERTICAL);
        }

    }

    private void initScreenWidth() {
        WindowManager wm = getWindow().getWindowManager();
        Display d = wm.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        d.getMetrics(dm);
        screenWidth = dm.widthPixels;
    }


}
