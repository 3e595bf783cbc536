/*
 * Builds the goods-detail binding from an inflated view. The public constructor has mapBindings
 * collect 25 slots; the private one casts slots 1 to 24 into the parent's fields and keeps slot 0
 * as the root. The remaining methods share mDirtyFlags under the instance lock: invalidateAll sets
 * it and schedules a pass, executeBindings clears it, and hasPendingBindings reads it.
 */
package com.evtaza.jac.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtaza.jac.driver.R;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Binding of layout/activity_goods_detail: slot 0 is the root, the views with ids follow; no variables. */
public class ActivityGoodsDetailBindingImpl extends ActivityGoodsDetailBinding {

    private static final @Nullable ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final @Nullable SparseIntArray sViewsWithIds;
    static {
        // The numbers are array indexes that the private constructor casts. If the inflated tree
        // lacks one of these ids, its slot stays null, and so does the matching field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnAgree, 1);
        sViewsWithIds.put(R.id.btnCancelOrder, 2);
        sViewsWithIds.put(R.id.btnOrder, 3);
        sViewsWithIds.put(R.id.btnReject, 4);
        sViewsWithIds.put(R.id.ivAvatar, 5);
        sViewsWithIds.put(R.id.ivCall, 6);
        sViewsWithIds.put(R.id.ivGoodsSourceIcon, 7);
        sViewsWithIds.put(R.id.ll_driver_action, 8);
        sViewsWithIds.put(R.id.ll_owner_action, 9);
        sViewsWithIds.put(R.id.ll_re_driver_action, 10);
        sViewsWithIds.put(R.id.tv_car_type_info, 11);
        sViewsWithIds.put(R.id.tvContactDriver, 12);
        sViewsWithIds.put(R.id.tvContactOwner, 13);
        sViewsWithIds.put(R.id.tv_create_time, 14);
        sViewsWithIds.put(R.id.tv_deliver_time, 15);
        sViewsWithIds.put(R.id.tv_end_address, 16);
        sViewsWithIds.put(R.id.tvEndAddressDetail, 17);
        sViewsWithIds.put(R.id.tv_freight, 18);
        sViewsWithIds.put(R.id.tv_goods_info, 19);
        sViewsWithIds.put(R.id.tvGoodsSourceTitle, 20);
        sViewsWithIds.put(R.id.tvReContactOwner, 21);
        sViewsWithIds.put(R.id.tv_start_address, 22);
        sViewsWithIds.put(R.id.tvStartAddressDetail, 23);
        sViewsWithIds.put(R.id.tv_user_name, 24);
    }
    private final @NonNull LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ActivityGoodsDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is root slot 0 plus the 24 ids numbered 1 to 24.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private ActivityGoodsDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[1], (Button) bindings[2], (Button) bindings[3], (Button) bindings[4], (ImageView) bindings[5], (ImageView) bindings[6], (ImageView) bindings[7], (LinearLayout) bindings[8], (LinearLayout) bindings[9], (LinearLayout) bindings[10], (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[13], (TextView) bindings[14], (TextView) bindings[15], (TextView) bindings[16], (TextView) bindings[17], (TextView) bindings[18], (TextView) bindings[19], (TextView) bindings[20], (TextView) bindings[21], (TextView) bindings[22], (TextView) bindings[23], (TextView) bindings[24]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used on the root. setRootTag then stores this binding on
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // mDirtyFlags already starts at -1, so what this call adds is the requestRebind that
        // schedules the first executeBindings.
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
            // Reads under the same lock that invalidateAll and executeBindings take, so a call
            // from another thread sees a settled value.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports any variableId as set without storing anything.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so no change is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view values are computed. A pass only clears the flag, after which
            // hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
