/*
 * Fills the cargo mutual aid binding's fields from an already inflated tree. The public
 * constructor has mapBindings walk the tree once and drop each view into a nine-element array
 * keyed through sViewsWithIds. The private constructor then casts those slots into the base-class
 * fields. The layout has no variables or observed fields, so rebinding is bookkeeping only:
 * invalidateAll sets a dirty bit and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports it.
 */
package com.evtaza.jac.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtaza.jac.driver.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** Binding of layout/activity_server_vehicle_cargo_mutual_aid: slot 0 is the root, the views with ids follow; no variables. */
public class ActivityServerVehicleCargoMutualAidBindingImpl extends ActivityServerVehicleCargoMutualAidBinding {

    private static final @Nullable ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its array index; for example, R.id.tvEmpty goes to index 5, which the
     * private constructor casts to TextView and passes as tvEmpty.
     */
    private static final @Nullable SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 1);
        sViewsWithIds.put(R.id.ivFilter, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.tv_box_type, 4);
        sViewsWithIds.put(R.id.tv_empty, 5);
        sViewsWithIds.put(R.id.tv_type, 6);
        sViewsWithIds.put(R.id.viewDim, 7);
        sViewsWithIds.put(R.id.viewFilterDim, 8);
    }
    private final @NonNull LinearLayout mboundView0;
    /**
     * All bits start set, so the binding reports pending work from creation until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ActivityServerVehicleCargoMutualAidBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots hold the root and the eight mapped views; an id missing from the tree leaves
        // its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityServerVehicleCargoMutualAidBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (SmartRefreshLayout) bindings[1], (ImageView) bindings[2], (RecyclerView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (View) bindings[7], (View) bindings[8]);
        // The cast requires the layout's root element to be a LinearLayout; any other root type
        // throws ClassCastException here.
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain tag; setRootTag then links this binding to the root view so it
        // can be found from that view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests the first binding pass so hasPendingBindings stays true until executeBindings
        // runs.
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
        // Accepts any id without storing anything, because no variables exist to receive a value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With nothing to write into the views, a pass only clears the flags, and
            // hasPendingBindings then returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
