/*
 * A small image button that, when tapped, opens a dialog of price-complaint text whose middle part
 * is a tappable phone number that starts the dialer. With the onlyShowForWH attribute set, the
 * view hides itself unless SiteManager's current site is the Wuhan site. That check runs once, at
 * construction. The dialog is built on the first tap and reused afterwards, and the SiteManager
 * instance is released whenever the view is detached from its window.
 */
package com.ixroro.mall.thirdshop.views;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixroro.mall.site.SiteManager;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.util.Logger;

/**
 * Description: 价格监督显示
 */
public class PriceSupervisionView extends FrameLayout implements View.OnClickListener {
    private static final String TAG = PriceSupervisionView.class.getSimpleName();

    private Context context;
    /**
     * Comes from the XML attribute onlyShowForWH, default false, and must be read before initView,
     * which decides visibility from it.
     */
    private boolean onlyForWh;
    private Dialog dialog;

    public PriceSupervisionView(Context context) {
        this(context, null);
    }

    public PriceSupervisionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PriceSupervisionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // When the view is built in code, attrs is null and the styled attributes fall back to
        // defaults, so the flag ends up false; the array is recycled once read.
        TypedArray a = this.context.obtainStyledAttributes(attrs, R.styleable.PriceSupervisionView);
        onlyForWh = a.getBoolean(R.styleable.PriceSupervisionView_onlyShowForWH, false);
        a.recycle();
        initView();
    }

    private void initView() {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        imageView.setImageResource(R.drawable.jd);
        addView(imageView);
        setOnClickListener(this);

        // Visibility is decided only here, so a later change of site neither shows nor hides an
        // existing view.
        if (onlyForWh && !SiteManager.getInstance(context).getCurrentSite().equals(SiteManager.WUHAN_SITE)) {
            setVisibility(GONE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        SiteManager.getInstance(context).release();
    }

    @Override
    public void onClick(View v) {
        // The dialog is built lazily on the first tap; later taps skip straight to show and reuse
        // the same dialog and its text.
        if (dialog == null) {
            dialog = new Dialog(context, R.style.MMaterialDialog);
            dialog.setContentView(R.layout.layout_favorable_car_jd_dialog);
            dialog.findViewById(R.id.ok).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            TextView textView = (TextView) dialog.findViewById(R.id.tip_message);
            // text before the phone number, the phone number, text after it
            String[] split = getResources().getString(R.string.price_supervision_text).split(" ");
            // split never returns null, so the fallback text, which has the same three-part shape,
            // is used only when there are fewer than three parts.
            if (split == null || split.length < 3) {
                split = "如您发现实际售价高于网络报价，请拔打 400-000-0000 进行投诉。".split(" ");
            }
            // Setting the first part and then appending the span and the last part places the
            // clickable number between the two plain parts.
            textView.setText(split[0]);
            final String clickPhone = split[1];
            SpannableString spannableString = new SpannableString(clickPhone);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                }

                @Override
                public void onClick(View widget) {
                    Logger.debug("", "onTextClick........");
                    // ACTION_DIAL with a tel: URI opens the dialer with the number filled in,
                    // without placing the call, and the dialog is then dismissed.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + clickPhone);
                    intent.setData(data);
                    context.startActivity(intent);
                    dialog.dismiss();
                }
            }, 0, clickPhone.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.append(spannableString);
            textView.append(split[2]);
            // LinkMovementMethod is needed for the TextView to deliver taps to the ClickableSpan.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        dialog.show();
    }
}
