/*
 * Supplies the concrete activity_electronic binding. A static table maps twelve view ids to slots
 * 1 to 12 of an array, and mapBindings fills that array from the root view, with the root itself
 * in slot 0. The private constructor then casts each slot into the parent's fields. No variables
 * or observed fields exist, so a binding pass only clears mDirtyFlags. That flag is the one piece
 * of state shared by invalidateAll, hasPendingBindings and executeBindings, always under the
 * instance lock.
 */
package com.evtaza.jac.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.amap.api.maps.MapView;
import com.evtaza.jac.driver.R;

public class ActivityElectronicBindingImpl extends ActivityElectronicBinding {

    /**
     * Null, so mapBindings gets no included layouts to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;


    /**
     * Maps a view id to its slot in the bindings array; slot 0 is absent because the root fills
     * it.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.a_map_view, 1);
        sViewsWithIds.put(R.id.rll_cur_car, 2);
        sViewsWithIds.put(R.id.cb_electronic, 3);
        sViewsWithIds.put(R.id.rll_center_point, 4);
        sViewsWithIds.put(R.id.tv_center_point, 5);
        sViewsWithIds.put(R.id.rll_distance, 6);
        sViewsWithIds.put(R.id.edt_distance, 7);
        sViewsWithIds.put(R.id.rll_notify, 8);
        sViewsWithIds.put(R.id.cb_notify, 9);
        sViewsWithIds.put(R.id.btn_save_create, 10);
        sViewsWithIds.put(R.id.title, 11);
        sViewsWithIds.put(R.id.iv_back, 12);
    }

    public ActivityElectronicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array length: the root at slot 0 plus the twelve ids at slots 1 to 12. Adding
        // an id with a higher slot needs this count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityElectronicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type of the matching parent parameter, so slot numbers and
        // parameter order must agree. For example, slot 1, filled from a_map_view, becomes
        // aMapView, and slot 0 becomes layoutZong. The 0 is the number of observed local fields.
        super(bindingComponent, root, 0
            , (com.amap.api.maps.MapView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.Switch) bindings[3]
            , (android.widget.Switch) bindings[9]
            , (android.widget.EditText) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the root's tag before setRootTag records this binding on the root view.
        this.layoutZong.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so a first pass runs after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means pending work; 0x1 is the only bit this class sets.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock that invalidateAll and executeBindings use, so it
            // never sees a half-updated value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored: the method reports true for every id and value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so no change ever asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass; hasPendingBindings then returns false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
