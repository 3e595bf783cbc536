/*
 * Declares the typed view fields of the recharge-limit data binding and the static entry points
 * that create it. Each inflate overload funnels into ViewDataBinding.inflateInternal with
 * R.layout.activity_recharge_limit. Each bind overload funnels into ViewDataBinding.bind with that
 * same id, so the library builds the concrete binding. The fields are filled once, through the
 * constructor a subclass calls. The overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.evtaza.jac.driver.R;

/**
 * Declares the views with ids in activity_recharge_limit. The data binding library picks the concrete class from the layout id.
 */
public abstract class ActivityRechargeLimitBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final LinearLayout group;

  @NonNull
  public final TextView history;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioFast;

  @NonNull
  public final RadioButton radioMedium;

  @NonNull
  public final RadioButton radioSlow;

  @NonNull
  public final Button set;

  @NonNull
  public final Switch switck;

  @NonNull
  public final View view;

  /**
   * Called by the concrete subclass with the views it resolved; _localFieldCount is handed to
   * ViewDataBinding as the number of observed fields.
   */
  public ActivityRechargeLimitBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack, SwipeRefreshLayout swipeRefreshLayout, LinearLayout group, TextView history, RadioGroup radioGroup, RadioButton radioFast, RadioButton radioMedium, RadioButton radioSlow, Button set, Switch switck, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.group = group;
    this.history = history;
    this.radioGroup = radioGroup;
    this.radioFast = radioFast;
    this.radioMedium = radioMedium;
    this.radioSlow = radioSlow;
    this.set = set;
    this.switck = switck;
    this.view = view;
  }

  @NonNull
  public static ActivityRechargeLimitBinding inflate(@NonNull LayoutInflater inflater) {
    // Not attached to any parent: this goes through the Object-component overload with a null root
    // and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRechargeLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRechargeLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_recharge_limit and returns the binding made for
    // it, typed by the explicit type argument.
    return ViewDataBinding.<ActivityRechargeLimitBinding>inflateInternal(inflater, R.layout.activity_recharge_limit, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityRechargeLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRechargeLimitBinding>inflateInternal(inflater, R.layout.activity_recharge_limit, null, false, component);
  }

  public static ActivityRechargeLimitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRechargeLimitBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the general binding type.
    return (ActivityRechargeLimitBinding)bind(component, view, R.layout.activity_recharge_limit);
  }
}
