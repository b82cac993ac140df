/*
 * Holds the tag items together with one selected index and a list of disabled indices, which
 * TagFlowLayout reads when it styles its children. The layout registers itself through attach, so
 * a later setSelectedAndDisabled call can push the new states to the views at once.
 */
package com.ixroro.mall.thirdshop.views.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * TagFlowLayout 的数据: 每项一个标签, 可设选中项与不可选项
 */
public abstract class TagAdapter<T> {
    private final List<T> datas;
    /**
     * -1 means no tag is selected.
     */
    private int selected = -1;
    /**
     * Positions whose tags ignore clicks and are shown disabled.
     */
    private final List<Integer> disabled = new ArrayList<>();
    private TagFlowLayout layout;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public TagAdapter(T[] datas) {
        // Copies the array into a modifiable ArrayList.
        this(new ArrayList<>(Arrays.asList(datas)));
    }

    public abstract View getView(FlowParentView parent, int position, T t);

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    int getSelected() {
        return selected;
    }

    boolean isDisabled(int position) {
        return disabled.contains(position);
    }

    void attach(TagFlowLayout layout) {
        this.layout = layout;
    }

    void select(int position) {
        selected = position;
    }

    /**
     * 选中一项, 并把另一些项设为不可选
     */
    public void setSelectedAndDisabled(int selectedPosition, List<Integer> disabledPositions) {
        selected = selectedPosition;
        disabled.clear();
        if (disabledPositions != null) disabled.addAll(disabledPositions);
        // Before attach only the stored states change, and setAdapter applies them when it builds
        // the views.
        if (layout != null) layout.refreshStates();
    }
}
