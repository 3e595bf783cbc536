/*
 * Concrete binding for layout_test_drive_shop. mapBindings fills a 12-element array with the root
 * at index 0 and each id listed in sViewsWithIds at its index, and the private constructor casts
 * indexes 1 to 11 into the parent's fields. No variables or observables exist, so invalidateAll
 * sets a single pending bit and executeBindings just clears it.
 */
package com.evtaza.jac.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtaza.jac.driver.R;

public class LayoutTestDriveShopBindingImpl extends LayoutTestDriveShopBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Resource ids use underscores while the fields are camelCase. The index, not the name,
        // links each id to its constructor argument, so the indexes here must match the cast order
        // in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_shop, 1);
        sViewsWithIds.put(R.id.iv_shop_call, 2);
        sViewsWithIds.put(R.id.iv_shop_navi, 3);
        sViewsWithIds.put(R.id.ll_shop_detail, 4);
        sViewsWithIds.put(R.id.tv_all_shop, 5);
        sViewsWithIds.put(R.id.tv_not_get_location, 6);
        sViewsWithIds.put(R.id.tv_open_location, 7);
        sViewsWithIds.put(R.id.tv_open_time, 8);
        sViewsWithIds.put(R.id.tv_order_drive, 9);
        sViewsWithIds.put(R.id.tv_shop_address, 10);
        sViewsWithIds.put(R.id.tv_shop_name, 11);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutTestDriveShopBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 entries: index 0 plus the 11 mapped ids; the count must exceed the largest index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LayoutTestDriveShopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag and then calling setRootTag(root) leaves this binding as the
        // root's lookup tag.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // Every variable id is reported as set, though nothing is stored.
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
            mDirtyFlags = 0;
        }
    }
    /**
     * All 64 bits are set, the same value as -1L. Although declared last, this initializer runs
     * before the constructor body, so the constructor's invalidateAll still leaves 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
