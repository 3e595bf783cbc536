package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evtaza.jac.driver.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds the views of fragment_my_cars. The refresh layout comes from the SmartRefreshLayout
 * library rather than the platform.
 */
public abstract class FragmentMyCarsBinding extends ViewDataBinding {
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbEffect;

  @NonNull
  public final RadioButton rbOffShelf;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Arguments follow the alphabetical field order. rbEffect and rbOffShelf share a type, so
   * swapping them would compile but cross the two buttons.
   */
  public FragmentMyCarsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioGroup radioGroup, RadioButton rbEffect, RadioButton rbOffShelf,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout, TextView tvEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioGroup = radioGroup;
    this.rbEffect = rbEffect;
    this.rbOffShelf = rbOffShelf;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvEmpty = tvEmpty;
  }

  @NonNull
  public static FragmentMyCarsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach getRoot() and root-element layout params
    // are not applied yet.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason in one of the dependencies.

   * @param component The bindings used for this DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentMyCarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMyCarsBinding>inflateInternal(inflater, R.layout.fragment_my_cars, null, false, component);
  }

  @NonNull
  public static FragmentMyCarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params even when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason in one of the dependencies.

   * @param component The bindings used for this DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentMyCarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMyCarsBinding>inflateInternal(inflater, R.layout.fragment_my_cars, root, attachToRoot, component);
  }

  public static FragmentMyCarsBinding bind(@NonNull View view) {
    // view must be the root of a fragment_my_cars layout, since the lookup is keyed by that layout
    // id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason in one of the dependencies.

   * @param component The bindings used for this DataBindingComponent.
   */
  @Deprecated
  public static FragmentMyCarsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only because the lookup uses R.layout.fragment_my_cars.
    return (FragmentMyCarsBinding)bind(component, view, R.layout.fragment_my_cars);
  }
}
