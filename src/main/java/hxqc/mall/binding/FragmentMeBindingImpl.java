/*
 * Pushes the user, the click handler and the message info into the fragment_me views and into its
 * two included bindings. Each setter ORs a bit into mDirtyFlags: 0x4 for the handler, 0x8 for the
 * user and 0x10 for the info. invalidateAll sets 0x20, which stands for everything.
 * executeBindings takes these bits under the lock, clears them, applies only the view updates
 * whose mask matches (0x24, 0x28 or 0x30), and then runs the children's bindings. Changes inside
 * the children set 0x1 or 0x2 through onFieldChange.
 */
package hxqc.mall.binding;

import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.ixroro.mall.main.fragment.me.MeActionHandler;

import hxqc.mall.R;

public class FragmentMeBindingImpl extends FragmentMeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Six binding slots: slot 3 (the footer LinearLayout) contains the two includes.
    // layout_me_head goes to slot 4 and layout_me_buttons to slot 5, which is where the
    // constructor reads headLayout and buttonsLayout.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(3, new String[] {"layout_me_head", "layout_me_buttons"},
        new int[] {4, 5},
        new int[] {R.layout.layout_me_head, R.layout.layout_me_buttons});
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  private final LinearLayout footerLayout;
  private OnClickListenerImpl mClickListener;

  /**
   * mapBindings walks the view tree and fills a six-slot array using the include table; views are
   * found by tag because there is no id table.
   */
  public FragmentMeBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  /**
   * The 2 passed to super is the number of local observed fields: 0 is buttonsLayout and 1 is
   * headLayout, which match the cases in onFieldChange. The slot order is 0 root, 1 newsIcon, 2
   * settingIcon, 3 footer, 4 head, 5 buttons.
   */
  private FragmentMeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2
        , (hxqc.mall.binding.LayoutMeButtonsBinding) bindings[5]
        , (hxqc.mall.binding.MeHeadBinding) bindings[4]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Clears the tag that was used to find the view while mapping, so it is not left on the view
    // afterwards.
    this.rootLayout.setTag(null);
    this.footerLayout = (android.widget.LinearLayout) bindings[3];
    this.footerLayout.setTag(null);
    this.newsIcon.setTag(null);
    this.settingIcon.setTag(null);
    setRootTag(root);
    // Must run last. It sets 0x20 so that the first executeBindings applies every block even if no
    // setter has been called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
          // Assigns rather than ORs, which replaces the all-ones start value with just the 0x20
          // bit. Each mask used in executeBindings contains 0x20.
          mDirtyFlags = 0x20L;
    }
    headLayout.invalidateAll();
    buttonsLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reports pending work if this binding or either child has any unapplied change. The own flags
    // are checked first, under the same lock the setters use.
    synchronized(this) {
          if (mDirtyFlags != 0) {
              return true;
          }
    }
    if (headLayout.hasPendingBindings()) {
            return true;
        }
    if (buttonsLayout.hasPendingBindings()) {
            return true;
        }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Routes a variable id to its typed setter. An unknown id returns false and leaves every field
    // and flag unchanged; a value of the wrong type throws ClassCastException at the cast.
    boolean variableSet = true;
    if (30 == variableId) {
      setMeHandler((com.ixroro.mall.main.fragment.me.MeActionHandler) variable);
    }
    else if (85 == variableId) {
      setUser((com.ixroro.mall.core.model.User) variable);
    }
    else if (80 == variableId) {
      setSubjoinInfo((com.ixroro.mall.main.model.SubjoinInfo) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setMeHandler(@Nullable com.ixroro.mall.main.fragment.me.MeActionHandler MeHandler) {
    // The field is stored before the bit is set, so a rebind triggered by the flag always reads
    // the new handler.
    this.meHandler = MeHandler;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(30);
    super.requestRebind();
  }
  @Override
  public void setUser(@Nullable com.ixroro.mall.core.model.User User) {
    this.user = User;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(85);
    super.requestRebind();
  }
  @Override
  public void setSubjoinInfo(@Nullable com.ixroro.mall.main.model.SubjoinInfo SubjoinInfo) {
    this.subjoinInfo = SubjoinInfo;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(80);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    headLayout.setLifecycleOwner(lifecycleOwner);
    buttonsLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local fields 0 and 1 exist. Any other id returns false and so triggers no rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeButtonsLayout((hxqc.mall.binding.LayoutMeButtonsBinding) object, fieldId);
      case 1 :
        return onChangeHeadLayout((hxqc.mall.binding.MeHeadBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeButtonsLayout(LayoutMeButtonsBinding ButtonsLayout, int fieldId) {
    // Only fieldId 0 from the child marks bit 0x1 and returns true; any other field id is ignored.
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeHeadLayout(MeHeadBinding HeadLayout, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    /**
     * A single instance is kept in mClickListener and re-pointed at each new handler, so both
     * icons share one listener object.
     */
    private MeActionHandler value;
    public OnClickListenerImpl setValue(MeActionHandler value) {
      this.value = value;
      // Returning null for a null handler means setOnClickListener receives null, which removes
      // click handling from both icons.
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // Forwards every click, from either icon, to the same handler, which receives the clicked
      // view.
      value.onClick(arg0);
    }
  }

  @Override
  protected void executeBindings() {
    // Copies the flags under the lock and then clears them. A setter call made while the views are
    // being bound sets fresh bits for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.ixroro.mall.main.fragment.me.MeActionHandler meHandler = this.meHandler;
    com.ixroro.mall.core.model.User user = this.user;
    com.ixroro.mall.main.model.SubjoinInfo subjoinInfo = this.subjoinInfo;
    hxqc.mall.binding.FragmentMeBindingImpl.OnClickListenerImpl androidViewViewOnClickListenerNew = null;
    int subjoinInfoMessageCount = 0;
    int userVISIBILITY = 0;
    boolean subjoinInfoMessageCountInt0 = false;
    Drawable newsIconDrawable = null;

    // 0x24 means the handler changed or everything is invalid. With a null handler the listener
    // stays null, which detaches clicks from the icons.
    if ((dirtyFlags & 0x24L) != 0) {
        if (meHandler != null) {
            // one listener instance is reused for the handler
            androidViewViewOnClickListenerNew = ((mClickListener == null) ? (mClickListener = new OnClickListenerImpl()) : mClickListener).setValue(meHandler);
        }
    }

    if ((dirtyFlags & 0x28L) != 0) {



        if((dirtyFlags & 0x28L) != 0) {
            if(user != null) {
                // read !(user == null)
                dirtyFlags |= 0x80L;
            }
            else {
                // read !(user == null)
                dirtyFlags |= 0x40L;
            }
        }


        // read !(user == null) ? View.VISIBLE : View.INVISIBLE
        userVISIBILITY = ((user == null) ? (false) : (true)) ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
    }

    // Example: messageCount 3 selects ic_news_unread. A null subjoinInfo gives a count of 0 and
    // the plain ic_news icon.
    if ((dirtyFlags & 0x30L) != 0) {
        // read (subjoinInfo == null ? 0 : subjoinInfo.messageCount)
        subjoinInfoMessageCount = ((subjoinInfo == null) ? (0) : (subjoinInfo.messageCount));
        // read (subjoinInfo == null ? 0 : subjoinInfo.messageCount) != 0
        subjoinInfoMessageCountInt0 = subjoinInfoMessageCount != 0;
        if((dirtyFlags & 0x30L) != 0) {
            if(subjoinInfoMessageCountInt0) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
        }
        // unread messages switch the news icon to its unread variant
        newsIconDrawable = subjoinInfoMessageCountInt0 ? getDrawableFromResource(this.newsIcon, R.drawable.ic_news_unread) : getDrawableFromResource(this.newsIcon, R.drawable.ic_news);
    }
    // The head receives the same user that controls the icon's visibility, and both update in the
    // same pass.
    if ((dirtyFlags & 0x28L) != 0) {
        this.headLayout.setUser(user);
        this.newsIcon.setVisibility(userVISIBILITY);
    }
    if ((dirtyFlags & 0x24L) != 0) {
        this.buttonsLayout.setActionHandler(meHandler);
        this.headLayout.setPresenter(meHandler);
        this.newsIcon.setOnClickListener(androidViewViewOnClickListenerNew);
        this.settingIcon.setOnClickListener(androidViewViewOnClickListenerNew);
    }
    // Both children receive the same subjoinInfo instance in the pass where the news drawable
    // changes.
    if ((dirtyFlags & 0x30L) != 0) {
        this.buttonsLayout.setSubjoinInfo(subjoinInfo);
        this.headLayout.setSubjoinInfo(subjoinInfo);
        android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.newsIcon, newsIconDrawable);
    }
    // The children run last, so they apply the values pushed into them above within the same
    // frame.
    executeBindingsOn(headLayout);
    executeBindingsOn(buttonsLayout);
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
