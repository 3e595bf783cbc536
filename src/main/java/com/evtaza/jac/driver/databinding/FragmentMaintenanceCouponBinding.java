/*
 * Exposes the radio group and view pager of fragment_maintenance_coupon as final fields. Every
 * static inflate and bind overload funnels into ViewDataBinding with this layout's id. Overloads
 * without a component argument fill it from DataBindingUtil.getDefaultComponent() and delegate to
 * the deprecated ones that take it explicitly. The subclass constructor supplies views it has
 * already found in the tree.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.evtaza.jac.driver.R;

/**
 * Declares the views with ids in fragment_maintenance_coupon. The data binding library picks the concrete class
 * from the layout id.
 */
public abstract class FragmentMaintenanceCouponBinding extends ViewDataBinding {
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks. The views arrive
   * already found, so this constructor only stores them.
   */
  public FragmentMaintenanceCouponBinding(Object _bindingComponent, View _root, int _localFieldCount, RadioGroup radioGroup, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioGroup = radioGroup;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentMaintenanceCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload, which inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMaintenanceCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMaintenanceCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and returns the binding tied to its root. root, when
    // given, supplies layout params, and attachToRoot decides whether the tree is added to it.
    return ViewDataBinding.<FragmentMaintenanceCouponBinding>inflateInternal(inflater, R.layout.fragment_maintenance_coupon, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentMaintenanceCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMaintenanceCouponBinding>inflateInternal(inflater, R.layout.fragment_maintenance_coupon, null, false, component);
  }

  public static FragmentMaintenanceCouponBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMaintenanceCouponBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here selects the concrete binding, so the cast holds when the view came
    // from fragment_maintenance_coupon.
    return (FragmentMaintenanceCouponBinding)bind(component, view, R.layout.fragment_maintenance_coupon);
  }
}
