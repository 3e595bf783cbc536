/*
 * Exposes the views of the item_vehicle_order layout as typed public final fields. The static bind
 * and inflate overloads all pass R.layout.item_vehicle_order to ViewDataBinding, filling in
 * DataBindingUtil's default component when the caller gives none. The runtime chooses the concrete
 * class for that layout id, and each cast assumes the result is this type.
 * ItemVehicleOrderBindingImpl in this package supplies the views to the constructor here.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evtaza.jac.driver.R;

public abstract class ItemVehicleOrderBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAction;

  @NonNull
  public final ConstraintLayout carInfoLayout;

  @NonNull
  public final ConstraintLayout consItem;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView ivCarImage;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final View line;

  @NonNull
  public final ConstraintLayout priceQuantityLayout;

  @NonNull
  public final TextView tvCarConfig;

  @NonNull
  public final TextView tvCarName;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final TextView tvOrderTime;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceTag;

  @NonNull
  public final TextView tvQuantity;

  /**
   * Parameters follow the field order, and the caller in this package passes 0 for
   * _localFieldCount. Twelve of the views are TextViews or ConstraintLayouts, so an order mistake
   * compiles but binds the wrong view.
   */
  public ItemVehicleOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAction, ConstraintLayout carInfoLayout, ConstraintLayout consItem,
      ConstraintLayout footerLayout, ConstraintLayout headerLayout, ImageView ivCarImage,
      ImageView ivLogo, View line, ConstraintLayout priceQuantityLayout, TextView tvCarConfig,
      TextView tvCarName, TextView tvOrderNumber, TextView tvOrderStatus, TextView tvOrderTime,
      TextView tvPrice, TextView tvPriceTag, TextView tvQuantity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAction = btnAction;
    this.carInfoLayout = carInfoLayout;
    this.consItem = consItem;
    this.footerLayout = footerLayout;
    this.headerLayout = headerLayout;
    this.ivCarImage = ivCarImage;
    this.ivLogo = ivLogo;
    this.line = line;
    this.priceQuantityLayout = priceQuantityLayout;
    this.tvCarConfig = tvCarConfig;
    this.tvCarName = tvCarName;
    this.tvOrderNumber = tvOrderNumber;
    this.tvOrderStatus = tvOrderStatus;
    this.tvOrderTime = tvOrderTime;
    this.tvPrice = tvPrice;
    this.tvPriceTag = tvPriceTag;
    this.tvQuantity = tvQuantity;
  }

  /**
   * Expects view to be the root of an inflated item_vehicle_order layout, and the default
   * component is filled in before delegating.
   */
  public static ItemVehicleOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVehicleOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here is what the runtime matches to decide which binding class wraps
    // the view.
    return (ItemVehicleOrderBinding)bind(component, view, R.layout.item_vehicle_order);
  }

  @NonNull
  public static ItemVehicleOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVehicleOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation with no parent, so the root gets no LayoutParams from a container until a
    // caller adds it to one.
    return (ItemVehicleOrderBinding)inflateInternal(inflater, R.layout.item_vehicle_order, null, false, component);
  }

  @NonNull
  public static ItemVehicleOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Fills in the default component and keeps the caller's parent and attach choice unchanged.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVehicleOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Giving a parent with attachToParent false builds LayoutParams from the parent but leaves
    // adding the view to the caller.
    return (ItemVehicleOrderBinding)inflateInternal(inflater, R.layout.item_vehicle_order, parent, attachToParent, component);
  }
}
