/*
 * Concrete binding for the order-pay layout. It maps the view tree once into a sixteen-slot array,
 * hands slots 1 to 15 to the parent's fields and keeps slot 0, the root LinearLayout. Nothing is
 * bound into the views, so the rest of the class only tracks one dirty bit. invalidateAll sets it
 * and requests a rebind, hasPendingBindings reads it and executeBindings clears it.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** Binding of layout/activity_order_pay: slot 0 is the root, the views with ids follow; no variables. */
public class ActivityOrderPayBindingImpl extends ActivityOrderPayBinding {

    private static final @Nullable ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final @Nullable SparseIntArray sViewsWithIds;
    static {
        // Slots follow the parent constructor's parameter order; for example R.id.tv_create_time
        // is slot 5 and becomes tvCreateTime, while R.id.btnConfirmPay is slot 1 and is cast to
        // Button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnConfirmPay, 1);
        sViewsWithIds.put(R.id.rl_labor_discount, 2);
        sViewsWithIds.put(R.id.rl_points_deduction, 3);
        sViewsWithIds.put(R.id.rl_voucher, 4);
        sViewsWithIds.put(R.id.tv_create_time, 5);
        sViewsWithIds.put(R.id.tvDeductibleAmount, 6);
        sViewsWithIds.put(R.id.tvDeductibleLabel, 7);
        sViewsWithIds.put(R.id.tvLaborDiscountAmount, 8);
        sViewsWithIds.put(R.id.tvLaborDiscountLabel, 9);
        sViewsWithIds.put(R.id.tvNeedPayAmount, 10);
        sViewsWithIds.put(R.id.tvPaymentAmount, 11);
        sViewsWithIds.put(R.id.tvTotalAmount, 12);
        sViewsWithIds.put(R.id.tvVoucherAmount, 13);
        sViewsWithIds.put(R.id.tvVoucherLabel, 14);
        sViewsWithIds.put(R.id.tvWoCode, 15);
    }
    private final @NonNull LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ActivityOrderPayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots: the root plus fifteen ids, enough for the highest slot number 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ActivityOrderPayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[1], (RelativeLayout) bindings[2], (RelativeLayout) bindings[3], (RelativeLayout) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[13], (TextView) bindings[14], (TextView) bindings[15]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // After mapping, the root's plain tag is cleared and setRootTag records this binding on
        // the root; invalidateAll then schedules the first pass.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable fields exist, so nothing is stored and every id gets true.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * A pass has no views to update and just resets the flags to 0.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
