/*
 * Copies coupon counts from a CouponCountPresenter into twelve TextViews and keeps them in step as
 * the data changes. Listeners are registered on the presenter, its CouponCount and four CouponType
 * objects (deductible, buyCar, groupMaintenance, maintenanceItem). Each change sets bits in
 * mDirtyFlags and asks for a rebind. executeBindings then takes those bits, reads only the getters
 * whose masks match, re-registers the listeners on the objects it read, and writes only the
 * TextViews whose masks match. setCoupon and the onChange handlers set bits, and executeBindings
 * is the only place that clears them.
 */
package com.ixroro.mall.core.binding;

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

import com.ixroro.mall.core.BR;
import com.ixroro.mall.core.R;
import com.ixroro.mall.core.views.customtoolbar.CustomToolBar;
import com.ixroro.mall.coupon.model.CouponCount;
import com.ixroro.mall.coupon.model.CouponType;
import com.ixroro.mall.coupon.model.CouponCountPresenter;

public class MyHomeCouponBindingImpl extends MyHomeCouponBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The binding array has slots 0 to 12 for the root and the text views set by expressions. The
     * views listed here are found by id and put in slots 13 to 21, where the constructor reads
     * them for the superclass fields.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 13);
        sViewsWithIds.put(R.id.layoutMaintenance, 14);
        sViewsWithIds.put(R.id.iv1, 15);
        sViewsWithIds.put(R.id.layoutBuyCar, 16);
        sViewsWithIds.put(R.id.iv2, 17);
        sViewsWithIds.put(R.id.layoutCash, 18);
        sViewsWithIds.put(R.id.iv3, 19);
        sViewsWithIds.put(R.id.layoutProject, 20);
        sViewsWithIds.put(R.id.iv4, 21);
    }

    /**
     * Bits: 0x1 couponCount, 0x2 coupon, 0x4 deductible, 0x8 buyCar, 0x10 groupMaintenance, 0x20
     * maintenanceItem. Then unused/used/overdue for each CouponType: 0x40/0x80/0x100 deductible,
     * 0x200/0x400/0x800 buyCar, 0x1000/0x2000/0x4000 groupMaintenance, 0x8000/0x10000/0x20000
     * maintenanceItem. 0x40000 means rebind everything. Every access is guarded by
     * synchronized(this), because change callbacks and the rebind can run on different threads.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout root;
    @NonNull
    private final TextView maintenanceUnused;
    @NonNull
    private final TextView maintenanceItemUnused;
    @NonNull
    private final TextView maintenanceItemUsed;
    @NonNull
    private final TextView maintenanceItemOverdue;
    @NonNull
    private final TextView maintenanceUsed;
    @NonNull
    private final TextView maintenanceOverdue;
    @NonNull
    private final TextView buyCarUnused;
    @NonNull
    private final TextView buyCarUsed;
    @NonNull
    private final TextView buyCarOverdue;
    @NonNull
    private final TextView deductibleUnused;
    @NonNull
    private final TextView deductibleUsed;
    @NonNull
    private final TextView deductibleOverdue;

    public MyHomeCouponBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the size of the binding array: the root, 12 expression text views and 9 id-only
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private MyHomeCouponBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable slots: 0 couponCount, 1 coupon, 2 deductible, 3 buyCar, 4
        // groupMaintenance, 5 maintenanceItem. The slot numbers must match the updateRegistration
        // calls and the onFieldChange switch.
        super(bindingComponent, root, 6
                , (ImageView) bindings[15]
                , (ImageView) bindings[17]
                , (ImageView) bindings[19]
                , (ImageView) bindings[21]
                , (RelativeLayout) bindings[16]
                , (RelativeLayout) bindings[18]
                , (RelativeLayout) bindings[14]
                , (RelativeLayout) bindings[20]
                , (CustomToolBar) bindings[13]
        );
        // Clearing each binding tag after lookup keeps these views from being read again as
        // binding markers. setRootTag then ties the root to this binding, which bind() relies on.
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        // Slots 1-3 hold the groupMaintenance texts, 4-6 buyCar, 7-9 deductible and 10-12
        // maintenanceItem, each in the order unused, used, overdue.
        this.maintenanceUnused = (TextView) bindings[1];
        this.maintenanceUnused.setTag(null);
        this.maintenanceItemUnused = (TextView) bindings[10];
        this.maintenanceItemUnused.setTag(null);
        this.maintenanceItemUsed = (TextView) bindings[11];
        this.maintenanceItemUsed.setTag(null);
        this.maintenanceItemOverdue = (TextView) bindings[12];
        this.maintenanceItemOverdue.setTag(null);
        this.maintenanceUsed = (TextView) bindings[2];
        this.maintenanceUsed.setTag(null);
        this.maintenanceOverdue = (TextView) bindings[3];
        this.maintenanceOverdue.setTag(null);
        this.buyCarUnused = (TextView) bindings[4];
        this.buyCarUnused.setTag(null);
        this.buyCarUsed = (TextView) bindings[5];
        this.buyCarUsed.setTag(null);
        this.buyCarOverdue = (TextView) bindings[6];
        this.buyCarOverdue.setTag(null);
        this.deductibleUnused = (TextView) bindings[7];
        this.deductibleUnused.setTag(null);
        this.deductibleUsed = (TextView) bindings[8];
        this.deductibleUsed.setTag(null);
        this.deductibleOverdue = (TextView) bindings[9];
        this.deductibleOverdue.setTag(null);
        setRootTag(root);
        // Forces a first full pass, so every text view gets a value even before setCoupon is
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40000 is part of every read and write mask in executeBindings, so this single bit
            // recomputes and rewrites all twelve texts.
            mDirtyFlags = 0x40000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from the moment a change sets a bit until executeBindings takes the
            // flags and clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Generic entry point used by code that only knows the BR id. Any id other than BR.coupon
        // is ignored and returns false, so the caller can tell it was not consumed.
        if (BR.coupon == variableId) {
            setCoupon((CouponCountPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCoupon(@Nullable CouponCountPresenter Coupon) {
        // Moves the slot-1 listener from the old presenter to the new one; a later change on the
        // presenter arrives as onFieldChange(1, ...).
        updateRegistration(1, Coupon);
        this.mCoupon = Coupon;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Observers are notified before the rebind is requested, so listeners see the new
        // presenter before the views refresh.
        notifyPropertyChanged(BR.coupon);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A true return marks the change as relevant, which makes the base class request a rebind.
        // False means the property does not affect any bound text.
        switch (localFieldId) {
            case 0:
                return onChangeCouponCount((CouponCount) object, fieldId);
            case 1:
                return onChangeCoupon((CouponCountPresenter) object, fieldId);
            case 2:
                return onChangeDeductible((CouponType) object, fieldId);
            case 3:
                return onChangeBuyCar((CouponType) object, fieldId);
            case 4:
                return onChangeGroupMaintenance((CouponType) object, fieldId);
            case 5:
                return onChangeMaintenanceItem((CouponType) object, fieldId);
        }
        return false;
    }

    /**
     * A change to the whole CouponCount dirties only bit 0x1. That bit is in every mask, so all
     * four CouponType groups are read again. A change to one property dirties only that group's
     * object bit; for example BR.buyCar sets 0x8 and refreshes just the three buyCar texts.
     */
    private boolean onChangeCouponCount(CouponCount couponCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.groupMaintenance) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == BR.buyCar) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == BR.deductible) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.maintenanceItem) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Replacing the presenter's couponCount reuses bit 0x1, so it has the same effect as a change
     * reported by the CouponCount itself.
     */
    private boolean onChangeCoupon(CouponCountPresenter couponCountPresenter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.couponCount) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * A change to one count dirties only its own bit. For example unusedCount sets 0x40, and 0x40
     * appears in the deductibleUnused mask 0x40047 but not in 0x40087 or 0x40107, so only that
     * text is refreshed.
     */
    private boolean onChangeDeductible(CouponType couponType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.unusedCount) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == BR.usedCount) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == BR.overdueCount) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same scheme as onChangeDeductible, with buyCar bits 0x200/0x400/0x800 and object bit 0x8.
     */
    private boolean onChangeBuyCar(CouponType couponType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == BR.unusedCount) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == BR.usedCount) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == BR.overdueCount) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same scheme, with bits 0x1000/0x2000/0x4000 and object bit 0x10; these values go to the
     * maintenanceUnused/Used/Overdue views.
     */
    private boolean onChangeGroupMaintenance(CouponType couponType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == BR.unusedCount) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        } else if (fieldId == BR.usedCount) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        } else if (fieldId == BR.overdueCount) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same scheme, with bits 0x8000/0x10000/0x20000 and object bit 0x20.
     */
    private boolean onChangeMaintenanceItem(CouponType couponType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == BR.unusedCount) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        } else if (fieldId == BR.usedCount) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        } else if (fieldId == BR.overdueCount) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a change that arrives during this
        // pass sets new bits and causes another pass, instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String deductibleOverdueCount = null;
        String groupMaintenanceUsedCount = null;
        String deductibleUsedCount = null;
        String deductibleUnusedCount = null;
        String buyCarUnusedCount = null;
        String maintenanceItemUnusedCount = null;
        CouponCount couponCount = null;
        String maintenanceItemOverdueCount = null;
        String buyCarUsedCount = null;
        String groupMaintenanceUnusedCount = null;
        String buyCarOverdueCount = null;
        String groupMaintenanceOverdueCount = null;
        CouponType deductible = null;
        String maintenanceItemUsedCount = null;
        // The presenter is read once, so the whole pass works on one value even if setCoupon runs
        // at the same time.
        CouponCountPresenter coupon = mCoupon;

        // 0x7ffff covers bits 0 to 18, so any dirty bit leads to reading couponCount.
        if ((dirtyFlags & 0x7ffffL) != 0) {

                // If the presenter is null, every object and string below stays null and each
                // matching text view is set to null, which shows no text.
                if (coupon != null) {
                    // read coupon.couponCount
                    couponCount = coupon.getCouponCount();
                }
                // Registration is redone on every pass, so slot 0 always watches the couponCount
                // just read. A null value leaves that slot watching nothing.
                updateRegistration(0, couponCount);

                // 0x401c7 is the deductible object bit plus its three count bits plus 0x1, 0x2 and
                // 0x40000. The CouponType is read and re-registered whenever any of those texts
                // may change.
                if ((dirtyFlags & 0x401c7L) != 0) {

                        if (couponCount != null) {
                            // read coupon.couponCount.deductible
                            deductible = couponCount.getDeductible();
                        }
                        updateRegistration(2, deductible);


                        // 0x40047 = 0x40000 | 0x40 | 0x4 | 0x2 | 0x1, so the text is recomputed on
                        // a full rebind, a new presenter, a new couponCount, a new deductible
                        // object or an unusedCount change, and on nothing else.
                        if ((dirtyFlags & 0x40047L) != 0 && deductible != null) {
                            // read coupon.couponCount.deductible.unusedCount
                            deductibleUnusedCount = deductible.getUnusedCount();
                        }


                        if ((dirtyFlags & 0x40087L) != 0 && deductible != null) {
                            // read coupon.couponCount.deductible.usedCount
                            deductibleUsedCount = deductible.getUsedCount();
                        }


                        if ((dirtyFlags & 0x40107L) != 0 && deductible != null) {
                            // read coupon.couponCount.deductible.overdueCount
                            deductibleOverdueCount = deductible.getOverdueCount();
                        }
                }
                // 0x40e0b follows the same rule for buyCar: bits 0x200, 0x400, 0x800, 0x8, 0x2,
                // 0x1 and 0x40000.
                if ((dirtyFlags & 0x40e0bL) != 0) {
                        CouponType buyCar = null;

                        if (couponCount != null) {
                            // read coupon.couponCount.buyCar
                            buyCar = couponCount.getBuyCar();
                        }
                        updateRegistration(3, buyCar);


                        if ((dirtyFlags & 0x4020bL) != 0 && buyCar != null) {
                            // read coupon.couponCount.buyCar.unusedCount
                            buyCarUnusedCount = buyCar.getUnusedCount();
                        }


                        if ((dirtyFlags & 0x4040bL) != 0 && buyCar != null) {
                            // read coupon.couponCount.buyCar.usedCount
                            buyCarUsedCount = buyCar.getUsedCount();
                        }


                        if ((dirtyFlags & 0x4080bL) != 0 && buyCar != null) {
                            // read coupon.couponCount.buyCar.overdueCount
                            buyCarOverdueCount = buyCar.getOverdueCount();
                        }
                }
                // 0x47013 covers the groupMaintenance bits 0x1000, 0x2000, 0x4000 and 0x10, with
                // 0x2, 0x1 and 0x40000.
                if ((dirtyFlags & 0x47013L) != 0) {
                        CouponType groupMaintenance = null;

                        if (couponCount != null) {
                            // read coupon.couponCount.groupMaintenance
                            groupMaintenance = couponCount.getGroupMaintenance();
                        }
                        updateRegistration(4, groupMaintenance);


                        if ((dirtyFlags & 0x42013L) != 0 && groupMaintenance != null) {
                            // read coupon.couponCount.groupMaintenance.usedCount
                            groupMaintenanceUsedCount = groupMaintenance.getUsedCount();
                        }


                        if ((dirtyFlags & 0x41013L) != 0 && groupMaintenance != null) {
                            // read coupon.couponCount.groupMaintenance.unusedCount
                            groupMaintenanceUnusedCount = groupMaintenance.getUnusedCount();
                        }


                        if ((dirtyFlags & 0x44013L) != 0 && groupMaintenance != null) {
                            // read coupon.couponCount.groupMaintenance.overdueCount
                            groupMaintenanceOverdueCount = groupMaintenance.getOverdueCount();
                        }
                }
                // 0x78023 covers the maintenanceItem bits 0x8000, 0x10000, 0x20000 and 0x20, with
                // 0x2, 0x1 and 0x40000.
                if ((dirtyFlags & 0x78023L) != 0) {
                        CouponType maintenanceItem = null;

                        if (couponCount != null) {
                            // read coupon.couponCount.maintenanceItem
                            maintenanceItem = couponCount.getMaintenanceItem();
                        }
                        updateRegistration(5, maintenanceItem);


                        if ((dirtyFlags & 0x48023L) != 0 && maintenanceItem != null) {
                            // read coupon.couponCount.maintenanceItem.unusedCount
                            maintenanceItemUnusedCount = maintenanceItem.getUnusedCount();
                        }


                        if ((dirtyFlags & 0x50023L) != 0 && maintenanceItem != null) {
                            // read coupon.couponCount.maintenanceItem.usedCount
                            maintenanceItemUsedCount = maintenanceItem.getUsedCount();
                        }


                        if ((dirtyFlags & 0x60023L) != 0 && maintenanceItem != null) {
                            // read coupon.couponCount.maintenanceItem.overdueCount
                            maintenanceItemOverdueCount = maintenanceItem.getOverdueCount();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x41013L) != 0) {

            // Each write mask equals the mask that computed its string. If the two masks differed,
            // a view could be set from a string that was never read in this pass and is still
            // null.
            TextViewBindingAdapter.setText(this.maintenanceUnused, groupMaintenanceUnusedCount);
        }
        if ((dirtyFlags & 0x48023L) != 0) {

            TextViewBindingAdapter.setText(this.maintenanceItemUnused, maintenanceItemUnusedCount);
        }
        if ((dirtyFlags & 0x50023L) != 0) {

            TextViewBindingAdapter.setText(this.maintenanceItemUsed, maintenanceItemUsedCount);
        }
        if ((dirtyFlags & 0x60023L) != 0) {

            TextViewBindingAdapter.setText(this.maintenanceItemOverdue, maintenanceItemOverdueCount);
        }
        if ((dirtyFlags & 0x42013L) != 0) {

            TextViewBindingAdapter.setText(this.maintenanceUsed, groupMaintenanceUsedCount);
        }
        if ((dirtyFlags & 0x44013L) != 0) {

            TextViewBindingAdapter.setText(this.maintenanceOverdue, groupMaintenanceOverdueCount);
        }
        // The buyCar masks 0x4020b/0x4040b/0x4080b combine each count bit with 0x8, 0x2, 0x1 and
        // 0x40000.
        if ((dirtyFlags & 0x4020bL) != 0) {

            TextViewBindingAdapter.setText(this.buyCarUnused, buyCarUnusedCount);
        }
        if ((dirtyFlags & 0x4040bL) != 0) {

            TextViewBindingAdapter.setText(this.buyCarUsed, buyCarUsedCount);
        }
        if ((dirtyFlags & 0x4080bL) != 0) {

            TextViewBindingAdapter.setText(this.buyCarOverdue, buyCarOverdueCount);
        }
        // The deductible texts are written last, but the views are independent, so the order of
        // these writes does not change the result.
        if ((dirtyFlags & 0x40047L) != 0) {

            TextViewBindingAdapter.setText(this.deductibleUnused, deductibleUnusedCount);
        }
        if ((dirtyFlags & 0x40087L) != 0) {

            TextViewBindingAdapter.setText(this.deductibleUsed, deductibleUsedCount);
        }
        if ((dirtyFlags & 0x40107L) != 0) {

            TextViewBindingAdapter.setText(this.deductibleOverdue, deductibleOverdueCount);
        }
    }
}
