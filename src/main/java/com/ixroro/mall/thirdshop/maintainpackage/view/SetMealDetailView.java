/*
 * Row view showing a title and a name. Only the third constructor inflates its layout and fills
 * the two text views; the two XML constructors leave the view without children.
 */
package com.ixroro.mall.thirdshop.maintainpackage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixroro.mall.thirdshop.R;

public class SetMealDetailView extends LinearLayout {
    public SetMealDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SetMealDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SetMealDetailView(Context context, String title, String name) {
        super(context);
        // Inflated with this view as root, so the layout's views become children of this
        // LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.set_meal_detail, this);
        TextView titleTv = (TextView) findViewById(R.id.title);
        TextView nameTv = (TextView) findViewById(R.id.name);
        titleTv.setText(title);
        nameTv.setText(name);
    }
}
