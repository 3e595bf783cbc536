/*
 * Declares the data-binding type for R.layout.activity_complete_message, exposing butLogin and
 * ivBack. Each inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with that layout id. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). Callers get this abstract type back, and the data binding
 * library supplies the concrete instance.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evtaza.jac.driver.R;

public abstract class ActivityCompleteMessageBinding extends ViewDataBinding {
  @NonNull
  public final Button butLogin;

  @NonNull
  public final ImageView ivBack;

  /**
   * The field count tells the base class how many observable local fields to track; the concrete
   * subclass passes 0.
   */
  public ActivityCompleteMessageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button butLogin, ImageView ivBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.butLogin = butLogin;
    this.ivBack = ivBack;
  }

  @NonNull
  public static ActivityCompleteMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes the library's default binding component instead of an explicit one, as the other
    // component-free overloads do.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCompleteMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCompleteMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id given here must match the one the library maps to this binding, or the
    // returned object is not of this type.
    return ViewDataBinding.<ActivityCompleteMessageBinding>inflateInternal(inflater, R.layout.activity_complete_message, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityCompleteMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCompleteMessageBinding>inflateInternal(inflater, R.layout.activity_complete_message, null, false, component);
  }

  public static ActivityCompleteMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCompleteMessageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view was inflated from activity_complete_message; a view from another
    // layout yields a different binding class and fails the cast.
    return (ActivityCompleteMessageBinding)bind(component, view, R.layout.activity_complete_message);
  }
}
