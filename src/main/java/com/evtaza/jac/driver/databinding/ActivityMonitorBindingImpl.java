/*
 * Concrete binding for activity_monitor. A static table maps each view id to a slot in the array
 * that mapBindings fills by walking the inflated tree, and the private constructor casts each slot
 * into the matching field of ActivityMonitorBinding. The layout has no observed fields, so binding
 * work reduces to one dirty-flag long: construction marks it dirty and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is still set. Every read
 * and write of that flag inside the methods runs under synchronized(this).
 */
package com.evtaza.jac.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evtaza.jac.driver.R;

public class ActivityMonitorBindingImpl extends ActivityMonitorBinding  {

    /**
     * Null because the layout includes no other layouts, so mapBindings has nothing to expand.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers run from 1 to 34, and slot 0 holds the root view, which is why mapBindings
        // is asked for 35 slots. For example, the view with R.id.a_map_view is stored in
        // bindings[1] and becomes aMapView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.a_map_view, 1);
        sViewsWithIds.put(R.id.lnl_zoom, 2);
        sViewsWithIds.put(R.id.iv_zoom_big, 3);
        sViewsWithIds.put(R.id.iv_zoom_small, 4);
        sViewsWithIds.put(R.id.location, 5);
        sViewsWithIds.put(R.id.car, 6);
        sViewsWithIds.put(R.id.mine, 7);
        sViewsWithIds.put(R.id.rll_cur_car, 8);
        sViewsWithIds.put(R.id.tv_car_number, 9);
        sViewsWithIds.put(R.id.tv_car_status, 10);
        sViewsWithIds.put(R.id.tv_car_location, 11);
        sViewsWithIds.put(R.id.tv_car_date, 12);
        sViewsWithIds.put(R.id.tv_speed, 13);
        sViewsWithIds.put(R.id.title_one, 14);
        sViewsWithIds.put(R.id.div_four, 15);
        sViewsWithIds.put(R.id.tv_cooling_water_tem, 16);
        sViewsWithIds.put(R.id.title_four, 17);
        sViewsWithIds.put(R.id.tv_rotation, 18);
        sViewsWithIds.put(R.id.title_two, 19);
        sViewsWithIds.put(R.id.div_five, 20);
        sViewsWithIds.put(R.id.tv_mileage_engine, 21);
        sViewsWithIds.put(R.id.title_five, 22);
        sViewsWithIds.put(R.id.three, 23);
        sViewsWithIds.put(R.id.tv_fuel_percent, 24);
        sViewsWithIds.put(R.id.title_three, 25);
        sViewsWithIds.put(R.id.div_six, 26);
        sViewsWithIds.put(R.id.tv_urea_level, 27);
        sViewsWithIds.put(R.id.title_six, 28);
        sViewsWithIds.put(R.id.my_location, 29);
        sViewsWithIds.put(R.id.mmlocation, 30);
        sViewsWithIds.put(R.id.iv_phone_local, 31);
        sViewsWithIds.put(R.id.title, 32);
        sViewsWithIds.put(R.id.iv_back, 33);
        sViewsWithIds.put(R.id.tvAllCar, 34);
    }

    public ActivityMonitorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings runs first, in the argument list, so the view array already exists when the
        // private constructor assigns the fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private ActivityMonitorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because nothing is observed. Each cast index must
        // agree with the slot set in sViewsWithIds; for example, slot 20 is div_five, so
        // bindings[20] becomes divFive.
        super(bindingComponent, root, 0
            , (com.amap.api.maps.MapView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[30]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[27]
            );
        // Clears the root view's own tag before setRootTag records this binding on the root view.
        this.layoutZong.setTag(null);
        setRootTag(root);
        // Leaves the flag set at construction, so the first scheduled pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there are no variables or fields to mark dirty
                // separately.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the all-ones start value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, a change notification never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the flag; no view values are written here, so the views keep whatever
            // the screen code sets on them.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
