/*
 * Keeps a set of selected item IDs beside the adapter's list of SelectableItem models, and keeps
 * each model's selected flag in step with that set. setNewData and addData pass incoming items
 * through restoreSelection, which marks items whose IDs are already remembered and forgets the IDs
 * of disabled ones; refreshSelectedIds then rebuilds the set from the items' flags. A subclass
 * forwards clicks to onItemClick, which routes to single-select or multi-select handling. Both
 * paths end in toggleItem, which flips one item, updates the set and redraws that row, while
 * getSelectedItems reads the set back against the current data.
 */
package com.jalnotor.afterbooking.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnotor.afterbooking.base.inter.SelectableItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * <b>功能描述：</b>抽象的条目选择适配器基类<br />
 */

public abstract class BaseSelectAdapter<M extends SelectableItem> extends BaseQuickAdapter<M, BaseViewHolder> {
    /**
     * 是否是多选 默认单选
     */
    private boolean multiSelect = false;
    /**
     * 是否支持点击已选项取消选择 默认不支持
     */
    private boolean deselectable = false;

    /**
     * 已选择项的id
     */
    private Set<String> selectedIds = new HashSet<>();

    /**
     * Single-select is the default; the id is the item layout handed to the base adapter.
     */
    public BaseSelectAdapter(int id) {
        super(id);
    }

    public BaseSelectAdapter(int id, boolean isMulti) {
        super(id);
        setMultiSelect(isMulti);
    }

    /**
     * 在指定数据集中筛选已选项
     *
     * @param newData 指定的新数据集
     */
    @Override
    public void setNewData(@Nullable List<M> newData) {
        // Runs before super.setNewData so the selected flags are already set when the rows first
        // bind.
        restoreSelection(newData);

        super.setNewData(newData);
    }


    /**
     * 在指定数据集中筛选已选项
     *
     * @param newData 指定的新数据集
     */
    @Override
    public void addData(@NonNull Collection<? extends M> newData) {
        // Checked before restoreSelection, because that call can shrink the set.
        boolean hadSelection = getSelectedIds().size() > 0;
        restoreSelection(newData);

        super.addData(newData);
        // restoreSelection rebuilt the set from the new batch alone, so the set is rebuilt from
        // the whole list here to keep the IDs of rows that were already shown and selected.
        if (hadSelection) refreshSelectedIds(getData());
    }

    /**
     * 在指定数据集中筛选已选项
     */
    protected void restoreSelection(@Nullable Collection<? extends M> newData) {
        Set<String> selectedIds = getSelectedIds();
        // With no remembered IDs, or with null data, nothing changes, so new items keep the
        // selected flag they arrived with.
        if (selectedIds.size() > 0 && newData != null) {
            for (M m : newData) {
                if (selectedIds.contains(m.currentItemUniqueID())) {
                    // A disabled item loses its remembered ID but keeps its own flag, so
                    // refreshSelectedIds below adds the ID back if that flag was already true.
                    if (!m.isEnable()) selectedIds.remove(m.currentItemUniqueID());
                    else m.setSelected(true);
                }
            }
            //确保已选id列表和数据源的一致
            refreshSelectedIds(newData);
        }
    }

    /**
     * 刷新已选id列表
     * 确保已选id列表和数据源的一致
     */
    protected void refreshSelectedIds(Collection<? extends M> newData) {
        // The set is cleared and refilled from the flags, so IDs of items missing from newData are
        // dropped. Example: the set is {a, b} and newData holds only a, selected, so the set
        // becomes {a}.
        getSelectedIds().clear();
        for (M m : newData) {
            if (m.isSelected()) getSelectedIds().add(m.currentItemUniqueID());
        }
    }


    /**
     * 是否是多选，多选则true，默认单选
     */
    public boolean getMultiSelect() {
        return multiSelect;
    }

    /**
     * 设置多选
     */
    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    /**
     * 是否支持点击已选项取消选择
     */
    public void setDeselectable(boolean deselectable) {
        this.deselectable = deselectable;
    }

    /**
     * 返回已选项的id
     */
    public Set<String> getSelectedIds() {
        // Recreates the set if it is null, so callers never get null back.
        if (selectedIds == null) selectedIds = new HashSet<>();
        return selectedIds;
    }


    /**
     * 用于条目点击后，子类调用去响应选中
     */
    public void onItemClick(int position, M item) {
        // Null items and disabled items ignore clicks.
        if (item == null) return;
        if (!item.isEnable()) return;
        if (getMultiSelect()) {
            handleMultiSelect(position, item);
        } else {
            handleSingleSelect(position, item);
        }
    }

    /**
     * 条目切换状态
     */
    private void toggleItem(int position, M item) {
        item.setSelected(!item.isSelected());
        // In single-select mode the set is emptied first, so at most one ID is left after the
        // toggle.
        if (!getMultiSelect()) getSelectedIds().clear();
        if (item.isSelected()) getSelectedIds().add(item.currentItemUniqueID());
        else getSelectedIds().remove(item.currentItemUniqueID());
        // The position is an index into the data, and header rows shift adapter positions, so the
        // header count is added.
        notifyItemChanged(getHeaderLayoutCount() + position);
    }

    /**
     * 单选处理
     */
    private void handleSingleSelect(int position, M item) {
        // An empty set means nothing is selected yet, so the clicked item is simply toggled on.
        if (getSelectedIds().size() > 0) {
            //正常情况，最多有一个
            List<M> selects = getSelectedItems();
            // If the set holds IDs but none of them match an enabled item in the data, selects is
            // empty and the click does nothing.
            if (selects.size() >= 1) {
                M select = selects.get(0);
                // Example: A is selected and B is clicked. A is toggled off at its looked-up
                // index, then B is toggled on, leaving {B}. Clicking A again while it is selected
                // only deselects it when deselectable is true.
                if (select.currentItemUniqueID().equals(item.currentItemUniqueID())) {
                    //本来选的就是它，且允许点击已选项取消选择，则取消掉,否则不处理
                    if (deselectable) toggleItem(position, item);
                } else {
                    //切换选择
                    toggleItem(findPositionById(select), select);
                    toggleItem(position, item);
                }
            }
        } else {
            toggleItem(position, item);
        }
    }

    /**
     * 根据id查找item的位置（数组下标位置）
     */
    protected int findPositionById(M select) {
        // Returns -1 for a null item, an empty ID or no match. The index counts into getData() and
        // does not include the header offset.
        if (select == null || TextUtils.isEmpty(select.currentItemUniqueID()))
            return -1;
        for (int i = 0; i < getData().size(); i++) {
            if (select.currentItemUniqueID()
                    .equals(getData().get(i).currentItemUniqueID())) return i;
        }
        return -1;
    }

    /**
     * 多选处理
     */
    private void handleMultiSelect(int position, M data) {
        toggleItem(position, data);
    }

    /**
     * 返回已选择
     */
    public List<M> getSelectedItems() {
        List<M> result = new ArrayList<>();
        Set<String> ids = getSelectedIds();
        // Items come back in data order, and disabled items are skipped even if their IDs are
        // still in the set.
        if (ids.size() > 0)
            for (M m : getData()) {
                if (!ids.contains(m.currentItemUniqueID())) continue;
                if (!m.isEnable()) continue;
                result.add(m);
            }
        return result;
    }
}
