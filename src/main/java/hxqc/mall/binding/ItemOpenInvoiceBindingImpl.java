/*
 * Fills one open-invoice row from an OpenInvoiceBean. It writes seller name, issue date, order
 * type name, order number and order create date as text, and sets an icon resource chosen by
 * InvoiceBindings.getSelectIconRes. The bean itself is not observed: localFieldCount is 0 and
 * onFieldChange returns false. Edits made inside the bean show only after setBean is called again
 * or invalidateAll runs. Both of those set a bit inside mask 0x3, and executeBindings treats the
 * two alike.
 */
package hxqc.mall.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixroro.electronicinvoice.bean.OpenInvoiceBean;
import com.ixroro.electronicinvoice.binding.InvoiceBindings;

import hxqc.mall.R;

public class ItemOpenInvoiceBindingImpl extends ItemOpenInvoiceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps five id-only views to slots 7–11. This binding never writes those views. Slots 0–6 are
     * the tagged, expression-bound views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.text1, 7);
        sViewsWithIds.put(R.id.money, 8);
        sViewsWithIds.put(R.id.text2, 9);
        sViewsWithIds.put(R.id.tv_create_time, 10);
        sViewsWithIds.put(R.id.text3, 11);
    }

    public ItemOpenInvoiceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots, matching indices 0 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ItemOpenInvoiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable slots are reserved. The cast order ties slots to superclass fields; for
        // example, bindings[8] becomes moneyText and bindings[1] becomes the ImageView amountIcon.
        super(bindingComponent, root, 0
                , (TextView) bindings[6]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[4]
                , (ImageView) bindings[1]
                , (TextView) bindings[8]
                , (TextView) bindings[2]
                , (TextView) bindings[5]
                , (TextView) bindings[7]
                , (TextView) bindings[9]
                , (TextView) bindings[11]
                , (TextView) bindings[3]
                , (TextView) bindings[10]
        );
        // initialize components
        this.sellerName.setTag(null);
        // Clears the layout tags on the seven expression-bound views, which were needed only to
        // find them during mapping.
        this.itemContainer.setTag(null);
        this.issueDate.setTag(null);
        this.amountIcon.setTag(null);
        this.orderTypeName.setTag(null);
        this.orderNo.setTag(null);
        this.orderCreateDate.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 lies inside the 0x3 mask, so the first pass writes every bound view, with null
            // text when no bean is set.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Id 2 matches the notifyPropertyChanged id in setBean. Other ids return false.
            case 2:
                setBean((OpenInvoiceBean) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    public void setBean(@Nullable OpenInvoiceBean Bean) {
        // There is no updateRegistration here, so property notifications from the bean never reach
        // onFieldChange.
        this.bean = Bean;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slots are registered, so no field change ever triggers a rebind.
        return false;
    }




    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String beanIssueDate = null;
        String beanOrderTypeName = null;
        String beanSellerName = null;
        String beanOrderCreateDate = null;
        String beanOrderNo = null;
        int beanSelectIconRes = 0;
        OpenInvoiceBean bean = this.bean;
        // Reads every bean value whenever either the bean bit 0x1 or the full-refresh bit 0x2 is
        // set.
        if ((dirtyFlags & 0x3L) != 0) {


            if (bean != null) {
                beanIssueDate = bean.getIssueDate();
                beanOrderTypeName = bean.getOrderTypeName();
                beanOrderCreateDate = bean.getOrderCreateDate();
                beanOrderNo = bean.getOrderNo();

                // read bean.sellerName
                beanSellerName = bean.getSellerName();
            }
            // read InvoiceBindings.getSelectIconRes(bean)
            beanSelectIconRes = InvoiceBindings.getSelectIconRes(bean);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Writes all six views together under the same mask as the reads. A null bean leaves
            // null text, and the icon gets whatever getSelectIconRes returned for null.
            TextViewBindingAdapter.setText(this.sellerName, beanSellerName);
            TextViewBindingAdapter.setText(this.issueDate, beanIssueDate);
            // The icon goes through the InvoiceBindings adapter, which receives the resource int.
            InvoiceBindings.setAvatarResource(this.amountIcon, beanSelectIconRes);
            TextViewBindingAdapter.setText(this.orderTypeName, beanOrderTypeName);
            TextViewBindingAdapter.setText(this.orderNo, beanOrderNo);
            TextViewBindingAdapter.setText(this.orderCreateDate, beanOrderCreateDate);
        }
    }

}
