/*
 * Declares the data-binding holder for layout_buy_truck_help, with two ShapeableImageView fields
 * and one TextView, while the concrete subclass supplies the views and the binding logic. The
 * static factories all lead into ViewDataBinding. The inflate overloads call inflateInternal with
 * this layout's id, and bind passes the view and layout id to ViewDataBinding.bind and casts the
 * result. The overloads without a component pass DataBindingUtil.getDefaultComponent(), so both
 * forms reach the same path.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evtaza.jac.driver.R;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class LayoutBuyTruckHelpBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView ivFinancialCalculator;

  @NonNull
  public final ShapeableImageView ivRecommendTruck;

  @NonNull
  public final TextView tvBuyTruckHelp;

  public LayoutBuyTruckHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView ivFinancialCalculator, ShapeableImageView ivRecommendTruck,
      TextView tvBuyTruckHelp) {
    // _localFieldCount is forwarded to ViewDataBinding, which sizes its tracking of observed
    // fields from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFinancialCalculator = ivFinancialCalculator;
    this.ivRecommendTruck = ivRecommendTruck;
    this.tvBuyTruckHelp = tvBuyTruckHelp;
  }

  @NonNull
  public static LayoutBuyTruckHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutBuyTruckHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutBuyTruckHelpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutBuyTruckHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.layout_buy_truck_help and builds the binding registered
    // for it; attachToRoot follows the usual LayoutInflater rule of needing a non-null root when
    // true.
    return ViewDataBinding.<LayoutBuyTruckHelpBinding>inflateInternal(inflater, R.layout.layout_buy_truck_help, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutBuyTruckHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This is equivalent to the four-argument form with no parent and attachToRoot false.
    return ViewDataBinding.<LayoutBuyTruckHelpBinding>inflateInternal(inflater, R.layout.layout_buy_truck_help, null, false, component);
  }

  @Deprecated
  public static LayoutBuyTruckHelpBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from layout_buy_truck_help, so that the binding
    // created for it is of this type.
    return (LayoutBuyTruckHelpBinding)bind(component, view, R.layout.layout_buy_truck_help);
  }
}
