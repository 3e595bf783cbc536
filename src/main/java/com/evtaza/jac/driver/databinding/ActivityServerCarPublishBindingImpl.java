/*
 * Binds the car publish layout to typed views. A static map assigns 21 view IDs to slots 2 to 22
 * of the array that mapBindings fills. Slot 0 is the root LinearLayout, and slot 1, which the map
 * doesn't fill, may hold an included title view. The constructor passes the views to
 * ActivityServerCarPublishBinding in that class's parameter order and wraps slot 1 in its own
 * nested binding. A single dirty-flag field drives the rebind cycle: invalidateAll sets it,
 * executeBindings clears it, and hasPendingBindings reports whether it is non-zero.
 */
package com.evtaza.jac.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evtaza.jac.driver.R;
import com.evtaza.jac.driver.view.CounterView;

public class ActivityServerCarPublishBindingImpl extends ActivityServerCarPublishBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each index must match a cast in the private constructor; for example, 22 is cast to the
        // btnConfirm TextView and 16 to counterVolume.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llView, 2);
        sViewsWithIds.put(R.id.rlCarType, 3);
        sViewsWithIds.put(R.id.rlCarLength, 4);
        sViewsWithIds.put(R.id.rlFreeCycle, 5);
        sViewsWithIds.put(R.id.llFreeCycle, 6);
        sViewsWithIds.put(R.id.tvFreeCycle, 7);
        sViewsWithIds.put(R.id.rlStartTime, 8);
        sViewsWithIds.put(R.id.tvStartTime, 9);
        sViewsWithIds.put(R.id.rlEndTime, 10);
        sViewsWithIds.put(R.id.tvEndTime, 11);
        sViewsWithIds.put(R.id.rlLocationArea, 12);
        sViewsWithIds.put(R.id.llLocationArea, 13);
        sViewsWithIds.put(R.id.tvLocationArea, 14);
        sViewsWithIds.put(R.id.counterWeight, 15);
        sViewsWithIds.put(R.id.counterVolume, 16);
        sViewsWithIds.put(R.id.rlSeekArea, 17);
        sViewsWithIds.put(R.id.llSeekArea, 18);
        sViewsWithIds.put(R.id.tvSeekArea, 19);
        sViewsWithIds.put(R.id.tvGoodsNotPulled, 20);
        sViewsWithIds.put(R.id.etGoodsNotPulled, 21);
        sViewsWithIds.put(R.id.btnConfirm, 22);
    }
    /**
     * Stays null when the layout supplied no view in slot 1.
     */
    @Nullable
    private final CommonTitleActionBarWithInputBinding mboundView0;
    @NonNull
    private final LinearLayout mboundView01;

    public ActivityServerCarPublishBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 23 covers slots 0 through 22.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityServerCarPublishBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's alphabetical parameter order rather than index order.
        // btnConfirm comes first from slot 22, and tvStartTime comes last from slot 9.
        super(bindingComponent, root, 0
            , (TextView) bindings[22]
            , (CounterView) bindings[16]
            , (CounterView) bindings[15]
            , (EditText) bindings[21]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[18]
            , (LinearLayout) bindings[2]
            , (RecyclerView) bindings[4]
            , (RecyclerView) bindings[3]
            , (RelativeLayout) bindings[10]
            , (RelativeLayout) bindings[5]
            , (RelativeLayout) bindings[12]
            , (RelativeLayout) bindings[17]
            , (RelativeLayout) bindings[8]
            , (TextView) bindings[11]
            , (TextView) bindings[7]
            , (TextView) bindings[20]
            , (TextView) bindings[14]
            , (TextView) bindings[19]
            , (TextView) bindings[9]
            );
        Object titleView = bindings[1];
        // Wraps the included title view in a nested CommonTitleActionBarWithInputBinding. If slot
        // 1 is empty, the field is left null instead of failing.
        this.mboundView0 = titleView != null ? CommonTitleActionBarWithInputBinding.bind((View) titleView) : null;
        this.mboundView01 = (LinearLayout) bindings[0];
        // Clears the root view's tag before setRootTag attaches this binding to root.
        this.mboundView01.setTag(null);
        setRootTag(root);
        // The field initializer sets every bit; this call narrows the flags to 1 and schedules the
        // first rebind.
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
            // There are no expressions to evaluate, so executing only clears the flag.
            // hasPendingBindings then returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
