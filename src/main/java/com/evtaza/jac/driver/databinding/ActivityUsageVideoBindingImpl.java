/*
 * Concrete binding for activity_usage_video. mapBindings fills a six-slot array from the root; the
 * private constructor casts slots 1 to 5 into the parent's fields and keeps slot 0 as the root
 * LinearLayout. The binding state is one dirty flag, read and written under the instance monitor.
 * invalidateAll sets the flag and requests a rebind, executeBindings clears it, and between the
 * two hasPendingBindings returns true.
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
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** Binding of layout/activity_usage_video: slot 0 is the root, the views with ids follow; no variables. */
public class ActivityUsageVideoBindingImpl extends ActivityUsageVideoBinding {

    private static final @Nullable ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final @Nullable SparseIntArray sViewsWithIds;
    static {
        // Slot numbers follow the parent's constructor parameter order, so slot 1 feeds btnSearch
        // and slot 5 feeds tabLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnSearch, 1);
        sViewsWithIds.put(R.id.etSearch, 2);
        sViewsWithIds.put(R.id.refreshLayout, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
        sViewsWithIds.put(R.id.tabLayout, 5);
    }
    private final @NonNull LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ActivityUsageVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is slot 0 for the root plus the five ids in slots 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityUsageVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must equal the slot given to that id in the static block; a mismatched index
        // casts the wrong view and can throw ClassCastException here.
        super(bindingComponent, root, 0, (Button) bindings[1], (EditText) bindings[2], (SmartRefreshLayout) bindings[3], (RecyclerView) bindings[4], (TabLayout) bindings[5]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag is cleared once mapping is done; setRootTag then records this binding on
        // the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The last step, so the rebind it requests runs against a fully built binding; it replaces
        // the initial -1L with 0x1.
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
            // Read under the same monitor that invalidateAll and executeBindings write under, so
            // the check sees their latest value.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and stores nothing, because the layout has no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable fields are tracked and nothing triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
