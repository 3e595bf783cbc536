/*
 * Gives typed access to the single text view tvItemName of item_custom_maintenance_detail, plus
 * the static entry points. inflate and bind without a component forward to their deprecated twins
 * with the default component, which pass the layout id to the library. The library returns the
 * concrete class registered for that id, cast back here. The field is final and set once in the
 * constructor, so it stays tied to one inflated tree.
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
import android.widget.LinearLayout;
import android.widget.TextView;

/** Binding of layout/item_custom_maintenance_detail (data-binding layout: the Impl resolves the views). */
public abstract class ItemCustomMaintenanceDetailBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvItemName;

    /**
     * The concrete class passes 0 for _localFieldCount and the one text view found under id
     * tv_item_name.
     */
    public ItemCustomMaintenanceDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvItemName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvItemName = tvItemName;
    }

    @NonNull
    public static ItemCustomMaintenanceDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemCustomMaintenanceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and no attach, the root gets no layout params from its XML width and
        // height attributes.
        return (ItemCustomMaintenanceDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_custom_maintenance_detail, null, false, bindingComponent);
    }

    @NonNull
    public static ItemCustomMaintenanceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemCustomMaintenanceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot true requires a non-null root.
        return (ItemCustomMaintenanceDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_custom_maintenance_detail, root, attachToRoot, bindingComponent);
    }

    public static ItemCustomMaintenanceDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemCustomMaintenanceDetailBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of an item_custom_maintenance_detail tree for the library to
        // accept the layout id.
        return (ItemCustomMaintenanceDetailBinding) bind(bindingComponent, view, R.layout.item_custom_maintenance_detail);
    }
}
