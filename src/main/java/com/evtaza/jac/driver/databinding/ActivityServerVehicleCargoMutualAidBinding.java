/*
 * Gives typed access to the eight id-bearing views of the activity_server_vehicle_cargo_mutual_aid
 * layout and offers two ways to obtain it. The inflate overloads build a new view tree, and the
 * bind overloads attach to a tree that already exists. Overloads without a component argument fill
 * in DataBindingUtil's default component and delegate to the deprecated overloads. Every path
 * therefore ends in ViewDataBinding.inflateInternal or the base-class bind, and both receive this
 * layout's id.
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
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** Binding of layout/activity_server_vehicle_cargo_mutual_aid (data-binding layout: the Impl resolves the views). */
public abstract class ActivityServerVehicleCargoMutualAidBinding extends ViewDataBinding {

    /**
     * Every view field is final and assigned once in the constructor, so a binding always refers
     * to the views of the one tree it was created for.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final ImageView ivFilter;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvBoxType;
    @NonNull
    public final TextView tvEmpty;
    @NonNull
    public final TextView tvType;
    @NonNull
    public final View viewDim;
    @NonNull
    public final View viewFilterDim;

    /**
     * The subclass passes the view arguments in the order it reads them from its slot array.
     * _localFieldCount is the number of observable fields the subclass watches.
     */
    public ActivityServerVehicleCargoMutualAidBinding(Object _bindingComponent, View _root, int _localFieldCount, SmartRefreshLayout refreshLayout, ImageView ivFilter, RecyclerView recyclerView, TextView tvBoxType, TextView tvEmpty, TextView tvType, View viewDim, View viewFilterDim) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshLayout = refreshLayout;
        this.ivFilter = ivFilter;
        this.recyclerView = recyclerView;
        this.tvBoxType = tvBoxType;
        this.tvEmpty = tvEmpty;
        this.tvType = tvType;
        this.viewDim = viewDim;
        this.viewFilterDim = viewFilterDim;
    }

    @NonNull
    public static ActivityServerVehicleCargoMutualAidBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the returned root carries no layout
        // parameters from a parent view group.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityServerVehicleCargoMutualAidBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityServerVehicleCargoMutualAidBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_server_vehicle_cargo_mutual_aid, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityServerVehicleCargoMutualAidBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // A non-null root supplies layout parameters during inflation; attachToRoot true also adds
        // the new tree to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityServerVehicleCargoMutualAidBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds because the layout id selects the concrete binding created for this
        // layout.
        return (ActivityServerVehicleCargoMutualAidBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_server_vehicle_cargo_mutual_aid, root, attachToRoot, bindingComponent);
    }

    public static ActivityServerVehicleCargoMutualAidBinding bind(@NonNull View view) {
        // Assumes view is the root of a tree inflated from this layout, since the layout id passed
        // on is used to build the binding for it.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityServerVehicleCargoMutualAidBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityServerVehicleCargoMutualAidBinding) bind(bindingComponent, view, R.layout.activity_server_vehicle_cargo_mutual_aid);
    }
}
