/*
 * A RelativeLayout row that inflates an avatar, a title, an add icon, a second title, a right icon
 * and a bottom line. Styled attributes supply both texts and the visibility of each part. The
 * avatar's visibility decides how the title is placed and which view the bottom line sits under.
 * Accessors then let callers reach the avatar or change either text.
 */
package com.ixroro.business.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Function: 自定义指示器
 */
public class TextIndicatorLayout extends RelativeLayout {
    private TextView titleView;
    private TextView viceTitleView;
    private CircleImageView avatarView;

    /**
     * Builds no child views; the title, second title and avatar fields are only assigned by the
     * attribute-set constructor.
     */
    public TextIndicatorLayout(Context context) {
        super(context);
    }

    public TextIndicatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.HXTextIndicatorLayout);
        String title = array.getString(R.styleable.HXTextIndicatorLayout_indicator_title_text);
        String viceTitle = array.getString(R.styleable.HXTextIndicatorLayout_indicator_vice_title_text);
        // Each visibility attribute defaults to VISIBLE and is passed straight to setVisibility as
        // a raw int, so attribute values must equal View.VISIBLE, INVISIBLE or GONE.
        int avatarState = array.getInt(R.styleable.HXTextIndicatorLayout_indicator_avatar_visibility, VISIBLE);
        int addState = array.getInt(R.styleable.HXTextIndicatorLayout_indicator_add_visibility, VISIBLE);
        int viceTitleState = array.getInt(R.styleable.HXTextIndicatorLayout_indicator_vice_title_visibility, VISIBLE);
        int rightIcState = array.getInt(R.styleable.HXTextIndicatorLayout_indicator_right_icon_visibility, VISIBLE);
        int buttonLineState = array.getInt(R.styleable.HXTextIndicatorLayout_indicator_button_line_visibility, VISIBLE);
        array.recycle();
        LayoutInflater.from(context).inflate(R.layout.widget_text_indicator_view, this);
        avatarView = (CircleImageView) findViewById(R.id.indicator_avatar);
        titleView = (TextView) findViewById(R.id.indicator_title);
        ImageView addView = (ImageView) findViewById(R.id.indicator_add);
        viceTitleView = (TextView) findViewById(R.id.indicator_vice_title);
        ImageView rightView = (ImageView) findViewById(R.id.indicator_right_icon);
        View buttonV = findViewById(R.id.indicator_button_line);
        titleView.setText(title);
        viceTitleView.setText(viceTitle);
        avatarView.setVisibility(avatarState);
        // An INVISIBLE avatar matches neither branch, so in that case the title and the line keep
        // the placement given by the inflated XML.
        if (avatarState == GONE) {
            // Fresh params replace those from the inflated layout, so any rule or margin the XML
            // set on the title is dropped. With no avatar, the title is centred vertically with a
            // 60px left margin and 38px above and below.
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(CENTER_VERTICAL);
            layoutParams.topMargin = 38;
            layoutParams.bottomMargin = 38;
            layoutParams.leftMargin = 60;
            titleView.setLayoutParams(layoutParams);

            // The line's existing params are changed in place and set back so that the BELOW rule
            // takes effect.
            RelativeLayout.LayoutParams buttonParams = (LayoutParams) buttonV.getLayoutParams();
            buttonParams.addRule(BELOW, avatarView.getId());
            buttonV.setLayoutParams(buttonParams);
        } else if (avatarState == VISIBLE) {
            // With the avatar shown, the title sits to its right with a 30px gap and 38px vertical
            // margins, and the line goes below the title.
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(CENTER_VERTICAL);
            layoutParams.addRule(RIGHT_OF, avatarView.getId());
            layoutParams.leftMargin = 30;
            layoutParams.topMargin = 38;
            layoutParams.bottomMargin = 38;
            titleView.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams buttonParams = (LayoutParams) buttonV.getLayoutParams();
            buttonParams.addRule(BELOW, titleView.getId());
            buttonV.setLayoutParams(buttonParams);
        }
        addView.setVisibility(addState);
        viceTitleView.setVisibility(viceTitleState);
        rightView.setVisibility(rightIcState);
        buttonV.setVisibility(buttonLineState);
    }

    /**
     * Returns the avatar view itself, so callers can change its image or visibility directly.
     */
    public CircleImageView getmAvatarIV(){
        return avatarView;
    }

    public void setTitleText(CharSequence charSequence){
        titleView.setText(charSequence);
    }

    public void setViceText(CharSequence charSequence){
        viceTitleView.setText(charSequence);
    }
}
