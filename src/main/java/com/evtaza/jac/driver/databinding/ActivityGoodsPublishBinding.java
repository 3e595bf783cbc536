/*
 * Exposes the views of activity_goods_publish as public final fields, among them two CounterViews,
 * three RecyclerViews and a Switch. It also provides the static entry points that return a
 * binding. The inflate overloads go through ViewDataBinding.inflateInternal with
 * R.layout.activity_goods_publish. The bind overloads go through the inherited bind with the same
 * layout id. Each overload without a component supplies DataBindingUtil.getDefaultComponent(). The
 * constructor is the only place the fields are assigned; ActivityGoodsPublishBindingImpl calls it
 * with the views it collected.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.evtaza.jac.driver.view.CounterView;

/** Binding of layout/activity_goods_publish (data-binding layout: the Impl resolves the views). */
public abstract class ActivityGoodsPublishBinding extends ViewDataBinding {

    @NonNull
    public final Button btnConfirm;
    /**
     * counterVolume and counterWeight are the project's own CounterView type, not a platform
     * widget.
     */
    @NonNull
    public final CounterView counterVolume;
    @NonNull
    public final CounterView counterWeight;
    @NonNull
    public final EditText etDeliverDetail;
    @NonNull
    public final EditText etDeliverPhone;
    @NonNull
    public final EditText etFreight;
    @NonNull
    public final EditText etGoodsName;
    @NonNull
    public final EditText etReceiptDetail;
    @NonNull
    public final EditText etReceiptPhone;
    @NonNull
    public final LinearLayout llBrand;
    /**
     * The rl prefix does not tell the type: rlBrand, rlCarLength and rlCarType are RecyclerViews,
     * while rlDeliverArea, rlDeliverTime, rlPacking, rlReceiptArea and rlReceiptTime are
     * RelativeLayouts.
     */
    @NonNull
    public final RecyclerView rlBrand;
    @NonNull
    public final RecyclerView rlCarLength;
    @NonNull
    public final RecyclerView rlCarType;
    @NonNull
    public final RelativeLayout rlDeliverArea;
    @NonNull
    public final RelativeLayout rlDeliverTime;
    @NonNull
    public final RelativeLayout rlPacking;
    @NonNull
    public final RelativeLayout rlReceiptArea;
    @NonNull
    public final RelativeLayout rlReceiptTime;
    @NonNull
    public final Switch switchOpen;
    @NonNull
    public final TextView tvDeliverArea;
    @NonNull
    public final TextView tvDeliverPhoneError;
    @NonNull
    public final TextView tvDeliverTime;
    @NonNull
    public final TextView tvPacking;
    @NonNull
    public final TextView tvReceiptArea;
    @NonNull
    public final TextView tvReceiptPhoneError;
    @NonNull
    public final TextView tvReceiptTime;

    /**
     * Argument order is the contract with ActivityGoodsPublishBindingImpl, which passes its slots
     * 1 to 26 in this order. So btnConfirm is slot 1, switchOpen slot 19 and tvReceiptTime slot
     * 26. Adding a view needs a field, a parameter in the matching position, and the same slot in
     * the Impl's id table and constructor call.
     */
    public ActivityGoodsPublishBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnConfirm, CounterView counterVolume, CounterView counterWeight, EditText etDeliverDetail, EditText etDeliverPhone, EditText etFreight, EditText etGoodsName, EditText etReceiptDetail, EditText etReceiptPhone, LinearLayout llBrand, RecyclerView rlBrand, RecyclerView rlCarLength, RecyclerView rlCarType, RelativeLayout rlDeliverArea, RelativeLayout rlDeliverTime, RelativeLayout rlPacking, RelativeLayout rlReceiptArea, RelativeLayout rlReceiptTime, Switch switchOpen, TextView tvDeliverArea, TextView tvDeliverPhoneError, TextView tvDeliverTime, TextView tvPacking, TextView tvReceiptArea, TextView tvReceiptPhoneError, TextView tvReceiptTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnConfirm = btnConfirm;
        this.counterVolume = counterVolume;
        this.counterWeight = counterWeight;
        this.etDeliverDetail = etDeliverDetail;
        this.etDeliverPhone = etDeliverPhone;
        this.etFreight = etFreight;
        this.etGoodsName = etGoodsName;
        this.etReceiptDetail = etReceiptDetail;
        this.etReceiptPhone = etReceiptPhone;
        this.llBrand = llBrand;
        this.rlBrand = rlBrand;
        this.rlCarLength = rlCarLength;
        this.rlCarType = rlCarType;
        this.rlDeliverArea = rlDeliverArea;
        this.rlDeliverTime = rlDeliverTime;
        this.rlPacking = rlPacking;
        this.rlReceiptArea = rlReceiptArea;
        this.rlReceiptTime = rlReceiptTime;
        this.switchOpen = switchOpen;
        this.tvDeliverArea = tvDeliverArea;
        this.tvDeliverPhoneError = tvDeliverPhoneError;
        this.tvDeliverTime = tvDeliverTime;
        this.tvPacking = tvPacking;
        this.tvReceiptArea = tvReceiptArea;
        this.tvReceiptPhoneError = tvReceiptPhoneError;
        this.tvReceiptTime = tvReceiptTime;
    }

    @NonNull
    public static ActivityGoodsPublishBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is attached nowhere and gets no container layout
        // params.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityGoodsPublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null root and false to inflateInternal, which returns the layout's own root
        // wrapped in its binding.
        return (ActivityGoodsPublishBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_goods_publish, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityGoodsPublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which is whatever DataBindingUtil.setDefaultComponent last
        // installed, or null if none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityGoodsPublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true, the inflated view is added to root, which then must be non-null.
        // With false, root only provides layout params and the returned root has no parent.
        return (ActivityGoodsPublishBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_goods_publish, root, attachToRoot, bindingComponent);
    }

    public static ActivityGoodsPublishBinding bind(@NonNull View view) {
        // Expects a view already inflated from activity_goods_publish.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGoodsPublishBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast relies on the library mapping R.layout.activity_goods_publish to this binding
        // type.
        return (ActivityGoodsPublishBinding) bind(bindingComponent, view, R.layout.activity_goods_publish);
    }
}
