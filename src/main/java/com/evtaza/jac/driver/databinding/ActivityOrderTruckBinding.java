/*
 * Abstract data binding class for the activity_order_truck layout, holding twelve views as public
 * final fields that a concrete subclass fills through the constructor. Each static inflate and
 * bind overload without a component argument adds DataBindingUtil's default component and forwards
 * to an overload that takes one. Those overloads call ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_order_truck and leave it to the data binding library to return a binding for
 * that layout. No binding variables are declared here, so the class only gives typed access to
 * views.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evtaza.jac.driver.R;

public abstract class ActivityOrderTruckBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnStartConfig;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCarImage;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RelativeLayout llTitleBar;

  @NonNull
  public final LinearLayout llViewParams;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvModelName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalPrice;

  /**
   * _localFieldCount sets how many observable fields the base class tracks;
   * ActivityOrderTruckBindingImpl passes 0. The view arguments must come in this exact order,
   * because the subclass passes them by position.
   */
  public ActivityOrderTruckBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnStartConfig, ImageView ivBack, ImageView ivCarImage, LinearLayout llBottom,
      LinearLayout llEmpty, RelativeLayout llTitleBar, LinearLayout llViewParams,
      RecyclerView recyclerView, NestedScrollView scrollView, TextView tvModelName,
      TextView tvTitle, TextView tvTotalPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnStartConfig = btnStartConfig;
    this.ivBack = ivBack;
    this.ivCarImage = ivCarImage;
    this.llBottom = llBottom;
    this.llEmpty = llEmpty;
    this.llTitleBar = llTitleBar;
    this.llViewParams = llViewParams;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.tvModelName = tvModelName;
    this.tvTitle = tvTitle;
    this.tvTotalPrice = tvTotalPrice;
  }

  @NonNull
  public static ActivityOrderTruckBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload at 297, so the layout is inflated with a null root
    // and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOrderTruckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOrderTruckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it; attachToRoot and
    // root are passed on unchanged.
    return ViewDataBinding.<ActivityOrderTruckBinding>inflateInternal(inflater, R.layout.activity_order_truck, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityOrderTruckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityOrderTruckBinding>inflateInternal(inflater, R.layout.activity_order_truck, null, false, component);
  }

  public static ActivityOrderTruckBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOrderTruckBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library returns a binding made for R.layout.activity_order_truck for
    // this view.
    return (ActivityOrderTruckBinding)bind(component, view, R.layout.activity_order_truck);
  }
}
