/*
 * Gives typed access to the four views with ids in the fragment_non_payment_config layout: an
 * ImageView, a RecyclerView and two TextViews. The overloads without a component fill in
 * DataBindingUtil's default component and forward to the deprecated overloads, which pass the
 * layout id to ViewDataBinding. The library returns FragmentNonPaymentConfigBindingImpl, whose
 * private constructor casts the mapped views and passes them here.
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
import androidx.recyclerview.widget.RecyclerView;

import com.evtaza.jac.driver.R;

/**
 * Declares the views with ids in fragment_non_payment_config. The data binding library picks the concrete class
 * from the layout id.
 */
public abstract class FragmentNonPaymentConfigBinding extends ViewDataBinding {
  /**
   * Slot 1 of the Impl's bindings array, mapped from R.id.ivMainImage; slots 2 to 4 fill the
   * fields below.
   */
  @NonNull
  public final ImageView ivMainImage;

  @NonNull
  public final RecyclerView rvOptions;

  @NonNull
  public final TextView tvOptionName;

  @NonNull
  public final TextView tvOptionPrice;

  /**
   * The two TextView parameters can be swapped without a compile error; the Impl passes slot 3 as
   * tvOptionName and slot 4 as tvOptionPrice.
   */
  public FragmentNonPaymentConfigBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivMainImage, RecyclerView rvOptions, TextView tvOptionName, TextView tvOptionPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMainImage = ivMainImage;
    this.rvOptions = rvOptions;
    this.tvOptionName = tvOptionName;
    this.tvOptionPrice = tvOptionPrice;
  }

  @NonNull
  public static FragmentNonPaymentConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNonPaymentConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNonPaymentConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNonPaymentConfigBinding>inflateInternal(inflater, R.layout.fragment_non_payment_config, root, attachToRoot, component);
  }

  /**
   * Same as the four-argument form with no parent and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static FragmentNonPaymentConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNonPaymentConfigBinding>inflateInternal(inflater, R.layout.fragment_non_payment_config, null, false, component);
  }

  public static FragmentNonPaymentConfigBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the library's result to this type for a view inflated from this layout.
   */
  @Deprecated
  public static FragmentNonPaymentConfigBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentNonPaymentConfigBinding)bind(component, view, R.layout.fragment_non_payment_config);
  }
}
