/*
 * Hosts the VIP activity page: a horizontal tab bar of activity tags above an embedded list
 * fragment. Tags come from VipApi, with an extra checked "全部" item put first. The arrow opens a
 * popup over the same barItems list, and the search bar opens the search activity. Tab changes
 * made elsewhere arrive as an EventBus event that replaces barItems and scrolls the bar to the
 * checked tab. The bar fades out at its right edge through an item decoration that draws the items
 * into an offscreen layer and then masks that layer with a gradient.
 */
package com.ixroro.vip;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Xfermode;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.gson.reflect.TypeToken;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.base.mvp.BaseMvpFragment;
import com.ixroro.mall.core.model.Event;
import com.ixroro.util.JsonUtil;

import hxqc.mall.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VipActivityFragment extends BaseMvpFragment {

    private RecyclerView recyclerView;

    private VipActivityBarAdapter tabAdapter;

    private RelativeLayout topLayout;

    private ImageView arrowView;

    private LinearLayout searchLayout;

    //渐隐边缘
    private int saveLayerId;
    /**
     * Paint for the fade mask; its DST_IN mode keeps the drawn pixels only where the gradient is
     * opaque.
     */
    Paint paint;
    /**
     * Cached mask gradient, rebuilt whenever the bar's width differs from lastWidth.
     */
    private LinearGradient gradient;
    /**
     * Shared with the popup and replaced as a whole by tag loads and itemBarChange events; it is
     * empty until tags arrive.
     */
    private List<VipActivityBarItem> barItems = new ArrayList<>();
    private int lastWidth = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_vip_activity;
    }

    @Override
    public void initViews(View view) {
        // Registered here and unregistered in onDestroy, so events are received for the whole life
        // of the fragment.
        EventBus.getDefault().register(this);
        topLayout = (RelativeLayout) view.findViewById(R.id.top);
        searchLayout = (LinearLayout) view.findViewById(R.id.searchLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycle_view);
        arrowView = (ImageView) view.findViewById(R.id.arrow);

        LinearLayoutManager manager = new LinearLayoutManager(hostActivity);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        tabAdapter = new VipActivityBarAdapter(hostActivity);
        recyclerView.setAdapter(tabAdapter);

        setupFadeEdge();
        loadBarItems();
    }

    private void loadBarItems() {
        new VipApi().getActivityTags(new ApiResponseHandler(hostActivity, true) {
            @Override
            public void onSuccess(String content) {
                ArrayList<VipActivityBarItem> tags = JsonUtil.fromJson(content,
                        new TypeToken<ArrayList<VipActivityBarItem>>() {
                        });
                // A null parse leaves the bar and barItems unchanged.
                if (tags != null) {
                    // The added first item starts checked, so the bar opens with it selected.
                    tags.add(0, new VipActivityBarItem("全部", true));
                    tabAdapter.setItems(tags);
                    barItems = tags;
                }
            }
        });
    }

    @Override
    public void initData() {
        arrowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup receives whatever list barItems holds at the moment of the click.
                VipActivityBarPopup popup = new VipActivityBarPopup(hostActivity, barItems);
                popup.showAtAnchor(topLayout);
            }
        });
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(hostActivity, VipActivitySearchActivity.class));
            }
        });

        // Adds a new list fragment into R.id.root each time initData runs.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.add(R.id.root, VipActivityListFragment.newInstance());
        ft.commit();
    }

    @Subscribe
    public void getEvent(Event event) {
        // Only itemBarChange events are handled, and event.obj is expected to be a list of bar
        // items.
        if (event.what.equals("itemBarChange")) {
            barItems = (List<VipActivityBarItem>) event.obj;
            tabAdapter.setItems(barItems);
            // Scrolls to each checked index in turn, so when more than one item is checked the
            // last one ends up in view.
            for (int i = 0; i < barItems.size(); i++) {
                if (barItems.get(i).isChecked) {
                    recyclerView.scrollToPosition(i);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void setupFadeEdge() {
        paint = new Paint();

        // DST_IN keeps the layer's existing pixels scaled by the alpha of what is drawn over them,
        // so black keeps the items and transparent erases them.
        final Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        paint.setXfermode(xfermode);

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDrawOver(c, parent, state);

                // Example: a 1080-wide bar gets a gradient from x = 940 to 1080, going from opaque
                // black to transparent; CLAMP keeps everything left of 940 fully opaque.
                if (gradient == null || lastWidth != parent.getWidth()) {
                    gradient = new LinearGradient(parent.getWidth() - 140, 0,
                            parent.getWidth(), 0, new int[] {
                            Color.BLACK,
                            Color.TRANSPARENT
                    }, null, Shader.TileMode.CLAMP);
                    lastWidth = parent.getWidth();
                }

                paint.setXfermode(xfermode);
                paint.setShader(gradient);

                // Drawn after the items, so it masks the layer opened in onDraw. Restoring to that
                // layer's count then draws the faded result onto the canvas.
                c.drawRect(0, 0, parent.getRight(), parent.getBottom(), paint);

                paint.setXfermode(null);
                c.restoreToCount(saveLayerId);
            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
                // RecyclerView calls onDraw before it draws its children and onDrawOver after, so
                // this layer captures exactly the items that the mask then fades.
                saveLayerId = c.saveLayer(0, 0, parent.getWidth(), parent.getHeight(), null, Canvas.ALL_SAVE_FLAG);
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
            }
        });
    }
}
