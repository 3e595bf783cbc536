/*
 * Declares the typed binding for fragment_store_mall_item, which holds its single WebView, and
 * offers static inflate and bind entry points. Every overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the layout id. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent(). The instance returned is the
 * class registered for that layout id.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evtaza.jac.driver.R;

/**
 * Typed view holder for R.layout.fragment_store_mall_item, exposing its WebView.
 */
public abstract class FragmentStoreMallItemBinding extends ViewDataBinding {
  @NonNull
  public final WebView webView;

  /**
   * Receives the WebView already found in the inflated tree; _localFieldCount sizes the base
   * class's table of observed fields, and the concrete subclass passes 0.
   */
  public FragmentStoreMallItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }

  @NonNull
  public static FragmentStoreMallItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot false lets root supply layout params without adding the inflated tree to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, through the two-argument overload below.
   */
  @NonNull
  public static FragmentStoreMallItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStoreMallItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentStoreMallItemBinding>inflateInternal(inflater, R.layout.fragment_store_mall_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentStoreMallItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to a null root with attachToRoot false.
    return ViewDataBinding.<FragmentStoreMallItemBinding>inflateInternal(inflater, R.layout.fragment_store_mall_item, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_store_mall_item layout.
   */
  public static FragmentStoreMallItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on the layout id selecting this binding's concrete class.
   */
  @Deprecated
  public static FragmentStoreMallItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentStoreMallItemBinding)bind(component, view, R.layout.fragment_store_mall_item);
  }
}
