/*
 * Gives typed access to the three views with ids in fragment_industrial_coupon_pending: the
 * llEmpty LinearLayout, a RecyclerView and a SmartRefreshLayout. The inflate overloads end in
 * ViewDataBinding.inflateInternal with R.layout.fragment_industrial_coupon_pending. The bind
 * overloads end in ViewDataBinding.bind with the same id. So which concrete subclass fills the
 * fields follows from that layout id.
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
 * Declares the views with ids in fragment_industrial_coupon_pending. The data binding library picks the concrete class
 * from the layout id.
 */
public abstract class FragmentIndustrialCouponPendingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView rvCouponPending;

  @NonNull
  public final SmartRefreshLayout srlCouponPending;

  /**
   * Takes llEmpty, the RecyclerView and the SmartRefreshLayout in that order, the same order the
   * subclass uses for its slots 1 to 3. The fields are final, so they are fixed from here on.
   */
  public FragmentIndustrialCouponPendingBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llEmpty, RecyclerView rvCouponPending, SmartRefreshLayout srlCouponPending) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llEmpty = llEmpty;
    this.rvCouponPending = rvCouponPending;
    this.srlCouponPending = srlCouponPending;
  }

  @NonNull
  public static FragmentIndustrialCouponPendingBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies DataBindingUtil's default component, which is null if none was registered.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentIndustrialCouponPendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentIndustrialCouponPendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentIndustrialCouponPendingBinding>inflateInternal(inflater, R.layout.fragment_industrial_coupon_pending, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentIndustrialCouponPendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the inflated root stays detached and gets no parent
    // layout params.
    return ViewDataBinding.<FragmentIndustrialCouponPendingBinding>inflateInternal(inflater, R.layout.fragment_industrial_coupon_pending, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_industrial_coupon_pending layout, since the
   * result is cast to this type.
   */
  public static FragmentIndustrialCouponPendingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentIndustrialCouponPendingBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentIndustrialCouponPendingBinding)bind(component, view, R.layout.fragment_industrial_coupon_pending);
  }
}
