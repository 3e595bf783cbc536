/*
 * Concrete binding for layout_buy_truck_help with no variables and no observed fields; its only
 * state is a dirty flag. The constructor maps the layout's views into an array, with the root at
 * index 0 and the three views that have ids at the indices given by sViewsWithIds. It passes them
 * to the superclass and marks the binding dirty. executeBindings only clears the flag, because
 * there are no expressions to evaluate.
 */
package com.evtaza.jac.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtaza.jac.driver.R;
import com.google.android.material.imageview.ShapeableImageView;

public class LayoutBuyTruckHelpBindingImpl extends LayoutBuyTruckHelpBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The values stored here decide which array slots mapBindings fills; slot 0 is the root,
        // so with three views the array length passed below is 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_buy_truck_help, 1);
        sViewsWithIds.put(R.id.iv_recommend_truck, 2);
        sViewsWithIds.put(R.id.iv_financial_calculator, 3);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public LayoutBuyTruckHelpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutBuyTruckHelpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow sViewsWithIds: 3 is iv_financial_calculator, 2 is iv_recommend_truck and 1
        // is tv_buy_truck_help, matching the superclass parameter order; localFieldCount is 0
        // because nothing is observed.
        super(bindingComponent, root, 0
            , (ShapeableImageView) bindings[3]
            , (ShapeableImageView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This sets the dirty bit and requests a rebind, so hasPendingBindings reports true until
        // executeBindings has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags holds this object's lock, so invalidateAll,
        // hasPendingBindings and executeBindings see a consistent value.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, so the value 0x1 left by invalidateAll and the
            // all-ones initial value both return true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole binding step; afterwards hasPendingBindings returns
            // false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
