/*
 * Concrete binding for the car goods help layout: it maps views into a four-slot array, hands the
 * tab layout and pager to the superclass, and tracks one dirty flag. setVariable keeps nothing and
 * executeBindings only clears the flag, so a rebind writes nothing into the views; the flag only
 * drives hasPendingBindings.
 */
package com.evtaza.jac.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.evtaza.jac.driver.R;
import com.google.android.material.tabs.TabLayout;

/**
 * 车货帮助页面 ViewBinding 实现类
 */
public class ActivityCarGoodsHelpBindingImpl extends ActivityCarGoodsHelpBinding  {

    private static final @Nullable ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final @Nullable SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 2 and 3 get the views with these ids; slot 0 holds the root, and slot 1 is not
        // listed here.
        sViewsWithIds.put(R.id.tabLayout, 2);
        sViewsWithIds.put(R.id.viewPager, 3);
    }
    // views
    private final @NonNull LinearLayout mboundView01;
    private final @Nullable CommonTitleActionBarBinding mboundView0;
    /**
     * Starts at -1 so the binding counts as pending even before the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ActivityCarGoodsHelpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityCarGoodsHelpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TabLayout) bindings[2], (ViewPager2) bindings[3]);
        // When slot 1 holds a view it is wrapped as a CommonTitleActionBarBinding; otherwise this
        // field stays null.
        this.mboundView0 = bindings[1] != null ? CommonTitleActionBarBinding.bind((View) bindings[1]) : null;
        this.mboundView01 = (LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any non-zero value means pending work; 0x1 is the only bit this class sets.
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
        // Reports every variable id as accepted without storing the value; no field of this class
        // reads it.
        return true;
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
}
