/*
 * Gives typed access to the three views with ids in fragment_growth_have: a RecyclerView, a
 * SmartRefreshLayout and a TextView. The inflate overloads all reach
 * ViewDataBinding.inflateInternal with R.layout.fragment_growth_have. The bind overloads reach
 * ViewDataBinding.bind with the same id. The layout id therefore picks the concrete subclass that
 * supplies the views.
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
 * Declares the views with ids in fragment_growth_have. The data binding library picks the concrete class
 * from the layout id.
 */
public abstract class FragmentGrowthHaveBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvGrowthHave;

  @NonNull
  public final SmartRefreshLayout srlGrowthHave;

  @NonNull
  public final TextView tvGrowthHaveEmpty;

  /**
   * Receives views that a subclass has already located. Because the fields are final, they cannot
   * change after this point.
   */
  public FragmentGrowthHaveBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvGrowthHave, SmartRefreshLayout srlGrowthHave, TextView tvGrowthHaveEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvGrowthHave = rvGrowthHave;
    this.srlGrowthHave = srlGrowthHave;
    this.tvGrowthHaveEmpty = tvGrowthHaveEmpty;
  }

  @NonNull
  public static FragmentGrowthHaveBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to DataBindingUtil's default component, which is null unless one was registered.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGrowthHaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGrowthHaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentGrowthHaveBinding>inflateInternal(inflater, R.layout.fragment_growth_have, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentGrowthHaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root is returned detached and without
    // parent-derived layout params.
    return ViewDataBinding.<FragmentGrowthHaveBinding>inflateInternal(inflater, R.layout.fragment_growth_have, null, false, component);
  }

  /**
   * Expects the root view of an inflated fragment_growth_have layout. The cast below assumes the
   * binding resolved for that layout id is this type.
   */
  public static FragmentGrowthHaveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGrowthHaveBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentGrowthHaveBinding)bind(component, view, R.layout.fragment_growth_have);
  }
}
