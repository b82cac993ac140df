/*
 * Code-built divider that sizes itself from screen density and picks a gray color by the section
 * flag.
 */
package com.ixroro.mall.extendedwarranty.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 订单详情分割线：section 为 true 时是区块间的灰色间隔，否则是一条细线
 */
public class DividerView extends View {

    public DividerView(Context context, boolean section) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                section ? (int) (10 * density) : Math.max(1, (int) (0.5f * density))));
        setBackgroundColor(section ? 0xFFF2F2F2 : 0xFFE0E0E0);
    }
}
