/*
 * Fills the fields of FragmentServerBinding from an inflated fragment_server tree and keeps the
 * binding's dirty state. The static table pairs each view id with a slot in an array. The public
 * constructor has mapBindings walk the tree once and fill that array. The private constructor then
 * passes each slot, cast, to the superclass in parameter order. The layout has no binding
 * expressions or variables, so the rebind cycle only sets and clears the dirty flag under the
 * instance lock.
 */
package com.evtaza.jac.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evtaza.jac.driver.R;
import com.google.android.material.imageview.ShapeableImageView;

public class FragmentServerBindingImpl extends FragmentServerBinding {

    /**
     * A null value means the layout has no included layouts that carry their own bindings.
     * mapBindings therefore has nothing to nest.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * This is static, so the map is built once for the class and shared by every instance.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, so the ids take
        // slots 1 to 56, and no two ids may share a slot.
        sViewsWithIds = new SparseIntArray();
        // For example, R.id.ll_vehicle_selector goes to slot 1. The private constructor reads
        // bindings[1], casts it to LinearLayout, and passes it as the llVehicleSelector argument.
        sViewsWithIds.put(R.id.ll_vehicle_selector, 1);
        sViewsWithIds.put(R.id.spinner, 2);
        sViewsWithIds.put(R.id.ll_add_vehicle, 3);
        sViewsWithIds.put(R.id.refreshLayout, 4);
        sViewsWithIds.put(R.id.layout_bound_vehicle_top, 5);
        sViewsWithIds.put(R.id.iv_store_image, 6);
        sViewsWithIds.put(R.id.tv_open_location, 7);
        sViewsWithIds.put(R.id.tv_store_name, 8);
        sViewsWithIds.put(R.id.cons_shop_detail, 9);
        sViewsWithIds.put(R.id.tv_shop_address, 10);
        sViewsWithIds.put(R.id.tv_open_time, 11);
        sViewsWithIds.put(R.id.tv_rating_score, 12);
        sViewsWithIds.put(R.id.rating_bar, 13);
        sViewsWithIds.put(R.id.tv_not_get_location, 14);
        sViewsWithIds.put(R.id.iv_navigate, 15);
        sViewsWithIds.put(R.id.iv_call, 16);
        sViewsWithIds.put(R.id.tv_nearby_store, 17);
        sViewsWithIds.put(R.id.layout_no_vehicle_top, 18);
        sViewsWithIds.put(R.id.tv_no_vehicle_nearby_store, 19);
        sViewsWithIds.put(R.id.layout_work_order, 20);
        sViewsWithIds.put(R.id.iv_work_order_logo, 21);
        sViewsWithIds.put(R.id.tv_work_order_no, 22);
        sViewsWithIds.put(R.id.tv_work_order_status, 23);
        sViewsWithIds.put(R.id.iv_work_order_vehicle, 24);
        sViewsWithIds.put(R.id.tv_work_order_plate, 25);
        sViewsWithIds.put(R.id.tv_work_order_company, 26);
        sViewsWithIds.put(R.id.tv_work_order_date, 27);
        sViewsWithIds.put(R.id.tv_work_order_type, 28);
        sViewsWithIds.put(R.id.ll_maintenance_appointment, 29);
        sViewsWithIds.put(R.id.ll_emergency_rescue, 30);
        sViewsWithIds.put(R.id.ll_maintenance_manual, 31);
        sViewsWithIds.put(R.id.ll_vehicle_video, 32);
        sViewsWithIds.put(R.id.tv_open_vip, 33);
        sViewsWithIds.put(R.id.ll_vehicle_check, 34);
        sViewsWithIds.put(R.id.ll_data_recharge, 35);
        sViewsWithIds.put(R.id.ll_driving_assistant, 36);
        sViewsWithIds.put(R.id.ll_car_goods_help, 37);
        sViewsWithIds.put(R.id.ll_violation_query, 38);
        sViewsWithIds.put(R.id.ll_parts_query, 39);
        sViewsWithIds.put(R.id.ll_fault_code, 40);
        sViewsWithIds.put(R.id.ll_used_car, 41);
        sViewsWithIds.put(R.id.ll_sunshine_parts, 42);
        sViewsWithIds.put(R.id.ll_real_name, 43);
        sViewsWithIds.put(R.id.ll_etc, 44);
        sViewsWithIds.put(R.id.flow_more_service, 45);
        sViewsWithIds.put(R.id.fl_recommend_car, 46);
        sViewsWithIds.put(R.id.fl_buy_new_car, 47);
        sViewsWithIds.put(R.id.fragment_card_host_card, 48);
        sViewsWithIds.put(R.id.tv_distance, 49);
        sViewsWithIds.put(R.id.tv_store_address, 50);
        sViewsWithIds.put(R.id.tv_store_time, 51);
        sViewsWithIds.put(R.id.tv_vehicle_plate, 52);
        sViewsWithIds.put(R.id.tv_work_order, 53);
        sViewsWithIds.put(R.id.tv_work_station, 54);
        sViewsWithIds.put(R.id.tv_work_status, 55);
        sViewsWithIds.put(R.id.tv_work_time, 56);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * mapBindings walks the root's view tree once and puts each view whose id appears in
     * sViewsWithIds at its slot. It puts the root at slot 0.
     */
    public FragmentServerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 57 is the root slot plus the 56 slots above. Adding an id whose slot is 57 or higher
        // without raising this count sends an index past the end of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 57, sIncludes, sViewsWithIds));
    }
    private FragmentServerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the observed-field count, because no observable object is tracked. Each cast
        // must match the view's real type in the layout, or Java throws ClassCastException while
        // the binding is built. For example, slot 9 must hold a ConstraintLayout for
        // consShopDetail.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[9]
            , (FrameLayout) bindings[47]
            , (FrameLayout) bindings[46]
            , (Flow) bindings[45]
            , (ImageView) bindings[16]
            , (ImageView) bindings[15]
            , (ShapeableImageView) bindings[6]
            , (ImageView) bindings[21]
            , (ShapeableImageView) bindings[24]
            , (ConstraintLayout) bindings[5]
            , (LinearLayout) bindings[18]
            , (ConstraintLayout) bindings[20]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[37]
            , (LinearLayout) bindings[35]
            , (LinearLayout) bindings[36]
            , (LinearLayout) bindings[30]
            , (LinearLayout) bindings[44]
            , (LinearLayout) bindings[40]
            , (LinearLayout) bindings[29]
            , (LinearLayout) bindings[31]
            , (LinearLayout) bindings[39]
            , (LinearLayout) bindings[43]
            , (LinearLayout) bindings[42]
            , (LinearLayout) bindings[41]
            , (LinearLayout) bindings[34]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[32]
            , (LinearLayout) bindings[38]
            , (RatingBar) bindings[13]
            , (SwipeRefreshLayout) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[17]
            , (TextView) bindings[19]
            , (TextView) bindings[14]
            , (TextView) bindings[7]
            , (TextView) bindings[11]
            , (ImageView) bindings[33]
            , (TextView) bindings[12]
            , (TextView) bindings[10]
            , (TextView) bindings[8]
            , (TextView) bindings[26]
            , (TextView) bindings[27]
            , (TextView) bindings[22]
            , (TextView) bindings[25]
            , (TextView) bindings[23]
            , (TextView) bindings[28]
            , (FrameLayout) bindings[48]
            , (TextView) bindings[49]
            , (TextView) bindings[50]
            , (TextView) bindings[51]
            , (TextView) bindings[52]
            , (TextView) bindings[53]
            , (TextView) bindings[54]
            , (TextView) bindings[55]
            , (TextView) bindings[56]
            );
        // Slot 0 is always the root that mapBindings recorded. The cast requires the layout's root
        // element to be a LinearLayout.
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the plain tag the root carried from the layout once mapBindings has read it. The
        // binding is then kept only through setRootTag.
        this.mboundView0.setTag(null);
        // Stores this binding on the root. That lets a later bind or getBinding on the same view
        // return this object instead of building another.
        setRootTag(root);
        // The field initializer set every bit of mDirtyFlags after super() returned. This call
        // replaces that value with 0x1 and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Uses the same lock as hasPendingBindings and executeBindings, so a flag written here is
        // seen by those readers.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock. It schedules executeBindings for a later frame rather than
        // running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true from invalidateAll until executeBindings clears the flag. Afterwards it
            // stays false until the next invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables. Every id is accepted, nothing is stored, and the
        // method returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can make the binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        // There are no expressions to evaluate, so a pass only resets the flags. After this,
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
