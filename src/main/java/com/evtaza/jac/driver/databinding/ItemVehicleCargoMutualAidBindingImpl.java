/*
 * Implements the cargo binding for a layout whose binding declares no variables. Construction
 * walks the inflated tree once through mapBindings, which uses the static id-to-slot table to fill
 * a 25-slot array, then casts each slot into the parent constructor. A single long of dirty flags,
 * read and written while synchronized on the instance, tracks whether a rebind is pending.
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * tests it. No method here writes a view property, so a binding pass only resets the flags.
 */
package com.evtaza.jac.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evtaza.jac.driver.R;

public class ItemVehicleCargoMutualAidBindingImpl extends ItemVehicleCargoMutualAidBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Assigns each view id to its slot in the bindings array, using slots 1 to 24. Slot 0 has
        // no entry in this table, and the constructor reads it as llDetail.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.goodsSourceTopContainer, 1);
        sViewsWithIds.put(R.id.tvGoodsType, 2);
        sViewsWithIds.put(R.id.view, 3);
        sViewsWithIds.put(R.id.tvGoodsTime, 4);
        sViewsWithIds.put(R.id.carSourceTopContainer, 5);
        sViewsWithIds.put(R.id.tvCarLocation, 6);
        sViewsWithIds.put(R.id.tvType, 7);
        sViewsWithIds.put(R.id.llCarInfo, 8);
        sViewsWithIds.put(R.id.tvCarLength, 9);
        sViewsWithIds.put(R.id.tvCarType, 10);
        sViewsWithIds.put(R.id.tvSendTime, 11);
        sViewsWithIds.put(R.id.llCarSourceInfo, 12);
        sViewsWithIds.put(R.id.tvCarSourceTime, 13);
        sViewsWithIds.put(R.id.tvCarSourceArea, 14);
        sViewsWithIds.put(R.id.rlGoodsInfo, 15);
        sViewsWithIds.put(R.id.tvStart, 16);
        sViewsWithIds.put(R.id.tvEnd, 17);
        sViewsWithIds.put(R.id.llPrice, 18);
        sViewsWithIds.put(R.id.tvCurrency, 19);
        sViewsWithIds.put(R.id.tvPrice, 20);
        sViewsWithIds.put(R.id.vLine, 21);
        sViewsWithIds.put(R.id.llVehicleInfo, 22);
        sViewsWithIds.put(R.id.ivAvatar, 23);
        sViewsWithIds.put(R.id.tvUserName, 24);
    }

    public ItemVehicleCargoMutualAidBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 25 is the array length: one more than the highest slot in sViewsWithIds, so that
        // slot 24 fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ItemVehicleCargoMutualAidBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot the table gave that id. For example, R.id.tvPrice was put at
        // 20, so bindings[20] fills the tvPrice parameter. The leading 0 is the observable field
        // count, and a view whose class differs from its cast throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[24]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[3]
            );
        // Clears the tag on the view taken from slot 0.
        this.llDetail.setTag(null);
        setRootTag(root);
        // Marks the binding dirty right away, so the next scheduled pass runs executeBindings
        // once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending, and after construction only the bit 0x1 is
                // ever written here.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports every variable id as handled.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing under the same lock that invalidateAll uses keeps hasPendingBindings
            // consistent across threads.
            mDirtyFlags = 0;
        }
    }
    /**
     * The initializer runs right after the super call, so the value holds all ones until
     * invalidateAll in the constructor body replaces it with 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
