/*
 * The concrete binding for activity_driving_assistant. A static table maps the tabLayout and
 * viewPager IDs to slots 2 and 3 of the array that mapBindings fills from the root. The
 * constructor takes the views out of that array: slot 0 is the root LinearLayout and slot 1 is an
 * included title bar, bound to CommonTitleActionBarBinding only when present. It declares no
 * variables, so executeBindings only clears the dirty flags.
 */
package com.evtaza.jac.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evtaza.jac.driver.R;

public class ActivityDrivingAssistantBindingImpl extends ActivityDrivingAssistantBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here must match the indexes the private constructor reads: 2 for the
        // TabLayout and 3 for the ViewPager2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tabLayout, 2);
        sViewsWithIds.put(R.id.viewPager, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    @Nullable
    private final com.evtaza.jac.driver.databinding.CommonTitleActionBarBinding mboundView0;

    public ActivityDrivingAssistantBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for an array of 4 slots, covering indexes 0 to 3 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityDrivingAssistantBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count, so no observable fields are registered.
        super(bindingComponent, root, 0
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[3]
            );
        // Slot 1 can be null when the hierarchy holds no view for it; mboundView0 is then left
        // null, which is why the field is @Nullable.
        this.mboundView0 = (bindings[1] != null) ? com.evtaza.jac.driver.databinding.CommonTitleActionBarBinding.bind((android.view.View) bindings[1]) : null;
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the root carried so mapBindings could find it.
        this.mboundView01.setTag(null);
        // Links this binding to the root view, so the binding can later be retrieved from the
        // view.
        setRootTag(root);
        // Runs last, after every field is set, so the requested rebind sees a complete object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single set bit marks all bindings stale; the field begins with all bits set
                // before this call replaces them with 0x1.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that invalidateAll and executeBindings use when
        // writing them.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for any variable ID.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields, every localFieldId falls to the default case and reports no
        // change.
        switch (localFieldId) {
            default: 
                return false;
        }
    }

    @Override
    public void executeBindings() {
        // There are no bound values to push to views, so running the bindings only marks them
        // clean.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
