/*
 * Hosts a pinned-header expandable list with a letter side bar, and keeps its inflated root view
 * across view rebuilds. onViewCreated finds both views and wires side-bar touches to group
 * selection. It then calls the subclass hook setSideBarTags and blocks group clicks; subclasses
 * attach their adapter after calling it. A side-bar position becomes a group index through
 * firstTagGroup, which the hook may change.
 */
package com.ixroro.emergencyhelper.ui.brand;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.ixroro.mall.core.views.SideBar;
import com.ixroro.mall.main.fragment.BaseFragment;
import com.ixroro.widget.PinnedHeaderExpandableListView;

import hxqc.mall.R;

/**
 * Grouped list with a letter side bar. Subclasses must set their data before calling
 * super.onViewCreated, since setSideBarTags runs inside it.
 */
public abstract class BrandListFragmentBase extends BaseFragment {

    /**
     * Null until onViewCreated runs, so subclasses use these only after the super call.
     */
    protected PinnedHeaderExpandableListView brandList;
    protected View rootView;
    protected SideBar sideBar;
    // The group that the side bar's first tag stands for.
    protected int firstTagGroup;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        brandList = (PinnedHeaderExpandableListView) view.findViewById(R.id.brand_list);
        sideBar = (SideBar) view.findViewById(R.id.brand_sidebar);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(int position, String key, StringBuffer keySB) {
                // Tag k stands for group firstTagGroup + k.
                brandList.setSelectedGroup(firstTagGroup + position);
            }
        });
        // Runs after sideBar is found, so the hook can fill it. firstTagGroup stays at its default
        // 0 unless the hook sets it, so touching side-bar position 2 selects group 2.
        setSideBarTags();
        // 分组不可点击收起
        brandList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                // Returning true consumes the header click, so the list never toggles a group and
                // every group keeps its expanded state.
                return true;
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The same root view is reused when the fragment's view is rebuilt. It is first detached
        // from any old parent, because a View can have only one parent and adding it again would
        // throw.
        if (null == rootView)
            rootView = inflater.inflate(R.layout.fragment_insurance_company, container, false);
        ViewGroup p = (ViewGroup) rootView.getParent();
        if (p != null)
            p.removeView(rootView);
        return rootView;
    }

    @Override
    public String getPageTitle() {
        // No title is supplied for this page.
        return null;
    }

    /**
     * 设置侧栏索引
     */
    protected abstract void setSideBarTags();
}
