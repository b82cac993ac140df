/*
 * Binds an OBDCurrentInfo model onto a screen made of one title TextView and twelve MyCarCondition
 * views under a LinearLayout root. A bit mask guarded by the instance lock records pending work:
 * setCurrentInfo sets the model bit, invalidateAll sets the constant-attribute bit, and both
 * schedule a rebind. executeBindings later takes and clears the mask in one locked step, reads the
 * model's getters once, and pushes the strings into the views. The fixed condition types are
 * pushed only when the constant bit is set, so the constructor has to end with invalidateAll for
 * the first pass to set them.
 */
package com.ixroro.obd.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixroro.mall.obd.model.OBDCurrentInfo;
import com.ixroro.mall.obd.view.MyCarCondition;
import com.ixroro.obd.BR;

public class ObdCurrentInfoBinding extends ActivityMyCarConditionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no included layouts and no id-only views, mapBindings locates every one of the fourteen
     * views through its binding tag.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout root;
    // 0b1: currentInfo changed, 0b10: constant attributes still to be bound
    private long mDirtyFlags = -1;

    public ObdCurrentInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 14-slot array: slot 0 is the root LinearLayout, slot 1 the title
        // TextView, and slots 2 to 13 the MyCarCondition views, which the private constructor
        // casts to their types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ObdCurrentInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because no observable fields are tracked, which is why
        // onFieldChange can return false; slots are passed in the parent's parameter order, not
        // slot order.
        super(bindingComponent, root, 0
                , (MyCarCondition) bindings[8]
                , (MyCarCondition) bindings[7]
                , (MyCarCondition) bindings[2]
                , (MyCarCondition) bindings[6]
                , (MyCarCondition) bindings[13]
                , (MyCarCondition) bindings[10]
                , (MyCarCondition) bindings[12]
                , (MyCarCondition) bindings[3]
                , (MyCarCondition) bindings[4]
                , (MyCarCondition) bindings[11]
                , (TextView) bindings[1]
                , (MyCarCondition) bindings[9]
                , (MyCarCondition) bindings[5]
        );
        // Clearing each tag removes the marker mapBindings used to find the view, so the tag is
        // free again afterwards.
        this.oilCondition.setTag(null);
        this.distanceCondition.setTag(null);
        this.voltageCondition.setTag(null);
        this.coolantCondition.setTag(null);
        this.mileageCondition.setTag(null);
        this.maintenanceCondition.setTag(null);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.totalDistanceCondition.setTag(null);
        this.residualOilCondition.setTag(null);
        this.estimateCondition.setTag(null);
        this.batteryCondition.setTag(null);
        this.titleText.setTag(null);
        this.unitCondition.setTag(null);
        this.historyCondition.setTag(null);
        // Registers this binding on the root view so later lookups of that root return this
        // instance.
        setRootTag(root);
        // Sets the constant bit and schedules the first executeBindings; without it the condition
        // types would never be applied, since setCurrentInfo sets only the model bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing drops a pending model bit, but the 0b11 mask in
            // executeBindings re-reads the model whenever either bit is set; for example a mask of
            // 0b1 becomes 0b10 and both blocks still run.
            mDirtyFlags = 0b10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The initial -1 and any single set bit both count as pending; only executeBindings
            // puts the mask back to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the currentInfo id is accepted; any other id returns false and stores nothing, and
        // a value of another type fails the cast with ClassCastException.
        if (BR.currentInfo == variableId) {
            setCurrentInfo((OBDCurrentInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCurrentInfo(@Nullable OBDCurrentInfo CurrentInfo) {
        // The field is written before the bit is set, so a pass that sees the bit also reads the
        // new model; null is allowed and makes the next pass push null into every bound view.
        this.currentInfo = CurrentInfo;
        synchronized (this) {
            mDirtyFlags |= 0b1L;
        }
        // Listeners hear about the currentInfo property first, then requestRebind schedules the
        // view update instead of running it now.
        notifyPropertyChanged(BR.currentInfo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset share one lock, so a setCurrentInfo racing with this pass either
            // lands in this snapshot or sets a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String currentInfoAirFlow = null;
        java.lang.String currentInfoIntakeTemperature = null;
        java.lang.String currentInfoSpeed = null;
        java.lang.String currentInfoCoolant = null;
        java.lang.String currentInfoEstimateDistance = null;
        java.lang.String currentInfoMaintenancePrefixString = null;
        java.lang.String currentInfoResidualOilUnit = null;
        java.lang.String currentInfoResidualOil = null;
        java.lang.String currentInfoNextMaintenanceValue = null;
        java.lang.String currentInfoEngineSpeed = null;
        java.lang.String currentInfoTotalDistance = null;
        java.lang.String currentInfoTimeStr = null;
        java.lang.String currentInfoBatteryVoltage = null;
        java.lang.String currentInfoCreateTime = null;
        java.lang.String currentInfoSensor = null;
        // Read once into a local so every getter below sees the same model even if setCurrentInfo
        // runs meanwhile.
        com.ixroro.mall.obd.model.OBDCurrentInfo currentInfo = this.currentInfo;

        // Entered when either bit is set; with a null model all fifteen strings stay null and the
        // views below receive null.
        if ((dirtyFlags & 0b11L) != 0) {


            if (currentInfo != null) {
                // read currentInfo.airFlow
                currentInfoAirFlow = currentInfo.getAirFlow();
                // read currentInfo.intakeTemperature
                currentInfoIntakeTemperature = currentInfo.getIntakeTemperature();
                // read currentInfo.speed
                currentInfoSpeed = currentInfo.getSpeed();
                // read currentInfo.coolant
                currentInfoCoolant = currentInfo.getCoolant();
                // read currentInfo.estimateDistance
                currentInfoEstimateDistance = currentInfo.getEstimateDistance();
                // read currentInfo.maintenancePrefixString
                currentInfoMaintenancePrefixString = currentInfo.getMaintenancePrefixString();
                // read currentInfo.residualOilUnit
                currentInfoResidualOilUnit = currentInfo.getResidualOilUnit();
                // read currentInfo.residualOil
                currentInfoResidualOil = currentInfo.getResidualOil();
                // read currentInfo.nextMaintenanceValue
                currentInfoNextMaintenanceValue = currentInfo.getNextMaintenanceValue();
                // read currentInfo.engineSpeed
                currentInfoEngineSpeed = currentInfo.getEngineSpeed();
                // read currentInfo.totalDistance
                currentInfoTotalDistance = currentInfo.getTotalDistance();
                // read currentInfo.timeStr
                currentInfoTimeStr = currentInfo.getTimeStr();
                // read currentInfo.batteryVoltage
                currentInfoBatteryVoltage = currentInfo.getBatteryVoltage();
                // read currentInfo.createTime
                currentInfoCreateTime = currentInfo.getCreateTime();
                // read currentInfo.sensor
                currentInfoSensor = currentInfo.getSensor();
            }
        }
        // Only the constant bit 0b10 applies each view's fixed condition type, so a plain model
        // update leaves the types as they are.
        if ((dirtyFlags & 0b10L) != 0) {


            this.oilCondition.setConditionType(7);
            this.distanceCondition.setConditionType(6);
            this.voltageCondition.setConditionType(1);
            this.coolantCondition.setConditionType(5);
            this.mileageCondition.setConditionType(12);
            this.maintenanceCondition.setConditionType(9);
            this.totalDistanceCondition.setConditionType(11);
            this.residualOilCondition.setConditionType(2);
            this.estimateCondition.setConditionType(3);
            this.batteryCondition.setConditionType(10);
            this.unitCondition.setConditionType(8);
            this.historyCondition.setConditionType(4);
        }
        // Same mask as the read block, so views only get values in passes that read them; twelve
        // conditions get one string through setValue, maintenanceCondition also gets a unit and
        // totalDistanceCondition a prefix.
        if ((dirtyFlags & 0b11L) != 0) {


            this.oilCondition.setValue(currentInfoAirFlow);
            this.distanceCondition.setValue(currentInfoIntakeTemperature);
            this.voltageCondition.setValue(currentInfoSpeed);
            this.coolantCondition.setValue(currentInfoCoolant);
            this.mileageCondition.setValue(currentInfoEstimateDistance);
            this.maintenanceCondition.setUnit(currentInfoResidualOilUnit);
            this.maintenanceCondition.setValue(currentInfoResidualOil);
            this.totalDistanceCondition.setPrefix(currentInfoMaintenancePrefixString);
            this.totalDistanceCondition.setValue(currentInfoNextMaintenanceValue);
            this.residualOilCondition.setValue(currentInfoEngineSpeed);
            this.estimateCondition.setValue(currentInfoTimeStr);
            this.batteryCondition.setValue(currentInfoTotalDistance);
            // The title shows the create time; the adapter skips the call when the text already
            // matches.
            TextViewBindingAdapter.setText(this.titleText, currentInfoCreateTime);
            this.unitCondition.setValue(currentInfoSensor);
            this.historyCondition.setValue(currentInfoBatteryVoltage);
        }
    }
}
