/*
 * Builds ActivityAddCustomMaintenanceBinding from a view tree. mapBindings fills a 17-entry array
 * using the id-to-index table in the static block. The private constructor casts entries 1 to 16
 * into the base-class fields, then tags the root with this binding and calls invalidateAll to
 * request a rebind. The rebind cycle only touches mDirtyFlags, which invalidateAll sets,
 * executeBindings clears and hasPendingBindings reads, each inside synchronized(this).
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

/** Binding of layout/activity_add_custom_maintenance: slot 0 is the root, the views with ids follow; no variables. */
public class ActivityAddCustomMaintenanceBindingImpl extends ActivityAddCustomMaintenanceBinding {

    /**
     * Null, so mapBindings treats no child as an included layout with its own binding.
     */
    private static final @Nullable ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final @Nullable SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.etLabel, 1);
        sViewsWithIds.put(R.id.etPromptValue, 2);
        sViewsWithIds.put(R.id.etRemarks, 3);
        sViewsWithIds.put(R.id.ivTimeArrow, 4);
        sViewsWithIds.put(R.id.ll_select_maintenance_item, 5);
        sViewsWithIds.put(R.id.ll_select_vehicle, 6);
        sViewsWithIds.put(R.id.rg_identity, 7);
        sViewsWithIds.put(R.id.rb_mileage, 8);
        sViewsWithIds.put(R.id.rb_time, 9);
        sViewsWithIds.put(R.id.tvPromptLabel, 10);
        sViewsWithIds.put(R.id.tvPromptUnit, 11);
        sViewsWithIds.put(R.id.tvRemarksCount, 12);
        sViewsWithIds.put(R.id.tvSelectedMaintenanceItems, 13);
        sViewsWithIds.put(R.id.tvSelectedVehicle, 14);
        sViewsWithIds.put(R.id.tvTimePromptValue, 15);
        // Index 16 is the highest, so the array passed to mapBindings needs 17 entries.
        sViewsWithIds.put(R.id.btnSubmit, 16);
    }
    private final @NonNull LinearLayout mboundView0;
    /**
     * -1L sets every bit. The initializer runs after super returns, so invalidateAll in the
     * constructor still narrows the flag to 0x1L, and the flag is not reset afterwards.
     */
    private long mDirtyFlags = -1L;

    public ActivityAddCustomMaintenanceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private ActivityAddCustomMaintenanceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (EditText) bindings[1], (EditText) bindings[2], (EditText) bindings[3], (ImageView) bindings[4], (LinearLayout) bindings[5], (LinearLayout) bindings[6], (RadioGroup) bindings[7], (RadioButton) bindings[8], (RadioButton) bindings[9], (TextView) bindings[10], (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[13], (TextView) bindings[14], (TextView) bindings[15], (Button) bindings[16]);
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
            // Reads the flag under the same lock that invalidateAll and executeBindings use, so a
            // half-written value is never seen.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every variableId and stores nothing, so setting a variable has no
        // effect on any view.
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
