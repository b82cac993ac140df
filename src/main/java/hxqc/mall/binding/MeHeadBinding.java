/*
 * Declares the abstract data binding for the layout_me_head header. It exposes three bindable
 * variables, user, presenter and subjoinInfo, and final references to its views: three menu items,
 * the phone and nickname texts, the avatar and the info container. The setters are abstract and
 * left to a subclass. The static factories inflate or bind layout_me_head through DataBindingUtil
 * or ViewDataBinding.
 */
package hxqc.mall.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixroro.mall.core.model.User;
import com.ixroro.mall.main.fragment.me.MeActionHandler;
import com.ixroro.mall.main.model.SubjoinInfo;
import com.ixroro.mall.main.view.MeHeadMenuItem;

import hxqc.mall.R;

public abstract class MeHeadBinding extends ViewDataBinding {
    /**
     * Supplies the header's user data; only the subclass setter writes it.
     */
    @Bindable
    protected User user;
    /**
     * Handler for clicks in the header; only the subclass setter writes it.
     */
    @Bindable
    protected MeActionHandler presenter;
    /**
     * Extra header data; only the subclass setter writes it.
     */
    @Bindable
    protected SubjoinInfo subjoinInfo;
    @NonNull
    public final MeHeadMenuItem menuItemOne;
    @NonNull
    public final MeHeadMenuItem menuItemTwo;
    @NonNull
    public final MeHeadMenuItem menuItemThree;
    @NonNull
    public final TextView phoneView;
    @NonNull
    public final LinearLayout infoContainer;
    @NonNull
    public final ImageView avatarView;
    @NonNull
    public final TextView nicknameView;

    /**
     * The views arrive already resolved from the inflated layout. localFieldCount sizes the
     * observable listeners ViewDataBinding keeps.
     */
    protected MeHeadBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, MeHeadMenuItem menuItemOne, MeHeadMenuItem menuItemTwo, MeHeadMenuItem menuItemThree, TextView phoneView, LinearLayout infoContainer, ImageView avatarView, TextView nicknameView) {
        super(bindingComponent, root, localFieldCount);
        this.menuItemOne = menuItemOne;
        this.menuItemTwo = menuItemTwo;
        this.menuItemThree = menuItemThree;
        this.phoneView = phoneView;
        this.infoContainer = infoContainer;
        this.avatarView = avatarView;
        this.nicknameView = nicknameView;
    }

    public abstract void setUser(@Nullable User user);

    @Nullable
    public User getUser() {
        return user;
    }

    public abstract void setPresenter(@Nullable MeActionHandler presenter);

    @Nullable
    public MeActionHandler getPresenter() {
        return presenter;
    }

    public abstract void setSubjoinInfo(@Nullable SubjoinInfo subjoinInfo);

    @Nullable
    public SubjoinInfo getSubjoinInfo() {
        return subjoinInfo;
    }

    @NonNull
    public static MeHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MeHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // No cast is needed because DataBindingUtil.inflate's generic return type is inferred from
        // the declared return type.
        return DataBindingUtil.inflate(inflater, R.layout.layout_me_head, root, attachToRoot, bindingComponent);
    }

    @Nullable
    public static MeHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MeHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and not attached, so the caller must add the root to a
        // container.
        return DataBindingUtil.inflate(inflater, R.layout.layout_me_head, null, false, bindingComponent);
    }

    @NonNull
    public static MeHeadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MeHeadBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The protected ViewDataBinding.bind returns the base type, so a cast is needed. The view
        // must be the root of an inflated layout_me_head.
        return (MeHeadBinding) bind(bindingComponent, view, R.layout.layout_me_head);
    }
}
