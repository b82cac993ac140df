/*
 * Shows a list of filter choices in a popup window and hands the tapped choice to a listener. The
 * constructor builds its own list, with a catch-all entry first and the caller's entries after it.
 * It then wires a RecyclerView over that list and sets the window's size and touch behaviour. The
 * inner adapter reads the same list, and on each tap it calls the listener and then dismisses the
 * popup.
 */
package com.ixroro.mall.pointstore.ui.goodslist;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixroro.mall.auto.util.DisplayUtils;
import com.ixroro.mall.pointstore.R;
import com.ixroro.mall.pointstore.model.filter.FilterItems;

import java.util.ArrayList;
import java.util.List;

public class FilterPopupWindow extends PopupWindow {
    private static final String TAG = "CustomPopWindow";
    private final View contentView;
    private Activity activity;
    private OnFilterSelectedListener callback;
    /**
     * The popup owns this list. The caller's entries are copied into it, so later changes to the
     * caller's list do not show up here.
     */
    private List<FilterItems> filterItems = new ArrayList<>();

    public FilterPopupWindow(Activity activity, List<FilterItems> filterItems, OnFilterSelectedListener callback) {
        super(activity);

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        contentView = inflater.inflate(R.layout.select_point_popupwindow, null);

        this.activity = activity;
        this.callback = callback;
        //全部选项
        this.filterItems.add(0, new FilterItems("integralRange", "", "全部"));
        // The caller's entries follow the catch-all entry at indices 1 to n. An empty input list
        // gives a popup that holds only the catch-all entry, whose key is "integralRange" and
        // whose value is empty.
        this.filterItems.addAll(filterItems);

        initRecyclerView();

        initPopup();
    }

    private void initRecyclerView() {
        RecyclerView recyclerView =
                (RecyclerView) contentView.findViewById(R.id.recycle_view);
        // The adapter gets the same list instance that the constructor filled, so its index 0 is
        // the catch-all entry.
        FilterAdapter adapter = new FilterAdapter(activity, filterItems);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
    }

    private void initPopup() {
        setContentView(contentView);

        // The width is fixed at 90 dp, converted to pixels for this device. The height wraps the
        // list, so it grows with the number of entries.
        setWidth(DisplayUtils.dpToPx(activity, 90.0f));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // Being focusable and outside-touchable lets a tap outside the popup, or the back key,
        // close it.
        setFocusable(true);
        setOutsideTouchable(true);
        // The literal has a zero alpha byte in ARGB form, so the background drawable is fully
        // transparent.
        setBackgroundDrawable(new ColorDrawable(0xffffff));
        // An alpha of 1.0 leaves the activity window fully opaque, while the call still adds the
        // dim-behind flag to it.
        setWindowAlpha(activity, 1.0f);
    }

    /**
     * Changes the host activity's window, not the popup's. The attributes are written back with
     * setAttributes, so the new alpha and flag take effect.
     */
    public void setWindowAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.alpha = alpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(layoutParams);
    }

    public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {
        private List<FilterItems> items;
        private Context context;

        public FilterAdapter(Context context, List<FilterItems> items) {
            this.context = context;
            this.items = items;
        }

        @NonNull
        @Override
        public FilterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.item_select_point, parent, false);
            return new FilterViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull FilterViewHolder holder, final int position) {
            holder.labelView.setText(items.get(position).label);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener runs before dismiss. It receives the item at the position
                    // captured when this row was bound.
                    callback.onFilterSelected(items.get(position));
                    dismiss();
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class FilterViewHolder extends RecyclerView.ViewHolder {
            private TextView labelView;

            public FilterViewHolder(View itemView) {
                super(itemView);
                labelView = (TextView) itemView.findViewById(R.id.content);
            }
        }
    }

    /**
     * Package-private, so only classes in this package can receive the selected filter.
     */
    interface OnFilterSelectedListener {
        void onFilterSelected(FilterItems item);
    }
}
