/*
 * Concrete binding for the order-detail layout, which exposes forty-nine views with ids and binds
 * no data into them. The constructor runs mapBindings over the inflated tree into a fifty-entry
 * array and casts entries 1 to 49 to their widget types. It passes them to the parent constructor,
 * keeps entry 0 as the root LinearLayout, then tags the root and calls invalidateAll. After that
 * the only state is mDirtyFlags: invalidateAll sets it to 1 and requests a rebind,
 * hasPendingBindings tests it, and executeBindings clears it to 0 without touching any view.
 */
package com.evtaza.jac.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtaza.jac.driver.R;

public class ActivityOrderDetailBindingImpl extends ActivityOrderDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id gets the slot whose index is cast in the private constructor, so the table and
        // the cast list must change together; a shifted number would hand a view to the wrong
        // field or fail its cast. For example R.id.step_progress is slot 18, cast to
        // StepProgressView, and R.id.view_line is slot 49, kept as a plain View.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bottom_action_layout, 1);
        sViewsWithIds.put(R.id.btn_container, 2);
        sViewsWithIds.put(R.id.btn_flow, 3);
        sViewsWithIds.put(R.id.ivBack, 4);
        sViewsWithIds.put(R.id.iv_buyer_type, 5);
        sViewsWithIds.put(R.id.iv_dealer_navi, 6);
        sViewsWithIds.put(R.id.iv_dealer_phone, 7);
        sViewsWithIds.put(R.id.iv_truck_image, 8);
        sViewsWithIds.put(R.id.ll_balance_order, 9);
        sViewsWithIds.put(R.id.ll_big_order, 10);
        sViewsWithIds.put(R.id.ll_company, 11);
        sViewsWithIds.put(R.id.ll_delivery, 12);
        sViewsWithIds.put(R.id.ll_person, 13);
        sViewsWithIds.put(R.id.ll_small_order, 14);
        sViewsWithIds.put(R.id.rvBrandTags, 15);
        sViewsWithIds.put(R.id.rv_config_list, 16);
        sViewsWithIds.put(R.id.scroll_content, 17);
        sViewsWithIds.put(R.id.step_progress, 18);
        sViewsWithIds.put(R.id.toolbar, 19);
        sViewsWithIds.put(R.id.tv_balance_payment, 20);
        sViewsWithIds.put(R.id.tv_balance_status, 21);
        sViewsWithIds.put(R.id.tv_big_order_status, 22);
        sViewsWithIds.put(R.id.tv_big_price, 23);
        sViewsWithIds.put(R.id.tv_car_count, 24);
        sViewsWithIds.put(R.id.tv_change_delivery, 25);
        sViewsWithIds.put(R.id.tv_change_info, 26);
        sViewsWithIds.put(R.id.tv_company_code, 27);
        sViewsWithIds.put(R.id.tv_company_name, 28);
        sViewsWithIds.put(R.id.tv_company_phone, 29);
        sViewsWithIds.put(R.id.tv_config_tags, 30);
        sViewsWithIds.put(R.id.tv_contact_name, 31);
        sViewsWithIds.put(R.id.tv_contact_phone, 32);
        sViewsWithIds.put(R.id.tv_dealer_address, 33);
        sViewsWithIds.put(R.id.tv_dealer_name, 34);
        sViewsWithIds.put(R.id.tv_dealer_type, 35);
        sViewsWithIds.put(R.id.tv_delivery_address, 36);
        sViewsWithIds.put(R.id.tv_delivery_type, 37);
        sViewsWithIds.put(R.id.tv_id_card, 38);
        sViewsWithIds.put(R.id.tv_order_number, 39);
        sViewsWithIds.put(R.id.tv_order_status, 40);
        sViewsWithIds.put(R.id.tv_order_time, 41);
        sViewsWithIds.put(R.id.tv_pattern_name, 42);
        sViewsWithIds.put(R.id.tv_pay_countdown, 43);
        sViewsWithIds.put(R.id.tv_payment_type, 44);
        sViewsWithIds.put(R.id.tv_retail_price, 45);
        sViewsWithIds.put(R.id.tv_small_order_status, 46);
        sViewsWithIds.put(R.id.tv_small_price, 47);
        sViewsWithIds.put(R.id.tv_total_price, 48);
        sViewsWithIds.put(R.id.view_line, 49);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityOrderDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 50 is one root slot plus the 49 ids in the table, so it must stay above the
        // highest slot number used there.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 50, sIncludes, sViewsWithIds));
    }
    private ActivityOrderDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable values are tracked, which is why onFieldChange
        // returns false. The casts follow slot order; a layout view whose class differs from its
        // cast, such as slot 3 expected as a ConstraintLayout Flow, throws ClassCastException when
        // the binding is built.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.helper.widget.Flow) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.core.widget.NestedScrollView) bindings[17]
            , (com.evtaza.jac.driver.view.StepProgressView) bindings[18]
            , (androidx.appcompat.widget.Toolbar) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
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
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[48]
            , (android.view.View) bindings[49]
            );
        // Slot 0 is the root; its plain tag is cleared after mapping and setRootTag then links
        // this binding to the root view.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first requested pass runs executeBindings once.
        invalidateAll();
    }

    /**
     * Sets only bit 0, the single flag defined here, under the same monitor that
     * hasPendingBindings and executeBindings use; requestRebind then asks for a pass.
     */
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

    /**
     * Stores nothing, as the class has no variable fields, and returns true for every id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With nothing to push into views, a pass only resets the flags to 0, after which
     * hasPendingBindings reports false until the next invalidateAll.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Begins with every bit set; the constructor's invalidateAll narrows it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
