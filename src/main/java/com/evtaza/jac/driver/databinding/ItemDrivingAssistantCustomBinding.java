/*
 * Gives typed access to the five text views of item_driving_assistant_custom: car number, maintain
 * label, name and value, and status. Callers obtain an instance through inflate or bind. The
 * overloads without a component forward to their deprecated twins with the default component.
 * Those hand the layout id to the library, which builds the concrete class and casts it back here.
 * The constructor parameters and fields keep one fixed order, which the concrete class must follow
 * when passing its mapped views.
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

/** Binding of layout/item_driving_assistant_custom (data-binding layout: the Impl resolves the views). */
public abstract class ItemDrivingAssistantCustomBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvCarNumber;
    @NonNull
    public final TextView tvMaintainLabel;
    @NonNull
    public final TextView tvMaintainName;
    @NonNull
    public final TextView tvMaintainValue;
    @NonNull
    public final TextView tvStatus;

    /**
     * The concrete class passes 0 for _localFieldCount, as it observes no fields.
     */
    public ItemDrivingAssistantCustomBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvCarNumber, TextView tvMaintainLabel, TextView tvMaintainName, TextView tvMaintainValue, TextView tvStatus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCarNumber = tvCarNumber;
        this.tvMaintainLabel = tvMaintainLabel;
        this.tvMaintainName = tvMaintainName;
        this.tvMaintainValue = tvMaintainValue;
        this.tvStatus = tvStatus;
    }

    @NonNull
    public static ItemDrivingAssistantCustomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemDrivingAssistantCustomBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and no attach, the root gets no layout params from its XML width and
        // height attributes.
        return (ItemDrivingAssistantCustomBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_driving_assistant_custom, null, false, bindingComponent);
    }

    @NonNull
    public static ItemDrivingAssistantCustomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemDrivingAssistantCustomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot true requires a non-null root.
        return (ItemDrivingAssistantCustomBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_driving_assistant_custom, root, attachToRoot, bindingComponent);
    }

    public static ItemDrivingAssistantCustomBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemDrivingAssistantCustomBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of an item_driving_assistant_custom tree.
        return (ItemDrivingAssistantCustomBinding) bind(bindingComponent, view, R.layout.item_driving_assistant_custom);
    }
}
