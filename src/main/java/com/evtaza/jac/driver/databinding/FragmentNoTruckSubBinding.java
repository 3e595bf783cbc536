/*
 * Gives typed access to the five views with ids in the fragment_no_truck_sub layout: one ImageView
 * and four TextViews. The inflate and bind overloads without a component add DataBindingUtil's
 * default component and forward to the deprecated overloads, which pass
 * R.layout.fragment_no_truck_sub to ViewDataBinding. The returned object is
 * FragmentNoTruckSubBindingImpl, which supplies these views from its mapped array.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evtaza.jac.driver.R;

/**
 * Declares the views with ids in fragment_no_truck_sub. The data binding library picks the concrete class
 * from the layout id.
 */
public abstract class FragmentNoTruckSubBinding extends ViewDataBinding {
  /**
   * From slot 1 of the Impl's bindings array; the four TextViews follow from slots 2 to 5.
   */
  @NonNull
  public final ImageView rfBgIv;

  @NonNull
  public final TextView tvBindCar;

  @NonNull
  public final TextView tvBuyCar;

  @NonNull
  public final TextView tvLowestPrice;

  @NonNull
  public final TextView tvTestDrive;

  /**
   * The four TextView parameters share a type, so their order is checked only by the Impl's casts,
   * not by the compiler.
   */
  public FragmentNoTruckSubBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView rfBgIv, TextView tvBindCar, TextView tvBuyCar, TextView tvLowestPrice, TextView tvTestDrive) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rfBgIv = rfBgIv;
    this.tvBindCar = tvBindCar;
    this.tvBuyCar = tvBuyCar;
    this.tvLowestPrice = tvLowestPrice;
    this.tvTestDrive = tvTestDrive;
  }

  /**
   * Inflates with no parent, so the returned root is not attached to any view.
   */
  @NonNull
  public static FragmentNoTruckSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNoTruckSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNoTruckSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNoTruckSubBinding>inflateInternal(inflater, R.layout.fragment_no_truck_sub, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentNoTruckSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNoTruckSubBinding>inflateInternal(inflater, R.layout.fragment_no_truck_sub, null, false, component);
  }

  /**
   * Binds an already inflated view of this layout with the default component.
   */
  public static FragmentNoTruckSubBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNoTruckSubBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentNoTruckSubBinding)bind(component, view, R.layout.fragment_no_truck_sub);
  }
}
