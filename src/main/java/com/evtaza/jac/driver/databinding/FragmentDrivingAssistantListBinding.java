/*
 * Exposes four views of fragment_driving_assistant_list as typed fields: a SmartRefreshLayout, a
 * RecyclerView and two TextViews. Subclasses locate the views and pass them to the constructor,
 * which stores them once. The static inflate and bind factories select this layout by id through
 * ViewDataBinding and cast the resulting binding to this type.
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
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** Binding of layout/fragment_driving_assistant_list (data-binding layout: the Impl resolves the views). */
public abstract class FragmentDrivingAssistantListBinding extends ViewDataBinding {

    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvAddCustom;
    @NonNull
    public final TextView tvEmpty;

    /**
     * The view arguments are stored as given; their order must match the call in
     * FragmentDrivingAssistantListBindingImpl, which passes slots 1 to 4.
     */
    public FragmentDrivingAssistantListBinding(Object _bindingComponent, View _root, int _localFieldCount, SmartRefreshLayout refreshLayout, RecyclerView recyclerView, TextView tvAddCustom, TextView tvEmpty) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.tvAddCustom = tvAddCustom;
        this.tvEmpty = tvEmpty;
    }

    @NonNull
    public static FragmentDrivingAssistantListBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component, no parent and no attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentDrivingAssistantListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The cast holds when the binding the library creates for this layout is a
        // FragmentDrivingAssistantListBinding.
        return (FragmentDrivingAssistantListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_driving_assistant_list, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentDrivingAssistantListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false the parent only supplies layout parameters; with true the new
        // views are added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentDrivingAssistantListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentDrivingAssistantListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_driving_assistant_list, root, attachToRoot, bindingComponent);
    }

    public static FragmentDrivingAssistantListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDrivingAssistantListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a tree of this layout that is already inflated, instead of inflating a new one.
        return (FragmentDrivingAssistantListBinding) bind(bindingComponent, view, R.layout.fragment_driving_assistant_list);
    }
}
