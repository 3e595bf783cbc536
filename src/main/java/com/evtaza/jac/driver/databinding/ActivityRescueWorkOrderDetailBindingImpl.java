/*
 * Concrete binding for the rescue work order detail screen: it collects the layout's views into a
 * 29-slot array, hands them to the parent constructor by slot, and keeps one dirty-flag word that
 * schedules rebinds. sIncludes and sViewsWithIds tell mapBindings which slot each id or included
 * layout lands in, and the constructor reads those same slots back. The screen binds no variables
 * of its own, so executeBindings only runs the pending bindings of the included maintenanceFlow
 * binding. Changes reported by that child set bit 0x1, while invalidateAll sets bit 0x2 and also
 * invalidates the child.
 */
package com.evtaza.jac.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evtaza.jac.driver.BR;

public class ActivityRescueWorkOrderDetailBindingImpl extends ActivityRescueWorkOrderDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 29 matches the slot count passed to mapBindings; every slot index used below must stay
        // under it.
        sIncludes = new ViewDataBinding.IncludedLayouts(29);
        // Inside the view at slot 1, the included layout_rescue_maintenance_flow is bound into
        // slot 4, which the constructor casts to LayoutRescueMaintenanceFlowBinding.
        sIncludes.setIncludes(1, 
            new String[] {"layout_rescue_maintenance_flow"},
            new int[] {4},
            new int[] {com.evtaza.jac.driver.R.layout.layout_rescue_maintenance_flow});
        // Id-to-slot table: for example, R.id.tvWoCode maps to slot 7, so bindings[7] becomes
        // tvWoCode. Slots 0, 1, 2 and 4 are not in this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.evtaza.jac.driver.R.id.trajectoryView, 3);
        sViewsWithIds.put(com.evtaza.jac.driver.R.id.stepProgressView, 5);
        sViewsWithIds.put(com.evtaza.jac.driver.R.id.refreshLayout, 6);
        sViewsWithIds.put(com.evtaza.jac.driver.R.id.tvWoCode, 7);
        sViewsWithIds.put(com.evtaza.jac.driver.R.id.tvType, 8);
        sViewsWithIds.put(com.evtaza.jac.driver.R.id.rlCarInfo, 9);
        sViewsWithIds.put(com.evtaza.jac.driver.R.id.icon, 10);
        sViewsWithIds.put(com.evtaza.jac.driver.R.id.llCarInfo, 11);
        sViewsWithIds.put(com.evtaza.jac.driver.R.id.tvCarNumber, 12);
        sViewsWithIds.put(com.evtaza.jac.driver.R.id.tvVin, 13);
        sViewsWithIds.put(com.evtaza.jac.driver.R.id.tvWoStatus, 14);
        sViewsWithIds.put(com.evtaza.jac.driver.R.id.tvStationName, 15);
        sViewsWithIds.put(com.evtaza.jac.driver.R.id.tvAuditPhone, 16);
        sViewsWithIds.put(com.evtaza.jac.driver.R.id.ivPhone, 17);
        sViewsWithIds.put(com.evtaza.jac.driver.R.id.tvRescueAddress, 18);
        sViewsWithIds.put(com.evtaza.jac.driver.R.id.tvReserveName, 19);
        sViewsWithIds.put(com.evtaza.jac.driver.R.id.tvCreateTime, 20);
        sViewsWithIds.put(com.evtaza.jac.driver.R.id.tvDes, 21);
        sViewsWithIds.put(com.evtaza.jac.driver.R.id.tvAction, 22);
        sViewsWithIds.put(com.evtaza.jac.driver.R.id.tvCancel, 23);
        sViewsWithIds.put(com.evtaza.jac.driver.R.id.llAction, 24);
        sViewsWithIds.put(com.evtaza.jac.driver.R.id.tvRefuse, 25);
        sViewsWithIds.put(com.evtaza.jac.driver.R.id.tvConfirm, 26);
        sViewsWithIds.put(com.evtaza.jac.driver.R.id.tvPay, 27);
        sViewsWithIds.put(com.evtaza.jac.driver.R.id.tvEvaluate, 28);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Title bar binding built from slot 2; it is null when that slot holds no view.
     */
    @Nullable
    private final CommonTitleActionBarBinding mboundView0;
    // runtime
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityRescueWorkOrderDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and returns the views by slot; the private constructor below
        // unpacks them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ActivityRescueWorkOrderDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of tracked local fields; field 0 is maintenanceFlow, as onFieldChange
        // shows.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[11]
            , (com.evtaza.jac.driver.databinding.LayoutRescueMaintenanceFlowBinding) bindings[4]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[9]
            , (com.evtaza.jac.driver.view.StepProgressView) bindings[5]
            , (bindings[3] != null) ? com.evtaza.jac.driver.databinding.ItemRescueTrajectoryBinding.bind((View) bindings[3]) : null
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            );
        // Registers the included binding as contained in this one, so its rebinds are tied to this
        // binding.
        setContainedBinding(this.maintenanceFlow);
        Object temp_mboundView0 = bindings[2]; 
        this.mboundView0 = (temp_mboundView0 != null) ? CommonTitleActionBarBinding.bind((android.view.View)temp_mboundView0) : null;
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        // The tags are cleared once the views have been mapped into slots.
        this.mboundView01.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view, so a later bind on the same view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: any earlier flag bits are replaced by 0x2.
                mDirtyFlags = 0x2L;
        }
        // The included binding keeps its own flags, so it has to be invalidated separately.
        maintenanceFlow.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks its own flags first and then the included binding, whose pending work is run
            // from executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (maintenanceFlow.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is accepted and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is maintenanceFlow; any other id reports no change.
            case 0 :
                return onChangeMaintenanceFlow((com.evtaza.jac.driver.databinding.LayoutRescueMaintenanceFlowBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMaintenanceFlow(com.evtaza.jac.driver.databinding.LayoutRescueMaintenanceFlowBinding MaintenanceFlow, int fieldId) {
        // Only a BR._all notification sets bit 0x1; a change to a single field of the child
        // returns false and leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the child runs, so a change reported during
            // execution sets a bit again after this point.
            mDirtyFlags = 0;
        }
        executeBindingsOn(maintenanceFlow);
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes with the same owner.
        maintenanceFlow.setLifecycleOwner(lifecycleOwner);
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): maintenanceFlow
        flag 1 (0x2L): null
    flag mapping end*/
}
