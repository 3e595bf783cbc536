/*
 * Gives typed access to the fifteen views with ids of the activity_order_pay layout: the
 * btnConfirmPay button, three RelativeLayouts and eleven TextViews. Static inflate and bind
 * methods create or attach a binding for that layout id. They fill in DataBindingUtil's default
 * component where the caller gives none. Each field is final, non-null by annotation and set once
 * by the constructor from views a concrete subclass has resolved.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evtaza.jac.driver.R;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** Binding of layout/activity_order_pay (data-binding layout: the Impl resolves the views). */
public abstract class ActivityOrderPayBinding extends ViewDataBinding {

    @NonNull
    public final Button btnConfirmPay;
    @NonNull
    public final RelativeLayout rlLaborDiscount;
    @NonNull
    public final RelativeLayout rlPointsDeduction;
    @NonNull
    public final RelativeLayout rlVoucher;
    @NonNull
    public final TextView tvCreateTime;
    @NonNull
    public final TextView tvDeductibleAmount;
    @NonNull
    public final TextView tvDeductibleLabel;
    @NonNull
    public final TextView tvLaborDiscountAmount;
    @NonNull
    public final TextView tvLaborDiscountLabel;
    @NonNull
    public final TextView tvNeedPayAmount;
    @NonNull
    public final TextView tvPaymentAmount;
    @NonNull
    public final TextView tvTotalAmount;
    @NonNull
    public final TextView tvVoucherAmount;
    @NonNull
    public final TextView tvVoucherLabel;
    @NonNull
    public final TextView tvWoCode;

    /**
     * The fifteen view parameters are positional, so two TextViews swapped in a subclass call
     * would compile but land in the wrong fields. The order is btnConfirmPay, the three
     * RelativeLayouts, then the TextViews alphabetically from tvCreateTime to tvWoCode.
     */
    public ActivityOrderPayBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnConfirmPay, RelativeLayout rlLaborDiscount, RelativeLayout rlPointsDeduction, RelativeLayout rlVoucher, TextView tvCreateTime, TextView tvDeductibleAmount, TextView tvDeductibleLabel, TextView tvLaborDiscountAmount, TextView tvLaborDiscountLabel, TextView tvNeedPayAmount, TextView tvPaymentAmount, TextView tvTotalAmount, TextView tvVoucherAmount, TextView tvVoucherLabel, TextView tvWoCode) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnConfirmPay = btnConfirmPay;
        this.rlLaborDiscount = rlLaborDiscount;
        this.rlPointsDeduction = rlPointsDeduction;
        this.rlVoucher = rlVoucher;
        this.tvCreateTime = tvCreateTime;
        this.tvDeductibleAmount = tvDeductibleAmount;
        this.tvDeductibleLabel = tvDeductibleLabel;
        this.tvLaborDiscountAmount = tvLaborDiscountAmount;
        this.tvLaborDiscountLabel = tvLaborDiscountLabel;
        this.tvNeedPayAmount = tvNeedPayAmount;
        this.tvPaymentAmount = tvPaymentAmount;
        this.tvTotalAmount = tvTotalAmount;
        this.tvVoucherAmount = tvVoucherAmount;
        this.tvVoucherLabel = tvVoucherLabel;
        this.tvWoCode = tvWoCode;
    }

    @NonNull
    public static ActivityOrderPayBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent and attachToRoot false under the default
        // component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityOrderPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Takes an explicit component; inflateInternal returns the layout's binding, which is cast
        // here to this type.
        return (ActivityOrderPayBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_order_pay, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityOrderPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With a parent but attachToRoot false, the parent only supplies layout parameters, as
        // with LayoutInflater.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityOrderPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityOrderPayBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_order_pay, root, attachToRoot, bindingComponent);
    }

    public static ActivityOrderPayBinding bind(@NonNull View view) {
        // Binds an already inflated view through the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityOrderPayBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityOrderPayBinding) bind(bindingComponent, view, R.layout.activity_order_pay);
    }
}
