/*
 * Abstract data-binding base for layout_test_drive_shop that exposes 11 final view references and
 * static factories. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or in
 * ViewDataBinding's three-argument bind with R.layout.layout_test_drive_shop. The overloads that
 * take no component pass DataBindingUtil.getDefaultComponent(). The constructor only stores the
 * views a subclass hands it.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evtaza.jac.driver.R;

/**
 * Declares the views with ids in layout_test_drive_shop. The data binding library picks the concrete class
 * from the layout id.
 */
public abstract class LayoutTestDriveShopBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivShop;

  @NonNull
  public final ImageView ivShopCall;

  @NonNull
  public final ImageView ivShopNavi;

  @NonNull
  public final LinearLayout llShopDetail;

  @NonNull
  public final TextView tvAllShop;

  @NonNull
  public final TextView tvNotGetLocation;

  @NonNull
  public final TextView tvOpenLocation;

  @NonNull
  public final TextView tvOpenTime;

  @NonNull
  public final TextView tvOrderDrive;

  @NonNull
  public final TextView tvShopAddress;

  @NonNull
  public final TextView tvShopName;

  /**
   * Parameters run in alphabetical order, matching the subclass's array indexes 1 to 11, so any
   * reordering here must be mirrored in its casts.
   */
  public LayoutTestDriveShopBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivShop, ImageView ivShopCall, ImageView ivShopNavi, LinearLayout llShopDetail, TextView tvAllShop, TextView tvNotGetLocation, TextView tvOpenLocation, TextView tvOpenTime, TextView tvOrderDrive, TextView tvShopAddress, TextView tvShopName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivShop = ivShop;
    this.ivShopCall = ivShopCall;
    this.ivShopNavi = ivShopNavi;
    this.llShopDetail = llShopDetail;
    this.tvAllShop = tvAllShop;
    this.tvNotGetLocation = tvNotGetLocation;
    this.tvOpenLocation = tvOpenLocation;
    this.tvOpenTime = tvOpenTime;
    this.tvOrderDrive = tvOrderDrive;
    this.tvShopAddress = tvShopAddress;
    this.tvShopName = tvShopName;
  }

  /**
   * No parent and no attach: the caller adds getRoot() to a view tree, and no parent layout params
   * reach the root.
   */
  @NonNull
  public static LayoutTestDriveShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When root is given, it supplies layout params for the inflated root. attachToRoot true also
   * adds the root to it.
   */
  @NonNull
  public static LayoutTestDriveShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTestDriveShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument makes inflateInternal return this type directly, so no cast is
    // written, unlike bind below.
    return ViewDataBinding.<LayoutTestDriveShopBinding>inflateInternal(inflater, R.layout.layout_test_drive_shop, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutTestDriveShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutTestDriveShopBinding>inflateInternal(inflater, R.layout.layout_test_drive_shop, null, false, component);
  }

  public static LayoutTestDriveShopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTestDriveShopBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls ViewDataBinding's static bind(Object, View, int), which returns the base type, hence
    // the cast.
    return (LayoutTestDriveShopBinding)bind(component, view, R.layout.layout_test_drive_shop);
  }
}
