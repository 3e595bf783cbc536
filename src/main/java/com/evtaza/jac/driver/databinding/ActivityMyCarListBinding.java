/*
 * Exposes the TabLayout and ViewPager2 of activity_my_car_list as final fields and offers static
 * inflate and bind entry points. Each entry point hands R.layout.activity_my_car_list to a
 * ViewDataBinding helper, which builds the subclass that resolves the two views and passes them to
 * this constructor. The overloads without a component fill in DataBindingUtil's default one.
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
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

/** Binding of layout/activity_my_car_list (data-binding layout: the Impl resolves the views). */
public abstract class ActivityMyCarListBinding extends ViewDataBinding {

    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Reached only through a subclass's super() call. The two views are stored as given, and
     * _localFieldCount goes to ViewDataBinding to size its observed-field table.
     */
    public ActivityMyCarListBinding(Object _bindingComponent, View _root, int _localFieldCount, TabLayout tabLayout, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    public static ActivityMyCarListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMyCarListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, like the three-argument form called with
        // null and false.
        return (ActivityMyCarListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_my_car_list, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityMyCarListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMyCarListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityMyCarListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_my_car_list, root, attachToRoot, bindingComponent);
    }

    public static ActivityMyCarListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMyCarListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast narrows the base type returned by the inherited static bind; the view must be
        // the root of an inflated activity_my_car_list.
        return (ActivityMyCarListBinding) bind(bindingComponent, view, R.layout.activity_my_car_list);
    }
}
