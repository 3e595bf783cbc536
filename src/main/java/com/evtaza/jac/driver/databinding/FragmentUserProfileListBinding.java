/*
 * Declares the binding for fragment_user_profile_list and exposes a SwipeRefreshLayout, a
 * RecyclerView and a TextView as public final fields. Inflate and bind overloads without a
 * component fill in DataBindingUtil.getDefaultComponent() and call the deprecated overloads. Those
 * reach ViewDataBinding.inflateInternal or ViewDataBinding.bind with the layout id, and that id
 * decides which concrete class is created.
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
 * Declares the views with ids in fragment_user_profile_list. The data binding library picks the concrete class
 * from the layout id.
 */
public abstract class FragmentUserProfileListBinding extends ViewDataBinding {
  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.TextView tvEmpty;

  /**
   * Stores the three views handed in by the subclass, which resolves them from the inflated tree;
   * _localFieldCount sizes the base class's observed-field table.
   */
  public FragmentUserProfileListBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.TextView tvEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.recyclerView = recyclerView;
    this.tvEmpty = tvEmpty;
  }

  @NonNull
  public static FragmentUserProfileListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form, which inflates detached with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentUserProfileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUserProfileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null it provides layout params for the inflated root; attachToRoot decides
    // whether the tree is also added to it.
    return ViewDataBinding.<FragmentUserProfileListBinding>inflateInternal(inflater, R.layout.fragment_user_profile_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentUserProfileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentUserProfileListBinding>inflateInternal(inflater, R.layout.fragment_user_profile_list, null, false, component);
  }

  public static FragmentUserProfileListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserProfileListBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of a fragment_user_profile_list layout; the cast depends on that
    // layout id mapping to this type.
    return (FragmentUserProfileListBinding)bind(component, view, R.layout.fragment_user_profile_list);
  }
}
