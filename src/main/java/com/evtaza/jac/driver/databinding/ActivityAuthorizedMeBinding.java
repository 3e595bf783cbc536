/*
 * Declares the single view with an id in activity_authorized_me, the back ImageView, for a
 * data-binding layout whose concrete subclass resolves the views. Each inflate and bind overload
 * ends in ViewDataBinding.inflateInternal or the static bind with this layout id, and the library
 * picks the subclass from that id. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(), which is null unless one was set.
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

/** Binding of layout/activity_authorized_me (data-binding layout: the Impl resolves the views). */
public abstract class ActivityAuthorizedMeBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivBack;

    /**
     * _localFieldCount tells the base class how many observable fields the subclass tracks;
     * ActivityAuthorizedMeBindingImpl passes 0.
     */
    public ActivityAuthorizedMeBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
    }

    @NonNull
    public static ActivityAuthorizedMeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAuthorizedMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with false inflates a detached tree. The cast holds because this layout id
        // maps to a subclass of this type.
        return (ActivityAuthorizedMeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_authorized_me, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityAuthorizedMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAuthorizedMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityAuthorizedMeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_authorized_me, root, attachToRoot, bindingComponent);
    }

    public static ActivityAuthorizedMeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAuthorizedMeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of an activity_authorized_me tree, since the layout id selects
        // the binding class.
        return (ActivityAuthorizedMeBinding) bind(bindingComponent, view, R.layout.activity_authorized_me);
    }
}
