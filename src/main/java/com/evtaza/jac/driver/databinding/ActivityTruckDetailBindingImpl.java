/*
 * Concrete binding for activity_truck_detail. mapBindings walks the root view once and fills a
 * fifteen-slot array; the private constructor casts slots 1 to 14 into the parent's fields and
 * keeps slot 0, the root LinearLayout. The layout has no variables or expressions, so the binding
 * state is one dirty flag guarded by the instance monitor. invalidateAll sets the flag and asks
 * for a rebind, hasPendingBindings reports it, and executeBindings clears it.
 */
package com.evtaza.jac.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtaza.jac.driver.R;

public class ActivityTruckDetailBindingImpl extends ActivityTruckDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots are numbered in the same alphabetical order as the parent's constructor
        // parameters, so slot n feeds the n-th view argument. For example, R.id.player_view sits
        // in slot 10 and is cast to PlayerView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.banner, 1);
        sViewsWithIds.put(R.id.cons_video, 2);
        sViewsWithIds.put(R.id.introduce_recyclerview, 3);
        sViewsWithIds.put(R.id.ivBack, 4);
        sViewsWithIds.put(R.id.iv_official_area_one, 5);
        sViewsWithIds.put(R.id.iv_official_area_three, 6);
        sViewsWithIds.put(R.id.iv_official_area_two, 7);
        sViewsWithIds.put(R.id.iv_video_control, 8);
        sViewsWithIds.put(R.id.iv_video_cover, 9);
        sViewsWithIds.put(R.id.player_view, 10);
        sViewsWithIds.put(R.id.tv_buy_car, 11);
        sViewsWithIds.put(R.id.tv_official_more, 12);
        sViewsWithIds.put(R.id.tv_test_drive, 13);
        sViewsWithIds.put(R.id.tv_title, 14);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityTruckDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the root's slot 0 plus the fourteen ids in slots 1 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityTruckDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, so no observable fields are watched. Each cast index
        // must match the slot assigned in the static block, or the wrong view lands in a field or
        // a ClassCastException is thrown.
        super(bindingComponent, root, 0
            , (com.youth.banner.Banner) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Sets the root view's tag to null once mapBindings has finished with it, before
        // setRootTag records this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned, so the rebind it requests finds the binding fully
        // built.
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
        // Accepts any variable id and value and stores nothing, as the layout declares no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to evaluate, so clearing the flags is all a rebind does;
            // hasPendingBindings stays false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    /**
     * Set to all bits before the constructor body runs; invalidateAll there narrows it to 0x1, the
     * only flag this layout uses.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
