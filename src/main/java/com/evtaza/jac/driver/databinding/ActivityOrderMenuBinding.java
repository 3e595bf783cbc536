/*
 * Exposes the ivBack ImageView and the tvPJ and tvSC TextViews of the activity_order_menu layout
 * and builds bindings for it. The inflate and bind overloads that take no component pass
 * DataBindingUtil's default component on. Every path reaches inflateInternal or the base bind with
 * the same layout id. The fields are final and set only in the constructor.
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
import android.widget.TextView;

/** Binding of layout/activity_order_menu (data-binding layout: the Impl resolves the views). */
public abstract class ActivityOrderMenuBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final TextView tvPJ;
    @NonNull
    public final TextView tvSC;

    /**
     * Views arrive already resolved, in the order ivBack, tvPJ, tvSC; the two TextViews share a
     * type, so swapping them compiles but fills the wrong fields.
     */
    public ActivityOrderMenuBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack, TextView tvPJ, TextView tvSC) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.tvPJ = tvPJ;
        this.tvSC = tvSC;
    }

    @NonNull
    public static ActivityOrderMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent and attachToRoot false under the default
        // component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityOrderMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the returned root is detached.
        return (ActivityOrderMenuBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_order_menu, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityOrderMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityOrderMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityOrderMenuBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_order_menu, root, attachToRoot, bindingComponent);
    }

    public static ActivityOrderMenuBinding bind(@NonNull View view) {
        // Binds an existing view with the default component; the base result is cast to this type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityOrderMenuBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityOrderMenuBinding) bind(bindingComponent, view, R.layout.activity_order_menu);
    }
}
