/*
 * Builds the maintenance-detail binding from an inflated view tree. The static table assigns eight
 * view ids to slots, the public constructor lets mapBindings fill a nine-slot array, and the
 * private constructor casts the slots in the order the abstract class's constructor declares them.
 * After that, a single dirty bit is the only state; invalidateAll sets it and executeBindings
 * clears it.
 */
package com.evtaza.jac.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtaza.jac.driver.R;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

/** Binding of layout/activity_custom_maintenance_detail: slot 0 is the root, the views with ids follow; no variables. */
public class ActivityCustomMaintenanceDetailBindingImpl extends ActivityCustomMaintenanceDetailBinding {

    private static final @Nullable ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final @Nullable SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnDelete, 1);
        sViewsWithIds.put(R.id.rvMaintenanceItems, 2);
        sViewsWithIds.put(R.id.tvCarNumber, 3);
        // R.id.tv_mileage sits at 4 and is passed as tvMileage, the fourth view argument, so the
        // slot number, not the spelling of the id, decides which field a view lands in.
        sViewsWithIds.put(R.id.tv_mileage, 4);
        sViewsWithIds.put(R.id.tv_mileage_label, 5);
        sViewsWithIds.put(R.id.tvMileageUnit, 6);
        sViewsWithIds.put(R.id.tvRemarksContent, 7);
        sViewsWithIds.put(R.id.tvRemarksTitle, 8);
    }
    private final @NonNull LinearLayout mboundView0;
    /**
     * -1L sets every bit, which marks the binding dirty until the constructor's invalidateAll
     * replaces it with bit 0.
     */
    private long mDirtyFlags = -1L;

    public ActivityCustomMaintenanceDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityCustomMaintenanceDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[1], (RecyclerView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The flag is read under the same lock that executeBindings uses to clear it.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
