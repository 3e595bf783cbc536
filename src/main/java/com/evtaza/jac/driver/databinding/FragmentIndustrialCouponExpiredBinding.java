/*
 * Gives typed access to the three views with ids in fragment_industrial_coupon_expired: a
 * LinearLayout with id llEmpty, a RecyclerView and a SmartRefreshLayout. Each inflate overload
 * reaches ViewDataBinding.inflateInternal with R.layout.fragment_industrial_coupon_expired. Each
 * bind overload reaches ViewDataBinding.bind with the same id. The layout id is therefore what
 * determines the concrete subclass filling these fields.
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
 * Declares the views with ids in fragment_industrial_coupon_expired. The data binding library picks the concrete class
 * from the layout id.
 */
public abstract class FragmentIndustrialCouponExpiredBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView rvCouponExpired;

  @NonNull
  public final SmartRefreshLayout srlCouponExpired;

  /**
   * Field order here is llEmpty, then the RecyclerView, then the SmartRefreshLayout, which the
   * subclass follows when casting its slots. All three are final and set only once.
   */
  public FragmentIndustrialCouponExpiredBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llEmpty, RecyclerView rvCouponExpired, SmartRefreshLayout srlCouponExpired) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llEmpty = llEmpty;
    this.rvCouponExpired = rvCouponExpired;
    this.srlCouponExpired = srlCouponExpired;
  }

  @NonNull
  public static FragmentIndustrialCouponExpiredBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes DataBindingUtil's default component, null unless one has been registered.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentIndustrialCouponExpiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentIndustrialCouponExpiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentIndustrialCouponExpiredBinding>inflateInternal(inflater, R.layout.fragment_industrial_coupon_expired, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentIndustrialCouponExpiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with a null parent and false returns a detached root that has no layout params
    // from a parent.
    return ViewDataBinding.<FragmentIndustrialCouponExpiredBinding>inflateInternal(inflater, R.layout.fragment_industrial_coupon_expired, null, false, component);
  }

  /**
   * Only the root view of an inflated fragment_industrial_coupon_expired layout fits here, because
   * the returned binding is cast to this type.
   */
  public static FragmentIndustrialCouponExpiredBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentIndustrialCouponExpiredBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentIndustrialCouponExpiredBinding)bind(component, view, R.layout.fragment_industrial_coupon_expired);
  }
}
