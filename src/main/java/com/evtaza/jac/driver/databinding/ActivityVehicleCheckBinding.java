/*
 * Exposes the five views with ids in activity_vehicle_check as public final fields, and offers
 * static factories that inflate the layout or wrap a view already inflated from it. Each factory
 * ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the layout id, and the
 * library picks the concrete subclass from that id. The constructor stores only views the subclass
 * has resolved. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() on to the fuller overload.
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
import android.widget.ProgressBar;
import androidx.recyclerview.widget.RecyclerView;

/** Binding of layout/activity_vehicle_check (data-binding layout: the Impl resolves the views). */
public abstract class ActivityVehicleCheckBinding extends ViewDataBinding {

    @NonNull
    public final Button btnCheck;
    @NonNull
    public final LinearLayout llFaultContent;
    @NonNull
    public final LinearLayout llHealthyContent;
    @NonNull
    public final ProgressBar progressView;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Called by the subclass with resolved views; _localFieldCount, the number of tracked
     * observable fields, goes unchanged to ViewDataBinding.
     */
    public ActivityVehicleCheckBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnCheck, LinearLayout llFaultContent, LinearLayout llHealthyContent, ProgressBar progressView, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCheck = btnCheck;
        this.llFaultContent = llFaultContent;
        this.llHealthyContent = llHealthyContent;
        this.progressView = progressView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ActivityVehicleCheckBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container; the three-argument
        // overload supplies one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityVehicleCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The cast holds only while R.layout.activity_vehicle_check maps to a subclass of this
        // type; null and false yield a detached tree.
        return (ActivityVehicleCheckBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_vehicle_check, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityVehicleCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityVehicleCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // A non-null root supplies layout params for the inflated root even when attachToRoot is
        // false.
        return (ActivityVehicleCheckBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_vehicle_check, root, attachToRoot, bindingComponent);
    }

    public static ActivityVehicleCheckBinding bind(@NonNull View view) {
        // For a view already inflated from activity_vehicle_check, such as an activity's content
        // view.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityVehicleCheckBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id lets the library choose the subclass that matches this view.
        return (ActivityVehicleCheckBinding) bind(bindingComponent, view, R.layout.activity_vehicle_check);
    }
}
