/*
 * Concrete binding for activity_server_car_source_detail: mapBindings fills 25 slots by the ids in
 * sViewsWithIds. The private constructor hands slots 1 to 24 to
 * ActivityServerCarSourceDetailBinding and keeps slot 0 as the root LinearLayout. Slot 7, the view
 * with id title, is wrapped into a CommonTitleActionBarBinding rather than cast. The remaining
 * logic is a single dirty flag: invalidateAll sets it and requests a rebind, executeBindings
 * clears it without touching any view, and hasPendingBindings reads it under the same lock.
 */
package com.evtaza.jac.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtaza.jac.driver.R;

public class ActivityServerCarSourceDetailBindingImpl extends ActivityServerCarSourceDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // sIncludes is null, so title is mapped like any other id'd view and is converted to its
        // own binding in the constructor.
        sIncludes = null;
        // Index 0 stays free for the root, so ids start at 1; for example tvWarning at 24 is the
        // last slot and the last constructor argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivAvatar, 1);
        sViewsWithIds.put(R.id.ivCall, 2);
        sViewsWithIds.put(R.id.ivCarSourceIcon, 3);
        sViewsWithIds.put(R.id.ll_icon, 4);
        sViewsWithIds.put(R.id.rl_location_container, 5);
        sViewsWithIds.put(R.id.rl_userMessage, 6);
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.tv_car_info_label, 8);
        sViewsWithIds.put(R.id.tv_car_source_range, 9);
        sViewsWithIds.put(R.id.tv_car_source_title, 10);
        sViewsWithIds.put(R.id.tvCarType, 11);
        sViewsWithIds.put(R.id.tv_create_time, 12);
        sViewsWithIds.put(R.id.tvFreeTime, 13);
        sViewsWithIds.put(R.id.tvFreeTimeTitle, 14);
        sViewsWithIds.put(R.id.tvGoodsNotPulled, 15);
        sViewsWithIds.put(R.id.tvGoodsNotPulledTitle, 16);
        sViewsWithIds.put(R.id.tvLoadCapacity, 17);
        sViewsWithIds.put(R.id.tvLoadCapacityVolume, 18);
        sViewsWithIds.put(R.id.tv_location, 19);
        sViewsWithIds.put(R.id.tvSeekArea, 20);
        sViewsWithIds.put(R.id.tvSeekAreaLabel, 21);
        sViewsWithIds.put(R.id.tvSeekAreaSubLabel, 22);
        sViewsWithIds.put(R.id.tv_user_name, 23);
        sViewsWithIds.put(R.id.tvWarning, 24);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityServerCarSourceDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 slots: the root plus the 24 ids listed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivityServerCarSourceDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts each slot to the view type the superclass expects, in the same order, and passes 0
        // observed fields. Slot 7 becomes CommonTitleActionBarBinding.bind of that view when it
        // was found and null when it was not, so the title argument can be null.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , bindings[7] != null ? com.evtaza.jac.driver.databinding.CommonTitleActionBarBinding.bind((View) bindings[7]) : null
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag after mapping; setRootTag then attaches this binding to the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves one dirty bit set so that the first executeBindings still runs.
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
            // True from construction until executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables: nothing is stored, and true is returned whatever the id.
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
            // Only resets the flag; there are no binding expressions to apply.
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits are set at first; invalidateAll in the constructor lowers the value to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
