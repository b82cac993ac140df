/*
 * Shows a CompanyBean's name in a single TextView. setCompanyBean stores the bean and sets bit
 * 0x1, and invalidateAll sets 0x2. executeBindings copies and clears the flags, and when either
 * bit is present it reads getName() and sets the text. A null bean leaves the name null, which
 * TextViewBindingAdapter applies as the text of nameView.
 */
package hxqc.mall.binding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.ixroro.electronicinvoice.bean.CompanyBean;

public class ItemCompanyNameBindingImpl extends ItemCompanyNameBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final LinearLayout rootLayout;

  public ItemCompanyNameBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: 0 is the root LinearLayout and 1 is nameView. Both are found by tag, because
    // there is no id table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ItemCompanyNameBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.nameView.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first pass sets the text even if no bean has been set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
          mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
          if (mDirtyFlags != 0) {
              return true;
          }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 2 is accepted. Any other id returns false without touching the bean or the flags.
    if (2 == variableId) {
      setCompanyBean((CompanyBean) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setCompanyBean(@Nullable CompanyBean CompanyBean) {
    // The field is stored before the flag is set, so the rebind reads the new bean.
    this.companyBean = CompanyBean;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    CompanyBean companyBean = this.companyBean;
    java.lang.String companyBeanName = null;

    // The mask 0x3 covers both a new bean (0x1) and a full invalidation (0x2). Example: after
    // setCompanyBean(null), the name stays null.
    if ((dirtyFlags & 0x3L) != 0) {



            if (companyBean != null) {
                // read companyBean.getName()
                companyBeanName = companyBean.getName();
            }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // setText runs only when one of the two bits is set, so a rebind with no change leaves the
        // current text as it is.
        TextViewBindingAdapter.setText(this.nameView, companyBeanName);
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
