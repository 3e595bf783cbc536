/*
 * Declares the binding type for the activity_maintenance_coupon layout, with its tab strip and
 * pager, plus the static factories that create it. The short inflate and bind overloads fill in
 * DataBindingUtil's default component and delegate to the deprecated overloads. Those overloads go
 * through ViewDataBinding to inflate the layout or bind an existing view, then cast the result.
 * ActivityMaintenanceCouponBindingImpl supplies the concrete update logic.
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

public abstract class ActivityMaintenanceCouponBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Called by a subclass with views that are already resolved; the two view arguments are stored
   * as-is in the final fields.
   */
  public ActivityMaintenanceCouponBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TabLayout tabLayout, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityMaintenanceCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component; with attachToRoot true, the inflated tree
    // is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMaintenanceCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMaintenanceCouponBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This routine is the repackaging of the above version inflate, only with additional bindingComponent parameters.
   */
  @Deprecated
  @NonNull
  public static ActivityMaintenanceCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates the layout and returns the binding created for it; the outer cast
    // restates the generic type.
    return (ActivityMaintenanceCouponBinding)ViewDataBinding.<ActivityMaintenanceCouponBinding>inflateInternal(inflater, R.layout.activity_maintenance_coupon, root, attachToRoot, bindingComponent);
  }

  /**
   * This routine is the repackaging of the above version inflate, only with additional bindingComponent parameters.
   */
  @Deprecated
  @NonNull
  public static ActivityMaintenanceCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Same as the overload above, but with no parent and no attachment, so the root's layout_
    // attributes are not resolved against a container.
    return (ActivityMaintenanceCouponBinding)ViewDataBinding.<ActivityMaintenanceCouponBinding>inflateInternal(inflater, R.layout.activity_maintenance_coupon, null, false, bindingComponent);
  }

  /**
   * This routine is the repackaging of the above version bind, only with additional bindingComponent parameters.
   */
  @Deprecated
  public static ActivityMaintenanceCouponBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds an already inflated view, passing the layout id so the library knows which layout's
    // binding to create for that view.
    return (ActivityMaintenanceCouponBinding)bind(bindingComponent, view, R.layout.activity_maintenance_coupon);
  }
}
