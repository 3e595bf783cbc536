/*
 * Gives typed access to the three views with ids in the fragment_expiring_over layout: a
 * RecyclerView, a SmartRefreshLayout and a TextView. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.fragment_expiring_over. Every bind overload ends
 * in ViewDataBinding.bind with that same layout id. The layout id, not the caller, therefore
 * decides which concrete subclass is built and fills these fields.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evtaza.jac.driver.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Declares the views with ids in fragment_expiring_over. The data binding library picks the concrete class
 * from the layout id.
 */
public abstract class FragmentExpiringOverBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvExpiringOver;

  @NonNull
  public final SmartRefreshLayout srlExpiringOver;

  @NonNull
  public final TextView tvExpiringOverEmpty;

  /**
   * Subclasses pass in views they have already found in the inflated tree. The fields are final,
   * so each is set once here and never replaced.
   */
  public FragmentExpiringOverBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvExpiringOver, SmartRefreshLayout srlExpiringOver, TextView tvExpiringOverEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvExpiringOver = rvExpiringOver;
    this.srlExpiringOver = srlExpiringOver;
    this.tvExpiringOverEmpty = tvExpiringOverEmpty;
  }

  @NonNull
  public static FragmentExpiringOverBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default component, which stays null unless one was registered through
    // DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentExpiringOverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentExpiringOverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentExpiringOverBinding>inflateInternal(inflater, R.layout.fragment_expiring_over, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and false, so the returned root is not attached to anything and
   * takes no layout params from a parent.
   */
  @Deprecated
  @NonNull
  public static FragmentExpiringOverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentExpiringOverBinding>inflateInternal(inflater, R.layout.fragment_expiring_over, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_expiring_over layout. The cast below relies
   * on the binding found for that layout id being of this type.
   */
  public static FragmentExpiringOverBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentExpiringOverBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentExpiringOverBinding)bind(component, view, R.layout.fragment_expiring_over);
  }
}
