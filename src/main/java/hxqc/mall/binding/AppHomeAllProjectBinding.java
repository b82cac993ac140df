/*
 * Exposes typed handles to the all-projects layout: a back icon, okText, info text, a nested
 * scroll view and seven recycler lists. It also provides the static factories that create or
 * attach a binding for that layout. It declares no bindable variables, and the concrete subclass
 * only fills these final fields from the array the library builds. Each shorter factory fills in
 * defaults, such as the default component, no parent and no attachment, and defers to a fuller
 * overload that asks DataBindingUtil for the binding and casts it.
 */
package hxqc.mall.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import hxqc.mall.R;

public abstract class AppHomeAllProjectBinding extends ViewDataBinding {
    @NonNull
    public final TextView infoText;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final RecyclerView afterSaleList;

    @NonNull
    public final RecyclerView autoServiceList;

    @NonNull
    public final RecyclerView homeList;

    @NonNull
    public final RecyclerView maintenanceList;

    @NonNull
    public final RecyclerView newSaleList;

    @NonNull
    public final RecyclerView usedCarList;

    @NonNull
    public final RecyclerView vipList;

    @NonNull
    public final TextView okText;

    /**
     * The eleven view arguments must arrive in this exact order; the subclass casts them from
     * mapped slots in a different order, so any reorder here has to be mirrored there.
     */
    protected AppHomeAllProjectBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView infoText, ImageView backIcon, NestedScrollView scrollView, RecyclerView afterSaleList, RecyclerView autoServiceList, RecyclerView homeList, RecyclerView maintenanceList, RecyclerView newSaleList, RecyclerView usedCarList, RecyclerView vipList, TextView okText) {
        super(bindingComponent, root, localFieldCount);
        this.infoText = infoText;
        this.backIcon = backIcon;
        this.scrollView = scrollView;
        this.afterSaleList = afterSaleList;
        this.autoServiceList = autoServiceList;
        this.homeList = homeList;
        this.maintenanceList = maintenanceList;
        this.newSaleList = newSaleList;
        this.usedCarList = usedCarList;
        this.vipList = vipList;
        this.okText = okText;
    }

    @NonNull
    public static AppHomeAllProjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
        // Uses the default component registered with DataBindingUtil.setDefaultComponent, which
        // may be null.
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AppHomeAllProjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
        // Creates the binding for app_home_all_project_activity; the inflated root is added to
        // root only when attachToParent is true, otherwise root only supplies layout parameters.
        return (AppHomeAllProjectBinding) DataBindingUtil.inflate(inflater, R.layout.app_home_all_project_activity, root, attachToParent, bindingComponent);
    }

    @Nullable
    public static AppHomeAllProjectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AppHomeAllProjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the returned root has no container layout parameters and the
        // caller must add it to a container.
        return (AppHomeAllProjectBinding) DataBindingUtil.inflate(inflater, R.layout.app_home_all_project_activity, null, false, bindingComponent);
    }

    @NonNull
    public static AppHomeAllProjectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AppHomeAllProjectBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Passes this layout's id together with the already inflated view so the library builds
        // the matching binding class.
        return (AppHomeAllProjectBinding) bind(bindingComponent, view, R.layout.app_home_all_project_activity);
    }
}
