/*
 * Shows car brands as groups in a pinned-header expandable list, with a side letter bar, for
 * subclasses to fill with data. It reuses one inflated root view across view recreations, finds
 * the list, the failure view and the side bar in onViewCreated, and forwards child clicks to an
 * optional outside listener. Subclasses pass loaded groups to updateSideBarTags and
 * scrollToSelectedBrand, and those calls need onViewCreated to have run first.
 */
package com.ixroro.mall.auto.activity.automodel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.ixroro.mall.auto.model.Brand;
import com.ixroro.mall.auto.model.BrandGroup;
import com.ixroro.mall.core.R;
import com.ixroro.mall.core.api.RequestFailView;
import com.ixroro.mall.core.base.BaseFragment;
import com.ixroro.mall.core.views.SideBar;
import com.ixroro.widget.PinnedHeaderExpandableListView;

import java.util.List;

/**
 * Title:基本的品牌列表Fragment
 */
public class BrandListFragment extends BaseFragment implements ExpandableListView.OnChildClickListener {
    protected PinnedHeaderExpandableListView listView;
    protected RequestFailView failView;
    protected SideBar sideBar;
    /**
     * Brand to jump to after loading; scrollToSelectedBrand compares it with equals and needs it
     * non-null.
     */
    protected Brand selectedBrand;
    protected ExpandableListView.OnChildClickListener childClickListener;
    /**
     * Kept across onCreateView calls so the same view tree, and any headers added to the list,
     * outlive a view recreation.
     */
    protected View rootView;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated only on the first call; later calls hand back the same tree.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_brand, container, false);
        }
        // A reused view may still be attached to its old container, and Android refuses to add a
        // view that already has a parent, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = (PinnedHeaderExpandableListView) view.findViewById(R.id.brand_list);
        // The fragment itself takes child clicks so it can relay them to childClickListener, which
        // may be set before or after this point.
        listView.setOnChildClickListener(this);
        failView = (RequestFailView) view.findViewById(R.id.brand_view);
        sideBar = (SideBar) view.findViewById(R.id.brand_sidebar);
    }

    @Override
    public String getPageTitle() {
        return "选择车型页面父类";
    }

    public void setChildClickListener(ExpandableListView.OnChildClickListener childClickListener) {
        this.childClickListener = childClickListener;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition,
                                long id) {
        /** 将点击监听回调给外部处理 */
        if (childClickListener != null) {
            childClickListener.onChildClick(parent, v, groupPosition, childPosition, id);
        }
        // Returning false leaves the click unconsumed, whether or not a listener was called.
        return false;
    }

    /**
     * One tag per group, in list order, so the side bar's section index equals the group position.
     */
    protected void updateSideBarTags(List<BrandGroup> brandGroups) {
        String[] tags = new String[brandGroups.size()];
        for (int i = 0; i < brandGroups.size(); i++) {
            tags[i] = brandGroups.get(i).groupTag;
        }
        sideBar.setSideTag(tags);
    }

    /**
     * The counters are 1-based and reduced by one on a match. For example, a brand second in the
     * third group gives setSelectedChild(2, 1, true). Only the first match is used, and nothing
     * happens when no brand matches.
     */
    protected void scrollToSelectedBrand(List<BrandGroup> brandGroups) {
        int groupIndex = 0;
        int childIndex;
        int groupPosition;
        for (BrandGroup group : brandGroups) {
            groupIndex++;
            childIndex = 0;
            for (Brand brand : group.group) {
                childIndex++;
                if (selectedBrand.equals(brand)) {
                    groupPosition = groupIndex - 1;
                    if (groupPosition < 0) groupPosition = 1;
                    listView.setSelectedChild(groupPosition, childIndex - 1, true);
                    return;
                }
            }
        }
    }
}
