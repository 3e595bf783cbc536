/*
 * Declares the abstract data binding type for the car goods help layout and exposes its TabLayout
 * and ViewPager2 as final fields. Each static inflate and bind overload ends in a ViewDataBinding
 * library call with R.layout.activity_car_goods_help and casts the object the library builds for
 * that layout to this type.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.evtaza.jac.driver.R;
import com.google.android.material.tabs.TabLayout;

/**
 * 车货帮助页面 ViewBinding
 */
public abstract class ActivityCarGoodsHelpBinding extends ViewDataBinding {

    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Subclasses pass in views they have already located; _localFieldCount is the number of
     * observed fields the subclass tracks, and it goes straight to ViewDataBinding.
     */
    public ActivityCarGoodsHelpBinding(Object _bindingComponent, View _root, int _localFieldCount, 
            TabLayout tabLayout, ViewPager2 viewPager ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    public static ActivityCarGoodsHelpBinding inflate(@NonNull LayoutInflater inflater) {
        // The overloads without a component argument fill in
        // DataBindingUtil.getDefaultComponent(), which is null unless a default component has been
        // set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityCarGoodsHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Uses no parent and attachToRoot false, so the root of the returned binding is detached.
        return (ActivityCarGoodsHelpBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_car_goods_help, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityCarGoodsHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityCarGoodsHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true the inflated layout is added to root, but the binding returned
        // still wraps the inflated layout and not root.
        return (ActivityCarGoodsHelpBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_car_goods_help, root, attachToRoot, bindingComponent);
    }

    public static ActivityCarGoodsHelpBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCarGoodsHelpBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityCarGoodsHelpBinding) bind(bindingComponent, view, R.layout.activity_car_goods_help);
    }
}
