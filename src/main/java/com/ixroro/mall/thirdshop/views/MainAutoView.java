/*
 * Shows up to three auto entries under a title bar and forwards title and item taps to one
 * caller-supplied AutoClickListener. setAutos copies the caller's list into the view's own autos
 * list and asks the inner adapter to redraw. The adapter reads that shared list and wires each
 * row's three taps back to the listener along with the row position. The view hides itself when
 * given a null or empty list, and taps do nothing while no listener is set.
 */
package com.ixroro.mall.thirdshop.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.model.AutoBaseInfoThirdShop;
import com.ixroro.widget.ListViewNoSlide;

import java.util.ArrayList;

public class MainAutoView extends LinearLayout implements CommonTitleView.OnTitleClickListener {
    private ListViewNoSlide listView;
    private CommonTitleView titleView;
    private ArrayList<AutoBaseInfoThirdShop> autos;
    private MainAutoAdapter adapter;
    private AutoClickListener autoListener;

    /**
     * Each item callback receives this container view, not the tapped row, together with the row
     * position.
     */
    public interface AutoClickListener {
        void onTitleClick(View view);

        void onItemClick(View view, int position);

        void onItemDetail(View view, int position);

        void onItemConsult(View view, int position);
    }

    /**
     * Null or empty input only hides the view and leaves the earlier contents of autos in place;
     * otherwise the contents are replaced, not appended to.
     */
    public void setAutos(ArrayList<AutoBaseInfoThirdShop> autos) {
        if (autos == null || autos.size() == 0) {
            this.setVisibility(View.GONE);
        } else {
            this.setVisibility(View.VISIBLE);
            // Refilling the same list object keeps the adapter pointing at current data, so
            // notifyDataSetChanged alone is enough to refresh.
            this.autos.clear();
            this.autos.addAll(autos);
            adapter.notifyDataSetChanged();
        }
    }

    public MainAutoView(Context context) {
        this(context, null);
    }

    public MainAutoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainAutoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.t_view_main_auto, this);
        titleView = (CommonTitleView) this.findViewById(R.id.top_title);
        listView = (ListViewNoSlide) this.findViewById(R.id.main_auto_list);
        listView.setFocusable(false);
        titleView.setOnClickListener(this);
        autos = new ArrayList<>();
        adapter = new MainAutoAdapter();
        listView.setAdapter(adapter);
    }

    /**
     * This overloads View.setOnClickListener by parameter type; a plain View.OnClickListener still
     * goes to the inherited method.
     */
    public void setOnClickListener(AutoClickListener listener) {
        this.autoListener = listener;
    }

    @Override
    public void onTitleClick(View v) {
        // The event is forwarded only when it comes from the top_title view, and the listener is
        // read at tap time, so it may be set after construction.
        if (v.getId() == R.id.top_title && autoListener != null) {
            autoListener.onTitleClick(this);
        }
    }


    class MainAutoAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Caps the rows at three: a list of 5 shows positions 0 to 2, and a list of 2 shows
            // both.
            return autos == null ? 0 : autos.size() > 3 ? 3 : autos.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is not reused.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.t_item_main_auto_list, null);
            MainAutoItemView itemView = (MainAutoItemView) convertView.findViewById(R.id.main_auto_item);
            if (autos != null) {
                itemView.setAutoBaseInfoThirdShop(autos.get(position));
            }
            // position is final, so each anonymous callback keeps the row it was built for; a
            // test-drive tap maps to onItemDetail and an inquiry tap maps to onItemConsult.
            itemView.setOnClickListener(new MainAutoItemView.OnAutoItemClickListener() {
                @Override
                public void onTestDriveClick() {
                    if (autoListener != null) {
                        autoListener.onItemDetail(MainAutoView.this, position);
                    }
                }

                @Override
                public void onInquiryClick() {
                    if (autoListener != null) {
                        autoListener.onItemConsult(MainAutoView.this, position);
                    }
                }

                @Override
                public void onItemClick() {
                    if (autoListener != null) {
                        autoListener.onItemClick(MainAutoView.this, position);
                    }
                }
            });
            return convertView;
        }
    }
}
