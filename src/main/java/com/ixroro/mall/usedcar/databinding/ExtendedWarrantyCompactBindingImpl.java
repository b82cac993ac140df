/*
 * Binds the extended warranty invoice form in both directions. It pushes EWInvoice fields into
 * text fields, check boxes and visibility, and writes edits and check-box taps back into the same
 * invoice. A long of dirty bits records what changed: setters and field-change callbacks set bits
 * under the instance lock, and executeBindings takes and clears them, then refreshes only the
 * views whose masks match. Clicks arrive in onItemClick with a source number that chooses between
 * calling the handler and setting the invoice title code. The first pass, scheduled by
 * invalidateAll from the constructor, also attaches the text watchers and click listeners.
 */
package com.ixroro.mall.usedcar.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixroro.mall.extendedwarranty.listener.OnItemActionListener;
import com.ixroro.mall.extendedwarranty.model.EWInvoice;
import com.ixroro.mall.usedcar.BR;
import com.ixroro.mall.usedcar.R;
import com.ixroro.mall.usedcar.listener.PositionClickListener;

/**
 * Serves as its own click callback, so each PositionClickListener made in the constructor can
 * route back into onItemClick.
 */
public class ExtendedWarrantyCompactBindingImpl extends ExtendedWarrantyCompactBinding implements PositionClickListener.PositionClickCallback {

