/*
 * Base fragment for the grouped pick lists. It keeps one inflated layout holding a pinned-header
 * expandable list, a fail/empty state view and an index sidebar. onViewCreated stores these three
 * views in fields; subclasses then install their own adapter and call updateSideBar,
 * selectCurrentBrand or showEmptyView. Child clicks come here first and are passed on to the
 * listener given to setChildClickListener.
 */
package com.ixroro.mall.extendedwarranty.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.ixroro.mall.core.R;
import com.ixroro.mall.core.api.RequestFailView;
import com.ixroro.mall.core.base.BaseFragment;
import com.ixroro.mall.core.views.SideBar;
import com.ixroro.mall.extendedwarranty.model.EWBrand;
import com.ixroro.mall.extendedwarranty.model.EWBrandGroup;
import com.ixroro.widget.PinnedHeaderExpandableListView;

import java.util.List;

public class BrandListFragment extends BaseFragment implements ExpandableListView.OnChildClickListener {
    protected RequestFailView failView;
    protected PinnedHeaderExpandableListView brandList;
    protected SideBar sideBar;
    protected View rootView;
    /**
     * Brand to highlight after a load; selectCurrentBrand calls equals on it, so callers must
     * check it for null first.
     */
    protected EWBrand selectedBrand;
    protected ExpandableListView.OnChildClickListener childClickListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is inflated once and kept, so a later onCreateView returns the same view
        // and its list state.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_brand, container, false);
        }
        // A reused view may still be attached to its old container, and Android throws if a view
        // that has a parent is added again, so it is detached first.
        ViewGroup parent = (ViewGroup)rootView.getParent();
        if (parent != null){
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        brandList = (PinnedHeaderExpandableListView) view.findViewById(R.id.brand_list);
        brandList.setOnChildClickListener(this);
        failView = (RequestFailView) view.findViewById(R.id.brand_view);
        sideBar = (SideBar) view.findViewById(R.id.brand_sidebar);
    }

    @Override
    public String getPageTitle() {
        return "选择车型页面父类";
    }

    public void setChildClickListener(ExpandableListView.OnChildClickListener childClickListener){
        this.childClickListener= childClickListener;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        if (childClickListener!=null){
            childClickListener.onChildClick(parent,v,groupPosition,childPosition,id);
        }
        // Returning false leaves the click unconsumed, so the list's default handling still runs
        // after the forward.
        return false;
    }

    /**
     * 加载结束而没有可显示的数据：列表显示空状态
     */
    public void showEmptyView() {
        brandList.setEmptyView(failView.getStateView(RequestFailView.RequestViewType.empty));
    }

    protected void updateSideBar(List<EWBrandGroup> brandGroups){
        // Tags keep the group order, so sidebar index i refers to group i; an empty list gives an
        // empty array.
        String[] tags = new String[brandGroups.size()];
        for (int i=0;i<brandGroups.size();i++){
            tags[i]= brandGroups.get(i).groupTag;
        }
        sideBar.setSideTag(tags);
    }

    protected void selectCurrentBrand(List<EWBrandGroup> brandGroups){
        int groupPosition=0;
        boolean find=false;
        // Positions are counted from one and then made zero-based, so a match as the third brand
        // of the second group ends in setSelectedChild(1, 2, true). The search stops at the first
        // brand equal to selectedBrand, and nothing is selected when none matches.
        for(EWBrandGroup brandGroup:brandGroups){
            groupPosition++;
            int childPosition=0;
            for (EWBrand brand:brandGroup.group){
                childPosition++;
                if (selectedBrand.equals(brand)){
                    find=true;
                    groupPosition-=1;
                    if(groupPosition<0){
                        groupPosition=1;
                    }
                    brandList.setSelectedChild(groupPosition,childPosition-1,true);
                    break;
                }
            }
            if (find){
                break;
            }
        }
    }

}
