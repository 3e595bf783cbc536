/*
 * Builds the fragment_mine_all_order binding. mapBindings fills a four-slot array from the tree,
 * and the private constructor casts the slots into the parent's fields, tags the root and
 * schedules a first pass. Binding state is a single dirty bit in mDirtyFlags, read and written
 * under the instance lock. executeBindings just clears it.
 */
package com.evtaza.jac.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtaza.jac.driver.R;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** Binding of layout/fragment_mine_all_order: slot 0 is the root, the views with ids follow; no variables. */
public class FragmentMineAllOrderBindingImpl extends FragmentMineAllOrderBinding {

    private static final @Nullable ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final @Nullable SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Indices must match the casts in the private constructor: 1 is the refresh layout, 2 the
        // recycler view and 3 the empty text.
        sViewsWithIds.put(R.id.refreshLayout, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.tv_empty, 3);
    }
    private final @NonNull LinearLayout mboundView0;
    /**
     * -1 sets every bit, so the binding counts as pending from field initialisation until
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public FragmentMineAllOrderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root at 0 plus the three views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentMineAllOrderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (SmartRefreshLayout) bindings[1], (RecyclerView) bindings[2], (TextView) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the tag the root carried for mapBindings. setRootTag then records this binding on
        // the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with the single bit in use, then asks for a rebind.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the same lock as the writers, so the 64-bit long is never seen
            // half-written from another thread.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without storing a value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flag. No view values are written.
            mDirtyFlags = 0;
        }
    }
}
