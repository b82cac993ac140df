/*
 * A titled single-line text input whose title, initial content, hint and maximum length come from
 * XML attributes. The constructor reads and recycles the attributes, inflates the row into this
 * view and applies only the non-empty values. Callers then set, read or lock the content through
 * the EditText.
 */
package com.ixroro.mall.extendedwarranty.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixroro.mall.usedcar.R;

public class ExtendedWarrantyFormPhotoTextLayout extends RelativeLayout {

    private String titleText;
    private String contentText;
    private String contentHint;
    /**
     * Zero, the default, means no limit; only a positive value installs a LengthFilter.
     */
    private int maxLength;

    private TextView titleView;
    private EditText contentView;

    public ExtendedWarrantyFormPhotoTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExtendedWarrantyFormPhotoTextLayout);
        titleText = a.getString(R.styleable.ExtendedWarrantyFormPhotoTextLayout_layout_form_photo_title_text);
        contentText = a.getString(R.styleable.ExtendedWarrantyFormPhotoTextLayout_layout_form_photo_content_text);
        contentHint = a.getString(R.styleable.ExtendedWarrantyFormPhotoTextLayout_layout_form_photo_content_hint);
        maxLength = a.getInteger(R.styleable.ExtendedWarrantyFormPhotoTextLayout_layout_form_photo_content_maxLength,0);
        a.recycle();

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.layout_extended_warranty_form_photo_text, this);

        titleView = (TextView) findViewById(R.id.e_w_f_p_text_title);
        contentView = (EditText) findViewById(R.id.e_w_f_p_text_content);

        if (!TextUtils.isEmpty(titleText)){
            titleView.setText(titleText);
        }
        if (!TextUtils.isEmpty(contentText)){
            contentView.setText(contentText);
        }
        if(!TextUtils.isEmpty(contentHint)){
            contentView.setHint(contentHint);
        }
        if (maxLength > 0) {
            // setFilters replaces the whole array, so any filters from the inflated layout are
            // dropped and only the length filter remains.
            contentView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
    }

    public void setContentText(CharSequence contentText){
        contentView.setText(contentText);
    }

    /**
     * Surrounding whitespace is trimmed, so input of only spaces reads back as an empty string.
     */
    public String getContentText(){
        return contentView.getText().toString().trim();
    }

    /**
     * false stops the field from taking focus, even by touch, so the user cannot type into it.
     * true makes it focusable again.
     */
    public void setFocusState(boolean isFocusable) {
        contentView.setFocusable(isFocusable);
        contentView.setFocusableInTouchMode(isFocusable);
    }
}
