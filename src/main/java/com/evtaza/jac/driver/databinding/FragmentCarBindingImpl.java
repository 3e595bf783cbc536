/*
 * Supplies the concrete binding for fragment_car. It maps the inflated tree into an 18-slot array,
 * hands slots 1 to 17 to FragmentCarBinding in that order, and keeps slot 0, the LinearLayout
 * root, for itself. After construction the view references never change. The only state is
 * mDirtyFlags, guarded by synchronizing on this, which invalidateAll sets, hasPendingBindings
 * reads and executeBindings clears.
 */
package com.evtaza.jac.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.evtaza.jac.driver.R;
import com.evtaza.jac.driver.modules.car.fragment.view.DriveDataCardView;
import com.evtaza.jac.driver.modules.car.fragment.view.TopBarView;
import com.evtaza.jac.driver.modules.car.fragment.view.VechileAirView;
import com.evtaza.jac.driver.modules.car.fragment.view.VechileCommonView;
import com.evtaza.jac.driver.modules.car.fragment.view.VechileControlView;
import com.evtaza.jac.driver.modules.car.fragment.view.VechileImgView;
import com.evtaza.jac.driver.modules.car.fragment.view.VechileOtherView;
import com.evtaza.jac.driver.modules.car.fragment.view.VechileSourceView;
import com.evtaza.jac.driver.modules.car.fragment.view.VechileToolView;
import com.evtaza.jac.driver.modules.car.fragment.view.VechileWisdomView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 爱车页面 DataBinding（实现类）
 */
public class FragmentCarBindingImpl extends FragmentCarBinding  {

    /**
     * There are no included layouts, so mapBindings has no nested bindings to create.
     */
    private static final @Nullable ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final @Nullable SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root view; the views with ids follow from slot 1.
        sViewsWithIds.put(R.id.driveDataCardView, 1);
        sViewsWithIds.put(R.id.driveImgView, 2);
        sViewsWithIds.put(R.id.iv_maintenance_close, 3);
        sViewsWithIds.put(R.id.ll_maintenance_reminder, 4);
        sViewsWithIds.put(R.id.ll_points_tip, 5);
        sViewsWithIds.put(R.id.refreshLayout, 6);
        sViewsWithIds.put(R.id.top_bar, 7);
        sViewsWithIds.put(R.id.tv_click_to_receive, 8);
        sViewsWithIds.put(R.id.tv_maintenance_content, 9);
        sViewsWithIds.put(R.id.tv_points_number, 10);
        sViewsWithIds.put(R.id.vechileAirView, 11);
        sViewsWithIds.put(R.id.vechileCommonView, 12);
        sViewsWithIds.put(R.id.vechileControlView, 13);
        sViewsWithIds.put(R.id.vechileOtherView, 14);
        sViewsWithIds.put(R.id.vechileSourceView, 15);
        sViewsWithIds.put(R.id.vechileToolView, 16);
        sViewsWithIds.put(R.id.vechileWisdomView, 17);
    }
    // views
    private final @NonNull LinearLayout mboundView0;
    /**
     * -1L has all 64 bits set, so the binding counts as pending from the moment it exists until
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public FragmentCarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is one root slot plus the 17 ids put into sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private FragmentCarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here the slot order matches the superclass parameter order, slots 1 through 17.
        super(bindingComponent, root, 0, (DriveDataCardView) bindings[1], (VechileImgView) bindings[2], (ImageView) bindings[3], (LinearLayout) bindings[4], (LinearLayout) bindings[5], (SmartRefreshLayout) bindings[6], (TopBarView) bindings[7], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[10], (VechileAirView) bindings[11], (VechileCommonView) bindings[12], (VechileControlView) bindings[13], (VechileOtherView) bindings[14], (VechileSourceView) bindings[15], (VechileToolView) bindings[16], (VechileWisdomView) bindings[17]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so the library can find it from the view later.
        setRootTag(root);
        // Marks the flags dirty and schedules a rebind; executeBindings then only resets the
        // flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1L is the only flag used; any non-zero value makes hasPendingBindings return true.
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
        // Stores nothing and reports true for every variable id.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so no change ever asks
        // for a rebind.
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
