/*
 * Declares the binding for fragment_unevaluated with three view fields: a SmartRefreshLayout, a
 * RecyclerView and a TextView named tvEmpty. The inflate overloads go through
 * ViewDataBinding.inflateInternal and the bind overloads through ViewDataBinding.bind, both keyed
 * on the fragment_unevaluated layout id. The forms without a component fill in
 * DataBindingUtil.getDefaultComponent(). Callers receive the concrete subclass chosen for that id.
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

/** Binding of layout/fragment_unevaluated (data-binding layout: the Impl resolves the views). */
public abstract class FragmentUnevaluatedBinding extends ViewDataBinding {

    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvEmpty;

    /**
     * Views arrive already resolved from the inflated tree in the order refreshLayout,
     * recyclerView, tvEmpty, which matches what the subclass passes.
     */
    public FragmentUnevaluatedBinding(Object _bindingComponent, View _root, int _localFieldCount, SmartRefreshLayout refreshLayout, RecyclerView recyclerView, TextView tvEmpty) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.tvEmpty = tvEmpty;
    }

    @NonNull
    public static FragmentUnevaluatedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentUnevaluatedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null root and false attachToRoot, so the tree is inflated detached.
        return (FragmentUnevaluatedBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_unevaluated, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentUnevaluatedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentUnevaluatedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true, the inflated tree is added to root; with false, root only
        // supplies layout params.
        return (FragmentUnevaluatedBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_unevaluated, root, attachToRoot, bindingComponent);
    }

    public static FragmentUnevaluatedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentUnevaluatedBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // view must be the root of an inflated fragment_unevaluated layout for the cast to hold.
        return (FragmentUnevaluatedBinding) bind(bindingComponent, view, R.layout.fragment_unevaluated);
    }
}
