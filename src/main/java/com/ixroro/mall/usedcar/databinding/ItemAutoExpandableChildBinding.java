/*
 * Declares handles for the logo, name and price views of an expandable-list child row, plus static
 * inflate and bind entry points that resolve the item_auto_expandable_child layout through
 * DataBindingUtil. There is no bindable variable, so callers fill the views directly through the
 * final fields.
 */
package com.ixroro.mall.usedcar.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixroro.mall.usedcar.R;

public abstract class ItemAutoExpandableChildBinding extends ViewDataBinding {

    @NonNull
    public final ImageView logo;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView price;

    /**
     * The three views are assigned in parameter order. The subclass passes 0 for the observable
     * field count.
     */
    protected ItemAutoExpandableChildBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView logo
        , TextView name
        , TextView price
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.logo = logo;
        this.name = name;
        this.price = price;
    }

    @NonNull
    public static ItemAutoExpandableChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which is null when none has been registered.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot false, root only supplies layout parameters for the row and the row is not
     * added to it.
     */
    @NonNull
    public static ItemAutoExpandableChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemAutoExpandableChildBinding>inflate(inflater, R.layout.item_auto_expandable_child, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates detached from any parent, so the row view still has to be added to a container.
     */
    @Nullable
    public static ItemAutoExpandableChildBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAutoExpandableChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemAutoExpandableChildBinding>inflate(inflater, R.layout.item_auto_expandable_child, null, false, bindingComponent);
    }

    @NonNull
    public static ItemAutoExpandableChildBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds to a view already inflated from the child-row layout. The layout id picks the binding
     * type.
     */
    @NonNull
    public static ItemAutoExpandableChildBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ItemAutoExpandableChildBinding)bind(bindingComponent, view, R.layout.item_auto_expandable_child);
    }
}
