/*
 * Base RecyclerView adapter. Subclasses supply a layout per viewType and bind one item of type T
 * into a BaseViewHolder2. Click and long-click handlers are attached when each holder is created.
 * They come from the setter, or else lazily from the create hooks, and report the holder's layout
 * position at the moment of the click. insertItem and removeItem change the list and send matching
 * notifications.
 */
package com.ixroro.mall.core.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecylerView Base Adapter
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder2> {
    protected List<T> items;
    protected Context context;
    protected LayoutInflater inflater;

    public BaseRecyclerAdapter(Context context, List<T> items) {
        // A null list is replaced by an empty one, so getItemCount and insertItem never see null.
        // A non-null list is stored as given, not copied.
        if (items == null) items = new ArrayList<>();
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        final BaseViewHolder2 holder = new BaseViewHolder2(context, inflater.inflate(getItemLayoutId(viewType), parent, false));

        // Listeners are resolved when a holder is created. A listener set later reaches only
        // holders created while a listener was present, because holders created with none get no
        // click handler.
        if (this.itemClickListener == null) {
            this.itemClickListener = createItemClickListener();
        }
        if (this.itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so inserts and removals after binding
                    // still report the current position.
                    itemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }

        if (this.itemLongClickListener == null) {
            this.itemLongClickListener = createItemLongClickListener();
        }
        if (this.itemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemLongClickListener.onItemLongClick(holder.itemView, holder.getLayoutPosition());
                    // Returning true consumes the long press, so no normal click follows it.
                    return true;
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder2 holder, int position) {
        bindItem(holder, position, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * 给某一项添加布局
     */
    protected abstract int getItemLayoutId(int viewType);

    protected abstract void bindItem(BaseViewHolder2 holder, int position, T t);

    /**
     * Adds to the shared list and notifies only that position, so rows after it shift without a
     * full rebind.
     */
    public void insertItem(int position, T t) {
        items.add(position, t);
        notifyItemInserted(position);
    }

    /**
     * Removes by index and notifies that single position.
     */
    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }

    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.itemLongClickListener = listener;
    }

    protected OnItemClickListener createItemClickListener() {
        return null;
    }

    protected OnItemLongClickListener createItemLongClickListener() {
        return null;
    }
}
