/*
 * Concrete binding for layout_rescue_maintenance_flow. The public constructor has
 * ViewDataBinding.mapBindings walk the inflated tree into a 23-element array, placing each view
 * whose id is in sViewsWithIds at its mapped index. The private constructor casts those entries
 * into the parent's fields. With nothing to observe, the dirty flags only record that a pass is
 * pending: invalidateAll sets one bit and requests a rebind, and executeBindings clears it without
 * touching any view.
 */
package com.evtaza.jac.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtaza.jac.driver.R;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Binding of layout/layout_rescue_maintenance_flow: slot 0 is the root, the views with ids follow; no variables. */
public class LayoutRescueMaintenanceFlowBindingImpl extends LayoutRescueMaintenanceFlowBinding {

    private static final @Nullable ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final @Nullable SparseIntArray sViewsWithIds;
    static {
        // Indexes here must match the casts in the private constructor. R.id.llStep3Projects maps
        // to 9 and is read back as (LinearLayout) bindings[9]; a mismatched index or type fails
        // with ClassCastException at construction.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvStep1Num, 1);
        sViewsWithIds.put(R.id.tvStep1Title, 2);
        sViewsWithIds.put(R.id.tvStep1Time, 3);
        sViewsWithIds.put(R.id.tvStep2Num, 4);
        sViewsWithIds.put(R.id.tvStep2Title, 5);
        sViewsWithIds.put(R.id.tvStep2Time, 6);
        sViewsWithIds.put(R.id.tvStep3Num, 7);
        sViewsWithIds.put(R.id.tvStep3Title, 8);
        sViewsWithIds.put(R.id.llStep3Projects, 9);
        sViewsWithIds.put(R.id.tvStep4Num, 10);
        sViewsWithIds.put(R.id.tvStep4Title, 11);
        sViewsWithIds.put(R.id.tvStep4Time, 12);
        sViewsWithIds.put(R.id.tvStep5Num, 13);
        sViewsWithIds.put(R.id.tvStep5Title, 14);
        sViewsWithIds.put(R.id.tvStep5Time, 15);
        sViewsWithIds.put(R.id.llStep5Rating, 16);
        sViewsWithIds.put(R.id.ivStar1, 17);
        sViewsWithIds.put(R.id.ivStar2, 18);
        sViewsWithIds.put(R.id.ivStar3, 19);
        sViewsWithIds.put(R.id.ivStar4, 20);
        sViewsWithIds.put(R.id.ivStar5, 21);
        sViewsWithIds.put(R.id.tvRatingText, 22);
    }
    private final @NonNull LinearLayout mboundView0;
    /**
     * All bits are set when the object is created. The constructor's invalidateAll then narrows
     * the value to 0x1 until the first executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public LayoutRescueMaintenanceFlowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 array entries: index 0 plus the 22 ids above, so this count must exceed the largest
        // mapped index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private LayoutRescueMaintenanceFlowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so onFieldChange never has anything to react to.
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (LinearLayout) bindings[9], (TextView) bindings[10], (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[13], (TextView) bindings[14], (TextView) bindings[15], (LinearLayout) bindings[16], (ImageView) bindings[17], (ImageView) bindings[18], (ImageView) bindings[19], (ImageView) bindings[20], (ImageView) bindings[21], (TextView) bindings[22]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find the root. setRootTag then stores this binding on
        // root so later lookups of the binding from that view succeed.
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as accepted without storing anything; there are no variables
        // to hold.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flags. No expression writes to a view, so the views keep whatever is set
        // through the public fields.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
