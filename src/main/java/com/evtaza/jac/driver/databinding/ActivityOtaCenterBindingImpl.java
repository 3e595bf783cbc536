/*
 * Concrete binding for activity_ota_center with a RelativeLayout root. A static table maps
 * seventeen view ids to slots 1 to 17, and mapBindings fills an 18-entry array from the view tree
 * with the root in slot 0. The private constructor casts each slot and passes the slots to
 * ActivityOtaCenterBinding by position, so the table, the casts and the superclass parameters must
 * stay in step. No variables are bound, so invalidateAll sets a single dirty bit and
 * executeBindings only clears it.
 */
package com.evtaza.jac.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtaza.jac.driver.R;

public class ActivityOtaCenterBindingImpl extends ActivityOtaCenterBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings gets null for them.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers here decide which array entry each view lands in; slot 0 is kept for the
        // root, read at 598.
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_record, 2);
        sViewsWithIds.put(R.id.id_car_num, 3);
        sViewsWithIds.put(R.id.id_isNew, 4);
        sViewsWithIds.put(R.id.id_update_tips, 5);
        sViewsWithIds.put(R.id.id_content_layout, 6);
        sViewsWithIds.put(R.id.id_content, 7);
        sViewsWithIds.put(R.id.id_tips, 8);
        sViewsWithIds.put(R.id.allButtons, 9);
        sViewsWithIds.put(R.id.btn_immediate_update, 10);
        sViewsWithIds.put(R.id.btn_scheduled_update, 11);
        sViewsWithIds.put(R.id.tvCancel, 12);
        sViewsWithIds.put(R.id.id_layout_know, 13);
        sViewsWithIds.put(R.id.btn_check, 14);
        sViewsWithIds.put(R.id.id_layout_have_time, 15);
        sViewsWithIds.put(R.id.tv_appointment_time, 16);
        sViewsWithIds.put(R.id.btn_cancle, 17);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ActivityOtaCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the seventeen mapped ids plus the root slot, so every slot number in sViewsWithIds
        // stays within the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityOtaCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the superclass in its parameter order, not in slot order: slot 9, mapped
        // from R.id.allButtons, comes first as allButtons, and slot 17, mapped from
        // R.id.btn_cancle, comes second as btnCancle.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.Button) bindings[17]
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            );
        // The root is cast to RelativeLayout; a layout whose root is another type would fail here
        // with a ClassCastException.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared after mapping, then setRootTag stores this binding on the root
        // view so the library can find it from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, so a first executeBindings pass is
        // scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x1 covers everything because the layout has no variables.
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
        // Accepts every variableId and returns true without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, which matches the local field count of 0 given to the
        // superclass.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting the flag is the whole pass; afterwards hasPendingBindings returns false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts as all ones, then the constructor's call to invalidateAll, which runs after this
     * initializer, sets it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
