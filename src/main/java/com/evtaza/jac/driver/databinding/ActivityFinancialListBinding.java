/*
 * Holds six views of activity_financial_list as final fields set once by the constructor: an
 * ImageView, a LinearLayout, a RecyclerView, a SmartRefreshLayout, a plain View and a TabLayout.
 * Static inflate overloads end in inflateInternal with R.layout.activity_financial_list, and the
 * default component fills in when the caller passes none. bind resolves an existing view through
 * the same layout id.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evtaza.jac.driver.R;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Declares the views with ids in activity_financial_list. The data binding library picks the concrete class
 * from the layout id.
 */
public abstract class ActivityFinancialListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final View statusBarInset;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * The argument order must match the Impl's super call, which passes slots 1 to 6 in this same
   * sequence.
   */
  public ActivityFinancialListBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack, LinearLayout llEmpty, RecyclerView recyclerView, SmartRefreshLayout refreshLayout, View statusBarInset, TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.llEmpty = llEmpty;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.statusBarInset = statusBarInset;
    this.tabLayout = tabLayout;
  }

  @NonNull
  public static ActivityFinancialListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFinancialListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated four-argument form with the default component, so the caller
    // never has to choose one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFinancialListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument on inflateInternal supplies the result type, so no cast is
    // written here, unlike in bind below.
    return ViewDataBinding.<ActivityFinancialListBinding>inflateInternal(inflater, R.layout.activity_financial_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityFinancialListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false inflates a detached tree whose root gets no parent
    // layout params.
    return ViewDataBinding.<ActivityFinancialListBinding>inflateInternal(inflater, R.layout.activity_financial_list, null, false, component);
  }

  public static ActivityFinancialListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFinancialListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityFinancialListBinding)bind(component, view, R.layout.activity_financial_list);
  }
}
