/*
 * Concrete binding for activity_upgrade_record. It resolves the layout's views into a five-slot
 * array, passes slots 1 to 4 to the parent and keeps slot 0, the root LinearLayout. With no
 * variables or expressions, the binding's state is a single dirty flag under the instance monitor.
 * The constructor's invalidateAll sets that flag and requests a rebind, and executeBindings clears
 * it.
 */
package com.evtaza.jac.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.evtaza.jac.driver.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 升级记录页面 DataBinding（实现类）
 */
public class ActivityUpgradeRecordBindingImpl extends ActivityUpgradeRecordBinding  {

    /**
     * No included layouts are mapped, so mapBindings receives null here.
     */
    private static final @Nullable ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final @Nullable SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root view; the views with ids follow from slot 1.
        sViewsWithIds.put(R.id.ivBack, 1);
        sViewsWithIds.put(R.id.llEmpty, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.refreshLayout, 4);
    }
    // views
    private final @NonNull LinearLayout mboundView0;
    /**
     * Starts as all ones (-1L); the constructor's invalidateAll replaces it with 0x1, so the first
     * executeBindings sees only flag 0.
     */
    private long mDirtyFlags = -1L;

    public ActivityUpgradeRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the root slot plus the four ids mapped above; it must stay one more than the
        // highest slot number.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityUpgradeRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast indexes must match the slot numbers in the static block; the 0 tells
        // ViewDataBinding there are no observable fields to track.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (LinearLayout) bindings[2], (RecyclerView) bindings[3], (SmartRefreshLayout) bindings[4]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag is reset to null once mapping is done; setRootTag then records this
        // binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, so the first rebind is requested only after all fields are assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Returns true for any id without storing the value, because there is no variable to set.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No variables or expressions in this layout: executing only clears the flags.
            mDirtyFlags = 0;
        }
    }
}
