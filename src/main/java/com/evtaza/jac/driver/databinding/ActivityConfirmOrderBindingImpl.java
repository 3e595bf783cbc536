/*
 * Connects the 43 id-bearing views of the order-confirmation layout to the binding: a button, a
 * checkbox, six EditTexts, image views, linear layouts, radio buttons and radio groups, two
 * RecyclerViews and fifteen TextViews. The static table gives each id a slot, mapBindings fills a
 * 44-element array during the public constructor, and the private constructor casts slots 1 to 43
 * in order before keeping slot 0 as the root LinearLayout. After construction the only state is
 * one dirty flag: invalidateAll sets it and schedules a rebind, executeBindings clears it, and
 * hasPendingBindings reports it.
 */
package com.evtaza.jac.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtaza.jac.driver.R;

public class ActivityConfirmOrderBindingImpl extends ActivityConfirmOrderBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is both the slot mapBindings writes and the index the private constructor
        // casts. For example, R.id.rg_payment_method at 25 must come back as a RadioGroup from
        // bindings[25], so a slot holding another view type makes that cast throw
        // ClassCastException.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btnPay, 1);
        sViewsWithIds.put(R.id.cbAgreement, 2);
        sViewsWithIds.put(R.id.etEnterpriseCode, 3);
        sViewsWithIds.put(R.id.etEnterpriseName, 4);
        sViewsWithIds.put(R.id.etEnterprisePhone, 5);
        sViewsWithIds.put(R.id.etIdCard, 6);
        sViewsWithIds.put(R.id.etName, 7);
        sViewsWithIds.put(R.id.etPhone, 8);
        sViewsWithIds.put(R.id.ivBack, 9);
        sViewsWithIds.put(R.id.ivCarImage, 10);
        sViewsWithIds.put(R.id.iv_hand_over_address, 11);
        sViewsWithIds.put(R.id.layout_dealer_info, 12);
        sViewsWithIds.put(R.id.layout_enterprise_form, 13);
        sViewsWithIds.put(R.id.layout_personal_form, 14);
        sViewsWithIds.put(R.id.ll_hand_over_address, 15);
        sViewsWithIds.put(R.id.ll_notice, 16);
        sViewsWithIds.put(R.id.ll_protocol, 17);
        sViewsWithIds.put(R.id.rb_direct, 18);
        sViewsWithIds.put(R.id.rb_distributor, 19);
        sViewsWithIds.put(R.id.rb_enterprise, 20);
        sViewsWithIds.put(R.id.rb_full_payment, 21);
        sViewsWithIds.put(R.id.rb_loan, 22);
        sViewsWithIds.put(R.id.rb_personal, 23);
        sViewsWithIds.put(R.id.rg_channel, 24);
        sViewsWithIds.put(R.id.rg_payment_method, 25);
        sViewsWithIds.put(R.id.rg_purchase_type, 26);
        sViewsWithIds.put(R.id.rvBrandTags, 27);
        sViewsWithIds.put(R.id.rv_config_list, 28);
        sViewsWithIds.put(R.id.tv_agreement, 29);
        sViewsWithIds.put(R.id.tv_buy_car_method, 30);
        sViewsWithIds.put(R.id.tvCarName, 31);
        sViewsWithIds.put(R.id.tv_change_dealer, 32);
        sViewsWithIds.put(R.id.tv_dealer_address, 33);
        sViewsWithIds.put(R.id.tv_dealer_name, 34);
        sViewsWithIds.put(R.id.tvDealerTag, 35);
        sViewsWithIds.put(R.id.tvDeposit, 36);
        sViewsWithIds.put(R.id.tv_hand_over_address, 37);
        sViewsWithIds.put(R.id.tvMinus, 38);
        sViewsWithIds.put(R.id.tvPlus, 39);
        sViewsWithIds.put(R.id.tv_quantity, 40);
        sViewsWithIds.put(R.id.tv_retail_price, 41);
        sViewsWithIds.put(R.id.tv_total_price, 42);
        sViewsWithIds.put(R.id.tv_truck_remain, 43);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityConfirmOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 44 is the root slot plus the 43 mapped ids; the highest index, 43, belongs to
        // R.id.tv_truck_remain.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    private ActivityConfirmOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, which is why onFieldChange never has a
        // change to react to.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.RadioButton) bindings[18]
            , (android.widget.RadioButton) bindings[19]
            , (android.widget.RadioButton) bindings[20]
            , (android.widget.RadioButton) bindings[21]
            , (android.widget.RadioButton) bindings[22]
            , (android.widget.RadioButton) bindings[23]
            , (android.widget.RadioGroup) bindings[24]
            , (android.widget.RadioGroup) bindings[25]
            , (android.widget.RadioGroup) bindings[26]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (androidx.recyclerview.widget.RecyclerView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[43]
            );
        // The root is read from slot 0 after the super call because the superclass constructor
        // takes only the id-bearing views.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the inflated root carried, which mapBindings has already consumed.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later lookup of the binding for that view
        // returns this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The rebind is deferred, so executeBindings runs on a later pass and hasPendingBindings
        // returns true until then.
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
        // No variable field exists, so the value is never stored, yet every setVariable call
        // reports success whatever the id.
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
            // With no binding expressions there is nothing to write to the views. Clearing the
            // flag under the lock is the whole rebind, and it makes hasPendingBindings return
            // false.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, so from field initialization on the binding counts as dirty.
     * invalidateAll at the end of the constructor then narrows it to bit 0, the only flag in the
     * mapping below.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
