/*
 * Concrete binding for frament_no_truck_main that maps the inflated tree into a nine-slot array
 * and passes the slots to the superclass constructor, keeping the two included-layout bindings as
 * observed children. A single dirty-flag word, guarded by the instance lock, records whether a
 * rebind is pending. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each
 * act on this binding and then forward to both included bindings. onFieldChange sets a flag bit
 * only when an included binding reports that all of its fields changed.
 */
package com.evtaza.jac.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FramentNoTruckMainBindingImpl extends FramentNoTruckMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots in total; slot 1, the inner LinearLayout, hosts the two includes, which are
        // placed at slots 2 (test drive) and 3 (buy truck).
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"layout_test_drive_shop", "layout_buy_truck_help"},
            new int[] {2, 3},
            new int[] { com.evtaza.jac.driver.R.layout.layout_test_drive_shop,
                            com.evtaza.jac.driver.R.layout.layout_buy_truck_help});
        // Views with ids take slots 4 to 8; slot 0 is the root itself and needs no id entry.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.evtaza.jac.driver.R.id.nestedScrollView, 4);
        sViewsWithIds.put(com.evtaza.jac.driver.R.id.viewpager_truck, 5);
        sViewsWithIds.put(com.evtaza.jac.driver.R.id.ll_top_nav, 6);
        sViewsWithIds.put(com.evtaza.jac.driver.R.id.tl_truck, 7);
        sViewsWithIds.put(com.evtaza.jac.driver.R.id.tv_all, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FramentNoTruckMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills an Object[9] using sIncludes and sViewsWithIds,
        // which the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FramentNoTruckMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 reserves one observer slot per included binding, matching cases 0
        // and 1 in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (com.google.android.material.tabs.TabLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (com.evtaza.jac.driver.databinding.LayoutBuyTruckHelpBinding) bindings[3]
            , (com.evtaza.jac.driver.databinding.LayoutTestDriveShopBinding) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[5]
            );
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // Clearing the tags on the unnamed LinearLayout and the root SwipeRefreshLayout removes
        // the markers used during inflation.
        this.mboundView1.setTag(null);
        this.refreshLayout.setTag(null);
        // Registering the includes as contained bindings lets this binding observe them and run
        // their pending bindings.
        setContainedBinding(this.viewBuyTruck);
        setContainedBinding(this.viewTestDrive);
        setRootTag(root);
        // Schedules the first bind, so a fresh instance reports pending bindings until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR replaces any earlier bits with 0x4, the bit that
                // the flag mapping below lists as null.
                mDirtyFlags = 0x4L;
        }
        viewTestDrive.invalidateAll();
        viewBuyTruck.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True when this binding has dirty bits or either include still has work; for example,
            // 0x2 alone returns true before the children are checked.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (viewTestDrive.hasPendingBindings()) {
            return true;
        }
        if (viewBuyTruck.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The lifecycle owner is forwarded so both includes use the same owner as this binding.
        viewTestDrive.setLifecycleOwner(lifecycleOwner);
        viewBuyTruck.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is viewBuyTruck and slot 1 is viewTestDrive; any other id returns false without
        // marking anything.
        switch (localFieldId) {
            case 0 :
                return onChangeViewBuyTruck((com.evtaza.jac.driver.databinding.LayoutBuyTruckHelpBinding) object, fieldId);
            case 1 :
                return onChangeViewTestDrive((com.evtaza.jac.driver.databinding.LayoutTestDriveShopBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewBuyTruck(com.evtaza.jac.driver.databinding.LayoutBuyTruckHelpBinding ViewBuyTruck, int fieldId) {
        // field id 0 means every field changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewTestDrive(com.evtaza.jac.driver.databinding.LayoutTestDriveShopBinding ViewTestDrive, int fieldId) {
        // field id 0 means every field changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the children run, so a change that arrives during the child
            // bindings can set a fresh bit and trigger another pass.
            mDirtyFlags = 0;
        }
        // Test drive bindings execute before buy truck bindings.
        executeBindingsOn(viewTestDrive);
        executeBindingsOn(viewBuyTruck);
    }
    /**
     * Starts as all ones, but the constructor's invalidateAll replaces it with 0x4 before any bind
     * happens.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewBuyTruck
        flag 1 (0x2L): viewTestDrive
        flag 2 (0x4L): null
    flag mapping end*/
}
