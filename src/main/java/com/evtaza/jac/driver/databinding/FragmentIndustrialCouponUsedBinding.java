/*
 * Gives typed access to the three views with ids in fragment_industrial_coupon_used: the llEmpty
 * LinearLayout, a RecyclerView and a SmartRefreshLayout. Inflating goes through
 * ViewDataBinding.inflateInternal with R.layout.fragment_industrial_coupon_used, and binding goes
 * through ViewDataBinding.bind with the same id. The layout id thus decides the concrete subclass
 * that provides the views.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evtaza.jac.driver.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Declares the views with ids in fragment_industrial_coupon_used. The data binding library picks the concrete class
 * from the layout id.
 */
public abstract class FragmentIndustrialCouponUsedBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView rvCouponUsed;

  @NonNull
  public final SmartRefreshLayout srlCouponUsed;

  /**
   * The subclass passes llEmpty, the RecyclerView and the SmartRefreshLayout in this order from
   * its slots 1 to 3. The final fields are assigned once and never change.
   */
  public FragmentIndustrialCouponUsedBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llEmpty, RecyclerView rvCouponUsed, SmartRefreshLayout srlCouponUsed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llEmpty = llEmpty;
    this.rvCouponUsed = rvCouponUsed;
    this.srlCouponUsed = srlCouponUsed;
  }

  @NonNull
  public static FragmentIndustrialCouponUsedBinding inflate(@NonNull LayoutInflater inflater) {
    // Relies on DataBindingUtil's default component, null unless one was registered.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentIndustrialCouponUsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentIndustrialCouponUsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentIndustrialCouponUsedBinding>inflateInternal(inflater, R.layout.fragment_industrial_coupon_used, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentIndustrialCouponUsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false keep the inflated root detached and without layout params from a
    // parent.
    return ViewDataBinding.<FragmentIndustrialCouponUsedBinding>inflateInternal(inflater, R.layout.fragment_industrial_coupon_used, null, false, component);
  }

  /**
   * Accepts only the root of an inflated fragment_industrial_coupon_used layout, because the
   * returned binding is cast to this type.
   */
  public static FragmentIndustrialCouponUsedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentIndustrialCouponUsedBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentIndustrialCouponUsedBinding)bind(component, view, R.layout.fragment_industrial_coupon_used);
  }
}
