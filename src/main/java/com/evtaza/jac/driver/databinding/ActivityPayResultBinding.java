/*
 * Exposes the six views with ids in activity_pay_result — two ImageViews and four TextViews — as
 * public final fields of a ViewDataBinding. A subclass resolves the views and passes them to the
 * constructor in field order. Instances come from the static inflate and bind overloads. The short
 * forms add DataBindingUtil.getDefaultComponent() and forward, and the long forms call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_pay_result.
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
 * Declares the views with ids in activity_pay_result. The data binding library picks the concrete class
 * from the layout id.
 */
public abstract class ActivityPayResultBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final TextView tvJumpMain;

  @NonNull
  public final TextView tvJumpOrder;

  @NonNull
  public final TextView tvPayResult;

  @NonNull
  public final TextView tvPayResultReason;

  /**
   * Views are positional and four share the TextView type, so swapped arguments compile and bind
   * the wrong views.
   */
  public ActivityPayResultBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack, ImageView ivResult, TextView tvJumpMain, TextView tvJumpOrder, TextView tvPayResult, TextView tvPayResultReason) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivResult = ivResult;
    this.tvJumpMain = tvJumpMain;
    this.tvJumpOrder = tvJumpOrder;
    this.tvPayResult = tvPayResult;
    this.tvPayResultReason = tvPayResultReason;
  }

  @NonNull
  public static ActivityPayResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; attachToRoot true adds the new view to root, false uses
    // root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPayResultBinding>inflateInternal(inflater, R.layout.activity_pay_result, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityPayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned root stays detached until the caller adds it.
    return ViewDataBinding.<ActivityPayResultBinding>inflateInternal(inflater, R.layout.activity_pay_result, null, false, component);
  }

  public static ActivityPayResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPayResultBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of an activity_pay_result layout; the cast narrows the library's
    // result.
    return (ActivityPayResultBinding)bind(component, view, R.layout.activity_pay_result);
  }
}
