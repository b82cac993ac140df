/*
 * Concrete binding that copies data from an OBDDevice, an OBDCurrentInfo and a click handler into
 * the car monitor views. Each setter stores its value, sets one bit in dirtyFlags under the
 * object's lock and requests a rebind. executeBindings later snapshots and clears those bits and
 * updates only the views whose source changed. Bit 0x1 marks the presenter, 0x2 the current info
 * and 0x4 the device. Bit 0x8, set by invalidateAll, forces every group, including the fixed
 * condition types. The two nested listener classes are cached per binding and forward clicks to
 * the presenter.
 */
package com.ixroro.obd.binding;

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

import com.amap.api.maps.MapView;
import com.ixroro.mall.core.location.ImageLoader;
import com.ixroro.mall.obd.activity.CarMonitorActivity;
import com.ixroro.mall.obd.model.OBDCurrentInfo;
import com.ixroro.mall.obd.model.OBDDevice;
import com.ixroro.mall.obd.view.CarCondition;
import com.ixroro.obd.BR;
import com.ixroro.obd.R;

public class ActivityCarMonitorBindingImpl extends ActivityCarMonitorBinding {

    /**
     * There are no included layouts, so mapBindings has none to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 14 through 23 of the bindings array so mapBindings can locate
        // those views by id. Slots 0 through 13 hold the root and the views whose tags the
        // constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.head, 14);
        sViewsWithIds.put(R.id.line1, 15);
        sViewsWithIds.put(R.id.monitor_menu, 16);
        sViewsWithIds.put(R.id.line2, 17);
        sViewsWithIds.put(R.id.my_condition, 18);
        sViewsWithIds.put(R.id.line3, 19);
        sViewsWithIds.put(R.id.condition_detail, 20);
        sViewsWithIds.put(R.id.line4, 21);
        sViewsWithIds.put(R.id.current_location, 22);
        sViewsWithIds.put(R.id.none, 23);
    }
    /**
     * This is slot 0 of the bindings array. The base class has no field for it, so the subclass
     * keeps it.
     */
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Created on the first bind with a non-null presenter and reused afterwards, so a rebind only
     * swaps the presenter inside them.
     */
    private MonitorClickListener deviceListener;
    private DetailClickListener presenterListener;

