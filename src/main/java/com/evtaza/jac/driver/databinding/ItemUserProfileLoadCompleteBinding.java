/*
 * Provides the ways to inflate or attach a binding for the item_user_profile_load_complete layout,
 * which exposes no views as fields. Inflate overloads end in inflateInternal with that layout id,
 * and bind overloads end in the base bind lookup. DataBindingUtil's default component is filled in
 * wherever the caller gives none.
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
 * Declares the views with ids in item_user_profile_load_complete. The data binding library picks the concrete class
 * from the layout id.
 */
public abstract class ItemUserProfileLoadCompleteBinding extends ViewDataBinding {
  /**
   * Only the base state is set up; with no view fields, callers reach the layout through
   * getRoot().
   */
  public ItemUserProfileLoadCompleteBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemUserProfileLoadCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemUserProfileLoadCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The component-taking overload does the inflation; this one only supplies the default
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemUserProfileLoadCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemUserProfileLoadCompleteBinding>inflateInternal(inflater, R.layout.item_user_profile_load_complete, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemUserProfileLoadCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, leaving placement to the caller.
    return ViewDataBinding.<ItemUserProfileLoadCompleteBinding>inflateInternal(inflater, R.layout.item_user_profile_load_complete, null, false, component);
  }

  public static ItemUserProfileLoadCompleteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUserProfileLoadCompleteBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base lookup, keyed by this layout id, to this type.
    return (ItemUserProfileLoadCompleteBinding)bind(component, view, R.layout.item_user_profile_load_complete);
  }
}
