/*
 * Shows the activity-type grid in a full-width PopupWindow of content height. The grid uses three
 * columns and a VipActivityBarPopAdapter over the list given to the constructor. The popup
 * dismisses itself when an item is picked or the arrow is tapped. It is focusable, can be
 * dismissed by touching outside it, and resets the host window's alpha to 1 both at setup and on
 * dismiss. The constructor's Context must be an Activity, because setupPopupWindow casts it.
 */
package com.ixroro.vip;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import hxqc.mall.R;

import java.util.List;

public class VipActivityBarPopup extends PopupWindow {

    private Context context;

    private RecyclerView recyclerView;

    private ImageView arrowView;

    private List<VipActivityBarItem> barItems;

    public VipActivityBarPopup(Context context, List<VipActivityBarItem> items) {
        super(context);
        this.context = context;
        this.barItems = items;
        initView();
    }

    private void initView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.vip_activity_pop_windows, null);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recycle_view);
        arrowView = (ImageView) contentView.findViewById(R.id.arrow);

        // Three columns per row, so for example 7 items fill rows of 3, 3 and 1.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));

        VipActivityBarPopAdapter adapter = new VipActivityBarPopAdapter(context);
        recyclerView.setAdapter(adapter);
        adapter.setItems(barItems);
        adapter.setOnItemClickListener(new VipActivityBarPopAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                dismiss();
            }
        });

        arrowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The content view is set only after its listeners are wired, and before setupPopupWindow
        // applies the size and touch settings.
        setContentView(contentView);

        setupPopupWindow();

    }

    private void setupPopupWindow() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        setFocusable(true); // 设置PopupWindow可获得焦点
        setOutsideTouchable(true); // 设置PopupWindow外部可触摸
        update();

        // A non-null background drawable is what lets outside touches dismiss a PopupWindow on
        // older Android versions, while staying transparent here.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Casting to Activity throws ClassCastException if the popup was built with any other kind
        // of Context.
        setWindowAlpha((Activity) context, 1);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha((Activity) context, 1);
            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void setWindowAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // The alpha applies to the whole activity window. With 1, as both call sites pass, the
        // window is fully opaque.
        lp.alpha = alpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }


    public void showAtAnchor(View view) {
        // getWidth returns the value set by setWidth, which is MATCH_PARENT (-1). For a 200 px
        // wide anchor this gives xOff = |200 - (-1)| = 201.
        int xOff = Math.abs(view.getWidth() - getWidth());
        showAsDropDown(view, xOff, 0);

    }


}
