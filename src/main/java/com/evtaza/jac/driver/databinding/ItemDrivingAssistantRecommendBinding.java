/*
 * Declares the four text views of the item_driving_assistant_recommend layout as public final
 * fields, and offers static inflate and bind factories that all go through the data binding
 * library. Each factory casts the library's result to this abstract type. The views are handed to
 * the constructor by ItemDrivingAssistantRecommendBindingImpl, the subclass that fills the fields.
 * The overloads without a component argument pass DataBindingUtil.getDefaultComponent() to the
 * deprecated overloads that take one.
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

/** Binding of layout/item_driving_assistant_recommend (data-binding layout: the Impl resolves the views). */
public abstract class ItemDrivingAssistantRecommendBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvCarNumber;
    @NonNull
    public final TextView tvNextDate;
    @NonNull
    public final TextView tvProjectCount;
    @NonNull
    public final TextView tvRemainingMileage;

    /**
     * Called from the Impl with views it has already found in the tree. _localFieldCount is how
     * many observable fields the binding tracks, and the Impl passes zero.
     */
    public ItemDrivingAssistantRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvCarNumber, TextView tvNextDate, TextView tvProjectCount, TextView tvRemainingMileage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCarNumber = tvCarNumber;
        this.tvNextDate = tvNextDate;
        this.tvProjectCount = tvProjectCount;
        this.tvRemainingMileage = tvRemainingMileage;
    }

    @NonNull
    public static ItemDrivingAssistantRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from a container. Use the
        // three-argument overload when the parent is known.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemDrivingAssistantRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ItemDrivingAssistantRecommendBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_driving_assistant_recommend, null, false, bindingComponent);
    }

    @NonNull
    public static ItemDrivingAssistantRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With a non-null root and attachToRoot false, the inflater uses root only to build layout
        // params, and the caller adds the view later.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemDrivingAssistantRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ItemDrivingAssistantRecommendBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_driving_assistant_recommend, root, attachToRoot, bindingComponent);
    }

    public static ItemDrivingAssistantRecommendBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemDrivingAssistantRecommendBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds an already inflated view. The cast holds only if the view came from
        // item_driving_assistant_recommend, because the library picks the binding class by layout
        // id.
        return (ItemDrivingAssistantRecommendBinding) bind(bindingComponent, view, R.layout.item_driving_assistant_recommend);
    }
}
