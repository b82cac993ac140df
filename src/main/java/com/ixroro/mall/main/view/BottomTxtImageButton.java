/*
 * Compound view that inflates item_me_menu into itself and fills the icon and title from the
 * btnTitle and btnIcon XML attributes. Only the two-argument constructor does this work. The
 * one-argument constructor reaches it by passing null attributes, while the three-argument
 * constructor only calls super.
 */
package com.ixroro.mall.main.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hxqc.mall.R;

/**
 * 带有小图标和标题的布局
 */
public class BottomTxtImageButton extends RelativeLayout {
    public BottomTxtImageButton(Context context) {
        this(context, null);
    }

    public BottomTxtImageButton(Context context, AttributeSet attrs) {
        // The three-argument constructor runs first and only calls super. The layout is then
        // attached with attachToRoot true, so findViewById on this view finds its children.
        this(context, attrs, 0);
        // inflate item_me_menu.xml & add to this viewgroup
        LayoutInflater.from(context).inflate(R.layout.item_me_menu, this, true);
        final ImageView image = (ImageView) findViewById(R.id.item_me_menu_icon);//图片控件
        TextView textView = (TextView) findViewById(R.id.item_me_menu_title);//文本控件
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BottomTxtImageButton);//从自定义属性中获取数据
        textView.setText(typedArray.getString(R.styleable.BottomTxtImageButton_btnTitle));//设置显示文本
        Drawable imageDrawable = typedArray.getDrawable(R.styleable.BottomTxtImageButton_btnIcon);//获取自定义属性中的图标
        // When btnIcon is missing, the image the layout already sets is kept.
        if (imageDrawable != null)
            image.setImageDrawable(imageDrawable);
        // The TypedArray is recycled only after both attributes have been read.
        typedArray.recycle();//释放资源
    }

    public BottomTxtImageButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
