/*
 * Gives fragment_trucker a binding type with no view fields, only static inflate and bind entry
 * points. Overloads without a component pass DataBindingUtil.getDefaultComponent() and reach
 * inflateInternal or ViewDataBinding.bind with the fragment_trucker layout id, which selects the
 * concrete class.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evtaza.jac.driver.R;

/**
 * Declares the views with ids in fragment_trucker. The data binding library picks the concrete class
 * from the layout id.
 */
public abstract class FragmentTruckerBinding extends ViewDataBinding {
  /**
   * Only forwards to ViewDataBinding; the layout declares no ids, so no view references are
   * stored.
   */
  public FragmentTruckerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentTruckerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTruckerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTruckerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTruckerBinding>inflateInternal(inflater, R.layout.fragment_trucker, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentTruckerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a detached tree, with no parent layout params
    // applied.
    return ViewDataBinding.<FragmentTruckerBinding>inflateInternal(inflater, R.layout.fragment_trucker, null, false, component);
  }

  public static FragmentTruckerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTruckerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only while view is the root of a fragment_trucker layout, because the layout
    // id picks the class.
    return (FragmentTruckerBinding)bind(component, view, R.layout.fragment_trucker);
  }
}
