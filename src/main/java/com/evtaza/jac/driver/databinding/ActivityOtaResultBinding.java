/*
 * Gives callers typed ways to inflate or attach the activity_ota_result layout as a
 * ViewDataBinding that exposes no view fields. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_ota_result, and every bind overload ends
 * in ViewDataBinding.bind with that same id, so the layout id appears only in those calls. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent() and forward to
 * the form that takes one.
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

import com.evtaza.jac.driver.R;

/**
 * Declares the views with ids in activity_ota_result. The data binding library picks the concrete class
 * from the layout id.
 */
public abstract class ActivityOtaResultBinding extends ViewDataBinding {
  /**
   * Takes no view arguments, as no view of this layout is exposed; ActivityOtaResultBindingImpl
   * passes 0 as its count of observed fields, and that count goes straight to ViewDataBinding.
   */
  public ActivityOtaResultBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityOtaResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOtaResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the view
    // itself; with true, the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOtaResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOtaResultBinding>inflateInternal(inflater, R.layout.activity_ota_result, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityOtaResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityOtaResultBinding>inflateInternal(inflater, R.layout.activity_ota_result, null, false, component);
  }

  public static ActivityOtaResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOtaResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind returns a plain ViewDataBinding, hence the cast; view is expected to be
    // the root of an activity_ota_result layout.
    return (ActivityOtaResultBinding)bind(component, view, R.layout.activity_ota_result);
  }
}