    public ActivityCarMonitorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 24 slots, one per view this binding references, using
        // sViewsWithIds for the slots located by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityCarMonitorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor is told there are 0 local observable fields, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (ImageView) bindings[13]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[20]
            , (MapView) bindings[22]
            , (CarCondition) bindings[9]
            , (TextView) bindings[5]
            , (CarCondition) bindings[8]
            , (RelativeLayout) bindings[14]
            , (CarCondition) bindings[7]
            , (View) bindings[15]
            , (View) bindings[17]
            , (View) bindings[19]
            , (View) bindings[21]
            , (LinearLayout) bindings[16]
            , (TextView) bindings[6]
            , (RelativeLayout) bindings[18]
            , (CarCondition) bindings[12]
            , (TextView) bindings[23]
            , (TextView) bindings[4]
            , (CarCondition) bindings[11]
            , (CarCondition) bindings[10]
        );
        // Slots 0 through 13 have their tags set to null. setRootTag then tags the root with this
        // binding, and invalidateAll schedules the first full bind.
        this.headIcon.setTag(null);
        this.seriesText.setTag(null);
        this.modelText.setTag(null);
        this.thumbImage.setTag(null);
        this.batteryCondition.setTag(null);
        this.obdCodeText.setTag(null);
        this.mileageCondition.setTag(null);
        this.oilCondition.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.locationText.setTag(null);
        this.distanceCondition.setTag(null);
        this.plateText.setTag(null);
        this.totalDistanceCondition.setTag(null);
        this.voltageCondition.setTag(null);
        setRootTag(root);
        // After this call dirtyFlags is 0x8, replacing the all-ones initial value, so the first
        // executeBindings runs every block.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than or-ing drops any earlier bits. 0x8 alone already passes
                // every mask used in executeBindings (0x9, 0xa, 0xc and 0x8).
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one left by a setter that has not been bound yet, counts as
            // pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids other than these three return false, telling the caller the variable does not belong
        // to this layout. The onClickHandler id is routed to setPresenter.
        if (BR.onClickHandler == variableId) {
            setPresenter((CarMonitorActivity.MonitorClickHandler) variable);
        }
        else if (BR.obdCurrentInfo == variableId) {
            setCurrentInfo((OBDCurrentInfo) variable);
        }
        else if (BR.obdDevice == variableId) {
            setDevice((OBDDevice) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable CarMonitorActivity.MonitorClickHandler presenter) {
        // Bit 0x1 makes the next executeBindings refresh only the click listeners. The change is
        // reported under the onClickHandler id.
        this.presenter = presenter;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onClickHandler);
        super.requestRebind();
    }
    @Override
    public void setCurrentInfo(@Nullable OBDCurrentInfo currentInfo) {
        // Bit 0x2 reruns only the currentInfo getter reads and the setValue, setUnit and setPrefix
        // calls they feed.
        this.currentInfo = currentInfo;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.obdCurrentInfo);
        super.requestRebind();
    }
    @Override
    public void setDevice(@Nullable OBDDevice device) {
        // Bit 0x4 reruns only the device text fields and the thumbnail load.
        this.device = device;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.obdDevice);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared under the lock. A setter that runs during binding
        // then sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String devicePlateNumber = null;
        // Each variable is read once into a local, so every view group below sees the same value
        // within one pass.
        CarMonitorActivity.MonitorClickHandler presenter = this.presenter;
        java.lang.String currentInfoBatteryVoltage = null;
        java.lang.String currentInfoCoolant = null;
        java.lang.String currentInfoMaintenancePrefixString = null;
        MonitorClickListener presenterDeviceManageListener = null;
        OBDCurrentInfo currentInfo = this.currentInfo;
        java.lang.String currentInfoResidualOilUnit = null;
        java.lang.String currentInfoNextMaintenanceValue = null;
        java.lang.String currentInfoEstimateDistance = null;
        java.lang.String currentInfoResidualOil = null;
        java.lang.String deviceObdCode = null;
        OBDDevice device = this.device;
        java.lang.String deviceModel = null;
        java.lang.String deviceItemThumb = null;
        java.lang.String currentInfoTotalDistance = null;
        DetailClickListener presenterAppointListener = null;
        java.lang.String deviceSeries = null;

        // Mask 0x9 means the presenter changed or a full invalidate ran. With a null presenter
        // this block is skipped and both listener locals stay null, so the setOnClickListener
        // calls below clear click handling.
        if ((dirtyFlags & 0x9L) != 0 && presenter != null) {
            // listener instances are created once and reused for every rebind
            MonitorClickListener monitorListener;
            if (deviceListener == null) {
                monitorListener = new MonitorClickListener();
                deviceListener = monitorListener;
            } else {
                monitorListener = deviceListener;
            }
            // withPresenter returns the same cached instance with its handler replaced, so every
            // view holding it sees the new presenter.
            presenterDeviceManageListener = monitorListener.withPresenter(presenter);
            DetailClickListener detailListener;
            if (presenterListener == null) {
                detailListener = new DetailClickListener();
                presenterListener = detailListener;
            } else {
                detailListener = presenterListener;
            }
            presenterAppointListener = detailListener.withPresenter(presenter);
        }
        // Mask 0xa means the current info changed or a full invalidate ran. A null currentInfo
        // leaves every value local null, and those nulls are then passed to the views.
        if ((dirtyFlags & 0xaL) != 0) {
            if (currentInfo != null) {
                // read currentInfo::batteryVoltage
                currentInfoBatteryVoltage = currentInfo.getBatteryVoltage();
                // read currentInfo::coolant
                currentInfoCoolant = currentInfo.getCoolant();
                // read currentInfo::maintenancePrefixString
                currentInfoMaintenancePrefixString = currentInfo.getMaintenancePrefixString();
                // read currentInfo::residualOilUnit
                currentInfoResidualOilUnit = currentInfo.getResidualOilUnit();
                // read currentInfo::nextMaintenanceValue
                currentInfoNextMaintenanceValue = currentInfo.getNextMaintenanceValue();
                // read currentInfo::estimateDistance
                currentInfoEstimateDistance = currentInfo.getEstimateDistance();
                // read currentInfo::residualOil
                currentInfoResidualOil = currentInfo.getResidualOil();
                // read currentInfo::totalDistance
                currentInfoTotalDistance = currentInfo.getTotalDistance();
            }
        }
        // Mask 0xc means the device changed or a full invalidate ran. plateNumber, obdCode and
        // itemThumb are read as fields, while model and series come from getters.
        if ((dirtyFlags & 0xcL) != 0) {
            if (device != null) {
                // read device::plateNumber
                devicePlateNumber = device.plateNumber;
                // read device::obdCode
                deviceObdCode = device.obdCode;
                // read device::model
                deviceModel = device.getModel();
                // read device::itemThumb
                deviceItemThumb = device.itemThumb;
                // read device::series
                deviceSeries = device.getSeries();
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // headIcon and distanceCondition share the device-manage listener, and locationText
            // gets the appoint listener.
            this.headIcon.setOnClickListener(presenterDeviceManageListener);
            this.locationText.setOnClickListener(presenterAppointListener);
            this.distanceCondition.setOnClickListener(presenterDeviceManageListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.seriesText, deviceSeries);
            TextViewBindingAdapter.setText(this.modelText, deviceModel);
            // Reloads the thumbnail on every device change, passing the pic_normal drawable along
            // with the itemThumb string. That string is null when device is null.
            ImageLoader.loadImage(this.thumbImage, deviceItemThumb, getDrawableFromResource(thumbImage, R.drawable.pic_normal));
            TextViewBindingAdapter.setText(this.obdCodeText, deviceObdCode);
            TextViewBindingAdapter.setText(this.plateText, devicePlateNumber);
        }
        // Condition types depend only on bit 0x8. They are set on the first bind and on each
        // invalidateAll, never on an ordinary setter call.
        if ((dirtyFlags & 0x8L) != 0) {
            this.batteryCondition.setConditionType(3);
            this.mileageCondition.setConditionType(2);
            this.oilCondition.setConditionType(1);
            this.distanceCondition.setConditionType(6);
            this.voltageCondition.setConditionType(4);
            this.totalDistanceCondition.setConditionType(5);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.batteryCondition.setValue(currentInfoCoolant);
            this.mileageCondition.setValue(currentInfoEstimateDistance);
            // Only the oil condition also receives a unit, and only the distance condition a
            // prefix; the other conditions get a value alone.
            this.oilCondition.setUnit(currentInfoResidualOilUnit);
            this.oilCondition.setValue(currentInfoResidualOil);
            this.distanceCondition.setPrefix(currentInfoMaintenancePrefixString);
            this.distanceCondition.setValue(currentInfoNextMaintenanceValue);
            this.totalDistanceCondition.setValue(currentInfoTotalDistance);
            this.voltageCondition.setValue(currentInfoBatteryVoltage);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x8. For
     * example, setDevice after binding leaves 0x4, which passes only the 0xc tests.
     */
    private  long dirtyFlags = 0xffffffffffffffffL;
    /**
     * Forwards clicks to onDeviceManageClick of the stored handler. withPresenter returns null for
     * a null handler, so no listener is attached in that case.
     */
    public static class MonitorClickListener implements android.view.View.OnClickListener{
        private CarMonitorActivity.MonitorClickHandler value;
        public MonitorClickListener withPresenter(CarMonitorActivity.MonitorClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onDeviceManageClick(arg0);
        }
    }
    /**
     * Uses the same pattern as MonitorClickListener but forwards clicks to onAppointClick.
     */
    public static class DetailClickListener implements android.view.View.OnClickListener{
        private CarMonitorActivity.MonitorClickHandler value;
        public DetailClickListener withPresenter(CarMonitorActivity.MonitorClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onAppointClick(arg0);
        }
    }
}
