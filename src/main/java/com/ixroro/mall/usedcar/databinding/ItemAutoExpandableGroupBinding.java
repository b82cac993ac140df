/*
 * Declares the single title handle for an expandable-list group row, plus static inflate and bind
 * entry points that resolve the item_auto_expandable_group layout through DataBindingUtil. There
 * is no bindable variable, so callers set the title text directly.
 */
package com.ixroro.mall.usedcar.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixroro.mall.usedcar.R;

public abstract class ItemAutoExpandableGroupBinding extends ViewDataBinding {

    @NonNull
    public final TextView title;

    /**
     * Stores the one view passed in. The subclass passes 0 for the observable field count.
     */
    protected ItemAutoExpandableGroupBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
    }

    @NonNull
    public static ItemAutoExpandableGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which is null when none has been registered.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAutoExpandableGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only resolves the row's layout parameters and the row is
        // not added to it.
        return android.databinding.DataBindingUtil.<ItemAutoExpandableGroupBinding>inflate(inflater, R.layout.item_auto_expandable_group, root, attachToRoot, bindingComponent);
    }

    @Nullable
    public static ItemAutoExpandableGroupBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller must attach the returned row view.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAutoExpandableGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemAutoExpandableGroupBinding>inflate(inflater, R.layout.item_auto_expandable_group, null, false, bindingComponent);
    }

    @NonNull
    public static ItemAutoExpandableGroupBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAutoExpandableGroupBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view should be the root of the group-row layout, since the layout id selects the
        // binding to build.
        return (ItemAutoExpandableGroupBinding)bind(bindingComponent, view, R.layout.item_auto_expandable_group);
    }
}
