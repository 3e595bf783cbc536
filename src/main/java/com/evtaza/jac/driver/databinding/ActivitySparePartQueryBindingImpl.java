/*
 * Resolves the spare part query layout into the base-class fields in a single tree walk.
 * sViewsWithIds tells mapBindings which index each id occupies in a nine-element array. The
 * private constructor casts indices 1 to 8 to their widget types and keeps index 0 as the
 * LinearLayout root. No variables or observed fields exist, so the dirty flag only records whether
 * a rebind was requested and executeBindings just clears it.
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
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** Binding of layout/activity_spare_part_query: slot 0 is the root, the views with ids follow; no variables. */
public class ActivitySparePartQueryBindingImpl extends ActivitySparePartQueryBinding {

    private static final @Nullable ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final @Nullable SparseIntArray sViewsWithIds;
    static {
        // For example, R.id.etSearch is stored at index 4, and the private constructor casts that
        // element to EditText for the etSearch field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivBack, 1);
        sViewsWithIds.put(R.id.refreshLayout, 2);
        sViewsWithIds.put(R.id.btnSearch, 3);
        sViewsWithIds.put(R.id.etSearch, 4);
        sViewsWithIds.put(R.id.ivClear, 5);
        sViewsWithIds.put(R.id.ll_search_type, 6);
        sViewsWithIds.put(R.id.recyclerView, 7);
        sViewsWithIds.put(R.id.tvSearchType, 8);
    }
    private final @NonNull LinearLayout mboundView0;
    /**
     * Starts as all ones, so pending work is reported even before the constructor's invalidateAll
     * sets it to 0x1L.
     */
    private long mDirtyFlags = -1L;

    public ActivitySparePartQueryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine elements hold the root and eight views; the order in sViewsWithIds must match the
        // casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivitySparePartQueryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (SmartRefreshLayout) bindings[2], (Button) bindings[3], (EditText) bindings[4], (ImageView) bindings[5], (LinearLayout) bindings[6], (RecyclerView) bindings[7], (TextView) bindings[8]);
        // A root element other than LinearLayout would make this cast throw ClassCastException.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Associates this binding with the root view after its plain tag has been cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings, which clears the bit set just before.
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
        // No variable is stored, because the layout declares none.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so change notifications are never acted on.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is written to views; only the pending state is reset.
            mDirtyFlags = 0;
        }
    }
}
