/*
 * Gives typed access to the single view with an id, a RecyclerView, in the fragment_payment_config
 * layout. The overloads without a component supply DataBindingUtil's default component and forward
 * to the deprecated overloads, which pass the layout id to ViewDataBinding. The library returns
 * FragmentPaymentConfigBindingImpl, which fills the field through the constructor.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evtaza.jac.driver.R;

/**
 * Declares the views with ids in fragment_payment_config. The data binding library picks the concrete class
 * from the layout id.
 */
public abstract class FragmentPaymentConfigBinding extends ViewDataBinding {
  /**
   * Slot 1 of the Impl's two-slot bindings array; slot 0 is the root.
   */
  @NonNull
  public final RecyclerView rvPaymentOptions;

  /**
   * The Impl passes 0 for _localFieldCount, as it watches no observable fields.
   */
  public FragmentPaymentConfigBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvPaymentOptions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvPaymentOptions = rvPaymentOptions;
  }

  /**
   * No parent and attachToRoot false, so the root is returned unattached.
   */
  @NonNull
  public static FragmentPaymentConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPaymentConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPaymentConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPaymentConfigBinding>inflateInternal(inflater, R.layout.fragment_payment_config, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentPaymentConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPaymentConfigBinding>inflateInternal(inflater, R.layout.fragment_payment_config, null, false, component);
  }

  public static FragmentPaymentConfigBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts what ViewDataBinding's bind returns for this layout id to this type.
   */
  @Deprecated
  public static FragmentPaymentConfigBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPaymentConfigBinding)bind(component, view, R.layout.fragment_payment_config);
  }
}
