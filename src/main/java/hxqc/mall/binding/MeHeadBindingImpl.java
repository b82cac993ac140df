/*
 * Fills the header from the user and presenter variables. The presenter wires click listeners on
 * the three menu items and the profile area. The user supplies the avatar, the nickname line and
 * the phone text. Bit 0x1 of dirtyFlags marks a new presenter, 0x2 a new user and 0x8 a full
 * refresh. Inside executeBindings, bits 0x10–0x80 are added to a local copy to choose between the
 * logged-in and logged-out branches. No object is observed, so edits inside User show only after
 * setUser is called again.
 */
package hxqc.mall.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixroro.mall.core.location.ImageLoader;
import com.ixroro.mall.core.model.User;
import com.ixroro.mall.main.fragment.me.MeActionHandler;
import com.ixroro.mall.main.model.SubjoinInfo;
import com.ixroro.mall.main.view.MeHeadMenuItem;

import hxqc.mall.R;

public class MeHeadBindingImpl extends MeHeadBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Listener instances are cached across rebinds, so a new presenter reuses them through
     * withPresenter instead of allocating new ones.
     */
    private MenuClickListener menuClickListener;
    private InfoClickListener infoClickListener;
    /**
     * Every bit is set until the constructor's invalidateAll assigns 0x8.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final RelativeLayout profileLayout;

    static {
        // info_container is the only view with an id but no expression. The other slots are found
        // through binding tags.
        sViewsWithIds.put(R.id.info_container, 8);
    }

    public MeHeadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the length of the bindings array, covering slots 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private MeHeadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0, so no observable registrations exist. Slot 6 is menuItemOne, slot
        // 7 is menuItemTwo and slot 5 is menuItemThree, following the superclass parameter order.
        super(bindingComponent, root, 0, (MeHeadMenuItem) bindings[6], (MeHeadMenuItem) bindings[7], (MeHeadMenuItem) bindings[5],
                (TextView) bindings[4], (LinearLayout) bindings[8], (ImageView) bindings[2], (TextView) bindings[3]);
        this.menuItemOne.setTag(null);
        this.menuItemTwo.setTag(null);
        this.menuItemThree.setTag(null);
        this.phoneView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.profileLayout = (RelativeLayout) bindings[1];
        this.profileLayout.setTag(null);
        this.avatarView.setTag(null);
        this.nicknameView.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is included in both the 0x9 and 0xa masks, so listeners and user views are all
            // bound on the next pass.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 30, 85 and 80 route to the presenter, user and subjoinInfo setters. 30 and 85 are
        // the ids the setters pass to notifyPropertyChanged.
        if (30 == variableId) {
            setPresenter((MeActionHandler) variable);
        } else if (85 == variableId) {
            setUser((User) variable);
        } else if (80 == variableId) {
            setSubjoinInfo((SubjoinInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(@Nullable MeActionHandler presenter) {
        this.presenter = presenter;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public void setUser(@Nullable User user) {
        this.user = user;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }

    @Override
    public void setSubjoinInfo(@Nullable SubjoinInfo subjoinInfo) {
        this.subjoinInfo = subjoinInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered as an observable field, so there is never a field change to
        // handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MenuClickListener menuListener = null;
        boolean userBoolean = false;
        MeActionHandler presenter = this.presenter;
        User user = this.user;
        String phoneNumber = null;
        String avatarUrl = null;
        InfoClickListener infoListener;
        // Listeners are built only for a non-null presenter. A null presenter leaves both
        // listeners null, so the click handlers are removed below.
        if ((dirtyFlags & 0x9L) != 0 && presenter != null) {
            MenuClickListener menuClickListener;
            if (this.menuClickListener == null) {
                menuClickListener = new MenuClickListener();
                this.menuClickListener = menuClickListener;
            } else {
                menuClickListener = this.menuClickListener;
            }
            // withPresenter returns the listener itself here because presenter is non-null. The
            // cached instance now calls the new presenter.
            menuListener = menuClickListener.withPresenter(presenter);
            InfoClickListener infoClickListener;
            if (this.infoClickListener == null) {
                infoClickListener = new InfoClickListener();
                this.infoClickListener = infoClickListener;
            } else {
                infoClickListener = this.infoClickListener;
            }
            infoListener = infoClickListener.withPresenter(presenter);
        } else {
            infoListener = null;
        }
        // The user bit picks a branch in the local flags. A present user adds 0x20 (formatted
        // nickname) and 0x80 (phone); an absent user adds 0x10 and 0x40.
        if ((dirtyFlags & 0xaL) != 0) {
            userBoolean = user != null;
            if ((dirtyFlags & 0xaL) != 0) {
                if (userBoolean) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                }
            }
            if (user != null) {
                // avatarUrl stays null without a user, and ImageLoader then gets only the
                // placeholder drawable.
                avatarUrl = user.getAvatar();
            }
        }
        if ((dirtyFlags & 0x80L) != 0 && user != null) {
            phoneNumber = user.getPhoneNumber();
        }
        String nickName;
        if ((dirtyFlags & 0x20L) != 0) {
            String rawNickName = user != null ? user.getNickName() : null;
            // Inserts the raw nickname into the nickNameFormat string. Only the logged-in branch
            // reaches this line.
            nickName = nicknameView.getResources().getString(R.string.nickNameFormat, rawNickName);
        } else {
            nickName = null;
        }
        String phoneText;
        // Example: setUser(null) gives flags 0x2 and userBoolean false. 0x20 is never set, so
        // nickName becomes login_or_register and phoneText becomes "". With a user, flags become
        // 0x2|0x20|0x80, the nickname is formatted and the phone text is the user's phone number.
        if ((dirtyFlags & 0xaL) != 0) {
            // without a user the name line prompts for login
            if (!userBoolean) {
                nickName = nicknameView.getResources().getString(R.string.login_or_register);
            }
            phoneText = userBoolean ? phoneNumber : "";
        } else {
            // These nulls are never applied, because the setText block below uses the same 0xa
            // mask.
            phoneText = null;
            nickName = null;
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // All three menu items share one listener. The presenter tells them apart by the View
            // passed to onMenuClick.
            this.menuItemOne.setOnClickListener(menuListener);
            this.menuItemTwo.setOnClickListener(menuListener);
            this.menuItemThree.setOnClickListener(menuListener);
            this.profileLayout.setOnClickListener(infoListener);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.phoneView, phoneText);
            // me_userphoto is handed to ImageLoader together with the avatar URL.
            ImageLoader.loadImage(this.avatarView, avatarUrl, getDrawableFromResource(this.avatarView, R.drawable.me_userphoto));
            TextViewBindingAdapter.setText(this.nicknameView, nickName);
        }
    }

    /**
     * Forwards a click on the profile area to the presenter's onInfoClick, passing the clicked
     * view.
     */
    public static class InfoClickListener implements View.OnClickListener {
        private MeActionHandler presenter;

        public InfoClickListener withPresenter(MeActionHandler value) {
            this.presenter = value;
            // Returns null for a null presenter, so setOnClickListener removes click handling
            // instead of installing a listener with nothing to call.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Uses the presenter from the most recent withPresenter call.
            this.presenter.onInfoClick(arg0);
        }
    }

    /**
     * Forwards clicks on any of the menu items to the presenter's onMenuClick.
     */
    public static class MenuClickListener implements View.OnClickListener {
        private MeActionHandler presenter;

        public MenuClickListener withPresenter(MeActionHandler value) {
            this.presenter = value;
            // A null presenter yields a null listener, which clears the items' click handling.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.presenter.onMenuClick(arg0);
        }
    }
}
