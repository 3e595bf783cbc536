/*
 * Builds ActivityAddCarBinding from a view tree by mapping each id of activity_add_car to a fixed
 * slot and casting the slots into the base-class fields. The constructor runs mapBindings once and
 * passes slots 1 to 17 to the superclass. It keeps slot 0 as the root LinearLayout, tags the root
 * with this binding and requests a rebind. The dirty flag is the only state the rebind cycle uses:
 * invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it, each under the
 * binding's own lock.
 */
package com.evtaza.jac.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtaza.jac.driver.R;

public class ActivityAddCarBindingImpl extends ActivityAddCarBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers here must match the indexes cast in the private constructor. A new view id
        // needs a put with the next number and a larger array size passed to mapBindings.
        sViewsWithIds.put(R.id.checkbox, 1);
        sViewsWithIds.put(R.id.et_carEngine, 2);
        sViewsWithIds.put(R.id.ivBack, 3);
        sViewsWithIds.put(R.id.iv_fp, 4);
        sViewsWithIds.put(R.id.iv_fp_pic, 5);
        sViewsWithIds.put(R.id.iv_xsz, 6);
        sViewsWithIds.put(R.id.iv_xsz_pic, 7);
        sViewsWithIds.put(R.id.ll_fp, 8);
        sViewsWithIds.put(R.id.ll_msg_xsz, 9);
        sViewsWithIds.put(R.id.ll_xsz, 10);
        sViewsWithIds.put(R.id.tvBrand, 11);
        sViewsWithIds.put(R.id.tvCarCode, 12);
        sViewsWithIds.put(R.id.tv_car_color, 13);
        sViewsWithIds.put(R.id.tvCarType, 14);
        sViewsWithIds.put(R.id.tvConfirm, 15);
        sViewsWithIds.put(R.id.tv_protocol, 16);
        sViewsWithIds.put(R.id.tv_vin, 17);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAddCarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 18 is slot 0 for the root plus 17 id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityAddCarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable fields, which is why onFieldChange never has a field to
        // react to. A cast throws ClassCastException if a layout id names a view of another type.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the root carried for mapBindings before setRootTag stores this binding on
        // the root view.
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
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
