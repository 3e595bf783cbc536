/*
 * Concrete binding for the item_my_receive_order_item layout, which has no variables or
 * expressions. The static sViewsWithIds table gives each view with an id a slot from 1 to 24. The
 * public constructor has mapBindings fill a 25-slot array, with slot 0 holding the root, and the
 * private constructor hands those slots to the base class fields. After that, the dirty flag only
 * records whether a rebind is pending, and executeBindings has no view to update.
 */
package com.evtaza.jac.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtaza.jac.driver.R;

public class ItemMyReceiveOrderItemBindingImpl extends ItemMyReceiveOrderItemBinding  {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its array slot. The root has no entry here because the constructor
        // takes it from slot 0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.goodsSourceTopContainer, 1);
        sViewsWithIds.put(R.id.tvGoodsType, 2);
        sViewsWithIds.put(R.id.view, 3);
        sViewsWithIds.put(R.id.tvGoodsTime, 4);
        sViewsWithIds.put(R.id.carSourceTopContainer, 5);
        sViewsWithIds.put(R.id.tvCarLocation, 6);
        sViewsWithIds.put(R.id.rlView, 7);
        sViewsWithIds.put(R.id.ivType, 8);
        sViewsWithIds.put(R.id.tvType, 9);
        sViewsWithIds.put(R.id.llCarInfo, 10);
        sViewsWithIds.put(R.id.tvCarLength, 11);
        sViewsWithIds.put(R.id.tvCarType, 12);
        sViewsWithIds.put(R.id.tvSendTime, 13);
        sViewsWithIds.put(R.id.llCarSourceInfo, 14);
        sViewsWithIds.put(R.id.tvCarSourceTime, 15);
        sViewsWithIds.put(R.id.tvCarSourceArea, 16);
        sViewsWithIds.put(R.id.rlGoodsInfo, 17);
        sViewsWithIds.put(R.id.tvStart, 18);
        sViewsWithIds.put(R.id.tvEnd, 19);
        sViewsWithIds.put(R.id.llPrice, 20);
        sViewsWithIds.put(R.id.tvCurrency, 21);
        sViewsWithIds.put(R.id.tvPrice, 22);
        sViewsWithIds.put(R.id.ivAvatar, 23);
        sViewsWithIds.put(R.id.tvUserName, 24);
    }

    public ItemMyReceiveOrderItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 slots: the 24 ids in the table plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ItemMyReceiveOrderItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields because nothing observable is bound. Argument order must match the base
        // constructor, for example slot 5 becomes carSourceTopContainer and slot 0 becomes
        // llDetail.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[24]
            , (android.view.View) bindings[3]
            );
        // llDetail is the root from slot 0. Its tag is cleared, and setRootTag then attaches this
        // binding to root so it can be found from the view.
        this.llDetail.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is also read and written under this lock in hasPendingBindings and
        // executeBindings.
        synchronized(this) {
                // 0x1 is the only flag bit, so assigning it replaces the all-ones starting value.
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
        // The layout has no variables, so nothing is stored, yet true is returned for any
        // variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions, running the bindings only clears the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
