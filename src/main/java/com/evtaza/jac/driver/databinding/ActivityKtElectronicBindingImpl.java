/*
 * Builds the activity_kt_electronic binding from one mapBindings pass over the inflated tree:
 * slots 1 to 11 go to the parent constructor, and slot 0, the LinearLayout root, is kept here.
 * Nothing in the layout is bound, so the only state is one dirty bit that invalidateAll sets and
 * executeBindings clears.
 */
package com.evtaza.jac.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtaza.jac.driver.R;

public class ActivityKtElectronicBindingImpl extends ActivityKtElectronicBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. For example, R.id.cb_notify goes to
        // slot 5, which the private constructor casts to Switch and passes as cbNotify, so these
        // numbers must stay in step with the argument order there.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivBack, 1);
        sViewsWithIds.put(R.id.a_map_view, 2);
        sViewsWithIds.put(R.id.btn_save_create, 3);
        sViewsWithIds.put(R.id.cb_electronic, 4);
        sViewsWithIds.put(R.id.cb_notify, 5);
        sViewsWithIds.put(R.id.edt_distance, 6);
        sViewsWithIds.put(R.id.rll_center_point, 7);
        sViewsWithIds.put(R.id.rll_distance, 8);
        sViewsWithIds.put(R.id.rll_notify, 9);
        sViewsWithIds.put(R.id.tv_center_point, 10);
        sViewsWithIds.put(R.id.ll_bottom_panel, 11);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityKtElectronicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and fills 12 slots: slot 0 for the root and 1 to 11 for
        // the ids above. A view missing from the tree leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityKtElectronicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.amap.api.maps.MapView) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.Switch) bindings[4]
            , (android.widget.Switch) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that marked the root for mapping; setRootTag then records this binding on
        // the root view so it can be looked up from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and schedules the first rebind, so hasPendingBindings reports true
        // until executeBindings runs.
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
    /**
     * Starts with all bits set (-1). Field initializers run right after super() returns, so the
     * constructor's later invalidateAll call narrows this to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
