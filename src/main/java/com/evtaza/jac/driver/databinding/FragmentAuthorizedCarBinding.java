/*
 * Holds the RecyclerView and the tvEmpty TextView of the fragment_authorized_car layout for data
 * binding. It routes every inflate and bind entry point through ViewDataBinding for that layout
 * id. The overloads without a component argument fill in DataBindingUtil.getDefaultComponent() and
 * do the same work as the deprecated ones. This abstract class keeps only the view references; a
 * subclass supplies the dirty tracking and executeBindings.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evtaza.jac.driver.R;

public abstract class FragmentAuthorizedCarBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Receives views that the subclass has already found. _localFieldCount sets how many
   * observable-field slots ViewDataBinding keeps for this binding.
   */
  public FragmentAuthorizedCarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextView tvEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvEmpty = tvEmpty;
  }

  @NonNull
  public static FragmentAuthorizedCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only adds the default component, so this overload and the four-argument one behave the same.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAuthorizedCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it when attachToRoot is true, and
    // returns the binding made for this layout id.
    return ViewDataBinding.<FragmentAuthorizedCarBinding>inflateInternal(inflater, R.layout.fragment_authorized_car, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAuthorizedCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAuthorizedCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Never attaches, so the caller must add getRoot() to a parent itself.
    return ViewDataBinding.<FragmentAuthorizedCarBinding>inflateInternal(inflater, R.layout.fragment_authorized_car, null, false, component);
  }

  public static FragmentAuthorizedCarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAuthorizedCarBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view, which must have been inflated from fragment_authorized_car, and
    // casts the binding made for that layout id back to this type.
    return (FragmentAuthorizedCarBinding)bind(component, view, R.layout.fragment_authorized_car);
  }
}
