/*
 * Renders one filter group row in the menu's outer ListView: a title, the group's options shown in
 * either a grid or a one-column list, and an expand toggle for long groups. The outer list's
 * multiple-choice checked state records which groups are expanded, and each inner grid or list
 * records which options are chosen. On each bind the row picks the grid or the list, registers
 * that view in the shared lists array at the group's position so the menu fragment can read and
 * clear its selections, and sets the row height to three grid rows or six list rows while
 * collapsed.
 */
package com.ixroro.mall.pointstore.ui.filter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixroro.mall.core.location.ViewSizeUtils;
import com.ixroro.mall.core.views.adapter.BaseListItem;
import com.ixroro.mall.core.views.adapter.BaseListAdapter;
import com.ixroro.mall.core.views.adapter.item.AdapterItem;
import com.ixroro.mall.pointstore.R;
import com.ixroro.mall.pointstore.model.filter.FilterItems;
import com.ixroro.mall.pointstore.model.filter.PointFilter;
import com.ixroro.mall.pointstore.util.FilterUtils;

import java.util.List;

public class PointFilterMainItem extends BaseListItem {
    private TextView titleView;
    private GridView gridView;
    private ListView listView;
    private LinearLayout checkLayout;
    private CheckBox checkBox;
    private BaseListAdapter adapter;
    private ListView parentList;
    /**
     * Shared with the menu fragment; slot i holds the visible option view of group i once that
     * group has been bound.
     */
    private AbsListView[] lists;
    private RelativeLayout rootLayout;
    private List<FilterItems> filterItems;
    private String param;
    private int paramType;
    private AbsListView currentView;
    /** Group position the current adapter's children were built for. */
    private int adapterGroup = -1;

    public PointFilterMainItem(AbsListView[] lists) {
        this.lists = lists;
    }

    public PointFilterMainItem(AbsListView[] lists, String param, int paramType) {
        this.lists = lists;
        this.param = param;
        this.paramType = paramType;
    }

    public void setFilterItems(List<FilterItems> filterItems) {
        this.filterItems = filterItems;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_point_filter_main;
    }

    @Override
    protected void bindData(Object model, int position) {
        bindFilter((PointFilter) model, position);
    }

    @Override
    public void initViews(View v) {
        titleView = (TextView) findView(R.id.text1);
        gridView = (GridView) findView(R.id.gv);
        listView = (ListView) findView(R.id.lv);
        checkLayout = (LinearLayout) findView(R.id.check_lay);
        checkBox = (CheckBox) findView(R.id.check);
        rootLayout = (RelativeLayout) findView(R.id.main);
        parentList = (ListView) getParentView();
        // Multiple choice on the outer list lets several groups stay expanded at the same time.
        parentList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
    }

    @Override
    public void bindListeners(View v) {
        gridView.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        // adapterGroup starts at -1, so the first bindFilter replaces this adapter with one tied
        // to the real group position.
        adapter = new BaseListAdapter<FilterItems>() {
            @Override
            public AdapterItem createItem(Object o) {
                return new PointFilterItem(PointFilterMainItem.this.position, param, paramType);
            }
        };
        gridView.setAdapter(adapter);
        // The grid and list share one adapter, so switching layouts keeps the same data; only the
        // visible view is used for selection.
        listView.setAdapter(adapter);

        // 展开/收起当前筛选项
        checkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The expanded state lives in the outer list, and the rebind that follows applies
                // the full or the collapsed height.
                parentList.setItemChecked(position, !parentList.isItemChecked(position));
                getAdapter().notifyDataSetChanged();
            }
        });
    }

    protected void bindFilter(final PointFilter model, int position) {
        titleView.setText("按" + model.filterLabel + "筛选");
        //第0项单选，其余多选
        if (position == 0) {
            gridView.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
            listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        } else {
            gridView.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);
            listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        }
        List<FilterItems> filterItems = model.getFilterItem();
        // An empty group hides its title and both option views.
        titleView.setVisibility(filterItems.isEmpty() ? View.GONE : View.VISIBLE);
        boolean isWide = false;
        // A single label judged wide is enough to switch the whole group to the one-column list.
        for (FilterItems filterItem : filterItems) {
            if (FilterUtils.isItemWide(context, filterItem.label, 14)) {
                isWide = true;
                break;
            }
        }
        if (isWide) {
            gridView.setVisibility(View.GONE);
            listView.setVisibility(filterItems.isEmpty() ? View.GONE : View.VISIBLE);
            currentView = listView;
            // Registering here keeps the fragment's slot pointing at whichever view this group
            // currently shows.
            lists[position] = listView;
        } else {
            listView.setVisibility(View.GONE);
            gridView.setVisibility(filterItems.isEmpty() ? View.GONE : View.VISIBLE);
            currentView = gridView;
            lists[position] = gridView;
        }
        // A recycled row may now show another group, so its children need that group's filterType.
        if (adapterGroup != position) {
            adapterGroup = position;
            final int group = position;
            adapter = new BaseListAdapter<FilterItems>() {
                @Override
                public AdapterItem createItem(Object o) {
                    return new PointFilterItem(group, param, paramType);
                }
            };
            gridView.setAdapter(adapter);
            listView.setAdapter(adapter);
        }
        adapter.setData(filterItems);
        // One item view is created and measured to get the row height; an empty group counts as
        // zero.
        int itemHeight = filterItems.isEmpty() ? 0 : ViewSizeUtils.measureHeight(adapter.getView(0, null, currentView));
        // Example: a lay1 height of 40, item height 30 and divider 1 give a collapsed grid height
        // of 40 + 3 × 30 + 3 × 1 = 133; a wide list uses 6 rows instead of 3.
        int rows = isWide ? 6 : 3;
        int newHeight = ViewSizeUtils.measureHeight(findView(R.id.lay1)) +
                itemHeight * rows + listView.getDividerHeight() * rows;
        // Only groups with more than six options get the toggle and a collapsed height; smaller
        // groups always use MATCH_PARENT.
        checkLayout.setVisibility(model.getFilterItem().size() > 6 ? View.VISIBLE : View.GONE);
        setRootHeight(model.getFilterItem().size() <= 6 ? ViewGroup.LayoutParams.MATCH_PARENT : newHeight);

        // An expanded group overrides the collapsed height and shows its box as checked.
        if (parentList.isItemChecked(position)) {
            checkBox.setChecked(true);
            setRootHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            checkBox.setChecked(false);
        }

    }

    /**
     * Reuses the root's existing layout params, so the root must already have them.
     */
    private void setRootHeight(int height) {
        ViewGroup.LayoutParams params = rootLayout.getLayoutParams();
        params.height = height;
        rootLayout.setLayoutParams(params);
    }
}