    /**
     * No included layouts, so mapBindings builds no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Views 11 to 18 are located by plain ids through this table, which gives each one its slot in
     * the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();
    static {
        viewsWithIds.put(R.id.toolbar, 11);
        viewsWithIds.put(R.id.scroll_view, 12);
        viewsWithIds.put(R.id.title_ll, 13);
        viewsWithIds.put(R.id.title_explain_text, 14);
        viewsWithIds.put(R.id.item_1, 15);
        viewsWithIds.put(R.id.item_2, 16);
        viewsWithIds.put(R.id.item_4, 17);
        viewsWithIds.put(R.id.right, 18);
    }
    // listeners
    @Nullable
    private final View.OnClickListener confirmClickListener;
    @Nullable
    private final View.OnClickListener companyTypeClickListener;
    @Nullable
    private final View.OnClickListener companyCheckListener;
    @Nullable
    private final View.OnClickListener personalCheckListener;

    /**
     * Walks the inflated tree once and fills a 19-slot array; the private constructor then casts
     * each slot to its view type.
     */
    public ExtendedWarrantyCompactBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, includes, viewsWithIds));
    }
    private ExtendedWarrantyCompactBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers must agree with the table above and with the layout, for example
        // bindings[15] is item_1 and lands in item1Layout. The single local field slot is used for
        // observing the invoice.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.Button) bindings[10]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.support.v4.widget.DrawerLayout) bindings[0]
            , (android.widget.EditText) bindings[4]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.ScrollView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (android.support.v7.widget.Toolbar) bindings[11]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.EditText) bindings[3]
            );
        // Clears the tag on each view found through slots 0 to 10; the id-mapped views 11 to 18
        // are not touched.
        this.receivablesAddressEdit.setTag(null);
        this.receivablesRegionText.setTag(null);
        this.confirmButton.setTag(null);
        this.receivablesSerEdit.setTag(null);
        this.receivablesPhoneEdit.setTag(null);
        this.drawerLayout.setTag(null);
        this.identityCodeEdit.setTag(null);
        this.companyTypeLayout.setTag(null);
        this.personalCheckBox.setTag(null);
        this.companyCheckBox.setTag(null);
        this.companyNameEdit.setTag(null);
        // Marks the root so a later bind call on this view can find this binding.
        setRootTag(root);
        // listeners
        confirmClickListener = new PositionClickListener(this, 3);
        companyTypeClickListener = new PositionClickListener(this, 4);
        companyCheckListener = new PositionClickListener(this, 2);
        personalCheckListener = new PositionClickListener(this, 1);
        // Comes after the views and listeners are set, because it schedules the first
        // executeBindings, which uses them.
        invalidateAll();
    }

    /**
     * Replaces all pending bits with 0x800. Every view mask in executeBindings contains that bit,
     * so the next pass refreshes every view, and it is the only bit that attaches listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, including the handler bit 0x2, which no view mask reads.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by BR id; any other id changes nothing and returns false so the caller can tell
     * this layout lacks that variable. The value is cast without a check, so an object of the
     * wrong type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.handler == variableId) {
            setHandler((OnItemActionListener) variable);
        }
        else if (BR.invoice == variableId) {
            setInvoice((EWInvoice) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x2 but registers no listener, since the handler is read only at click time.
     * executeBindings masks this bit out with 0xffd, so a new handler needs no view update.
     */
    @Override
    public void setHandler(@Nullable OnItemActionListener Handler) {
        this.handler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    @Override
    public void setInvoice(@Nullable EWInvoice Invoice) {
        // Points observable slot 0 at the new invoice so its property changes arrive through
        // onFieldChange; the previous invoice stops being watched, and null just empties the slot.
        updateRegistration(0, Invoice);
        this.invoice = Invoice;
        synchronized(this) {
            // Bit 0x1 means the whole invoice changed and is part of every invoice mask, so all
            // invoice-driven views refresh on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.invoice);
        super.requestRebind();
    }

    /**
     * Slot 0 is the only registered slot; returning true asks the base class to schedule a rebind,
     * and false drops the notification.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onInvoiceFieldChanged((EWInvoice) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each property id to one dirty bit: title code 0x4, company name 0x8, identity code
     * 0x10, receivableser 0x20, phone 0x40, province 0x80, city 0x100, region 0x200, address
     * 0x400. An unlisted property returns false and causes no rebind.
     */
    private boolean onInvoiceFieldChanged(EWInvoice Invoice, int fieldId) {
        // A notification covering all properties falls back to the whole-invoice bit 0x1.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.invoiceTitleCode) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.companyName) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.identityCode) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.receivableser) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.receivablesPhone) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.receivablesProvince) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.receivablesCity) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.receivablesRegion) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.receivablesAddress) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs the scheduled pass: it reads only the invoice getters whose bits are set, then updates
     * only the views whose masks match.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen in one locked step, so a change landing during this pass sets
        // fresh bits for another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean invoiceIsPersonal = false;
        java.lang.String invoiceInvoiceTitleCode = null;
        java.lang.String invoiceIdentityCode = null;
        java.lang.String invoiceReceivablesProvinceInvoiceReceivablesCityInvoiceReceivablesRegion = null;
        java.lang.String invoiceReceivablesAddress = null;
        java.lang.String invoiceReceivablesProvince = null;
        java.lang.String invoiceReceivableser = null;
        com.ixroro.mall.extendedwarranty.listener.OnItemActionListener handler = this.handler;
        java.lang.String invoiceReceivablesCity = null;
        java.lang.String invoiceReceivablesPhone = null;
        java.lang.String invoiceReceivablesRegion = null;
        int invoiceIsPersonalViewGONEViewVISIBLE = 0;
        com.ixroro.mall.extendedwarranty.model.EWInvoice invoice = this.invoice;
        java.lang.String invoiceCompanyName = null;
        boolean invoiceIsCompany = false;

        // 0xffd is every bit except 0x2, so a change to the handler alone skips all invoice reads.
        if ((dirtyFlags & 0xffdL) != 0) {
            // Each mask is the property bit plus 0x1 and 0x800; here 0x811 is 0x10 identity code,
            // 0x1 whole invoice and 0x800 full refresh. A null invoice leaves the value null.
            if ((dirtyFlags & 0x811L) != 0) {
                if (invoice != null) {
                    // read invoice.identityCode
                    invoiceIdentityCode = invoice.getIdentityCode();
                }
            }
            // Province, city and region feed one text view, so a change to any of bits 0x80, 0x100
            // or 0x200 recomputes the plain concatenation; Hubei, Wuhan and Hongshan would give
            // HubeiWuhanHongshan with no separator.
            if ((dirtyFlags & 0xb81L) != 0) {
                if (invoice != null) {
                    // read invoice.receivablesProvince
                    invoiceReceivablesProvince = invoice.getReceivablesProvince();
                    // read invoice.receivablesCity
                    invoiceReceivablesCity = invoice.getReceivablesCity();
                    // read invoice.receivablesRegion
                    invoiceReceivablesRegion = invoice.getReceivablesRegion();
                }


                    // read (invoice.receivablesProvince) + (invoice.receivablesCity)
                    invoiceReceivablesProvinceInvoiceReceivablesCityInvoiceReceivablesRegion = (invoiceReceivablesProvince) + (invoiceReceivablesCity);
                    // read ((invoice.receivablesProvince) + (invoice.receivablesCity)) + (invoice.receivablesRegion)
                    invoiceReceivablesProvinceInvoiceReceivablesCityInvoiceReceivablesRegion = (invoiceReceivablesProvinceInvoiceReceivablesCityInvoiceReceivablesRegion) + (invoiceReceivablesRegion);
            }
            if ((dirtyFlags & 0xc01L) != 0) {
                if (invoice != null) {
                    // read invoice.receivablesAddress
                    invoiceReceivablesAddress = invoice.getReceivablesAddress();
                }
            }
            if ((dirtyFlags & 0x841L) != 0) {
                if (invoice != null) {
                    // read invoice.receivablesPhone
                    invoiceReceivablesPhone = invoice.getReceivablesPhone();
                }
            }
            if ((dirtyFlags & 0x821L) != 0) {
                if (invoice != null) {
                    // read invoice.receivableser
                    invoiceReceivableser = invoice.getReceivableser();
                }
            }
            if ((dirtyFlags & 0x809L) != 0) {
                if (invoice != null) {
                    // read invoice.companyName
                    invoiceCompanyName = invoice.getCompanyName();
                }
            }
            // The title code drives both boxes and two visibilities. "20" checks the company box;
            // "10" checks the personal box and sets GONE; any other value, null included, checks
            // neither and leaves the edits VISIBLE. equals runs on the constant string, so a null
            // code yields false without an exception.
            if ((dirtyFlags & 0x805L) != 0) {

                if (invoice != null) {
                    // read invoice.invoiceTitleCode
                    invoiceInvoiceTitleCode = invoice.getInvoiceTitleCode();
                }

                    // read String.valueOf(20).equals(invoice.invoiceTitleCode)
                    invoiceIsCompany = String.valueOf(20).equals(invoiceInvoiceTitleCode);
                    // read String.valueOf(10).equals(invoice.invoiceTitleCode)
                    invoiceIsPersonal = String.valueOf(10).equals(invoiceInvoiceTitleCode);

                if((dirtyFlags & 0x805L) != 0) {
                    if(invoiceIsCompany) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                if((dirtyFlags & 0x805L) != 0) {
                    if(invoiceIsPersonal) {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                }

                    // read invoiceIsPersonal ? View.GONE : View.VISIBLE
                    invoiceIsPersonalViewGONEViewVISIBLE = invoiceIsPersonal ? android.view.View.GONE : android.view.View.VISIBLE;
            }
        }
        // TextViewBindingAdapter.setText skips a view whose text already matches, so a value just
        // written back by a watcher does not reset the field.
        if ((dirtyFlags & 0xc01L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.receivablesAddressEdit, invoiceReceivablesAddress);
        }
        // Listeners and watchers are attached only on the full-refresh bit: on the first pass and
        // after invalidateAll, never on a single field change.
        if ((dirtyFlags & 0x800L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.receivablesAddressEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, receivablesAddressWatcher);
            this.confirmButton.setOnClickListener(confirmClickListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.receivablesSerEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, receivablesSerWatcher);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.receivablesPhoneEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, receivablesPhoneWatcher);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.identityCodeEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, identityCodeWatcher);
            this.companyTypeLayout.setOnClickListener(companyTypeClickListener);
            this.personalCheckBox.setOnClickListener(personalCheckListener);
            this.companyCheckBox.setOnClickListener(companyCheckListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.companyNameEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, companyNameWatcher);
        }
        // The region text has no watcher, so it changes only through the invoice.
        if ((dirtyFlags & 0xb81L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.receivablesRegionText, invoiceReceivablesProvinceInvoiceReceivablesCityInvoiceReceivablesRegion);
        }
        if ((dirtyFlags & 0x821L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.receivablesSerEdit, invoiceReceivableser);
        }
        if ((dirtyFlags & 0x841L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.receivablesPhoneEdit, invoiceReceivablesPhone);
        }
        if ((dirtyFlags & 0x811L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.identityCodeEdit, invoiceIdentityCode);
        }
        // The identity code and company name edits share one visibility value, hidden only when
        // the title code is "10".
        if ((dirtyFlags & 0x805L) != 0) {

            this.identityCodeEdit.setVisibility(invoiceIsPersonalViewGONEViewVISIBLE);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.personalCheckBox, invoiceIsPersonal);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.companyCheckBox, invoiceIsCompany);
            this.companyNameEdit.setVisibility(invoiceIsPersonalViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x809L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.companyNameEdit, invoiceCompanyName);
        }
    }
    /**
     * Reads the handler and invoice when the click happens, so a new value from either setter
     * takes effect on the next click without a rebind.
     */
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // invoice
        com.ixroro.mall.extendedwarranty.model.EWInvoice invoice = this.invoice;
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // invoice != null
        boolean invoiceJavaLangObjectNull = false;
        // handler
        com.ixroro.mall.extendedwarranty.listener.OnItemActionListener handler = this.handler;



        switch(sourceId) {
            // Company type row: calls the handler's primary action with the invoice, which may be
            // null; nothing happens when no handler is set.
            case 4: {
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                // handler != null
                if (handlerJavaLangObjectNull) {

                    handler.onPrimaryAction(callbackArg_0, invoice);
                }
                break;
            }
            // Confirm button: calls the secondary action under the same rule, where only the
            // handler is checked for null.
            case 3: {
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                // handler != null
                if (handlerJavaLangObjectNull) {

                    handler.onSecondaryAction(callbackArg_0, invoice);
                }
                break;
            }
            // Company box: stores "20" as the title code; executeBindings later sets both boxes
            // from that code on its next pass.
            case 2: {
                // invoice != null
                invoiceJavaLangObjectNull = (invoice) != (null);
                // invoice != null
                if (invoiceJavaLangObjectNull) {

                    String.valueOf(20);
                    invoice.setInvoiceTitleCode(String.valueOf(20));
                }
                break;
            }
            // Personal box: stores "10", the code executeBindings reads as personal; with no
            // invoice the tap changes nothing in the model.
            case 1: {
                // invoice != null
                invoiceJavaLangObjectNull = (invoice) != (null);
                // invoice != null
                if (invoiceJavaLangObjectNull) {

                    String.valueOf(10);
                    invoice.setInvoiceTitleCode(String.valueOf(10));
                }
                break;
            }
        }
    }
    /**
     * Two-way path for the address edit: on each text change the current text is copied into the
     * invoice, and it is dropped when no invoice is set. The outer invoice field is read at change
     * time, so later setInvoice calls are followed.
     */
    private android.databinding.InverseBindingListener receivablesAddressWatcher = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of invoice.receivablesAddress
            // invoice
            com.ixroro.mall.extendedwarranty.model.EWInvoice invoice = ExtendedWarrantyCompactBindingImpl.this.invoice;
            // invoice != null
            boolean invoiceJavaLangObjectNull = false;
            // receivablesAddressEdit.getTextString()
            java.lang.String receivablesAddressEditGetTextString = null;


            // invoice != null
            invoiceJavaLangObjectNull = (invoice) != (null);
            // receivablesAddressEdit.getTextString()
            receivablesAddressEditGetTextString = android.databinding.adapters.TextViewBindingAdapter.getTextString(receivablesAddressEdit);
            // invoice != null
            if (invoiceJavaLangObjectNull) {


                invoice.setReceivablesAddress(receivablesAddressEditGetTextString);
            }
        }
    };
    /**
     * Same write-back for receivablesSerEdit into receivableser, skipped when the invoice is null.
     */
    private android.databinding.InverseBindingListener receivablesSerWatcher = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of invoice.receivableser
            // invoice != null
            boolean invoiceJavaLangObjectNull = false;
            // receivablesSerEdit.getTextString()
            java.lang.String receivablesSerEditGetTextString = null;
            // invoice
            com.ixroro.mall.extendedwarranty.model.EWInvoice invoice = ExtendedWarrantyCompactBindingImpl.this.invoice;


            // invoice != null
            invoiceJavaLangObjectNull = (invoice) != (null);
            // receivablesSerEdit.getTextString()
            receivablesSerEditGetTextString = android.databinding.adapters.TextViewBindingAdapter.getTextString(receivablesSerEdit);
            // invoice != null
            if (invoiceJavaLangObjectNull) {




                invoice.setReceivableser(receivablesSerEditGetTextString);
            }
        }
    };
    /**
     * Same write-back for the phone edit into the invoice's receivables phone.
     */
    private android.databinding.InverseBindingListener receivablesPhoneWatcher = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of invoice.receivablesPhone
            // invoice != null
            boolean invoiceJavaLangObjectNull = false;
            // receivablesPhoneEdit.getTextString()
            java.lang.String receivablesPhoneEditGetTextString = null;
            // invoice
            com.ixroro.mall.extendedwarranty.model.EWInvoice invoice = ExtendedWarrantyCompactBindingImpl.this.invoice;


            // invoice != null
            invoiceJavaLangObjectNull = (invoice) != (null);
            // receivablesPhoneEdit.getTextString()
            receivablesPhoneEditGetTextString = android.databinding.adapters.TextViewBindingAdapter.getTextString(receivablesPhoneEdit);
            // invoice != null
            if (invoiceJavaLangObjectNull) {


                invoice.setReceivablesPhone(receivablesPhoneEditGetTextString);
            }
        }
    };
    /**
     * Copies the identity code edit into the invoice, and it still runs while the edit is GONE if
     * its text is changed.
     */
    private android.databinding.InverseBindingListener identityCodeWatcher = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of invoice.identityCode
            // invoice
            com.ixroro.mall.extendedwarranty.model.EWInvoice invoice = ExtendedWarrantyCompactBindingImpl.this.invoice;
            // identityCodeEdit.getTextString()
            java.lang.String identityCodeEditGetTextString = null;
            // invoice != null
            boolean invoiceJavaLangObjectNull = false;


            // invoice != null
            invoiceJavaLangObjectNull = (invoice) != (null);
            // identityCodeEdit.getTextString()
            identityCodeEditGetTextString = android.databinding.adapters.TextViewBindingAdapter.getTextString(identityCodeEdit);
            // invoice != null
            if (invoiceJavaLangObjectNull) {




                invoice.setIdentityCode(identityCodeEditGetTextString);
            }
        }
    };
    /**
     * Copies the company name edit into the invoice under the same null rule as the other
     * watchers.
     */
    private android.databinding.InverseBindingListener companyNameWatcher = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of invoice.companyName
            // invoice != null
            boolean invoiceJavaLangObjectNull = false;
            // companyNameEdit.getTextString()
            java.lang.String companyNameEditGetTextString = null;
            // invoice
            com.ixroro.mall.extendedwarranty.model.EWInvoice invoice = ExtendedWarrantyCompactBindingImpl.this.invoice;


            // invoice != null
            invoiceJavaLangObjectNull = (invoice) != (null);
            // companyNameEdit.getTextString()
            companyNameEditGetTextString = android.databinding.adapters.TextViewBindingAdapter.getTextString(companyNameEdit);
            // invoice != null
            if (invoiceJavaLangObjectNull) {


                invoice.setCompanyName(companyNameEditGetTextString);
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
