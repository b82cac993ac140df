/*
 * Declares the binding type for the activity_extended_warranty_detail layout, holding seven
 * non-null view references fixed at construction and three bindable variables whose setters a
 * subclass must supply. The static inflate and bind methods resolve this layout through
 * DataBindingUtil and cast the result, so callers get this type whatever concrete binding the
 * library builds.
 */
package com.ixroro.mall.usedcar.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixroro.mall.core.api.RequestFailView;
import com.ixroro.mall.extendedwarranty.listener.OnActionClickListener;
import com.ixroro.mall.extendedwarranty.model.QualityInsurance;
import com.ixroro.mall.extendedwarranty.presenter.DetailPresenter;
import com.ixroro.mall.usedcar.R;

public abstract class ExtendedWarrantyDetailBinding extends ViewDataBinding {

    /**
     * The bindable fields are written only by the subclass setters; each getter returns the last
     * value set, or null before any set.
     */
    @android.databinding.Bindable
    protected OnActionClickListener presenter;

    @android.databinding.Bindable
    protected DetailPresenter listener;

    @android.databinding.Bindable
    protected QualityInsurance qualityInsurance;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final RequestFailView failView;

    @NonNull
    public final TextView actionText;

    @NonNull
    public final LinearLayout parentLayout;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final Toolbar toolbar;

    /**
     * The subclass passes the views mapped from the layout in this parameter order, plus the
     * number of fields it will observe.
     */
    protected ExtendedWarrantyDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , LinearLayout bottomLayout, RequestFailView failView, TextView actionText
            , LinearLayout parentLayout, ScrollView scrollView, RelativeLayout contentLayout
            , Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.bottomLayout = bottomLayout;
        this.failView = failView;
        this.actionText = actionText;
        this.parentLayout = parentLayout;
        this.scrollView = scrollView;
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
    }

    public abstract void setPresenter(@Nullable OnActionClickListener presenter);

    @Nullable
    public OnActionClickListener getPresenter() {
        return presenter;
    }

    public abstract void setListener(@Nullable DetailPresenter listener);

    @Nullable
    public DetailPresenter getListener() {
        return listener;
    }

    public abstract void setQualityInsurance(@Nullable QualityInsurance qualityInsurance);

    @Nullable
    public QualityInsurance getQualityInsurance() {
        return qualityInsurance;
    }

    @NonNull
    public static ExtendedWarrantyDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the library's default component; the four-argument form takes an explicit component
        // for custom adapters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ExtendedWarrantyDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true the inflated view is added to root; a non-null root also supplies
        // the layout parameters.
        return (ExtendedWarrantyDetailBinding)DataBindingUtil.inflate(inflater, R.layout.activity_extended_warranty_detail, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static ExtendedWarrantyDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument form with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ExtendedWarrantyDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the view is detached and gets no layout parameters from a
        // parent.
        return (ExtendedWarrantyDetailBinding)DataBindingUtil.inflate(inflater, R.layout.activity_extended_warranty_detail, null, false, bindingComponent);
    }
    @NonNull
    public static ExtendedWarrantyDetailBinding bind(@NonNull View view) {
        // Uses the default component, as the inflate forms do.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ExtendedWarrantyDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // For a view already inflated from this layout; the layout id tells the library which
        // binding to build for it.
        return (ExtendedWarrantyDetailBinding)bind(bindingComponent, view, R.layout.activity_extended_warranty_detail);
    }
}
