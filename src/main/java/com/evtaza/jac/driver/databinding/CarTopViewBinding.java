/*
 * Abstract data-binding base for the car_top_view layout that exposes three of its views as final
 * fields. Each static factory routes to ViewDataBinding's inflateInternal or its static bind,
 * using the default binding component when none is given. The library then creates the concrete
 * subclass that fills these fields.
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

public abstract class CarTopViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAddImage;

  @NonNull
  public final ImageView ivToJif;

  @NonNull
  public final TextView spinner;

  /**
   * Called by the concrete subclass with the views it mapped from the layout; _localFieldCount is
   * the number of observable fields that subclass tracks.
   */
  public CarTopViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAddImage, ImageView ivToJif, TextView spinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAddImage = ivAddImage;
    this.ivToJif = ivToJif;
    this.spinner = spinner;
  }

  @NonNull
  public static CarTopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CarTopViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static CarTopViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CarTopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated overload that passes an explicit component through; root and attachToRoot have
    // their usual LayoutInflater meaning.
    return ViewDataBinding.<CarTopViewBinding>inflateInternal(inflater, R.layout.car_top_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CarTopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CarTopViewBinding>inflateInternal(inflater, R.layout.car_top_view, null, false, component);
  }

  @Deprecated
  public static CarTopViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID tells the library which binding type to create for view, and the cast narrows
    // its general ViewDataBinding result.
    return (CarTopViewBinding)bind(component, view, R.layout.car_top_view);
  }
}
