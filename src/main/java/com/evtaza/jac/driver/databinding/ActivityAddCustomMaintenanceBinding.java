/*
 * Gives typed access to the sixteen views with ids in activity_add_custom_maintenance and creates
 * bindings for that layout. The deprecated inflate and bind overloads cast the library result to
 * this type, so a layout id that maps to another binding class fails with ClassCastException at
 * the call. The two-argument and four-argument inflate overloads do the work. The one-argument and
 * three-argument overloads only add DataBindingUtil.getDefaultComponent().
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

/** Binding of layout/activity_add_custom_maintenance (data-binding layout: the Impl resolves the views). */
public abstract class ActivityAddCustomMaintenanceBinding extends ViewDataBinding {

    @NonNull
    public final EditText etLabel;
    @NonNull
    public final EditText etPromptValue;
    @NonNull
    public final EditText etRemarks;
    @NonNull
    public final ImageView ivTimeArrow;
    @NonNull
    public final LinearLayout llSelectMaintenanceItem;
    @NonNull
    public final LinearLayout llSelectVehicle;
    /**
     * rgIdentity, rbMileage and rbTime are separate fields. Callers must read which button is
     * checked themselves, since this class sets no listener.
     */
    @NonNull
    public final RadioGroup rgIdentity;
    @NonNull
    public final RadioButton rbMileage;
    @NonNull
    public final RadioButton rbTime;
    @NonNull
    public final TextView tvPromptLabel;
    @NonNull
    public final TextView tvPromptUnit;
    @NonNull
    public final TextView tvRemarksCount;
    @NonNull
    public final TextView tvSelectedMaintenanceItems;
    @NonNull
    public final TextView tvSelectedVehicle;
    @NonNull
    public final TextView tvTimePromptValue;
    @NonNull
    public final Button btnSubmit;

    /**
     * Each argument lands in the field of the same name. Swapping two arguments of the same type
     * compiles and silently exchanges the views.
     */
    public ActivityAddCustomMaintenanceBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etLabel, EditText etPromptValue, EditText etRemarks, ImageView ivTimeArrow, LinearLayout llSelectMaintenanceItem, LinearLayout llSelectVehicle, RadioGroup rgIdentity, RadioButton rbMileage, RadioButton rbTime, TextView tvPromptLabel, TextView tvPromptUnit, TextView tvRemarksCount, TextView tvSelectedMaintenanceItems, TextView tvSelectedVehicle, TextView tvTimePromptValue, Button btnSubmit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etLabel = etLabel;
        this.etPromptValue = etPromptValue;
        this.etRemarks = etRemarks;
        this.ivTimeArrow = ivTimeArrow;
        this.llSelectMaintenanceItem = llSelectMaintenanceItem;
        this.llSelectVehicle = llSelectVehicle;
        this.rgIdentity = rgIdentity;
        this.rbMileage = rbMileage;
        this.rbTime = rbTime;
        this.tvPromptLabel = tvPromptLabel;
        this.tvPromptUnit = tvPromptUnit;
        this.tvRemarksCount = tvRemarksCount;
        this.tvSelectedMaintenanceItems = tvSelectedMaintenanceItems;
        this.tvSelectedVehicle = tvSelectedVehicle;
        this.tvTimePromptValue = tvTimePromptValue;
        this.btnSubmit = btnSubmit;
    }

    @NonNull
    public static ActivityAddCustomMaintenanceBinding inflate(@NonNull LayoutInflater inflater) {
        // Chains to the deprecated two-argument overload, which inflates with no parent and
        // attachToRoot false, so the root gets no layout params from a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAddCustomMaintenanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes null and false, the same as the three-argument form called with no parent.
        return (ActivityAddCustomMaintenanceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_add_custom_maintenance, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityAddCustomMaintenanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAddCustomMaintenanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityAddCustomMaintenanceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_add_custom_maintenance, root, attachToRoot, bindingComponent);
    }

    public static ActivityAddCustomMaintenanceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAddCustomMaintenanceBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of an inflated activity_add_custom_maintenance tree. The cast
        // expects the library to return this layout's binding type.
        return (ActivityAddCustomMaintenanceBinding) bind(bindingComponent, view, R.layout.activity_add_custom_maintenance);
    }
}
