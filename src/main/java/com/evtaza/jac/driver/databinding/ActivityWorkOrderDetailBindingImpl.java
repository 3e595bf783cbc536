/*
 * Connects the activity_work_order_detail view tree to the typed fields of its base binding class
 * and keeps the included maintenanceFlow binding in step with this one. The public constructor
 * maps the tree into an array using the id table. The private constructor passes slots 1 to 32 up
 * in order, adopts the included binding and marks everything dirty. Invalidation, pending checks,
 * execution and lifecycle owner changes each handle this binding's own dirty flags first, under
 * the instance lock, and then forward to maintenanceFlow.
 */
package com.evtaza.jac.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtaza.jac.driver.R;

/**
 * Binding of layout/activity_work_order_detail. The layout has no variables; the included flow block
 * (maintenance_flow) and title bar are bound from their own roots.
 */
public class ActivityWorkOrderDetailBindingImpl extends ActivityWorkOrderDetailBinding {

    private static final @Nullable ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array built by mapBindings: 32 ids fill slots 1 to 32,
     * and slot 0 is left for the root child. A slot number here must match the index the private
     * constructor reads for that view, or the cast there fails or binds the wrong view.
     */
    private static final @Nullable SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.ivPhone, 2);
        sViewsWithIds.put(R.id.llAction, 3);
        sViewsWithIds.put(R.id.llCarInfo, 4);
        sViewsWithIds.put(R.id.ll_fault_desc, 5);
        sViewsWithIds.put(R.id.ll_order_time, 6);
        sViewsWithIds.put(R.id.maintenance_flow, 7);
        sViewsWithIds.put(R.id.nestedScrollView, 8);
        sViewsWithIds.put(R.id.refreshLayout, 9);
        sViewsWithIds.put(R.id.rlCarInfo, 10);
        sViewsWithIds.put(R.id.stepProgressView, 11);
        sViewsWithIds.put(R.id.title, 12);
        sViewsWithIds.put(R.id.tvAction, 13);
        sViewsWithIds.put(R.id.tv_arrive_time, 14);
        sViewsWithIds.put(R.id.tvAuditPhone, 15);
        sViewsWithIds.put(R.id.tvCancel, 16);
        sViewsWithIds.put(R.id.tvCarNumber, 17);
        sViewsWithIds.put(R.id.tvConfirm, 18);
        sViewsWithIds.put(R.id.tv_create_time, 19);
        sViewsWithIds.put(R.id.tvEvaluate, 20);
        sViewsWithIds.put(R.id.tvFeedBack, 21);
        sViewsWithIds.put(R.id.tvMsg, 22);
        sViewsWithIds.put(R.id.tv_order_time, 23);
        sViewsWithIds.put(R.id.tvPay, 24);
        sViewsWithIds.put(R.id.tvRefuse, 25);
        sViewsWithIds.put(R.id.tvReserveName, 26);
        sViewsWithIds.put(R.id.tvServiceType, 27);
        sViewsWithIds.put(R.id.tv_station_name, 28);
        sViewsWithIds.put(R.id.tv_type, 29);
        sViewsWithIds.put(R.id.tv_vin, 30);
        sViewsWithIds.put(R.id.tvWoCode, 31);
        sViewsWithIds.put(R.id.tvWoStatus, 32);
    }
    /**
     * The LinearLayout found in slot 0 of the binding array, kept so its tag can be cleared.
     */
    private final @NonNull android.widget.LinearLayout mboundView0;
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActivityWorkOrderDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 33 slots are one for the root child plus one for each of the 32 ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }

    private ActivityWorkOrderDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved. Slots 7 and 12 hold the roots of included layouts, so
        // they are wrapped with their own bind calls instead of being cast to widgets.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , LayoutMaintenanceFlowBinding.bind((View) bindings[7])
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[10]
            , (com.evtaza.jac.driver.view.StepProgressView) bindings[11]
            , CommonTitleActionBarBinding.bind((View) bindings[12])
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            );
        // Registers the included flow binding as a child of this binding, so that it is tied to
        // this binding rather than left on its own.
        setContainedBinding(this.maintenanceFlow);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the view tag that mapBindings used to find this view.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that later lookups of the root return this
        // instance.
        setRootTag(root);
        // Marks the binding dirty and schedules a first pass, so executeBindings runs once even
        // though no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the only flag this class sets. Any non-zero value makes
            // hasPendingBindings return true.
            mDirtyFlags = 0x2L;
        }
        // Invalidates the child too; otherwise the included flow block would keep its old state
        // after the parent is invalidated.
        maintenanceFlow.invalidateAll();
        // Schedules a rebind instead of binding at once, so several invalidations before the next
        // pass lead to one executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The flags are read under the same lock that invalidateAll and executeBindings use to
            // write them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // When this binding is clean, the answer depends only on whether the included flow binding
        // still has work pending.
        return maintenanceFlow.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variable id and stores nothing, since the layout declares no
        // variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a change report never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the flags before running the child, so an invalidation that arrives during
            // the child's pass sets them again and is not lost.
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending work as part of this pass.
        executeBindingsOn(maintenanceFlow);
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the included binding so that both follow one lifecycle.
        maintenanceFlow.setLifecycleOwner(lifecycleOwner);
    }
}
