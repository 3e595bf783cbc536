/*
 * Declares the seven views with ids in item_industrial_coupon as public final fields, including a
 * remark container and its toggle image. The static factories inflate or bind the layout through
 * the data binding library and cast the result to this abstract type. The fields themselves are
 * filled by ItemIndustrialCouponBindingImpl through the constructor here. Overloads without a
 * component pass DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one.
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
 * Declares the views with ids in item_industrial_coupon. The data binding library picks the concrete class
 * from the layout id.
 */
public abstract class ItemIndustrialCouponBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivRemarkToggle;

  @NonNull
  public final LinearLayout remarkContainer;

  @NonNull
  public final TextView tvCouponName;

  @NonNull
  public final TextView tvFaceValue;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvValidTime;

  /**
   * Invoked by the Impl with views it has already resolved. The constructor only stores them, so
   * it performs no null checks of its own.
   */
  public ItemIndustrialCouponBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivRemarkToggle, LinearLayout remarkContainer, TextView tvCouponName, TextView tvFaceValue, TextView tvRemark, TextView tvStatus, TextView tvValidTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRemarkToggle = ivRemarkToggle;
    this.remarkContainer = remarkContainer;
    this.tvCouponName = tvCouponName;
    this.tvFaceValue = tvFaceValue;
    this.tvRemark = tvRemark;
    this.tvStatus = tvStatus;
    this.tvValidTime = tvValidTime;
  }

  @NonNull
  public static ItemIndustrialCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload below, which inflates with no parent and does not
    // attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemIndustrialCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemIndustrialCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, root only shapes layout params, and the caller
    // adds the view later.
    return ViewDataBinding.<ItemIndustrialCouponBinding>inflateInternal(inflater, R.layout.item_industrial_coupon, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemIndustrialCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent the inflated root keeps whatever layout params the layout file alone gives
    // it.
    return ViewDataBinding.<ItemIndustrialCouponBinding>inflateInternal(inflater, R.layout.item_industrial_coupon, null, false, component);
  }

  public static ItemIndustrialCouponBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemIndustrialCouponBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from item_industrial_coupon, since the library
    // chooses the binding class by layout id.
    return (ItemIndustrialCouponBinding)bind(component, view, R.layout.item_industrial_coupon);
  }
}
