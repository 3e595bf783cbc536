/*
 * Binds the financial-details layout. Nineteen view ids map to slots 1 to 19, mapBindings fills a
 * twenty-slot array when the public constructor runs, and the private constructor casts each slot
 * to the type the superclass expects and keeps slot 0 as the root LinearLayout. In slot order the
 * views are four ImageViews, one LinearLayout, one plain View and thirteen TextViews. The only
 * state is one dirty flag: invalidateAll sets it and schedules a rebind, and executeBindings,
 * having no expressions to apply, only clears it.
 */
package com.evtaza.jac.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtaza.jac.driver.R;

public class ActivityFinancialDetailsBindingImpl extends ActivityFinancialDetailsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_back_detail, 1);
        sViewsWithIds.put(R.id.iv_car_bg, 2);
        sViewsWithIds.put(R.id.ivCarImageUrl, 3);
        sViewsWithIds.put(R.id.iv_review_status, 4);
        sViewsWithIds.put(R.id.ll_review_content, 5);
        // status_bar_inset at slot 6 is cast to a plain View, so any view type works there. Every
        // other slot must hold its widget class or a subclass, or the cast throws.
        sViewsWithIds.put(R.id.status_bar_inset, 6);
        sViewsWithIds.put(R.id.tv_car_amount, 7);
        sViewsWithIds.put(R.id.tv_car_config, 8);
        sViewsWithIds.put(R.id.tv_car_model_label, 9);
        sViewsWithIds.put(R.id.tv_dealer_name, 10);
        sViewsWithIds.put(R.id.tv_down_scale, 11);
        sViewsWithIds.put(R.id.tv_loan_amount, 12);
        sViewsWithIds.put(R.id.tv_monthly_payment, 13);
        sViewsWithIds.put(R.id.tv_pattern_name, 14);
        sViewsWithIds.put(R.id.tv_periods, 15);
        sViewsWithIds.put(R.id.tv_phone, 16);
        sViewsWithIds.put(R.id.tv_review_content, 17);
        sViewsWithIds.put(R.id.tv_review_status, 18);
        sViewsWithIds.put(R.id.tv_user_name, 19);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityFinancialDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots: index 0 for the root and 1 to 19 for the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityFinancialDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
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
        // Clears the root's tag once mapping is done; the next line then stores this binding on
        // the root so the binding can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            // Nothing is stored because the class has no variable fields, yet true is returned for
            // every id.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call passes 0 observed fields, so there is never a field change to trigger a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
