/*
 * Declares the seventeen views with ids in activity_cars_detail as public non-null fields: two
 * ImageViews, a RelativeLayout and fourteen TextViews. The concrete subclass resolves them in one
 * walk of the tree and passes them to the constructor by position. Every inflate and bind overload
 * reaches ViewDataBinding.inflateInternal or the static bind with this layout id, from which the
 * library chooses that subclass. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent().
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
import android.widget.RelativeLayout;
import android.widget.TextView;

/** Binding of layout/activity_cars_detail (data-binding layout: the Impl resolves the views). */
public abstract class ActivityCarsDetailBinding extends ViewDataBinding {

    /**
     * Each field is set once in the constructor and never reassigned.
     */
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final ImageView ivCall;
    /**
     * Typed as RelativeLayout, so rl_userMessage in the layout must be that class or a subclass.
     */
    @NonNull
    public final RelativeLayout rlUserMessage;
    @NonNull
    public final TextView tvCarType;
    @NonNull
    public final TextView tvCreateTime;
    @NonNull
    public final TextView tvGoodsNotPulled;
    @NonNull
    public final TextView tvSeekArea;
    @NonNull
    public final TextView tvUserName;
    @NonNull
    public final TextView tvCarSourceTitle;
    @NonNull
    public final TextView tvCarInfoLabel;
    @NonNull
    public final TextView tvFreeTimeTitle;
    @NonNull
    public final TextView tvFreeTime;
    @NonNull
    public final TextView tvLoadCapacity;
    @NonNull
    public final TextView tvLoadCapacityVolume;
    @NonNull
    public final TextView tvSeekAreaLabel;
    @NonNull
    public final TextView tvSeekAreaSubLabel;
    @NonNull
    public final TextView tvGoodsNotPulledTitle;

    /**
     * Arguments follow the subclass's slot order 1 to 17 by position. With fourteen TextView
     * parameters in a row, a reordering still compiles but puts text on the wrong view.
     */
    public ActivityCarsDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivAvatar, ImageView ivCall, RelativeLayout rlUserMessage, TextView tvCarType, TextView tvCreateTime, TextView tvGoodsNotPulled, TextView tvSeekArea, TextView tvUserName, TextView tvCarSourceTitle, TextView tvCarInfoLabel, TextView tvFreeTimeTitle, TextView tvFreeTime, TextView tvLoadCapacity, TextView tvLoadCapacityVolume, TextView tvSeekAreaLabel, TextView tvSeekAreaSubLabel, TextView tvGoodsNotPulledTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAvatar = ivAvatar;
        this.ivCall = ivCall;
        this.rlUserMessage = rlUserMessage;
        this.tvCarType = tvCarType;
        this.tvCreateTime = tvCreateTime;
        this.tvGoodsNotPulled = tvGoodsNotPulled;
        this.tvSeekArea = tvSeekArea;
        this.tvUserName = tvUserName;
        this.tvCarSourceTitle = tvCarSourceTitle;
        this.tvCarInfoLabel = tvCarInfoLabel;
        this.tvFreeTimeTitle = tvFreeTimeTitle;
        this.tvFreeTime = tvFreeTime;
        this.tvLoadCapacity = tvLoadCapacity;
        this.tvLoadCapacityVolume = tvLoadCapacityVolume;
        this.tvSeekAreaLabel = tvSeekAreaLabel;
        this.tvSeekAreaSubLabel = tvSeekAreaSubLabel;
        this.tvGoodsNotPulledTitle = tvGoodsNotPulledTitle;
    }

    @NonNull
    public static ActivityCarsDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the two-argument form using the default component, which is null unless set
        // through DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityCarsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent and not attached; the result is cast because inflateInternal is generic over
        // the binding type.
        return (ActivityCarsDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_cars_detail, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityCarsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityCarsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The library selects the binding class from R.layout.activity_cars_detail, so the cast
        // holds.
        return (ActivityCarsDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_cars_detail, root, attachToRoot, bindingComponent);
    }

    public static ActivityCarsDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCarsDetailBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The given view must be the root of an activity_cars_detail tree.
        return (ActivityCarsDetailBinding) bind(bindingComponent, view, R.layout.activity_cars_detail);
    }
}
