/*
 * Exposes the check image, car number text and chassis number text of the item_select_vehicle
 * layout, plus the ways to create or attach a binding for it. The one- and three-argument inflate
 * calls add DataBindingUtil's default component and reach inflateInternal with the layout id.
 * bind(View) also adds the default component before the base bind lookup.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Binding of layout/item_select_vehicle (data-binding layout: the Impl resolves the views). */
public abstract class ItemSelectVehicleBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivCheck;
    @NonNull
    public final TextView tvCarNumber;
    @NonNull
    public final TextView tvChassisNum;

    /**
     * The argument order must match the slot order the subclass casts from: check image, then car
     * number, then chassis number.
     */
    public ItemSelectVehicleBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivCheck, TextView tvCarNumber, TextView tvChassisNum) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCheck = ivCheck;
        this.tvCarNumber = tvCarNumber;
        this.tvChassisNum = tvChassisNum;
    }

    @NonNull
    public static ItemSelectVehicleBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the component overload, which inflates with no parent and returns an
        // unattached root.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemSelectVehicleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ItemSelectVehicleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_select_vehicle, null, false, bindingComponent);
    }

    @NonNull
    public static ItemSelectVehicleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemSelectVehicleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With a non-null root and attachToRoot true, the inflated view is added to root; with a
        // null root, nothing is attached.
        return (ItemSelectVehicleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_select_vehicle, root, attachToRoot, bindingComponent);
    }

    public static ItemSelectVehicleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSelectVehicleBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Narrows the base result for item_select_vehicle to this type.
        return (ItemSelectVehicleBinding) bind(bindingComponent, view, R.layout.item_select_vehicle);
    }
}
