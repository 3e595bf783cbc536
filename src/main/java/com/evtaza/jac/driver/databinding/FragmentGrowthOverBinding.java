/*
 * Gives typed access to the three views with ids in fragment_growth_over: a RecyclerView, a
 * SmartRefreshLayout and a TextView. Both inflate paths end in ViewDataBinding.inflateInternal
 * with R.layout.fragment_growth_over. Both bind paths end in ViewDataBinding.bind with the same
 * id. So the layout id selects the concrete subclass that fills the fields.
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
 * Declares the views with ids in fragment_growth_over. The data binding library picks the concrete class
 * from the layout id.
 */
public abstract class FragmentGrowthOverBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvGrowthOver;

  @NonNull
  public final SmartRefreshLayout srlGrowthOver;

  @NonNull
  public final TextView tvGrowthOverEmpty;

  /**
   * The views arrive already found by the subclass. Being final, each field is fixed once assigned
   * here.
   */
  public FragmentGrowthOverBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvGrowthOver, SmartRefreshLayout srlGrowthOver, TextView tvGrowthOverEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvGrowthOver = rvGrowthOver;
    this.srlGrowthOver = srlGrowthOver;
    this.tvGrowthOverEmpty = tvGrowthOverEmpty;
  }

  @NonNull
  public static FragmentGrowthOverBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component from DataBindingUtil, which is null when none has been
    // registered.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGrowthOverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGrowthOverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentGrowthOverBinding>inflateInternal(inflater, R.layout.fragment_growth_over, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentGrowthOverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false yields a detached root that has no layout params taken
    // from a parent.
    return ViewDataBinding.<FragmentGrowthOverBinding>inflateInternal(inflater, R.layout.fragment_growth_over, null, false, component);
  }

  /**
   * The view has to be the root of an inflated fragment_growth_over layout, since the result is
   * cast to this type.
   */
  public static FragmentGrowthOverBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGrowthOverBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentGrowthOverBinding)bind(component, view, R.layout.fragment_growth_over);
  }
}
