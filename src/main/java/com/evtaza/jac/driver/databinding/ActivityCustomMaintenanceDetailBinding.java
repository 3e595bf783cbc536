/*
 * Exposes the eight id-bearing views of the maintenance-detail layout as final public fields and
 * offers static entry points that produce an instance. Every inflate overload ends in
 * inflateInternal with R.layout.activity_custom_maintenance_detail, passing the default binding
 * component when the caller gives none. The bind overloads route an already inflated view through
 * the same layout id. Subclass constructors must supply the views in the parameter order shown,
 * since each is assigned to its field by position.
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
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

/** Binding of layout/activity_custom_maintenance_detail (data-binding layout: the Impl resolves the views). */
public abstract class ActivityCustomMaintenanceDetailBinding extends ViewDataBinding {

    @NonNull
    public final Button btnDelete;
    @NonNull
    public final RecyclerView rvMaintenanceItems;
    @NonNull
    public final TextView tvCarNumber;
    @NonNull
    public final TextView tvMileage;
    @NonNull
    public final TextView tvMileageLabel;
    @NonNull
    public final TextView tvMileageUnit;
    @NonNull
    public final TextView tvRemarksContent;
    @NonNull
    public final TextView tvRemarksTitle;

    public ActivityCustomMaintenanceDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnDelete, RecyclerView rvMaintenanceItems, TextView tvCarNumber, TextView tvMileage, TextView tvMileageLabel, TextView tvMileageUnit, TextView tvRemarksContent, TextView tvRemarksTitle) {
        // _localFieldCount goes to the superclass unchanged; the Impl shown passes 0 because it
        // observes no objects.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDelete = btnDelete;
        this.rvMaintenanceItems = rvMaintenanceItems;
        this.tvCarNumber = tvCarNumber;
        this.tvMileage = tvMileage;
        this.tvMileageLabel = tvMileageLabel;
        this.tvMileageUnit = tvMileageUnit;
        this.tvRemarksContent = tvRemarksContent;
        this.tvRemarksTitle = tvRemarksTitle;
    }

    @NonNull
    public static ActivityCustomMaintenanceDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component with the two-argument deprecated overload, which yields a
        // root with no parent that is not attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityCustomMaintenanceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passing a null parent and false for attachToRoot means no parent layout params are
        // applied, and the caller must add the returned root to a view tree itself.
        return (ActivityCustomMaintenanceDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_custom_maintenance_detail, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityCustomMaintenanceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityCustomMaintenanceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityCustomMaintenanceDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_custom_maintenance_detail, root, attachToRoot, bindingComponent);
    }

    public static ActivityCustomMaintenanceDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCustomMaintenanceDetailBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id tells the library which binding class to build for the view, and the cast
        // assumes the view was inflated from this layout.
        return (ActivityCustomMaintenanceDetailBinding) bind(bindingComponent, view, R.layout.activity_custom_maintenance_detail);
    }
}
