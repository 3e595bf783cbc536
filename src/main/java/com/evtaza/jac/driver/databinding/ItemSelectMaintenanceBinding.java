/*
 * Exposes the check box and name text of the item_select_maintenance layout as typed fields, and
 * offers the ways to obtain a binding for it. Inflate calls funnel into inflateInternal with that
 * layout id, and bind calls funnel into the base bind lookup. Overloads without a component fill
 * in DataBindingUtil's default component before delegating.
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
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Binding of layout/item_select_maintenance (data-binding layout: the Impl resolves the views). */
public abstract class ItemSelectMaintenanceBinding extends ViewDataBinding {

    /**
     * Final and set once by the constructor, so the same view object stays in the field for the
     * binding's lifetime.
     */
    @NonNull
    public final CheckBox cbCheck;
    @NonNull
    public final TextView tvMaintenanceName;

    /**
     * _localFieldCount tells the base how many observable slots to reserve; the subclass passes 0.
     */
    public ItemSelectMaintenanceBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox cbCheck, TextView tvMaintenanceName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbCheck = cbCheck;
        this.tvMaintenanceName = tvMaintenanceName;
    }

    @NonNull
    public static ItemSelectMaintenanceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemSelectMaintenanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with attach false returns a detached root that the caller must place
        // itself.
        return (ItemSelectMaintenanceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_select_maintenance, null, false, bindingComponent);
    }

    @NonNull
    public static ItemSelectMaintenanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemSelectMaintenanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ItemSelectMaintenanceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_select_maintenance, root, attachToRoot, bindingComponent);
    }

    public static ItemSelectMaintenanceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSelectMaintenanceBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The base bind is keyed by this layout id, and the result is narrowed to this type.
        return (ItemSelectMaintenanceBinding) bind(bindingComponent, view, R.layout.item_select_maintenance);
    }
}
