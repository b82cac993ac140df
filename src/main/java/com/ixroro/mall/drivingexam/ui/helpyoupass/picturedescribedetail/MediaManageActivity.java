/*
 * Shows the size of one cached media path as a single list row whose swipe menu offers deletion.
 * The path and the expected size come from the launching intent, and the measured size decides
 * whether the row or an empty-state view is shown. The toolbar button and the list's menu-state
 * listener share the button's label, so each can open or close the menu on the one row and keep
 * the label right. Deleting removes the path, runs initData again to refresh the screen, and posts
 * an event on EventBus.
 */
package com.ixroro.mall.drivingexam.ui.helpyoupass.picturedescribedetail;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.auto.view.swipemenulistview.SwipeMenu;
import com.ixroro.mall.auto.view.swipemenulistview.SwipeMenuCreator;
import com.ixroro.mall.auto.view.swipemenulistview.SwipeMenuItem;
import com.ixroro.mall.auto.view.swipemenulistview.SwipeMenuListView;
import com.ixroro.mall.core.base.mvp.BaseMvpActivity;
import com.ixroro.mall.core.model.Event;
import com.ixroro.business.views.ErrorView;
import com.ixroro.mall.core.views.customtoolbar.CustomToolBar;
import com.ixroro.mall.drivingexam.R;
import com.ixroro.mall.drivingexam.util.FileUtils;
import com.ixroro.util.Logger;
import com.ixroro.util.ScreenUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/DrivingExam/MediaManageActivity")
public class MediaManageActivity extends BaseMvpActivity implements SwipeMenuListView.OnMenuItemClickListener {
    private SwipeMenuListView menuListView;
    private CustomToolBar toolBar;
    private TextView editButton;
    String mediaPath;
    /**
     * totalSize defaults to 1 so that a size of 0 counts as empty: with cacheSize 0 and totalSize
     * 1, the test 0 < 1 shows the empty tip.
     */
    long totalSize = 1, cacheSize;
    /**
     * Tag carried by the Event posted after a deletion, for EventBus subscribers to match.
     */
    public static final String DELETE_MEDIA = "delete_media";

    @Override
    public int getLayoutId() {
        return R.layout.activity_media_manage;
    }

    @Override
    public void initViews() {
        menuListView = (SwipeMenuListView) findViewById(R.id.lv);
        // Also looks up toolBar and editButton, which initData uses, so initViews must run before
        // initData.
        initListView();
    }

    private void initListView() {
        toolBar = (CustomToolBar) findViewById(R.id.topbar);
        editButton = (TextView) toolBar.findMenuView(R.id.toolbar_menu_edit);
        menuListView.setOnMenuItemClickListener(this);
        menuListView.setOnMenuStateChangeListener(menuStateListener);


    }

    @Override
    public void initData() {
        // Sets the title, label and click listener each time initData runs, including the run
        // after a deletion.
        initEditButton();
        mediaPath = getIntent().getStringExtra("path");
        totalSize = getIntent().getLongExtra("totalSize", 1);
        // If measuring throws, the error is only printed and cacheSize keeps its current value, 0
        // on the first run.
        try {
            cacheSize = FileUtils.getFileSize(new File(mediaPath));
            Logger.debug("size", "" + FileUtils.formatSize(cacheSize));
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        // Below the expected size the cache counts as empty and editing is hidden
        if (cacheSize < totalSize) {
            showEmptyTip(this);
            editButton.setVisibility(View.GONE);
        } else {
            editButton.setVisibility(View.VISIBLE);
            setupSwipeMenu();
            showCacheSize();
        }


    }

    private void initEditButton() {
        toolBar.setTitle("视频管理");
        editButton.setText("编辑");
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The branch depends on the current label, so the label doubles as the open or
                // closed state of the menu.
                if ("编辑".equals(editButton.getText().toString())) {
                    // Opens the menu on position 0, the only row that showCacheSize adds.
                    menuListView.openMenu(0);
                    editButton.setText("取消");
                } else {
                    menuListView.closeMenu();
                    editButton.setText("编辑");
                }
            }
        });
    }

    /**
     * Updates the label when the user swipes the row open or shut by hand, so the button's next
     * click takes the right branch.
     */
    private SwipeMenuListView.OnMenuStateChangeListener menuStateListener = new SwipeMenuListView.OnMenuStateChangeListener() {

        @Override
        public void onMenuOpen(int position) {
            editButton.setText("取消");
        }

        @Override
        public void onMenuClose(int position) {
            editButton.setText("编辑");
        }
    };

    private void showCacheSize() {
        List<Map<String, String>> list = new ArrayList<>();
        Map<String, String> map = new HashMap<>();
        // The formatted size goes under the key "size", which the adapter binds to the R.id.size
        // view in each row.
        map.put("size", "" + FileUtils.formatSize(cacheSize));
        list.add(map);
        SimpleAdapter adapter = new SimpleAdapter(this, list, R.layout.item_media_manage
                , new String[]{"size"}, new int[]{R.id.size});
        menuListView.setAdapter(adapter);
    }

    private void setupSwipeMenu() {
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // Builds a single red delete item, 80 dp wide, with white text at size 16.
                SwipeMenuItem.configureItem(menu,
                        getApplicationContext(),
                        R.color.font_red,
                        ScreenUtils.dpToPx(mContext, 80.0F),
                        "删除",
                        16,
                        Color.WHITE, 0);
            }
        };
        menuListView.setMenuCreator(creator);
    }


    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        // Deletes the whole mediaPath. initData then measures it again, and a size below totalSize
        // switches the screen to the empty tip and hides the button.
        FileUtils.deleteFile(mediaPath);
        initData();
        EventBus.getDefault().post(new Event("", DELETE_MEDIA));
        return false;
    }

    private void showEmptyTip(Activity activity) {
        ErrorView.create(activity)
                .showCustomError("暂无缓存视频", null, R.drawable.ship_onthing, false);
    }
}
