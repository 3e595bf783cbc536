/*
 * Exposes the four views with ids in activity_vehicle_order, and offers static factories that
 * inflate the layout or wrap a view already inflated from it. Every path ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_vehicle_order.
 * The library uses that id to construct the matching subclass, which resolves the views and passes
 * them to this constructor. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() on to the fuller overload.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evtaza.jac.driver.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Declares the views with ids in activity_vehicle_order. The data binding library picks the concrete class
 * from the layout id.
 */
public abstract class ActivityVehicleOrderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Called by the subclass with resolved views; _localFieldCount goes unchanged to
   * ViewDataBinding.
   */
  public ActivityVehicleOrderBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack, LinearLayout llEmpty, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.llEmpty = llEmpty;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static ActivityVehicleOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVehicleOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root supplies layout params for the inflated root even when attachToRoot is
    // false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVehicleOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument does the work that a cast does in the bind overload below.
    return ViewDataBinding.<ActivityVehicleOrderBinding>inflateInternal(inflater, R.layout.activity_vehicle_order, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityVehicleOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false yields a tree detached from any container.
    return ViewDataBinding.<ActivityVehicleOrderBinding>inflateInternal(inflater, R.layout.activity_vehicle_order, null, false, component);
  }

  public static ActivityVehicleOrderBinding bind(@NonNull View view) {
    // For a view already inflated from activity_vehicle_order.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVehicleOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library choose the subclass that matches this view.
    return (ActivityVehicleOrderBinding)bind(component, view, R.layout.activity_vehicle_order);
  }
}
