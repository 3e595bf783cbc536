/*
 * Connects activity_person_msg's views to the fields of ActivityPersonMsgBinding and tracks
 * whether a rebind is pending; it has no variables or observed fields to bind. The public
 * constructor has the library map the inflated hierarchy into a slot array using sViewsWithIds.
 * The private constructor then casts each slot into the superclass fields and keeps slot 0 as the
 * root. A single dirty flag is the only state: invalidateAll sets it, executeBindings clears it,
 * and hasPendingBindings reads it under the same lock.
 */
package com.evtaza.jac.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtaza.jac.driver.R;

public class ActivityPersonMsgBindingImpl extends ActivityPersonMsgBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is kept for
        // the root, so the ids start at 1; for example R.id.save goes to slot 10, which the
        // constructor casts to TextView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivBack, 1);
        sViewsWithIds.put(R.id.ivIcon, 2);
        sViewsWithIds.put(R.id.ll_birth_setting2, 3);
        sViewsWithIds.put(R.id.rl_area, 4);
        sViewsWithIds.put(R.id.rl_driving, 5);
        sViewsWithIds.put(R.id.rl_hobby, 6);
        sViewsWithIds.put(R.id.rl_nick_name, 7);
        sViewsWithIds.put(R.id.rl_sex, 8);
        sViewsWithIds.put(R.id.rl_signature, 9);
        sViewsWithIds.put(R.id.save, 10);
        sViewsWithIds.put(R.id.tv_area, 11);
        sViewsWithIds.put(R.id.tv_birth, 12);
        sViewsWithIds.put(R.id.tv_birth_setting, 13);
        sViewsWithIds.put(R.id.tv_birth_tit, 14);
        sViewsWithIds.put(R.id.tv_driving, 15);
        sViewsWithIds.put(R.id.tv_hobby, 16);
        sViewsWithIds.put(R.id.tv_nickName, 17);
        sViewsWithIds.put(R.id.tv_sex, 18);
        sViewsWithIds.put(R.id.tv_signature, 19);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityPersonMsgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 20 slots, one more than the 19 ids listed, so that index 0 can hold the root
        // LinearLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityPersonMsgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed local fields. The slot order must match the superclass constructor's
        // parameter order, and a view of another type in any slot fails here with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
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
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag after mapping; setRootTag then attaches this binding to the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that a first executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used; requestRebind then schedules executeBindings, which clears
                // it.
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
        // Only clears the dirty flag; no view is written, since the layout has no expressions.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll lowers it to 0x1 right away.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
