/*
 * Gives typed access to the three text views of the item_car_physical_examination layout, and the
 * static ways to obtain that access. Each inflate and bind overload without a component forwards
 * to its deprecated twin with the default component. That twin hands the layout id to the library,
 * which builds the matching concrete subclass and casts it back here. Callers then read
 * tvCarNumber, tvFaultCount and tvLastCheckTime directly; the fields are final and set once by the
 * constructor, so they always point at the views of one inflated tree.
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

/** Binding of layout/item_car_physical_examination (data-binding layout: the Impl resolves the views). */
public abstract class ItemCarPhysicalExaminationBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvCarNumber;
    @NonNull
    public final TextView tvFaultCount;
    @NonNull
    public final TextView tvLastCheckTime;

    /**
     * _localFieldCount tells the base class how many observable fields to track; the concrete
     * class passes 0, and the three views arrive already found in the inflated tree.
     */
    public ItemCarPhysicalExaminationBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvCarNumber, TextView tvFaultCount, TextView tvLastCheckTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCarNumber = tvCarNumber;
        this.tvFaultCount = tvFaultCount;
        this.tvLastCheckTime = tvLastCheckTime;
    }

    @NonNull
    public static ItemCarPhysicalExaminationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemCarPhysicalExaminationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and attachToParent false, the root gets no layout params from its XML
        // width and height attributes.
        return (ItemCarPhysicalExaminationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_car_physical_examination, null, false, bindingComponent);
    }

    @NonNull
    public static ItemCarPhysicalExaminationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemCarPhysicalExaminationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot true needs a non-null root; the returned binding still describes the
        // inflated layout, not the parent.
        return (ItemCarPhysicalExaminationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_car_physical_examination, root, attachToRoot, bindingComponent);
    }

    public static ItemCarPhysicalExaminationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemCarPhysicalExaminationBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of an item_car_physical_examination tree; the library matches
        // it against this layout id before building the binding.
        return (ItemCarPhysicalExaminationBinding) bind(bindingComponent, view, R.layout.item_car_physical_examination);
    }
}
