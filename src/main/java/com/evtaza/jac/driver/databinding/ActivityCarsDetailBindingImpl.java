/*
 * Concrete binding for activity_cars_detail. It maps seventeen ids to array slots and walks the
 * tree once to fill an 18-slot array. Slots 1 to 17 are cast into the parent's view fields, and
 * slot 0, the LinearLayout root, is kept here. Construction then tags the root with this binding
 * and schedules one pass; without variables, that pass only resets the dirty flags.
 */
package com.evtaza.jac.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtaza.jac.driver.R;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** Binding of layout/activity_cars_detail: slot 0 is the root, the views with ids follow; no variables. */
public class ActivityCarsDetailBindingImpl extends ActivityCarsDetailBinding {

    private static final @Nullable ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final @Nullable SparseIntArray sViewsWithIds;
    static {
        // Built once when the class loads and shared by every instance. The slot numbers must stay
        // in step with the bindings[] indices in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivAvatar, 1);
        sViewsWithIds.put(R.id.ivCall, 2);
        sViewsWithIds.put(R.id.rl_userMessage, 3);
        sViewsWithIds.put(R.id.tvCarType, 4);
        sViewsWithIds.put(R.id.tv_create_time, 5);
        sViewsWithIds.put(R.id.tvGoodsNotPulled, 6);
        sViewsWithIds.put(R.id.tvSeekArea, 7);
        sViewsWithIds.put(R.id.tv_user_name, 8);
        sViewsWithIds.put(R.id.tv_car_source_title, 9);
        sViewsWithIds.put(R.id.tv_car_info_label, 10);
        sViewsWithIds.put(R.id.tvFreeTimeTitle, 11);
        sViewsWithIds.put(R.id.tvFreeTime, 12);
        sViewsWithIds.put(R.id.tvLoadCapacity, 13);
        sViewsWithIds.put(R.id.tvLoadCapacityVolume, 14);
        sViewsWithIds.put(R.id.tvSeekAreaLabel, 15);
        sViewsWithIds.put(R.id.tvSeekAreaSubLabel, 16);
        sViewsWithIds.put(R.id.tvGoodsNotPulledTitle, 17);
    }
    private final @NonNull LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ActivityCarsDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the root slot plus the seventeen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private ActivityCarsDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[2], (RelativeLayout) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[13], (TextView) bindings[14], (TextView) bindings[15], (TextView) bindings[16], (TextView) bindings[17]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag before setRootTag stores this binding there.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks bit 0 dirty and requests a rebind, so hasPendingBindings stays true until the
        // first executeBindings.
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
        // Returns true for any variable id while storing nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to apply; clearing the flags makes hasPendingBindings false again.
            mDirtyFlags = 0;
        }
    }
}
