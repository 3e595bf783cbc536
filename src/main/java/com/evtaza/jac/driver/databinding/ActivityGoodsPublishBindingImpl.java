/*
 * Builds the goods-publish binding. mapBindings collects 27 slots from the inflated tree. The
 * private constructor casts slots 1 to 26 into the parent's typed fields and keeps slot 0 as the
 * root LinearLayout. After that, invalidateAll, executeBindings and hasPendingBindings share
 * mDirtyFlags under the instance lock: set and schedule, clear, and test for nonzero.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.evtaza.jac.driver.view.CounterView;

/** Binding of layout/activity_goods_publish: slot 0 is the root, the views with ids follow; no variables. */
public class ActivityGoodsPublishBindingImpl extends ActivityGoodsPublishBinding {

    private static final @Nullable ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final @Nullable SparseIntArray sViewsWithIds;
    static {
        // The id does not decide a view's type; the cast in the private constructor does. rl_brand
        // at slot 11 becomes the RecyclerView rlBrand, while rl_deliver_area at slot 14 becomes a
        // RelativeLayout. If a view in the layout changes class, construction fails with a
        // ClassCastException.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnConfirm, 1);
        sViewsWithIds.put(R.id.counterVolume, 2);
        sViewsWithIds.put(R.id.counterWeight, 3);
        sViewsWithIds.put(R.id.etDeliverDetail, 4);
        sViewsWithIds.put(R.id.etDeliverPhone, 5);
        sViewsWithIds.put(R.id.etFreight, 6);
        sViewsWithIds.put(R.id.etGoodsName, 7);
        sViewsWithIds.put(R.id.etReceiptDetail, 8);
        sViewsWithIds.put(R.id.etReceiptPhone, 9);
        sViewsWithIds.put(R.id.ll_brand, 10);
        sViewsWithIds.put(R.id.rl_brand, 11);
        sViewsWithIds.put(R.id.rlCarLength, 12);
        sViewsWithIds.put(R.id.rlCarType, 13);
        sViewsWithIds.put(R.id.rl_deliver_area, 14);
        sViewsWithIds.put(R.id.rl_deliver_time, 15);
        sViewsWithIds.put(R.id.rl_packing, 16);
        sViewsWithIds.put(R.id.rl_receipt_area, 17);
        sViewsWithIds.put(R.id.rl_receipt_time, 18);
        sViewsWithIds.put(R.id.switch_open, 19);
        sViewsWithIds.put(R.id.tvDeliverArea, 20);
        sViewsWithIds.put(R.id.tvDeliverPhoneError, 21);
        sViewsWithIds.put(R.id.tv_deliver_time, 22);
        sViewsWithIds.put(R.id.tvPacking, 23);
        sViewsWithIds.put(R.id.tvReceiptArea, 24);
        sViewsWithIds.put(R.id.tvReceiptPhoneError, 25);
        sViewsWithIds.put(R.id.tv_receipt_time, 26);
    }
    private final @NonNull LinearLayout mboundView0;
    /**
     * -1 has every bit set, so a pass is pending from construction until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ActivityGoodsPublishBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is root slot 0 plus the 26 ids numbered 1 to 26.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    private ActivityGoodsPublishBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[1], (CounterView) bindings[2], (CounterView) bindings[3], (EditText) bindings[4], (EditText) bindings[5], (EditText) bindings[6], (EditText) bindings[7], (EditText) bindings[8], (EditText) bindings[9], (LinearLayout) bindings[10], (RecyclerView) bindings[11], (RecyclerView) bindings[12], (RecyclerView) bindings[13], (RelativeLayout) bindings[14], (RelativeLayout) bindings[15], (RelativeLayout) bindings[16], (RelativeLayout) bindings[17], (RelativeLayout) bindings[18], (Switch) bindings[19], (TextView) bindings[20], (TextView) bindings[21], (TextView) bindings[22], (TextView) bindings[23], (TextView) bindings[24], (TextView) bindings[25], (TextView) bindings[26]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used on the root. setRootTag then stores this binding on
        // root in its place.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // What this call adds is the requestRebind that schedules the first pass, since
        // mDirtyFlags is already nonzero.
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
            // Taking the same lock as the writers keeps this read consistent across threads.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports any variableId as set and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so there is nothing to react
        // to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view values are computed, so a pass only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
}
